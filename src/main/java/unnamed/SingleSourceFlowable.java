package unnamed;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SingleSourceFlowable<T> extends ga1<T> {
    public final sl3<T> source;

    public SingleSourceFlowable(sl3<T> source) {
        this.source = source;
    }

    @Override
    public void f0(Subscriber<? super T> subscriber) {
        // Each subscriber gets its own adapter, subscribed to the source.
        this.source.a(new SingleToFlowableSubscriber<>(subscriber));
    }

    public static final class SingleToFlowableSubscriber<T> implements cn3<T>, Subscription {
        public final Subscriber<? super T> downstream;
        public am0 disposable;

        public SingleToFlowableSubscriber(Subscriber<? super T> subscriber) {
            this.downstream = subscriber;
        }

        @Override
        public void onSubscribe(am0 disposable) {
            // Stored before this adapter is handed downstream, so a cancel from inside the
            // downstream onSubscribe already has a handle to dispose.
            this.disposable = disposable;
            this.downstream.onSubscribe(this);
        }

        @Override
        public void request(long j) {
        }

        @Override
        public void cancel() {
            this.disposable.dispose();
        }

        @Override
        public void onNext(T t) {
            this.downstream.onNext(t);
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onComplete() {
            this.downstream.onComplete();
        }
    }
}
