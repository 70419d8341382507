/*
 * Listener for the camera rationale dialog. On confirm it records that the camera explanation was
 * accepted, so later taps skip the dialog. It then asks for the camera permission.
 */
package com.quaronia.live.login.activities;

import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;

import unnamed.AvatarPermissions;
import unnamed.RemoteConfigManager;

public final class CameraPermissionCallback extends PermissionRationaleDialog.PermissionRationaleDialogListener {
    public final RegisterSetInfoActivity activity;

    public CameraPermissionCallback(RegisterSetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RemoteConfigManager.getInstance().markConfirmed("camera", "camera_change_avatar");
        AvatarPermissions.requestCameraWithCheck(this.activity);
    }
}
