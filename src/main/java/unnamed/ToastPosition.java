/*
 * Drag handling for a floating toast window. ACTION_DOWN records the finger's raw screen point and
 * the window's screen position. Moves that pass isTouchMove shift the window by the finger's
 * travel, kept within the screen. On release, the window is re-anchored to the top and the nearer
 * side edge, update is called, and the listener is told. Taps and releases without a move return
 * false, so the view's own click handling still runs.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.hjq.xtoast.draggable.BaseDraggable;

/**
 * Lets the user drag a floating toast and, on release, snaps it to the nearer side edge, keeping
 * the given margins from the screen edges. The listener gets the side (Gravity.START or END) and
 * the new offset from the top, so a later toast can open at the same place.
 */
public class ToastPosition extends BaseDraggable {

    public interface OnPositionChangedListener {
        void onPositionChanged(int gravity, int offsetY);
    }

    private final int marginLeft;
    private final int marginTop;
    private final int marginRight;
    private final int marginBottom;
    private OnPositionChangedListener listener;

    /**
     * Finger and window positions at ACTION_DOWN; every move is measured from these.
     */
    private float downRawX;
    private float downRawY;
    private float viewDownX;
    private float viewDownY;
    private boolean moving;

    public ToastPosition(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        DisplayMetrics metrics = v.getResources().getDisplayMetrics();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int[] location = new int[2];
                getRootView().getLocationOnScreen(location);
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                viewDownX = location[0];
                viewDownY = location[1];
                moving = false;
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once moving is set, later moves skip the isTouchMove check, so small motions
                // keep dragging.
                if (!moving && !isTouchMove(downRawX, event.getRawX(), downRawY, event.getRawY())) {
                    return false;
                }
                moving = true;
                // Example: window at x 100, finger from 300 to 350 gives x 150.
                float x = viewDownX + event.getRawX() - downRawX;
                float y = viewDownY + event.getRawY() - downRawY;
                // x may reach the raw screen edges, while y stays within the top and bottom
                // margins: with height 2000, marginBottom 100 and a 200-pixel view, y is at most
                // 1700.
                x = Math.max(0, Math.min(x, metrics.widthPixels - v.getWidth()));
                y = Math.max(marginTop, Math.min(y, metrics.heightPixels - marginBottom - v.getHeight()));
                updateLocation(x, y);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!moving) {
                    return false;
                }
                moving = false;
                WindowManager.LayoutParams params = getWindowParams();
                // The view's centre decides the side: x 300 plus half of 200 is 400, below half of
                // a 1080 screen, so START.
                int side = params.x + v.getWidth() / 2 < metrics.widthPixels / 2 ? Gravity.START : Gravity.END;
                int offsetY = params.y;
                params.gravity = Gravity.TOP | side;
                // Under START or END gravity, x is the gap from that edge, so the matching margin
                // sets it.
                params.x = side == Gravity.START ? marginLeft : marginRight;
                params.y = offsetY;
                getXToast().update();
                if (listener != null) {
                    listener.onPositionChanged(side, offsetY);
                }
                return true;
            }
            default:
                return false;
        }
    }
}
