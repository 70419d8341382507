package unnamed;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an object-keyed map with an initial capacity of 64 and one atomic value slot.
 */
public final class LazyValueCache {
    public final HashMap<Object, Box<Object>> cache = new HashMap<>(64);
    public final AtomicReference<Object> value = new AtomicReference<>();
}
