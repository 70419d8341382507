/*
 * Checks MediaType2.parse. Type and subtype come back lower-cased, a quoted charset resolves to a
 * Charset, and toString returns the input unchanged. A missing or unknown charset gives null, and
 * input without both a type and a subtype parses to null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaType2Test {
    @Test
    public void readsTypeSubtypeAndCharset() {
        MediaType2 type = MediaType2.parse("Application/JSON; charset=\"UTF-8\"");
        assertEquals("application", type.getType());
        assertEquals("json", type.getSubtype());
        assertEquals(StandardCharsets.UTF_8, type.getCharset());
        assertEquals("Application/JSON; charset=\"UTF-8\"", type.toString());
    }

    @Test
    public void charsetIsNullWhenMissingOrUnknown() {
        assertNull(MediaType2.parse("text/html").getCharset());
        assertNull(MediaType2.parse("text/html; charset=no-such-charset").getCharset());
    }

    @Test
    public void rejectsValuesWithoutTypeAndSubtype() {
        assertNull(MediaType2.parse(null));
        assertNull(MediaType2.parse(""));
        assertNull(MediaType2.parse("json"));
        // A slash with nothing before it still lacks a type, so it is refused just like a bare
        // word.
        assertNull(MediaType2.parse("/json"));
    }
}
