/*
 * Lists two color spaces, sRGB and Display P3; allValues returns a new array of both on each call.
 */
package unnamed;

public enum ColorSpace2 {
    SRGB,
    DISPLAY_P3;

    public static ColorSpace2[] allValues() {
        return new ColorSpace2[]{SRGB, DISPLAY_P3};
    }

    ColorSpace2() {
    }
}
