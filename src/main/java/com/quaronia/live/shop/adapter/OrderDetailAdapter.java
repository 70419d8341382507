/*
 * Lays out one order's detail page as a list of four row kinds: shipping status (type 0), buyer
 * and product info (type 1), price breakdown (type 2) and footer name/value lines (type 3).
 * convert dispatches on each entity's item type; the first three read the shared order detail
 * object, while the footer reads its own foot item. A price typeface is loaded lazily by getFont
 * and cached in font, and dateFormat renders the ship time.
 */
package com.quaronia.live.shop.adapter;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.R;
import com.quaronia.live.databinding.ItemOrderExpressBinding;
import com.quaronia.live.databinding.ItemOrderFootBinding;
import com.quaronia.live.databinding.ItemOrderInfoBinding;
import com.quaronia.live.databinding.ItemOrderPricesBinding;
import com.quaronia.live.shop.data.OrderDetail;
import com.quaronia.live.shop.data.OrderDetailEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TimeUtils;

public final class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailEntity, BaseViewHolder> {
    @Nullable
    public Typeface font;

    /**
     * Formats in the device's default locale, and this one instance is reused for every bound row.
     */
    @NotNull
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * The numbers registered here pair with the cases in convert, so an entity's item type picks
     * both its layout and its bind method.
     */
    public OrderDetailAdapter() {
        super();

        addItemType(0, R.layout.item_order_express);
        addItemType(1, R.layout.item_order_info);
        addItemType(2, R.layout.item_order_prices);
        addItemType(3, R.layout.item_order_foot);
    }

    /**
     * Returns without touching the row when the order is missing, so the recycled view keeps
     * whatever it showed before.
     */
    public final void bindExpress(BaseViewHolder holder, OrderDetail item) {
        if (item == null) {
            return;
        }
        ItemOrderExpressBinding binding = ItemOrderExpressBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.statusText.setText(item.orderStatusCn);
        // The countdown and the logistics block are each shown only when their text is non-empty.
        // Both branches set visibility explicitly because recycled rows keep the state of the last
        // order they showed.
        if (item.express == null || item.express.countdownTxt == null || item.express.countdownTxt.length() == 0) {
            View tvCountDown = binding.tvCountDown;
            Intrinsics.checkNotNullExpressionValue(tvCountDown, "tvCountDown");
            tvCountDown.setVisibility(View.GONE);
        } else {
            View tvCountDown = binding.tvCountDown;
            Intrinsics.checkNotNullExpressionValue(tvCountDown, "tvCountDown");
            tvCountDown.setVisibility(View.VISIBLE);
            binding.tvCountDown.setText(item.express.countdownTxt);
        }
        binding.addressText.setText(item.addressTxt);

        if (item.express == null || item.express.expressCompany == null || item.express.expressCompany.length() == 0) {
            View llLogistics = binding.llLogistics;
            Intrinsics.checkNotNullExpressionValue(llLogistics, "llLogistics");
            llLogistics.setVisibility(View.GONE);
        } else {
            View llLogistics = binding.llLogistics;
            Intrinsics.checkNotNullExpressionValue(llLogistics, "llLogistics");
            llLogistics.setVisibility(View.VISIBLE);

            binding.companyText.setText(item.express.expressCompany);
            binding.trackingText.setText(item.express.trackingNumber);
            // sendTime is multiplied by 1000 before formatting, so a value of 1700000000 is passed
            // on as 1700000000000.
            binding.sendTimeText.setText(TimeUtils.formatDate(item.express.sendTime * 1000, dateFormat));
        }
    }

    /**
     * Fills the buyer, product and price row. Each nested object is optional, and its views are
     * left untouched when it is null; the product line joins the spec and item.num after a fixed
     * label.
     */
    @SuppressLint("SetTextI18n")
    public final void bindInfo(BaseViewHolder holder, OrderDetail item) {
        if (item == null) {
            return;
        }
        ItemOrderInfoBinding binding = ItemOrderInfoBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");
        if (item.userInfo != null) {
            binding.avatarImage.setUri(item.userInfo.avatar);
            binding.nameText.setText(item.userInfo.name);
        }
        if (item.product != null) {
            binding.productImage.setUri(item.product.image);
            binding.productNameText.setText(item.product.name);
            binding.specText.setText(item.product.spec + "; 库存:" + item.num);
        }
        if (item.express != null) {
            binding.companyText.setText(item.express.expressTxt);
        }
        // Uses the same cached typeface that bindPrices applies to the pay price.
        binding.priceText.setTypeface(getFont());
        binding.priceText.setText(item.orderPrice);

        View tvChat = binding.tvChat;
        Intrinsics.checkNotNullExpressionValue(tvChat, "tvChat");
        // The chat entry appears only when position is non-empty.
        tvChat.setVisibility(item.position == null || item.position.length() == 0 ?  View.GONE : View.VISIBLE);

        View tvNote = binding.tvNote;
        Intrinsics.checkNotNullExpressionValue(tvNote, "tvNote");
        tvNote.setVisibility(item.insideNote == null || item.insideNote.length() == 0 ? View.GONE : View.VISIBLE);
        // The note text is set even while the view is hidden, so an empty note is never displayed.
        binding.tvNote.setText("备注：" + item.insideNote);
    }

    /**
     * For a non-null order, the order total and the pay price are set on every bind, while the
     * shipping fee row collapses when transportPrice is null or empty.
     */
    public final void bindPrices(BaseViewHolder holder, OrderDetail item) {
        if (item == null) {
            return;
        }
        ItemOrderPricesBinding binding = ItemOrderPricesBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.orderPriceText.setText(item.orderPrice);

        View rlTransportPrice = binding.rlTransportPrice;
        Intrinsics.checkNotNullExpressionValue(rlTransportPrice, "rlTransportPrice");
        rlTransportPrice.setVisibility(item.transportPrice == null || item.transportPrice.length() == 0 ? View.GONE : View.VISIBLE);
        binding.transportPriceText.setText(item.transportPrice);

        binding.payPriceText.setTypeface(getFont());
        binding.payPriceText.setText(item.payPrice);
    }

    /**
     * Footer lines come from the entity's own foot item rather than from the order, and the copy
     * action is shown only when the copy flag is true.
     */
    public final void bindFoot(BaseViewHolder holder, OrderDetail.FootItem item) {
        if (item == null) {
            return;
        }
        ItemOrderFootBinding binding = ItemOrderFootBinding.bind(holder.itemView);
        Intrinsics.checkNotNullExpressionValue(binding, "bind(...)");

        binding.nameText.setText(item.name);
        binding.valueText.setText(item.value);
        View tvFootCopy = binding.tvFootCopy;
        Intrinsics.checkNotNullExpressionValue(tvFootCopy, "tvFootCopy");
        tvFootCopy.setVisibility(item.copy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder,@NotNull OrderDetailEntity item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Item types outside 0 to 3 fall through without binding anything.
        switch (item.getItemType()) {
            case 0:
                bindExpress(holder, item.getOrderDetail());
                break;
            case 1:
                bindInfo(holder, item.getOrderDetail());
                break;
            case 2:
                bindPrices(holder, item.getOrderDetail());
                break;
            case 3:
                bindFoot(holder, item.getFootItem());
                break;
        }
    }

    /**
     * Loads the typeface from the adapter's context on the first call and caches it. If loading
     * throws, the exception is logged, null is returned, and the next call retries.
     */
    public final Typeface getFont() {
        try {
            if (font == null) {
                font = ResourcesCompat.getFont(getContext(), R.font.dinproregular);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return font;
    }
}
