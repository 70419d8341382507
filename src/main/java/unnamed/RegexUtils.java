/*
 * Tests whether the pattern occurs anywhere in the string using find, not a full match; any
 * exception, such as one from a null string, yields false.
 */
package unnamed;

import java.util.regex.Pattern;

public class RegexUtils {
    public static boolean matches(Pattern pattern, String targetString) {
        try {
            return pattern.matcher(targetString).find();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
