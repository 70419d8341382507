/*
 * Wraps a CompletableSource and runs side-effect callbacks on subscribe, error, completion,
 * termination, dispose and finally, then passes each signal to the downstream observer. The inner
 * observer sits between the source and the downstream observer and holds the upstream disposable.
 * Its DISPOSED marker records a failed subscribe callback, and any later terminal event is then
 * kept from reaching downstream. Every consumer and action is invoked without a null check, so all
 * of them must be non-null.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableDoCallbacks extends Completable {
    public final CompletableSource source;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Action onCompleteAction;

    public final Action onAfterTerminateAction;

    public final Action onFinallyAction;

    public final Action onDisposeAction;

    public ObservableDoCallbacks(CompletableSource source, Consumer<? super Disposable> onSubscribeConsumer, Consumer<? super Throwable> onErrorConsumer, Action onCompleteAction, Action onAfterTerminateAction, Action onFinallyAction, Action onDisposeAction) {
        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onFinallyAction = onFinallyAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeActual(CompletableObserver downstream) {
        source.subscribe(new DoCallbacksObserver(downstream));
    }

    public final class DoCallbacksObserver implements CompletableObserver, Disposable {
        public final CompletableObserver downstream;

        public Disposable upstream;

        public DoCallbacksObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                // If this callback throws, the upstream is disposed, the marker is set, and
                // downstream receives onSubscribe and then the error.
                onSubscribeConsumer.accept(d);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                d.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(ex, downstream);
                return;
            }

            // validate rejects a second onSubscribe, so the first subscription is kept.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                // Downstream receives this wrapper, so a dispose call from downstream runs
                // onDisposeAction.
                downstream.onSubscribe(this);
            }
        }

        /**
         * Errors from the finally callback go to RxJavaPlugins, because downstream has already
         * terminated.
         */
        public void runFinally() {
            try {
                onFinallyAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public void dispose() {
            try {
                // A failing dispose callback is reported to RxJavaPlugins and still lets the
                // upstream be disposed.
                onDisposeAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                RxJavaPlugins.onError(ex);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            // An error that arrives after a failed subscribe goes to the global handler instead of
            // a second downstream terminal.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            try {
                onErrorConsumer.accept(e);

                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                // The original error and the callback failure travel together; an IOException from
                // the source plus a consumer failure give a CompositeException of both.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runFinally();
        }

        @Override
        public void onComplete() {
            // A completion after a failed subscribe is dropped without any signal.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                onCompleteAction.run();

                onAfterTerminateAction.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // If either action throws, downstream gets the error instead of completion, and
                // runFinally is not reached.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runFinally();
        }
    }
}
