/*
 * Paint subclass that adds constructors taking a Porter-Duff transfer mode, routes alpha changes
 * through the color, and discards text locale changes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;

public class CompatPaint extends Paint {
    public CompatPaint() {
        super();
    }

    public CompatPaint(int i) {
        super(i);
    }

    public CompatPaint(PorterDuff.Mode mode) {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public CompatPaint(int i, PorterDuff.Mode mode) {
        super(i);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int value) {
        // Below API 30, alpha is written into the top byte of the color. With color 0x80FF0000 and
        // value 300, clamping gives 255 and the result is 0xFFFF0000.
        if (Build.VERSION.SDK_INT < 30) {
            int color = getColor();
            color &= 0xffffff;
            value = MathUtils.clamp(value, 0, 255) << 24;
            setColor(color | value);
        } else {
            super.setAlpha(MathUtils.clamp(value, 0, 255));
        }
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales) {
        // Text locales are ignored.
    }
}
