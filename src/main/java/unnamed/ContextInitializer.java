package unnamed;

import android.content.Context;

/**
 * Gives the sign-in setup the application context once per process.
 */
public final class ContextInitializer {

    private static volatile Context context;

    private ContextInitializer() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
