/*
 * A FrameLayout that shows a full-size colored overlay child while a touch is down on it, giving
 * pressed feedback without taking events away from its children; setRound gives that overlay
 * rounded corners.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PressSateView extends FrameLayout {
   @NotNull
   public final View pressView;
   @NotNull
   public GradientDrawable roundDrawable;

   @JvmOverloads
   public PressSateView(@NotNull Context context) {
      // Mask 6 sets bits 2 and 4, so the marker constructor passes null attrs and defStyle 0.
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public PressSateView(@NotNull Context context, @Nullable AttributeSet attrs) {
      // Mask 4 defaults only defStyle to 0; attrs is passed through as given.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   @JvmOverloads
   public PressSateView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      // Filled with the same color the overlay starts with, so setRound changes the corners but
      // not the tint.
      this.roundDrawable = new GradientDrawable();
      this.roundDrawable.setColor(ContextCompat.getColor(context, 2131099693));
      View view = new View(context);
      this.pressView = view;
      // Hidden until a touch goes down.
      this.pressView.setVisibility(View.GONE);
      this.pressView.setBackgroundColor(ContextCompat.getColor(context, 2131099693));
      this.addView(this.pressView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
   }

   // Bits of mask mark the arguments that take their default value.
   public PressSateView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
   }

   /**
    * Replaces the overlay's plain color background with the rounded drawable. The drawable is the
    * same object each time, so later calls update its radius in place.
    */
   public final void setRound(float radius) {
      this.roundDrawable.setCornerRadius(radius);
      this.pressView.setBackground(this.roundDrawable);
   }

   @Override
   public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
      switch(ev.getAction()) {
      // Down shows the overlay, up and cancel hide it. Moves leave it unchanged.
      case MotionEvent.ACTION_DOWN:
         this.pressView.setVisibility(View.VISIBLE);
         break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
         this.pressView.setVisibility(View.GONE);
      }

      // super is called for every action, so children still receive the event and the return value
      // is super's; the overlay only changes visibility.
      return super.dispatchTouchEvent(ev);
   }
}
