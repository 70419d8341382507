package unnamed;

import io.reactivex.annotations.Nullable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shortcuts for X-map operators whose source is a scalar Callable: the scalar is mapped
 * to an Observable4 and the elements of that source are relayed to the observer.
 */
public final class ScalarXMap {

	/**
	 * Tries to subscribe to an Observable4 which might be a scalar callable and
	 * generates values via a mapper.
	 * 
	 * @param source the source to subscribe to
	 * @param observer the observer to emit the mapped value to
	 * @param mapper the mapper that converts from source T to an Observable4 of R
	 * @return true if the source was a scalar Callable and has been handled (also when it
	 * failed), false if the source turned out not to be a scalar Callable
	 */
	@SuppressWarnings("unchecked")
	public static <T, R> boolean tryScalarSubscribe(Observable4<T> source, DataObserver<? super R> observer,
			Mapper<? super T, ? extends Observable4<? extends R>> mapper) {
		// Only Callable sources are read directly; for any other source this returns false and the
		// caller must subscribe normally.
		if (source instanceof Callable) {
			T t;
			
			try {
				t = ((Callable<T>)source).call();
			} catch (Throwable ex) {
				ErrorHandler.handle(ex);
				// Errors also return true, because the observer has already been signalled and
				// must not be subscribed again.
				ObserverSignals.error(ex, observer);
				return true;
			}

			// A null scalar counts as an empty source and completes without calling the mapper.
			if (t == null) {
				ObserverSignals.complete(observer);
			} else {
				Observable4<? extends R> o;
				
				try {
					o = Objects2.<Observable4<? extends R>>requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
				} catch (Throwable ex) {
					ErrorHandler.handle(ex);
					ObserverSignals.error(ex, observer);
					return true;
				}
				
				// A Callable inner source is also read synchronously instead of being subscribed
				// to; null from it means empty.
				if (o instanceof Callable) {
					R u;

					try {
						u = ((Callable<R>)o).call();
					} catch (Throwable ex) {
						ErrorHandler.handle(ex);
						ObserverSignals.error(ex, observer);
						return true;
					}
					
					if (u == null) {
						ObserverSignals.complete(observer);
						return true;
					}
					ScalarDisposable<R> sd = new ScalarDisposable<R>(observer, u);
					observer.onSubscribe(sd);
					// Emits the single value and completes on the current thread.
					sd.run();
				} else {
					o.subscribe(observer);
				}
			}

			return true;
		}
		return false;
	}
	
	/**
	 * Maps a scalar value into an Observable3 that emits the values of the mapped source.
	 *
	 * @param <T> the scalar input value type
	 * @param <U> the generated output value type
	 * @param value the scalar value to map
	 * @param mapper the function that gets invoked with the scalar and returns an
	 * Observable4
	 * @return the new Observable3 instance
	 */
	public static <T, U> Observable3<U> scalarXMap(T value, Mapper<? super T, ? extends Observable4<? extends U>> mapper) {
		return RxErrors.onAssembly(new ScalarXMapObservable<T, U>(value, mapper));
	}
	
	/**
	 * An Observable3 that maps a constant value to an inner source on subscription
	 * and relays the values of that source.
	 *
	 * @param <T> the source constant value type
	 * @param <R> the result type of the inner flow
	 */
	public static final class ScalarXMapObservable<T, R> extends Observable3<R> {
		public final T value;
		public final Mapper<? super T, ? extends Observable4<? extends R>> mapper;

		public ScalarXMapObservable(T value, Mapper<? super T, ? extends Observable4<? extends R>> mapper) {
			this.value = value;
			this.mapper = mapper;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void subscribeActual(DataObserver<? super R> observer) {
			Observable4<? extends R> o;
			
			try {
				o = Objects2.requireNonNull(mapper.apply(value), "The mapper returned a null ObservableSource");
			} catch (Throwable ex) {
				ObserverSignals.error(ex, observer);
				return;
			}
			
			if (o instanceof Callable) {
				R u;
				
				try {
					u = ((Callable<R>)o).call();
				} catch (Throwable ex) {
					ErrorHandler.handle(ex);
					ObserverSignals.error(ex, observer);
					return;
				}
				
				if (u == null) {
					ObserverSignals.complete(observer);
					return;
				}

				ScalarDisposable<R> sd = new ScalarDisposable<R>(observer, u);
				observer.onSubscribe(sd);
				sd.run();
			} else {
				o.subscribe(observer);
			}
		}
	}

	/**
	 * Signals one onNext with the constant value on run(), or hands it out once through
	 * poll() in synchronous fusion mode, and then completes the DataObserver.
	 *
	 * dispose() and isDisposed() use volatile access.
	 *
	 * @param <T> the value type
	 */
	public static final class ScalarDisposable<T>
	extends AtomicInteger
	implements OfferableQueue<T>, Runnable {
		private static final long serialVersionUID = 3880992722410194083L;
		public final DataObserver<? super T> downstream;
		public final T value;

		public ScalarDisposable(DataObserver<? super T> downstream, T value) {
			this.downstream = downstream;
			this.value = value;
		}

		@Override
		public int requestFusion(int mode) {
			if ((mode & SYNC) != 0) {
				lazySet(FUSED_READY);
				return SYNC;
			}
			return NONE;
		}

		@Override
		public boolean offer(T value) {
			throw new UnsupportedOperationException("Should not be called!");
		}

		@Nullable
		@Override
		public T poll() throws Exception {
			// Hands out the value only on the first poll after SYNC fusion; later polls return
			// null, which ends the fused stream.
			if (get() == FUSED_READY) {
				lazySet(FUSED_CONSUMED);
				return value;
			}
			return null;
		}

		@Override
		public boolean isEmpty() {
			return get() != FUSED_READY;
		}

		@Override
		public void clear() {
			lazySet(FUSED_CONSUMED);
		}

		@Override
		public void dispose() {
			set(FUSED_CONSUMED);
		}

		@Override
		public boolean isDisposed() {
			// Consumption and disposal share FUSED_CONSUMED, so a finished emission also reports
			// disposed.
			return get() == FUSED_CONSUMED;
		}

		@Override
		public void run() {
			// The CAS from START to ON_NEXT lets only one run() emit. After SYNC fusion the state
			// is FUSED_READY, so run() emits nothing and the value goes out through poll().
			if (get() == START && compareAndSet(START, ON_NEXT)) {
				downstream.onNext(value);
				// A dispose() during onNext moves the state to FUSED_CONSUMED, and onComplete is
				// then skipped.
				if (get() == ON_NEXT) {
					lazySet(FUSED_CONSUMED);
					downstream.onComplete();
				}
			}
		}
		
		private static final int NONE = 0;
		private static final int SYNC = 1;
		/**
		 * SYNC and FUSED_READY share 1 but belong to different domains: fusion modes versus states
		 * of this counter. States: START 0, FUSED_READY 1, ON_NEXT 2, FUSED_CONSUMED 3.
		 */
		private static final int FUSED_READY = 1;
		private static final int FUSED_CONSUMED = 3;
		private static final int ON_NEXT = 2;
		private static final int START = 0;
	}
}
