/*
 * Draws an editable speed curve for a video segment and turns it into playback timing. onMeasure
 * places four default points, and the first onDraw puts them into the shared points list. onDraw
 * then joins neighbouring points with smooth cubic segments and draws a vertical cursor line.
 * onTouchEvent drags, inserts or deletes points and moves the cursor. When the finger lifts,
 * computeSpeedCurve maps each point to a time and a speed, sums the played length into
 * totalSeconds and passes the lists to the listener, and animateCursor sweeps the cursor to the
 * right edge. setSpeedData must supply start, duration and total length before the computed times
 * mean anything.
 */
package com.quaronia.live.videoeditor.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonDialog;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

public class ChangeVideoSpeedBezierView extends View {
    /**
     * 细线宽度
     */
    private static final int thinStrokeWidth = DensityUtils.dp2px(1f);
    /**
     * 粗细线宽度
     */
    private static final int strokeWidth = DensityUtils.dp2px(2f);
    /**
     * 粗线宽度
     */
    private static final int thickStrokeWidth = DensityUtils.dp2px(3f);
    /**
     * Offset for the fast and slow labels, and half the length of each short handle line drawn
     * across a point.
     */
    private static final int textMargin = DensityUtils.dp2px(4.f);
    /**
     * Serves as the touch hit distance around a point and the margin kept from every edge. It is
     * also the stroke width of the point circles, whose radius is half of it.
     */
    private static final int pointPadding = DensityUtils.dp2px(10.f);
    private static final int textSize = DensityUtils.sp2px(11.f);
    /**
     * Smallest horizontal gap an inner point must keep from each neighbour, both while dragging
     * and when inserting.
     */
    private static final int minPointSpacing = DensityUtils.dp2px(35.f);

    /**
     * These four objects are repositioned by every onMeasure, so they follow size changes only
     * while the points list still holds them rather than replacement Points.
     */
    private Point startPoint = new Point();
    private Point endPoint = new Point();
    private Point controlPoint1 = new Point();
    private Point controlPoint2 = new Point();
    private Paint curvePaint;
    private int curveColor = Color.parseColor("#333333");
    private Paint pointPaint;
    private Path curvePath;
    private int pointColor = Color.parseColor("#333333");
    private Paint gridPaint;
    private int gridColor = Color.parseColor("#F2F2F2");

    private Paint cursorPaint;
    private int cursorColor = Color.parseColor("#FAE100");

    private Paint handlePaint;
    private int handleColor = Color.parseColor("#858585");

    /**
     * Ordered left to right, and the first and last entries can only move vertically. It starts
     * with 4 entries; inserting needs fewer than 8 and deleting needs more than 3, so the size
     * stays between 3 and 8.
     */
    private List<Point> points = new ArrayList<>();

    /**
     * -1 means the last ACTION_DOWN hit no point.
     */
    private int selectedIndex = -1;
    private boolean pointMoved;
    /**
     * True until the first onDraw has filled points with the four default objects.
     */
    private boolean pointsInitialized = true;

    private long downTime = 0;
    /**
     * Both pending flags are set on down and cleared once the finger leaves a pointPadding square
     * around downPosition, so a long press only counts if the finger stays roughly still.
     */
    private boolean deletePointPending;
    private boolean addPointPending;
    private Point cursorPosition = new Point(0, 0);
    private ValueAnimator animator;
    private OnSpeedChangeListener listener;
    private Point downPosition = new Point();

    /**
     * Played length produced by computeSpeedCurve; it is reported through onDurationChanged and
     * sets the cursor animation length.
     */
    private float totalSeconds = 0;
    private long startTime;
    private long duration;
    private long totalDuration;

    private int textColor = Color.parseColor("#999999");
    private Paint textPaint = new Paint();

    public ChangeVideoSpeedBezierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setDither(true);
        curvePaint.setColor(curveColor);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(strokeWidth);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setDither(true);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(pointPadding);
        pointPaint.setColor(pointColor);

        handlePaint = new Paint();
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(thinStrokeWidth);
        handlePaint.setColor(handleColor);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setDither(true);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setColor(gridColor);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setDither(true);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(strokeWidth);
        cursorPaint.setColor(cursorColor);

        curvePath = new Path();
        animator = new ValueAnimator();
    }

    public ChangeVideoSpeedBezierView(Context context) {
        this(context, null);
    }

    public ChangeVideoSpeedBezierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setVideoChangeSpeedListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the segment bounds, recomputes the curve from the current points at the measured
     * size, and restarts the cursor sweep from x = 0. The duration callback only fires when
     * updateDuration is true.
     */
    public final void setSpeedData(boolean updateDuration, long startTimeMs, long durationMs, long totalDurationMs) {
        totalSeconds = durationMs / 1000f;
        this.startTime = startTimeMs;
        this.duration = durationMs;
        this.totalDuration = totalDurationMs;
        computeSpeedCurve(getMeasuredHeight() / 2, getMeasuredWidth());
        animateCursor(0, totalSeconds);
        if (updateDuration && listener != null) {
            listener.onDurationChanged(totalSeconds);
        }
    }

    /**
     * Posted to the view's queue so the measured width is read when the runnable runs. Any sweep
     * in progress is cancelled and its update listeners dropped before the new one is attached, so
     * only one listener moves the cursor.
     */
    private void animateCursor(final int x, final float totalSeconds) {
        post(new Runnable() {
            @Override
            public void run() {
                animator.cancel();
                cursorPosition.x = 0;
                animator.setInterpolator(new IdentityInterpolator());
                animator.removeAllUpdateListeners();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        cursorPosition.x = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                animator.setIntValues(x, getMeasuredWidth());
                // ValueAnimator reads this value as milliseconds, and the ceiling keeps a
                // fractional value such as 7.2 from rounding down to 7.
                animator.setDuration((int) Math.ceil(totalSeconds));
                animator.start();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Adds the same Point objects that onMeasure positions, so later measures move these
        // entries until a drag replaces them with new Points.
        if (pointsInitialized) {
            points.add(startPoint);
            points.add(controlPoint1);
            points.add(controlPoint2);
            points.add(endPoint);
            pointsInitialized = false;
        }

        if (getContext() != null) {
            canvas.drawText(getContext().getString(R.string.fast), textMargin, textMargin * 3, textPaint);
            canvas.drawText(getContext().getString(R.string.slow), textMargin, getMeasuredHeight() - textMargin, textPaint);
        }

        canvas.drawLine(0, getMeasuredHeight() / 2, getMeasuredWidth(), getMeasuredHeight() / 2, gridPaint);

        canvas.drawLine(cursorPosition.x, 0, cursorPosition.x, getMeasuredHeight(), cursorPaint);

        // Every point gets a circle and two handle lines, and every point except the last also
        // draws the curve to its right neighbour.
        for (int i = 0; i < points.size(); i++) {
            canvas.drawCircle(points.get(i).x, points.get(i).y, pointPadding / 2, pointPaint);
            for (int j = 0; j < 2; j++) {
                // j = 0 gives an offset of -strokeWidth and j = 1 gives +strokeWidth, so the two
                // lines sit just above and below the point's centre.
                canvas.drawLine(points.get(i).x - textMargin, points.get(i).y + strokeWidth * (j * 2 - 1),
                        points.get(i).x + textMargin, points.get(i).y + strokeWidth * (j * 2 - 1), handlePaint);
            }

            this.curvePath.reset();
            if (i < points.size() - 1) {
                this.curvePath.moveTo(points.get(i).x, points.get(i).y);
                // Both control points sit at the midpoint x and take the y of their own end, so
                // each segment leaves and enters its points horizontally.
                this.curvePath.cubicTo(
                        (points.get(i).x + points.get(i + 1).x) / 2, points.get(i).y,
                        (points.get(i).x + points.get(i + 1).x) / 2, points.get(i + 1).y,
                        points.get(i + 1).x, points.get(i + 1).y);
                canvas.drawPath(this.curvePath, curvePaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        startPoint.x = pointPadding;
        startPoint.y = getMeasuredHeight() / 2;

        endPoint.x = getMeasuredWidth() - pointPadding;
        endPoint.y = getMeasuredHeight() / 2;

        // start.x + end.x always equals the width, so the inner points fall at about one and two
        // thirds. For example, a width of 900 gives x values of 300 and 600.
        controlPoint1.x = (startPoint.x + endPoint.x) / 3;
        controlPoint1.y = (startPoint.y + endPoint.y) / 2;

        controlPoint2.x = (startPoint.x + endPoint.x) / 3 * 2;
        controlPoint2.y = (startPoint.y + endPoint.y) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedIndex = -1;
                pointMoved = false;

                // The loop does not stop at the first hit, so when hit areas overlap the last
                // matching index wins.
                for (int i = 0; i < points.size(); i++) {
                    if (Math.abs(points.get(i).x - e.getX()) < pointPadding &&
                            Math.abs(points.get(i).y - e.getY()) < pointPadding) {
                        selectedIndex = i;
                    }
                }

                downTime = System.currentTimeMillis();
                downPosition.x = (int) e.getX();
                downPosition.y = (int) e.getY();
                addPointPending = true;
                deletePointPending = true;

                // The cursor only jumps when the touch is inside the side margins; jumping also
                // stops any running sweep.
                if (e.getX() > pointPadding && e.getX() < getMeasuredWidth() - pointPadding) {
                    cursorPosition.x = (int) e.getX();
                    cursorPosition.y = (int) e.getY();
                    if (animator != null && animator.isRunning()) {
                        animator.cancel();
                    }
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedIndex != -1) {
                    if (Math.abs(downPosition.x - e.getX()) > pointPadding ||
                            Math.abs(downPosition.y - e.getY()) > pointPadding) {
                        deletePointPending = false;
                    }
                    // The delete dialog is offered only after the finger has stayed within the
                    // square for more than 1000 ms, only with more than 3 points, and never for
                    // the first or last point. deletePointPending is then cleared so the dialog
                    // appears once per press.
                    if (deletePointPending && (System.currentTimeMillis() - downTime > 1000) && points.size() > 3) {
                        if (selectedIndex != 0 && selectedIndex != points.size() - 1) {
                            CommonDialog.ConfirmDialogBuilder confirmDialogBuilder = new CommonDialog.ConfirmDialogBuilder(getContext());
                            confirmDialogBuilder.title = getResources().getString(R.string.delete_speed_point);
                            confirmDialogBuilder.positiveText = getContext().getString(R.string.delete);
                            confirmDialogBuilder.negativeText = getContext().getString(R.string.cancel);
                            confirmDialogBuilder.positiveListener = new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads selectedIndex when the button is clicked, not when the
                                    // dialog was built.
                                    points.remove(selectedIndex);
                                    computeSpeedCurve(getMeasuredHeight() / 2, getMeasuredWidth());
                                    if (listener != null) {
                                        listener.onDurationChanged(totalSeconds);
                                    }
                                    invalidate();
                                }
                            };
                            confirmDialogBuilder.negativeListener = new CommonDialog.DialogCallback();
                            confirmDialogBuilder.singleButton = false;
                            confirmDialogBuilder.show();
                            deletePointPending = false;
                        }
                    }

                    Point point;
                    if (selectedIndex != 0 && selectedIndex != points.size() - 1) {
                        point = new Point((int) e.getX(), (int) e.getY());
                        // A drag that would bring an inner point within minPointSpacing of a
                        // neighbour, or outside the top or bottom margin, is ignored rather than
                        // clamped, and the point stays where it was.
                        if (e.getX() - points.get(selectedIndex - 1).x > minPointSpacing &&
                                points.get(selectedIndex + 1).x - e.getX() > minPointSpacing) {
                            if (e.getY() > pointPadding && e.getY() < getMeasuredHeight() - pointPadding) {
                                points.set(selectedIndex, point);
                                cursorPosition.x = points.get(selectedIndex).x;
                                cursorPosition.y = points.get(selectedIndex).y;
                                invalidate();
                                pointMoved = true;
                                notifySpeedChange(getMeasuredHeight() / 2);
                            }
                        }
                    } else {
                        // End points keep their x and only follow the finger vertically.
                        point = new Point(points.get(selectedIndex).x, (int) e.getY());
                        if (e.getY() > pointPadding && e.getY() < getMeasuredHeight() - pointPadding) {
                            points.set(selectedIndex, point);
                            cursorPosition.x = points.get(selectedIndex).x;
                            cursorPosition.y = points.get(selectedIndex).y;
                            invalidate();
                            pointMoved = true;
                            notifySpeedChange(getMeasuredHeight() / 2);
                        }
                    }
                } else {
                    if (Math.abs(downPosition.x - e.getX()) > pointPadding ||
                            Math.abs(downPosition.y - e.getY()) > pointPadding) {
                        addPointPending = false;
                    }
                    // Only one insertion is tried per press, and addPointPending is cleared
                    // afterwards whether or not a point was added. The new point goes into the
                    // first gap where the touch x is more than minPointSpacing from both
                    // neighbours.
                    if (addPointPending && (System.currentTimeMillis() - downTime > 1000)) {
                        for (int i = 0; i < points.size() - 1; i++) {
                            Point point;
                            if (e.getX() - points.get(i).x > minPointSpacing &&
                                    points.get(i + 1).x - e.getX() > minPointSpacing) {
                                // The list may reach 8 entries; beyond that the limit dialog is
                                // shown instead of inserting.
                                if (points.size() < 8) {
                                    point = new Point((int) e.getX(), (int) e.getY());
                                    points.add(i + 1, point);
                                    if (getContext() instanceof NiceVideoEditorActivity) {
                                        ((NiceVideoEditorActivity) getContext()).postPageEnterLog("add_speed_point");
                                    }
                                    invalidate();
                                } else {
                                    CommonDialog.ConfirmDialogBuilder builder
                                            = new CommonDialog.ConfirmDialogBuilder(getContext());
                                    builder.message = getContext().getString(R.string.speed_point_limit_tips);
                                    builder.positiveText = getContext().getString(R.string.ok);
                                    builder.positiveListener = new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    };
                                    builder.singleButton = true;
                                    builder.show();
                                }
                                break;
                            }
                        }
                        addPointPending = false;
                    }

                    if (e.getX() > pointPadding && e.getX() < getMeasuredWidth() - pointPadding) {
                        cursorPosition.x = (int) e.getX();
                        cursorPosition.y = (int) e.getY();
                        invalidate();
                    }

                }

                // Fires on every move event, even when nothing changed.
                if (listener != null) {
                    listener.onCurveChanged();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The curve and duration are only recomputed on finger-up, not during the drag.
                computeSpeedCurve(getMeasuredHeight() / 2, getMeasuredWidth());

                if (pointMoved && listener != null) {
                    listener.onDurationChanged(totalSeconds);
                }

                final int x = cursorPosition.x;
                // The remaining fraction of the width scales the sweep time. For example, a width
                // of 1000 with the cursor at 250 and totalSeconds of 8 gives 0.75 × 8 = 6.
                final float distance = 1.0f - (float) cursorPosition.x / (float) getMeasuredWidth();
                final float t = totalSeconds > 0 ? (distance * totalSeconds) :
                        (distance * (duration / 1000f));
                animateCursor(x, t);

                if (listener != null) {
                    // With the cursor at a quarter of the width, the first argument is
                    // this.startTime + 0.25 × duration. The second is the remaining 0.75 ×
                    // duration, which is not offset by startTime.
                    long startTime = (long) ((float) cursorPosition.x / getMeasuredWidth() * duration);
                    long endTime = (long) ((1.0f - (float) cursorPosition.x / getMeasuredWidth()) * duration);
                    listener.onPlayRangeChanged(startTime + this.startTime, endTime);
                }
                break;
        }
        return true;
    }

    /**
     * The percentage is the distance from the middle line divided by the usable half-height. For
     * example, with middleY 100 and pointPadding 30, a point at y = 65 gives 35 / 70 × 100 = 50 %
     * INCREASE. A point exactly on the middle line reports nothing.
     */
    private void notifySpeedChange(int middleY) {
        if (cursorPosition.y < middleY && listener != null) {
            listener.onSpeedChanged(Direction.INCREASE, (float) (middleY - cursorPosition.y) /
                    (middleY - pointPadding) * 100);
        }

        if (cursorPosition.y > middleY && listener != null) {
            listener.onSpeedChanged(Direction.DECREASE, (float) (cursorPosition.y - middleY) /
                    (middleY - pointPadding) * 100);
        }
    }

    /**
     * Builds one time and one speed per point, then adds up the played length of each segment
     * between neighbours. The speed is assumed to change linearly across a segment and is sampled
     * in fixed steps.
     */
    private void computeSpeedCurve(float middleY, float timelineWidth) {
        float startSpeed;

        float realSecond = 0.f;
        float averageSpeed = 0.f;

        List<Long> times = new ArrayList<>();
        List<Float> speeds = new ArrayList<>();

        for (int i = 0; i < points.size(); i++) {
            long time;
            if (i == 0) {
                time = this.startTime;
            } else if (i == points.size() - 1) {
                // The last time is capped at totalDuration, and the end points use the segment
                // bounds rather than their x position.
                time = this.startTime + this.duration > totalDuration ?
                        totalDuration : this.startTime + this.duration;
            } else {
                // Inner points map their x linearly across duration, starting from startTime.
                time = (long) (points.get(i).x / timelineWidth * duration + startTime);
            }

            if (points.get(i).y < middleY) {
                // Points above the middle line give speeds from 1 up to 2 at the top edge, and
                // points below give speeds down to 0.5 at the bottom. For example, with middleY
                // 100, y = 50 gives 1.5 and y = 150 gives 0.5 + 50 / 100 × 0.5 = 0.75.
                startSpeed = 1.0f + (1.0f - points.get(i).y / middleY) * 1.0f;
            } else if (points.get(i).y > middleY) {
                startSpeed = 0.5f + (2.0f * middleY - points.get(i).y) / middleY * 0.5f;
            } else {
                startSpeed = 1.0f;
            }

            times.add(time);
            speeds.add(startSpeed);
        }

        for (int i = 0; i < times.size() - 1; i++) {
            float x = times.get(i + 1) - times.get(i);
            // The segment length in µs is split into 200 ms steps; a remainder shorter than one
            // step is dropped.
            int steps = (int) (x / 1000f / 200);

            // When two adjacent times are equal this divides by zero, but steps is then 0 and the
            // loop never reads rate.
            float rate = (speeds.get(i + 1) - speeds.get(i)) / (times.get(i + 1) - times.get(i));

            float ls = 0.f;
            float startSpeed1 = speeds.get(i);
            // Example: speeds 1 to 2 over a time gap of 1,000,000 give 5 steps, with step speeds
            // 1, 1.2, 1.4, 1.6 and 1.8. These add 200/1 + 200/1.2 + 200/1.4 + 200/1.6 + 200/1.8 ≈
            // 745.6.
            for (int j = 0; j < steps; j++) {
                float a1 = rate * j * 200000f;
                float a2 = startSpeed1 + a1;

                float a3 = 1.0f / a2;

                // Each step adds 200 ms divided by the speed at that step. The speed changes by rate
                // per µs, 200000 µs a step, starting from the segment's first speed.
                ls += a3 * 200;
            }
            averageSpeed = ls;
            realSecond += averageSpeed;
        }
        // If every segment is too short for a single step, the previous totalSeconds is kept.
        if (realSecond > 0.f) {
            this.totalSeconds = realSecond;
        }

        if (listener != null) {
            listener.onSpeedCurveComputed(times, speeds);
        }
    }


    public interface OnSpeedChangeListener {
        void onSpeedChanged(int direction, float percent);

        void onDurationChanged(float duration);

        void onCurveChanged();

        void onSpeedCurveComputed(List<Long> secondList, List<Float> speedList);

        void onPlayRangeChanged(long startTime, long endTime);
    }

    /**
     * Plain int constants passed as the direction argument of onSpeedChanged.
     */
    public static final class Direction {
        protected Direction() {
        }

        public final static int INCREASE = 1;
        public final static int DECREASE = 2;

        private static final int[] VALUES = new int[]{INCREASE, DECREASE};

        /**
         * Returns a copy, so callers cannot change the shared array.
         */
        public static int[] values() {
            return VALUES.clone();
        }
    }

    /**
     * Returns its input unchanged, which makes the cursor sweep move at a constant rate.
     */
    final class IdentityInterpolator implements Interpolator {
        private IdentityInterpolator() {
        }

        @Override
        public float getInterpolation(float input) {
            return input;
        }
    }

    /**
     * Restores the four default point objects at their last measured positions and drops any
     * inserted, moved or deleted points. The cursor returns to x = 0 and is redrawn after 300 ms.
     */
    public final void reset() {
        if (this.points != null) {
            this.points.clear();
            this.points.add(startPoint);
            this.points.add(controlPoint1);
            this.points.add(controlPoint2);
            this.points.add(endPoint);
        }
        if (this.animator != null) {
            this.animator.cancel();
            cursorPosition.x = 0;
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    invalidate();
                }
            }, 300);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Hiding the view stops the sweep and returns the cursor to the left edge, just as reset
        // does.
        if (visibility != VISIBLE) {
            if (this.animator != null) {
                this.animator.cancel();
                cursorPosition.x = 0;
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        invalidate();
                    }
                }, 300);
            }
        }
    }
}
