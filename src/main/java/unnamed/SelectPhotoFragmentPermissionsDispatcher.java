/*
 * Wraps three SelectPhotoFragment methods in a permission check. Each ...WithPermissionCheck call
 * runs its method at once when the activity already holds the permission; otherwise it has the
 * fragment ask for the permission under its own request code. The fragment must pass its
 * permission results to onRequestPermissionsResult here, which uses the code to pick the method to
 * run once the permission is granted. Codes 1 and 2 both ask for CAMERA.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.quaronia.live.register.fragments.SelectPhotoFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs SelectPhotoFragment's @NeedsPermission methods once their permissions are granted, and
 * asks for them otherwise; a refusal goes to onPermissionDenied.
 */
public final class SelectPhotoFragmentPermissionsDispatcher {
    /**
     * Codes 0, 1 and 2 are the values onRequestPermissionsResult switches on, so they must stay
     * distinct, and each one is paired with the permission array declared below it.
     */
    public static final int REQUEST_REQUESTPERMISSION = 0;
    public static final String[] PERMISSION_REQUESTPERMISSION = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public static final int REQUEST_ONCAMERAPERMISSIONDENIED = 1;
    public static final String[] PERMISSION_ONCAMERAPERMISSIONDENIED = new String[]{Manifest.permission.CAMERA};
    public static final int REQUEST_REQUESTCAMERAPERMISSION = 2;
    public static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{Manifest.permission.CAMERA};

    private SelectPhotoFragmentPermissionsDispatcher() {
    }

    public static void requestPermissionWithPermissionCheck(@NonNull SelectPhotoFragment target) {
        // requireActivity throws when the fragment is not attached to an activity, so these checks
        // may only be called on an attached fragment.
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTPERMISSION)) {
            target.requestPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTPERMISSION, REQUEST_REQUESTPERMISSION);
        }
    }

    public static void onCameraPermissionDeniedWithPermissionCheck(@NonNull SelectPhotoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_ONCAMERAPERMISSIONDENIED)) {
            target.onCameraPermissionDenied();
        } else {
            target.requestPermissions(PERMISSION_ONCAMERAPERMISSIONDENIED, REQUEST_ONCAMERAPERMISSIONDENIED);
        }
    }

    public static void requestCameraPermissionWithPermissionCheck(@NonNull SelectPhotoFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    public static void onRequestPermissionsResult(@NonNull SelectPhotoFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTPERMISSION:
                // Only when the permissions are granted does the wrapped method run; otherwise the
                // fragment's onPermissionDenied is called instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestPermission();
                } else {
                    target.onPermissionDenied();
                }
                break;
            case REQUEST_ONCAMERAPERMISSIONDENIED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraPermissionDenied();
                } else {
                    target.onPermissionDenied();
                }
                break;
            case REQUEST_REQUESTCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermission();
                } else {
                    target.onPermissionDenied();
                }
                break;
            // A code this dispatcher did not issue, such as one from another request made by the
            // fragment, is ignored.
            default:
                break;
        }
    }
}
