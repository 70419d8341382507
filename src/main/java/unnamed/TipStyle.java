package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps track of the activity that has a tip dialog on screen, from onShow until onDismiss.
 */
public final class TipStyle {

    /** How a tip's window background is drawn. */
    public enum Background {
        TRANSPARENT
    }

    private static WeakReference<Activity> showingActivity;

    private TipStyle() {
    }

    public static void onShow(Activity activity) {
        showingActivity = new WeakReference<>(activity);
    }

    public static void onDismiss() {
        showingActivity = null;
    }
}
