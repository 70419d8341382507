/*
 * Gives typed access to seventeen child views of the item_order_manage layout: text views, two
 * RemoteDraweeView images, a LinearLayout and a RelativeLayout, all under a FrameLayout root.
 * inflate builds the tree from the layout and hands its root to bind. bind finds each child by id
 * in alphabetical order of the id names and passes them together to the private constructor. No
 * binding is returned unless all seventeen are present; otherwise a NullPointerException names the
 * first absent one. Callers then read and update the views through the public fields without
 * repeating the id lookups.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

/**
 * Holds only final view references set by the constructor; the class keeps no other state and does
 * not observe the views.
 */
public final class ItemOrderManageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView addTimeText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final RemoteDraweeView avatarImage;

    @NonNull
    public final RemoteDraweeView imgProduct;

    /**
     * Typed LinearLayout, so the view at ll_buttons must be a LinearLayout or a subclass for bind
     * to succeed.
     */
    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final TextView logisticsNoText;

    @NonNull
    public final TextView payPriceText;

    @NonNull
    public final TextView productNameText;

    /**
     * Typed RelativeLayout; as with llButtons, a different class at rl_logistics makes bind fail
     * with a ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final RelativeLayout rlLogistics;

    @NonNull
    public final TextView specText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView tvEditLogisticsNo;

    @NonNull
    public final TextView tvFreight;

    /**
     * tvRemarks and tvRemarksTxt come from two distinct ids, tv_remarks and tv_remarks_txt, and
     * are looked up separately.
     */
    @NonNull
    public final TextView tvRemarks;

    @NonNull
    public final TextView tvRemarksTxt;

    @NonNull
    public final TextView tvSendGoods;

    @NonNull
    public final TextView userNameText;

    /**
     * Argument order matches the field order and the order of the lookups in bind. Reordering one
     * without the others would silently swap views between fields of the same type.
     */
    private ItemOrderManageBinding(@NonNull FrameLayout rootView,
            @NonNull TextView addTimeText,
            @NonNull TextView addressText,
            @NonNull RemoteDraweeView avatarImage,
            @NonNull RemoteDraweeView imgProduct,
            @NonNull LinearLayout llButtons,
            @NonNull TextView logisticsNoText,
            @NonNull TextView payPriceText,
            @NonNull TextView productNameText,
            @NonNull RelativeLayout rlLogistics,
            @NonNull TextView specText,
            @NonNull TextView statusText,
            @NonNull TextView tvEditLogisticsNo,
            @NonNull TextView tvFreight,
            @NonNull TextView tvRemarks,
            @NonNull TextView tvRemarksTxt,
            @NonNull TextView tvSendGoods,
            @NonNull TextView userNameText) {
        this.rootView = rootView;
        this.addTimeText = addTimeText;
        this.addressText = addressText;
        this.avatarImage = avatarImage;
        this.imgProduct = imgProduct;
        this.llButtons = llButtons;
        this.logisticsNoText = logisticsNoText;
        this.payPriceText = payPriceText;
        this.productNameText = productNameText;
        this.rlLogistics = rlLogistics;
        this.specText = specText;
        this.statusText = statusText;
        this.tvEditLogisticsNo = tvEditLogisticsNo;
        this.tvFreight = tvFreight;
        this.tvRemarks = tvRemarks;
        this.tvRemarksTxt = tvRemarksTxt;
        this.tvSendGoods = tvSendGoods;
        this.userNameText = userNameText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no LayoutParams from the inflater and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the layout root itself; a
        // non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_order_manage, parent, false);
        // Attaching is a separate step, and it needs a non-null parent whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderManageBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            // Lookups go in alphabetical order of id name, so when several views are missing only
            // the earliest in this order is reported.
            id = R.id.add_time_text;
            // Searches below rootView; if two descendants share an id, the one bound is the first
            // that findViewById reaches.
            TextView _addTimeText = ViewBindings.findChildViewById(rootView, id);
            if (_addTimeText == null) {
                break missingId;
            }

            id = R.id.address_text;
            TextView _addressText = ViewBindings.findChildViewById(rootView, id);
            if (_addressText == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            RemoteDraweeView _avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (_avatarImage == null) {
                break missingId;
            }

            id = R.id.img_product;
            RemoteDraweeView _imgProduct = ViewBindings.findChildViewById(rootView, id);
            if (_imgProduct == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            // The result is cast to LinearLayout at this assignment, so a view of the wrong class
            // throws here instead of breaking to the missing-view path.
            LinearLayout _llButtons = ViewBindings.findChildViewById(rootView, id);
            if (_llButtons == null) {
                break missingId;
            }

            id = R.id.logistics_no_text;
            TextView _logisticsNoText = ViewBindings.findChildViewById(rootView, id);
            if (_logisticsNoText == null) {
                break missingId;
            }

            id = R.id.pay_price_text;
            TextView _payPriceText = ViewBindings.findChildViewById(rootView, id);
            if (_payPriceText == null) {
                break missingId;
            }

            id = R.id.product_name_text;
            TextView _productNameText = ViewBindings.findChildViewById(rootView, id);
            if (_productNameText == null) {
                break missingId;
            }

            id = R.id.rl_logistics;
            RelativeLayout _rlLogistics = ViewBindings.findChildViewById(rootView, id);
            if (_rlLogistics == null) {
                break missingId;
            }

            id = R.id.spec_text;
            TextView _specText = ViewBindings.findChildViewById(rootView, id);
            if (_specText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView _statusText = ViewBindings.findChildViewById(rootView, id);
            if (_statusText == null) {
                break missingId;
            }

            id = R.id.tv_edit_logistics_no;
            TextView _tvEditLogisticsNo = ViewBindings.findChildViewById(rootView, id);
            if (_tvEditLogisticsNo == null) {
                break missingId;
            }

            id = R.id.tv_freight;
            TextView _tvFreight = ViewBindings.findChildViewById(rootView, id);
            if (_tvFreight == null) {
                break missingId;
            }

            id = R.id.tv_remarks;
            TextView _tvRemarks = ViewBindings.findChildViewById(rootView, id);
            if (_tvRemarks == null) {
                break missingId;
            }

            id = R.id.tv_remarks_txt;
            TextView _tvRemarksTxt = ViewBindings.findChildViewById(rootView, id);
            if (_tvRemarksTxt == null) {
                break missingId;
            }

            id = R.id.tv_send_goods;
            TextView _tvSendGoods = ViewBindings.findChildViewById(rootView, id);
            if (_tvSendGoods == null) {
                break missingId;
            }

            id = R.id.user_name_text;
            TextView _userNameText = ViewBindings.findChildViewById(rootView, id);
            if (_userNameText == null) {
                break missingId;
            }

            // All seventeen lookups passed; the FrameLayout cast requires the layout's root to be
            // that class.
            return new ItemOrderManageBinding((FrameLayout) rootView, _addTimeText, _addressText, _avatarImage, _imgProduct, _llButtons, _logisticsNoText, _payPriceText, _productNameText, _rlLogistics, _specText, _statusText, _tvEditLogisticsNo, _tvFreight, _tvRemarks, _tvRemarksTxt, _tvSendGoods, _userNameText);
        }
        // Only a break reaches here, with id left at the failed lookup: if add_time_text through
        // tv_send_goods are all found but user_name_text is not, the message names user_name_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
