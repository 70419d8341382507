package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for codes such as tracking numbers: keeps ASCII letters and digits and drops every
 * other character typed or pasted.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder(end - start);
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                kept.append(c);
            }
        }
        // null keeps the source unchanged.
        return kept.length() == end - start ? null : kept;
    }
}
