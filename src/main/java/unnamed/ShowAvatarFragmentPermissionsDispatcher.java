/*
 * Puts two ShowAvatarFragment actions, writing external storage and using the camera, behind
 * runtime permissions. Each WithPermissionCheck call runs the fragment method at once when the
 * permission is already held, and otherwise asks for it through the fragment with its own request
 * code. The fragment has to pass its onRequestPermissionsResult on to this class, which then runs
 * the action after a grant or calls the never-ask method after a refusal the system will not ask
 * about again.
 */
package unnamed;

import android.Manifest;

import androidx.annotation.NonNull;

import com.quaronia.live.fragments.ShowAvatarFragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs ShowAvatarFragment's @NeedsPermission methods once their permissions are granted, and asks
 * for them otherwise; a refusal the system will not ask again goes to the @OnNeverAskAgain method.
 */
public final class ShowAvatarFragmentPermissionsDispatcher {
    /**
     * Request codes 0 and 1 tell the two requests apart in onRequestPermissionsResult, so they
     * must stay distinct.
     */
    public static final int REQUEST_REQUESTWRITEEXTERNALPERMISSION = 0;
    public static final String[] PERMISSION_REQUESTWRITEEXTERNALPERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final int REQUEST_REQUESTCAMERAPERMISSION = 1;
    public static final String[] PERMISSION_REQUESTCAMERAPERMISSION = new String[]{Manifest.permission.CAMERA};

    private ShowAvatarFragmentPermissionsDispatcher() {
    }

    public static void requestWriteExternalPermissionWithPermissionCheck(@NonNull ShowAvatarFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTWRITEEXTERNALPERMISSION)) {
            target.requestWriteExternalPermission();
        } else {
            // Asked through the fragment, so the answer arrives in the fragment's own
            // onRequestPermissionsResult, which must call the method below.
            target.requestPermissions(PERMISSION_REQUESTWRITEEXTERNALPERMISSION, REQUEST_REQUESTWRITEEXTERNALPERMISSION);
        }
    }

    public static void requestCameraPermissionWithPermissionCheck(@NonNull ShowAvatarFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_REQUESTCAMERAPERMISSION)) {
            target.requestCameraPermission();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCAMERAPERMISSION, REQUEST_REQUESTCAMERAPERMISSION);
        }
    }

    public static void onRequestPermissionsResult(@NonNull ShowAvatarFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTWRITEEXTERNALPERMISSION:
                // On a denial where a rationale may still be shown, neither branch runs and the
                // action is simply dropped.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestWriteExternalPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTWRITEEXTERNALPERMISSION)) {
                    target.onWriteExternalNeverAsk();
                }
                break;
            case REQUEST_REQUESTCAMERAPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestCameraPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_REQUESTCAMERAPERMISSION)) {
                    // A permanent camera refusal goes to onWriteCameraNeverAsk.
                    target.onWriteCameraNeverAsk();
                }
                break;
            // Request codes other than these two are ignored.
            default:
                break;
        }
    }
}
