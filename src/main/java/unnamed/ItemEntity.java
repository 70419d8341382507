package unnamed;

/**
 * An item of a paged list whose id stays the same for as long as the item is in the list.
 */
public interface ItemEntity {

    long getItemId();
}
