/*
 * A ViewFlipper rebuilds one LiveWishIconItemView per wish-gift task on each setData call and
 * cycles through them when there are two or more. The whole view is GONE when the user is logged
 * out, the data is closed, or the task list is null or empty.
 */
package com.quaronia.live.live.wish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewFlipper;

import com.quaronia.live.databinding.ViewLiveWishIconBinding;
import com.quaronia.live.live.data.LiveWishIconData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.UserManager;

public final class LiveWishIconView extends ViewFlipper {
    public ViewLiveWishIconBinding binding;

    /**
     * Both constructors inflate the binding, so the view works whether created from XML or from
     * code.
     */
    public LiveWishIconView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.inflateBinding(context);
    }

    public LiveWishIconView(@NotNull Context context) {
        super(context);
        this.inflateBinding(context);
    }

    public final void inflateBinding(Context context) {
        ViewLiveWishIconBinding inflated = ViewLiveWishIconBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflated;
    }

    public final void setData(@NotNull LiveWishIconData data) {
        // Flipping is stopped on every call, so the hidden paths also leave the flipper stopped.
        this.binding.rootFlipper.stopFlipping();
        if (!UserManager.isLoggedOut() && !data.closed) {
            Collection list = data.wishGiftTask;
            boolean isEmpty = list == null || list.isEmpty();

            if (!isEmpty) {
                // Old children are removed so that repeated calls replace the items instead of
                // adding to them.
                this.binding.rootFlipper.removeAllViews();
                this.setVisibility(View.VISIBLE);

                for (LiveGiftInfo wishGift : data.wishGiftTask) {
                    Context context = this.getContext();
                    LiveWishIconItemView itemView = new LiveWishIconItemView(context);
                    // This writes data.finished into each shared LiveGiftInfo before setData reads
                    // pinned from it.
                    wishGift.pinned = data.finished;
                    itemView.setData(wishGift);
                    this.binding.rootFlipper.addView(itemView);
                }

                // a single item has nothing to flip through
                if (data.wishGiftTask.size() < 2) {
                    this.binding.rootFlipper.stopFlipping();
                } else if (!this.binding.rootFlipper.isFlipping()) {
                    this.binding.rootFlipper.startFlipping();
                }
                return;
            }
        }

        // Reached when the user is logged out, the data is closed, or there are no tasks.
        this.setVisibility(View.GONE);
    }
}
