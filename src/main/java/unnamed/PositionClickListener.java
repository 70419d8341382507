package unnamed;

/**
 * A tap on the item at a position of a row or grid.
 */
public interface PositionClickListener {

    void onItemClick(int position);
}
