package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Shared writable connection to the app's "nice.db" (schema in DatabaseHelper), used by the local
 * DAOs (chat list, chat messages, drafts, search history). Opened on first use with the
 * application context; null when it cannot be opened, which every caller checks.
 */
public final class DbManager {

    public static volatile SQLiteDatabase database;

    public static final Object lock = new Object();

    private DbManager() {
    }

    public static SQLiteDatabase getDatabase() {
        try {
            if (database == null || !database.isOpen()) {
                synchronized (lock) {
                    if (database == null || !database.isOpen()) {
                        Context context = AppContext.get();
                        if (context != null) {
                            database = new DatabaseHelper(context).getWritableDatabase();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            CrashReporter.report(t);
        }
        return database;
    }
}
