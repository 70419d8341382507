/*
 * Static wrapper around the socket_setting SharedPreferences file that reads and writes int, long,
 * float, boolean and String values. init must run with a Context before values are kept; until
 * then every get returns its default and every put is silently dropped. SocketUtil reads the
 * stored connect address through it.
 */
package com.quaronia.socketv2.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class SocketLocalEditor {
    @SuppressLint("StaticFieldLeak")
    public static SharedPreferences preferences;

    /**
     * call init first! to set after application init
     * <p>
     * do nothing if call {@link SocketLocalEditor#put(String, boolean)}/ put
     * <p>
     * return default value if call get
     */
    public static void init(@NonNull Context context) {
        if (preferences == null) {
            // Using the application context keeps the static field from holding an Activity; later
            // init calls with another Context are ignored because preferences is already set.
            preferences = context.getApplicationContext().getSharedPreferences("socket_setting", Context.MODE_PRIVATE);
        }
    }

    /**
     * The overload is chosen by the default's type: get("k", 5) reads an int and get("k", 5L)
     * reads a long. Reading a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static int get(@NonNull String name, int defValue) {
        int ret = defValue;
        if (preferences != null) {
            ret = preferences.getInt(name, defValue);
        }

        return ret;
    }

    public static void put(@NonNull String name, int value) {
        if (preferences != null) {
            // apply() updates the in-memory value at once and writes to disk in the background, so
            // a get right after a put sees the new value, but the write can be lost if the process
            // dies first.
            preferences.edit().putInt(name, value).apply();
        }
    }

    public static float get(@NonNull String name, float defValue) {
        float ret = defValue;
        if (preferences != null) {
            ret = preferences.getFloat(name, defValue);
        }

        return ret;
    }

    public static void put(@NonNull String name, boolean value) {
        if (preferences != null) {
            preferences.edit().putBoolean(name, value).apply();
        }
    }

    public static long get(@NonNull String name, long defValue) {
        long ret = defValue;
        if (preferences != null) {
            ret = preferences.getLong(name, defValue);
        }

        return ret;
    }

    public static void put(@NonNull String name, float value) {
        if (preferences != null) {
            preferences.edit().putFloat(name, value).apply();
        }
    }

    public static boolean get(@NonNull String name, boolean defValue) {
        boolean ret = defValue;
        if (preferences != null) {
            ret = preferences.getBoolean(name, defValue);
        }

        return ret;
    }

    public static void put(@NonNull String name, long value) {
        if (preferences != null) {
            preferences.edit().putLong(name, value).apply();
        }
    }

    public static String get(@NonNull String name, String defValue) {
        String ret = defValue;
        if (preferences != null) {
            ret = preferences.getString(name, defValue);
        }

        return ret;
    }

    public static void put(@NonNull String name, String value) {
        if (preferences != null) {
            // putString with a null value removes the key, so a later get returns its defValue.
            preferences.edit().putString(name, value).apply();
        }
    }

}
