package unnamed;

/**
 * Length of user text as the input limits count it: every non-ASCII character (a Chinese
 * character, an emoji) is one unit and every two ASCII characters are one unit, rounded up.
 * So "你好" is 2, "abc" is 2 and "你好abc" is 4.
 */
public class TextLengthUtils {

    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int wide = 0;
        int ascii = 0;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (codePoint < 0x80) {
                ascii++;
            } else {
                wide++;
            }
            i += Character.charCount(codePoint);
        }
        return wide + (ascii + 1) / 2;
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
