/*
 * Wraps a Maybe source and reduces its outcome to completion or error: a success value is dropped
 * and sent downstream as onComplete, while errors and empty completions pass through.
 * DispatchObserver sits between source and downstream, serving as the source's observer and as the
 * Disposable the downstream receives.
 */
package unnamed;

public final class SingleDispatch<T> extends AbstractMaybeWithUpstream<T, T> {

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        this.source.subscribe(new DispatchObserver<>(observer));
    }

    public static final class DispatchObserver<T> implements MaybeObserver<T>, Disposable {
        public final MaybeObserver<? super T> downstream;
        public Disposable upstream;

        public DispatchObserver(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable, so a second onSubscribe is refused and
            // never reaches downstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // Each terminal signal first swaps in the DISPOSED marker, so isDisposed reports true
            // afterwards.
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onError(e);
        }

        @Override
        public void onComplete() {
            this.upstream = DisposableHelper.DISPOSED;
            this.downstream.onComplete();
        }

        @Override
        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        @Override
        public void dispose() {
            // Disposes the upstream it holds, then swaps in the DISPOSED marker so later calls act
            // on the marker.
            this.upstream.dispose();
            this.upstream = DisposableHelper.DISPOSED;
        }
    }

    public SingleDispatch(MaybeSource<T> upstream) {
        super(upstream);
    }
}
