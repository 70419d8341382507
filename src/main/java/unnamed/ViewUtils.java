/*
 * View helpers that quietly do nothing when given a null view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Small helpers for views.
 */
public class ViewUtils {

    public static void setViewAlpha(View view, float alpha) {
        // A null view is ignored, so callers need not check first.
        if (view != null) {
            view.setAlpha(alpha);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    public static void addGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        // Both the view and the listener must be present, or no listener is added.
        if (view != null && listener != null) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    /** Makes the view focusable, also in touch mode, and gives it the focus. */
    public static void requestFocus(View view) {
        if (view == null) {
            return;
        }
        // A view that is not focusable refuses requestFocus, and in touch mode it must also be
        // focusable in touch mode, so both flags are set before asking.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
