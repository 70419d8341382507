package unnamed;

/**
 * A list row view that shows one item of type T at a position and reports to a ShowListCallback.
 */
public interface DataView<T> {

    T getData();

    void setData(T data);

    int getPosition();

    void setPosition(int position);

    void setListener(ShowListCallback listener);
}
