// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry here serves.
// This build cannot talk to QQ: share and login requests answer through onError that QQ sign-in
// and sharing are not available, the session is never valid, and isQQInstalled asks the package
// manager whether the QQ app is present.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    public static final int ERROR_NOT_AVAILABLE = -1;
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String appId;
    private final Context context;
    private final String fileProviderAuthority;

    private Tencent(String appId, Context context, String fileProviderAuthority) {
        this.appId = appId;
        this.context = context == null ? null : context.getApplicationContext();
        this.fileProviderAuthority = fileProviderAuthority;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context, null);
    }

    public static Tencent createInstance(String appId, Context context, String fileProviderAuthority) {
        return new Tencent(appId, context, fileProviderAuthority);
    }

    public String getAppId() {
        return appId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "QQ sharing is not available");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "Qzone sharing is not available");
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "QQ sign-in is not available");
        return ERROR_NOT_AVAILABLE;
    }

    public void logout(Context context) {
        // There is never a session to end.
    }

    public boolean isSessionValid() {
        return false;
    }

    public boolean handleLoginData(Intent data, IUiListener listener) {
        fail(listener, "QQ sign-in is not available");
        return false;
    }

    /** Results of QQ activities never come back here, so there is nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void fail(final IUiListener listener, final String message) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(new UiError(ERROR_NOT_AVAILABLE, message, null)));
        }
    }
}
