/*
 * Maps a ShadowLayout attribute set to positions in an array of attribute resource ids. A custom
 * view can pass the array to obtainStyledAttributes and then read each attribute with its index
 * from the returned TypedArray. Each index constant must equal the position of its attribute id in
 * the ShadowLayout array, so the two have to change together.
 */
package unnamed;

public final class ShadowLayoutIds {
    /**
     * Thirty-four attribute ids in ascending order, one for each index constant from 0 to 33.
     */
    public static final int[] ShadowLayout;
    /**
     * Each constant below is a position in the ShadowLayout array, not a resource id itself.
     */
    public static final int ShadowLayout_clickable;
    public static final int ShadowLayout_hl_angle;
    public static final int ShadowLayout_hl_bindTextView;
    public static final int ShadowLayout_hl_centerColor;
    public static final int ShadowLayout_hl_cornerRadius;
    public static final int ShadowLayout_hl_cornerRadius_leftBottom;
    public static final int ShadowLayout_hl_cornerRadius_leftTop;
    public static final int ShadowLayout_hl_cornerRadius_rightBottom;
    public static final int ShadowLayout_hl_cornerRadius_rightTop;
    public static final int ShadowLayout_hl_endColor;
    public static final int ShadowLayout_hl_layoutBackground;
    public static final int ShadowLayout_hl_layoutBackground_clickFalse;
    public static final int ShadowLayout_hl_layoutBackground_true;
    public static final int ShadowLayout_hl_shadowColor;
    public static final int ShadowLayout_hl_shadowHidden;
    public static final int ShadowLayout_hl_shadowHiddenBottom;
    public static final int ShadowLayout_hl_shadowHiddenLeft;
    public static final int ShadowLayout_hl_shadowHiddenRight;
    public static final int ShadowLayout_hl_shadowHiddenTop;
    public static final int ShadowLayout_hl_shadowLimit;
    public static final int ShadowLayout_hl_shadowOffsetX;
    public static final int ShadowLayout_hl_shadowOffsetY;
    public static final int ShadowLayout_hl_shadowSymmetry;
    public static final int ShadowLayout_hl_shapeMode;
    public static final int ShadowLayout_hl_startColor;
    public static final int ShadowLayout_hl_strokeColor;
    public static final int ShadowLayout_hl_strokeColor_true;
    public static final int ShadowLayout_hl_strokeWith;
    public static final int ShadowLayout_hl_stroke_dashGap;
    public static final int ShadowLayout_hl_stroke_dashWidth;
    public static final int ShadowLayout_hl_text;
    public static final int ShadowLayout_hl_textColor;
    public static final int ShadowLayout_hl_textColor_true;
    public static final int ShadowLayout_hl_text_true;

    static {
        ShadowLayout_clickable = 0;
        ShadowLayout_hl_angle = 1;
        ShadowLayout_hl_bindTextView = 2;
        ShadowLayout_hl_centerColor = 3;
        ShadowLayout_hl_cornerRadius = 4;
        ShadowLayout_hl_cornerRadius_leftBottom = 5;
        ShadowLayout_hl_cornerRadius_leftTop = 6;
        ShadowLayout_hl_cornerRadius_rightBottom = 7;
        ShadowLayout_hl_cornerRadius_rightTop = 8;
        ShadowLayout_hl_endColor = 9;
        ShadowLayout_hl_layoutBackground = 10;
        ShadowLayout_hl_layoutBackground_clickFalse = 11;
        ShadowLayout_hl_layoutBackground_true = 12;
        // For example, reading the shadow colour uses index 13, which picks the fourteenth id in
        // the array.
        ShadowLayout_hl_shadowColor = 13;
        ShadowLayout_hl_shadowHidden = 14;
        ShadowLayout_hl_shadowHiddenBottom = 15;
        ShadowLayout_hl_shadowHiddenLeft = 16;
        ShadowLayout_hl_shadowHiddenRight = 17;
        ShadowLayout_hl_shadowHiddenTop = 18;
        ShadowLayout_hl_shadowLimit = 19;
        ShadowLayout_hl_shadowOffsetX = 20;
        ShadowLayout_hl_shadowOffsetY = 21;
        ShadowLayout_hl_shadowSymmetry = 22;
        ShadowLayout_hl_shapeMode = 23;
        ShadowLayout_hl_startColor = 24;
        ShadowLayout_hl_strokeColor = 25;
        ShadowLayout_hl_strokeColor_true = 26;
        ShadowLayout_hl_strokeWith = 27;
        ShadowLayout_hl_stroke_dashGap = 28;
        ShadowLayout_hl_stroke_dashWidth = 29;
        ShadowLayout_hl_text = 30;
        ShadowLayout_hl_textColor = 31;
        ShadowLayout_hl_textColor_true = 32;
        ShadowLayout_hl_text_true = 33;
        // Adding an attribute in the middle shifts every later position, so each index after it
        // must be renumbered to match.
        ShadowLayout = new int[]{2130968834, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160,
                2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
                2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
                2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184,
                2130969185, 2130969186, 2130969187};
    }
}
