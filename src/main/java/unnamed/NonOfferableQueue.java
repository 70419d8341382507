package unnamed;

public abstract class NonOfferableQueue<T> implements OfferableQueue<T> {
    @Override
    public final boolean offer(T item) {
        // Always throws, and the method is final, so no subclass can accept items through offer.
        throw new UnsupportedOperationException("Should not be called");
    }
}
