/*
 * Routes results from the permissions library to the photo editor: a grant goes to the activity's
 * static handler with the permission list and the all-granted flag, and a denial falls back to the
 * interface's default behaviour.
 */
package unnamed;

import com.hjq.permissions.OnPermissionCallback;
import com.quaronia.live.editor.activity.PhotoEditActivity;

import java.util.List;

public final class PermissionCallbackAdapter implements OnPermissionCallback {
    /**
     * The editor activity that receives every grant result.
     */
    public final PhotoEditActivity activity;

    public PermissionCallbackAdapter(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List list, boolean doNotAskAgain) {
        OnPermissionCallback.super.onDenied(list, doNotAskAgain);
    }

    @Override
    public final void onGranted(List list, boolean allGranted) {
        PhotoEditActivity.dispatchStoragePermissionGranted(this.activity, list, allGranted);
    }
}
