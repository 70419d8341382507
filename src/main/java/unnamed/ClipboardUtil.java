package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.quaronia.live.NiceApplication;

/**
 * Puts plain text on the system clipboard.
 */
public class ClipboardUtil {

    /**
     * A null text, or a call before the application exists, copies nothing.
     */
    public static void copy(CharSequence text) {
        Context context = NiceApplication.getApplication();
        if (context == null || text == null) {
            return;
        }
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
