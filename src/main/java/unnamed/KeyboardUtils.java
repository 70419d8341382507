package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Device and process helpers.
 */
public class KeyboardUtils {

    /**
     * Name of the app's default shared preferences file, "<package>_preferences".
     */
    public static String getSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    /**
     * Whether the activity on top of this process is of the given class name.
     */
    public static boolean isActivityOnTop(Context context, String className) {
        Activity top = ActivityUtils.getTopActivity();
        return top != null && top.getClass().getName().equals(className);
    }

    /**
     * Sets the launcher icon badge through the badge broadcast that launchers supporting it
     * listen for; a negative count is ignored and 0 clears the badge.
     */
    public static void setBadgeCount(Context context, int count) {
        if (count < 0) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }

    /**
     * The address book's phone numbers with their contacts' names, in the order the provider
     * returns them; entries without a number are left out.
     */
    public static java.util.List<ContactInfo> getContacts(Context context) {
        java.util.List<ContactInfo> contacts = new java.util.ArrayList<>();
        String[] projection = {
                android.provider.ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        try (android.database.Cursor cursor = context.getContentResolver().query(
                android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(1);
                if (android.text.TextUtils.isEmpty(number)) {
                    continue;
                }
                ContactInfo info = new ContactInfo();
                info.name = cursor.getString(0);
                info.phone = number;
                contacts.add(info);
            }
        }
        return contacts;
    }

    /**
     * Whether video cards can render into a TextureView, which Android has from API 14 (4.0) on;
     * older systems get a SurfaceView.
     */
    public static boolean isTextureViewEnabled() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Whether the feed offers the hot-video tab: the server's show_hot_video switch as last saved
     * in the common settings; off until it has been saved.
     */
    public static boolean isHotVideoEnabled() {
        return PreferenceUtils.getBoolean("show_hot_video", false);
    }
}
