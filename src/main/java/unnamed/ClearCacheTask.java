/*
 * Clears the cache of its target when handled, and skips a null target.
 */
package unnamed;

public class ClearCacheTask extends BaseTask {
    public ClearCacheTask() {
        this.action = "clearCache";
    }

    @Override
    public void handle() {
        if (target.get() != null) {
            target.get().clearCache();
        }
    }
}
