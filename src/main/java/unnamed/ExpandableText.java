package unnamed;

import android.text.TextUtils;

/**
 * Text a FeedTextView shows collapsed and expands on a tap. A text longer than COLLAPSED_LENGTH
 * characters is expandable: collapsed, it shows its start followed by an ellipsis; expanded, all
 * of it. A shorter text is shown as it is.
 */
public class ExpandableText {
    public static final int COLLAPSED_LENGTH = 60;

    public CharSequence plainText = "";

    public CharSequence getPlainText() {
        return plainText == null ? "" : plainText;
    }

    public boolean isExpandable() {
        return getPlainText().length() > COLLAPSED_LENGTH;
    }

    public CharSequence getCollapsedText() {
        CharSequence text = getPlainText();
        if (!isExpandable()) {
            return text;
        }
        return TextUtils.concat(text.subSequence(0, COLLAPSED_LENGTH), "…");
    }

    public CharSequence getExpandedText() {
        return getPlainText();
    }
}
