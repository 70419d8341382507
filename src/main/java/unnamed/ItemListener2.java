/*
 * Callback pair for a named item added at, or removed from, a list position.
 */
package unnamed;

public interface ItemListener2 {
    void onItemAdded(final String name, final ListItem item, final int position);

    void onItemRemoved(final String name, final int position);
}
