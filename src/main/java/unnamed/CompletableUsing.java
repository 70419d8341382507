/*
 * Gets a resource for each subscription, maps it to a CompletableSource, and has the disposer
 * release it once the work ends or the subscription is disposed. The eager flag sets the order.
 * When it is true, the resource is released before the terminal signal and a disposer failure
 * joins that signal. When it is false, the signal goes out first and a disposer failure goes to
 * RxJavaPlugins.onError. UsingSubscriber keeps the resource in its AtomicReference and swaps in
 * itself as a marker on release, so only the first of dispose, onError or onComplete passes the
 * resource to the disposer.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Completable that obtains a resource from the callable
 * once, and calls the function for the resource to generate the
 * actual completable activity related to that function.
 * @param <R> the resource type
 */
public final class CompletableUsing<R> extends Completable {

    /**
     * Called once per subscription to produce the resource.
     */
    public final Callable<R> supplier;

    public final Function<? super R, ? extends CompletableSource> mapper;

    public final Consumer<? super R> disposer;

    /**
     * True means release before signalling downstream; false means signal first, then release.
     */
    public final boolean eager;

    public CompletableUsing(Callable<R> supplier, Function<? super R, ? extends CompletableSource> mapper, Consumer<? super R> disposer, boolean eager) {
        this.supplier = supplier;
        this.mapper = mapper;
        this.disposer = disposer;
        this.eager = eager;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        R resource;

        try {
            // If the supplier throws, the observer gets the error through EmptyDisposable and no
            // disposer runs, since no resource exists.
            resource = supplier.call();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            EmptyDisposable.error(ex, s);
            return;
        }

        CompletableSource cs;

        try {
            // A null result fails like a thrown exception, through the NullPointerException from
            // requireNonNull.
            cs = ObjectHelper.requireNonNull(mapper.apply(resource), "The completableFunction returned a null CompletableSource");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);

            // Eager mode releases before signalling; if the release also fails, the observer gets
            // both errors as one CompositeException.
            if (eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    EmptyDisposable.error(new CompositeException(ex, exc), s);
                    return;
                }
            }

            EmptyDisposable.error(ex, s);

            // In non-eager mode the error is signalled first. A later disposer failure can no
            // longer reach the observer, so it goes to RxJavaPlugins.onError.
            if (!eager) {
                try {
                    disposer.accept(resource);
                } catch (Throwable exc) {
                    Exceptions.throwIfFatal(exc);
                    RxJavaPlugins.onError(exc);
                }
            }
            return;
        }

        // From here on UsingSubscriber owns the resource and releases it on termination or
        // dispose.
        cs.subscribe(new UsingSubscriber<R>(s, resource, disposer, eager));
    }

    public static final class UsingSubscriber<R>
    extends AtomicReference<Object>
    implements CompletableObserver, Disposable {

        private static final long serialVersionUID = -674404550052917487L;

        public final CompletableObserver downstream;

        public final Consumer<? super R> disposer;

        public final boolean eager;

        public Disposable upstream;

        public UsingSubscriber(CompletableObserver actual, R resource, Consumer<? super R> disposer, boolean eager) {
            // The AtomicReference starts out holding the resource and is set to this object once
            // the resource is released.
            super(resource);
            this.downstream = actual;
            this.disposer = disposer;
            this.eager = eager;
        }

        @Override
        public void dispose() {
            // Stops the inner source first, then releases the resource unless a terminal method
            // already did.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
            disposeResource();
        }

        @Override
        public boolean isDisposed() {
            // After any terminal signal or dispose, upstream is DISPOSED, so this reports true.
            return upstream.isDisposed();
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Marks upstream done so that isDisposed reports true after termination.
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object resource = getAndSet(this);

                // If dispose already released the resource, getAndSet returns this marker and the
                // method returns without signalling downstream.
                if (resource == this) {
                    return;
                }

                try {
                    disposer.accept((R)resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // Combines the source error with the disposer failure so that downstream sees
                    // both.
                    e = new CompositeException(e, ex);
                }
            }

            downstream.onError(e);

            if (!eager) {
                disposeResource();
            }
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            if (eager) {
                Object resource = getAndSet(this);

                if (resource == this) {
                    return;
                }

                try {
                    disposer.accept((R)resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // In eager mode a disposer failure replaces completion: downstream gets
                    // onError instead of onComplete.
                    downstream.onError(ex);
                    return;
                }
            }

            downstream.onComplete();

            if (!eager) {
                disposeResource();
            }
        }

        @SuppressWarnings("unchecked")
        public void disposeResource() {
            // The swap makes release happen at most once. For example, with onComplete followed by
            // dispose, the first call gets the resource and the second gets this marker and does
            // nothing.
            Object resource = getAndSet(this);

            if (resource != this) {
                try {
                    disposer.accept((R)resource);
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    // No downstream signal can carry this failure any more, so it goes to the
                    // global RxJavaPlugins handler.
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }
}
