package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last request signature the server accepted, per API path. A signature error (100300)
 * drops the stored one for that path.
 */
public final class SignatureStore {
    private static final Map<String, String> signatures = new ConcurrentHashMap<>();

    private SignatureStore() {
    }

    public static void saveSignature(String uri) {
        Uri parsed = Uri.parse(uri);
        String path = parsed.getPath();
        String sign = parsed.getQueryParameter("sign");
        if (path != null && !TextUtils.isEmpty(sign)) {
            signatures.put(path, sign);
        }
    }

    public static void clearSignature(String uri) {
        String path = Uri.parse(uri).getPath();
        if (path != null) {
            signatures.remove(path);
        }
    }

    public static String getSignature(String path) {
        return path == null ? null : signatures.get(path);
    }
}
