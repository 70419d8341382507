/*
 * A View that shows one frame bitmap, fetched through a KeyFrameConfig for the timestamp given to
 * bind, stretched over the whole view. A border and a text label can be drawn on top. The loaded
 * bitmap is held by a soft reference, and each successful load requests a redraw.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import java.lang.ref.SoftReference;

import unnamed.DensityUtils;
import unnamed.FrameLoadCallback;
import com.quaronia.live.views.ViewWrapper;
import unnamed.KeyFrameConfig;

public class KeyFrameItemView extends View implements ViewWrapper.ViewBinder {
    /**
     * A soft reference lets the bitmap be reclaimed under memory pressure. Once it is gone,
     * nothing is drawn for it.
     */
    private SoftReference<Bitmap> cachedBitmap;
    private KeyFrameConfig frameLoader;
    private Rect drawRect;

    /**
     * Both tints use an alpha byte of 0x20, so they are mostly transparent.
     */
    private int redTint = Color.parseColor("#20E11D1D");
    private int greenTint = Color.parseColor("#205FE11D");

    private Paint textPaint;
    private Paint borderPaint;
    private static final int TEXT_SIZE = DensityUtils.spToPx(12.0F);
    private static final int TEXT_SPACING = DensityUtils.spToPx(8.0F);
    private static final int BORDER_WIDTH = DensityUtils.dpToPx(6.0F);
    private static final int TEXT_BASELINE_OFFSET = DensityUtils.dpToPx(2.0F);
    private boolean showBorder = false;
    private boolean showText = false;
    private String text = "";


    public KeyFrameItemView(Context context,
                            @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor sets frameLoader and drawRect. bind and onDraw's bitmap path rely on
     * them.
     */
    public KeyFrameItemView(Context context, KeyFrameConfig frameLoader) {
        super(context, null);
        this.frameLoader = frameLoader;
        setBackgroundColor(getResources().getColor(R.color.background_color));
        drawRect = new Rect();
    }

    @Override
    public final void bind(Object payload) {
        // The payload must be a Long timestamp. Any other type throws ClassCastException.
        Long timestamp = (Long) payload;
        loadFrame(timestamp,1);
    }

    // retries with -1 after a failure, at most two attempts in total
    private void loadFrame(long timestamp,int tryTime){
        if(tryTime > 2){
            return;
        }
        frameLoader.getFrame(timestamp, new FrameLoadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                cachedBitmap = new SoftReference<>(bitmap);
                invalidate();
            }

            @Override
            public void onError(Throwable error) {
                error.printStackTrace();
                loadFrame(-1,tryTime + 1);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (cachedBitmap != null && cachedBitmap.get()!= null) {
            Bitmap bitmap = cachedBitmap.get();
            // A bitmap recycled elsewhere ends the pass early, which also skips the border and the
            // text.
            if (bitmap.isRecycled()) {
                return;
            }
            // The destination covers the whole canvas, so the bitmap is scaled to fill it without
            // keeping its aspect ratio.
            drawRect.set(0, 0, canvas.getWidth(), canvas.getHeight());
            canvas.drawBitmap(bitmap, null, drawRect, null);
        }

        if (showBorder) {
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), borderPaint);
        }
        if (showText) {
            // Text starts at x 0, with its baseline TEXT_BASELINE_OFFSET pixels below the vertical
            // centre.
            canvas.drawText(text, 0, canvas.getHeight() / 2 + TEXT_BASELINE_OFFSET, textPaint);
        }
    }
}
