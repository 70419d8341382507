package unnamed;

import android.graphics.Color;

/**
 * Text look of the super-gift marquee for each scene (JSON types "1" to "4"): size in sp and color.
 */
public enum GiftTextStyle {
    NEWYORK(16f, Color.parseColor("#FFE27A")),
    JAPAN_FUJI(16f, Color.parseColor("#FFFFFF")),
    EGYPT(16f, Color.parseColor("#FFD36B")),
    SPACE(16f, Color.parseColor("#9EF3FF"));

    public final float textSize;
    public final int textColor;

    GiftTextStyle(float textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }
}
