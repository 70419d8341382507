/*
 * Binds each row of an order management list: buyer, product, pay price, order time, status,
 * remarks, logistics and action buttons. convert does the whole bind, handing the buyer block to
 * bindUser and the product image and name to bindProduct, then fills the spec line itself. The
 * price typeface is loaded once into font and reused for later rows. Every optional view is set
 * visible or hidden on each bind, because recycled rows would otherwise keep the previous order's
 * state.
 */
package com.quaronia.live.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemOrderManageBinding;
import com.quaronia.live.shop.data.OrderManageItem;
import com.quaronia.live.shop.data.OrderProduct;
import com.quaronia.live.shop.data.UserInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.facebook.common.util.UriUtil;
import unnamed.TimeUtils;

public final class OrderManageListAdapter extends BaseQuickAdapter<OrderManageItem, BaseViewHolder> {
    @Nullable
    public Typeface font;

    /**
     * Letters outside A to Z and a to z are not pattern letters in SimpleDateFormat, so the
     * trailing text after the seconds is printed exactly as written.
     */
    @NotNull
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 下单", Locale.getDefault());

    public OrderManageListAdapter() {
        super(R.layout.item_order_manage);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull OrderManageItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        ItemOrderManageBinding binding = ItemOrderManageBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        bindUser(item.userInfo, binding);

        // A failed font load is only logged, and the price then stays in the view's current
        // typeface.
        try {
            if (font == null) {
                font = ResourcesCompat.getFont(holder.itemView.getContext(), R.font.dinproregular);
            }
            binding.payPriceText.setTypeface(font);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.payPriceText.setText(item.payPrice);

        // addTime is multiplied by 1000 before formatting, so 1700000000 becomes 1700000000000.
        binding.addTimeText.setText(TimeUtils.formatDate(item.addTime * 1000, dateFormat));
        binding.statusText.setText(item.orderStatusCn);

        // Only an orderStatus equal to the string "6" gets the primary colour. TextUtils.equals
        // also accepts a null status, which falls to the other colour.
        if (TextUtils.equals("6", item.orderStatus)) {
            binding.statusText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.colorPrimary));
        } else {
            binding.statusText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.color_0E0D20));
        }

        bindProduct(item.product, binding);
        // Without a spec, the line carries only the stock label and item.num; with a spec, the
        // spec comes first, followed by a semicolon.
        if (item.product == null || item.product.spec == null || item.product.spec.length() == 0) {
            binding.specText.setText("库存:" + item.num);
        } else {
            binding.specText.setText(item.product.spec + ";库存:" + item.num);
        }

        if (item.insideNote == null || item.insideNote.length() == 0) {
            View tvRemarksTxt = binding.tvRemarksTxt;
            Intrinsics.checkNotNullExpressionValue(tvRemarksTxt, "tvRemarksTxt");
            tvRemarksTxt.setVisibility(View.GONE);
        } else {
            View tvRemarksTxt = binding.tvRemarksTxt;
            Intrinsics.checkNotNullExpressionValue(tvRemarksTxt, "tvRemarksTxt");
            tvRemarksTxt.setVisibility(View.VISIBLE);
            binding.tvRemarksTxt.setText("备注：" + item.insideNote);
        }

        // The logistics row depends on a non-empty tracking number, and inside it the edit link
        // follows the express edit flag.
        if (item.express == null || item.express.trackingNumber == null || item.express.trackingNumber.length() == 0) {
            View rlLogistics = binding.rlLogistics;
            Intrinsics.checkNotNullExpressionValue(rlLogistics, "rlLogistics");
            rlLogistics.setVisibility(View.GONE);
        } else {
            View rlLogistics = binding.rlLogistics;
            Intrinsics.checkNotNullExpressionValue(rlLogistics, "rlLogistics");
            rlLogistics.setVisibility(View.VISIBLE);

            binding.logisticsNoText.setText("物流单号：" + item.express.trackingNumber);

            View tvEditLogisticsNo = binding.tvEditLogisticsNo;
            Intrinsics.checkNotNullExpressionValue(tvEditLogisticsNo, "tvEditLogisticsNo");
            tvEditLogisticsNo.setVisibility(item.express.edit ? View.VISIBLE : View.GONE);
        }

        // The freight text is checked separately from the tracking number, so it can be shown
        // while the logistics row is hidden.
        if (item.express == null || item.express.expressTxt == null || item.express.expressTxt.length() == 0) {
            View tvFreight = binding.tvFreight;
            Intrinsics.checkNotNullExpressionValue(tvFreight, "tvFreight");
            tvFreight.setVisibility(View.GONE);
        } else {
            View tvFreight = binding.tvFreight;
            Intrinsics.checkNotNullExpressionValue(tvFreight, "tvFreight");
            tvFreight.setVisibility(View.VISIBLE);

            binding.tvFreight.setText(item.express.expressTxt);
        }

        // The button bar is hidden for a null or empty list. Otherwise each button is shown only
        // if its token is in buttonList, so a list holding neither token leaves the bar visible
        // but empty.
        if (item.buttonList == null || item.buttonList.isEmpty()) {
            View llButtons = binding.llButtons;
            Intrinsics.checkNotNullExpressionValue(llButtons, "llButtons");
            llButtons.setVisibility(View.GONE);
        } else {
            View llButtons = binding.llButtons;
            Intrinsics.checkNotNullExpressionValue(llButtons, "llButtons");
            llButtons.setVisibility(View.VISIBLE);

            View tvSendGoods = binding.tvSendGoods;
            Intrinsics.checkNotNullExpressionValue(tvSendGoods, "tvSendGoods");
            tvSendGoods.setVisibility(item.buttonList.contains("send_goods") ? View.VISIBLE : View.GONE);

            View tvRemarks = binding.tvRemarks;
            Intrinsics.checkNotNullExpressionValue(tvRemarks, "tvRemarks");
            tvRemarks.setVisibility(item.buttonList.contains("note") ? View.VISIBLE : View.GONE);
        }

        binding.addressText.setText(item.addressTxt);
    }

    /**
     * Falls back to a bundled drawable's URI when there is no avatar, and writes an empty name
     * rather than skipping, so a recycled row never keeps a previous buyer.
     */
    public final void bindUser(UserInfo info, ItemOrderManageBinding binding) {
        if (info != null && info.avatar != null && info.avatar.length() != 0) {
            binding.avatarImage.setUri(info.avatar);
        } else {
            binding.avatarImage.setUri(UriUtil.getUriForResourceId(R.drawable.live_default_logo));
        }
        if (info == null || info.name == null || info.name.length() == 0) {
            binding.userNameText.setText("");
        } else {
            binding.userNameText.setText(info.name);
        }
    }

    /**
     * A missing image makes the product image INVISIBLE rather than GONE, so it keeps its space in
     * the layout; an absent name is cleared to empty text.
     */
    public final void bindProduct(OrderProduct item, ItemOrderManageBinding binding) {
        if (item == null || item.image == null || item.image.length() == 0) {
            View imgProduct = binding.imgProduct;
            Intrinsics.checkNotNullExpressionValue(imgProduct, "imgProduct");
            imgProduct.setVisibility(View.INVISIBLE);
        } else {
            View imgProduct = binding.imgProduct;
            Intrinsics.checkNotNullExpressionValue(imgProduct, "imgProduct");
            imgProduct.setVisibility(View.VISIBLE);

            binding.imgProduct.setUri(item.image);
        }

        if (item == null || item.name == null || item.name.length() == 0) {
            binding.productNameText.setText("");
        } else {
            binding.productNameText.setText(item.name);
        }
    }
}
