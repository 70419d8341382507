/*
 * Rationale-dialog listener for the back ID image; confirming the rationale asks the activity to
 * request storage permission for the back side.
 */
package com.quaronia.live.user.verifiy;

import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;

public final class VerifyRealActivity$BackPermissionRationale extends PermissionRationaleDialog.PermissionRationaleDialogListener {
    public final VerifyRealActivity activity;

    public VerifyRealActivity$BackPermissionRationale(VerifyRealActivity verifyRealActivity) {
        this.activity = verifyRealActivity;
    }

    @Override
    public void onConfirm() {
        // False selects the back side, so a grant opens backImageLauncher.
        this.activity.requestStoragePermission(false);
    }
}
