/*
 * Immutable holder for two int values, exposed as public final fields and through getters.
 */
package unnamed;

public final class IntPair {
    public final int left;
    public final int right;

    public final int getRight() {
        return this.right;
    }

    public final int getLeft() {
        return this.left;
    }

    public IntPair(int left, int right) {
        super();
        this.left = left;
        this.right = right;
    }
}
