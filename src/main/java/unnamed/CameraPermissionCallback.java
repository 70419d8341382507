package unnamed;

import com.hjq.permissions.OnPermissionCallback;
import com.quaronia.live.photoeditor.fragments.CommonSelectPhotoFragment;

import java.util.List;

/**
 * The answer to the photo picker's camera permission request: a grant goes back to the picker,
 * which opens the camera.
 */
public final class CameraPermissionCallback implements OnPermissionCallback {

    private final CommonSelectPhotoFragment fragment;

    public CameraPermissionCallback(CommonSelectPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean allGranted) {
        CommonSelectPhotoFragment.handleCameraPermissionGranted(fragment, permissions, allGranted);
    }
}
