/*
 * Shows a live entry's avatar and name with two ring animations around the avatar. setData fills
 * the avatar and name from the Live, then schedules the rings to start or reset 100 ms later
 * depending on shouldStartRings. The rings are also reset once right after construction and again
 * on detach from the window.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.databinding.ItemFeedLiveBinding;
import com.quaronia.live.live.data.Live;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import unnamed.FeedLiveItem;

public final class FeedLiveItemView extends RelativeLayout {
   @NotNull
   public ItemFeedLiveBinding binding;
   /**
    * Last item passed to setData.
    */
   @Nullable
   public FeedLiveItem data;

   public FeedLiveItemView(@NotNull Context context) {
      this(context, null);
   }

   public static final void startRings(FeedLiveItemView view) {
      view.binding.spreadRing.start();
      view.binding.alphaRing.start();
   }

   public final void scheduleRings(FeedLiveItem item) {
      if (item.shouldStartRings) {
         // Both branches run after 100 ms on the view's message queue, so a start and a reset
         // posted close together run in the order they were posted.
         this.postDelayed(() -> startRings(this), 100L);
      } else {
         this.postDelayed(() -> stopRingsAfterDelay(this), 100L);
      }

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

   public final void setData(@NotNull FeedLiveItem data) {
      this.data = data;
      Live live = data.getLive();
      // With no Live, the avatar and name keep their previous values, but the rings are still
      // scheduled.
      if (live != null) {
         RemoteDraweeView avatarView = this.binding.avatarView;
         User user = live.user;
         String avatar = null;
         if (user != null) {
            avatar = user.avatar;
         }

         // A missing user passes null to setUri here and to setText below.
         avatarView.setUri(avatar);
         TextView liveText = this.binding.liveText;
         user = live.user;
         String name = null;
         if (user != null) {
            name = user.name;
         }

         liveText.setText(name);
      }

      this.scheduleRings(data);
   }

   public FeedLiveItemView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedLiveItemView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      ItemFeedLiveBinding inflated = ItemFeedLiveBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      // Both rings get the same 7dp margin.
      inflated.spreadRing.setRingMargin(DensityUtils.dp(7));
      this.binding.alphaRing.setRingMargin(DensityUtils.dp(7));
      ItemFeedLiveBinding currentBinding = this.binding;
      currentBinding.alphaRing.setScaleView(currentBinding.avatarView);
      // The posted reset runs after the current message, leaving both rings reset before any data
      // arrives.
      this.post(() -> stopRingsOnLayout(this));
   }

   public static final void stopRingsOnLayout(FeedLiveItemView view) {
      view.stopRings();
   }

   public static final void stopRingsAfterDelay(FeedLiveItemView view) {
      view.stopRings();
   }
}
