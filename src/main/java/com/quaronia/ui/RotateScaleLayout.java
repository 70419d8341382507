/*
 * Wraps content in a RelativeLayout that the user rotates and scales through handle views attached
 * after construction. The drag handle records the finger's angle around the layout's on-screen
 * center on ACTION_DOWN. On each later move it rotates the layout by the change in that angle, and
 * from the fifth move it also passes the finger's distance ratio to onScaleChanged. The delete
 * handle forwards clicks to the Controller, and showControls and hideControls switch the handles
 * and the border together. getTouchAngle, getDistanceRatio and the static hit test all place the
 * center at the parent's screen origin plus getX/getY plus half the size.
 */
package com.quaronia.ui;

import android.content.Context;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.DensityUtils;

/**
 * 可伸缩、可旋转的layout
 */
public class RotateScaleLayout extends RelativeLayout {

	private static final String TAG = "RotateScaleLayout";

	/**
	 * Callback for the delete handle; while no controller is set, delete clicks do nothing.
	 */
	public interface Controller {
		/**
		 * 点击了删除按钮
		 */
		void onDeleteClick();
	}

	// View
	protected View deleteView;
	protected View dragView;
	protected View turnView;
	protected ImageView borderView;

	protected RelativeLayout.LayoutParams layoutParams;

	private int moveCount = 0;

	public int offsetWidth = 0;
	public int offsetHeight = 0;
	public int offsetCenter = 27;
	public int density = 0;

	/**
	 * Center of this layout in parent coordinates. Each getDistanceRatio or getTouchAngle call
	 * overwrites it, and it is -1 until the first such call.
	 */
	private float centerX = -1;
	private float centerY = -1;

	protected Controller controller;

	/**
	 * Finger angle in degrees around the center, as last seen by the drag listener. It is set on
	 * ACTION_DOWN, then advanced by addAngle on each move, so the next move's step is measured
	 * from it.
	 */
	protected float rotationAngle;

	protected boolean controlsShown;

	public RotateScaleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RotateScaleLayout(Context context) {
		this(context, null);
	}

	public RotateScaleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.density = DensityUtils.dpToPx(1.0F);

		this.layoutParams = ((RelativeLayout.LayoutParams) getLayoutParams());
	}

	/**
	 * 判断点是否旋转后的区域内
	 */
	public static boolean isPointInRotatedView(float checkX, float checkY,
			View view) {
		// checkX and checkY are raw screen coordinates. At a rotation that is a multiple of 180
		// the test is the strict unrotated screen rectangle; otherwise the point is measured
		// against the view's two rotated axes through its center.
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		int left = location[0];
		int top = location[1];

		float centerX = view.getX() + view.getWidth() / 2;
		float centerY = view.getY() + view.getHeight() / 2;
		double rotate = ViewCompat.getRotation(view);

		int parentLeft = 0;
		int parentRight = 0;
		if (view.getParent() != null) {
			int[] location1 = new int[2];
			((ViewGroup) view.getParent()).getLocationOnScreen(location1);
			parentLeft = location1[0];
			parentRight = location1[1];
		}

		String.format(
				"View %d position: centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, pivotX=%f, pivotY=%f",
				view.getId(), centerX, centerY, parentLeft, parentRight,
				view.getPivotX(), view.getPivotY());

		if ((rotate % 180) == 0) {
			return (checkX > left && checkX < (left + view.getWidth())
					&& checkY > top && checkY < (top + view.getHeight()));
		} else {
			// |m*dx - dy| / sqrt(m^2 + 1) is the distance from the point to a line of slope m
			// through the center. d1, measured from the rotated width axis, must stay within half
			// the height, and d2 within half the width. Example: at 45 degrees, a point 10 px
			// right of and 10 px below the center gives d1 = 0 and d2 ≈ 14.1, so it is inside.
			double gradient_1 = Math.tan((rotate / 180) * Math.PI);
			double gradient_2 = -(1 / gradient_1);

			double d1 = Math.abs(((gradient_1 * (checkX - parentLeft - centerX))
					- (checkY - parentRight - centerY)))
					/ Math.sqrt(Math.pow(gradient_1, 2) + 1);
			double d2 = Math
					.abs(((gradient_2 * (checkX - parentLeft - centerX))
							- (checkY - parentRight - centerY)))
					/ Math.sqrt(Math.pow(gradient_2, 2) + 1);
			return !(d1 > (view.getHeight() / 2) || d2 > (view.getWidth() / 2));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 设置控制器
	 */
	public void setRotateScaleLayoutController(Controller controller) {
		this.controller = controller;
	}

	/**
	 * 设置转动view
	 */
	public void setDragView(View view) {
		if (this.dragView != null) {
			this.dragView.setOnClickListener(null);
			this.dragView.setOnTouchListener(null);
		}
		this.dragView = view;
		if (this.dragView != null) {
			this.dragView.setClickable(true);
			this.dragView.setFocusable(false);
			this.dragView.setFocusableInTouchMode(false);
			this.dragView.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						rotationAngle = getTouchAngle(event);
						break;
					}

					case MotionEvent.ACTION_MOVE: {
						moveCount++;
						// moveCount resets on ACTION_UP and ACTION_CANCEL, so scaling starts from the fifth
						// move of a gesture. Rotation applies from the first move.
						if (moveCount > 4) {
							onScaleChanged(getDistanceRatio(event));
						}
						// Folds a step that crosses the 0/360 seam back into a small one. A finger
						// going from 350 to 5 gives -345, which becomes 15.
						float degree = getTouchAngle(event) - rotationAngle;
						if (degree < -270) {
							degree += 360;
						} else if (degree > 270) {
							degree -= 360;
						}
						// The same step moves the baseline to the current finger angle and is
						// added to the view's own rotation, so the layout turns with the finger.
						addAngle(degree);
						setRotation(getRotation() + degree);
						break;
					}

					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_UP: {
						moveCount = 0;
						break;
					}

					}
					return true;
				}
			});
		}
	}

	public void setTurnView(View view) {
		if (this.turnView != null) {
			this.turnView.setOnClickListener(null);
		}
		this.turnView = view;
		if (this.turnView != null) {
			this.turnView.setClickable(true);
			this.turnView.setFocusable(false);
			this.turnView.setFocusableInTouchMode(false);
			this.turnView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	/**
	 * The controller is read at click time, so it may be set before or after the handle.
	 */
	public void setDeleteView(View view) {
		if (this.deleteView != null) {
			this.deleteView.setOnClickListener(null);
		}
		this.deleteView = view;
		if (this.deleteView != null) {
			this.deleteView.setClickable(true);
			this.deleteView.setFocusable(false);
			this.deleteView.setFocusableInTouchMode(false);
			this.deleteView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					if (controller != null) {
						controller.onDeleteClick();
					}
				}
			});
		}
	}

	/**
	 * 设置边框
	 */
	public void setBorderIV(ImageView view) {
		this.borderView = view;
	}

	public int getOffsetWidth() {
		return this.offsetWidth;
	}

	public void setOffsetWidth(int offsetWidth) {
		this.offsetWidth = offsetWidth;
	}

	public int getOffsetHeight() {
		return this.offsetHeight;
	}

	public void setOffsetHeight(int offsetHeight) {
		this.offsetHeight = offsetHeight;
	}

	public int getOffsetCenter() {
		return this.offsetCenter;
	}

	public void setOffsetCenter(int offsetCenter) {
		this.offsetCenter = offsetCenter;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Receives getDistanceRatio from the fifth move of each drag gesture. It is empty here, so the
	 * layout only scales in a subclass that overrides it.
	 */
	protected void onScaleChanged(double scaleRate) {

	}

	/**
	 * 隐藏控制按钮
	 */
	public final void hideControls() {
		if (this.borderView != null) {
			this.borderView.setVisibility(INVISIBLE);
		}
		if (this.deleteView != null) {
			this.deleteView.setVisibility(INVISIBLE);
		}
		if (this.dragView != null) {
			this.dragView.setVisibility(INVISIBLE);
		}
		if (this.turnView != null) {
			this.turnView.setVisibility(INVISIBLE);
		}
		this.controlsShown = false;
	}

	/**
	 * 显示控制按钮
	 */
	public final void showControls() {
		if (this.borderView != null) {
			this.borderView.setVisibility(VISIBLE);
		}
		if (this.deleteView != null) {
			this.deleteView.setVisibility(VISIBLE);
		}
		if (this.dragView != null) {
			this.dragView.setVisibility(VISIBLE);
		}
		if (this.turnView != null) {
			this.turnView.setVisibility(VISIBLE);
		}
		this.controlsShown = true;
	}

	/**
	 * 是否显示控制按钮
	 */
	public final boolean isControlsShown() {
		return this.controlsShown;
	}

	/**
	 * 获取距离比率
	 */
	protected final double getDistanceRatio(MotionEvent event) {
		// Divides the finger's screen distance from the center by half the layout's diagonal.
		// Example: a 300x400 layout has a half-diagonal of 250, and a finger 500 px away gives
		// 2.0. A finger exactly on the center returns 1.
		centerX = getX() + getWidth() / 2;
		centerY = getY() + getHeight() / 2;
		int parentLeft = 0;
		int parentRight = 0;
		if (getParent() != null) {
			int[] location = new int[2];
			((ViewGroup) getParent()).getLocationOnScreen(location);
			parentLeft = location[0];
			parentRight = location[1];
		}
		int offsetX = getWidth() / 2;
		int offsetY = getHeight() / 2;
		double a = Math.pow(offsetY, 2);
		double b = Math.pow(offsetX, 2);
		double ab = Math.sqrt(a + b);

		float motionX = event.getRawX();
		float motionY = event.getRawY();
		float touchX = centerX + parentLeft;
		float touchY = centerY + parentRight;

		a = Math.pow(touchX - motionX, 2);
		b = Math.pow(touchY - motionY, 2);
		double p = Math.sqrt(a + b);
		if (p != 0) {
			return p / ab;
		} else {
			return 1;
		}
	}

	/**
	 * 获取触摸角度
	 */
	protected final float getTouchAngle(MotionEvent event) {
		// Gives the direction from the screen center to the finger with screen y pointing down:
		// right is 0, down 90, left 180, just above the right is near 360. A finger straight above
		// or below the center gives -90 or 90, and the center itself gives -90. Example: c = -10
		// and d = 10 give 180 - 45 = 135.
		centerX = getX() + getWidth() / 2;
		centerY = getY() + getHeight() / 2;
		int parentLeft = 0;
		int parentRight = 0;
		if (getParent() != null) {
			int[] location = new int[2];
			((ViewGroup) getParent()).getLocationOnScreen(location);
			parentLeft = location[0];
			parentRight = location[1];
		}
		
		String.format(
				"View position: width=%d,height=%d,centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, getRawX=%f, getRawY=%f",
				getWidth(), getHeight(), centerX, centerY, parentLeft,
				parentRight, event.getRawX(), event.getRawY());

		float x = centerX + parentLeft;
		float y = centerY + parentRight;
		float a = event.getRawX();
		float b = event.getRawY();
		float c = a - x;
		float d = b - y;
		double angle;
		if (c != 0) {
			angle = Math.abs(d / c);
			if (c > 0) {
				if (d >= 0) {
					angle = Math.atan(angle);
				} else {
					angle = 2 * Math.PI - Math.atan(angle);
				}
			} else {
				if (d >= 0) {
					angle = Math.PI - Math.atan(angle);
				} else {
					angle = Math.atan(angle) + Math.PI;
				}
			}
		} else {
			if (d > 0) {
				angle = Math.PI / 2;
			} else {
				angle = -Math.PI / 2;
			}
		}
		return (float) (angle * 180 / Math.PI);
	}

	/**
	 * Once rotationAngle passes 360 or -360 it is reduced by remainder. Java's % keeps the sign,
	 * so 370 becomes 10 and -370 becomes -10, while exactly 360 is left unchanged.
	 */
	public final void addAngle(float angle) {
		rotationAngle += angle;
		if (rotationAngle > 360 || rotationAngle < -360) {
			rotationAngle = rotationAngle % 360;
		}
	}
}
