package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs disposeAction exactly once, after dispose, success or error, whichever comes first.
 */
public final class OnDisposeObservable<T> extends i55<T> {
    public final b4 disposeAction;
    public final j75<T> source;

    public OnDisposeObservable(j75<T> source, b4 disposeAction) {
        this.source = source;
        this.disposeAction = disposeAction;
    }

    @Override
    public void c(c75<? super T> observer) {
        this.source.subscribe(new OnDisposeObserver<>(observer, this.disposeAction));
    }

    public static final class OnDisposeObserver<T> extends AtomicInteger implements c75<T>, am0 {
        private static final long serialVersionUID = 4109457741734051389L;
        public final b4 action;
        public final c75<? super T> downstream;
        public am0 upstream;

        public OnDisposeObserver(c75<? super T> actual, b4 action) {
            this.downstream = actual;
            this.action = action;
        }

        @Override
        public void dispose() {
            // The upstream is disposed before the action runs.
            this.upstream.dispose();
            runActionOnce();
        }

        @Override
        public boolean b() {
            return this.upstream.b();
        }

        @Override
        public void onSubscribe(am0 d) {
            if (dm0.i(this.upstream, d)) {
                this.upstream = d;
                // Downstream gets this wrapper, so its dispose calls go through runActionOnce.
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Downstream is notified before the action runs. The same order applies to onError.
            this.downstream.onSuccess(value);
            runActionOnce();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
            runActionOnce();
        }

        // The atomic flag guarantees the action runs at most once.
        public void runActionOnce() {
            // Errors thrown by the action never reach downstream. They go to iy0.b and vr4.r
            // instead.
            if (compareAndSet(0, 1)) {
                try {
                    this.action.run();
                } catch (Throwable ex) {
                    iy0.b(ex);
                    vr4.r(ex);
                }
            }
        }
    }
}
