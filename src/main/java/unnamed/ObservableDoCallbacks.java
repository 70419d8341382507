package unnamed;

import io.reactivex.exceptions.CompositeException;

/**
 * Wraps a completable source and runs side-effect callbacks around subscribe, terminal events and
 * dispose. All seven callbacks are called without null checks.
 */
public final class ObservableDoCallbacks extends BaseCompletable {
    public final CompletionSource source;

    public final Consumer2<? super DisposableHandle> onSubscribeConsumer;

    public final Consumer2<? super Throwable> onErrorConsumer;

    public final RunnableAction onCompleteAction;

    public final RunnableAction onAfterTerminateAction;

    public final RunnableAction onFinallyAction;

    public final RunnableAction onDisposeAction;

    public ObservableDoCallbacks(CompletionSource source, Consumer2<? super DisposableHandle> onSubscribeConsumer, Consumer2<? super Throwable> onErrorConsumer, RunnableAction onCompleteAction, RunnableAction onAfterTerminateAction, RunnableAction onFinallyAction, RunnableAction onDisposeAction) {
        this.source = source;
        this.onSubscribeConsumer = onSubscribeConsumer;
        this.onErrorConsumer = onErrorConsumer;
        this.onCompleteAction = onCompleteAction;
        this.onAfterTerminateAction = onAfterTerminateAction;
        this.onFinallyAction = onFinallyAction;
        this.onDisposeAction = onDisposeAction;
    }

    @Override
    public void subscribeCore(CompletionObserver downstream) {
        source.subscribe(new DoCallbacksObserver(downstream));
    }

    public final class DoCallbacksObserver implements CompletionObserver, DisposableHandle {
        public final CompletionObserver downstream;

        public DisposableHandle upstream;

        public DoCallbacksObserver(CompletionObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(DisposableHandle d) {
            try {
                onSubscribeConsumer.accept(d);
            } catch (Throwable ex) {
                ErrorHandler.throwIfFatal(ex);
                // A throwing subscribe callback disposes upstream and marks it DISPOSED, so later
                // source events are dropped.
                d.dispose();
                this.upstream = DisposableStates.DISPOSED;
                ErrorSignals.error(ex, downstream);
                return;
            }

            if (DisposableStates.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        public void runFinally() {
            try {
                // Downstream has already terminated, so a failing finally action can only go to
                // the global handler.
                onFinallyAction.run();
            } catch (Throwable ex) {
                ErrorHandler.throwIfFatal(ex);
                RxErrors.onError(ex);
            }
        }

        @Override
        public void dispose() {
            try {
                onDisposeAction.run();
            } catch (Throwable ex) {
                ErrorHandler.throwIfFatal(ex);
                RxErrors.onError(ex);
            }
            // Upstream is disposed even if the dispose action threw.
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }

        @Override
        public void onError(Throwable e) {
            // Downstream already got the subscribe error, so a second terminal event goes to the
            // global handler instead.
            if (upstream == DisposableStates.DISPOSED) {
                RxErrors.onError(e);
                return;
            }
            try {
                onErrorConsumer.accept(e);

                onAfterTerminateAction.run();
            } catch (Throwable ex) {
                ErrorHandler.throwIfFatal(ex);
                // Downstream receives both errors together. If onErrorConsumer throws,
                // onAfterTerminateAction is skipped.
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            runFinally();
        }

        @Override
        public void onComplete() {
            if (upstream == DisposableStates.DISPOSED) {
                // Completion is dropped after a failed subscribe, since downstream has already
                // received an error.
                return;
            }
            try {
                onCompleteAction.run();

                onAfterTerminateAction.run();
            } catch (Throwable e) {
                ErrorHandler.throwIfFatal(e);
                // A failing callback turns completion into an error, and runFinally is not run on
                // this path.
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runFinally();
        }
    }
}
