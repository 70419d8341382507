/*
 * Looks up every view a settings screen's code needs inside one inflated layout and holds them in
 * final fields, so callers can reach those views without searching the tree again. Both inflate
 * methods turn the layout resource into a view tree and pass its root to bind. bind can also be
 * called on its own, on a tree inflated elsewhere. bind finds each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find, so a binding object
 * exists only when all thirty-seven child views were found. Once built, the object holds no other
 * state, and its references never change.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quaronia.live.R;

/**
 * Holds references only: it never inflates, attaches or detaches anything itself, and because
 * every field is final, a new view tree needs a new binding from bind.
 */
public final class ActivitySettingV2Binding implements ViewBinding {
    /**
     * Top view of the bound tree, which getRoot returns; bind fills it by casting the tree's root,
     * so the layout's top element must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View dividerView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Each ordinal item and value field receives whatever view bind finds at that field's fixed
     * numeric id; renaming a field does not change which view it holds, and only editing the id in
     * bind does.
     */
    @NonNull
    public final RelativeLayout firstItemLayout;

    @NonNull
    public final RelativeLayout secondItemLayout;

    @NonNull
    public final RelativeLayout thirdItemLayout;

    @NonNull
    public final RelativeLayout fourthItemLayout;

    @NonNull
    public final RelativeLayout fifthItemLayout;

    @NonNull
    public final RelativeLayout sixthItemLayout;

    @NonNull
    public final RelativeLayout seventhItemLayout;

    @NonNull
    public final RelativeLayout eighthItemLayout;

    @NonNull
    public final RelativeLayout ninthItemLayout;

    @NonNull
    public final RelativeLayout tenthItemLayout;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * Same object as rootView, because bind casts the root once and passes that one reference for
     * both constructor parameters; anything done through either field affects the same view.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout eleventhItemLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView thirdValueText;

    @NonNull
    public final TextView fourthValueText;

    @NonNull
    public final TextView fifthValueText;

    @NonNull
    public final TextView sixthValueText;

    @NonNull
    public final TextView seventhValueText;

    @NonNull
    public final TextView eighthValueText;

    /**
     * From here to the end of the field list, views are found through named R.id constants instead
     * of raw numbers, and bind checks them only after all the numeric ids.
     */
    @NonNull
    public final View bottomLine;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout layoutInfoList;

    @NonNull
    public final RelativeLayout layoutPrivacyPolicySummary;

    @NonNull
    public final RelativeLayout layoutSdkList;

    @NonNull
    public final RelativeLayout layoutSettingAbout;

    @NonNull
    public final RelativeLayout layoutSettingAccount;

    @NonNull
    public final RelativeLayout layoutSettingCommon;

    @NonNull
    public final RelativeLayout layoutSettingFeedback;

    @NonNull
    public final RelativeLayout layoutSettingNotice;

    @NonNull
    public final RelativeLayout layoutSettingPraised;

    @NonNull
    public final RelativeLayout layoutSettingPrivate;

    @NonNull
    public final TextView tvSettingLogout;

    @NonNull
    public final TextView txtSettingAccountDesc;

    public ActivitySettingV2Binding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
            @NonNull ImageView iconImage, @NonNull RelativeLayout firstItemLayout,
            @NonNull RelativeLayout secondItemLayout, @NonNull RelativeLayout thirdItemLayout,
            @NonNull RelativeLayout fourthItemLayout, @NonNull RelativeLayout fifthItemLayout,
            @NonNull RelativeLayout sixthItemLayout, @NonNull RelativeLayout seventhItemLayout,
            @NonNull RelativeLayout eighthItemLayout, @NonNull RelativeLayout ninthItemLayout,
            @NonNull RelativeLayout tenthItemLayout, @NonNull LinearLayout listContainer,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout eleventhItemLayout,
            @NonNull TextView titleText, @NonNull TextView firstValueText, @NonNull TextView secondValueText,
            @NonNull TextView thirdValueText, @NonNull TextView fourthValueText,
            @NonNull TextView fifthValueText, @NonNull TextView sixthValueText,
            @NonNull TextView seventhValueText, @NonNull TextView eighthValueText, @NonNull View bottomLine, @NonNull ImageView ivBack, @NonNull RelativeLayout layoutInfoList, @NonNull RelativeLayout layoutPrivacyPolicySummary, @NonNull RelativeLayout layoutSdkList, @NonNull RelativeLayout layoutSettingAbout, @NonNull RelativeLayout layoutSettingAccount, @NonNull RelativeLayout layoutSettingCommon, @NonNull RelativeLayout layoutSettingFeedback, @NonNull RelativeLayout layoutSettingNotice, @NonNull RelativeLayout layoutSettingPraised, @NonNull RelativeLayout layoutSettingPrivate, @NonNull TextView tvSettingLogout, @NonNull TextView txtSettingAccountDesc) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.fifthItemLayout = fifthItemLayout;
        this.sixthItemLayout = sixthItemLayout;
        this.seventhItemLayout = seventhItemLayout;
        this.eighthItemLayout = eighthItemLayout;
        this.ninthItemLayout = ninthItemLayout;
        this.tenthItemLayout = tenthItemLayout;
        this.listContainer = listContainer;
        this.rootLayout = rootLayout;
        this.eleventhItemLayout = eleventhItemLayout;
        this.titleText = titleText;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
        this.sixthValueText = sixthValueText;
        this.seventhValueText = seventhValueText;
        this.eighthValueText = eighthValueText;
        this.bottomLine = bottomLine;
        this.ivBack = ivBack;
        this.layoutInfoList = layoutInfoList;
        this.layoutPrivacyPolicySummary = layoutPrivacyPolicySummary;
        this.layoutSdkList = layoutSdkList;
        this.layoutSettingAbout = layoutSettingAbout;
        this.layoutSettingAccount = layoutSettingAccount;
        this.layoutSettingCommon = layoutSettingCommon;
        this.layoutSettingFeedback = layoutSettingFeedback;
        this.layoutSettingNotice = layoutSettingNotice;
        this.layoutSettingPraised = layoutSettingPraised;
        this.layoutSettingPrivate = layoutSettingPrivate;
        this.tvSettingLogout = tvSettingLogout;
        this.txtSettingAccountDesc = txtSettingAccountDesc;
    }

    /**
     * Required by ViewBinding; returns the RelativeLayout that bind cast from the tree's root,
     * which is the view to display or attach.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, so the tree is neither attached nor sized by a
     * parent; with no parent, the inflater cannot turn the root's own layout attributes into
     * LayoutParams, and the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivitySettingV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, but it still receives parent, so the root's
     * layout attributes become LayoutParams that fit that parent; attaching then happens through
     * addView, and only when attachToParent is true. In that case parent must be non-null. Either
     * way, the tree is bound before the method returns, so a missing view fails here and not
     * later.
     */
    @NonNull
    public static ActivitySettingV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // This numeric layout id must name the layout whose children bind expects; if it names
        // another layout, bind throws at the first id that layout lacks.
        View root = inflater.inflate(2131558507, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the required views in a fixed order and builds the binding only after every lookup
     * succeeds, so callers never receive a half-filled object. Example: if the tree has every id
     * except the one checked for secondItemLayout, then dividerView, iconImage and firstItemLayout
     * are found, id is set to secondItemLayout's number, that lookup returns null, the block is
     * left, and the exception names that id's resource name.
     */
    @NonNull
    public static ActivitySettingV2Binding bind(@NonNull View rootView) {
        // Leaving the block early reports the id of the first required view that was not found.
        int id;
        // id is assigned before each lookup, so when a break leaves the block it still holds the
        // id that failed; the code after the block reads nothing else.
        missingId: {
            id = 2131362015;
            // ViewBindings.findChildViewById searches the views beneath rootView and returns null
            // when no view has the id. Its generic return type lets each call assign straight to
            // the declared class, so a view with the right id but a different class fails with
            // ClassCastException at the assignment.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131362798;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363054;
            RelativeLayout firstItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstItemLayout == null) {
                break missingId;
            }

            id = 2131363062;
            RelativeLayout secondItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondItemLayout == null) {
                break missingId;
            }

            id = 2131363069;
            RelativeLayout thirdItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdItemLayout == null) {
                break missingId;
            }

            id = 2131363071;
            RelativeLayout fourthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (fourthItemLayout == null) {
                break missingId;
            }

            id = 2131363073;
            RelativeLayout fifthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (fifthItemLayout == null) {
                break missingId;
            }

            id = 2131363075;
            RelativeLayout sixthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (sixthItemLayout == null) {
                break missingId;
            }

            id = 2131363076;
            RelativeLayout seventhItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (seventhItemLayout == null) {
                break missingId;
            }

            id = 2131363080;
            RelativeLayout eighthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (eighthItemLayout == null) {
                break missingId;
            }

            id = 2131363083;
            RelativeLayout ninthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (ninthItemLayout == null) {
                break missingId;
            }

            id = 2131363084;
            RelativeLayout tenthItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (tenthItemLayout == null) {
                break missingId;
            }

            id = 2131363211;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // The root is not looked up: it is the tree passed in, cast here, and a root of any
            // other class throws ClassCastException at this line. Because the cast sits between
            // lookups, a missing earlier view is reported before the cast is tried, and a wrong
            // root type is reported before any later view is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = 2131363876;
            RelativeLayout eleventhItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (eleventhItemLayout == null) {
                break missingId;
            }

            id = 2131364376;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364750;
            TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
            if (firstValueText == null) {
                break missingId;
            }

            id = 2131364932;
            TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
            if (secondValueText == null) {
                break missingId;
            }

            id = 2131364933;
            TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
            if (thirdValueText == null) {
                break missingId;
            }

            id = 2131364934;
            TextView fourthValueText = ViewBindings.findChildViewById(rootView, id);
            if (fourthValueText == null) {
                break missingId;
            }

            id = 2131364936;
            TextView fifthValueText = ViewBindings.findChildViewById(rootView, id);
            if (fifthValueText == null) {
                break missingId;
            }

            id = 2131364937;
            TextView sixthValueText = ViewBindings.findChildViewById(rootView, id);
            if (sixthValueText == null) {
                break missingId;
            }

            id = 2131364940;
            TextView seventhValueText = ViewBindings.findChildViewById(rootView, id);
            if (seventhValueText == null) {
                break missingId;
            }

            id = 2131364942;
            TextView eighthValueText = ViewBindings.findChildViewById(rootView, id);
            if (eighthValueText == null) {
                break missingId;
            }

            // From here on, each missing view throws at once with its own resource name instead of
            // breaking out of the block; the message has the same format as the one built after
            // the block, so callers see one format either way.
            View bottomLine = ViewBindings.findChildViewById(rootView, R.id.bottom_line);
            if (bottomLine == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.bottom_line)));
            }
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (ivBack == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_back)));
            }
            RelativeLayout layoutInfoList = ViewBindings.findChildViewById(rootView, R.id.layout_info_list);
            if (layoutInfoList == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_info_list)));
            }
            RelativeLayout layoutPrivacyPolicySummary = ViewBindings.findChildViewById(rootView, R.id.layout_privacy_policy_summary);
            if (layoutPrivacyPolicySummary == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_privacy_policy_summary)));
            }
            RelativeLayout layoutSdkList = ViewBindings.findChildViewById(rootView, R.id.layout_sdk_list);
            if (layoutSdkList == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_sdk_list)));
            }
            RelativeLayout layoutSettingAbout = ViewBindings.findChildViewById(rootView, R.id.layout_setting_about);
            if (layoutSettingAbout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_about)));
            }
            RelativeLayout layoutSettingAccount = ViewBindings.findChildViewById(rootView, R.id.layout_setting_account);
            if (layoutSettingAccount == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_account)));
            }
            RelativeLayout layoutSettingCommon = ViewBindings.findChildViewById(rootView, R.id.layout_setting_common);
            if (layoutSettingCommon == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_common)));
            }
            RelativeLayout layoutSettingFeedback = ViewBindings.findChildViewById(rootView, R.id.layout_setting_feedback);
            if (layoutSettingFeedback == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_feedback)));
            }
            RelativeLayout layoutSettingNotice = ViewBindings.findChildViewById(rootView, R.id.layout_setting_notice);
            if (layoutSettingNotice == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_notice)));
            }
            RelativeLayout layoutSettingPraised = ViewBindings.findChildViewById(rootView, R.id.layout_setting_praised);
            if (layoutSettingPraised == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_praised)));
            }
            RelativeLayout layoutSettingPrivate = ViewBindings.findChildViewById(rootView, R.id.layout_setting_private);
            if (layoutSettingPrivate == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_setting_private)));
            }
            TextView tvSettingLogout = ViewBindings.findChildViewById(rootView, R.id.tv_setting_logout);
            if (tvSettingLogout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_setting_logout)));
            }
            TextView txtSettingAccountDesc = ViewBindings.findChildViewById(rootView, R.id.txt_setting_account_desc);
            if (txtSettingAccountDesc == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.txt_setting_account_desc)));
            }
            // rootLayout is passed twice, as rootView and as rootLayout, so both fields hold the
            // same object. Arguments must follow the constructor's parameter order exactly: many
            // parameters share a type, so a swap would still compile and silently bind the wrong
            // views.
            return new ActivitySettingV2Binding(rootLayout, dividerView, iconImage,
                    firstItemLayout, secondItemLayout, thirdItemLayout, fourthItemLayout, fifthItemLayout,
                    sixthItemLayout, seventhItemLayout, eighthItemLayout, ninthItemLayout, tenthItemLayout,
                    listContainer, rootLayout, eleventhItemLayout, titleText, firstValueText, secondValueText,
                    thirdValueText, fourthValueText, fifthValueText, sixthValueText, seventhValueText,
                    eighthValueText, bottomLine, ivBack, layoutInfoList, layoutPrivacyPolicySummary, layoutSdkList, layoutSettingAbout, layoutSettingAccount, layoutSettingCommon, layoutSettingFeedback, layoutSettingNotice, layoutSettingPraised, layoutSettingPrivate, tvSettingLogout, txtSettingAccountDesc);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException
        // instead if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
