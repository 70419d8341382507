package unnamed;

/**
 * Colour helpers for views that fade a fixed colour in and out.
 */
public class ColorUtils {

    /**
     * Returns color with its alpha replaced by alpha (0..1), the RGB part unchanged.
     */
    public static int withAlpha(int color, float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return (Math.round(a * 255f) << 24) | (color & 0x00FFFFFF);
    }

    /**
     * The colour at fraction of the way from fully transparent to color; fractions outside 0..1
     * are clamped.
     */
    public static int evaluate(int color, float fraction) {
        float f = Math.max(0f, Math.min(1f, fraction));
        int alpha = (color >>> 24) & 0xFF;
        return (Math.round(alpha * f) << 24) | (color & 0x00FFFFFF);
    }
}
