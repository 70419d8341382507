package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The app's common settings, kept in the "common_settings" SharedPreferences that
 * MainSharedPrefProvider also serves. Every value is stored as its string form, so a key can be
 * written as one type and read as another; a value that does not parse as the asked type, a
 * missing key, or a call before the application exists gives the default. Writes are applied
 * asynchronously; before the application exists they are dropped.
 */
public class PreferenceUtils {

    /**
     * The running application, found by AndroidUtilCode; null outside an app process.
     */
    private static Application app() {
        try {
            return Utils.getApp();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static final String PREFS_NAME = "common_settings";

    private static SharedPreferences prefs() {
        Application app = app();
        return app == null ? null : app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String read(String key) {
        SharedPreferences sp = prefs();
        if (sp == null || key == null) {
            return null;
        }
        try {
            return sp.getString(key, null);
        } catch (ClassCastException e) {
            // Written by other code in its own type: read it through the map.
            Object value = sp.getAll().get(key);
            return value == null ? null : String.valueOf(value);
        }
    }

    private static void write(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value);
        }
        editor.apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public static void putString(String key, String value) {
        write(key, value);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = read(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }

    public static void putBoolean(String key, boolean value) {
        write(key, String.valueOf(value));
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void putInt(String key, int value) {
        write(key, String.valueOf(value));
    }

    public static long getLong(String key) {
        return getLong(key, 0L);
    }

    public static long getLong(String key, long defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void putLong(String key, long value) {
        write(key, String.valueOf(value));
    }

    public static double getDouble(String key, double defaultValue) {
        try {
            String value = read(key);
            return value == null ? defaultValue : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void putDouble(String key, double value) {
        write(key, String.valueOf(value));
    }

    /**
     * Stores any value by its string form; null removes the key.
     */
    public static void put(String key, Object value) {
        write(key, value == null ? null : String.valueOf(value));
    }

    /**
     * Reads the key as the type of the default (String, Integer, Long, Boolean, Double or Float).
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(getInt(key, (Integer) defaultValue));
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(getLong(key, (Long) defaultValue));
        }
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(getBoolean(key, (Boolean) defaultValue));
        }
        if (defaultValue instanceof Double) {
            return (T) Double.valueOf(getDouble(key, (Double) defaultValue));
        }
        if (defaultValue instanceof Float) {
            return (T) Float.valueOf((float) getDouble(key, (Float) defaultValue));
        }
        String value = read(key);
        return value == null ? defaultValue : (T) value;
    }

    public static boolean contains(String key) {
        return read(key) != null;
    }

    public static void remove(String key) {
        write(key, null);
    }
}
