package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.quaronia.live.R;

/**
 * Background of a tab strip (the first child of a TabLayout): a rounded bar in the main colour
 * under the selected tab. The bar is indicatorWidth wide (or the tab's width when no width is
 * given), indicatorHeight high, centred on the tab and bottomMargin above the strip's bottom.
 */
public class RoundedBackgroundDrawable extends Drawable {

    private final View strip;
    private final int indicatorWidth;
    private final int indicatorHeight;
    private final int bottomMargin;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public RoundedBackgroundDrawable(View strip) {
        this(strip, 0, DensityUtils.dp(2f), 0);
    }

    public RoundedBackgroundDrawable(View strip, int indicatorWidth, int indicatorHeight, int bottomMargin) {
        this.strip = strip;
        this.indicatorWidth = indicatorWidth;
        this.indicatorHeight = indicatorHeight;
        this.bottomMargin = bottomMargin;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(strip.getContext(), R.color.main_color));
    }

    @Override
    public void draw(Canvas canvas) {
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) strip;
        for (int i = 0; i < group.getChildCount(); i++) {
            View tab = group.getChildAt(i);
            if (!tab.isSelected()) {
                continue;
            }
            int width = indicatorWidth > 0 ? Math.min(indicatorWidth, tab.getWidth()) : tab.getWidth();
            float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
            float bottom = getBounds().bottom - bottomMargin;
            rect.set(left, bottom - indicatorHeight, left + width, bottom);
            float radius = indicatorHeight / 2f;
            canvas.drawRoundRect(rect, radius, radius, paint);
            return;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
