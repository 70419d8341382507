/*
 * Fixed set of five cache settings, each with a level and enabled and legacy flags; only LEGACY
 * has legacy true, and only STRICT has enabled false.
 */
package unnamed;

public class CacheStrategy {
    public static final CacheStrategy DEFAULT = new CacheStrategy(0, true, false);
    @Deprecated
    public static final CacheStrategy LEGACY = new CacheStrategy(1, true, true);
    public static final CacheStrategy STRICT = new CacheStrategy(2, false, false);
    public static final CacheStrategy RELAXED = new CacheStrategy(3, true, false);
    public static final CacheStrategy FALLBACK = new CacheStrategy(4, true, false);
    public static final CacheStrategy[] ALL;
    public final int level;
    public final boolean enabled;
    public final boolean legacy;

    public CacheStrategy(final int level, final boolean enabled, final boolean legacy) {
        this.level = level;
        this.enabled = enabled;
        this.legacy = legacy;
    }

    static {
        // Static initializers run in source order, so the constants above are already set when ALL
        // is built; ALL[i].level equals i for i from 0 to 4.
        ALL = new CacheStrategy[] { CacheStrategy.DEFAULT, CacheStrategy.LEGACY, CacheStrategy.STRICT, CacheStrategy.RELAXED, CacheStrategy.FALLBACK };
    }
}
