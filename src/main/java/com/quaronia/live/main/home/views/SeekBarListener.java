/*
 * Bridges a FeedVideoSeekBar's own seek events to the listener its caller set, reading that
 * listener again on each callback.
 */
package com.quaronia.live.main.home.views;

import android.widget.SeekBar;

import org.jetbrains.annotations.NotNull;

// Switches the bar's style while tracking and forwards events to the listener set on the bar
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   /**
    * Bar whose style is switched and whose caller listener is read.
    */
   public final FeedVideoSeekBar owner;

   @Override
   public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
      SeekBar.OnSeekBarChangeListener listener = FeedVideoSeekBar.getUserSeekBarListener(this.owner);
      if (listener != null) {
         listener.onProgressChanged(seekBar, progress, fromUser);
      }

   }

   @Override
   public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
      // The style changes before forwarding, so the caller sees the bar already in its pressed
      // style.
      this.owner.applyPressedStyle();
      SeekBar.OnSeekBarChangeListener listener = FeedVideoSeekBar.getUserSeekBarListener(this.owner);
      if (listener != null) {
         listener.onStartTrackingTouch(seekBar);
      }

   }

   @Override
   public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
      // The end of a drag returns to the small style rather than the normal one.
      this.owner.applySmallStyle();
      SeekBar.OnSeekBarChangeListener listener = FeedVideoSeekBar.getUserSeekBarListener(this.owner);
      if (listener != null) {
         listener.onStopTrackingTouch(seekBar);
      }

   }

   public SeekBarListener(FeedVideoSeekBar owner) {
      this.owner = owner;
   }
}
