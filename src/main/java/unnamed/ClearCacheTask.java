package unnamed;

public class ClearCacheTask extends BaseTask {
    public ClearCacheTask() {
        this.name = "clearCache";
    }

    /**
     * Does nothing while the target reference is empty.
     */
    @Override
    public void execute() {
        if (target.get() != null) {
            target.get().clearCache();
        }
    }
}
