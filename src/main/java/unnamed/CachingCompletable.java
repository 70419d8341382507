/*
 * Shares one subscription to a source Completable among many observers and replays its terminal
 * signal to observers that arrive later. Each incoming observer is wrapped in a PublishDisposable
 * and appended to a copy-on-write array held in an AtomicReference, and the first observer to
 * arrive also subscribes this object to the source. When the source terminates, onComplete or
 * onError swaps the array for the TERMINATED sentinel and signals each wrapper not yet disposed.
 * Later observers fail to be added and get the stored error, or completion, directly.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;

/**
 * Subscribes to the source once and relays its terminal event to all current and later observers.
 */
public final class CachingCompletable extends Completable implements CompletableObserver {
    /**
     * Replaced as a whole on every change and never mutated in place, so the snapshot taken by
     * onComplete or onError cannot change while it is being iterated.
     */
    public final AtomicReference<PublishDisposable[]> subscribers;
    /**
     * Flipped once by the first registered observer so that the source is subscribed at most once.
     */
    public final AtomicBoolean subscribed;
    public final CompletableSource source;

    /**
     * Written by onError before the array becomes TERMINATED; a null value after termination means
     * the source completed.
     */
    public Throwable error;

    /**
     * Both sentinels are empty arrays but are told apart by reference, so remove must use
     * EMPTY_SUBSCRIPTIONS when it empties the array and never TERMINATED.
     */
    public static final PublishDisposable[] EMPTY_SUBSCRIPTIONS = new PublishDisposable[0];
    public static final PublishDisposable[] TERMINATED = new PublishDisposable[0];

    public CachingCompletable(CompletableSource source) {
        this.source = source;
        this.subscribers = new AtomicReference<>(EMPTY_SUBSCRIPTIONS);
        this.subscribed = new AtomicBoolean();
    }

    @Override
    public void subscribeActual(CompletableObserver observer) {
        PublishDisposable publishDisposable = new PublishDisposable(observer);
        // onSubscribe runs before the wrapper is registered, so the observer may already dispose
        // it here.
        observer.onSubscribe(publishDisposable);

        if (this.add(publishDisposable)) {
            // A dispose during onSubscribe ran remove before the wrapper was in the array and
            // found nothing, so the wrapper is removed again now that it is registered.
            if (publishDisposable.isDisposed()) {
                this.remove(publishDisposable);
            }

            // Only the first observer triggers the subscription to the source
            if (this.subscribed.compareAndSet(false, true)) {
                this.source.subscribe(this);
            }
        } else {
            // add returns false only once the array is TERMINATED, meaning the terminal event has
            // already been relayed.
            Throwable err = this.error;
            if (err != null)
                observer.onError(err);
            else
                observer.onComplete();
        }
    }

    /**
     * Retries a full copy-and-append until the compare-and-set wins against concurrent add, remove
     * or termination; returns false without adding once terminated.
     */
    public boolean add(PublishDisposable consumer) {
        PublishDisposable[] oldArray;
        PublishDisposable[] newArray;
        do {
            oldArray = this.subscribers.get();
            if (oldArray == TERMINATED) {
                return false;
            }

            int len = oldArray.length;
            newArray = new PublishDisposable[len + 1];
            System.arraycopy(oldArray, 0, newArray, 0, len);
            newArray[len] = consumer;
        } while (!this.subscribers.compareAndSet(oldArray, newArray));

        return true;
    }

    public void remove(PublishDisposable consumer) {
        PublishDisposable[] oldArray;
        PublishDisposable[] newArray;
        do {
            oldArray = this.subscribers.get();
            int len = oldArray.length;
            // Covers both EMPTY_SUBSCRIPTIONS and TERMINATED, so removing after termination does
            // nothing.
            if (len == 0) {
                break;
            }

            int j = -1;
            for (int i = 0; i < len; i++) {
                if (oldArray[i] == consumer) {
                    j = i;
                    break;
                }
            }

            if (j < 0) {
                break;
            }

            if (len == 1) {
                newArray = EMPTY_SUBSCRIPTIONS;
            } else {
                // Example: with len 3 and j 1, index 0 is copied to 0 and index 2 to 1, giving a
                // two-element array.
                newArray = new PublishDisposable[len - 1];
                System.arraycopy(oldArray, 0, newArray, 0, j);
                System.arraycopy(oldArray, j + 1, newArray, j, len - j - 1);
            }
        } while (!this.subscribers.compareAndSet(oldArray, newArray));
    }

    @Override
    public void onComplete() {
        // getAndSet hands the current snapshot to this call alone; afterwards add fails and remove
        // sees a zero-length array.
        PublishDisposable[] observers = this.subscribers.getAndSet(TERMINATED);
        int count = observers.length;

        for (int i = 0; i < count; ++i) {
            PublishDisposable pd = observers[i];
            // A true flag means the observer disposed, so it is skipped.
            if (!pd.get()) {
                pd.downstream.onComplete();
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        // Stored before the swap so that an observer rejected by add can replay the error.
        this.error = e;
        PublishDisposable[] observers = this.subscribers.getAndSet(TERMINATED);
        int count = observers.length;

        for (int i = 0; i < count; ++i) {
            PublishDisposable pd = observers[i];
            if (!pd.get()) {
                pd.downstream.onError(e);
            }
        }

    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    /**
     * Its boolean value is the disposed flag; as an inner class, dispose can reach the enclosing
     * remove.
     */
    public final class PublishDisposable extends AtomicBoolean implements Disposable {
        private static final long serialVersionUID = 8943152917179642732L;
        public final CompletableObserver downstream;

        public PublishDisposable(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public boolean isDisposed() {
            return this.get();
        }

        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call run remove, even under concurrent
            // calls.
            if (this.compareAndSet(false, true)) {
                remove(this);
            }
        }
    }
}
