/*
 * Draws a round capture button and turns a press into either a photo or a recording. ACTION_DOWN
 * schedules longPressRunnable after the system long-press timeout. If the finger is still down
 * then, the runnable enters MODE_RECORDING and calls onRecordStart; lifting or cancelling later
 * moves to MODE_PAUSED and calls onRecordStop. A release before the timeout cancels the runnable
 * and reports a photo. The host drives the rest through setIdle, setPaused, setProgress and
 * clearRecording, each of which redraws.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * The capture button of the recorder: a tap takes a photo, pressing and holding records until the
 * finger lifts. Mode 0 is idle, 1 recording and 2 paused (a clip was recorded and may go on).
 * The ring fills with the recorded duration, up to a minute (the timer shows 00:ss).
 */
public class RecordButton extends View {

    /**
     * These are the values getMode returns. The mode picks the inner shape in onDraw, and
     * MODE_RECORDING blocks photo taps.
     */
    public static final int MODE_IDLE = 0;
    public static final int MODE_RECORDING = 1;
    public static final int MODE_PAUSED = 2;

    private static final long MAX_PROGRESS_MS = 60_000L;

    public interface OnRecordClickListener {
        void onRecordStart();

        void onTakePhoto();

        void onRecordStop();
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Runs on the UI thread through postDelayed. longPressed tells ACTION_UP that this press
     * started a recording.
     */
    private final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            mode = MODE_RECORDING;
            invalidate();
            if (listener != null) {
                listener.onRecordStart();
            }
        }
    };

    private OnRecordClickListener listener;
    private int mode = MODE_IDLE;
    private long progress;
    private boolean longPressed;

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * density);
        progressPaint.setColor(Color.parseColor("#FF4E6B"));
        innerPaint.setColor(Color.parseColor("#FF4E6B"));
        setClickable(true);
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.listener = listener;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Both state setters also drop a pending long press, so a press already under way will not
     * start recording after the host changes state.
     */
    public void setIdle() {
        removeCallbacks(longPressRunnable);
        mode = MODE_IDLE;
        invalidate();
    }

    public void setPaused() {
        removeCallbacks(longPressRunnable);
        mode = MODE_PAUSED;
        invalidate();
    }

    /** Recorded duration in milliseconds. */
    public void setProgress(long durationMs) {
        // Example: 15000 ms stays 15000 and draws a 90 degree arc; 90000 ms clamps to 60000, a
        // full ring; a negative value becomes 0 and draws no arc.
        progress = Math.max(0, Math.min(durationMs, MAX_PROGRESS_MS));
        invalidate();
    }

    /** Drops the recorded progress. */
    public void clearRecording() {
        progress = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 72dp, or 216 px at density 3. resolveSize keeps an exact parent size
        // and caps the size at an at-most limit.
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes nothing, so touches reach the views beneath.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                longPressed = false;
                postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    longPressed = false;
                    mode = MODE_PAUSED;
                    invalidate();
                    if (listener != null) {
                        listener.onRecordStop();
                    }
                } else if (mode != MODE_RECORDING) {
                    // A tap while recording does nothing. Otherwise performClick lets click and
                    // accessibility handling see the tap before onTakePhoto runs.
                    performClick();
                    if (listener != null) {
                        listener.onTakePhoto();
                    }
                }
                return true;
            // A cancelled gesture ends a recording the same way a release does, but it never takes
            // a photo.
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPressRunnable);
                if (longPressed) {
                    longPressed = false;
                    mode = MODE_PAUSED;
                    invalidate();
                    if (listener != null) {
                        listener.onRecordStop();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending long press from firing onRecordStart after the view has left the window.
        removeCallbacks(longPressRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Subtracting the stroke keeps the ring inside the view. At 216 px and density 3, cx is
        // 108, the stroke is 12 and the radius is 96.
        float radius = Math.min(cx, cy) - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(arcRect, ringPaint);
        if (progress > 0) {
            // Starts at the top (-90 degrees) and sweeps clockwise in proportion to progress.
            canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS_MS, false, progressPaint);
        }
        // Recording shrinks the inner dot to a rounded square, as a stop sign.
        if (mode == MODE_RECORDING) {
            // With radius 96 the square is 76.8 px wide with a corner radius of 12.8; the idle dot
            // has a radius of 72.
            float half = radius * 0.4f;
            canvas.drawRoundRect(cx - half, cy - half, cx + half, cy + half, half / 3, half / 3, innerPaint);
        } else {
            canvas.drawCircle(cx, cy, radius * 0.75f, innerPaint);
        }
    }
}
