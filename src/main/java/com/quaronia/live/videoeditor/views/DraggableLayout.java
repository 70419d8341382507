/*
 * A RelativeLayout whose first child can be dragged with ViewDragHelper, clamped between the
 * layout's size minus the child's size and zero on each axis. The layout can also force its own
 * size to a width/height ratio. getCropCropRect maps the child's current offset to a crop
 * rectangle. Drag bounds are computed once, on the first layout that has a child, and again in
 * getCropCropRect if a stored size is not positive.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Rect;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.Logger;

public class DraggableLayout extends RelativeLayout {
	private static final String TAG = DraggableLayout.class.getSimpleName();
	private ViewDragHelper dragHelper;
	private boolean initialized;
	private int minLeft;
	private int maxLeft;
	private int minTop;
	private int maxTop;
	private int parentWidth;
	private int parentHeight;
	private int childWidth;
	private int childHeight;
	private int cropOffsetX;
	private int cropOffsetY;

	/**
	 * -1 means no ratio is set. onMeasure adjusts the size only for values above 0.
	 */
	private double aspectRatio = -1;

	private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
		@Override
		public boolean tryCaptureView(View child, int pointerId) {
			// Any child can be captured, but the clamp bounds come only from child 0.
			return true;
		}

		@Override
		public int clampViewPositionHorizontal(View child, int left, int dx) {
			// Keeps left within [parentWidth - childWidth, 0]. A 300 px parent with a 500 px child
			// allows -200 to 0.
			if (left < minLeft) {
				left = minLeft;
			}
			if (left > maxLeft) {
				left = maxLeft;
			}
			return left;
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy) {
			if (top < minTop) {
				top = minTop;
			}
			if (top > maxTop) {
				top = maxTop;
			}
			return top;
		}
	};
	private boolean draggable = true;

	public DraggableLayout(Context context,
						   AttributeSet attrs) {
		super(context, attrs);
		dragHelper = ViewDragHelper.create(this, 1f, dragCallback);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Interception is decided by the helper even when dragging is disabled.
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (draggable) {
			dragHelper.processTouchEvent(event);
		}
		// Returning the flag claims the touch stream only while dragging is enabled.
		return draggable;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only the first layout with a child sets the bounds. Later size changes leave them as
		// they are.
		if (!initialized && getChildCount() > 0) {
			initialized = true;
			updateBounds();
		}
	}

	/**
	 * Needs a child at index 0. minLeft and minTop are negative when the child is larger than the
	 * layout.
	 */
	private void updateBounds() {
		parentWidth = this.getWidth();
		parentHeight = this.getHeight();
		childWidth = this.getChildAt(0).getWidth();
		childHeight = this.getChildAt(0).getHeight();
		minTop = parentHeight - childHeight;
		maxTop = 0;
		maxLeft = 0;
		minLeft = parentWidth - childWidth;
	}

	@Override
	public void computeScroll() {
		// Keeps redrawing for as long as the helper is still settling a view.
		if (dragHelper.continueSettling(true)) {
			invalidate();
		}
	}

	public void setDraggable(boolean draggable) {
		this.draggable = draggable;
	}

	public final void setCropOffset(int cropOffsetX,
									int cropOffsetY) {
		this.cropOffsetX = cropOffsetX;
		this.cropOffsetY = cropOffsetY;
	}

	/**
	 * Sets the desired aspect ratio.  The value is <code>width / height</code>.
	 */
	public void setAspectRatio(double aspectRatio) {
		// Zero is accepted and turns ratio handling off, because onMeasure acts only on values
		// above 0.
		if (aspectRatio < 0) {
			throw new IllegalArgumentException();
		}

		Logger.debug(TAG, "Setting aspect ratio to " + aspectRatio + " (was " + this.aspectRatio + ")");
		if (this.aspectRatio != aspectRatio) {
			this.aspectRatio = aspectRatio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Logger.debug(TAG, "onMeasure target=" + aspectRatio +
				" width=[" + MeasureSpec.toString(widthMeasureSpec) +
				"] height=[" + MeasureSpec.toString(heightMeasureSpec) + "]");
		if (aspectRatio > 0) {
			int initialWidth = MeasureSpec.getSize(widthMeasureSpec);
			int initialHeight = MeasureSpec.getSize(heightMeasureSpec);
			final int horizPadding = getPaddingLeft() + getPaddingRight();
			final int vertPadding = getPaddingTop() + getPaddingBottom();
			initialWidth -= horizPadding;
			initialHeight -= vertPadding;

			final double viewAspectRatio = ((double) initialWidth) / initialHeight;
			// A positive difference means the view is too tall for the target. A target of 1.0 in
			// 400x800 gives a view ratio of 0.5 and a difference of 1.0, so the width of 400 is
			// kept and the height becomes 400.
			final double aspectDiff = aspectRatio / viewAspectRatio - 1.0;

			// Ratios within 1 percent of the target keep the measured size.
			if (Math.abs(aspectDiff) < 0.01) {
				// Close enough to the target ratio, keep the measured size
				Logger.debug(TAG, "aspect ratio is good (target=" + aspectRatio +
						", view=" + initialWidth + "x" + initialHeight + ")");
			} else {
				int setWidth;
				int setHeight;
				if (aspectDiff > 0) {
					// keep the width, reduce the height
					setWidth = initialWidth;
					setHeight = (int) (setWidth / aspectRatio);
				} else {
					// keep the height, reduce the width
					setHeight = initialHeight;
					setWidth = (int) (setHeight * aspectRatio);
				}
				Logger.debug(TAG, "new size=" + setWidth + "x" + setHeight +
						" + padding " + horizPadding + "x" + vertPadding);
				setWidth += horizPadding;
				setHeight += vertPadding;
				// EXACTLY specs pass the corrected size, with padding added back, to the
				// superclass.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(setWidth, MeasureSpec.EXACTLY);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(setHeight, MeasureSpec.EXACTLY);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public Rect getCropCropRect() {
		Rect rect = new Rect();
		try {
			if (childWidth <= 0 || childHeight <= 0 || parentWidth <= 0 || parentHeight <= 0) {
				updateBounds();
			}
			// Scale is cropOffsetX per pixel of child width. The child's negative offset gives the
			// crop origin, and the layout's size gives the crop extent. For example, cropOffsetX
			// 1000 with a 500 px child gives a scale of 2. A child at left -100 then gives
			// cropLeft 200, and a 300 px parent gives right 800.
			final float scale = (float) cropOffsetX / childWidth;
			final int top = this.getChildAt(0).getTop();
			final int left = this.getChildAt(0).getLeft();
			final int cropTop = (int) (-top * scale);
			final int cropLeft = (int) (-left * scale);
			final int bottom = (int) (cropTop + parentHeight * scale);
			final int right = (int) (cropLeft + scale * parentWidth);
			rect.set(cropLeft, cropTop, right, bottom);
		} catch (Exception e) {
			// On any failure the error is logged and the rect is returned as it stands.
			e.printStackTrace();
		}
		return rect;
	}
}
