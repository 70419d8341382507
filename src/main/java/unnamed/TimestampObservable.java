/*
 * Wraps an i55 source so that each subscriber receives uh3 items: c subscribes the source through
 * a wx2 built around the given subscriber.
 */
package unnamed;

import io.reactivex.annotations.Experimental;

@Experimental
public final class TimestampObservable<T> extends i55<uh3<T>> {
    public final i55<T> source;

    public TimestampObservable(i55<T> source) {
        this.source = source;
    }

    @Override
    public void c(c75<? super uh3<T>> t) {
        source.subscribe(new wx2(t));
    }
}
