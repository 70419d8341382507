/*
 * Builds RxJava 2 transformers that set the scheduler a stream works on and the thread it delivers
 * on, or tie a subscription to an Android lifecycle. SchedulerTransformer and LifecycleTransformer
 * each implement the transformer interface of all five stream types, so a single instance works
 * with any of them. Each lifecycle subscription gets its own LifecycleDisposer. The disposer
 * registers itself as a lifecycle observer on the main thread, disposes the subscription at the
 * closing event, and stops observing once the stream ends or is disposed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.CompletableConverter;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableConverter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers shared by every request and timer stream of the app.
 * <p>
 * The scheduler transformers subscribe on a background scheduler and deliver on the main thread.
 * The lifecycle transformers work both with {@code compose(...)} and with {@code as(...)}: the
 * subscription is disposed when the owner's lifecycle reaches the closing event, and the observer
 * is then told nothing more.
 */
public final class RxTransformers {

    /**
     * Only static factories; the class is never instantiated.
     */
    private RxTransformers() {
    }

    // ---------------------------------------------------------------- schedulers

    /** Work on the io scheduler, results on the main thread. */
    public static <T> SchedulerTransformer<T> applySchedulers() {
        // Each call returns a new transformer, and each one holds no per-subscription state.
        return new SchedulerTransformer<>(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> ioToMain() {
        // This alias and every one below it down to ioToMainTransformer returns applySchedulers(),
        // so all of them behave the same. Changing applySchedulers changes every one of them.
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> ioMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> io() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> transformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> defaultTransformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> apiTransformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> applyRequestSchedulers() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> observableTransformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> applyObservableSchedulers() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> observableIoToMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> observableIoMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> ioMainObservable() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> singleTransformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> applySingleSchedulers() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> singleIoMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> singleIoToMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> ioToMainSingle() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> flowableTransformer() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> flowableIoMain() {
        return applySchedulers();
    }

    public static <T> SchedulerTransformer<T> ioToMainTransformer() {
        return applySchedulers();
    }

    /** Timers and intervals tick on the computation scheduler and are seen on the main thread. */
    public static <T> SchedulerTransformer<T> timerTransformer() {
        // Built separately from applySchedulers: the upstream subscribes on computation instead of
        // io.
        return new SchedulerTransformer<>(Schedulers.computation(), AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> intervalTransformer() {
        return timerTransformer();
    }

    public static <T> SchedulerTransformer<T> applyTimerSchedulers() {
        return timerTransformer();
    }

    /** Only moves delivery to the main thread; the upstream keeps its own scheduler. */
    public static <T> SchedulerTransformer<T> observableToMain() {
        // A null subscribe scheduler makes apply skip subscribeOn, so only observeOn(main) is
        // added.
        return new SchedulerTransformer<>(null, AndroidSchedulers.mainThread());
    }

    public static <T> SchedulerTransformer<T> observableMainThread() {
        return observableToMain();
    }

    public static <T> SchedulerTransformer<T> singleMainThread() {
        return observableToMain();
    }

    public static <T> SchedulerTransformer<T> observeOnMain() {
        return observableToMain();
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Disposes at the event that closes the state the owner is in at subscription: subscribed
     * while created -> ON_DESTROY, while started -> ON_STOP, while resumed -> ON_PAUSE.
     */
    public static <T> LifecycleTransformer<T> bindLifecycle(LifecycleOwner owner) {
        // A null event means no fixed event: register works out the closing event from the owner's
        // state when the disposer is registered on the main thread.
        return new LifecycleTransformer<>(owner, null);
    }

    public static <T> LifecycleTransformer<T> bindLifecycle(View view) {
        // ownerOf runs here, when the transformer is built, so a view without an owner throws
        // before anything is subscribed.
        return bindLifecycle(ownerOf(view));
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(View view) {
        return bindLifecycle(ownerOf(view));
    }

    public static <T> LifecycleTransformer<T> autoDispose(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> autoDispose(View view) {
        return bindLifecycle(ownerOf(view));
    }

    public static <T> LifecycleTransformer<T> lifecycle(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> converter(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> LifecycleTransformer<T> bindActivity(LifecycleOwner activity) {
        return bindLifecycle(activity);
    }

    public static <T> LifecycleTransformer<T> bindFragment(Fragment fragment) {
        return bindLifecycle(fragment);
    }

    public static <T> LifecycleTransformer<T> forFragment(Fragment fragment) {
        return bindLifecycle(fragment);
    }

    /** Disposes when the owner's lifecycle sends {@code event} (ON_ANY: the next event of any kind). */
    public static <T> LifecycleTransformer<T> bindUntilEvent(LifecycleOwner owner, Lifecycle.Event event) {
        // The requested event replaces the state-based choice. ON_DESTROY still disposes in every
        // case, so a requested event that never arrives cannot keep the subscription alive past
        // destruction.
        return new LifecycleTransformer<>(owner, event);
    }

    public static <T> LifecycleTransformer<T> autoDisposeUntil(LifecycleOwner owner, Lifecycle.Event event) {
        return bindUntilEvent(owner, event);
    }

    public static <T> LifecycleTransformer<T> autoDisposeOn(LifecycleOwner owner, Lifecycle.Event event) {
        return bindUntilEvent(owner, event);
    }

    /** The owner a view belongs to: the one set on its tree, else its context. */
    static LifecycleOwner ownerOf(View view) {
        // The owner set on the view tree comes first. The context is used only when it is itself a
        // LifecycleOwner; a context that is not an owner leads to the exception below.
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        if (owner == null && view.getContext() instanceof LifecycleOwner) {
            owner = (LifecycleOwner) view.getContext();
        }
        if (owner == null) {
            throw new IllegalArgumentException("View " + view + " has no LifecycleOwner");
        }
        return owner;
    }

    /** subscribeOn(subscribeScheduler) when given, then observeOn(observeScheduler). */
    public static final class SchedulerTransformer<T> implements ObservableTransformer<T, T>,
            SingleTransformer<T, T>, FlowableTransformer<T, T>, MaybeTransformer<T, T>,
            CompletableTransformer {

        /**
         * Null means the upstream keeps whatever scheduler it already subscribes on.
         */
        private final Scheduler subscribeScheduler;
        private final Scheduler observeScheduler;

        SchedulerTransformer(Scheduler subscribeScheduler, Scheduler observeScheduler) {
            this.subscribeScheduler = subscribeScheduler;
            this.observeScheduler = observeScheduler;
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            // subscribeOn is added only when a scheduler was given, but observeOn is always added.
            // Every factory above passes the main thread for it.
            Observable<T> source = subscribeScheduler == null ? upstream : upstream.subscribeOn(subscribeScheduler);
            return source.observeOn(observeScheduler);
        }

        @Override
        public Single<T> apply(Single<T> upstream) {
            Single<T> source = subscribeScheduler == null ? upstream : upstream.subscribeOn(subscribeScheduler);
            return source.observeOn(observeScheduler);
        }

        @Override
        public Flowable<T> apply(Flowable<T> upstream) {
            Flowable<T> source = subscribeScheduler == null ? upstream : upstream.subscribeOn(subscribeScheduler);
            return source.observeOn(observeScheduler);
        }

        @Override
        public Maybe<T> apply(Maybe<T> upstream) {
            Maybe<T> source = subscribeScheduler == null ? upstream : upstream.subscribeOn(subscribeScheduler);
            return source.observeOn(observeScheduler);
        }

        @Override
        public Completable apply(Completable upstream) {
            Completable source = subscribeScheduler == null ? upstream : upstream.subscribeOn(subscribeScheduler);
            return source.observeOn(observeScheduler);
        }
    }

    /** Ties each subscription to a lifecycle; usable with compose(...) and with as(...). */
    public static final class LifecycleTransformer<T> implements ObservableTransformer<T, T>,
            SingleTransformer<T, T>, FlowableTransformer<T, T>, MaybeTransformer<T, T>,
            CompletableTransformer, ObservableConverter<T, Observable<T>>,
            SingleConverter<T, Single<T>>, FlowableConverter<T, Flowable<T>>,
            MaybeConverter<T, Maybe<T>>, CompletableConverter<Completable> {

        /**
         * The owner's Lifecycle is read once, when the transformer is built. The transformer can
         * then be reused for many subscriptions.
         */
        private final Lifecycle lifecycle;
        private final Lifecycle.Event untilEvent;

        LifecycleTransformer(LifecycleOwner owner, Lifecycle.Event untilEvent) {
            this.lifecycle = owner.getLifecycle();
            this.untilEvent = untilEvent;
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            // This single method serves as both ObservableTransformer.apply and
            // ObservableConverter.apply, because both declare apply(Observable<T>); compose(...)
            // and as(...) both end here. defer creates a fresh disposer for each subscriber,
            // because a disposer's finished flag can be set only once.
            return Observable.defer(() -> {
                LifecycleDisposer disposer = new LifecycleDisposer(lifecycle, untilEvent);
                // doOnSubscribe hands the subscription's Disposable to the disposer. doFinally
                // runs on completion, on error or on disposal, and in each case it removes the
                // lifecycle observer.
                return upstream.doOnSubscribe(disposer::attach).doFinally(disposer::detach);
            });
        }

        @Override
        public Single<T> apply(Single<T> upstream) {
            return Single.defer(() -> {
                LifecycleDisposer disposer = new LifecycleDisposer(lifecycle, untilEvent);
                return upstream.doOnSubscribe(disposer::attach).doFinally(disposer::detach);
            });
        }

        @Override
        public Flowable<T> apply(Flowable<T> upstream) {
            return Flowable.defer(() -> {
                LifecycleDisposer disposer = new LifecycleDisposer(lifecycle, untilEvent);
                // A Flowable's doOnSubscribe gives a Subscription rather than a Disposable, so it
                // is wrapped. dispose cancels it, and the cancelled flag lets disposeNow's
                // isDisposed check skip a second cancel.
                return upstream.doOnSubscribe(s -> disposer.attach(new Disposable() {
                    private volatile boolean cancelled;

                    @Override
                    public void dispose() {
                        cancelled = true;
                        s.cancel();
                    }

                    @Override
                    public boolean isDisposed() {
                        return cancelled;
                    }
                })).doFinally(disposer::detach);
            });
        }

        @Override
        public Maybe<T> apply(Maybe<T> upstream) {
            return Maybe.defer(() -> {
                LifecycleDisposer disposer = new LifecycleDisposer(lifecycle, untilEvent);
                return upstream.doOnSubscribe(disposer::attach).doFinally(disposer::detach);
            });
        }

        @Override
        public Completable apply(Completable upstream) {
            return Completable.defer(() -> {
                LifecycleDisposer disposer = new LifecycleDisposer(lifecycle, untilEvent);
                return upstream.doOnSubscribe(disposer::attach).doFinally(disposer::detach);
            });
        }
    }

    /** Watches one subscription: disposes it at the closing event and then stops watching. */
    static final class LifecycleDisposer implements LifecycleEventObserver {
        /**
         * The Lifecycle's observers are added and removed through this handler, on the main
         * thread.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final Lifecycle lifecycle;
        private final Lifecycle.Event requestedEvent;
        /**
         * This is a one-shot flag shared by detach, which may run on any thread, and disposeNow,
         * which runs on main. It makes sure removeObserver runs only once, and it stops a register
         * that runs late.
         */
        private final AtomicBoolean finished = new AtomicBoolean();
        /**
         * closingEvent is set once in register; listening stays false until addObserver has
         * returned.
         */
        private Lifecycle.Event closingEvent;
        private boolean listening;
        private Disposable disposable;

        LifecycleDisposer(Lifecycle lifecycle, Lifecycle.Event requestedEvent) {
            this.lifecycle = lifecycle;
            this.requestedEvent = requestedEvent;
        }

        /**
         * doOnSubscribe can run off the main thread. In that case registration is posted, and the
         * owner's state is read when the post runs, not at the moment of subscribing.
         */
        void attach(Disposable d) {
            disposable = d;
            runOnMain(this::register);
        }

        /**
         * Called from doFinally on whatever thread ends the stream. Winning the CAS also stops a
         * register that is still posted from adding the observer.
         */
        void detach() {
            if (finished.compareAndSet(false, true)) {
                runOnMain(() -> lifecycle.removeObserver(this));
            }
        }

        private void register() {
            // The stream ended before the posted register ran, so nothing needs watching.
            if (finished.get()) {
                return;
            }
            Lifecycle.State state = lifecycle.getCurrentState();
            // A destroyed owner sends no more events, so the subscription is disposed at once
            // rather than left waiting.
            if (state == Lifecycle.State.DESTROYED) {
                disposeNow();
                return;
            }
            // For example, with no requested event, state STARTED gives ON_STOP and state RESUMED
            // gives ON_PAUSE.
            closingEvent = requestedEvent != null ? requestedEvent : closingEventFor(state);
            // addObserver replays the events up to the current state; those are not the closing one.
            lifecycle.addObserver(this);
            // addObserver delivers its replayed events before this line runs. For example,
            // ON_CREATE, ON_START and ON_RESUME are replayed for a resumed owner. While listening
            // is false, onStateChanged drops them. Without the flag, ON_ANY would dispose the
            // subscription right away.
            listening = true;
        }

        private static Lifecycle.Event closingEventFor(Lifecycle.State state) {
            switch (state) {
                case RESUMED:
                    return Lifecycle.Event.ON_PAUSE;
                case STARTED:
                    return Lifecycle.Event.ON_STOP;
                // This branch covers INITIALIZED and CREATED. DESTROYED never gets here because
                // register returns early for it.
                default:
                    return Lifecycle.Event.ON_DESTROY;
            }
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (!listening) {
                return;
            }
            // With ON_ANY, the first real event after registration disposes the subscription.
            // ON_DESTROY always disposes it, whatever event was chosen.
            if (event == closingEvent || closingEvent == Lifecycle.Event.ON_ANY
                    || event == Lifecycle.Event.ON_DESTROY) {
                disposeNow();
            }
        }

        private void disposeNow() {
            if (disposable != null && !disposable.isDisposed()) {
                // When dispose triggers doFinally on this thread, detach usually wins the CAS
                // below and removes the observer first. Either path removes it exactly once.
                disposable.dispose();
            }
            if (finished.compareAndSet(false, true)) {
                lifecycle.removeObserver(this);
            }
        }

        private static void runOnMain(Runnable action) {
            // On the main thread the action runs at once, so a subscription made there is
            // registered before subscribe returns. Actions posted from other threads run in the
            // order they were posted.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                MAIN.post(action);
            }
        }
    }
}
