package unnamed;

/**
 * Range of one face parameter. A picker level (0..1) times the ratio is the value the renderer
 * gets; defaultLevel is the level a reset goes back to, and middleLevel is the neutral level of a
 * two-sided parameter such as the chin.
 */
public class BeautyFilter {
    private final double defaultLevel;
    private final double middleLevel;
    private final double minLevel;
    private final double ratio;

    public BeautyFilter(double defaultLevel, double middleLevel, double minLevel, double ratio) {
        this.defaultLevel = defaultLevel;
        this.middleLevel = middleLevel;
        this.minLevel = minLevel;
        this.ratio = ratio;
    }

    public double getDefaultLevel() {
        return defaultLevel;
    }

    public double getRatio() {
        return ratio;
    }
}
