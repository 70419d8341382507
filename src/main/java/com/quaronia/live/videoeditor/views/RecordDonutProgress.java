/*
 * Draws a record button as coloured arcs over a translucent track ring, with a filled inner
 * circle. setProgressList replaces the segments and setStatus switches modes. Status 1 posts a
 * runnable on the main-thread handler that advances pulseStep every 50 ms and redraws, so the
 * inner dot's radius cycles. onDraw lays the arcs end to end from the top. Detaching from the
 * window removes any pending pulse.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.RecordProgressItem;

/**
 * The record button's ring: each recorded segment is an arc of its share of the 100-tick budget,
 * starting at the top and going clockwise, with a small gap between segments. Status of the
 * button: 0 idle, 1 recording (the inner dot pulses), 4 segments saved. Item status: 2 marked for
 * deletion, 3 being recorded, 4 saved.
 */
public class RecordDonutProgress extends View {
    private static final float MAX_PROGRESS = 100f;
    private static final float GAP_DEGREES = 2f;
    private static final int PULSE_INTERVAL_MS = 50;
    private static final int PULSE_STEPS = 20;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final List<RecordProgressItem> items = new ArrayList<>();
    private int status = 0;
    private int pulseStep = 0;
    /** Drives the pulse while recording; the page clears it when it is destroyed. */
    public Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable pulse = new Runnable() {
        @Override
        public void run() {
            // The loop ends itself once status leaves 1 or the handler is cleared, because no
            // further callback is posted.
            if (status != 1 || handler == null) {
                return;
            }
            // Wraps through 0..19, so one full breath is 20 steps of 50 ms, one second.
            pulseStep = (pulseStep + 1) % PULSE_STEPS;
            invalidate();
            handler.postDelayed(this, PULSE_INTERVAL_MS);
        }
    };

    public RecordDonutProgress(Context context) {
        this(context, null);
    }

    public RecordDonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = DensityUtils.dp2px(6);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.argb(0x66, 0xff, 0xff, 0xff));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        innerPaint.setStyle(Paint.Style.FILL);
    }

    public void setProgressList(List<RecordProgressItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        invalidate();
    }

    public void setStatus(int status) {
        this.status = status;
        if (handler != null) {
            // Removing first keeps a repeated setStatus(1) from starting a second loop, which
            // would double the pulse speed.
            handler.removeCallbacks(pulse);
            if (status == 1) {
                // Restarts the breath at full size, because step 0 gives phase 1.
                pulseStep = 0;
                handler.post(pulse);
            }
        }
        if (status == 0) {
            // Going idle drops the segments, so only the track shows until a new list arrives.
            items.clear();
        }
        invalidate();
    }

    public int getStatus() {
        return status;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (handler != null) {
            handler.removeCallbacks(pulse);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the ring stays inside the view. For example, a
        // 100-wide, 120-high view with a 6 px stroke gives an oval from (3,13) to (97,107).
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawOval(arcRect, trackPaint);

        // -90 degrees is twelve o'clock in Android's angles, where 0 is three o'clock and angles
        // grow clockwise.
        float start = -90f;
        for (RecordProgressItem item : items) {
            // A progress of 25 sweeps 90 degrees. Negative progress counts as 0, and such items
            // are skipped without moving start.
            float sweep = Math.max(0f, item.progress) / MAX_PROGRESS * 360f;
            if (sweep <= 0f) {
                continue;
            }
            arcPaint.setColor(colorOf(item.status));
            // The live segment has no gap after it, so the ring grows smoothly.
            float drawn = item.status == 3 ? sweep : Math.max(0f, sweep - GAP_DEGREES);
            canvas.drawArc(arcRect, start, drawn, false, arcPaint);
            // Advancing by the full sweep rather than the drawn one leaves the gap before the next
            // segment. A saved segment of 25 draws 88 degrees, and the next one starts at 0
            // degrees.
            start += sweep;
        }

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves one and a half stroke widths inside the ring's centreline. A 94 px oval with a 6
        // px stroke gives 47 - 9 = 38 px.
        float innerRadius = arcRect.width() / 2 - trackPaint.getStrokeWidth() * 1.5f;
        if (status == 1) {
            // Recording: a red dot breathing between 70% and 100% of the inner radius.
            float phase = Math.abs(PULSE_STEPS / 2f - pulseStep) / (PULSE_STEPS / 2f);
            innerPaint.setColor(Color.rgb(0xff, 0x3b, 0x30));
            // Phase falls from 1 at step 0 to 0 at step 10 and back. Step 5 gives 0.5, so the
            // radius is 0.85 of innerRadius.
            canvas.drawCircle(cx, cy, innerRadius * (0.7f + 0.3f * phase), innerPaint);
        } else {
            innerPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, innerRadius, innerPaint);
        }
    }

    /**
     * Status 2 gives grey, status 3 gives the same red as the recording dot, and anything else
     * gives yellow.
     */
    private static int colorOf(int itemStatus) {
        switch (itemStatus) {
            case 2:
                return Color.rgb(0x99, 0x99, 0x99);
            case 3:
                return Color.rgb(0xff, 0x3b, 0x30);
            default:
                return Color.rgb(0xff, 0xd4, 0x00);
        }
    }
}
