/*
 * Rationale-dialog listener for the front ID image; confirming the rationale asks the activity to
 * request storage permission for the front side.
 */
package com.quaronia.live.user.verifiy;

import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;

public final class VerifyRealActivity$FrontPermissionRationale extends PermissionRationaleDialog.PermissionRationaleDialogListener {
    public final VerifyRealActivity activity;

    public VerifyRealActivity$FrontPermissionRationale(VerifyRealActivity verifyRealActivity) {
        this.activity = verifyRealActivity;
    }

    @Override
    public void onConfirm() {
        // True selects the front side, so a grant opens frontImageLauncher.
        this.activity.requestStoragePermission(true);
    }
}
