/*
 * Holds typed references to the twenty-one descendant views of the fragment_user_profile_v3 layout
 * and to its RelativeLayout root, so callers use fields instead of repeated findViewById calls.
 * Both inflate overloads build the view tree and pass it to bind, and a caller can also hand bind
 * a tree that was inflated elsewhere. bind looks up each view by id in a fixed order. It stops
 * with a NullPointerException that names the first id it cannot find. Only when every lookup
 * succeeds does it call the constructor, so every field of a returned binding is non-null.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.views.profile.ProfileHeaderAvatarView_;
import com.quaronia.live.views.profile.ProfileHeaderTabView_;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentUserProfileV3Binding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to RelativeLayout. It is never looked up by id, and
     * getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView settingsImage;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final ProfileHeaderAvatarView_ avatarView;

    @NonNull
    public final ProfileHeaderTabView_ tabHeaderView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final RelativeLayout followLayout;

    @NonNull
    public final RelativeLayout fansLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ViewPager contentPager;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Copies each argument into the field of the same name without checking it. bind calls this
     * only after all twenty-one lookups returned non-null, so any other caller must guarantee that
     * itself. The argument order must match the positional call at the end of bind.
     */
    public FragmentUserProfileV3Binding(@NonNull RelativeLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView backgroundImage,
            @NonNull ImageView shareImage, @NonNull ImageView settingsImage,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView moreImage,
            @NonNull RelativeLayout contentLayout, @NonNull LinearLayout infoLayout,
            @NonNull ImageButton menuButton, @NonNull RelativeLayout toolbarLayout,
            @NonNull ProfileHeaderAvatarView_ avatarView,
            @NonNull ProfileHeaderTabView_ tabHeaderView, @NonNull RelativeLayout emptyLayout,
            @NonNull RelativeLayout followLayout, @NonNull RelativeLayout fansLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView titleText,
            @NonNull View statusBarView, @NonNull View dividerView, @NonNull ViewPager contentPager,
            @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.backgroundImage = backgroundImage;
        this.shareImage = shareImage;
        this.settingsImage = settingsImage;
        this.headerLayout = headerLayout;
        this.moreImage = moreImage;
        this.contentLayout = contentLayout;
        this.infoLayout = infoLayout;
        this.menuButton = menuButton;
        this.toolbarLayout = toolbarLayout;
        this.avatarView = avatarView;
        this.tabHeaderView = tabHeaderView;
        this.emptyLayout = emptyLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.statusBarView = statusBarView;
        this.dividerView = dividerView;
        this.contentPager = contentPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Returns the root stored at construction, the same instance on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    /**
     * With no parent, LayoutInflater does not turn the layout_ attributes of the root into layout
     * params, so whoever later adds this root to a container must supply them.
     */
    @NonNull
    public static FragmentUserProfileV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when attachToParent is true, because attaching during
     * inflation would make inflate return the parent rather than the layout root that bind needs.
     * A non-null parent still supplies layout params during inflation, and addView then appends
     * the root as the parent's last child. attachToParent true therefore requires a non-null
     * parent.
     */
    @NonNull
    public static FragmentUserProfileV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_user_profile_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Each lookup sets id before it searches, so when a view is missing, the break leaves id
     * holding the id that failed. Lookups after the failing one are never made.
     */
    @NonNull
    public static FragmentUserProfileV3Binding bind(@NonNull View rootView) {
        int id;
        // The labeled block has no normal exit: the success path returns from inside it, so
        // control reaches the code after it only through a break. If both appBarLayout and
        // tabLayout are missing, the message names the appBarLayout id, because that lookup comes
        // first.
        missingId: {
            id = 2131361918;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches. If the matched view has a
            // different type, the assignment throws ClassCastException instead of breaking.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = 2131362817;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = 2131362907;
            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = 2131362940;
            ImageView settingsImage = ViewBindings.findChildViewById(rootView, id);
            if (settingsImage == null) {
                break missingId;
            }

            id = 2131363065;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363117;
            ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
            if (moreImage == null) {
                break missingId;
            }

            id = 2131363118;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363362;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = 2131363711;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = 2131363712;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = 2131363719;
            ProfileHeaderAvatarView_ avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131363720;
            ProfileHeaderTabView_ tabHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (tabHeaderView == null) {
                break missingId;
            }

            id = 2131363726;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = 2131363727;
            RelativeLayout followLayout = ViewBindings.findChildViewById(rootView, id);
            if (followLayout == null) {
                break missingId;
            }

            id = 2131363931;
            RelativeLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
            if (fansLayout == null) {
                break missingId;
            }

            id = 2131364081;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131364839;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131365032;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = 2131365035;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131365062;
            ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = 2131365064;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout and throws ClassCastException
            // otherwise. This can only happen after all lookups succeeded.
            return new FragmentUserProfileV3Binding((RelativeLayout) rootView, appBarLayout,
                    backgroundImage, shareImage, settingsImage, headerLayout, moreImage,
                    contentLayout, infoLayout, menuButton, toolbarLayout, avatarView, tabHeaderView,
                    emptyLayout, followLayout, fansLayout, refreshLayout, titleText, statusBarView,
                    dividerView, contentPager, tabLayout);
        }
        // getResourceName converts the failing numeric id into its package:type/entry name so the
        // message is readable. It throws Resources.NotFoundException if these resources do not
        // know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
