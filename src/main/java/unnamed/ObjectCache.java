/*
 * Cache contract keyed by integer type id, with typed lookup and removal.
 */
package unnamed;

public interface ObjectCache {
    <T> T get(int typeId, Class<T> contentType);

    <T> T peek(int typeId, Class<T> contentType);

    <T> void put(T inst);

    void remove(int typeId);

    void clear();
}
