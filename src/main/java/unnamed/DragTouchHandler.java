/*
 * Positions a view held by a WindowManager by rewriting its layout params. bind takes the view,
 * window manager and params from a ta6 and registers this handler as the view's touch listener.
 * moveTo and updatePosition then push new coordinates.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class DragTouchHandler implements View.OnTouchListener {

    public ta6<?> dragTarget;
    public WindowManager.LayoutParams mParams;
    public View mView;
    public WindowManager wm;

    public void updatePosition(int x, int y) {
        // Skips updateViewLayout when gravity is already top-start and neither x nor y changed.
        if (mParams.gravity == Gravity.START + Gravity.TOP && mParams.x == x && mParams.y == y) {
            return;
        } else {
            mParams.x = x;
            mParams.y = y;
            // Forcing top-start gravity makes x and y offsets from the top and start edges.
            mParams.gravity = Gravity.START + Gravity.TOP;
            try {
                wm.updateViewLayout(mView, mParams);
            } catch (IllegalArgumentException e) {
              e.printStackTrace();
            }
        }
    }

    public View getDragView() {
        return mView;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return mParams;
    }

    public void moveTo(float x, float y) {
        // Fractions are truncated toward zero, so 10.9 becomes 10.
        updatePosition((int) x, (int) y);
    }

    public void bind(ta6<?> dragAdapter) {
        dragTarget = dragAdapter;
        mView = dragAdapter.e();
        wm = dragAdapter.f();
        mParams = dragAdapter.g();
        mView.setOnTouchListener(this);
    }
}
