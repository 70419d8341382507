/*
 * Calling fail always ends in a NullPointerException, since throwing null raises one.
 */
package unnamed;

public class UnsupportedStub {
    public final void fail(int actualIndex) {
        throw null;
    }
}
