package unnamed;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtil {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A null text, or a call before the application exists, copies nothing.
     */
    public static void copy(CharSequence text) {
        Context context = app();
        if (context == null || text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
