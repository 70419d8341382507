package unnamed;

/**
 * A view that shows one item of a feed list: the adapter hands it the item, its position, the
 * listener for taps inside it and the kind of feed it is in.
 */
public interface FeedItemView2<T> {

    Object getData();

    void setData(T data);

    void setListener(ItemListener listener);

    void setType(ItemType type);

    int getPosition();

    void setPosition(int position);
}
