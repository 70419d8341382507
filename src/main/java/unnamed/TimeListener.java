/*
 * Callback given the milliseconds until finish on each tick.
 */
package unnamed;

public interface TimeListener {
    void onTick(long millisUntilFinished);
}
