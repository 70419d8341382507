package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaronia.live.NiceApplication;

/**
 * ToastUtils2 that may be asked for from any thread: the text and settings are kept, and the
 * {@link Toast} is made and shown on the main thread. A null context uses the application's.
 */
public class ToastUtils2 {

    private static final int NO_GRAVITY = -1;

    private final Context context;
    private final CharSequence text;
    private final int duration;
    private int gravity = NO_GRAVITY;
    private int xOffset;
    private int yOffset;

    private ToastUtils2(Context context, CharSequence text, int duration) {
        Context base = context != null ? context : NiceApplication.getContext();
        this.context = base != null ? base.getApplicationContext() : null;
        this.text = text;
        this.duration = duration;
    }

    public static ToastUtils2 makeText(Context context, CharSequence text, int duration) {
        return new ToastUtils2(context, text, duration);
    }

    public static ToastUtils2 makeText(Context context, int resId, int duration) {
        Context base = context != null ? context : NiceApplication.getContext();
        return new ToastUtils2(base, base != null ? base.getText(resId) : null, duration);
    }

    /** A short toast of the string resource. */
    public static void show(int resId) {
        makeText(null, resId, Toast.LENGTH_SHORT).show();
    }

    /** A short toast of the text; empty text shows nothing. */
    public static void show(CharSequence text) {
        makeText(null, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public void show() {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(context, text, duration);
                if (gravity != NO_GRAVITY) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            }
        });
    }
}
