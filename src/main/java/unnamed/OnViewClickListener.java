package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets one click through per {@link #MIN_CLICK_INTERVAL_MS}: a second tap
 * right after the first (on any view) is dropped, so a screen or dialog is not opened twice.
 * Implementations put their handling in {@link #onViewClick(View)}.
 */
public interface OnViewClickListener extends View.OnClickListener {

    long MIN_CLICK_INTERVAL_MS = 500;

    @Override
    default void onClick(View view) {
        if (ClickGuard.accept()) {
            onViewClick(view);
        }
    }

    /** Called for a click that got through; a listener that overrides onClick itself leaves this unused. */
    default void onViewClick(View view) {
    }

    final class ClickGuard {

        private static long lastClickTime;

        private ClickGuard() {
        }

        static synchronized boolean accept() {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime < MIN_CLICK_INTERVAL_MS) {
                return false;
            }
            lastClickTime = now;
            return true;
        }
    }
}
