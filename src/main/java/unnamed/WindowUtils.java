/*
 * Inspects an Activity's window to tell whether it is full-screen or uses a translucent status
 * bar.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class WindowUtils {

    /**
     * 判断 Activity是否Full Screen。
     */
    public static boolean isFullScreen(Activity activity) {

        // The window counts as full screen if FLAG_FULLSCREEN is set, or if the decor view's
        // visibility equals exactly these three flags; any extra flag makes the second test fail.
        return (activity.getWindow().getAttributes().flags &
                WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                || activity.getWindow().getDecorView().getSystemUiVisibility() == (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * 判断 Activity是否Translucent Status。
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTranslucentStatus(Activity activity) {
        // FLAG_TRANSLUCENT_STATUS exists from KitKat onward, which matches the TargetApi
        // annotation.
        return (activity.getWindow()
                .getAttributes().flags &
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }
}
