// Stand-in for XXPermissions (com.hjq.permissions), a runtime-permission helper no registry here serves.
// Written from this app's calls: with(host).permission(..).request(callback) and isGranted(context, ..).
// It asks Android through a headless fragment and reports the result to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class XXPermissions {

    private static final String FRAGMENT_TAG = "com.hjq.permissions.request";
    private static int nextRequestCode = 0x4a00;

    private final Context context;
    private final Set<String> permissions = new LinkedHashSet<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(androidx.fragment.app.Fragment fragment) {
        return new XXPermissions(fragment.getActivity() != null ? fragment.getActivity() : fragment.getContext());
    }

    public XXPermissions permission(String... names) {
        Collections.addAll(permissions, names);
        return this;
    }

    public XXPermissions permission(String[]... groups) {
        for (String[] group : groups) {
            Collections.addAll(permissions, group);
        }
        return this;
    }

    public XXPermissions permission(List<String> names) {
        permissions.addAll(names);
        return this;
    }

    /**
     * The list is not checked for being empty or for entries missing from the manifest, checks the
     * library makes in debug builds; an empty list here goes straight to onGranted with true.
     */
    public void request(OnPermissionCallback callback) {
        List<String> all = new ArrayList<>(permissions);
        List<String> denied = denied(context, all);
        if (denied.isEmpty()) {
            callback.onGranted(all, true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            report(null, all, denied, callback);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = denied.toArray(new String[0]);
        fragment.all = all;
        fragment.callback = callback;
        fragment.requestCode = nextRequestCode++ & 0xffff;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    public static boolean isGranted(Context context, String... names) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, names);
        return denied(context, list).isEmpty();
    }

    public static boolean isGranted(Context context, String[]... groups) {
        List<String> list = new ArrayList<>();
        for (String[] group : groups) {
            Collections.addAll(list, group);
        }
        return denied(context, list).isEmpty();
    }

    public static boolean isGranted(Context context, List<String> names) {
        return denied(context, names).isEmpty();
    }

    private static boolean granted(Context context, String permission) {
        // Below Android 13 the notification permission counts as granted when notifications are
        // enabled; if they are off, it is asked for through requestPermissions like any other,
        // where the library opens the notification settings page for it instead.
        if (Permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < 33) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static List<String> denied(Context context, List<String> names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            if (!granted(context, name)) {
                denied.add(name);
            }
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    static void report(Activity activity, List<String> all, List<String> denied, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>(all);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        boolean doNotAskAgain = activity != null;
        if (activity != null) {
            for (String name : denied) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) {
                    doNotAskAgain = false;
                    break;
                }
            }
        }
        callback.onDenied(denied, doNotAskAgain);
    }

    /** Headless fragment that asks for the permissions and passes the answer on. */
    public static final class RequestFragment extends android.app.Fragment {

        String[] permissions;
        List<String> all;
        OnPermissionCallback callback;
        int requestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated by the system without a caller to answer: just leave.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int code, String[] names, int[] results) {
            if (code != requestCode || callback == null) {
                return;
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            OnPermissionCallback cb = callback;
            callback = null;
            if (denied.isEmpty()) {
                cb.onGranted(all, true);
            } else {
                report(activity, all, denied, cb);
            }
        }
    }
}
