/*
 * Static wrapper around one preferences file. Strings pass through AppUtils encoding on write and
 * decoding on read; booleans are stored as they are. init must run first: until sp is set, reads
 * return the default and writes are dropped, as they are for null keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static SharedPreferences sp;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return (sp == null || key == null) ? defaultValue
                : sp.getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        if (sp == null || key == null)
            return defaultValue;
        // A missing key yields the default, which then goes through decoding as well. The caller
        // gets the default back as-is only when decoding returns null; otherwise the decoded text
        // comes back.
        String value = sp.getString(key, defaultValue);
        byte[] bs = AppUtils.base64Decode(value);
        return bs != null ? new String(bs) : defaultValue;
    }

    public static void init(Context context) {
        // Only the first call opens the file; later calls keep the existing instance, whatever
        // context they pass.
        if (sp == null) {
            sp = context.getSharedPreferences("dtf_prefs", Context.MODE_PRIVATE);
        }
    }

    public static void putBoolean(String key, boolean value) {
        if (sp == null || key == null)
            return;
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // apply commits the change in memory at once and writes it to disk in the background.
        editor.apply();
    }

    public static void putString(String key, String value) {
        if (sp == null || key == null)
            return;
        SharedPreferences.Editor editor = sp.edit();

        // A null value removes the key, so a later getString returns the default.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, AppUtils.base64EncodeString(value));
        }

        editor.apply();
    }

}
