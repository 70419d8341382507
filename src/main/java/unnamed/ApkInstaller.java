package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    /** Starts the installer for the apk at path; does nothing when the file is absent. */
    public static void install(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File apk = new File(path);
        if (!apk.exists()) {
            return;
        }
        context.startActivity(InstallIntentHelper.getInstallIntent(UriUtils.getUriForFile(apk)));
    }
}
