/*
 * Adds to Base a query for whether the item is toggled on.
 */
package unnamed;

public interface Toggleable extends Base {
    boolean isToggled();
}
