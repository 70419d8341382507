/*
 * Displays one wish slot. updateViews first resets it to the empty state and, when the slot's
 * GiftItem has a giftInfo, switches to a filled state with the picture, name, price and progress.
 * Taps go to an optional OnItemClickListener: iconThree calls onGiftViewClick, statusText calls
 * onDataActionClick with the current item, and the whole view calls onEmptyItemClick only for a
 * visible slot without a gift. setData must be called before any tap or update, because wishData
 * is dereferenced without a null check.
 */
package com.quaronia.live.live.wish;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.databinding.ItemLiveWishBinding;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.GiftItem;

public final class LiveWishItemView extends RelativeLayout {
    @NotNull
    public ItemLiveWishBinding binding;
    /**
     * Stays null until setData runs, and it is read directly by updateViews and the click
     * handlers.
     */
    public GiftItem wishData;
    @Nullable
    public OnItemClickListener clickListener;

    public LiveWishItemView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ItemLiveWishBinding inflated = ItemLiveWishBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final void setData(@NotNull GiftItem data) {
        this.wishData = data;
        this.updateViews();
    }

    public final void updateViews() {
        // Each update starts from the empty-slot state, so a view reused for a different item does
        // not keep the old item's visibility.
        this.binding.iconFour.setVisibility(View.GONE);
        this.binding.primaryGroup.setVisibility(View.VISIBLE);
        this.binding.secondaryGroup.setVisibility(View.INVISIBLE);
        ImageView iconThreeView = this.binding.iconThree;
        GiftItem giftItemData = this.wishData;

        // iconThree appears only for a visible slot that holds a gift.
        iconThreeView.setVisibility(giftItemData.visible && giftItemData.giftInfo != null ? View.VISIBLE : View.GONE);
        // Each listener reads clickListener and wishData when the tap happens, so a listener set
        // after setData still receives the calls.
        this.binding.iconThree.setOnClickListener(v -> {
            if (this.clickListener != null) {
                this.clickListener.onGiftViewClick();
            }
        });
        this.binding.statusText.setOnClickListener(v -> {
            if (this.clickListener != null) {
                GiftItem itemData = this.wishData;
                this.clickListener.onDataActionClick(itemData);
            }
        });
        this.setOnClickListener(v -> {
            GiftItem itemData = this.wishData;
            if (itemData.visible && itemData.giftInfo == null) {
                if (clickListener != null) {
                    clickListener.onEmptyItemClick();
                }
            }
        });
        this.binding.statusText.setVisibility(View.GONE);
        GiftItem item = this.wishData;

        LiveGiftInfo giftInfo = item.giftInfo;
        if (giftInfo != null) {
            LiveGiftInfo data = giftInfo;
            binding.primaryGroup.setVisibility(View.GONE);
            binding.secondaryGroup.setVisibility(View.VISIBLE);
            String picUrl = data.picUrl;
            if (picUrl != null) {
                this.binding.picture.setUri(Uri.parse(picUrl));
            }

            // The gift name goes into priceText and the price into subtitleText.
            this.binding.priceText.setText(data.name);
            this.binding.subtitleText.setText(String.valueOf(data.price));
            this.binding.countText.setText(String.valueOf(data.completedQuantity));
            this.binding.actionText.setText("/" + data.taskQuantity);
            this.binding.progress.setMax(data.taskQuantity);
            this.binding.progress.setProgress(data.completedQuantity);
            // iconFour shows once completed reaches the task count; for example, 10/10 shows it
            // and 9/10 hides it.
            this.binding.iconFour.setVisibility(data.completedQuantity >= data.taskQuantity ? View.VISIBLE : View.GONE);
            // statusText stays hidden while the item is animating and is shown otherwise.
            this.binding.statusText.setVisibility(wishData.animating ? View.GONE : View.VISIBLE);
        }

    }

    public final void setOnItemClickListener(@NotNull OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * All three callbacks have empty default bodies, so an implementation overrides only the ones
     * it handles.
     */
    public interface OnItemClickListener {
        /** Listeners that keep no action for a tap on the gift leave this out. */
        default void onGiftViewClick() {
        }

        /** Listeners that keep no action for a filled slot leave this out. */
        default void onDataActionClick(@NotNull GiftItem data) {
        }

        /** Listeners that offer no pick for an empty slot leave this out. */
        default void onEmptyItemClick() {
        }
    }

    /**
     * An abstract base with empty overrides of all three callbacks, so subclasses override only
     * the ones they use.
     */
    public abstract static class SimpleOnItemClickListener implements LiveWishItemView.OnItemClickListener {
        @Override
        public void onGiftViewClick() {
        }

        @Override
        public void onDataActionClick(@NotNull GiftItem data) {
        }

        @Override
        public void onEmptyItemClick() {
        }
    }
}
