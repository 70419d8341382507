package unnamed;

/**
 * Comparison of doubles that come from slider fractions and scaled levels, where rounding leaves
 * tiny differences.
 */
public class DoubleUtils {
    private static final double EPSILON = 1e-6;

    public static boolean isEqual(double a, double b) {
        return Math.abs(a - b) < EPSILON;
    }
}
