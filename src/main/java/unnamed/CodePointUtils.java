/*
 * Converts strings to arrays of Unicode code points, counting a surrogate pair as one.
 */
package unnamed;

public class CodePointUtils {
    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }


    public static int[] toCodePoints(String input) {
        int[] cpArray = new int[countCodePoints(input)];
        int cp;
        // i steps one or two chars per code point while j steps one: "a" plus an emoji, length 3,
        // gives two entries.
        for (int i = 0, j = 0; i < input.length(); i += Character.charCount(cp), j++) {
            cpArray[j] = cp = input.codePointAt(i);
        }

        return cpArray;
    }

    public static int countCodePoints(String input) {
        return input.codePointCount(0, input.length());
    }
}
