package unnamed;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtils {

    /**
     * The elements' string forms joined by the separator; a null array gives "".
     */
    public static String join(Object[] items, String separator) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
