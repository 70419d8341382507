package unnamed;

/**
 * Smooths a stream of velocity readings over the last windowSize readings. Unweighted, the result
 * is their plain mean; weighted, a newer reading counts more than an older one (weights 1, 2, ...
 * from oldest to newest).
 */
public class VelocityFilter {
    public final int windowSize;
    public final boolean weighted;
    private final float[] samples;
    private int count;
    private int next;

    public VelocityFilter(int windowSize, boolean weighted) {
        this.windowSize = Math.max(1, windowSize);
        this.weighted = weighted;
        this.samples = new float[this.windowSize];
    }

    /**
     * Adds one reading and returns the smoothed value of the readings now in the window.
     */
    public float filter(float value) {
        samples[next] = value;
        next = (next + 1) % windowSize;
        if (count < windowSize) {
            count++;
        }
        float sum = 0;
        float weightSum = 0;
        // Oldest reading first: it sits at next when the window is full, else at 0.
        int start = count < windowSize ? 0 : next;
        for (int i = 0; i < count; i++) {
            float weight = weighted ? i + 1 : 1;
            sum += samples[(start + i) % windowSize] * weight;
            weightSum += weight;
        }
        return sum / weightSum;
    }
}
