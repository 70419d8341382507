package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quaronia.live.settings.activities.ReportActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs ReportActivity's @NeedsPermission method requestReadStoragePermission once read storage is
 * granted, and asks for it otherwise; a refusal goes to onReadStoragePermissionDenied.
 */
public final class PermissionHelper2 {
    public static final int REQUEST_REQUESTREADSTORAGEPERMISSION = 0;
    public static final String[] PERMISSION_REQUESTREADSTORAGEPERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private PermissionHelper2() {
    }

    public static void requestReadStoragePermissionWithCheck(@NonNull ReportActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTREADSTORAGEPERMISSION)) {
            target.requestReadStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTREADSTORAGEPERMISSION, REQUEST_REQUESTREADSTORAGEPERMISSION);
        }
    }

    /**
     * Opens the feedback image picker, asking for read storage first when needed.
     */
    public static void pickImage(@NonNull ReportActivity target) {
        requestReadStoragePermissionWithCheck(target);
    }

    public static void onRequestPermissionsResult(@NonNull ReportActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_REQUESTREADSTORAGEPERMISSION) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.requestReadStoragePermission();
            } else {
                target.onReadStoragePermissionDenied();
            }
        }
    }
}
