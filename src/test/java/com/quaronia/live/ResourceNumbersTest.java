/*
 * Reads the checked-in R$id and R$string sources, finds each hex int constant with a regular
 * expression, and asserts the generated R.id or R.string field of the same name holds the same
 * value. The paths are relative, so the test reads them from the working directory it runs in.
 */
package com.quaronia.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The ids and strings keep the numbers that the first commit's R$id and R$string give them. */
public class ResourceNumbersTest {
    private static final Pattern FIELD = Pattern.compile("public static final int (\\w+)\\s*=\\s*0x([0-9a-fA-F]+);");

    private static int check(String source, Class<?> generated) throws Exception {
        Matcher m = FIELD.matcher(new String(Files.readAllBytes(Paths.get(source)), "UTF-8"));
        int count = 0;
        while (m.find()) {
            // parseUnsignedInt accepts values with the top bit set, which parseInt would reject;
            // getField throws when the generated class lacks the name, so a missing field also
            // fails the test.
            assertEquals(m.group(1), Integer.parseUnsignedInt(m.group(2), 16), generated.getField(m.group(1)).getInt(null));
            count++;
        }
        return count;
    }

    @Test
    public void idsAndStringsKeepTheirNumbers() throws Exception {
        // The count floor makes an unread or unmatched source fail instead of passing with zero
        // checks.
        assertTrue(check("src/main/java/com/quaronia/live/R$id.java", R.id.class) > 1000);
        assertTrue(check("src/main/java/com/quaronia/live/R$string.java", R.string.class) > 1000);
    }
}
