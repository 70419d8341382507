/*
 * Draws its bitmap onto the canvas at the top-left origin using its paint, then reports the draw
 * as handled.
 */
package com.quaronia.live.photoeditor.views.dragviews;

import android.graphics.Canvas;

public class NormalView extends DraggableView {

    @Override
    public boolean drawContent(Canvas canvas) {

        canvas.drawBitmap(bitmap, 0,
                0, paint);

        return true;
    }

    protected NormalView() {
        super(null,null,null,null,null,null );
    }
}
