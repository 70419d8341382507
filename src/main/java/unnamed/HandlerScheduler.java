package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * A RxJava Scheduler which uses a pending message queue on an associated Handler.
 */
public final class HandlerScheduler extends Scheduler {
  public final Handler handler;
  public final boolean async;

  /**
   * Constructs a HandlerScheduler associated with the supplied Handler and with async message
   * support enabled or disabled according to the <code>async</code> argument.
   *
   * @param handler
   *     a non-null Handler instance
   * @param async
   *     whether async message support should be enabled
   */
  public HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @SuppressLint("NewApi")
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // Lets RxJava plugin hooks wrap the task before it is posted.
    run = RxJavaPlugins.onSchedule(run);
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

    // The ScheduledRunnable is both the message callback run on the handler's thread and the
    // Disposable returned to the caller.
    Message message = Message.obtain(handler, scheduled);
    if (async) {
      // Asynchronous messages are not held back by looper sync barriers. The NewApi suppression is
      // for setAsynchronous, added in API 22.
      message.setAsynchronous(true);
    }
    // Delays under 1 ms truncate to 0 and run on the next loop pass.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    return scheduled;
  }

  @Override public Scheduler.Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  public static final class HandlerWorker extends Scheduler.Worker {
    public final Handler handler;
    public final boolean async;

    public volatile boolean disposed;

    public HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      if (disposed) {
        // A disposed worker accepts nothing and posts no message.
        return Disposables.disposed();
      }

      run = RxJavaPlugins.onSchedule(run);

      ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

      Message message = Message.obtain(handler, scheduled);
      message.obj = this; // Used as token for batch disposal of this worker's runnables.

      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check disposed state for removing in case we were racing a call to dispose().
      if (disposed) {
        handler.removeCallbacks(scheduled);
        return Disposables.disposed();
      }

      return scheduled;
    }

    @Override public void dispose() {
      // The flag is set before removal, so a concurrent schedule that has already posted sees it
      // in its re-check and removes its own message.
      disposed = true;
      handler.removeCallbacksAndMessages(this /* token */);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }

  public static final class ScheduledRunnable implements Runnable, Disposable {
    public final Handler handler;
    public final Runnable delegate;

    public volatile boolean disposed; // Tracked solely for isDisposed().

    public ScheduledRunnable(Handler handler, Runnable delegate) {
      this.handler = handler;
      this.delegate = delegate;
    }

    @Override public void dispose() {
      // This only removes a message that has not run yet; a delegate already running is not
      // interrupted.
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void run() {
      try {
        delegate.run();
      } catch (Throwable t) {
          // Task exceptions go to RxJavaPlugins.onError instead of propagating out of Handler
          // dispatch.
          RxJavaPlugins.onError(t);
      }
    }
  }
}
