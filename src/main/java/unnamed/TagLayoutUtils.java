package unnamed;

/**
 * Offsets that make room for a styled tag's larger point (see SpecialTagUtils). Plain tags
 * (tag_style 0) get no extra room; left says whether the point sits left of the text.
 */
public class TagLayoutUtils {

    private static int pointSize(int tagStyle) {
        return tagStyle == 0 ? DensityUtils.dp(15f) : SpecialTagUtils.getPointSize(tagStyle);
    }

    /**
     * Keeps a dragged point at least half its size inside the left edge.
     */
    public static int clampX(int tagStyle, int x, boolean left) {
        return Math.max(x, pointSize(tagStyle) / 2);
    }

    /**
     * Keeps a dragged point at least half its size below the top edge.
     */
    public static int clampY(int tagStyle, int y, boolean left) {
        return Math.max(y, pointSize(tagStyle) / 2);
    }

    /**
     * Space between a right tag's text and its styled point.
     */
    public static int gap(int tagStyle, int subTagStyle) {
        return tagStyle == 0 ? 0 : DensityUtils.dp(2f);
    }

    /**
     * Extra width: on a left tag the point grows into the text, so the text moves right by the
     * growth; on a right tag the point after the text needs the gap and its size beyond 31dp.
     */
    public static int horizontalPadding(int tagStyle, int subTagStyle, boolean left) {
        if (tagStyle == 0) {
            return 0;
        }
        if (left) {
            return Math.max(0, pointSize(tagStyle) - DensityUtils.dp(15f));
        }
        return Math.max(0, gap(tagStyle, subTagStyle) + pointSize(tagStyle) - DensityUtils.dp(31f));
    }

    /**
     * Extra height: a right tag frames its styled point 12dp taller, so the tag grows past 30dp by
     * what that frame needs; a left tag needs room only for a point taller than 30dp.
     */
    public static int verticalPadding(int tagStyle, boolean left) {
        if (tagStyle == 0) {
            return 0;
        }
        int needed = left ? pointSize(tagStyle) : pointSize(tagStyle) + DensityUtils.dp(12f);
        return Math.max(0, needed - DensityUtils.dp(30f));
    }
}
