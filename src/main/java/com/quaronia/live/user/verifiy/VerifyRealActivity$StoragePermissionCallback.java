/*
 * Handles the storage permission request made after the rationale is confirmed. A grant opens the
 * image picker through the launcher of the chosen side, and a denial shows the denied-permission
 * dialog.
 */
package com.quaronia.live.user.verifiy;

import android.content.Intent;

import com.hjq.permissions.OnPermissionCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ImagePicker;
import unnamed.PermissionHelper;

public final class VerifyRealActivity$StoragePermissionCallback implements OnPermissionCallback {
    public final boolean isFront;
    public final VerifyRealActivity activity;

    @Override
    public void onDenied(@NotNull List<String> permissions, boolean z) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // The denied dialog always names READ_EXTERNAL_STORAGE, whatever the permissions list
        // holds.
        PermissionHelper.showDeniedDialog(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    public void onGranted(@NotNull List<String> permissions, boolean z) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Each grant builds a fresh picker intent, and its result comes back through
        // onFrontImageResult or onBackImageResult.
        Intent intent = ImagePicker.createIntent();
        if (isFront) {
            activity.frontImageLauncher.launch(intent);
            return;
        }
        activity.backImageLauncher.launch(intent);
    }

    public VerifyRealActivity$StoragePermissionCallback(boolean isFront, VerifyRealActivity activity) {
        this.isFront = isFront;
        this.activity = activity;
    }
}
