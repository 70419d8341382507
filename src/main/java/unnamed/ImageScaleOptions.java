/*
 * Declares image scaling settings and supplies a cache key through CacheKey. The settings are
 * scale type, span count, match mode and corner radius. The match mode chooses between matching
 * the aspect ratio only and matching exactly.
 */
package unnamed;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ImageScaleOptions implements CacheKey {

    public enum MatchMode {
        ASPECT_RATIO_SAME, // 宽高之比相同即可
        EXACTLY_SAME,   // 完全匹配
    }

    @Override
    @Nullable
    public String getKey() {
        throw null;
    }

    @Nullable
    public ImageView.ScaleType getScaleType() {
        throw null;
    }

    public int getSpanCount() {
        throw null;
    }

    @NonNull
    public MatchMode getMatchMode() {
        throw null;
    }

    public int getCornerRadius() {
        throw null;
    }


    public void setScaleType(@Nullable ImageView.ScaleType scaleType) {
        throw null;
    }
}
