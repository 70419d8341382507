package unnamed;

import android.widget.EditText;

/**
 * Formats an already typed number again after the area code changed: spaced 3-4-4 under +86,
 * plain digits elsewhere.
 */
public final class PhoneNumberFormatter {

    private PhoneNumberFormatter() {
    }

    public static void format(EditText editText, String areaCode) {
        if (editText == null) {
            return;
        }
        String digits = editText.getText().toString().replace(" ", "");
        String text = areaCode != null && areaCode.contains("+86") ? PhoneNumberTextWatcher.spaced(digits) : digits;
        if (!text.equals(editText.getText().toString())) {
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }
}
