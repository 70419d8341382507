// Stand-in for a module of the Aliyun short-video demo (com.nicelive.svideo.recorder.view.focus) that the app was built with; it was
// never published, so it is written here from this app's callers.
// The camera focus marker: showAt draws a ring centred on a screen point, hide removes it and
// reset puts it back to its starting size.
package com.nicelive.svideo.recorder.view.focus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float startRadius;
    private float radius;
    private float centerX;
    private float centerY;
    private boolean shown;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        startRadius = 36 * density;
        radius = startRadius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.5f * density);
        paint.setColor(Color.WHITE);
    }

    public void reset() {
        radius = startRadius;
        invalidate();
    }

    /** Shows the ring around a point given in screen coordinates. */
    public void showAt(float rawX, float rawY) {
        int[] location = new int[2];
        getLocationOnScreen(location);
        centerX = rawX - location[0];
        centerY = rawY - location[1];
        shown = true;
        setVisibility(VISIBLE);
        animate().cancel();
        radius = startRadius;
        invalidate();
    }

    public void hide() {
        shown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
