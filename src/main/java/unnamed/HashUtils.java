package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Digests for file names and cache keys, as lower-case hex, and a combined hash for value
 * objects.
 */
public class HashUtils {

    public static String md5(String text) {
        return digest("MD5", text);
    }

    /**
     * A SHA-1 key of the text: 40 hex characters, safe in file names and disk cache keys.
     */
    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    public static int hash(int first, int second) {
        return 31 * first + second;
    }

    private static String digest(String algorithm, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            byte[] bytes = digest.digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(Character.forDigit((b >> 4) & 0xF, 16))
                        .append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(algorithm + " unavailable", e);
        }
    }
}
