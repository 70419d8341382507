package unnamed;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * Spells Chinese characters in pinyin so names can be sorted by initial and searched by sound.
 * Each Han character becomes its toneless lower-case syllable; every other character is kept as
 * it is. For example "张san" gives "zhangsan".
 */
public class PinyinHelper2 {
    private static volatile PinyinHelper2 instance;
    private final Transliterator transliterator;

    private PinyinHelper2() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static PinyinHelper2 getInstance() {
        if (instance == null) {
            synchronized (PinyinHelper2.class) {
                if (instance == null) {
                    instance = new PinyinHelper2();
                }
            }
        }
        return instance;
    }

    public String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length() * 3);
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                String syllable;
                synchronized (transliterator) {
                    syllable = transliterator.transliterate(ch);
                }
                builder.append(syllable.replace(" ", "").toLowerCase(Locale.US));
            } else {
                builder.append(ch);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }
}
