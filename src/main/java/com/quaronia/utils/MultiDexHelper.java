/*
 * Tracks whether the APK's classes2.dex has been handled by comparing its digest in the APK's
 * signed manifest with a copy kept in multi-process shared preferences. installFinish stores the
 * current digest, after which needWait returns false. waitForDexOpt starts a given activity in a
 * new task, then polls needWait until it turns false or 30 seconds pass. isInDexProcess tells
 * whether the current process name contains ":dex".
 */
package com.quaronia.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import unnamed.KeyboardUtils;
import unnamed.AppVersionUtils;
import unnamed.Logger;

public class MultiDexHelper {

	/**
	 * Upper bound in milliseconds on polling in waitForDexOpt; with 200 ms sleeps that is about
	 * 150 checks.
	 */
	private static final int MAX_WAIT_TIME = 30 * 1000;
	private static final String TAG = "loadDex";
	private static final int LAST_DEX_INDEX = 2;

	public static boolean needWait(Context context) {
		String lastSHA1 = get2thDexSHA1(context, LAST_DEX_INDEX);
		SharedPreferences preferences = context.getSharedPreferences(
				KeyboardUtils.getSharedPreferencesName(context), Context.MODE_MULTI_PROCESS);
		String localLastSHA1 = preferences.getString(
				getLocalDexSHA1(LAST_DEX_INDEX), "");
		Logger.e(TAG, "needWait " + lastSHA1 + " " + localLastSHA1);
		// The stored value defaults to an empty string, so before installFinish runs, any
		// non-empty manifest digest makes this true.
		return !TextUtils.equals(lastSHA1, localLastSHA1);
	}

	// Reads the SHA digest of classesN.dex from the APK manifest; null on failure.
	private static String get2thDexSHA1(Context context, int index) {
		String path = context.getApplicationInfo().sourceDir;
		String sha1 = "";
		JarFile jarfile = null;
		try {
			jarfile = new JarFile(path);
			Manifest manifest = jarfile.getManifest();
			Attributes attributes = manifest.getEntries().get(
					String.format(Locale.ENGLISH, "classes%d.dex", index));
			Iterator<Map.Entry<Object, Object>> it = attributes.entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<Object, Object> entry = it.next();
				// The first attribute named with a SHA- prefix wins, whatever the algorithm; if
				// none matches, the empty string is returned rather than null.
				if (entry.getKey().toString().startsWith("SHA-")) {
					sha1 = (String) entry.getValue();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (jarfile != null) {
				try {
					jarfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return sha1;
	}

	private static String getLocalDexSHA1(int index) {
		return String.format(Locale.ENGLISH, "dex%d-SHA1-Digest", index);
	}

	public static void installFinish(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				KeyboardUtils.getSharedPreferencesName(context), Context.MODE_MULTI_PROCESS);
		// commit writes synchronously, so the digest is saved before this method returns.
		preferences
				.edit()
				.putString(getLocalDexSHA1(LAST_DEX_INDEX),
						get2thDexSHA1(context, LAST_DEX_INDEX)).commit();
	}

	public static void waitForDexOpt(Context context, ComponentName activity) {
		Logger.e(TAG, "waitForDexOpt");
		Intent intent = new Intent();
		intent.setComponent(activity);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		long start = System.currentTimeMillis();
		long waitTime = 0;
		while (needWait(context)) {
			try {
				waitTime = System.currentTimeMillis() - start;
				Logger.e(TAG, "wait ms :" + waitTime);
				if (waitTime >= MAX_WAIT_TIME) {
					break;
				}
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isInDexProcess(Context context) {
		String processName = AppVersionUtils.getProcessName(context);
		if (TextUtils.isEmpty(processName)) {
			return false;
		}
		return processName.contains(":dex");
	}
}
