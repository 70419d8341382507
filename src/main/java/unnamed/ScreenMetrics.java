package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;

import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil;

/**
 * Heights of an activity's screen, its visible window area and the status bar, in pixels.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /** The height of the display the activity is on, without the navigation bar. */
    public static int getDisplayHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    /**
     * The height of the window area left visible, below the status bar and above the soft
     * keyboard when one is shown.
     */
    public static int getWindowHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.height();
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarHeightUtil.getStatusBarHeight(context);
    }
}
