/*
 * Repaints on every frame while the camera manager supplies a framing rect. Four mask rects dim
 * everything around the frame, eight bars make L-shaped corners, and a 2-pixel laser line moves
 * down 5 pixels per draw, then wraps back to the top. Each draw asks for a redraw of only the
 * frame area 16 ms later, so the animation stops once there is no frame. laserTop is the only
 * state kept from one draw to the next, and drawViewfinder resets it.
 */
package com.quaronia.common.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CameraManager;

/**
 * Drawn over the camera preview: dims everything outside the scan frame, marks the frame's
 * corners, and sweeps a laser line down the frame while scanning.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = Color.GREEN;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 fails the range check below for any frame whose top is not negative, so the next draw
     * starts the line at frame.top.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts drawing afresh, for example after a new preview starts. */
    public void drawViewfinder() {
        laserTop = -1;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect frame = CameraManager.getInstance() == null ? null : CameraManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side strips run to frame.bottom + 1, and the right strip starts at frame.right + 1,
        // so the area left undimmed is the frame including its right column and bottom row.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // Corner bars scale with the frame width: a 600-pixel-wide frame gives 50 pixels; frames
        // under 96 pixels wide get the 8-pixel minimum.
        int corner = Math.max(8, frame.width() / 12);
        int thickness = 6;
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thickness, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thickness, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thickness, paint);
        canvas.drawRect(frame.right - thickness, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thickness, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thickness, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thickness, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thickness, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Example: with top 100, bottom 400 and thickness 6, the line is drawn at 100, 105 … 390,
        // 395; at 395 it is at least 394, so the next draw resets it to 100.
        if (laserTop < frame.top || laserTop >= frame.bottom - thickness) {
            laserTop = frame.top;
        } else {
            laserTop += 5;
        }
        // Inset by the bar thickness on both sides, so the line stays between the corners'
        // vertical bars.
        canvas.drawRect(frame.left + thickness, laserTop, frame.right - thickness, laserTop + 2, paint);
        // 16 ms is roughly one frame at 60 Hz; redrawing only the frame rect leaves the mask
        // outside it untouched.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
