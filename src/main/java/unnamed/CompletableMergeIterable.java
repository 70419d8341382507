/*
 * Subscribes at once to every Completable an Iterable yields, and completes when all have
 * completed or fails on the first error. One MergeInnerObserver is shared by all sources. Their
 * Disposables are collected in a CompositeDisposable that is handed to the downstream, an
 * AtomicInteger counts outstanding work, and the observer's own boolean lets only one terminal
 * signal through. The iterator is pulled on the subscribing thread, and pulling stops once the
 * composite is disposed.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableMergeIterable extends Completable {

    public final Iterable<? extends CompletableSource> sources;

    public CompletableMergeIterable(Iterable<? extends CompletableSource> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        CompositeDisposable set = new CompositeDisposable();
        observer.onSubscribe(set);

        Iterator<? extends CompletableSource> iterator;

        try {
            // Nothing has been subscribed yet when iterator() fails, so the error goes straight to
            // the observer.
            iterator = ObjectHelper.requireNonNull(sources.iterator(), "The source iterator returned is null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            observer.onError(e);
            return;
        }

        // The count starts at 1 for the iteration itself, so sources that complete synchronously
        // cannot reach 0 before all are subscribed. Example: three sources raise it to 4, and
        // three completions plus the onComplete at the end of iteration bring it to 0. An empty
        // Iterable goes from 1 to 0 and completes at once.
        AtomicInteger wip = new AtomicInteger(1);

        MergeInnerObserver inner = new MergeInnerObserver(observer, set, wip);

        while (!set.isDisposed()) {
            boolean b;

            try {
                b = iterator.hasNext();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Disposing first cancels the sources already subscribed before the error is
                // reported.
                set.dispose();
                inner.onError(e);
                return;
            }

            if (!b) {
                inner.onComplete();
                break;
            }

            // Rechecked after each iterator call because an earlier source may have failed, or the
            // downstream may have disposed, in the meantime.
            if (set.isDisposed()) {
                break;
            }

            CompletableSource c;

            try {
                c = ObjectHelper.requireNonNull(iterator.next(), "The iterator returned a null CompletableSource");
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                set.dispose();
                inner.onError(e);
                return;
            }

            if (set.isDisposed()) {
                break;
            }

            // Incremented before subscribe so a completion signalled inside subscribe cannot drop
            // the count to 0 early.
            wip.getAndIncrement();

            c.subscribe(inner);
        }
    }

    public static final class MergeInnerObserver extends AtomicBoolean implements CompletableObserver {

        private static final long serialVersionUID = -7730517613164279224L;

        public final CompletableObserver downstream;

        public final CompositeDisposable arbiter;

        public final AtomicInteger wip;

        public MergeInnerObserver(CompletableObserver actual, CompositeDisposable set, AtomicInteger wip) {
            this.downstream = actual;
            this.arbiter = set;
            this.wip = wip;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Adding to a composite that is already disposed disposes d, so sources that subscribe
            // late are cancelled.
            arbiter.add(d);
        }

        @Override
        public void onError(Throwable e) {
            // The first error disposes all other sources. Later errors go to RxJavaPlugins.
            arbiter.dispose();
            if (compareAndSet(false, true)) {
                downstream.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            // The boolean guard keeps completion from following an error that was already
            // delivered.
            if (wip.decrementAndGet() == 0) {
                if (compareAndSet(false, true)) {
                    downstream.onComplete();
                }
            }
        }
    }
}
