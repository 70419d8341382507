/*
 * A HorizontalScrollView that reports scroll offsets and taps to an OnStateChangedListener, and
 * whose touch scrolling can be switched off. onTouchEvent records the down point and time, and on
 * release decides whether the gesture was a tap. It passes the event to the superclass only while
 * scrolling is enabled.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import unnamed.DensityUtils;

public class CoverHorizontalScrollView extends HorizontalScrollView {
	private OnStateChangedListener stateListener;
	private boolean scrollable = true;

	/**
	 * Largest horizontal travel in pixels, from 10 dp, that a moving touch may have and still
	 * count as a tap.
	 */
	private static final int TOUCH_SLOP = DensityUtils.dpToPx(10.0F);
	private boolean moved;
	private int downX;
	private int downY;
	private long downTime;

	public CoverHorizontalScrollView(Context context) {
		super(context);
	}

	public CoverHorizontalScrollView(Context context,
									 AttributeSet attrs) {
		super(context, attrs);
	}

	public CoverHorizontalScrollView(Context context,
									 AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	public CoverHorizontalScrollView(Context context, AttributeSet attrs,
									 int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (stateListener != null) {
			// Reports only the new and previous horizontal offsets.
			stateListener.onScrolled(l, oldl);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				moved = false;
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				moved = true;
				break;
			case MotionEvent.ACTION_UP:
				// A touch that moved is still a tap if released within 200 ms and less than
				// TOUCH_SLOP from the down point horizontally. For example, 150 ms and 5 px
				// counts. Vertical travel is not checked.
				if (moved) {
					if (System.currentTimeMillis() - downTime < 200) {
						if (Math.abs(downX - ev.getX()) < TOUCH_SLOP) {
							if (stateListener != null) {
								stateListener.onTap(downX);
							}
						}
					}
				} else {
					// A touch with no move events is a tap however long it was held.
					if (stateListener != null) {
						stateListener.onTap(downX);
					}
				}
				break;
			default:
				break;
		}
		// When scrolling is off, short-circuiting skips super.onTouchEvent, so no scrolling
		// happens and false is returned.
		return scrollable && super.onTouchEvent(ev);
	}

	public void setCanScroll(boolean scrollable) {
		this.scrollable = scrollable;
	}

	public void setOnStateChangedListener(OnStateChangedListener listener) {
		stateListener = listener;
	}

	public interface OnStateChangedListener {
		void onScrolled(int dx, int oldDx);

		void onTap(int downX);
	}
}
