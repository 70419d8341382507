/*
 * Listener for the storage rationale dialog. On confirm it records that the storage explanation
 * was accepted, so later gallery taps skip the dialog. It then asks for the storage permission.
 */
package com.quaronia.live.login.activities;

import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;

import unnamed.AvatarPermissions;
import unnamed.RemoteConfigManager;

public final class StoragePermissionCallback extends PermissionRationaleDialog.PermissionRationaleDialogListener {
    public final RegisterSetInfoActivity activity;

    public StoragePermissionCallback(RegisterSetInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RemoteConfigManager.getInstance().markConfirmed("storage", "storage_change_avatar");
        AvatarPermissions.requestStorageWithCheck(this.activity);
    }
}
