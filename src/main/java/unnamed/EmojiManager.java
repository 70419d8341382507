package unnamed;

import android.content.Context;

/**
 * Holds the context the emoji panels load their images with; set up once per process.
 */
public final class EmojiManager {

    private static volatile Context context;

    private EmojiManager() {
    }

    public static void init(Context appContext) {
        if (context == null && appContext != null) {
            context = appContext.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
