/*
 * Subscribes to two Single sources at once and emits whether their values are equal according to
 * ObjectHelper.equals. Both EqualObserver instances share one values array, one counter and one
 * CompositeDisposable. Each observer stores its value at its own index, and the one that raises
 * the counter to 2 emits the result. An error from either side also moves the counter to 2,
 * disposes both subscriptions and goes downstream, so at most one signal leaves this operator.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleEquals<T> extends Single<Boolean> {

    public final SingleSource<? extends T> first;

    public final SingleSource<? extends T> second;

    public SingleEquals(SingleSource<? extends T> first, SingleSource<? extends T> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void subscribeActual(SingleObserver<? super Boolean> observer) {
        AtomicInteger count = new AtomicInteger();
        // Slot 0 holds the first source's value and slot 1 the second's.
        Object[] values = new Object[2];

        CompositeDisposable set = new CompositeDisposable();
        // The composite goes downstream before either source is subscribed, so a later downstream
        // dispose reaches every inner subscription added to it.
        observer.onSubscribe(set);

        first.subscribe(new EqualObserver<T>(0, set, values, observer, count));
        second.subscribe(new EqualObserver<T>(1, set, values, observer, count));
    }

    public static class EqualObserver<T> implements SingleObserver<T> {

        public final SingleObserver<? super Boolean> downstream;

        public final CompositeDisposable disposables;

        public final Object[] values;

        public final AtomicInteger counter;

        public final int index;

        public EqualObserver(int index, CompositeDisposable disposables, Object[] values, SingleObserver<? super Boolean> actual, AtomicInteger count) {
            this.index = index;
            this.disposables = disposables;
            this.values = values;
            this.downstream = actual;
            this.counter = count;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(T value) {
            values[index] = value;

            // For example, the first success makes the count 1 and the second makes it 2 and
            // emits. If an error has already set the count to 2, a late success makes it 3 and
            // emits nothing.
            if (counter.incrementAndGet() == 2) {
                downstream.onSuccess(ObjectHelper.equals(values[0], values[1]));
            }
        }

        @Override
        public void onError(Throwable e) {
            for (;;) {
                int state = counter.get();
                // The result was already decided, so this error goes to RxJavaPlugins.onError
                // instead of downstream.
                if (state >= 2) {
                   RxJavaPlugins.onError(e);
                    return;
                }

                // The compareAndSet claims the terminal state; if the other observer changed the
                // counter in between, the loop reads it again.
                if (counter.compareAndSet(state, 2)) {
                    // Cancels the other source, whose result is no longer needed.
                    disposables.dispose();
                    downstream.onError(e);
                    return;
                }
            }
        }
    }
}
