package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Intents that hand an apk to the system installer.
 */
public final class InstallIntentHelper {
    private InstallIntentHelper() {
    }

    /** An intent that installs the apk at uri, e.g. a FileProvider uri of a downloaded file. */
    public static Intent getInstallIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
