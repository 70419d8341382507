/*
 * Two bitmap config preferences, with PREFER_ARGB_8888 as the default.
 */
package unnamed;

public enum BitmapConfigPreference {
    PREFER_ARGB_8888,
    PREFER_RGB_565;

    public static final BitmapConfigPreference DEFAULT = BitmapConfigPreference.PREFER_ARGB_8888;

}
