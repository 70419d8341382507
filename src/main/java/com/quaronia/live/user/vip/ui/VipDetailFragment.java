/*
 * Shows one VIP level's details and starts its purchase. onCreate copies the VipDetail and the
 * source and anchor ids from the arguments, and onViewCreated sets up a four-column privilege grid
 * and click handlers, then fills every view from that detail. Tapping buy logs an analytics event
 * and asks the server for pre-pay status. The reply decides whether to ask for confirmation, open
 * VipPayDialog directly, show a message only, or show a toast. A successful payment is passed on
 * to whatever listener setPayCallback last stored. Tapping the badge loads the rules and shows
 * them in a RulePromptDialog.
 */
package com.quaronia.live.user.vip.ui;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.StringWithLan;
import com.quaronia.live.databinding.FragmentVipDetailBinding;
import com.quaronia.live.user.vip.adapter.VipPrivilegeAdapter;
import com.quaronia.live.user.vip.data.VipDetail;
import com.quaronia.live.user.vip.data.VipPrePayData;
import com.quaronia.live.user.vip.data.VipPrivilege;
import com.quaronia.live.user.vip.data.VipRuleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.ErrorHandler2;
import unnamed.ClickUtils;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.VipApi;

/**
 * detail must be set, which onCreate does, before onViewCreated calls updateDetailViews. Otherwise
 * every update method returns early and the views keep their layout defaults.
 */
public final class VipDetailFragment extends KtBaseVBFragment<FragmentVipDetailBinding> {
    @NotNull
    public static final Companion Companion = new Companion();
    @Nullable
    public VipDetail detail;
    @Nullable
    public VipPayDialog.VipActivatedListener payCallback;
    /**
     * Holds the most recent confirmation or message dialog. Its button listeners read this field
     * at click time to dismiss it, so a newer dialog replaces the one they close.
     */
    @Nullable
    public CommonDialog.ConfirmDialogBuilder payAlertDialog;
    @NotNull
    public String sourceLid = "";
    @NotNull
    public VipPrivilegeAdapter privilegeAdapter = new VipPrivilegeAdapter();
    @NotNull
    public String anchorId = "";
    @NotNull
    public String anchorName = "";

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final VipDetailFragment newInstance(@Nullable VipDetail vipDetail, @Nullable String sourceLid, @Nullable String anchorId, @Nullable String anchorName) {
            VipDetailFragment vipDetailFragment = new VipDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("config_data", vipDetail);
            bundle.putString("key_source_lid", sourceLid);
            bundle.putString("key_anchor_id", anchorId);
            bundle.putString("key_anchor_name", anchorName);
            vipDetailFragment.setArguments(bundle);
            return vipDetailFragment;
        }
    }

    public VipDetailFragment() {
        super(R.layout.fragment_vip_detail);
    }

    public static final void onPrivilegeItemClick(VipDetailFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Items that are not VipPrivilege, or whose clickable flag is false, are ignored, so
        // tapping them opens nothing.
        if (item instanceof VipPrivilege) {
            VipPrivilege privilege = (VipPrivilege) item;
            if (privilege.clickable) {
                fragment.showPrivilegeDialog(privilege);
            }
        }
    }

    public static final void onBuyClick(VipDetailFragment fragment, View view) {
        // Drops taps that ClickUtils reports as too close together, so a double tap does not log
        // twice or send two pre-pay requests.
        if (ClickUtils.isFastClick()) {
            return;
        }
        fragment.logBuyClick();
        fragment.requestPrePay();
    }

    public static final void onRuleClick(VipDetailFragment fragment, View view) {
        fragment.showRuleDialog();
    }

    public final void logBuyClick() {
        Map<String, String> hashMap = new HashMap<>(4);
        hashMap.put("function_tapped", "detail_buy_click");
        VipDetail vipDetail = this.detail;
        // A missing detail or id is logged as "" rather than skipping the event.
        String str = vipDetail != null ? vipDetail.id : null;
        if (str == null) {
            str = "";
        }
        hashMap.put("vip_level_id", str);
        NiceLogAgent.onActionEvent(getContext(), "vip", hashMap);
    }

    public final void openPayDialog() {
        // The dialog is shown on the child fragment manager, so it belongs to this fragment and
        // not to the activity.
        VipPayDialog dialog = VipPayDialog.factory.newInstance(this.detail, this.sourceLid, this.anchorId, this.anchorName);
        dialog.setSuccessListener(new VipPayDialog.VipActivatedListener() {
            @Override
            public void onVipActivated(@NotNull String s) {
                // Reads payCallback when the payment succeeds rather than when the dialog opens,
                // so a listener set after opening still receives the result.
                VipPayDialog.VipActivatedListener listener = VipDetailFragment.this.payCallback;
                if (listener != null) {
                    listener.onVipActivated(s);
                }
            }
        });
        dialog.show(getChildFragmentManager(), "VipPayDialog");
    }

    public final void requestPrePay() {
        VipApi service = VipApi.getInstance();
        VipDetail vipDetail = this.detail;
        String str = vipDetail != null ? vipDetail.id : null;
        if (str == null) {
            str = "";
        }
        // The request is bound to this fragment's lifecycle through RxTransformers. An empty id is
        // still sent when detail or its id is missing.
        service.prePay(str).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<VipPrePayData>() {
            @Override
            public void onSuccess(@Nullable VipPrePayData vipPrePayData) {
                // A null body leaves the screen unchanged, with no dialog and no toast.
                if (vipPrePayData == null) {
                    return;
                }
                // isBuy and isShow select one of four outcomes: both true asks for confirmation
                // before paying, isBuy alone opens payment at once, isShow alone shows the server
                // message with a single button, and neither shows a toast.
                if (vipPrePayData.isBuy) {
                    if (vipPrePayData.isShow) {
                        // Ask for confirmation before opening the pay dialog
                        VipDetailFragment vipDetailFragment = VipDetailFragment.this;
                        vipDetailFragment.payAlertDialog = CommonDialog.builder(vipDetailFragment.getContext())
                                .setMessage(vipPrePayData.message)
                                .setCancelable(false)
                                .setPositiveText(VipDetailFragment.this.getResources().getString(2131820920))
                                .setNegativeText(VipDetailFragment.this.getResources().getString(2131820859))
                                .setOnPositiveClickListener(view -> {
                                    // Opens payment first and then closes this confirmation
                                    // through the field. Cancel, on the negative button, only
                                    // closes it.
                                    vipDetailFragment.openPayDialog();
                                    CommonDialog.ConfirmDialogBuilder alertDialog = vipDetailFragment.payAlertDialog;
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                })
                                .setOnNegativeClickListener(view -> {
                                    CommonDialog.ConfirmDialogBuilder alertDialog = vipDetailFragment.payAlertDialog;
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                });
                        CommonDialog.ConfirmDialogBuilder payAlertDialog = VipDetailFragment.this.payAlertDialog;
                        if (payAlertDialog != null) {
                            payAlertDialog.show();
                            return;
                        }
                        return;
                    }
                    VipDetailFragment.this.openPayDialog();
                } else if (vipPrePayData.isShow) {
                    VipDetailFragment vipDetailFragment2 = VipDetailFragment.this;
                    vipDetailFragment2.payAlertDialog = CommonDialog.builder(vipDetailFragment2.getContext())
                            .setMessage(vipPrePayData.message)
                            .setCancelable(false)
                            .setPositiveText(VipDetailFragment.this.getResources().getString(2131821341))
                            .setOnPositiveClickListener(view -> {
                                // The message dialog has only one button, which simply closes it.
                                CommonDialog.ConfirmDialogBuilder alertDialog = vipDetailFragment2.payAlertDialog;
                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }
                            });
                    CommonDialog.ConfirmDialogBuilder payAlertDialog2 = VipDetailFragment.this.payAlertDialog;
                    if (payAlertDialog2 != null) {
                        payAlertDialog2.show();
                    }
                } else {
                    Toaster.show(2131821853);
                }
            }

            @Override
            public void onFailed(@NotNull ApiException apiException) {
                // Calls the base handling first, then ErrorHandler2 handles the failure.
                super.onFailed(apiException);
                ErrorHandler2.handle(apiException);
            }
        });
    }

    public final void showPrivilegeDialog(VipPrivilege vipPrivilege) {
        VipPrivilegeDialog.factory.newInstance(vipPrivilege).show(getChildFragmentManager(), "VipPrivilegeDialog");
    }

    public final void showRuleDialog() {
        VipApi.getInstance().getVipRule().as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<VipRuleData>() {
            @Override
            public void onSuccess(@Nullable VipRuleData vipRuleData) {
                StringWithLan stringWithLan;
                // The rules dialog opens only when both the response and its content exist.
                // Otherwise the tap has no visible effect.
                if (vipRuleData != null && (stringWithLan = vipRuleData.content) != null) {
                    VipDetailFragment vipDetailFragment = VipDetailFragment.this;
                    RulePromptDialog.Companion.newInstance(stringWithLan.getStr(), vipDetailFragment.getString(2131822537)).show(vipDetailFragment.getChildFragmentManager(), "VipRuleDialog");
                }
            }
        });
    }

    public final void updatePrivileges() {
        List<VipPrivilege> list;
        VipDetail vipDetail = this.detail;
        if (vipDetail != null && (list = vipDetail.rights) != null) {
            // A null rights list leaves the grid with its previous items instead of clearing it.
            this.privilegeAdapter.setNewInstance(list);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateVipState() {
        VipDetail vipDetail = this.detail;
        if (vipDetail == null) {
            return;
        }
        View textView = getBinding().tvOpen;
        // isShow switches the whole purchase area: open text, renew row, buy button, activity tip
        // and avatar. tvBuyHideTip shows only when that area is hidden.
        textView.setVisibility(vipDetail.isShow ? View.VISIBLE : View.GONE);
        View linearLayout = getBinding().llRenew;
        linearLayout.setVisibility(vipDetail.isShow ? View.VISIBLE : View.GONE);
        View textView2 = getBinding().tvBuy;
        textView2.setVisibility(vipDetail.isShow ? View.VISIBLE : View.GONE);
        View textView3 = getBinding().tvActivityTip;
        textView3.setVisibility(vipDetail.isShow ? View.VISIBLE : View.GONE);
        View simpleDraweeView = getBinding().ivAvatar;
        simpleDraweeView.setVisibility(vipDetail.isShow ? View.VISIBLE : View.GONE);
        View textView4 = getBinding().tvBuyHideTip;
        textView4.setVisibility(vipDetail.isShow ^ true ? View.VISIBLE : View.GONE);
        if (vipDetail.isShow) {
            String string = getString(2131822524);
            String string2 = getString(2131822534);
            String string3 = getString(2131822538);
            String string4 = getString(2131822541);
            String string5 = getString(2131822528);
            String string6 = getString(2131822515);
            // Checks the activity tip a second time. Inside the purchase area it is shown only
            // when preferentialTip has text, which overrides the isShow setting made above.
            if (TextUtils.isEmpty(vipDetail.preferentialTip)) {
                View textView5 = getBinding().tvActivityTip;
                textView5.setVisibility(View.GONE);
            } else {
                View textView6 = getBinding().tvActivityTip;
                textView6.setVisibility(View.VISIBLE);
                getBinding().tvActivityTip.setText(vipDetail.preferentialTip);
            }
            // Each amount is joined to its unit, for example price 30 becomes "30" plus the unit
            // string. The combined text is prefix, priced amount, level label, a space, action
            // label, then the coin amount.
            String str = vipDetail.price + string4;
            String str2 = vipDetail.giveCoin + string6;
            String obj = new StringBuilder().append(string).append(str).append(string5).append(' ').append(string3).append(str2).toString();
            SpannableString spannableString = new SpannableString(obj);
            // The price span covers the first place str appears, so with price 30 it colours just
            // the "30"+unit part.
            int d0 = obj.indexOf(str);
            int length = str.length() + d0;
            int color = ContextCompat.getColor(requireContext(), 2131099703);
            spannableString.setSpan(new ForegroundColorSpan(color), d0, length, 0);
            // The coin amount is the last part of obj, so colouring from its start to obj.length()
            // colours exactly that amount.
            int d02 = obj.indexOf(str2);
            int length2 = obj.length();
            int color2 = ContextCompat.getColor(requireContext(), 2131099703);
            spannableString.setSpan(new ForegroundColorSpan(color2), d02, length2, 0);
            int d03 = obj.indexOf(string3);
            int length3 = obj.length();
            // The 12 dp size starts at the action label and runs to the end, so it shrinks both
            // the action label and the coin amount.
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.toPx(12.0f)), d03, length3, 0);
            getBinding().tvOpen.setText(spannableString);
            getBinding().vipExpireText.setText(string2 + " ");
            getBinding().vipStatusText.setText(vipDetail.renewalsPrice + string4);
            getBinding().vipLevelText.setText(string5);
            getBinding().vipActionText.setText(string3);
            getBinding().vipTipText.setText(vipDetail.renewalsGiveCoin + string6);
            View textView7 = getBinding().tvOpen;
            // The open text shows only for a first purchase. For a renewal only the renew row
            // shows the renewal price and coins.
            textView7.setVisibility(true ^ vipDetail.isRenewals ? View.VISIBLE : View.GONE);
            if (vipDetail.isRenewals) {
                // Renewal styling uses larger text, white (-1 is 0xFFFFFFFF) for labels and yellow
                // for the renewal price and coins. The early return skips the grey styling below.
                int parseColor = Color.parseColor("#FAE100");
                getBinding().vipExpireText.setTextSize(14.0f);
                getBinding().vipStatusText.setTextSize(14.0f);
                getBinding().vipLevelText.setTextSize(14.0f);
                getBinding().vipActionText.setTextSize(12.0f);
                getBinding().vipTipText.setTextSize(12.0f);
                getBinding().vipExpireText.setTextColor(-1);
                getBinding().vipStatusText.setTextColor(parseColor);
                getBinding().vipLevelText.setTextColor(-1);
                getBinding().vipActionText.setTextColor(-1);
                getBinding().vipTipText.setTextColor(parseColor);
                return;
            }
            // Without renewal, all five renew-row texts use the same smaller grey style.
            int parseColor2 = Color.parseColor("#C5C5C5");
            getBinding().vipExpireText.setTextSize(11.0f);
            getBinding().vipStatusText.setTextSize(11.0f);
            getBinding().vipLevelText.setTextSize(11.0f);
            getBinding().vipActionText.setTextSize(11.0f);
            getBinding().vipTipText.setTextSize(11.0f);
            getBinding().vipExpireText.setTextColor(parseColor2);
            getBinding().vipStatusText.setTextColor(parseColor2);
            getBinding().vipLevelText.setTextColor(parseColor2);
            getBinding().vipActionText.setTextColor(parseColor2);
            getBinding().vipTipText.setTextColor(parseColor2);
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateDetailViews() {
        VipDetail vipDetail = this.detail;
        if (vipDetail == null) {
            return;
        }
        String str = vipDetail.image;
        if (str != null) {
            // Without an image URL the bottom image keeps what it already shows.
            getBinding().bottomImage.setUri(Uri.parse(str));
        }
        getBinding().vipRenewText.setText(vipDetail.title);
        if (vipDetail.userUnlock) {
            View simpleDraweeView = getBinding().crownImage;
            simpleDraweeView.setVisibility(View.VISIBLE);
            // When unlocked, the crown shows and the footer string is formatted with rightsDay as
            // its single argument.
            getBinding().vipFooterText.setText(getString(2131822520, Integer.valueOf(vipDetail.rightsDay)));
        } else {
            View simpleDraweeView2 = getBinding().crownImage;
            simpleDraweeView2.setVisibility(View.GONE);
            getBinding().vipFooterText.setText(getString(2131822522));
        }
        // Shows privileges owned over the total, for example 3 and 10 give "3/10".
        getBinding().vipSubtitleText.setText(vipDetail.distinguishedRightsNum + "/" + vipDetail.rightsAllNum);
        StringWithLan stringWithLan = vipDetail.tips;
        String str2 = stringWithLan != null ? stringWithLan.getStr() : null;
        if (str2 == null) {
            str2 = "";
        }
        View textView = getBinding().tipDesc;
        // tipDesc is hidden when tips is null or its text is empty, and visible otherwise.
        textView.setVisibility(TextUtils.isEmpty(str2) ^ true ? View.VISIBLE : View.GONE);
        getBinding().tipDesc.setText(str2);
        updatePrivileges();
        // Privileges and purchase state are updated here too, so this one call refreshes the whole
        // screen from detail.
        updateVipState();
        String avatar = Me.getCurrentUser().getAvatar();
        if (avatar != null) {
            // The avatar comes from the current user, not from detail. It is skipped when the user
            // has no avatar.
            getBinding().ivAvatar.setUri(Uri.parse(avatar));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // detail may be null here if no VipDetail was passed. The update methods then return
            // early.
            this.detail = (VipDetail) arguments.getParcelable("config_data");
            String string4 = arguments.getString("key_source_lid", "");
            this.sourceLid = string4;
            String string5 = arguments.getString("key_anchor_id", "");
            this.anchorId = string5;
            String string6 = arguments.getString("key_anchor_name", "");
            this.anchorName = string6;
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Lays the privilege grid out in 4 columns, so 10 privileges fill three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        RecyclerView recyclerView = getBinding().benefitList;
        recyclerView.setLayoutManager(gridLayoutManager);
        final VipDetailFragment vipDetailFragment = this;
        // The item listener is set before the adapter is attached, and updateDetailViews runs
        // last, after every view is wired.
        this.privilegeAdapter.setOnItemClickListener((adapter, view2, position) -> onPrivilegeItemClick(vipDetailFragment, adapter, view2, position));
        RecyclerView recyclerView2 = getBinding().benefitList;
        recyclerView2.setAdapter(this.privilegeAdapter);
        getBinding().badgeImage.setOnClickListener(view2 -> onRuleClick(vipDetailFragment, view2));
        getBinding().tvBuy.setOnClickListener(view2 -> onBuyClick(vipDetailFragment, view2));
        updateDetailViews();
    }

    @Override
    @NotNull
    public FragmentVipDetailBinding initBinding(@NotNull View view) {
        return FragmentVipDetailBinding.bind(view);
    }

    public final void setPayCallback(@Nullable VipPayDialog.VipActivatedListener vipActivatedListener) {
        // Replaces any earlier listener. Null turns off forwarding of successful payments.
        this.payCallback = vipActivatedListener;
    }
}
