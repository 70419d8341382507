/*
 * Binds one coupon entry in a list. When the item's payload is a CouponItemData, the coupon status
 * picks either the greyed or the active background, divider and text colours, and four text views
 * are filled. The price line is the discount amount followed by a localized suffix. highlightText
 * enlarges the amount and, when the custom font loads, sets it in that font. initViews, which
 * every constructor calls, finds the views once, so updateViews can run on any later bind.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.CouponItemData;

import io.reactivex.annotations.NonNull;

import unnamed.CustomTypefaceSpan;

public class LiveShopCouponItemView extends BaseItemView {
    public LinearLayout container;
    public AppCompatTextView nameText;
    public AppCompatTextView priceText;
    public AppCompatTextView limitText;
    public AppCompatTextView tagText;
    public View divider;

    public LiveShopCouponItemView(Context context) {
        super(context);
        initViews(context);
    }

    public LiveShopCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LiveShopCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void updateViews() {
        // Other payload types leave the views as they were last bound.
        if (!(data.getData() instanceof CouponItemData)) {
            return;
        }
        CouponItemData couponItemData = (CouponItemData) data.getData();
        // Status 1 selects the greyed style; every other status selects the active style with
        // white text.
        if (couponItemData.getStatus() == 1) {
            container.setBackgroundResource(R.drawable.live_shop_coupon_unuseful);

            priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_livedetail_btn_stroke_check));
            nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.icon_grey));
            limitText.setTextColor(ContextCompat.getColor(getContext(), R.color.icon_grey));
            tagText.setTextColor(ContextCompat.getColor(getContext(), R.color.icon_red_arrow));

            divider.setBackgroundResource(R.drawable.live_shop_coupon_unuseful_divider_bg);
        } else {
            container.setBackgroundResource(R.drawable.live_shop_coupon_useful);

            priceText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            nameText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            limitText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tagText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            divider.setBackgroundResource(R.drawable.live_shop_coupon_useful_divider_bg);
        }
        String allPriceText = couponItemData.getAmountDiscountYuan();
        CharSequence suffixText = getContext().getText(R.string.yuan_coupon);
        // The amount comes first, so highlightText finds it at index 0: an amount of "20" gets
        // spans over indices 0 to 2, and the suffix keeps the view's own size.
        String fullText = String.format("%s%s", allPriceText, suffixText);
        SpannableString ss = highlightText(fullText, couponItemData.getAmountDiscountYuan());
        priceText.setText(ss);
        nameText.setText(couponItemData.getRule());
        limitText.setText(couponItemData.getTitle());
        tagText.setText(couponItemData.getUseDate());
    }

    public final SpannableString highlightText(@NonNull String fullText, @NonNull String highlight) {
        SpannableString ss = new SpannableString(fullText);
        try {
            // indexOf returns the first match. If highlight is absent it returns -1 and setSpan
            // throws; the catch absorbs this and the text is returned without spans.
            int startIndex = fullText.indexOf(highlight);
            int endIndex = startIndex + highlight.length();

            // 获取自定义字体
            Typeface customTypeface = ResourcesCompat.getFont(getContext(), R.font.zoroe);

            // 字体存在时应用到高亮部分
            if (customTypeface != null) {
                CustomTypefaceSpan typefaceSpan = new CustomTypefaceSpan(customTypeface);
                // INCLUSIVE_EXCLUSIVE lets text inserted at the start take the span, but not text
                // appended after the amount.
                ss.setSpan(typefaceSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // 增大字体
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(33, true);
            ss.setSpan(sizeSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ss;
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.item_live_shop_coupon, this);
        container = view.findViewById(R.id.ll_shop_coupon);
        nameText = view.findViewById(R.id.tv_shop_coupon_name);
        priceText = view.findViewById(R.id.tv_shop_coupon_price);
        limitText = view.findViewById(R.id.tv_shop_coupon_limit);
        tagText = view.findViewById(R.id.tv_shop_coupon_tag);
        divider = view.findViewById(R.id.view_coupon_divider);
    }
}
