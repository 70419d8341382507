/*
 * Exposes the "common_settings" preferences to other processes through a ContentProvider, where
 * the last path segment of the Uri is the preference key. A read comes back through getType as the
 * stored string, insert writes the value the ContentValues hold under that same key, and delete
 * removes the key. After a write or removal, any key listed in PrefSyncConfig.SYNCED_KEYS is
 * announced by a broadcast that carries the key and its new value. query and update do nothing.
 */
package com.quaronia.live.helpers.sharedPref;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import androidx.annotation.NonNull;

import com.quaronia.live.NiceApplication;

import unnamed.PrefSyncConfig;

/**
 * 通过ContentProvider读写common_settings，Uri的最后一段即为key，getType返回对应的值
 */
public class MainSharedPrefProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // No setup is done here; the preferences are fetched again on each call through
        // getCommonPrefs.
        return true;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        // getType returns the stored string value instead of a MIME type, so a caller reads key
        // "k" by asking for the type of a Uri ending in "/k". A missing segment, a missing key or
        // unavailable preferences all give null.
        String target = uri.getLastPathSegment();
        if (target == null || target.length() <= 0) {
            return null;
        }
        String returnString = null;
        SharedPreferences sp = getCommonPrefs();
        if (sp != null) {
            returnString = sp.getString(target, null);
        }
        return returnString;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        if (values != null && values.size() > 0) {
            String key = uri.getLastPathSegment();
            // The ContentValues must hold the value under the same name as the Uri's last segment;
            // other entries are ignored.
            String value = values.getAsString(key);
            SharedPreferences sp = getCommonPrefs();
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(key, value);
                // commit writes synchronously, so the new value is stored before the broadcast
                // goes out.
                editor.commit();
                if (isSyncedKey(key)) {
                    broadcastPrefChange(key, value);
                }
            }
        }
        // insert returns null even after a successful write.
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }


    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        String target = uri.getLastPathSegment();
        if (target == null || target.length() <= 0) {
            return 0;
        }
        SharedPreferences sp = getCommonPrefs();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(target);
            editor.commit();
            if (isSyncedKey(target)) {
                // The broadcast after a removal carries a null value.
                broadcastPrefChange(target, null);
            }
        }
        // Reports 0 rows even when a key was removed.
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static void broadcastPrefChange(String key, String value) {
        Intent intent = new Intent();
        // Receivers read the change from the extras "intent_key" and "intent_value".
        intent.setAction(PrefSyncConfig.getAction());
        intent.putExtra("intent_key", key);
        intent.putExtra("intent_value", value);
        NiceApplication.getApplication().sendBroadcast(intent);
    }

    private static boolean isSyncedKey(String key) {
        if (key == null || key.length() == 0) {
            return false;
        }
        for (int i = 0, size = PrefSyncConfig.SYNCED_KEYS.length; i < size; i++) {
            if (PrefSyncConfig.SYNCED_KEYS[i].equals(key)) {
                return true;
            }
        }
        return false;
    }

    private static SharedPreferences getCommonPrefs() {
        try {
            if (NiceApplication.getApplication() != null) {
                // Mode 0 is Context.MODE_PRIVATE. The method returns null when the application is
                // unavailable or the lookup throws, and callers then skip the read or write.
                return NiceApplication.getApplication().getSharedPreferences("common_settings", 0);
            }
        } catch (Exception ex) {
        }
        return null;
    }
}
