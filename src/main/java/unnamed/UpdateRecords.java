package unnamed;

import android.content.Context;

/**
 * What the app remembers about update packages: the version whose apk is fully downloaded.
 */
public final class UpdateRecords {
    static final String PREFS_NAME = "app_update";
    private static final String KEY_DOWNLOADED_VERSION = "downloaded_version";

    private UpdateRecords() {
    }

    public static void markDownloaded(Context context, String versionName) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_DOWNLOADED_VERSION, versionName).apply();
    }
}
