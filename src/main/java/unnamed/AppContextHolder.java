package unnamed;

import android.content.Context;

/**
 * The application context for code that has no other way to reach it; set once the main process
 * starts.
 */
public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    public volatile Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }
}
