/*
 * Leaves the SimpleQueue methods to subclasses, except offer, which always throws
 * UnsupportedOperationException.
 */
package unnamed;

import io.reactivex.internal.fuseable.SimpleQueue;

public abstract class NonOfferableQueue<T> implements SimpleQueue<T> {
    @Override
    public final boolean offer(T item) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
