package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FeatureTogglesTest {
    @Test
    public void yesTrueAndNonZeroNumbersAreOn() {
        FeatureToggles.set("a", "YES");
        FeatureToggles.set("b", 3);
        FeatureToggles.set("c", "no");
        FeatureToggles.set("d", 0);
        assertTrue(FeatureToggles.isEnabled("a"));
        assertTrue(FeatureToggles.isEnabled("b"));
        assertFalse(FeatureToggles.isEnabled("c"));
        assertFalse(FeatureToggles.isEnabled("d"));
        assertFalse(FeatureToggles.isEnabled("never_set"));
        FeatureToggles.set("a", null);
        assertFalse(FeatureToggles.isEnabled("a"));
    }
}
