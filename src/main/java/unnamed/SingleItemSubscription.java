/*
 * Delivers at most one value to a Subscriber, racing emit() against request() on the integer
 * state, so whichever call arrives second sends onNext and then onComplete. Both use
 * compare-and-set loops and retry when the other side changes the state first. In async fusion
 * mode the value is parked for poll(), which hands it out once.
 */
package unnamed;

import io.reactivex.annotations.Nullable;
import io.reactivex.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

// States: 0 idle, 1 value held, 2 requested, 3 done, 4 cancelled;
// fused mode: 8 waiting, 16 value ready, 32 consumed.
public class SingleItemSubscription<T> extends BasicIntQueueSubscription<T> {
    private static final long serialVersionUID = -2151279923272604993L;
    public final Subscriber<? super T> actual;
    public T value;

    public SingleItemSubscription(Subscriber<? super T> subscriber) {
        this.actual = subscriber;
    }

    @Override
    public final void clear() {
        lazySet(32);
        this.value = null;
    }

    @Override
    public void cancel() {
        set(4);
        this.value = null;
    }

    public final void emit(T t) {
        int i = get();
        do {
            // Fused mode: the value is stored, the state becomes 16 and onNext is called; poll()
            // later takes the value.
            if (i == 8) {
                this.value = t;
                lazySet(16);
                Subscriber<? super T> subscriber = this.actual;
                subscriber.onNext(t);
                if (get() != 4) {
                    subscriber.onComplete();
                    return;
                }
                return;
            } else if ((i & (-3)) != 0) {
                return;
            } else {
                if (i == 2) {
                    lazySet(3);
                    Subscriber<? super T> subscriber2 = this.actual;
                    subscriber2.onNext(t);
                    if (get() != 4) {
                        subscriber2.onComplete();
                        return;
                    }
                    return;
                }
                this.value = t;
                // When idle, the value is parked in state 1 for a later request(); if the CAS
                // fails because request() or cancel() got there first, the state is re-read and
                // the loop runs again, and a cancel clears the value.
                if (compareAndSet(0, 1)) {
                    return;
                }
                i = get();
            }
        } while (i != 4);
        this.value = null;
    }

    public final boolean isCancelled() {
        return get() == 4;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    @Nullable
    public final T poll() {
        if (get() == 16) {
            lazySet(32);
            T t = this.value;
            this.value = null;
            return t;
        }
        return null;
    }

    @Override
    public final int requestFusion(int i) {
        // Only the async mode bit (2) is accepted; the state then becomes 8, so emit() parks the
        // value for poll().
        if ((i & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }

    @Override
    public final void request(long j) {
        if (SubscriptionHelper.validate(j)) {
            do {
                int i = get();
                // -2 clears bit 0, so only states 0 and 1 go on; any later request is ignored.
                if ((i & (-2)) != 0) {
                    return;
                }
                if (i == 1) {
                    // Claiming the change from 1 to 3 lets only one caller deliver the parked
                    // value.
                    if (compareAndSet(1, 3)) {
                        T t = this.value;
                        if (t != null) {
                            this.value = null;
                            Subscriber<? super T> subscriber = this.actual;
                            subscriber.onNext(t);
                            if (get() != 4) {
                                subscriber.onComplete();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
            } while (!compareAndSet(0, 2));
        }
    }
}
