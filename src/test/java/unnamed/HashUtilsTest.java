package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HashUtilsTest {
    @Test
    public void digestsAreLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtils.md5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HashUtils.hash("abc"));
    }
}
