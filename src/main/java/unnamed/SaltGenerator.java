package unnamed;

import java.security.SecureRandom;

/**
 * Random salts for signed requests (uploads, publishing): init prepares the random source, start
 * draws the first salt so the first signed request does not wait for seeding.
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
}
