package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the app's requests and jobs run on: io for network and disk, computation for
 * CPU work, background for the app's own worker pool, main for the UI thread; ioToMain runs a
 * stream on io and delivers on the UI thread.
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * The WorkerPool's threads, shared with the jobs posted there.
     */
    public static Scheduler background() {
        return Schedulers.from(WorkerPool.getExecutor());
    }

    public static Scheduler main() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static <T> RxTransformers.SchedulerTransformer<T> ioToMain() {
        return RxTransformers.ioToMain();
    }
}
