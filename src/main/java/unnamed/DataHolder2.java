package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hands a list from one screen to the next under a string key, so large lists need not go
 * through an Intent. The receiver reads the list and the sender clears it when done.
 */
public final class DataHolder2<T> {
    private static final HashMap<String, DataHolder2<?>> HOLDERS = new HashMap<>();

    private final ArrayList<T> list = new ArrayList<>();

    private DataHolder2() {
    }

    /** The holder for key, created empty on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> DataHolder2<T> of(String key, Class<T> type) {
        DataHolder2<?> holder = HOLDERS.get(key);
        if (holder == null) {
            holder = new DataHolder2<T>();
            HOLDERS.put(key, holder);
        }
        return (DataHolder2<T>) holder;
    }

    public static <T> DataHolder2<T> with(String key, Class<T> type) {
        return of(key, type);
    }

    public static <T> DataHolder2<T> get(String key, Class<T> type) {
        return of(key, type);
    }

    public static <T> DataHolder2<T> load(String key, Class<T> type) {
        return of(key, type);
    }

    /** Replaces the held items with those of data. */
    public synchronized void setData(List<? extends T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
    }

    public void set(List<? extends T> data) {
        setData(data);
    }

    public synchronized List<T> getList() {
        return list;
    }

    public synchronized void clear() {
        list.clear();
    }
}
