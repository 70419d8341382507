/*
 * Binds the store management layout: a FrameLayout root holding a refresh layout with its header,
 * the shop avatar and name, bond texts and icon, order and product rows, a monthly summary list,
 * session and total texts, and an included title bar. inflate builds the view tree, and bind looks
 * up all twenty-three child views by id in field order, binding the title bar through its own
 * binding along the way. A binding is returned only when every lookup succeeds; otherwise bind
 * throws, naming the first id it could not find.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityStoreManagementBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RemoteDraweeView ivAvatar;

    @NonNull
    public final ImageView ivBond;

    /**
     * Typed and looked up as a TextView, so the layout must declare ll_bond_tip as a TextView or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final TextView llBondTip;

    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlAddProduct;

    @NonNull
    public final RelativeLayout rlAllOrders;

    @NonNull
    public final RelativeLayout rlBeShipped;

    @NonNull
    public final RelativeLayout rlProductManage;

    @NonNull
    public final RelativeLayout rlShipped;

    /**
     * Only found here; the binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvMonthlySummary;

    /**
     * Kept as a plain View, so bind accepts any view class under sv_content, and callers must cast
     * it to use anything beyond View.
     */
    @NonNull
    public final View svContent;

    /**
     * Holds the included title bar's binding rather than its view, so its inner views are read
     * through that binding.
     */
    @NonNull
    public final TitlebarBinding titlebar;

    @NonNull
    public final TextView tvBeShippedNum;

    @NonNull
    public final TextView tvBond;

    @NonNull
    public final TextView tvBondTip;

    @NonNull
    public final TextView tvChangeSession;

    @NonNull
    public final TextView tvDealAmount;

    @NonNull
    public final TextView tvIndicatorDescription;

    @NonNull
    public final TextView tvProductNum;

    @NonNull
    public final TextView tvSaleNum;

    @NonNull
    public final TextView tvSession;

    @NonNull
    public final TextView tvShopName;

    /**
     * Only bind calls this, once all lookups succeed. The arguments must stay in this order: many
     * share the TextView or RelativeLayout type, so a swap would still compile but wire the wrong
     * view.
     */
    private ActivityStoreManagementBinding(@NonNull FrameLayout rootView,
            @NonNull RemoteDraweeView ivAvatar,
            @NonNull ImageView ivBond,
            @NonNull TextView llBondTip,
            @NonNull MaterialHeader refreshHeader,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RelativeLayout rlAddProduct,
            @NonNull RelativeLayout rlAllOrders,
            @NonNull RelativeLayout rlBeShipped,
            @NonNull RelativeLayout rlProductManage,
            @NonNull RelativeLayout rlShipped,
            @NonNull RecyclerView rvMonthlySummary,
            @NonNull View svContent,
            @NonNull TitlebarBinding titlebar,
            @NonNull TextView tvBeShippedNum,
            @NonNull TextView tvBond,
            @NonNull TextView tvBondTip,
            @NonNull TextView tvChangeSession,
            @NonNull TextView tvDealAmount,
            @NonNull TextView tvIndicatorDescription,
            @NonNull TextView tvProductNum,
            @NonNull TextView tvSaleNum,
            @NonNull TextView tvSession,
            @NonNull TextView tvShopName) {
        // Plain assignments; the binding adds no listeners or state of its own, so the views it
        // holds are exactly those the lookups returned.
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBond = ivBond;
        this.llBondTip = llBondTip;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rlAddProduct = rlAddProduct;
        this.rlAllOrders = rlAllOrders;
        this.rlBeShipped = rlBeShipped;
        this.rlProductManage = rlProductManage;
        this.rlShipped = rlShipped;
        this.rvMonthlySummary = rvMonthlySummary;
        this.svContent = svContent;
        this.titlebar = titlebar;
        this.tvBeShippedNum = tvBeShippedNum;
        this.tvBond = tvBond;
        this.tvBondTip = tvBondTip;
        this.tvChangeSession = tvChangeSession;
        this.tvDealAmount = tvDealAmount;
        this.tvIndicatorDescription = tvIndicatorDescription;
        this.tvProductNum = tvProductNum;
        this.tvSaleNum = tvSaleNum;
        this.tvSession = tvSession;
        this.tvShopName = tvShopName;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoreManagementBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoreManagementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the root take layout params from parent; with attachToParent
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_store_management, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStoreManagementBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Each failed lookup breaks here with id still set to the view it was seeking, skipping
        // the return below.
        missingId: {
            id = R.id.iv_avatar;
            RemoteDraweeView _ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (_ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_bond;
            ImageView _ivBond = ViewBindings.findChildViewById(rootView, id);
            if (_ivBond == null) {
                break missingId;
            }

            id = R.id.ll_bond_tip;
            TextView _llBondTip = ViewBindings.findChildViewById(rootView, id);
            if (_llBondTip == null) {
                break missingId;
            }

            id = R.id.refresh_header;
            // The refresh header and refresh layout are each found by id under the root, so bind
            // does not depend on how they are nested in the layout.
            MaterialHeader _refreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (_refreshHeader == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout _refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (_refreshLayout == null) {
                break missingId;
            }

            // The five RelativeLayout rows are looked up like any other view; bind attaches no
            // click handling to them.
            id = R.id.rl_add_product;
            RelativeLayout _rlAddProduct = ViewBindings.findChildViewById(rootView, id);
            if (_rlAddProduct == null) {
                break missingId;
            }

            id = R.id.rl_all_orders;
            RelativeLayout _rlAllOrders = ViewBindings.findChildViewById(rootView, id);
            if (_rlAllOrders == null) {
                break missingId;
            }

            id = R.id.rl_be_shipped;
            RelativeLayout _rlBeShipped = ViewBindings.findChildViewById(rootView, id);
            if (_rlBeShipped == null) {
                break missingId;
            }

            id = R.id.rl_product_manage;
            RelativeLayout _rlProductManage = ViewBindings.findChildViewById(rootView, id);
            if (_rlProductManage == null) {
                break missingId;
            }

            id = R.id.rl_shipped;
            RelativeLayout _rlShipped = ViewBindings.findChildViewById(rootView, id);
            if (_rlShipped == null) {
                break missingId;
            }

            id = R.id.rv_monthly_summary;
            RecyclerView _rvMonthlySummary = ViewBindings.findChildViewById(rootView, id);
            if (_rvMonthlySummary == null) {
                break missingId;
            }

            id = R.id.sv_content;
            View _svContent = ViewBindings.findChildViewById(rootView, id);
            if (_svContent == null) {
                break missingId;
            }

            id = R.id.titlebar;
            View _titlebar = ViewBindings.findChildViewById(rootView, id);
            if (_titlebar == null) {
                break missingId;
            }
            // Bound as soon as it is found, between the other lookups; if a later text view is
            // missing, this title bar binding is dropped along with the rest when the exception is
            // thrown.
            TitlebarBinding binding_titlebar = TitlebarBinding.bind(_titlebar);

            // These text views are all typed TextView, so the layout may use any TextView subclass
            // for them; a view of another class under one of these ids throws ClassCastException
            // at its assignment.
            id = R.id.tv_be_shipped_num;
            TextView _tvBeShippedNum = ViewBindings.findChildViewById(rootView, id);
            if (_tvBeShippedNum == null) {
                break missingId;
            }

            id = R.id.tv_bond;
            TextView _tvBond = ViewBindings.findChildViewById(rootView, id);
            if (_tvBond == null) {
                break missingId;
            }

            id = R.id.tv_bond_tip;
            TextView _tvBondTip = ViewBindings.findChildViewById(rootView, id);
            if (_tvBondTip == null) {
                break missingId;
            }

            id = R.id.tv_change_session;
            TextView _tvChangeSession = ViewBindings.findChildViewById(rootView, id);
            if (_tvChangeSession == null) {
                break missingId;
            }

            id = R.id.tv_deal_amount;
            TextView _tvDealAmount = ViewBindings.findChildViewById(rootView, id);
            if (_tvDealAmount == null) {
                break missingId;
            }

            id = R.id.tv_indicator_description;
            TextView _tvIndicatorDescription = ViewBindings.findChildViewById(rootView, id);
            if (_tvIndicatorDescription == null) {
                break missingId;
            }

            id = R.id.tv_product_num;
            TextView _tvProductNum = ViewBindings.findChildViewById(rootView, id);
            if (_tvProductNum == null) {
                break missingId;
            }

            id = R.id.tv_sale_num;
            TextView _tvSaleNum = ViewBindings.findChildViewById(rootView, id);
            if (_tvSaleNum == null) {
                break missingId;
            }

            id = R.id.tv_session;
            TextView _tvSession = ViewBindings.findChildViewById(rootView, id);
            if (_tvSession == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView _tvShopName = ViewBindings.findChildViewById(rootView, id);
            if (_tvShopName == null) {
                break missingId;
            }

            // Twenty-four arguments: the root cast to FrameLayout, which throws ClassCastException
            // if the layout's top view is another class, then the twenty-three children in
            // constructor order.
            return new ActivityStoreManagementBinding((FrameLayout) rootView, _ivAvatar, _ivBond, _llBondTip, _refreshHeader, _refreshLayout, _rlAddProduct, _rlAllOrders, _rlBeShipped, _rlProductManage, _rlShipped, _rvMonthlySummary, _svContent, binding_titlebar, _tvBeShippedNum, _tvBond, _tvBondTip, _tvChangeSession, _tvDealAmount, _tvIndicatorDescription, _tvProductNum, _tvSaleNum, _tvSession, _tvShopName);
        }
        // Turns the id into its full resource name, such as com.quaronia.live:id/tv_shop_name, so
        // the thrown message names the view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as NullPointerException, not as a null field, so a changed
        // layout fails when bind runs rather than when the view is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
