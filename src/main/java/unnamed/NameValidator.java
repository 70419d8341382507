package unnamed;

import java.util.Locale;

/**
 * Checks on user names typed at sign-up, in settings and before a first comment.
 */
public final class NameValidator {

    public static final int MIN_LENGTH = 3;
    public static final int MAX_LENGTH = 30;

    /**
     * Words a user name may not contain, so no one poses as staff or the system.
     */
    private static final String[] RESERVED_WORDS = {"admin", "official", "system", "官方", "管理员", "系统"};

    private NameValidator() {
    }

    /** Length as TextLengthUtils measures it, outside 3..30. */
    public static boolean isInvalidLength(String name) {
        int length = TextLengthUtils.getLength(name);
        return length < MIN_LENGTH || length > MAX_LENGTH;
    }

    /** A name must start with a letter or a digit. */
    public static boolean isInvalidStart(String name) {
        if (name == null || name.isEmpty()) {
            return true;
        }
        return !Character.isLetterOrDigit(name.codePointAt(0));
    }

    /** Emojis and other symbols, control characters and line breaks are not allowed in names. */
    public static boolean containsInvalidChars(String name) {
        if (name == null) {
            return false;
        }
        for (int i = 0; i < name.length(); ) {
            int cp = name.codePointAt(i);
            int type = Character.getType(cp);
            if (Character.isSupplementaryCodePoint(cp) || Character.isISOControl(cp)
                    || type == Character.OTHER_SYMBOL || type == Character.SURROGATE
                    || type == Character.PRIVATE_USE || type == Character.UNASSIGNED) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    public static boolean isInvalidName(String name) {
        return isInvalidStart(name) || containsInvalidChars(name);
    }

    public static boolean isSensitiveName(String name) {
        if (name == null) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String word : RESERVED_WORDS) {
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }
}
