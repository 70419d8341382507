package unnamed;

import org.reactivestreams.Subscriber;

/**
 * Shared instance; call() always returns null to its callers.
 */
public final class EmptyPublisher extends ga1<Object> implements ws4<Object> {
    public static final ga1<Object> EMPTY = new EmptyPublisher();

    @Override
    public Object call() {
        return null;
    }

    @Override
    public void f0(Subscriber<? super Object> s) {
        hw0.b(s);
    }
}
