/*
 * Indexed access to RenderOptionsContract items and int values, plus an emptiness check.
 */
package unnamed;

public interface IndexedProvider {
    RenderOptionsContract getItem(int index);

    int getValue(int index);

    boolean isEmpty();
}
