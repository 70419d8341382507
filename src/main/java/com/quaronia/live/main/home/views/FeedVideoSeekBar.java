/*
 * Seek bar with three visual styles that differ in bottom margin, track height, progress drawable
 * and thumb. The drawables are loaded once in the constructor, and the apply*Style methods switch
 * between them. Any listener a caller sets is stored, while the bar keeps its own SeekBarListener
 * installed; that listener applies the pressed style when a drag starts and the small style when
 * it ends, and forwards every event to the stored listener.
 */
package com.quaronia.live.main.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;

@SuppressLint({"ClickableViewAccessibility"})
public final class FeedVideoSeekBar extends AppCompatSeekBar {
   @Nullable
   public Drawable progressDrawableSmall;
   @Nullable
   public Drawable progressDrawableLarge;
   @Nullable
   public Drawable thumbSmall;
   @Nullable
   public Drawable thumbNormal;
   @Nullable
   public Drawable thumbPressed;
   // Created in the constructor and installed each time setOnSeekBarChangeListener is called; it
   // reads userSeekBarListener through getUserSeekBarListener.
   @NotNull
   public final SeekBarListener trackingListener;
   // Listener supplied by callers; while it is null, events are not forwarded.
   @Nullable
   public OnSeekBarChangeListener userSeekBarListener;

   public FeedVideoSeekBar(@NotNull Context context) {
      this(context, null);
   }

   public final void applyPressedStyle() {
      ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
      // Only margin-aware layout params get the 44dp bottom margin; other params are reapplied
      // unchanged.
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = DensityUtils.dp(44);
      }

      // Reassigning the params requests a new layout so the margin change takes effect.
      this.setLayoutParams(layoutParams);
      // ProgressBar's setMinHeight and setMaxHeight exist only from API 29, so older devices keep
      // their current track height.
      if (Build.VERSION.SDK_INT >= 29) {
         this.setMaxHeight(DensityUtils.dp(4));
         this.setMinHeight(DensityUtils.dp(4));
      }

      // The pressed and normal styles share the large track and differ only in the thumb.
      this.setProgressDrawable(this.progressDrawableLarge);
      this.setThumb(this.thumbPressed);
   }

   public final void applyNormalStyle() {
      ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = DensityUtils.dp(44);
      }

      this.setLayoutParams(layoutParams);
      if (Build.VERSION.SDK_INT >= 29) {
         this.setMaxHeight(DensityUtils.dp(4));
         this.setMinHeight(DensityUtils.dp(4));
      }

      this.setProgressDrawable(this.progressDrawableLarge);
      this.setThumb(this.thumbNormal);
   }

   // 2dp track, 43dp margin and the small drawables; the style applied when a drag ends.
   public final void applySmallStyle() {
      ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         ((ViewGroup.MarginLayoutParams)layoutParams).bottomMargin = DensityUtils.dp(43);
      }

      this.setLayoutParams(layoutParams);
      if (Build.VERSION.SDK_INT >= 29) {
         this.setMaxHeight(DensityUtils.dp(2));
         this.setMinHeight(DensityUtils.dp(2));
      }

      this.setProgressDrawable(this.progressDrawableSmall);
      this.setThumb(this.thumbSmall);
   }

   // The bar always listens itself and forwards the events to the given listener
   @Override
   public void setOnSeekBarChangeListener(@Nullable OnSeekBarChangeListener listener) {
      super.setOnSeekBarChangeListener(this.trackingListener);
      // The constructor only creates the tracking listener, so style switching starts only after
      // this method has been called once, even with null.
      this.userSeekBarListener = listener;
   }

   public FeedVideoSeekBar(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedVideoSeekBar(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.trackingListener = new SeekBarListener(this);
      // Each drawable is loaded once here and reused on every style switch.
      this.progressDrawableLarge = ContextCompat.getDrawable(context, 2131232050);
      this.progressDrawableSmall = ContextCompat.getDrawable(context, 2131232051);
      this.thumbSmall = ContextCompat.getDrawable(context, 2131232151);
      this.thumbNormal = ContextCompat.getDrawable(context, 2131232150);
      this.thumbPressed = ContextCompat.getDrawable(context, 2131232149);
   }

   // Lets SeekBarListener read the caller's listener at event time, so a later replacement is
   // picked up.
   public static final OnSeekBarChangeListener getUserSeekBarListener(FeedVideoSeekBar bar) {
      return bar.userSeekBarListener;
   }
}
