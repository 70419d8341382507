/*
 * A start-live entry with the same two-ring animation as the live item, but scaled around the
 * start icon instead of an avatar. setData only schedules the rings: after 100 ms they start when
 * shouldStartRings is set and reset otherwise. They are also reset once after construction and
 * again on detach.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.live.databinding.ItemFeedLiveStartBinding;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.FeedLiveItem;

public final class FeedLiveStartItemView extends RelativeLayout {
   @NotNull
   public ItemFeedLiveStartBinding binding;

   public FeedLiveStartItemView(@NotNull Context context) {
      this(context, null);
   }

   public final void stopRings() {
      this.binding.spreadRing.reset();
      this.binding.alphaRing.reset();
   }

   @Override
   public void onDetachedFromWindow() {
      this.stopRings();
      super.onDetachedFromWindow();
   }

   public final void setData(@NotNull FeedLiveItem item) {
      // No other field of the item is read here.
      if (item.shouldStartRings) {
         this.postDelayed(() -> {
            this.binding.spreadRing.start();
            this.binding.alphaRing.start();
         }, 100L);
      } else {
         this.postDelayed(() -> stopRings(), 100L);
      }

   }

   public FeedLiveStartItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedLiveStartItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      ItemFeedLiveStartBinding inflated = ItemFeedLiveStartBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      inflated.spreadRing.setRingMargin(DensityUtils.dp(7));
      this.binding.alphaRing.setRingMargin(DensityUtils.dp(7));
      ItemFeedLiveStartBinding currentBinding = this.binding;
      currentBinding.alphaRing.setScaleView(currentBinding.startIcon);
      // The reset is posted so it runs after construction has finished.
      this.post(() -> stopRingsOnLayout(this));
   }

   public static final void stopRingsOnLayout(FeedLiveStartItemView view) {
      view.stopRings();
   }
}
