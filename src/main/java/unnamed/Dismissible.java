/*
 * Adds to TypedDescriptor a query for whether the item is dismissible.
 */
package unnamed;

public interface Dismissible extends TypedDescriptor {
    boolean isDismissible();
}
