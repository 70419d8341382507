package unnamed;

import android.content.Context;

/**
 * What library modules (the emoji panel) call back into the app for; the app registers its
 * callback once at start.
 */
public final class AppCallbacks {

    public interface Callback {
        void onEmojiPageLoaded();

        void initEmoji();

        Context getContext();
    }

    private static volatile Callback callback;

    private AppCallbacks() {
    }

    public static void register(Callback appCallback) {
        callback = appCallback;
    }

    public static Callback getCallback() {
        return callback;
    }
}
