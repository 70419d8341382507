/*
 * Both entry points share request code 0. The activity calls requestPermissionWithPermissionCheck
 * to start, and it must pass its own onRequestPermissionsResult through here so that the answer
 * reaches the right method.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quaronia.live.chat.activity.ChatPhotoCameraDialogActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs ChatPhotoCameraDialogActivity's @NeedsPermission method once the camera permission is
 * granted, and asks for it otherwise; a refusal goes to onPermissionDenied, or to
 * onPermissionNever when the system will not ask again.
 */
public final class ChatPhotoCameraDialogActivityPermissionsDispatcher {
    public static final int REQUEST_REQUESTPERMISSION = 0;
    public static final String[] PERMISSION_REQUESTPERMISSION = new String[]{Manifest.permission.CAMERA};

    private ChatPhotoCameraDialogActivityPermissionsDispatcher() {
    }

    public static void requestPermissionWithPermissionCheck(@NonNull ChatPhotoCameraDialogActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            // The answer comes later, through the activity's onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    public static void onRequestPermissionsResult(@NonNull ChatPhotoCameraDialogActivity target, int requestCode, int[] grantResults) {
        // Other codes belong to the activity's other permission requests and are left alone.
        if (requestCode != REQUEST_REQUESTPERMISSION) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.requestPermission();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTPERMISSION)) {
            target.onPermissionNever();
        } else {
            target.onPermissionDenied();
        }
    }
}
