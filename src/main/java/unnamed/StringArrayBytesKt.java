/*
 * Concatenates strings into one byte array, one byte per char in order. The first loop sums the
 * lengths so the array is sized exactly, and a null element throws NullPointerException there.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StringArrayBytesKt {
    @NotNull
    public static final byte[] concatToBytes(@NotNull String[] strings) {
        Intrinsics.checkNotNullParameter(strings, "strings");
        int count = strings.length;
        int index = 0;
        int totalLength = 0;
        while (index < count) {
            totalLength += strings[index].length();
            index++;
        }
        byte[] bytes = new byte[totalLength];
        int stringCount = strings.length;
        int stringIndex = 0;
        int offset = 0;
        while (stringIndex < stringCount) {
            String str = strings[stringIndex];
            stringIndex++;
            int lastCharIndex = str.length() - 1;
            // Empty strings give lastCharIndex -1 and add nothing: ["ab", "", "c"] gives the 3
            // bytes a, b, c.
            if (lastCharIndex >= 0) {
                int charIndex = 0;
                while (true) {
                    // The cast keeps only the low 8 bits of each char, so chars above 255 lose
                    // their high bits.
                    bytes[offset] = (byte) str.charAt(charIndex);
                    offset++;
                    if (charIndex == lastCharIndex) {
                        break;
                    }
                    charIndex++;
                }
            }
        }
        return bytes;
    }
}
