/*
 * Bridges a Completable's callbacks to a Reactive Streams Subscriber: completion and errors pass
 * straight through, and the subscriber gets this object as its Subscription, whose cancel disposes
 * the upstream.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class DownstreamSubscriber<T> implements CompletableObserver, Subscription {
    public final Subscriber<? super T> downstream;
    public Disposable disposable;

    public DownstreamSubscriber(Subscriber<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // validate accepts only the first disposable, so a second one is rejected and the
        // downstream is not subscribed twice.
        if (DisposableHelper.validate(this.disposable, disposable)) {
            this.disposable = disposable;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void request(long n) {
        // not supported.
    }

    @Override
    public void cancel() {
        // Cancelling disposes the upstream Completable.
        disposable.dispose();
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }
}
