/*
 * A text span that applies one typeface both when drawing and when measuring, so measured widths
 * match the drawn glyphs. Typefaces named by asset path are shared through a static cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    public static LruCache<String, Typeface> typefaceCache = new LruCache<>(5);
    public Typeface typeface;

    /**
     * For a typeface already loaded by the caller (a font resource); nothing is cached.
     */
    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    public CustomTypefaceSpan(Context context, String typefaceName) {
        // On a miss the font is loaded from the application assets and stored; past five names the
        // least recently used entry is evicted.
        typeface = typefaceCache.get(typefaceName);

        if (typeface == null) {
            // Formatting with "%s" yields the name unchanged, so it is used as the asset path.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("%s", typefaceName));
            typefaceCache.put(typefaceName, typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
