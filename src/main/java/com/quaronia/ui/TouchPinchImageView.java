/*
 * Shows an image through a matrix that the user pans with one finger and zooms with a pinch.
 * onMeasure fits the drawable to the view whenever the measured size changes while scale is 1, and
 * stores the fitted size as contentWidth and contentHeight; scale is the zoom applied on top of
 * that fit. The touch listener passes every event to a ScaleGestureDetector, pans through moveBy,
 * and applies the shared matrix after each event. keepInBounds holds pinches inside the view, and
 * moveBy clamps drags against screen-sized bounds whose vertical band starts at topMaskOffset.
 */
package com.quaronia.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import unnamed.DensityUtils;
import com.quaronia.live.R;

/**
 * 放缩功能ImageView
 */
public class TouchPinchImageView extends ImageView {
	
	// 对应属性
	private int touchMode = 0;
	/**
	 * lastPoint is the previous finger position, so each move pans by the step since the last
	 * event. downPoint keeps the ACTION_DOWN position for tap detection.
	 */
	private PointF lastPoint = new PointF();
	private PointF downPoint = new PointF();
	/**
	 * Each fit in onMeasure replaces minZoom with getMinZoom, overriding any value from
	 * setMinZoom.
	 */
	private float minZoom = 1f;
	private float maxZoom = 2f;
	private Matrix matrix;
	private float[] matrixValues;

	// 初始数值
	protected float contentWidth;
	/**
	 * contentWidth and contentHeight are the image's size at scale 1 as fitted by onMeasure;
	 * multiplied by scale they give its displayed size.
	 */
	protected float contentHeight;
	/**
	 * Zoom relative to the fitted size, kept within [minZoom, maxZoom] by onScale. onMeasure
	 * refits only while it equals 1.
	 */
	private float scale = 1f;
	/**
	 * Top edge of the vertical band that moveBy keeps the image in. The band's height is
	 * min(screenHeight, topMaskHeight).
	 */
	private float topMaskOffset;
	private ScaleGestureDetector scaleDetector;
	private Context context;
	private int viewWidth;
	private int viewHeight;
	private int savedWidth;
	private int savedHeight;
	private int screenWidth = DensityUtils.getScreenWidth();
	private int screenHeight = DensityUtils.getScreenHeight();
	private int topMaskHeight;

	public TouchPinchImageView(Context context) {
		super(context);
		initView(context);
	}

	public TouchPinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化
	 */
	private void initView(Context context) {
		super.setClickable(true);
		this.context = context;
		scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
		matrix = new Matrix();
		matrixValues = new float[9];
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		topMaskOffset = getTopMaskHeight();
		topMaskHeight = screenWidth;
		
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scaleDetector.onTouchEvent(event);
				PointF curr = new PointF(event.getX(), event.getY());
				// touchMode is 0 when idle, 1 during a one-finger drag and 2 once a pinch begins.
				// moveBy pans only in mode 1, so a pinch stops panning until the next ACTION_DOWN.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastPoint.set(curr);
					downPoint.set(lastPoint);
					touchMode = 1;
					break;
				case MotionEvent.ACTION_UP:
					moveBy(curr);
					touchMode = 0;

					int xDiff = (int) Math.abs(curr.x - downPoint.x);
					int yDiff = (int) Math.abs(curr.y - downPoint.y);
					// The int cast truncates, so a release less than 3 px from the down point on
					// both axes counts as a tap.
					if (xDiff < 3 && yDiff < 3) {
						performClick();
					}
					break;

				case MotionEvent.ACTION_MOVE:
					moveBy(curr);
					break;

				case MotionEvent.ACTION_POINTER_UP:
					// 多点触摸时，若有一个点离开屏幕，则重置触摸状态
					touchMode = 0;
					break;
				}

				// 取得矩阵转换后的图片
				setImageMatrix(matrix);
				invalidate();
				
				return true;
			}
		});
	}

	/**
	 * 获取最小缩放比例
	 */
	private float getMinZoom() {
		// Lets the image shrink until its longer fitted side matches the shorter screen side.
		// Example: a fitted 1440x900 image on a 1080x1920 screen gives 1080 / 1440 = 0.75; an
		// image that already fits gives 1.
		float temp = Math.min(screenHeight, screenWidth);
		if (Math.max(contentHeight, contentWidth) > temp) {
			return temp / Math.max(contentHeight, contentWidth);
		}
		return 1f;
	}

	public void setMinZoom(float minZoom) {
		this.minZoom = minZoom;
	}

	public void setMaxZoom(float maxZoom) {
		this.maxZoom = maxZoom;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	private int computeTopMaskOffset(int height) {
		// The int cast covers the whole difference, and the division by 2 is then an integer one.
		// Example: a height of 1080, a screen of 1920, 57 dp of 171 px and a 144 px title bar give
		// (840 - 171 - 144) / 2 = 262.
		return (int) (Math.abs(height - screenHeight)
				- DensityUtils.dpToPx(57.0F)
				- getResources().getDimension(R.dimen.titlebar_height)) / 2;
	}

	private int getTopMaskHeight() {
		return computeTopMaskOffset(screenWidth);
	}

	public void setTopMaskHeight(int topMaskHeight) {
		this.topMaskOffset = computeTopMaskOffset(topMaskHeight);
		this.topMaskHeight = topMaskHeight;
	}

	private void keepInBounds() {
		matrix.getValues(matrixValues);
		float translateX = matrixValues[Matrix.MTRANS_X];
		float translateY = matrixValues[Matrix.MTRANS_Y];
		float x = computeTranslationDelta(translateX, viewWidth, contentWidth
				* scale);
		float y = computeTranslationDelta(translateY, viewHeight, contentHeight
				* scale);
		if (x != 0 || y != 0) {
			matrix.postTranslate(x, y);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		// A new image (setImageBitmap comes through here) is fitted on the next measure, even
		// when the view's size has not changed.
		savedWidth = 0;
		savedHeight = 0;
		super.setImageDrawable(drawable);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		if (savedWidth != viewWidth || savedHeight != viewHeight) {
			// A zero size returns before either saved size is stored.
			if (viewWidth == 0 || viewHeight == 0)
				return;
			savedHeight = viewHeight;
			savedWidth = viewWidth;

			new StringBuilder().append("saveScale is: " + scale);
			if (scale == 1f) {
				// Fit to view.
				Drawable drawable = getDrawable();
				if (drawable == null || drawable.getIntrinsicWidth() == 0
						|| drawable.getIntrinsicHeight() == 0)
					return;
				int bmWidth = drawable.getIntrinsicWidth();
				int bmHeight = drawable.getIntrinsicHeight();

				new StringBuilder().append("bmWidth: ")
						.append(bmWidth)
						.append(" bmHeight : ")
						.append(bmHeight);

				// Example: a 2000x1000 drawable in a 1000x1000 view gives scale 0.5 and 500 px of
				// spare height. That makes the translation (0, 250) before the upward 57 dp shift,
				// and a fitted content of 1000x500.
				float scaleX = (float) viewWidth / (float) bmWidth;
				float scaleY = (float) viewHeight / (float) bmHeight;
				float scale = Math.min(scaleX, scaleY);
				matrix.setScale(scale, scale);

				// Center the image
				float redundantYSpace = (viewHeight - (scale * bmHeight));
				float redundantXSpace = (viewWidth - (scale * bmWidth));
				float translateY = redundantYSpace / 2f;
				float translateX = redundantXSpace / 2f;
				matrix.postTranslate(translateX,
						translateY - DensityUtils.dpToPx(57.0F) / 2);
				
				contentWidth = viewWidth - 2 * translateX;
				contentHeight = viewHeight - 2 * translateY;
				
				minZoom = getMinZoom();
				setImageMatrix(matrix);
			}
			keepInBounds();
		}
	}

	// 设置缩放事件
	final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			touchMode = 2;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// When the product leaves the limits, scaleFactor is recomputed so the matrix lands
			// exactly on the limit. Example: scale 1.8 with factor 1.25 gives 2.25, which is
			// clamped to 2 with a factor of 2 / 1.8 ≈ 1.11.
			float scaleFactor = detector.getScaleFactor();
			float prevScale = scale;

			// 缩放比例
			scale *= scaleFactor;
			if (scale > maxZoom) {
				scale = maxZoom;
				scaleFactor = maxZoom / prevScale;
			} else if (scale < minZoom) {
				scale = minZoom;
				scaleFactor = minZoom / prevScale;
			}

			// While either scaled side still fits in the view, zoom around the view center; once
			// both overflow, zoom around the pinch focus.
			if (contentWidth * scale <= viewWidth
					|| contentHeight * scale <= viewHeight) {
				matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2,
						viewHeight / 2);
			} else {
				matrix.postScale(scaleFactor, scaleFactor, detector
						.getFocusX(), detector.getFocusY());
			}
			keepInBounds();
			return true;
		}
	}

	private void moveBy(PointF curr) {
		if (touchMode == 1) {
			// An image smaller than the span is kept inside it, and a larger one must cover it. A
			// step that would push an edge further out is dropped, and a step taken while out of
			// bounds is replaced by the one that snaps the edge back.
			PointF delta = new PointF(curr.x - lastPoint.x, curr.y - lastPoint.y);
			float xWidth = contentWidth * scale;
			matrix.getValues(matrixValues);
			float translateX = matrixValues[Matrix.MTRANS_X];
			float screenXWidth = Math.min(screenHeight, screenWidth);
			new StringBuilder().append("delta x is: " + delta.x);
			// Example with a span of 1080 and a width of 800: at translateX -20 a leftward step is
			// dropped, and a rightward one becomes 20, which puts the left edge at 0.
			if (xWidth <= screenXWidth) {
				if (translateX < 0 && delta.x < 0) {
					delta.x = 0;
				} else if (translateX + xWidth > screenXWidth && delta.x > 0) {
					delta.x = 0;
				} else if (translateX < 0) {
					delta.x = -translateX;
				} else if (translateX + xWidth > screenXWidth) {
					delta.x = screenXWidth - (translateX + xWidth);
				}
			}
			if (xWidth > screenXWidth) {
				if (xWidth + translateX < screenXWidth && delta.x < 0
						|| translateX > 0 && delta.x > 0) {
					delta.x = 0;
				} else if (xWidth + translateX < screenXWidth) {
					delta.x = screenXWidth - (xWidth + translateX);
				} else if (translateX > 0) {
					delta.x = -translateX;
				}
			} 
			new StringBuilder().append("delta x is: " + delta.x);

			float yWidth = contentHeight * scale;
			matrix.getValues(matrixValues);
			float translateY = matrixValues[Matrix.MTRANS_Y];
			float screenYWidth = Math.min(screenHeight, topMaskHeight);
			
			new StringBuilder().append("delta y is: " + delta.y);
			if (yWidth <= screenYWidth) {
				if (translateY < topMaskOffset && delta.y < 0) {
					delta.y = 0;
				} else if (translateY + yWidth > topMaskOffset + screenYWidth
						&& delta.y > 0) {
					delta.y = 0;
				} else if (translateY < topMaskOffset) {
					delta.y = topMaskOffset - translateY;
				} else if (translateY + yWidth > topMaskOffset + screenYWidth) {
					delta.y = (topMaskOffset + screenYWidth)
							- (translateY + yWidth);
				}
				
			}
			if (yWidth > screenYWidth) {
				if (translateY > topMaskOffset && delta.y > 0) {
					delta.y = 0;
				} else if (yWidth + translateY < topMaskOffset + screenYWidth
						&& delta.y < 0) {
					delta.y = 0;
				} else if (translateY > topMaskOffset) {
					delta.y = topMaskOffset - translateY;
				} else if (translateY + yWidth < topMaskOffset + screenYWidth) {
					delta.y = (topMaskOffset + screenYWidth)
							- (translateY + yWidth);
				}
			}
			
			new StringBuilder().append("delta y is: " + delta.y);
			
			matrix.postTranslate(delta.x, delta.y);
			lastPoint.set(curr.x, curr.y);
		}
	}

	private static float computeTranslationDelta(float translation,
			float containerWidth, float contentWidth) {
		float minChange;
		float maxChange;
		if (contentWidth <= containerWidth) {
			minChange = 0;
			maxChange = (containerWidth - contentWidth);
		} else {
			minChange = (containerWidth - contentWidth);
			maxChange = 0;
		}
		if (translation < minChange) {
			return -translation + minChange;
		} else if (translation > maxChange) {
			return -translation + maxChange;
		}
		return 0;
	}
}
