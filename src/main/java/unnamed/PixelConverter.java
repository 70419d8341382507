/*
 * Converts dp values to whole pixels, using a density factor read once and a static cache keyed by
 * the dp value. The same pixel result for a given dp is returned on every later call.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.HashMap;
import java.util.Map;

public class PixelConverter {
    public static final Map<Float,Integer> pxCache = new HashMap<>(50);
    public static int cacheHits = 0;

    public static Point screenSize = new Point();
    public static Integer cachedScreenHeight = null;
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    public static int index = 0;
    public static float density = -1;
    public static float scaledDensity = -1;

    public static int dpToPx(float dp) {
        //todo: is the hash map faster than calculating?
        if(pxCache.containsKey(dp)) {
            // A cache hit returns the stored value without touching the density.
            return pxCache.get(dp);
        }

        // The -1 starting value marks the density as not yet read. applyDimension of 1 dip gives
        // pixels per dp, which is then kept for every later call.
        if(density < 0) {
            density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, Resources.getSystem().getDisplayMetrics());
        }

        // The cast truncates toward zero. For example, 1.5 dp at a density of 2.625 gives 3.9375,
        // which becomes 3 px.
        int px = (int)(dp * density);
        pxCache.put(dp, px);
        return px;
    }
}
