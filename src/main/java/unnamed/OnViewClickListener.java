package unnamed;

import android.view.View;

/**
 * Click listener that lets one click through per {@link ClickUtils#MIN_CLICK_INTERVAL_MS}: a
 * second tap right after the first (on any view) is dropped, so a screen or dialog is not opened
 * twice.
 * Implementations put their handling in {@link #onViewClick(View)}.
 */
public interface OnViewClickListener extends View.OnClickListener {

    @Override
    default void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            onViewClick(view);
        }
    }

    /** Called for a click that got through; a listener that overrides onClick itself leaves this unused. */
    default void onViewClick(View view) {
    }
}
