/*
 * Maps single CJK characters to pinyin through packed lookup tables and hands whole strings to
 * PinyinEngine. Each character from U+4E00 has a 9-bit index into PinyinTables.PINYINS, stored as
 * a low byte plus one bit in a separate bit array, spread over three tables of 7000 entries.
 * isChineseChar gates toPinyin, so only indexed characters and U+3007 are converted; anything else
 * comes back as itself.
 */
package unnamed;

import java.util.List;

import org.ahocorasick.trie.Trie;

public final class PinyinHelper {
    public static Trie trie;
    public static List<PinyinDict> pinyinEntries;
    public static SegmentSelector pinyinData;

    /**
     * Example: i = 10 takes the low byte data[10] and tests mask BIT_MASKS[2] in bits[1]; when
     * that bit is set 256 is added, so results run from 0 to 511.
     */
    public static short decodeCharIndex(final byte[] fileHeaderBits, final byte[] fileHeaderData, final int i) {
        final int byteIndx = i / 8; 
        final int indexWithinByte = i % 8;

        int charIndx = fileHeaderData[i] & 0xFF;


        if ((fileHeaderBits[byteIndx] & PinyinTables.BIT_MASKS[indexWithinByte]) != 0) {
            charIndx |= 0x100;
        }

        return (short) charIndx;
    }

    /**
     * Only chars from U+4E00 to U+9FA5 are in range: 20902 of them, so the third-block offset
     * reaches at most 6901. isChineseChar checks the range before calling.
     */
    public static int getPinyinIndex(char c) {

        final int i = c - '\u4e00';

        // the code table is split into three blocks of 7000 characters
        if (i >= 0 && i < 7000) {

            return decodeCharIndex(PinyinCodesFirst.HIGH_BITS, PinyinCodesFirst.LOW_BYTES, i);

        } else if (7000 <= i && i < 14000) {

            return decodeCharIndex(PinyinCodesSecond.HIGH_BITS, PinyinCodesSecond.LOW_BYTES, i - 7000);

        } else {
            return decodeCharIndex(PinyinCodesThird.HIGH_BITS, PinyinCodesThird.LOW_BYTES, i - 14000);
        }
    }

    public static String toPinyin(char c) {
        if (isChineseChar(c)) {
            // U+3007 is not in the code table
            if (c == '〇') {
                return "LING";
            }
            return PinyinTables.PINYINS[getPinyinIndex(c)];
        }
        return String.valueOf(c);
    }

    public static boolean isChineseChar(char c) {
        // A char in range whose table index is 0 counts as not Chinese.
        return ('\u4e00' <= c && c <= '\u9fa5' && getPinyinIndex(c) > 0) || '\u3007' == c;
    }

    public static String formatPinyin(String value, String separator) {
		return PinyinEngine.convert(value, trie, pinyinEntries, separator, pinyinData);
    }
}
