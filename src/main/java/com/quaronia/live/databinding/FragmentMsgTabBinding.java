/*
 * Binds the fragment_msg_tab layout to typed fields. Its RelativeLayout root holds an
 * AppBarLayout, ImageView icons, a SmartRefreshLayout with a MaterialHeader, a NoNetworkTipView, a
 * RecyclerView, several RelativeLayouts and TextViews, and plain Views. inflate builds the tree
 * and calls bind, which resolves every child through a literal id inside one labeled block, so any
 * absent view is reported by the shared message after it. On success the views go to the
 * constructor, which only stores them.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.live.views.NoNetworkTipView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * Every child is resolved in bind through a literal id inside the labeled block, so all
 * absent-view failures share the one message built after it.
 */
public final class FragmentMsgTabBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * The constructor receives this as appBarLayout and stores it here under the shorter name.
     */
    @NonNull
    public final AppBarLayout appBar;

    /**
     * barLine, contentShadow and vLayoutBottomShadow are typed as plain View, so bind accepts any
     * view class under their ids without a cast failure.
     */
    @NonNull
    public final View barLine;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final View contentShadow;

    /**
     * Five ImageView icons sit next to each other in the constructor parameters, so their order
     * there must match bind's argument order exactly.
     */
    @NonNull
    public final ImageView iconAdd;

    @NonNull
    public final ImageView iconMessage;

    @NonNull
    public final ImageView iconMore;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final ImageView iconSetting;

    /**
     * One of five RelativeLayout children (likeMsg, msgCommentLayout, privateLetterLayout,
     * rankLayout, systemMessageLayout), all bound by position in the constructor.
     */
    @NonNull
    public final RelativeLayout likeMsg;

    @NonNull
    public final TextView likeTitle;

    @NonNull
    public final MaterialHeader materialHeader;

    @NonNull
    public final RelativeLayout msgCommentLayout;

    @NonNull
    public final TextView msgCommentTitle;

    @NonNull
    public final RecyclerView msgList;

    @NonNull
    public final NoNetworkTipView noNetworkTipView;

    /**
     * privateLetter is an ImageView, separate from the privateLetterLayout RelativeLayout; each
     * comes from its own lookup.
     */
    @NonNull
    public final ImageView privateLetter;

    @NonNull
    public final RelativeLayout privateLetterLayout;

    @NonNull
    public final RelativeLayout rankLayout;

    @NonNull
    public final TextView rankTitle;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout systemMessageLayout;

    @NonNull
    public final TextView systemMessageTitle;

    /**
     * One of six TextView fields, with likeTitle, msgCommentTitle, rankTitle, subtitleText and
     * systemMessageTitle, which are passed consecutively in the constructor and so are easy to
     * misorder.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final View vLayoutBottomShadow;

    /**
     * The parameter order follows bind's lookup order rather than the field order, and one name
     * differs from its field: appBarLayout. Runs of ImageView, RelativeLayout and TextView
     * parameters mean a reordered call compiles while wiring views to the wrong fields.
     */
    public FragmentMsgTabBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull View barLine, @NonNull FrameLayout content, @NonNull View contentShadow,
            @NonNull ImageView iconAdd, @NonNull ImageView iconMessage, @NonNull ImageView iconMore,
            @NonNull ImageView iconSearch, @NonNull ImageView iconSetting,
            @NonNull MaterialHeader materialHeader, @NonNull NoNetworkTipView noNetworkTipView,
            @NonNull RecyclerView msgList, @NonNull SmartRefreshLayout smartRefreshLayout,
            @NonNull RelativeLayout likeMsg, @NonNull RelativeLayout msgCommentLayout,
            @NonNull RelativeLayout privateLetterLayout, @NonNull ImageView privateLetter,
            @NonNull RelativeLayout rankLayout, @NonNull TextView likeTitle, @NonNull TextView msgCommentTitle,
            @NonNull TextView rankTitle, @NonNull TextView subtitleText, @NonNull TextView systemMessageTitle,
            @NonNull TextView titleText, @NonNull RelativeLayout systemMessageLayout,
            @NonNull View vLayoutBottomShadow) {
        this.rootView = rootView;
        this.appBar = appBarLayout;
        this.barLine = barLine;
        this.content = content;
        this.contentShadow = contentShadow;
        this.iconAdd = iconAdd;
        this.iconMessage = iconMessage;
        this.iconMore = iconMore;
        this.iconSearch = iconSearch;
        this.iconSetting = iconSetting;
        this.likeMsg = likeMsg;
        this.likeTitle = likeTitle;
        this.materialHeader = materialHeader;
        this.msgCommentLayout = msgCommentLayout;
        this.msgCommentTitle = msgCommentTitle;
        this.msgList = msgList;
        this.noNetworkTipView = noNetworkTipView;
        this.privateLetter = privateLetter;
        this.privateLetterLayout = privateLetterLayout;
        this.rankLayout = rankLayout;
        this.rankTitle = rankTitle;
        this.smartRefreshLayout = smartRefreshLayout;
        this.subtitleText = subtitleText;
        this.systemMessageLayout = systemMessageLayout;
        this.systemMessageTitle = systemMessageTitle;
        this.titleText = titleText;
        this.vLayoutBottomShadow = vLayoutBottomShadow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates detached and without a parent, so layout_ attributes on the root element do not
     * become layout params.
     */
    @NonNull
    public static FragmentMsgTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMsgTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false for attachToRoot gives the root layout params built for
        // parent's type and returns the layout root itself, which bind requires.
        View root = inflater.inflate(R.layout.fragment_msg_tab, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; it also runs before bind, so a lookup failure leaves the
            // tree already added.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Resolves the children in ascending order of their literal ids and stops at the first absent
     * one, reporting it by resource name; a child of the wrong class fails instead with
     * ClassCastException at its assignment.
     */
    @NonNull
    public static FragmentMsgTabBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Each id assignment comes before its lookup, so a break carries the id of the view
            // that failed; for instance, with appBar and barLine present and content absent, the
            // message names content's resource.
            id = 2131361920;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = 2131362229;
            // findChildViewById searches below rootView and returns null for an id with no view,
            // the case each break handles.
            View barLine = ViewBindings.findChildViewById(rootView, id);
            if (barLine == null) {
                break missingId;
            }

            id = 2131362467;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = 2131362497;
            View contentShadow = ViewBindings.findChildViewById(rootView, id);
            if (contentShadow == null) {
                break missingId;
            }

            id = 2131362777;
            ImageView iconAdd = ViewBindings.findChildViewById(rootView, id);
            if (iconAdd == null) {
                break missingId;
            }

            id = 2131362909;
            ImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
            if (iconMessage == null) {
                break missingId;
            }

            id = 2131362910;
            ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
            if (iconMore == null) {
                break missingId;
            }

            id = 2131362911;
            ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
            if (iconSearch == null) {
                break missingId;
            }

            id = 2131362966;
            ImageView iconSetting = ViewBindings.findChildViewById(rootView, id);
            if (iconSetting == null) {
                break missingId;
            }

            id = 2131363446;
            MaterialHeader materialHeader = ViewBindings.findChildViewById(rootView, id);
            if (materialHeader == null) {
                break missingId;
            }

            id = 2131363549;
            NoNetworkTipView noNetworkTipView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkTipView == null) {
                break missingId;
            }

            // This literal value also appears in other bindings here; each bind searches only its
            // own tree, so the shared value causes no conflict between layouts.
            id = 2131363795;
            RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
            if (msgList == null) {
                break missingId;
            }

            id = 2131363830;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = 2131363916;
            RelativeLayout likeMsg = ViewBindings.findChildViewById(rootView, id);
            if (likeMsg == null) {
                break missingId;
            }

            id = 2131363917;
            RelativeLayout msgCommentLayout = ViewBindings.findChildViewById(rootView, id);
            if (msgCommentLayout == null) {
                break missingId;
            }

            id = 2131363918;
            RelativeLayout privateLetterLayout = ViewBindings.findChildViewById(rootView, id);
            if (privateLetterLayout == null) {
                break missingId;
            }

            id = 2131364244;
            ImageView privateLetter = ViewBindings.findChildViewById(rootView, id);
            if (privateLetter == null) {
                break missingId;
            }

            id = 2131364276;
            RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = 2131364393;
            TextView likeTitle = ViewBindings.findChildViewById(rootView, id);
            if (likeTitle == null) {
                break missingId;
            }

            id = 2131364466;
            TextView msgCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (msgCommentTitle == null) {
                break missingId;
            }

            id = 2131364564;
            TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
            if (rankTitle == null) {
                break missingId;
            }

            id = 2131364612;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364626;
            TextView systemMessageTitle = ViewBindings.findChildViewById(rootView, id);
            if (systemMessageTitle == null) {
                break missingId;
            }

            id = 2131364884;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131365055;
            RelativeLayout systemMessageLayout = ViewBindings.findChildViewById(rootView, id);
            if (systemMessageLayout == null) {
                break missingId;
            }

            // The last lookup; getting past it means every child was found, so the constructor
            // below receives no null view.
            id = 2131365103;
            View vLayoutBottomShadow = ViewBindings.findChildViewById(rootView, id);
            if (vLayoutBottomShadow == null) {
                break missingId;
            }

            // The cast to RelativeLayout is the only step that can still fail after the lookups,
            // if the layout's root is another type.
            return new FragmentMsgTabBinding((RelativeLayout) rootView, appBar, barLine, content, contentShadow,
                    iconAdd, iconMessage, iconMore, iconSearch, iconSetting, materialHeader, noNetworkTipView,
                    msgList, smartRefreshLayout, likeMsg, msgCommentLayout, privateLetterLayout, privateLetter,
                    rankLayout, likeTitle, msgCommentTitle, rankTitle, subtitleText, systemMessageTitle, titleText,
                    systemMessageLayout, vLayoutBottomShadow);
        }
        // Reached only through a break, since the block ends in the return; getResourceName turns
        // id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
