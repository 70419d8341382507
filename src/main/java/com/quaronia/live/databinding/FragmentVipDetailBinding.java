/*
 * Collects typed references to forty-three descendant views of the fragment_vip_detail layout and
 * to its RelativeLayout root, so the screen's code reads fields rather than searching the tree.
 * inflate builds the tree and passes it to bind, which also accepts a tree inflated elsewhere.
 * bind resolves the views in two runs. The first twenty-five use literal ids, and a miss breaks
 * out to one shared throw. The next eighteen use named R.id constants, and each miss throws
 * immediately. In both runs the first missing view in lookup order ends binding with a
 * NullPointerException that names it, and the constructor runs only when all forty-three were
 * found.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentVipDetailBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to RelativeLayout. It is the value getRoot returns and is not
     * itself searched for by id.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This field and the following ones through vipFooterText are filled by the literal-id lookups
     * in bind, in the same order as they are declared.
     */
    @NonNull
    public final RemoteDraweeView topImage;

    @NonNull
    public final RemoteDraweeView bottomImage;

    @NonNull
    public final ImageView crownImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout benefitLayout;

    @NonNull
    public final LinearLayout priceLayout;

    /**
     * bind only finds and stores this RecyclerView; it sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView benefitList;

    @NonNull
    public final RelativeLayout buyLayout;

    @NonNull
    public final RelativeLayout renewLayout;

    @NonNull
    public final TextView vipTitleText;

    @NonNull
    public final TextView vipSubtitleText;

    @NonNull
    public final TextView vipPriceText;

    @NonNull
    public final TextView vipOriginalPriceText;

    @NonNull
    public final TextView vipDurationText;

    @NonNull
    public final TextView vipBenefitTitleText;

    @NonNull
    public final TextView vipBenefitText;

    @NonNull
    public final TextView vipRenewText;

    @NonNull
    public final TextView vipNoticeText;

    @NonNull
    public final TextView vipTipText;

    @NonNull
    public final TextView vipActionText;

    @NonNull
    public final TextView vipStatusText;

    @NonNull
    public final TextView vipExpireText;

    @NonNull
    public final TextView vipLevelText;

    @NonNull
    public final TextView vipFooterText;

    /**
     * This field and the following ones through tvRule come from the lookups that use R.id
     * constants. Each of those lookups throws its own exception on a miss instead of reporting
     * through the shared id variable.
     */
    @NonNull
    public final RemoteDraweeView ivAvatar;

    @NonNull
    public final RemoteDraweeView ivIcon;

    @NonNull
    public final LinearLayout llRenew;

    /**
     * Like benefitList, this RecyclerView is stored without an adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvPrivilege;

    @NonNull
    public final TextView tipDesc;

    @NonNull
    public final TextView tvActivityTip;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvBuyHideTip;

    @NonNull
    public final TextView tvExpire;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvRenewCost;

    @NonNull
    public final TextView tvRenewDuration;

    @NonNull
    public final TextView tvRenewPriceLabel;

    @NonNull
    public final TextView tvRenewSuffix;

    @NonNull
    public final TextView tvRenewTitle;

    @NonNull
    public final TextView tvRule;

    /**
     * Assigns each of the forty-four parameters to the field of the same name, with no null
     * checks. Callers other than bind must therefore pass views they have already found. Adding a
     * view means adding a field, a parameter at the matching position here, and a lookup in bind,
     * because the call at the end of bind is positional.
     */
    public FragmentVipDetailBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RemoteDraweeView topImage, @NonNull RemoteDraweeView bottomImage,
            @NonNull ImageView crownImage, @NonNull ImageView badgeImage,
            @NonNull ImageView closeImage, @NonNull LinearLayout benefitLayout,
            @NonNull LinearLayout priceLayout, @NonNull RecyclerView benefitList,
            @NonNull RelativeLayout buyLayout, @NonNull RelativeLayout renewLayout,
            @NonNull TextView vipTitleText, @NonNull TextView vipSubtitleText,
            @NonNull TextView vipPriceText, @NonNull TextView vipOriginalPriceText,
            @NonNull TextView vipDurationText, @NonNull TextView vipBenefitTitleText,
            @NonNull TextView vipBenefitText, @NonNull TextView vipRenewText,
            @NonNull TextView vipNoticeText, @NonNull TextView vipTipText,
            @NonNull TextView vipActionText, @NonNull TextView vipStatusText,
            @NonNull TextView vipExpireText, @NonNull TextView vipLevelText,
            @NonNull TextView vipFooterText, @NonNull RemoteDraweeView ivAvatar, @NonNull RemoteDraweeView ivIcon, @NonNull LinearLayout llRenew, @NonNull RecyclerView rvPrivilege, @NonNull TextView tipDesc, @NonNull TextView tvActivityTip, @NonNull TextView tvBuy, @NonNull TextView tvBuyHideTip, @NonNull TextView tvExpire, @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvProgress, @NonNull TextView tvRenewCost, @NonNull TextView tvRenewDuration, @NonNull TextView tvRenewPriceLabel, @NonNull TextView tvRenewSuffix, @NonNull TextView tvRenewTitle, @NonNull TextView tvRule) {
        this.rootLayout = rootLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.crownImage = crownImage;
        this.badgeImage = badgeImage;
        this.closeImage = closeImage;
        this.benefitLayout = benefitLayout;
        this.priceLayout = priceLayout;
        this.benefitList = benefitList;
        this.buyLayout = buyLayout;
        this.renewLayout = renewLayout;
        this.vipTitleText = vipTitleText;
        this.vipSubtitleText = vipSubtitleText;
        this.vipPriceText = vipPriceText;
        this.vipOriginalPriceText = vipOriginalPriceText;
        this.vipDurationText = vipDurationText;
        this.vipBenefitTitleText = vipBenefitTitleText;
        this.vipBenefitText = vipBenefitText;
        this.vipRenewText = vipRenewText;
        this.vipNoticeText = vipNoticeText;
        this.vipTipText = vipTipText;
        this.vipActionText = vipActionText;
        this.vipStatusText = vipStatusText;
        this.vipExpireText = vipExpireText;
        this.vipLevelText = vipLevelText;
        this.vipFooterText = vipFooterText;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
        this.llRenew = llRenew;
        this.rvPrivilege = rvPrivilege;
        this.tipDesc = tipDesc;
        this.tvActivityTip = tvActivityTip;
        this.tvBuy = tvBuy;
        this.tvBuyHideTip = tvBuyHideTip;
        this.tvExpire = tvExpire;
        this.tvName = tvName;
        this.tvOpen = tvOpen;
        this.tvProgress = tvProgress;
        this.tvRenewCost = tvRenewCost;
        this.tvRenewDuration = tvRenewDuration;
        this.tvRenewPriceLabel = tvRenewPriceLabel;
        this.tvRenewSuffix = tvRenewSuffix;
        this.tvRenewTitle = tvRenewTitle;
        this.tvRule = tvRule;
    }

    /**
     * Returns the root captured at construction; repeated calls give the same object.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }


    /**
     * Inflates without a parent, so the root's layout_ attributes produce no layout params until
     * the view is added to a container.
     */
    @NonNull
    public static FragmentVipDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so inflate returns the layout root, which bind requires. A
     * non-null parent still provides layout params during inflation, and addView then appends the
     * root as the parent's last child. Passing attachToParent true requires a non-null parent.
     */
    @NonNull
    public static FragmentVipDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_vip_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Reports the first missing view in lookup order. For example, if topImage through closeImage
     * are found but benefitLayout is not, id holds the benefitLayout id when the break runs, and
     * that name appears in the message. The lookups after it are never made.
     */
    @NonNull
    public static FragmentVipDetailBinding bind(@NonNull View rootView) {
        int id;
        // The success path returns from inside this block, so reaching the code after it always
        // means a break happened with id already set.
        missingId: {
            // Setting id before each search is what tells the shared throw after the block which
            // lookup failed. A new lookup in this run must keep the same order: assign id, search,
            // then break on null.
            id = 2131362796;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view has the id. A match of the wrong type throws
            // ClassCastException at the assignment rather than taking the break.
            RemoteDraweeView topImage = ViewBindings.findChildViewById(rootView, id);
            if (topImage == null) {
                break missingId;
            }

            id = 2131362877;
            RemoteDraweeView bottomImage = ViewBindings.findChildViewById(rootView, id);
            if (bottomImage == null) {
                break missingId;
            }

            id = 2131362880;
            ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
            if (crownImage == null) {
                break missingId;
            }

            id = 2131362962;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131362989;
            ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131363331;
            LinearLayout benefitLayout = ViewBindings.findChildViewById(rootView, id);
            if (benefitLayout == null) {
                break missingId;
            }

            id = 2131363363;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = 2131363796;
            RecyclerView benefitList = ViewBindings.findChildViewById(rootView, id);
            if (benefitList == null) {
                break missingId;
            }

            id = 2131363875;
            RelativeLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
            if (buyLayout == null) {
                break missingId;
            }

            id = 2131363956;
            RelativeLayout renewLayout = ViewBindings.findChildViewById(rootView, id);
            if (renewLayout == null) {
                break missingId;
            }

            id = 2131364247;
            TextView vipTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipTitleText == null) {
                break missingId;
            }

            id = 2131364249;
            TextView vipSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipSubtitleText == null) {
                break missingId;
            }

            id = 2131364250;
            TextView vipPriceText = ViewBindings.findChildViewById(rootView, id);
            if (vipPriceText == null) {
                break missingId;
            }

            id = 2131364253;
            TextView vipOriginalPriceText = ViewBindings.findChildViewById(rootView, id);
            if (vipOriginalPriceText == null) {
                break missingId;
            }

            id = 2131364329;
            TextView vipDurationText = ViewBindings.findChildViewById(rootView, id);
            if (vipDurationText == null) {
                break missingId;
            }

            id = 2131364364;
            TextView vipBenefitTitleText = ViewBindings.findChildViewById(rootView, id);
            if (vipBenefitTitleText == null) {
                break missingId;
            }

            id = 2131364365;
            TextView vipBenefitText = ViewBindings.findChildViewById(rootView, id);
            if (vipBenefitText == null) {
                break missingId;
            }

            id = 2131364595;
            TextView vipRenewText = ViewBindings.findChildViewById(rootView, id);
            if (vipRenewText == null) {
                break missingId;
            }

            id = 2131364625;
            TextView vipNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (vipNoticeText == null) {
                break missingId;
            }

            id = 2131364715;
            TextView vipTipText = ViewBindings.findChildViewById(rootView, id);
            if (vipTipText == null) {
                break missingId;
            }

            id = 2131364716;
            TextView vipActionText = ViewBindings.findChildViewById(rootView, id);
            if (vipActionText == null) {
                break missingId;
            }

            id = 2131364717;
            TextView vipStatusText = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusText == null) {
                break missingId;
            }

            id = 2131364718;
            TextView vipExpireText = ViewBindings.findChildViewById(rootView, id);
            if (vipExpireText == null) {
                break missingId;
            }

            id = 2131364719;
            TextView vipLevelText = ViewBindings.findChildViewById(rootView, id);
            if (vipLevelText == null) {
                break missingId;
            }

            // Last lookup in the literal-id run; the shared throw after the block can report any
            // id up to this one.
            id = 2131364831;
            TextView vipFooterText = ViewBindings.findChildViewById(rootView, id);
            if (vipFooterText == null) {
                break missingId;
            }

            // From here on, lookups use named R.id constants and throw at once. A missing view
            // builds its message immediately, and id keeps the last literal id unused. For
            // example, if tv_rule is absent, the text is "Missing required view with ID: "
            // followed by its package:id/tv_rule name.
            RemoteDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
            if (ivAvatar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_avatar)));
            }
            RemoteDraweeView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
            if (ivIcon == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_icon)));
            }
            LinearLayout llRenew = ViewBindings.findChildViewById(rootView, R.id.ll_renew);
            if (llRenew == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_renew)));
            }
            // Any RecyclerView under this id matches. A different view type under the same id
            // throws ClassCastException here, not the NullPointerException.
            RecyclerView rvPrivilege = ViewBindings.findChildViewById(rootView, R.id.rv_privilege);
            if (rvPrivilege == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rv_privilege)));
            }
            TextView tipDesc = ViewBindings.findChildViewById(rootView, R.id.tip_desc);
            if (tipDesc == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tip_desc)));
            }
            TextView tvActivityTip = ViewBindings.findChildViewById(rootView, R.id.tv_activity_tip);
            if (tvActivityTip == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_activity_tip)));
            }
            TextView tvBuy = ViewBindings.findChildViewById(rootView, R.id.tv_buy);
            if (tvBuy == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_buy)));
            }
            TextView tvBuyHideTip = ViewBindings.findChildViewById(rootView, R.id.tv_buy_hide_tip);
            if (tvBuyHideTip == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_buy_hide_tip)));
            }
            TextView tvExpire = ViewBindings.findChildViewById(rootView, R.id.tv_expire);
            if (tvExpire == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_expire)));
            }
            TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
            if (tvName == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_name)));
            }
            TextView tvOpen = ViewBindings.findChildViewById(rootView, R.id.tv_open);
            if (tvOpen == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_open)));
            }
            TextView tvProgress = ViewBindings.findChildViewById(rootView, R.id.tv_progress);
            if (tvProgress == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_progress)));
            }
            TextView tvRenewCost = ViewBindings.findChildViewById(rootView, R.id.tv_renew_cost);
            if (tvRenewCost == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_renew_cost)));
            }
            TextView tvRenewDuration = ViewBindings.findChildViewById(rootView, R.id.tv_renew_duration);
            if (tvRenewDuration == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_renew_duration)));
            }
            TextView tvRenewPriceLabel = ViewBindings.findChildViewById(rootView, R.id.tv_renew_price_label);
            if (tvRenewPriceLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_renew_price_label)));
            }
            TextView tvRenewSuffix = ViewBindings.findChildViewById(rootView, R.id.tv_renew_suffix);
            if (tvRenewSuffix == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_renew_suffix)));
            }
            TextView tvRenewTitle = ViewBindings.findChildViewById(rootView, R.id.tv_renew_title);
            if (tvRenewTitle == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_renew_title)));
            }
            // This is the last lookup. Reaching the return below means all forty-three searches
            // returned non-null.
            TextView tvRule = ViewBindings.findChildViewById(rootView, R.id.tv_rule);
            if (tvRule == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_rule)));
            }
            // The cast assumes the layout root is a RelativeLayout. The arguments must stay in
            // constructor order: many of them are TextViews, so swapping two would still compile
            // but would store each view in the other's field.
            return new FragmentVipDetailBinding((RelativeLayout) rootView, topImage, bottomImage,
                    crownImage, badgeImage, closeImage, benefitLayout, priceLayout, benefitList,
                    buyLayout, renewLayout, vipTitleText, vipSubtitleText, vipPriceText,
                    vipOriginalPriceText, vipDurationText, vipBenefitTitleText, vipBenefitText,
                    vipRenewText, vipNoticeText, vipTipText, vipActionText, vipStatusText,
                    vipExpireText, vipLevelText, vipFooterText, ivAvatar, ivIcon, llRenew, rvPrivilege, tipDesc, tvActivityTip, tvBuy, tvBuyHideTip, tvExpire, tvName, tvOpen, tvProgress, tvRenewCost, tvRenewDuration, tvRenewPriceLabel, tvRenewSuffix, tvRenewTitle, tvRule);
        }
        // Runs only after a break from the literal-id run. getResourceName turns the numeric id
        // into its resource name and throws Resources.NotFoundException if the id is unknown to
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
