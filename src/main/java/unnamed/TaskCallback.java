package unnamed;

/**
 * Registered with the worker service (WorkerStub.registerCallback) to hear how far the task that
 * startTask began has come.
 */
public interface TaskCallback {

    /** progress runs from 0 to 100; 100 means the task is done. */
    void onProgress(int progress);
}
