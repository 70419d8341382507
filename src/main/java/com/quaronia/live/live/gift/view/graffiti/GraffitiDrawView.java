/*
 * Provides a canvas where the user paints by stamping a brush bitmap. Each down or move touch at a
 * valid spot adds a GraffitiPoint with the brush centered on the finger, redraws, and passes the
 * strokes list to the DrawGraffitiListener. onDraw draws every stored stamp. clear empties the
 * list and sets needsClear, so the next onDraw wipes the view with a CLEAR-mode paint instead.
 * Until setBitmap supplies a usable brush, every touch reports onInvalid. Once strokes reaches
 * maxCount (100 by default), touches are refused and onLimitReached fires at most once per 2
 * seconds.
 */
package com.quaronia.live.live.gift.view.graffiti;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawGraffitiListener;
import unnamed.GraffitiPoint;
import unnamed.Logger;

public class GraffitiDrawView extends View {
    public static final String TAG = GraffitiDrawView.class.getSimpleName();
    public Bitmap bitmap = null;
    public String brushKey;
    public Paint clearPaint;
    public boolean needsClear;
    public DrawGraffitiListener listener;
    /**
     * Holds the time of the last onLimitReached call, used to throttle that call to once per 2000
     * ms.
     */
    public long lastLimitTime;
    public int maxCount;
    /**
     * Holds the center of the last accepted stamp; ACTION_UP resets it to (0, 0).
     */
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    /**
     * Sets the minimum distance between stamp centers. The value 0 means unset; the first touch
     * that passes the brush checks sets it to the brush's shorter side.
     */
    public int strokeRadius = 0;
    public List<GraffitiPoint> strokes;

    public GraffitiDrawView(Context context) {
        super(context);

        this.maxCount = 100;
        this.strokes = new ArrayList();
        this.needsClear = false;
        this.clearPaint = new Paint();
        this.lastLimitTime = 0L;

        initPaint(context);
    }

    public GraffitiDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.maxCount = 100;
        this.strokes = new ArrayList();
        this.needsClear = false;
        this.clearPaint = new Paint();
        this.lastLimitTime = 0L;

        initPaint(context);
    }

    public GraffitiDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.maxCount = 100;
        this.strokes = new ArrayList();
        this.needsClear = false;
        this.clearPaint = new Paint();
        this.lastLimitTime = 0L;

        initPaint(context);
    }

    // The brush must fit inside the view and be far enough from the last stamp
    public final boolean isPointValid(float x, float y) {
        // Example: a 40x40 brush in a 300x300 view needs x and y within 20..280. With strokeRadius
        // 40 and the last stamp at (100,100), a touch at (130,100) fails because 900 < 1600, while
        // (140,100) passes because 1600 >= 1600. Squares are compared to avoid a square root.
        // After ACTION_UP the last point is (0,0), so a new gesture's first stamp is spaced from
        // the top-left corner.
        return x - (this.bitmap.getWidth() / 2.0f) >= 0.0f && y - (this.bitmap.getHeight() / 2.0f) >= 0.0f && (this.bitmap.getWidth() / 2.0f) + x <= ((float) getWidth()) && (this.bitmap.getHeight() / 2.0f) + y <= ((float) getHeight()) && ((x - this.lastX) * (x - this.lastX)) + ((y - this.lastY) * (y - this.lastY)) >= ((float) (this.strokeRadius * this.strokeRadius));
    }

    public void clear() {
        for (GraffitiPoint graffitiPoint : this.strokes) {
            if (graffitiPoint.getBitmap() != null && graffitiPoint.getBitmap().isRecycled()) {
                graffitiPoint.getBitmap().recycle();
            }
        }
        this.needsClear = true;
        this.strokes.clear();
        invalidate();
    }

    public final void initPaint(Context context) {
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBitmap(@NonNull Bitmap source, String key) {
        // A mutable copy of source becomes the brush, and the key is stored with every stamp.
        this.bitmap = source.copy(source.getConfig(), true);
        this.brushKey = key;
        invalidate();
    }

    public void setMaxCount(int i) {
        this.maxCount = i;
    }

    public void setOnDrawGraffitiListener(DrawGraffitiListener drawGraffitiListener) {
        this.listener = drawGraffitiListener;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        if (this.needsClear) {
            // CLEAR mode sets every pixel in the layer to transparent. Returning right after means
            // no stamps are drawn on this frame, since clear has already emptied strokes.
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), null);
            canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.clearPaint);
            canvas.restoreToCount(saveLayer);
            this.needsClear = false;
            return;
        }
        for (GraffitiPoint graffitiPoint : this.strokes) {
            canvas.drawBitmap(graffitiPoint.getBitmap(), graffitiPoint.getX(), graffitiPoint.getY(), null);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent motionEvent) {
        Bitmap bitmap = this.bitmap;
        // With a null, recycled or zero-size brush, the touch is reported as invalid and not
        // consumed, so the rest of that gesture is not delivered here.
        if (bitmap == null || bitmap.isRecycled() || this.bitmap.getWidth() == 0 || this.bitmap.getHeight() == 0) {
            DrawGraffitiListener invalidListener = this.listener;
            if (invalidListener == null) {
                return false;
            }
            invalidListener.onInvalid();
            return false;
        } else if (this.strokes.size() >= this.maxCount) {
            long currentTimeMillis = System.currentTimeMillis();
            // Example: if the limit is hit at t=0, a touch at t=1500 stays silent and one at
            // t=2500 notifies again. Refused touches always return false.
            if (currentTimeMillis - this.lastLimitTime > 2000) {
                DrawGraffitiListener limitListener = this.listener;
                if (limitListener != null) {
                    limitListener.onLimitReached();
                }
                this.lastLimitTime = currentTimeMillis;
            }
            return false;
        } else {
            if (this.strokeRadius == 0) {
                // Example: a 40x60 brush gives strokeRadius 40, so stamps land at least 40 px
                // apart.
                this.strokeRadius = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight());
            }
            int action = motionEvent.getAction();
            // Down and move both try to stamp, and other actions are not consumed.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    this.lastY = 0.0f;
                    this.lastX = 0.0f;
                    return true;
                }
                if (action != MotionEvent.ACTION_MOVE) {
                    return false;
                }
            }
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (isPointValid(x, y)) {
                // The top-left corner is stored so that onDraw places the bitmap centered on the
                // touch point.
                float width = x - (this.bitmap.getWidth() / 2.0f);
                float height = y - (this.bitmap.getHeight() / 2.0f);
                this.strokes.add(new GraffitiPoint(width, height, this.brushKey, this.bitmap));
                Logger.log(TAG, "moveX : " + x + ", moveY : " + y + ", x : " + width + ", y : " + height);
                invalidate();
                DrawGraffitiListener strokesListener = this.listener;
                if (strokesListener != null) {
                    // The listener gets the live list itself, so it also sees later additions and
                    // clears.
                    strokesListener.onStrokesChanged(this.strokes);
                }
                this.lastX = x;
                this.lastY = y;
            }
            // Returns true even when the point is rejected, so the gesture keeps delivering move
            // events.
            return true;
        }
    }
}
