package unnamed;

import android.view.View;

/**
 * Takes a view off the screen (GONE); a null or already hidden view is left alone.
 */
public final class ViewHider {

    private ViewHider() {
    }

    public static void hide(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }
}
