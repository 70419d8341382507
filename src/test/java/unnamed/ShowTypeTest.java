/*
 * Checks that ShowType.fromString accepts a wire name, a numeric code or the constant's name and
 * throws for anything else. Also checks that the converter maps unknown strings to NORMAL instead
 * of throwing, and writes the wire name back out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShowTypeTest {
    @Test
    public void readsWireNamesCodesAndConstantNames() {
        assertEquals(ShowType.VIDEO, ShowType.fromString("video"));
        assertEquals(ShowType.VIDEO, ShowType.fromString("1"));
        assertEquals(ShowType.NORMAL, ShowType.fromString("photo"));
        assertEquals(ShowType.NORMAL, ShowType.fromString("NORMAL"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownTypeThrows() {
        ShowType.fromString("null");
    }

    @Test
    public void converterFallsBackToNormalAndWritesWireName() {
        ShowType.ShowTypeConverter converter = new ShowType.ShowTypeConverter();
        assertEquals(ShowType.NORMAL, converter.getFromString("unknown"));
        assertEquals("video", converter.convertToString(ShowType.VIDEO));
    }
}
