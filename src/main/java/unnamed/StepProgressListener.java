package unnamed;

/**
 * Copy listener that reports progress once per threshold bytes instead of on every read. It never
 * asks the copy to stop.
 */
public abstract class StepProgressListener implements StreamUtils.CopyListener {
    public final int threshold;
    public int nextStep;

    public StepProgressListener(int threshold) {
        this.threshold = Math.max(threshold, 1);
        this.nextStep = this.threshold;
    }

    @Override
    public boolean onBytesCopied(int copied, int total) {
        if (copied >= nextStep) {
            nextStep = (copied / threshold + 1) * threshold;
            onProgressStep(copied, total);
        }
        return true;
    }

    /**
     * copied is the byte count so far; total is the size the copy estimated at its start.
     */
    public abstract void onProgressStep(int copied, int total);
}
