package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;

/**
 * Random salts for signed requests (uploads, publishing): init prepares the random source, start
 * draws the first salt so the first signed request does not wait for seeding. buildUrl gives the
 * web page of the real-name certification.
 */
public final class SaltGenerator {

    private static volatile SecureRandom random;
    private static volatile String current;

    private SaltGenerator() {
    }

    public static void init() {
        if (random == null) {
            random = new SecureRandom();
        }
    }

    public static void start() {
        current = generate();
    }

    /**
     * A new salt: 16 random bytes as 32 hex digits.
     */
    public static String generate() {
        init();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * The web page that runs the real-name certification, filled with the name, id card and mobile
     * number entered (a missing value goes as empty).
     */
    public static String buildUrl(String name, String idCard, String mobileNumber) throws UnsupportedEncodingException {
        return "https://m.app.example/live/certify?name=" + URLEncoder.encode(name == null ? "" : name, "UTF-8")
                + "&id_card=" + URLEncoder.encode(idCard == null ? "" : idCard, "UTF-8")
                + "&mobile=" + URLEncoder.encode(mobileNumber == null ? "" : mobileNumber, "UTF-8");
    }
}
