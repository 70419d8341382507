package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Emoji display in text views: once the emoji module is initialised (EmojiManager has its
 * context), emoji characters in a text are drawn at the emoji size the view asks for.
 */
public final class EmojiSettings {

    private EmojiSettings() {
    }

    public static boolean isEnabled() {
        return EmojiManager.getContext() != null;
    }

    /**
     * Marks each emoji in text with a size span of emojiSize pixels. A Spannable text is changed
     * in place and returned; any other text is copied into a SpannableString first. With
     * useSystemDefault the text comes back untouched. fontMetrics is the paint's line metrics:
     * a non-positive emojiSize falls back to its line height.
     */
    public static CharSequence addEmojis(CharSequence text, Paint.FontMetricsInt fontMetrics,
                                         int emojiSize, boolean useSystemDefault) {
        if (text == null || text.length() == 0 || useSystemDefault) {
            return text;
        }
        int size = emojiSize;
        if (size <= 0 && fontMetrics != null) {
            size = fontMetrics.descent - fontMetrics.ascent;
        }
        if (size <= 0) {
            return text;
        }
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        int i = 0;
        int length = spannable.length();
        while (i < length) {
            int codePoint = Character.codePointAt(spannable, i);
            int end = i + Character.charCount(codePoint);
            // Variation selectors and zero-width joiners stay with the emoji they follow.
            while (end < length) {
                int next = Character.codePointAt(spannable, end);
                if (next == 0xFE0F || next == 0x200D || isEmoji(next)
                        && Character.codePointBefore(spannable, end) == 0x200D) {
                    end += Character.charCount(next);
                } else {
                    break;
                }
            }
            if (isEmoji(codePoint)
                    && spannable.getSpans(i, end, AbsoluteSizeSpan.class).length == 0) {
                spannable.setSpan(new AbsoluteSizeSpan(size), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return spannable;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 && codePoint <= 0x1FAFF
                || codePoint >= 0x2600 && codePoint <= 0x27BF;
    }
}
