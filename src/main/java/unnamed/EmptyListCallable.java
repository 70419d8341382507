/*
 * Single-instance enum that serves as both a Callable and a Function producing empty lists. Every
 * call or apply returns a new mutable ArrayList, so callers never share one; emptyCallable casts
 * INSTANCE to a typed Callable.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum EmptyListCallable implements Callable<List<Object>>, Function<Object, List<Object>> {
    INSTANCE;

    @SuppressWarnings("unchecked")
    public static <T> Callable<List<T>> emptyCallable() {
        return (Callable)INSTANCE;
    }

    @Override public List<Object> call() throws Exception {
        return new ArrayList<Object>();
    }

    @Override public List<Object> apply(Object ignore) throws Exception {
        return new ArrayList<Object>();
    }
}
