package unnamed;

/**
 * A view that shows one item of a list; the adapter hands it the item.
 */
public interface ListItemView<T> {

    T getData();

    void setData(T data);
}
