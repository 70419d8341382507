/*
 * Checks TextLengthUtils.getLength, which counts each non-ASCII character as one unit, including
 * an emoji's surrogate pair, and every two ASCII characters as one unit, rounding up; null and
 * empty strings count as zero.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextLengthUtilsTest {
    @Test
    public void countsEachNonAsciiCharacterAsOneUnit() {
        assertEquals(2, TextLengthUtils.getLength("你好"));
    }

    @Test
    public void countsTwoAsciiCharactersAsOneUnitRoundedUp() {
        assertEquals(2, TextLengthUtils.getLength("abc"));
        assertEquals(2, TextLengthUtils.getLength("abcd"));
        // The two Chinese characters give 2 and the three ASCII letters give 1.5, which rounds up
        // to a total of 4.
        assertEquals(4, TextLengthUtils.getLength("你好abc"));
    }

    @Test
    public void countsAnEmojiAsOneUnit() {
        assertEquals(1, TextLengthUtils.getLength(new String(Character.toChars(0x1F600))));
    }

    @Test
    public void nullAndEmptyHaveNoLength() {
        assertEquals(0, TextLengthUtils.getLength(null));
        assertEquals(0, TextLengthUtils.getLength(""));
    }
}
