package unnamed;

/**
 * Default limits, in seconds, of the clip range the user picks from a video; screens that pass
 * their own limits override them.
 */
public class ClipDefaults {
    public static final float DEFAULT_MAX_DURATION = 60.0f;
    public static final float DEFAULT_MIN_DURATION = 3.0f;
}
