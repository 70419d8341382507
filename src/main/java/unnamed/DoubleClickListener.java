package unnamed;

/**
 * A double tap on a feed card.
 */
public interface DoubleClickListener {

    void onDoubleClick();
}
