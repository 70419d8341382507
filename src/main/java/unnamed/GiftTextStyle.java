package unnamed;

import android.graphics.Color;

/**
 * Text look of the super-gift marquee for each scene (JSON types "1" to "4"): size in sp, color,
 * the text's side and bottom margins (dp, kept as pixels) and the local frames (of a segment's 88)
 * on which the text is shown and hidden again.
 */
public enum GiftTextStyle {
    NEWYORK(16f, Color.parseColor("#FFE27A"), 20, 20, 160, 10, 80),
    JAPAN_FUJI(16f, Color.parseColor("#FFFFFF"), 20, 20, 200, 10, 80),
    EGYPT(16f, Color.parseColor("#FFD36B"), 20, 20, 180, 10, 80),
    SPACE(16f, Color.parseColor("#9EF3FF"), 20, 20, 160, 10, 80);

    public final float textSize;
    public final int textColor;
    public final int marginLeft;
    public final int marginRight;
    public final int marginBottom;
    public final int startFrame;
    public final int endFrame;

    GiftTextStyle(float textSize, int textColor, int marginLeftDp, int marginRightDp,
                  int marginBottomDp, int startFrame, int endFrame) {
        this.textSize = textSize;
        this.textColor = textColor;
        this.marginLeft = DensityUtils.dp2px(marginLeftDp);
        this.marginRight = DensityUtils.dp2px(marginRightDp);
        this.marginBottom = DensityUtils.dp2px(marginBottomDp);
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
