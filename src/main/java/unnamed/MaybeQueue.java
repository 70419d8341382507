package unnamed;

import io.reactivex.annotations.Nullable;

/**
 * @param <T> the element type
 */
public interface MaybeQueue<T> extends ItemQueue<T> {
    /**
     * May return null, so callers must check before using the element.
     */
    @Nullable
    @Override
    T poll();
}
