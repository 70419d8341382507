/*
 * Routes touch gestures on a card container between its children and a ContainerCallback, deciding
 * for each gesture whether the container takes the event stream. ACTION_DOWN records the start
 * point and sets intercepting from canHandleTouch. Each ACTION_MOVE locks a horizontal or vertical
 * axis once it passes the touch slop, then lets the event through to the children, swallows it, or
 * reports onSwipeIntercepted. ACTION_UP and ACTION_CANCEL clear intercepting and call onTouchUp.
 * While intercepting is true, onInterceptTouchEvent takes events from the children and the touch
 * listener set in the constructor consumes them. setIndex should be kept current, because vertical
 * drags at index 0 are treated differently.
 */
package com.quaronia.live.main.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.cardview.widget.CardView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger;

public final class FeedViewPager2ContainerView extends CardView {
   @NotNull
   public static final FeedViewPager2ContainerView.Companion Companion = new FeedViewPager2ContainerView.Companion();
   /**
    * Start point of the gesture in this view's coordinates, captured on ACTION_DOWN; every
    * ACTION_MOVE measures its distances from it.
    */
   public float downX;
   public float downY;
   /**
    * Set only through setIndex; only at 0 can a downward vertical drag reach
    * super.dispatchTouchEvent without triggering onSwipeIntercepted.
    */
   public int index;
   /**
    * Read by onInterceptTouchEvent and the touch listener; set on ACTION_DOWN from canHandleTouch,
    * forced true on each move while the callback accepts, and cleared on ACTION_UP, ACTION_CANCEL
    * and resetState.
    */
   public boolean intercepting;
   // -1: not decided yet, 1: horizontal drag, 2: vertical drag
   public int lockedDirection = -1;
   @Nullable
   public ContainerCallback containerCallback;
   /**
    * The 8 is overwritten on every construction by the scaled touch slop, because all constructors
    * chain to the three-argument one; moves are compared against it in pixels.
    */
   public int touchSlop = 8;

   public final void setContainerCallback(@Nullable ContainerCallback callback) {
      this.containerCallback = callback;
   }

   public final void setIndex(int value) {
      this.index = value;
   }

   /**
    * Clears interception and the axis lock without notifying the callback; downX and downY keep
    * their old values until the next ACTION_DOWN.
    */
   public final void resetState() {
      this.intercepting = false;
      this.lockedDirection = -1;
   }

   @Override
   public boolean dispatchTouchEvent(@NotNull MotionEvent event) {
      Logger.log("FeedViewPager2ContainerView", "event.action : " + event.getAction());
      switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         // The axis lock restarts for every gesture, so a direction from the previous gesture
         // never carries over.
         this.lockedDirection = -1;
         this.downX = event.getX();
         this.downY = event.getY();
         ContainerCallback downCallback = this.containerCallback;
         boolean canHandle;
         if (downCallback != null && downCallback.canHandleTouch()) {
            canHandle = true;
         } else {
            canHandle = false;
         }

         // Deciding interception on the first event lets onInterceptTouchEvent claim the whole
         // gesture from the start when the callback accepts; otherwise the children see the down
         // event.
         this.intercepting = canHandle;
         break;
      case MotionEvent.ACTION_UP:
         this.intercepting = false;
         ContainerCallback upCallback = this.containerCallback;
         if (upCallback != null) {
            // onTouchUp runs before the tap check below, so it fires even when this up event is
            // then swallowed.
            upCallback.onTouchUp();
         }

         upCallback = this.containerCallback;
         if (upCallback != null) {
            // A gesture that never locked an axis counts as a tap: either no move beyond the touch
            // slop, or moves with equal x and y distance. On an accepting callback it is reported through
            // onSwipeIntercepted and swallowed.
            if (upCallback.canHandleTouch() && this.lockedDirection == -1) {
               upCallback = this.containerCallback;
               if (upCallback != null) {
                  upCallback.onSwipeIntercepted();
               }

               return false;
            }
         }
         break;
      case MotionEvent.ACTION_MOVE:
         float xMove = event.getX();
         float yMove = event.getY();
         float disX = Math.abs(xMove - this.downX);
         float yDif = yMove - this.downY;
         float disY = Math.abs(yDif);
         Logger.log("FeedViewPager2ContainerView", "disX : " + disX + ", disY : " + disY + ", yDif : " + yDif);
         // 2: finger moves down, 1: finger moves up
         int moveDirection;
         // A zero yDif counts as downward, so a purely horizontal move leaves moveDirection at 2.
         if (yDif >= 0.0F) {
            moveDirection = 2;
         } else {
            moveDirection = 1;
         }

         // The axis locks once per gesture, on the first move beyond the touch slop whose x and y
         // distances differ. For example, a larger dx than dy locks horizontal until the next ACTION_DOWN.
         if (this.lockedDirection == -1 && Math.max(disX, disY) > this.touchSlop) {
            if (disX - disY > 0.0F) {
               this.lockedDirection = 1;
            } else if (disX - disY < 0.0F) {
               this.lockedDirection = 2;
            }
         }

         ContainerCallback moveCallback = this.containerCallback;
         if (moveCallback != null) {
            if (moveCallback.canHandleTouch()) {
               // Any move with an accepting callback turns interception on even if ACTION_DOWN did
               // not, so a later super call lets onInterceptTouchEvent take the rest of the
               // gesture.
               this.intercepting = true;
               int direction = this.lockedDirection;
               // A horizontal lock returns false before super.dispatchTouchEvent, so neither the
               // children nor this view's listener see horizontal moves while the callback
               // accepts.
               if (direction == 1) {
                  return false;
               }

               if (direction == 2) {
                  // Uses the current distances, not those at lock time: if a vertically locked
                  // drag later has dx larger than dy, the move is consumed without being
                  // dispatched.
                  if (disX - disY > 0.0F) {
                     return true;
                  }

                  // Away from index 0, every vertical move is reported and dropped. At index 0, a
                  // down at y 100 and a move to y 140 gives yDif 40 and direction 2, so the move
                  // falls through to super; a move to y 60 gives yDif -40 and direction 1, so it
                  // is reported.
                  if (this.index != 0) {
                     moveCallback = this.containerCallback;
                     if (moveCallback != null) {
                        moveCallback.onSwipeIntercepted();
                     }

                     return false;
                  }

                  if (moveDirection == 1) {
                     moveCallback = this.containerCallback;
                     if (moveCallback != null) {
                        moveCallback.onSwipeIntercepted();
                     }

                     return false;
                  }
               }
            }
         }
         break;
      case MotionEvent.ACTION_CANCEL:
         this.intercepting = false;
         ContainerCallback cancelCallback = this.containerCallback;
         if (cancelCallback != null) {
            cancelCallback.onTouchUp();
         }
         break;
      }

      // Reached on ACTION_DOWN, on moves with no lock or a refusing callback, and on downward
      // vertical moves at index 0; with intercepting true, the framework routes them through
      // onInterceptTouchEvent to the touch listener.
      return super.dispatchTouchEvent(event);
   }

   @Override
   public boolean onInterceptTouchEvent(@Nullable MotionEvent ev) {
      // Returning true moves the rest of the gesture from the children to this view; the framework
      // sends the children ACTION_CANCEL.
      return this.intercepting ? true : super.onInterceptTouchEvent(ev);
   }

   public FeedViewPager2ContainerView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      // The listener consumes events exactly while intercepting is true, so intercepted gestures
      // stop here instead of reaching CardView's own touch handling.
      this.setOnTouchListener(new View.OnTouchListener() {
         @Override
         @SuppressLint("ClickableViewAccessibility")
         public boolean onTouch(@Nullable View v, @Nullable MotionEvent event) {
            return FeedViewPager2ContainerView.isIntercepting(FeedViewPager2ContainerView.this);
         }
      });
   }

   public FeedViewPager2ContainerView(@NotNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FeedViewPager2ContainerView(@NotNull Context context) {
      this(context, null);
   }

   /**
    * Static accessor the anonymous listener uses to read intercepting.
    */
   public static final boolean isIntercepting(FeedViewPager2ContainerView view) {
      return view.intercepting;
   }

   public static final class Companion {
      public Companion() {
      }
   }

   /**
    * Supplied through setContainerCallback. canHandleTouch is asked on down, move and up;
    * onSwipeIntercepted is called for reported vertical moves and for taps; onTouchUp is called on
    * both ACTION_UP and ACTION_CANCEL.
    */
   public interface ContainerCallback {
      boolean canHandleTouch();

      void onSwipeIntercepted();

      void onTouchUp();
   }
}
