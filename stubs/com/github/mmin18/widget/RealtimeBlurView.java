// Stand-in for RealtimeBlurView (com.github.mmin18.widget), which no registry here serves. Written
// from this app's caller (setBlurRadius): the view draws what lies behind it in its window, blurred
// by the radius set (a box blur on a copy scaled down 8 times), under a light overlay.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    /**
     * Fixed at 8 here and cannot be changed, while the library offers setDownsampleFactor with a
     * default of 4, so this stub blurs a coarser copy.
     */
    private static final int DOWNSAMPLE = 8;
    private static boolean capturing;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();
    private float blurRadius = 10;
    private int overlayColor = 0x66FFFFFF;

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    /**
     * Blur attributes set in XML are not read, so an inflated view keeps 10 px and the overlay
     * above, where the library reads its radius, overlay and downsample attributes and defaults
     * the radius to 10 dp.
     */
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blur radius in pixels. */
    public void setBlurRadius(float radius) {
        if (blurRadius != radius) {
            blurRadius = radius;
            invalidate();
        }
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            // Drawing the window for our own background: leave this view out of it.
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w > 0 && h > 0) {
            Bitmap behind = captureBehind(w, h);
            if (behind != null) {
                boxBlur(behind, Math.max(1, Math.round(blurRadius / DOWNSAMPLE)));
                dest.set(0, 0, w, h);
                canvas.drawBitmap(behind, null, dest, bitmapPaint);
                behind.recycle();
            }
        }
        canvas.drawColor(overlayColor);
    }

    /** The part of the window behind this view, scaled down. */
    private Bitmap captureBehind(int w, int h) {
        View root = getRootView();
        if (root == null || root == this) {
            return null;
        }
        int[] mine = new int[2];
        int[] rootPos = new int[2];
        getLocationInWindow(mine);
        root.getLocationInWindow(rootPos);
        int bw = Math.max(1, w / DOWNSAMPLE);
        int bh = Math.max(1, h / DOWNSAMPLE);
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        c.scale(bw / (float) w, bh / (float) h);
        c.translate(rootPos[0] - mine[0], rootPos[1] - mine[1]);
        capturing = true;
        try {
            root.draw(c);
        } finally {
            capturing = false;
        }
        return bitmap;
    }

    /** Two passes of a horizontal and vertical box blur, in place. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 2; pass++) {
            blurLine(pixels, tmp, w, h, radius, true);
            blurLine(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void blurLine(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? src[line * w + k] : src[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int out = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
                if (horizontal) {
                    dst[line * w + i] = out;
                } else {
                    dst[i * w + line] = out;
                }
            }
        }
    }
}
