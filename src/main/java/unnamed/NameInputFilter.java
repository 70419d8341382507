package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for product and specification names: drops emoji and other characters outside the
 * Basic Multilingual Plane, and symbol characters, typed or pasted.
 */
public class NameInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            int type = Character.getType(c);
            if (Character.isSurrogate(c) || type == Character.OTHER_SYMBOL) {
                continue;
            }
            kept.append(c);
        }
        // null keeps the source unchanged.
        return kept.length() == end - start ? null : kept;
    }
}
