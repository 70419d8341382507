/*
 * Each WithCheck method either runs the activity's method at once, when the permission is already
 * held, or starts a system request tagged with its own request code, 0 for camera and 1 for
 * storage. The activity has to pass its permission results to onPermissionResult. The code then
 * picks which activity method to call back.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quaronia.live.login.activities.RegisterSetInfoActivity;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs RegisterSetInfoActivity's @NeedsPermission methods (camera, read storage) once their
 * permission is granted, and asks for it otherwise. A refusal with "don't ask again" goes to the
 * matching @OnNeverAskAgain method.
 */
public final class AvatarPermissions {
    public static final int REQUEST_REQUESTCAMERAPERMISSION = 0;
    public static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{Manifest.permission.CAMERA};
    public static final int REQUEST_REQUESTWRITEEXTERNALPERMISSION = 1;
    /**
     * The storage pair asks only for READ_EXTERNAL_STORAGE.
     */
    public static final String[] PERMISSION_REQUESTWRITEEXTERNALPERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private AvatarPermissions() {
    }

    public static void requestCameraWithCheck(@NonNull RegisterSetInfoActivity target) {
        // When already granted, no system dialog appears and the activity method runs
        // synchronously in this call.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    public static void requestStorageWithCheck(@NonNull RegisterSetInfoActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_REQUESTWRITEEXTERNALPERMISSION)) {
            target.requestWriteExternalPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_REQUESTWRITEEXTERNALPERMISSION, REQUEST_REQUESTWRITEEXTERNALPERMISSION);
        }
    }

    public static void onPermissionResult(@NonNull RegisterSetInfoActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
                    target.onWriteCameraNeverAsk();
                }
                break;
            case REQUEST_REQUESTWRITEEXTERNALPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestWriteExternalPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTWRITEEXTERNALPERMISSION)) {
                    target.onWriteExternalNeverAsk();
                }
                break;
            // Codes from the activity's other permission requests fall through here unchanged, so
            // every result can be passed in.
            default:
                break;
        }
    }
}
