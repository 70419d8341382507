/*
 * Presents any Reactive Streams Publisher as an RxJava Flowable.
 */
package unnamed;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class PublisherFlowAdapter<T>
extends Flowable<T> {

    public final Publisher<? extends T> source;

    public PublisherFlowAdapter(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        // Each subscriber is handed straight to source, so every subscriber triggers its own
        // subscription there.
        source.subscribe(subscriber);
    }
}
