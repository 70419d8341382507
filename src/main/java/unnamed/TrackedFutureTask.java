/*
 * Runnable task that records its running thread while the wrapped runnable executes. A throw
 * clears that thread, sets the state to DirectTask.FINISHED and reports the error to
 * RxErrors.onError.
 */
package unnamed;

public final class TrackedFutureTask extends DirectTask implements Runnable {
    private static final long serialVersionUID = 1811839108042568751L;

    @Override
    public void run() {
        runner = Thread.currentThread();
        try {
            runnable.run();
            runner = null;
        } catch (Throwable ex) {
            runner = null;
            lazySet(DirectTask.FINISHED);
            RxErrors.onError(ex);
        }
    }

    public TrackedFutureTask(Runnable r) {
        super(r);
    }
}
