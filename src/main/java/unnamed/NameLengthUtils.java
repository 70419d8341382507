package unnamed;

import android.text.TextUtils;

/**
 * Lengths of names and texts as the app limits them: a character outside ASCII (Chinese, emoji
 * halves...) counts two, an ASCII character one.
 */
public class NameLengthUtils {

    public static int getLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    public static int calculateLength(String text) {
        return getLength(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
