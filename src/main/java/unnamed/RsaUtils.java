package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of passwords and codes for the server. Keys are X.509 public keys in Base64;
 * the result is the PKCS#1-padded ciphertext in Base64 without line breaks.
 */
public class RsaUtils {
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * Checks that the text is a usable public key and returns it without surrounding
     * whitespace; an unusable key throws IllegalArgumentException.
     */
    public static String getPublicKey(String base64Key) {
        String key = base64Key == null ? "" : base64Key.trim();
        parse(key);
        return key;
    }

    public static String encrypt(String data, String base64Key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, parse(base64Key.trim()));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    private static PublicKey parse(String base64Key) {
        try {
            byte[] bytes = Base64.decode(base64Key, Base64.DEFAULT);
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes));
        } catch (Exception e) {
            throw new IllegalArgumentException("not an RSA public key", e);
        }
    }
}
