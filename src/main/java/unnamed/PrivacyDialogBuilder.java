package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Marks phrases of the privacy and agreement texts: links, bold parts and highlights. A phrase
 * is found by its first occurrence in the full text; a phrase that does not occur is left alone.
 */
public final class PrivacyDialogBuilder {
    private PrivacyDialogBuilder() {
    }

    /** Sets span over phrase inside spannable, whose text is text. */
    public static void applySpan(String text, String phrase, Spannable spannable, Object span) {
        int start = text.indexOf(phrase);
        if (start < 0) {
            return;
        }
        spannable.setSpan(span, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Sets a clickable span, e.g. a policy link, over phrase. */
    public static void applyClickableSpan(String text, String phrase, Spannable spannable, Object span) {
        applySpan(text, phrase, spannable, span);
    }

    /** Sets a text style (e.g. Typeface.BOLD) over phrase. */
    public static void applyStyleSpan(Spannable spannable, String text, String phrase, int style) {
        applySpan(text, phrase, spannable, new StyleSpan(style));
    }

    /** The text with phrase drawn in color. */
    public static SpannableString createHighlightSpan(String text, String phrase, int color) {
        SpannableString spannable = new SpannableString(text);
        applySpan(text, phrase, spannable, new ForegroundColorSpan(color));
        return spannable;
    }
}
