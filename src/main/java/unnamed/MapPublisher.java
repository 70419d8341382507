/*
 * Passes each item from a source Flowable through mapper before handing it downstream. f0 picks a
 * wrapper and passes it to this.b.e0. A ConditionalSubscriber downstream gets
 * MapConditionalSubscriber, which also maps items given to d and returns the downstream's answer;
 * any other subscriber gets MapSubscriber. Both wrappers check each mapper result with
 * Objects2.requireNonNull, send a mapper failure to e and skip that item, and apply the mapper
 * again on the poll path.
 */
package unnamed;

import io.reactivex.annotations.Nullable;

import org.reactivestreams.Subscriber;

public final class MapPublisher<T, U> extends AbstractFlowableWithUpstream<T, U> {
    public final Mapper<? super T, ? extends U> mapper;

    public MapPublisher(Flowable<T> source, Mapper<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public void f0(Subscriber<? super U> s) {
        if (s instanceof ConditionalSubscriber) {
            this.b.e0(new MapConditionalSubscriber((ConditionalSubscriber) s, this.mapper));
        } else {
            this.b.e0(new MapSubscriber(s, this.mapper));
        }
    }

    public static final class MapConditionalSubscriber<T, U> extends BasicFuseableConditionalSubscriber<T, U> {
        public final Mapper<? super T, ? extends U> mapper;

        public MapConditionalSubscriber(ConditionalSubscriber<? super U> actual, Mapper<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            // Once d is true, later items are dropped without calling the mapper.
            if (!this.d) {
                // With e non-zero, the item is not mapped here and null is sent on instead. poll
                // is the other place where the mapper runs.
                if (this.e != 0) {
                    this.a.onNext(null);
                    return;
                }
                U v;
                try {
                    v = Objects2.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable ex) {
                    e(ex);
                    return;
                }
                this.a.onNext(v);
            }
        }

        @Override
        public boolean d(T t) {
            if (this.d) {
                return false;
            }
            U v;
            try {
                v = Objects2.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable ex) {
                e(ex);
                return true;
            }
            // Returns the downstream's own d result for the mapped value, so the downstream
            // decides whether the item counted.
            return this.a.d(v);
        }

        @Override
        public int a(int mode) {
            // Returns f(mode) unchanged; mapping does not alter the result.
            return f(mode);
        }

        @Override
        @Nullable
        public U poll() throws Exception {
            T t = this.c.poll();
            // A null from c is returned as null without calling the mapper. Here a null mapper
            // result throws out of poll instead of going to e.
            return t != null ? Objects2.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }

    public static final class MapSubscriber<T, U> extends BasicFuseableSubscriber<T, U> {
        public final Mapper<? super T, ? extends U> mapper;

        public MapSubscriber(Subscriber<? super U> actual, Mapper<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public void onNext(T t) {
            // Same flow as MapConditionalSubscriber.onNext, but for a plain downstream subscriber.
            if (!this.d) {
                if (this.e != 0) {
                    this.a.onNext(null);
                    return;
                }
                U v;
                try {
                    v = Objects2.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable ex) {
                    e(ex);
                    return;
                }
                this.a.onNext(v);
            }
        }

        @Override
        public int a(int mode) {
            return f(mode);
        }

        @Override
        @Nullable
        public U poll() throws Exception {
            T t = this.c.poll();
            // As in the conditional variant: an empty poll returns null, and a null mapper result
            // throws to the caller.
            return t != null ? Objects2.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.") : null;
        }
    }
}
