/*
 * Shows one user's medal card: the avatar, the name, the medal's name and background icon, and
 * either a label that opens the medal list or a highlighted medal count, chosen by showMedalNum.
 * updateViews first applies marginTop and marginBottom as the content frame's vertical padding. It
 * then hands the User payload to bindUser, which can also be called directly. The user stored by
 * bindUser is what the label's click handler reads when it starts the user medal list screen.
 * Every constructor ends in the three-argument one, which sets the default bottom margin and
 * inflates the layout before any binding method can run.
 */
package com.quaronia.live.medal.views;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.MedalItemInfoData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ViewMedalHeaderCardViewBinding;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.medal.UserMedalListActivity;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DensityUtils;
import kotlin.text.StringsKt;

public final class MedalHeaderCardView extends BaseItemView {
    /**
     * Set by initView. Each access below checks it and throws Kotlin's uninitialized-property
     * exception if it is still null; the null assignments after those throws are never reached.
     */
    public ViewMedalHeaderCardViewBinding binding;
    /**
     * When true and the user has medal info, the card shows the formatted count in subtitleText
     * and hides labelText. When false, the card does the reverse.
     */
    public boolean showMedalNum;

    @Nullable
    public User user;
    /**
     * These are pixel paddings for the top and bottom of contentFrame, applied on each
     * updateViews. marginTop starts at 0, and marginBottom starts at DensityUtils.dp2px(10).
     */
    public int marginTop;
    public int marginBottom;

    public MedalHeaderCardView(@NotNull Context context) {
        this(context, null);
    }

    public final int getMarginBottom() {
        return this.marginBottom;
    }

    public final int getMarginTop() {
        return this.marginTop;
    }

    public final boolean getShowMedalNum() {
        return this.showMedalNum;
    }

    public final void initView() {
        ViewMedalHeaderCardViewBinding binding = ViewMedalHeaderCardViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        // The listeners need the binding, so they are attached only after it is stored.
        setClickListeners();
    }

    public final void setMarginBottom(int i) {
        this.marginBottom = i;
    }

    public final void setMarginTop(int i) {
        this.marginTop = i;
    }

    public final void setShowMedalNum(boolean z) {
        this.showMedalNum = z;
    }

    public final void setClickListeners() {
        ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding = this.binding;
        if (viewMedalHeaderCardViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewMedalHeaderCardViewBinding = null;
        }
        // The handler delegates to onCardClick, which reads the user at tap time, so a later
        // bindUser changes the target without re-registering.
        viewMedalHeaderCardViewBinding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MedalHeaderCardView.onCardClick(MedalHeaderCardView.this, view);
            }
        });
    }

    /**
     * Stores the user even when it is null. A null call makes later label taps do nothing while
     * leaving the views as previously bound.
     */
    public final void bindUser(@Nullable User user) {
        ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding;
        this.user = user;
        if (user != null) {
            ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding2 = this.binding;
            MedalItemInfoData medalItemInfo = null;
            if (viewMedalHeaderCardViewBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewMedalHeaderCardViewBinding2 = null;
            }
            RemoteDraweeView remoteDraweeView = viewMedalHeaderCardViewBinding2.medalImage;
            String avatar = user.getAvatar();
            Uri uri = null;
            if (avatar != null) {
                Intrinsics.checkNotNull(avatar);
                uri = Uri.parse(avatar);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(this)");
            }
            remoteDraweeView.setUri(uri);
            ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding3 = this.binding;
            if (viewMedalHeaderCardViewBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewMedalHeaderCardViewBinding3 = null;
            }
            viewMedalHeaderCardViewBinding3.footerText.setText(user.getName());
            ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding4 = this.binding;
            if (viewMedalHeaderCardViewBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewMedalHeaderCardViewBinding4 = null;
            }
            // This is the initial rule: the label shows only for the current user when the count
            // is hidden. isMe true with showMedalNum false gives VISIBLE; any other pair gives
            // GONE. When medal info exists, the branches below set the label again and override
            // this.
            viewMedalHeaderCardViewBinding4.labelText.setVisibility((!user.isMe() || this.showMedalNum) ? View.GONE : View.VISIBLE);
            // This is the fallback value text, kept when the user has no medal info or the info
            // carries no medal.
            String string = getContext().getString(2131821781);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            MedalItemInfoData medalItemInfo2 = user.userMedalInfo;
            if (medalItemInfo2 != null) {
                Intrinsics.checkNotNull(medalItemInfo2);
                medalItemInfo = medalItemInfo2;
            }
            if (medalItemInfo != null) {
                MedalItemInfoData.MedalInfo medalInfo = medalItemInfo.medalInfo;
                if (medalInfo != null) {
                    Intrinsics.checkNotNull(medalInfo);
                    String str = medalInfo.name;
                    Intrinsics.checkNotNullExpressionValue(str, "name");
                    ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding5 = this.binding;
                    if (viewMedalHeaderCardViewBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewMedalHeaderCardViewBinding5 = null;
                    }
                    RemoteDraweeView remoteDraweeView2 = viewMedalHeaderCardViewBinding5.backgroundImage;
                    String str2 = medalInfo.icon;
                    // A null icon passes null to setUri instead of leaving the earlier image
                    // untouched.
                    remoteDraweeView2.setUri(str2 != null ? Uri.parse(str2) : null);
                    // The medal name replaces the fallback for valueText.
                    string = str;
                }
                // This runs whenever medal info exists, even when its inner medalInfo is null,
                // because the count comes from the outer object.
                if (this.showMedalNum) {
                    ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding6 = this.binding;
                    if (viewMedalHeaderCardViewBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewMedalHeaderCardViewBinding6 = null;
                    }
                    viewMedalHeaderCardViewBinding6.labelText.setVisibility(View.GONE);
                    ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding7 = this.binding;
                    if (viewMedalHeaderCardViewBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewMedalHeaderCardViewBinding7 = null;
                    }
                    viewMedalHeaderCardViewBinding7.subtitleText.setVisibility(View.VISIBLE);
                    StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
                    String string2 = getContext().getString(2131821265);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String text = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(medalItemInfo.medalNum)}, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(...)");
                    SpannableString spannableString = new SpannableString(text);
                    // highlight the medal count inside the formatted text
                    int start = StringsKt.indexOf(text, String.valueOf(medalItemInfo.medalNum), 0, false);
                    // For example, a count of 7 found at index 3 gives the span range 3 to 4. If
                    // the digits are missing, start is -1 and setSpan throws. The catch logs it,
                    // and subtitleText stays VISIBLE with its old text.
                    int length = String.valueOf(medalItemInfo.medalNum).length() + start;
                    try {
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.proPrimary)), start, length, 17);
                        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(18.0f)), start, length, 17);
                        ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding8 = this.binding;
                        if (viewMedalHeaderCardViewBinding8 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            viewMedalHeaderCardViewBinding8 = null;
                        }
                        viewMedalHeaderCardViewBinding8.subtitleText.setText(spannableString);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding9 = this.binding;
                    if (viewMedalHeaderCardViewBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewMedalHeaderCardViewBinding9 = null;
                    }
                    // Without the count, the subtitle is hidden and the label shown, whatever isMe
                    // returned.
                    viewMedalHeaderCardViewBinding9.subtitleText.setVisibility(View.GONE);
                    ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding10 = this.binding;
                    if (viewMedalHeaderCardViewBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewMedalHeaderCardViewBinding10 = null;
                    }
                    viewMedalHeaderCardViewBinding10.labelText.setVisibility(View.VISIBLE);
                }
            }
            ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding11 = this.binding;
            if (viewMedalHeaderCardViewBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewMedalHeaderCardViewBinding11 = null;
            }
            // The background image is made visible on every bind, even when no medal icon was set.
            viewMedalHeaderCardViewBinding11.backgroundImage.setVisibility(View.VISIBLE);
            ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding12 = this.binding;
            if (viewMedalHeaderCardViewBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewMedalHeaderCardViewBinding = null;
            } else {
                viewMedalHeaderCardViewBinding = viewMedalHeaderCardViewBinding12;
            }
            // valueText gets the medal name, or the fallback string when no medal was found.
            viewMedalHeaderCardViewBinding.valueText.setText(string);
        }
    }

    @Override
    public void updateViews() {
        ViewMedalHeaderCardViewBinding viewMedalHeaderCardViewBinding = this.binding;
        if (viewMedalHeaderCardViewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewMedalHeaderCardViewBinding = null;
        }
        // Padding is reapplied on every update, so changes to marginTop or marginBottom take
        // effect on the next bind.
        viewMedalHeaderCardViewBinding.contentFrame.setPadding(0, this.marginTop, 0, this.marginBottom);
        // Expects data to be set. A payload that is not a User skips bindUser, so only the padding
        // changes.
        Object obj = this.data.getData();
        User user = obj instanceof User ? (User) obj : null;
        if (user != null) {
            bindUser(user);
        }
    }

    /**
     * Called from labelText's listener. With no stored user the tap is ignored. Otherwise the
     * user's id, turned into text with String.valueOf, is passed to the list screen.
     */
    public static final void onCardClick(MedalHeaderCardView medalHeaderCardView, View view) {
        Intrinsics.checkNotNullParameter(medalHeaderCardView, "this$0");
        User user = medalHeaderCardView.user;
        if (user != null) {
            UserMedalListActivity.Companion.start(medalHeaderCardView.getContext(), String.valueOf(user.getId()));
        }
    }

    public MedalHeaderCardView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MedalHeaderCardView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Sets the default bottom padding before initView and before any updateViews reads it.
        // marginTop keeps Java's default of 0.
        this.marginBottom = DensityUtils.dp2px(10.0f);
        initView();
    }
}
