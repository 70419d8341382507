/*
 * Reads one named column from the cursor's current row, giving -1 for a long or null for a string
 * when the column is absent.
 */
package unnamed;

import android.database.Cursor;

public class CursorUtils {

    public static long getLongOrDefault(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getLong(index) : -1L;
    }

    public static String getStringOrNull(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        return index >= 0 ? cursor.getString(index) : null;
    }
}
