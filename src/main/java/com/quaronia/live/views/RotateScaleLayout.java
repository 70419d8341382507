/*
 * A RelativeLayout that the user rotates by dragging a handle view around its centre. The drag
 * handle's touch listener turns raw screen touches into an angle about the layout's centre, and
 * rotates the layout by the change since the previous event. It also posts ViewPager2InputEvent on
 * the default EventBus: false when a gesture starts and true when it ends. After four moves it
 * also passes a distance ratio to onRatioChanged. Delete and turn handles forward clicks to a
 * RotateScaleController, showViews and hideViews toggle the border and handles, and isTouchInView
 * is a static hit test that allows for a view's rotation.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.editor.event.ViewPager2InputEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.DensityUtils;

public class RotateScaleLayout
        extends RelativeLayout {
    public static final String TAG = RotateScaleLayout.class.getSimpleName();

    public View deleteView;
    public View dragView;
    public View turnView;
    public ImageView borderIV;

    /**
     * Mirrors the last showViews or hideViews call and starts false whatever the handles' own
     * visibility is.
     */
    public boolean visible;
    /**
     * May be null; every callback site checks it first, so the handles then do nothing beyond
     * their own visibility.
     */
    public RotateScaleController controller;

    public int offsetWidth = 0;
    public int offsetHeight = 0;

    public int offsetCenter = 27;

    public int oneDp = 0;

    /**
     * Centre of this layout in its parent's coordinates (getX plus half the width); calcTouchAngle
     * and calcTouchRatio refresh it, and it stays -1 until one of them runs.
     */
    public float centerX = -1;
    public float centerY = -1;
    /**
     * Last touch angle in degrees seen by the drag handle, not the View rotation property:
     * ACTION_DOWN sets it to the touch angle and each move adds the wrapped delta, bringing it
     * back to the current angle within ±360.
     */
    public float rotation;

    /**
     * Counts ACTION_MOVE events of the current gesture. ACTION_UP and ACTION_CANCEL reset it.
     */
    public int moveCount = 0;

    public LayoutParams layoutParams;

    public RotateScaleLayout(Context context) {
        this(context, null);
    }

    /**
     * x and y are raw screen pixels, as from getRawX and getRawY; the view's centre comes from its
     * position in the parent plus the parent's on-screen origin.
     */
    public static boolean isTouchInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        float centerX = view.getX() + (view.getWidth() >> 1);
        float centerY = view.getY() + (view.getHeight() >> 1);
        double rotation = view.getRotation();
        int offsetX = 0;
        int offsetY = 0;
        if (view.getParent() != null) {
            int[] location2 = new int[2];
            ((ViewGroup) view.getParent()).getLocationOnScreen(location2);
            offsetX = location2[0];
            offsetY = location2[1];
        }
        String.format(
                "View %d position: centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, pivotX=%f, pivotY=%f",
                view.getId(),
                centerX,
                centerY,
                offsetX,
                offsetY,
                view.getPivotX(),
                view.getPivotY());
        // Multiples of 180°, including -180 (the remainder is -0.0), use a plain bounds check
        // against the on-screen location. At an odd multiple of 180° that location is the
        // opposite corner, so it is moved back to the top left.
        if (rotation % 180d == 0) {
            if (rotation % 360d != 0) {
                viewX -= view.getWidth();
                viewY -= view.getHeight();
            }
            // Edges are exclusive in this branch: a touch exactly on viewX or viewX + width counts
            // as outside.
            return !(x <= viewX ||
                    x >= viewX + view.getWidth() ||
                    y <= viewY ||
                    y >= viewY + view.getHeight());
        }
        // Off multiples of 180° the touch is tested in a frame centred on the view: k1 is the
        // slope of the rotated horizontal axis and k2 the slope perpendicular to it.
        double k1 = Math.tan(rotation / 180d * Math.PI);
        double k2 = -1d / k1;

        // centerX and centerY are parent coordinates, so the parent's screen origin is subtracted
        // from the raw touch to put both in one frame.
        double x1 = x - offsetX - centerX;
        double y1 = y - offsetY - centerY;             // 转换到view坐标系的触点

        double d1 = Math.abs(k1 * x1 - y1) / Math.sqrt(Math.pow(k1, 2) + 1);      //到旋转后水平轴的距离
        double d2 = Math.abs(k2 * x1 - y1) / Math.sqrt(Math.pow(k2, 2) + 1);      //到旋转后竖直轴的距离
        // Inside means the distance to the rotated horizontal axis is at most half the height and
        // the distance to the rotated vertical axis at most half the width. Example: a 100×40 view
        // at 45° with the touch at 30,30 from the centre gives k1 = 1, d1 = 0 ≤ 20 and d2 =
        // |−30−30|/√2 ≈ 42.4 ≤ 50, so it is inside.
        return !(d1 > (view.getHeight() >> 1) || d2 > (view.getWidth() >> 1));

    }

    public int getOffsetCenter() {
        return offsetCenter;
    }

    public int getOffsetHeight() {
        return offsetHeight;
    }

    public int getOffsetWidth() {
        return offsetWidth;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Receives the scale ratio from calcTouchRatio; the drag handle calls it from the fifth move
     * of a gesture onward, and here it does nothing.
     */
    public void onRatioChanged(double ratio) {

    }

    public void setBorderIV(ImageView imageView) {
        this.borderIV = imageView;
    }

    public void setOffsetCenter(int offsetCenter) {
        this.offsetCenter = offsetCenter;

    }

    public void setOffsetHeight(int offsetHeight) {
        this.offsetHeight = offsetHeight;

    }

    public void setOffsetWidth(int offsetWidth) {
        this.offsetWidth = offsetWidth;

    }

    public void setRotateScaleLayoutController(RotateScaleController rotateScaleController) {
        this.controller = rotateScaleController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Swapping handles first clears the old view's click listener so it no longer deletes; null
     * just detaches. Turning off focusable-in-touch-mode makes the first tap click instead of
     * taking focus.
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

            this.deleteView.setOnClickListener(this::onDeleteClicked);
        }
    }

    /**
     * Only the old view's click listener is cleared; the new view gets a touch listener that
     * drives the rotation.
     */
    public void setDragView(View view) {
        if (this.dragView != null) {
            this.dragView.setOnClickListener(null);
        }

        this.dragView = view;
        if (this.dragView != null) {
            this.dragView.setClickable(true);
            this.dragView.setFocusable(false);
            this.dragView.setFocusableInTouchMode(false);
            this.dragView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // getAction is compared whole, so secondary-pointer actions match no
                            // case; they are still consumed by the return below.
                            switch (motionEvent.getAction()) {
                                case MotionEvent.ACTION_DOWN: {
                                    // Pairs with the true event posted on ACTION_UP or
                                    // ACTION_CANCEL.
                                    EventBus.getDefault().post(new ViewPager2InputEvent(false));
                                    // Seeds rotation with the starting angle so the first move
                                    // turns the layout by the change only, not by the absolute
                                    // angle.
                                    float touchAngle = RotateScaleLayout.this.calcTouchAngle(motionEvent);
                                    RotateScaleLayout.this.rotation = touchAngle;
                                    break;
                                }
                                case MotionEvent.ACTION_UP:
                                case MotionEvent.ACTION_CANCEL: {
                                    EventBus.getDefault().post(new ViewPager2InputEvent(true));
                                    moveCount = 0;
                                    break;
                                }
                                case MotionEvent.ACTION_MOVE: {
                                    moveCount++;
                                    // The scale ratio goes out only from the fifth move of a
                                    // gesture onward.
                                    if (moveCount > 4) {
                                        RotateScaleLayout.this.onRatioChanged(
                                                RotateScaleLayout.this.calcTouchRatio(motionEvent));
                                    }
                                    float angle = RotateScaleLayout.this.calcTouchAngle(motionEvent);
                                    float delta = angle - RotateScaleLayout.this.rotation;
                                    // calcAngle jumps at the 0/360 seam, so a delta beyond ±270 is
                                    // taken as crossing it: moving from 359° to 1° gives −358,
                                    // which becomes +2.
                                    if (delta < -270.0f) {
                                        delta = 360.0f + delta;
                                    } else if (delta > 270.0f) {
                                        delta = delta - 360.0f;
                                    }
                                    // The field and the View rotation get the same delta, but only
                                    // the field is wrapped by addRotation; the View property keeps
                                    // accumulating.
                                    RotateScaleLayout.this.addRotation(delta);
                                    RotateScaleLayout.this.setRotation(RotateScaleLayout.this.getRotation() + delta);
                                    break;
                                }
                            }
                            // Returning true for ACTION_DOWN is what lets this listener receive
                            // the rest of the gesture.
                            return true;
                        }
                    });
        }
    }

    /**
     * Same handle wiring as setDeleteView, with clicks going to the controller's onTurn.
     */
    public void setTurnView(View view) {
        if (this.turnView != null) {
            this.turnView.setOnClickListener(null);
        }

        this.turnView = view;

        if (this.turnView != null) {
            this.turnView.setClickable(true);
            this.turnView.setFocusable(false);
            this.turnView.setFocusableInTouchMode(false);

            this.turnView.setOnClickListener(this::onTurnClicked);
        }
    }

    public RotateScaleLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RotateScaleLayout(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
        oneDp = DensityUtils.dp2px(1F);
        layoutParams = (LayoutParams) getLayoutParams();
    }

    private void onDeleteClicked(View view) {
        if (null != controller) {
            controller.onDelete(RotateScaleLayout.this);
        }
    }

    private void onTurnClicked(View view) {
        if (null != controller) {
            controller.onTurn(RotateScaleLayout.this);
        }
    }

    /**
     * Handles and border that were never set are skipped, then the state is recorded and the
     * controller told.
     */
    public void showViews() {
        if (borderIV != null) {
            borderIV.setVisibility(VISIBLE);
        }
        if (deleteView != null) {
            deleteView.setVisibility(VISIBLE);
        }
        if (dragView != null) {
            dragView.setVisibility(VISIBLE);
        }
        if (turnView != null) {
            turnView.setVisibility(VISIBLE);
        }
        visible = true;
        if (controller != null) {
            controller.onShowStateChanged(true);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the handles' space in the layout while hidden.
     */
    public void hideViews() {
        if (borderIV != null) {
            borderIV.setVisibility(INVISIBLE);
        }

        if (deleteView != null) {
            deleteView.setVisibility(INVISIBLE);
        }
        if (dragView != null) {
            dragView.setVisibility(INVISIBLE);
        }

        if (turnView != null) {
            turnView.setVisibility(INVISIBLE);
        }
        visible = false;
        if (controller != null) {
            controller.onShowStateChanged(false);
        }
    }

    /**
     * Wraps only once the total passes ±360: 359 + 2 = 361 becomes 1, while 350 + 10 = 360 stays
     * 360, and Java's % keeps the sign, so −361 becomes −1.
     */
    public void addRotation(float rotation) {
        this.rotation += rotation;
        if (this.rotation > 360 || this.rotation < -360) {
            this.rotation = this.rotation % 360;
        }
    }

    /**
     * Angle of x,y around the centre in degrees, measured from the positive x axis and turning
     * clockwise on screen because y grows downward. Results lie in [0, 360), except that straight
     * up and the centre itself give −90. Example: centre 100,100 and touch 90,110 give deltaX −10
     * and deltaY 10, so 180 − 45 = 135.
     */
    public float calcAngle(float centerX, float centerY, float x, float y) {
        float deltaX = x - centerX;
        float deltaY = y - centerY;
        double angle = 0;
        if (deltaX != 0) {
            double r = Math.abs(deltaY / deltaX);
            if (deltaX > 0) {
                if (deltaY >= 0) {
                    // 1象限
                    angle = Math.atan(r);
                } else {
                    // 4象限
                    angle = 2 * Math.PI - Math.atan(r);
                }
            } else if (deltaY >= 0) {
                // 2象限
                angle = Math.PI - Math.atan(r);
            } else {
                // 3象限
                angle = Math.PI + Math.atan(r);
            }
        } else if (deltaY > 0) {
            angle = Math.PI / 2;
        } else {
            angle = -Math.PI / 2;
        }
        return (float) (angle * 180 / Math.PI);
    }

    /**
     * Adds the parent's on-screen origin to the parent-relative centre so it can be compared with
     * the raw touch position; it also refreshes centerX and centerY.
     */
    public float calcTouchAngle(MotionEvent motionEvent) {
        centerX = this.getX() + (getWidth() >> 1);
        centerY = this.getY() + (getHeight() >> 1);
        int offsetX = 0;
        int offsetY = 0;
        if (getParent() != null) {
            int[] location = new int[2];
            ((ViewGroup) getParent()).getLocationOnScreen(location);
            offsetX = location[0];
            offsetY = location[1];
        }
        String.format(
                "View position: width=%d,height=%d,centerX=%f, centerY=%f, offsetX=%d, offsetY=%d, getRawX=%f, getRawY=%f",
                getWidth(),
                getHeight(),
                centerX,
                centerY,
                offsetX,
                offsetY,
                motionEvent.getRawX(),
                motionEvent.getRawY());
        return this.calcAngle(
                centerX + offsetX,
                centerY + offsetY,
                motionEvent.getRawX(),
                motionEvent.getRawY());
    }

    /**
     * Ratio of the touch's distance from the centre to half the layout's diagonal, so 1 means as
     * far out as a corner. Half sizes use integer division. Example: 200×150 gives 100 and 75 and
     * a half diagonal of 125, so a touch 250 px away yields 2.0. A touch exactly at the centre
     * returns 1, not 0.
     */
    public double calcTouchRatio(MotionEvent motionEvent) {
        centerX = this.getX() + (getWidth() >> 1);
        centerY = this.getY() + (getHeight() >> 1);

        int offsetX = 0;
        int offsetY = 0;
        if (getParent() != null) {
            int[] leftTop = new int[2];
            ((ViewGroup) getParent()).getLocationOnScreen(leftTop);
            offsetX = leftTop[0];
            offsetY = leftTop[1];
        }
        double widthSquare = Math.pow(getWidth() / 2, 2);
        double heightSquare = Math.pow(getHeight() / 2, 2);
        double max = Math.sqrt(widthSquare + heightSquare);
        double touchDistance = distance(
                motionEvent.getRawX(), motionEvent.getRawY(), centerX + offsetX, centerY + offsetY);
        if (touchDistance != 0) {
            return touchDistance / max;
        }
        return 1;
    }

    public double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Receives the handle actions; each callback is passed this layout.
     */
    public interface RotateScaleController {
        void onDelete(View view);

        void onTurn(View view);

        void onShowStateChanged(boolean show);
    }
}
