/*
 * Hashes the app's first signing certificate with SHA-1 into lowercase hex and caches it. Because
 * getKey calls init every time, the first caller does the work; a failure leaves the key null, so
 * later calls try again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * The key signed requests carry: the SHA-1 of the app's signing certificate, worked out once.
 */
public final class AppSignKeyProvider {

    private static volatile String key;

    private AppSignKeyProvider() {
    }

    public static void init(Context context) {
        // There is no lock, so two first calls running at once may both compute the key.
        if (key != null) {
            return;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            byte[] cert = signatures != null && signatures.length > 0 ? signatures[0].toByteArray() : new byte[0];
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(cert);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The 0xff mask turns a negative byte such as -1 into "ff", so the 20 digest bytes
                // make 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            key = sb.toString();
        } catch (Exception e) {
            Logger.error("AppSignKeyProvider", "init " + e);
        }
    }

    /**
     * Empty when the certificate could not be read.
     */
    public static String getKey(Context context) {
        init(context);
        return key == null ? "" : key;
    }
}
