package unnamed;

/**
 * One row of a list with several kinds of rows: the kind (the adapter's view type) and the
 * row's data.
 */
public class AdapterItem<T> {

    public int type;
    public T data;

    public AdapterItem(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AdapterItem{type=" + type + ", data=" + data + "}";
    }
}
