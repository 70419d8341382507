/*
 * Makes a Completable source finish within a time limit. If the limit passes first, it switches to
 * a fallback source, or fails with a TimeoutException when there is no fallback. The scheduled
 * timer task and the source observer share one AtomicBoolean; whichever flips it first owns the
 * terminal signal. The other side's later events are dropped, or for errors are sent to
 * RxJavaPlugins. One CompositeDisposable holds the timer, the source subscription and any fallback
 * subscription. It is also the handle given downstream, so disposing it cancels all of them.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class ObservableTimeout extends Completable {
    public final CompletableSource source;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final CompletableSource other;
    
    public ObservableTimeout(final CompletableSource source, final long timeout, final TimeUnit unit, final Scheduler scheduler, final CompletableSource other) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.other = other;
    }
    
    @Override
    public void subscribeActual(final CompletableObserver completableObserver) {
        final CompositeDisposable set = new CompositeDisposable();
        // Downstream gets the composite before the timer or the source starts, so it can cancel
        // both from the outset.
        completableObserver.onSubscribe(set);
        final AtomicBoolean b = new AtomicBoolean();
        // The timer's disposable joins the composite, so a source that finishes first cancels the
        // pending timeout when it disposes the composite.
        set.add(this.scheduler.scheduleDirect(new TimeoutTask(b, set, completableObserver), this.timeout, this.unit));
        this.source.subscribe(new TimeoutObserver(set, b, completableObserver));
    }
    
    public final class TimeoutTask implements Runnable
    {
        public final AtomicBoolean fired;
        public final CompositeDisposable timer;
        public final CompletableObserver downstream;
        
        public TimeoutTask(final AtomicBoolean fired, final CompositeDisposable timer, final CompletableObserver downstream) {
            this.fired = fired;
            this.timer = timer;
            this.downstream = downstream;
        }
        
        @Override
        public void run() {
            // The timer only acts if the source has not finished first.
            if (this.fired.compareAndSet(false, true)) {
                // clear, not dispose: this cancels the source and the timer but leaves the
                // composite open, so the fallback subscription can still be added to it.
                this.timer.clear();
                final CompletableSource other = ObservableTimeout.this.other;
                // With no fallback, downstream fails with a TimeoutException whose message is
                // built from the timeout and unit.
                if (other == null) {
                    this.downstream.onError(new TimeoutException(ExceptionHelper.timeoutMessage(ObservableTimeout.this.timeout, ObservableTimeout.this.unit)));
                }
                else {
                    other.subscribe(new FallbackObserver());
                }
            }
        }
        
        public final class FallbackObserver implements CompletableObserver
        {
            @Override
            public void onComplete() {
                // The fallback's result is forwarded as it is; disposing the composite first
                // releases the fallback's subscription.
                TimeoutTask.this.timer.dispose();
                TimeoutTask.this.downstream.onComplete();
            }
            
            @Override
            public void onError(final Throwable t) {
                TimeoutTask.this.timer.dispose();
                TimeoutTask.this.downstream.onError(t);
            }
            
            @Override
            public void onSubscribe(final Disposable disposable) {
                TimeoutTask.this.timer.add(disposable);
            }
        }
    }
    
    public static final class TimeoutObserver implements CompletableObserver
    {
        public final CompositeDisposable timer;
        public final AtomicBoolean fired;
        public final CompletableObserver downstream;
        
        public TimeoutObserver(final CompositeDisposable timer, final AtomicBoolean fired, final CompletableObserver downstream) {
            this.timer = timer;
            this.fired = fired;
            this.downstream = downstream;
        }
        
        @Override
        public void onComplete() {
            // Ignored if the timer has already fired.
            if (this.fired.compareAndSet(false, true)) {
                this.timer.dispose();
                this.downstream.onComplete();
            }
        }
        
        @Override
        public void onError(final Throwable t) {
            if (this.fired.compareAndSet(false, true)) {
                this.timer.dispose();
                this.downstream.onError(t);
            }
            else {
                // The timeout has already delivered a terminal event, so a late source error goes
                // to the global handler instead of downstream.
                RxJavaPlugins.onError(t);
            }
        }
        
        @Override
        public void onSubscribe(final Disposable disposable) {
            this.timer.add(disposable);
        }
    }
}
