/*
 * Shows one related user in a search result: avatar, name, follow-relation badge, verification
 * mark, level, badge and medal. init runs from the constructor chain, inflates the layout, saves
 * the layout's first verification drawable and loads a font. setData then copies a
 * RelevanceUserInfo's user into the views and ends with refreshVisibility, so the name row hides
 * when none of its children is visible. Each view that setData touches is set on every call with a
 * user, so the view can be rebound to another user.
 */
package com.quaronia.live.prop.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.SearchRelevanceUserData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewRelevanceUserInfoBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.UserLevelUtils;

public final class RelevanceUserInfoView extends FrameLayout {
    /**
     * Font applied to the level text; it stays null if loading fails, and tvLevel then keeps its
     * layout font.
     */
    @Nullable
    public Typeface typeface;
    public ViewRelevanceUserInfoBinding binding;
    /**
     * The verification image as first inflated, kept so that a verified user outside the special
     * verify type gets it back after an earlier bind replaced it.
     */
    @Nullable
    private Drawable defaultVerifyDrawable;

    public RelevanceUserInfoView(@NotNull Context context) {
        this(context, null);
    }

    /**
     * Default-argument entry point: bit 2 of the mask marks the second argument as omitted and
     * forces view to null. setData passes mask 2, so only the group's own visibility is updated.
     */
    public static void refreshVisibility$default(RelevanceUserInfoView relevanceUserInfoView, ViewGroup viewGroup, View view, int i, Object obj) {
        if ((i & 2) != 0) {
            view = null;
        }
        relevanceUserInfoView.refreshVisibility(viewGroup, view);
    }

    // Shows the group only if some other child is visible; the given view is shown only when all other children are visible
    public final void refreshVisibility(ViewGroup viewGroup, View view) {
        boolean z;
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            int i = 0;
            z = false;
            // With view null the loop stops at the first visible child, since one is enough to
            // show the group; with a view it counts every visible child other than view.
            for (int i2 = 0; i2 < childCount; i2++) {
                View childAt = viewGroup.getChildAt(i2);
                if (childAt != null && childAt.getVisibility() == View.VISIBLE && !Intrinsics.areEqual(viewGroup.getChildAt(i2), view)) {
                    if (view == null) {
                        z = true;
                        break;
                    }
                    i++;
                    z = true;
                }
            }
            if (view != null) {
                // Example: in a group of 4 children where view is one of them and the other 3 are
                // visible, i is 3, which equals 4 - 1, so view is shown; with only 2 of the others
                // visible it is hidden. The count assumes view is a child of the group.
                view.setVisibility(i == viewGroup.getChildCount() + -1 ? View.VISIBLE : View.GONE);
            }
        } else {
            z = false;
        }
        // With a null group z stays false, but nothing is changed because there is no group to
        // hide.
        if (viewGroup != null) {
            viewGroup.setVisibility(z ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Throws the Kotlin uninitialized-property exception if called before init has set the
     * binding; the return after that throw is never reached.
     */
    @NotNull
    public final ViewRelevanceUserInfoBinding getBinding() {
        ViewRelevanceUserInfoBinding viewRelevanceUserInfoBinding = this.binding;
        if (viewRelevanceUserInfoBinding != null) {
            return viewRelevanceUserInfoBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(@NotNull ViewRelevanceUserInfoBinding viewRelevanceUserInfoBinding) {
        Intrinsics.checkNotNullParameter(viewRelevanceUserInfoBinding, "<set-?>");
        this.binding = viewRelevanceUserInfoBinding;
    }

    public RelevanceUserInfoView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public final void init() {
        ViewRelevanceUserInfoBinding inflate = ViewRelevanceUserInfoBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        setBinding(inflate);
        // Read right after inflation, before any setData can swap the image, so it holds the
        // layout's own drawable.
        this.defaultVerifyDrawable = inflate.genderImage.getDrawable();
        // A font that cannot be loaded is only printed, so construction goes on without the custom
        // typeface.
        try {
            Context context = getContext();
            if (context != null) {
                this.typeface = ResourcesCompat.getFont(context, 2131296256);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null info or a null user returns without touching any view, so the previous bind stays on
     * screen.
     */
    public final void setData(@Nullable SearchRelevanceUserData.RelevanceUserInfo relevanceUserInfo) {
        Uri uri;
        Uri uri2;
        if (relevanceUserInfo != null) {
            User user = relevanceUserInfo.user;
            if (user != null) {
                RemoteDraweeView remoteDraweeView = getBinding().photoImage;
                String avatar = user.getAvatar();
                if (avatar != null) {
                    Intrinsics.checkNotNull(avatar);
                    uri = Uri.parse(avatar);
                    Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
                } else {
                    uri = null;
                }
                remoteDraweeView.setUri(uri);
                getBinding().descText.setText(user.name);
                // Three cases each pick their own drawable: both follow flags set, only followMe
                // set, or neither set and follow without followMe.
                if (!user.follow || !user.followMe) {
                    if (user.followMe) {
                        getBinding().badgeImage.setImageResource(2131231698);
                    } else {
                        getBinding().badgeImage.setImageResource(2131231699);
                    }
                } else {
                    getBinding().badgeImage.setImageResource(2131231900);
                }
                if (user.getVerified()) {
                    getBinding().genderImage.setVisibility(View.VISIBLE);
                    User.VerifyInfo verifyInfo = user.verifyInfo;
                    // Only verifyType 10 swaps the image; other verified users get the drawable
                    // from the layout.
                    if (verifyInfo != null && verifyInfo.verifyType == 10) {
                        getBinding().genderImage.setImageResource(2131231128);
                    } else {
                        getBinding().genderImage.setImageDrawable(this.defaultVerifyDrawable);
                    }
                } else {
                    getBinding().genderImage.setVisibility(View.GONE);
                }
                // A level of 0 or below hides the level row; a positive level lets UserLevelUtils
                // fill its text, icon and container.
                if (user.level > 0) {
                    getBinding().llLevel.setVisibility(View.VISIBLE);
                    int i = user.level;
                    TextView textView = getBinding().tvLevel;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvLevel");
                    ImageView imageView = getBinding().ivLevel;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivLevel");
                    LinearLayout linearLayout = getBinding().llLevel;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "llLevel");
                    UserLevelUtils.bindLevelViews(i, true, textView, imageView, linearLayout);
                } else {
                    getBinding().llLevel.setVisibility(View.GONE);
                }
                Typeface typeface2 = this.typeface;
                if (typeface2 != null) {
                    getBinding().tvLevel.setTypeface(typeface2);
                }
                int badgeDrawable = User.getBadgeDrawable(user.badge, true);
                if (badgeDrawable != 0) {
                    getBinding().avatarImage.setVisibility(View.VISIBLE);
                    getBinding().avatarImage.setImageResource(badgeDrawable);
                } else {
                    getBinding().avatarImage.setVisibility(View.GONE);
                }
                // The medal image is hidden first and shown again only when medal info exists, so
                // a rebound view does not keep the previous user's medal. A null icon sets a null
                // URI but leaves the image visible.
                getBinding().coverImage.setVisibility(View.GONE);
                MedalItemInfoData userMedalInfo = user.userMedalInfo;
                if (userMedalInfo != null) {
                    MedalItemInfoData.MedalInfo medalInfo = userMedalInfo.medalInfo;
                    if (medalInfo != null) {
                        Intrinsics.checkNotNull(medalInfo);
                        getBinding().coverImage.setVisibility(View.VISIBLE);
                        RemoteDraweeView remoteDraweeView2 = getBinding().coverImage;
                        String str = medalInfo.icon;
                        if (str != null) {
                            Intrinsics.checkNotNull(str);
                            uri2 = Uri.parse(str);
                            Intrinsics.checkNotNullExpressionValue(uri2, "parse(this)");
                        } else {
                            uri2 = null;
                        }
                        remoteDraweeView2.setUri(uri2);
                    }
                }
                // Runs last so it sees the visibility just set on the name row's children.
                refreshVisibility$default(this, getBinding().nameLayout, null, 2, null);
            }
        }
    }

    public RelevanceUserInfoView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        init();
    }
}
