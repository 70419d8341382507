package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.annotations.Nullable;

/**
 * @param <T> the element type
 */
public interface MaybeQueue<T> extends SimpleQueue<T> {
    /**
     * May return null, so callers must check before using the element.
     */
    @Nullable
    @Override
    T poll();
}
