/*
 * Extends ListView with an optional IndexScroller that is drawn over the list and is told of size
 * changes, adapter changes and touches before the list. Enabling fast scroll creates the scroller
 * and shows its index bar; disabling it releases the scroller and sets the field to null, so each
 * hook first checks for null. On a touch the scroller gets the first claim, a fling shows the
 * index bar, and then the event goes on to ListView.
 */
package com.quaronia.common.layouts.indexablelistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;

import unnamed.IndexScroller;

public class IndexableListView extends ListView {

  public boolean fastScrollEnabled = false;
  public IndexScroller fastScroller = null;
  public GestureDetector gestureDetector = null;

  public IndexableListView(Context context) {
    super(context);
  }

  public IndexableListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    // The scroller is painted after the list so it appears on top of the rows.
    super.draw(canvas);

    if (this.fastScroller != null)
      this.fastScroller.draw(canvas);
  }

  @Override
  public int getPositionForView(View view) {
    // Climbs the parents until the parent is this list, which leaves listItem as the direct child
    // row that holds the given view.
    View listItem = view;
    try {
      View v;
      while ((v = (View) listItem.getParent()) != null) {
        if (v.equals(this)) {
          break;
        }
        listItem = v;
      }
    } catch (ClassCastException e) {
      // Reached the view root without finding this list view
      return -1;
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

    if (listItem != null) {
      // Search the children for the list item
      final int childCount = getChildCount();
      for (int i = 0; i < childCount; ++i) {
        View childAt = getChildAt(i);
        if (childAt != null && childAt.equals(listItem)) {
          // Child indexes count from the first visible row: child 2 with first visible position 10
          // gives position 12.
          return getFirstVisiblePosition() + i;
        }
      }
    }

    // Child not found!
    return -1;
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    if (this.fastScroller != null)
      this.fastScroller.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
    // Returning true claims every touch event, so child views never receive touches directly and
    // all input reaches onTouchEvent below.
    return true;
  }

  @Override
  public boolean onTouchEvent(@NonNull MotionEvent ev) {
    try {
      // Without a scroller the event goes straight to the list.
      if (this.fastScroller == null) {
        return super.onTouchEvent(ev);
      }
      // When the scroller consumes the event, the list does not scroll.
      if (this.fastScroller.onTouchEvent(ev)) {
        return true;
      }
      if (gestureDetector == null) {
        // The detector is created on first use and then kept for later events.
        gestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX,
                  float velocityY) {
                fastScroller.showIndexBar();
                return super.onFling(me1, me2, velocityX, velocityY);
              }
            });
      }
      gestureDetector.onTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      return super.onTouchEvent(ev);
    } catch (Throwable ig) {
      ig.printStackTrace();
    }
    return false;
  }

  @Override
  public boolean isFastScrollEnabled() {
    // Reports this view's own flag, not ListView's built-in fast scroll state.
    return fastScrollEnabled;
  }

  @Override
  public void setFastScrollEnabled(boolean enabled) {
    this.fastScrollEnabled = enabled;
    if (enabled) {
      if (this.fastScroller == null) {
        this.fastScroller = new IndexScroller(getContext(), this);
        fastScroller.showIndexBar();
      }
    } else {
      if (this.fastScroller != null) {
        this.fastScroller.release();
        this.fastScroller = null;
      }
    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    if (this.fastScroller != null)
      this.fastScroller.setAdapter(adapter);
  }
}
