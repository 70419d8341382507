/*
 * Throws a NullPointerException whose message is the given parameter name when the value is null.
 */
package unnamed;

public final class NullChecks {
    public static void requireNonNull(Object value, String parameter) {
        if (value == null) {
            throw new NullPointerException(parameter);
        }
    }
}
