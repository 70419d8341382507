/*
 * Completion callback reporting success, or failure with a code and message.
 */
package unnamed;

public interface ResultCallback4 {
    void onComplete();

    void onError(int code, String msg);
}
