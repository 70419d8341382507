/*
 * Static helper whose waitFor takes a stage listener and a delay.
 */
package unnamed;

public final class DelayHelper {
    public static void waitFor(PkStageListener listener, long delay) {
    }
}
