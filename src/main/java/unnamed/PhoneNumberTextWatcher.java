package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Spaces a mainland mobile number as it is typed: "13812345678" reads "138 1234 5678". Screens
 * call afterTextChanged through only while the area code is +86.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    public final EditText editText;
    private boolean formatting;

    public PhoneNumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) {
            return;
        }
        String text = editable.toString();
        String spaced = spaced(text.replace(" ", ""));
        if (!spaced.equals(text)) {
            // replace runs this watcher again; the flag stops the second pass
            formatting = true;
            editable.replace(0, editable.length(), spaced);
            formatting = false;
        }
    }

    /**
     * Groups the digits 3-4-4, e.g. "1381234" becomes "138 1234".
     */
    public static String spaced(String digits) {
        StringBuilder builder = new StringBuilder(digits.length() + 2);
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
