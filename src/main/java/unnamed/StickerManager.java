/*
 * Keeps at most one popup tip in a static field. showTip closes any tip still showing, then builds
 * a new window from the builder's view, size, focus, touch and background settings and shows it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.PopupWindow;

/**
 * Shows the sticker screens' floating tips, one at a time: a new tip replaces the one showing.
 */
public final class StickerManager {
    private static PopupWindow tipWindow;

    private StickerManager() {
    }

    public static void showTip(Context context, TipBuilder builder) {
        dismissTip();
        PopupWindow window = new PopupWindow(builder.contentView, builder.width, builder.height, builder.focusable);
        // Touches outside close the tip only when the builder allows both outside touches and auto
        // dismissal.
        window.setOutsideTouchable(builder.outsideTouchable && builder.autoDismiss);
        if (builder.background == TipStyle.Background.TRANSPARENT) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        tipWindow = window;
        window.showAtLocation(builder.anchorView, Gravity.NO_GRAVITY, builder.positionX, builder.positionY + builder.offset);
    }

    public static void dismissTip() {
        PopupWindow window = tipWindow;
        // The field is cleared before dismissing, so a failing dismiss still leaves no stale tip
        // behind.
        tipWindow = null;
        if (window != null && window.isShowing()) {
            try {
                window.dismiss();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
