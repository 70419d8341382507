/*
 * Draws its image clipped to a rounded rectangle that fills the whole view, with the corner radius
 * from setCornerRadius given in pixels.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundCornerImageView extends ImageView {
    public float cornerRadius;

    public RoundCornerImageView(Context context) {
        super(context);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If building or applying the clip throws, the trace is printed and the image is not drawn
        // for that frame.
        try {
            Path path = new Path();
            int w = this.getWidth();
            int h = this.getHeight();
            RectF rect = new RectF(0, 0, w, h);
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCornerRadius(int corner_radius) {
        // The default radius of 0 leaves the corners square.
        this.cornerRadius = (float) corner_radius;
    }
}
