/*
 * Upload observer that chains the two ID image uploads. A front result stores its token and starts
 * the back upload; a back result stores its token and sends both tokens through submitVerify.
 */
package com.quaronia.live.user.verifiy;

import com.quaronia.common.http.excption.ApiException;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.BaseApiObserver;
import kotlin.jvm.internal.Intrinsics;

public final class VerifyRealActivity$ImageUploadCallback extends BaseApiObserver {
    public final boolean isFront;
    public final VerifyRealActivity activity;

    public VerifyRealActivity$ImageUploadCallback(boolean z, VerifyRealActivity verifyRealActivity) {
        this.isFront = z;
        this.activity = verifyRealActivity;
    }

    @Override
    public void onSuccess(@NotNull String resultObject) {
        Intrinsics.checkNotNullParameter(resultObject, "resultObject");
        // The front branch needs backImageFile still set when the upload returns; checkNotNull
        // throws if it was cleared in between.
        if (this.isFront) {
            this.activity.frontImageToken = resultObject;
            VerifyRealActivity uploadActivity = this.activity;
            File file = uploadActivity.backImageFile;
            Intrinsics.checkNotNull(file);
            uploadActivity.uploadImage(file, false);
            return;
        }
        this.activity.backImageToken = resultObject;
        this.activity.submitVerify();
    }

    @Override
    public void onFailure(@NotNull ApiException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // Failure only hides the progress dialog opened by submit; any token already stored stays,
        // and the next submit uploads both images again.
        this.activity.hideProgressDialog();
    }
}
