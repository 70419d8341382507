/*
 * Binds one shop item to a list row. initView inflates the row layout and caches six child views,
 * and updateViews fills them from the ShopItemData held in the base item's data. A tap on the row
 * posts an OpenShopItemEvent carrying that item on the default EventBus. Each constructor runs
 * initView, so the cached fields are set before updateViews can use them.
 */
package com.quaronia.live.live.view.shop;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.event.OpenShopItemEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.LiveMixHelper;
import unnamed.OnViewClickListener;

public class ShopListItemView extends BaseItemView {
    public RemoteDraweeView iconView;
    public AppCompatTextView countText;
    public AppCompatTextView nameText;
    public AppCompatTextView tagText;
    public AppCompatTextView priceText;
    public AppCompatTextView badgeText;

    public ShopListItemView(Context context) {
        super(context);
        initView(context);
    }

    public ShopListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShopListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View root = inflate(context, R.layout.view_shop_list_item, this);
        iconView = root.findViewById(R.id.icon);
        countText = root.findViewById(R.id.count);
        nameText = root.findViewById(R.id.name);
        tagText = root.findViewById(R.id.tag);
        priceText = root.findViewById(R.id.price);
        badgeText = root.findViewById(R.id.badge);
    }

    @Override
    public void updateViews() {
        // The instanceof test also fails for null, so a row with no data, or with another data
        // type, keeps whatever it showed before.
        if (!(this.data.getData() instanceof ShopItemData)) {
            return;
        }
        final ShopItemData shopItem = (ShopItemData) this.data.getData();

        iconView.setUri(Uri.parse(shopItem.getImageUrl()));
        // The sort order is shown as a plain number, e.g. 3 becomes "3".
        countText.setText(String.valueOf(shopItem.getSortOrder()));
        nameText.setText(shopItem.getName());

        badgeText.setVisibility(VISIBLE);

        // Each bind replaces the previous listener with one that captures this call's shopItem, so
        // a tap opens the item bound last.
        this.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                EventBus.getDefault().post(new OpenShopItemEvent(shopItem));
            }
        });

        // The text is cleared as well as hidden, so a bind without a coupon title keeps no title
        // from an earlier bind. An empty title counts the same as no coupon.
        if (shopItem.getCoupon() != null && !TextUtils.isEmpty(shopItem.getCoupon().getTitle())) {
            tagText.setVisibility(VISIBLE);
            tagText.setText(shopItem.getCoupon().getTitle());
        } else {
            tagText.setText(null);
            tagText.setVisibility(GONE);
        }

        // getFont returns null when the font cannot be loaded, and the price then keeps its
        // current typeface.
        Typeface typeface = getTypeface();
        if (typeface != null) {
            priceText.setTypeface(typeface);
        }
        // LiveMixHelper builds the price text and its spans from both the original price and the
        // current price.
        SpannableString priceString = LiveMixHelper.createPriceSpannable(shopItem.getOriginalPrice(), shopItem.getPrice());
        priceText.setText(priceString);
    }

    private Typeface getTypeface() {
        return ResourcesCompat.getFont(getContext(), R.font.sourcehan_sc_bold);
    }
}
