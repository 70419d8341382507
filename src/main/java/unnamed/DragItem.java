package unnamed;

/**
 * A cell of a drag container that shows one item; the container hands items over by index.
 */
public interface DragItem<T> {
    void setData(T data);
}
