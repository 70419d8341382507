/*
 * Wraps a Single so that a given Action runs once when the subscription ends by success, by error
 * or by dispose. Each subscriber is passed through an OnDisposeObserver. That observer forwards
 * the signals, gives itself to downstream as the Disposable, and uses its own int value as a 0/1
 * flag. Whichever of dispose, onSuccess and onError comes first runs the action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class OnDisposeObservable<T> extends Single<T> {
    public final Action disposeAction;
    public final SingleSource<T> source;

    public OnDisposeObservable(SingleSource<T> source, Action disposeAction) {
        this.source = source;
        this.disposeAction = disposeAction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        this.source.subscribe(new OnDisposeObserver<>(observer, this.disposeAction));
    }

    /**
     * Extends AtomicInteger so the once-only flag lives in the object itself and starts at 0.
     */
    public static final class OnDisposeObserver<T> extends AtomicInteger implements SingleObserver<T>, Disposable {
        private static final long serialVersionUID = 4109457741734051389L;
        public final Action action;
        public final SingleObserver<? super T> downstream;
        public Disposable upstream;

        public OnDisposeObserver(SingleObserver<? super T> actual, Action action) {
            this.downstream = actual;
            this.action = action;
        }

        @Override
        public void dispose() {
            // Upstream is disposed before the action runs. This needs onSubscribe to have set
            // upstream first.
            this.upstream.dispose();
            runActionOnce();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second Disposable when upstream is already set, so downstream
            // sees onSubscribe only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Downstream receives the value before the action runs, and the same order holds for
            // errors.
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
            // Errors thrown by the action never reach downstream. They go to
            // Exceptions.throwIfFatal and RxJavaPlugins.onError instead.
            if (compareAndSet(0, 1)) {
                // The thread that moves the flag from 0 to 1 is the only one that runs the action.
                try {
                    this.action.run();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
