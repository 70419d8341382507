/*
 * Four no-argument callbacks for the start, stop, cancel and finish of an action.
 */
package unnamed;

public interface ActionCallbacks {
    void onStart();

    void onStop();

    void onCancel();

    void onFinish();
}
