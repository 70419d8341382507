package com.quaronia.live.video.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that shows content of the size given by setContentWidth/setContentHeight scaled
 * by its ScaleType instead of stretched: the content fills the view with its aspect kept, and the
 * overflow is cropped evenly (CENTER_CROP), from the bottom (TOP) or from the top (BOTTOM).
 * Until both content sizes are known the content stays stretched to the view.
 */
public class ScalableTextureView extends TextureView {

    public enum ScaleType {
        CENTER_CROP, TOP, BOTTOM
    }

    private ScaleType scaleType = ScaleType.CENTER_CROP;
    private int contentWidth;
    private int contentHeight;

    public ScalableTextureView(Context context) {
        super(context);
    }

    public ScalableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScalableTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        updateTextureViewSize();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
        updateTextureViewSize();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
        updateTextureViewSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateTextureViewSize();
        }
    }

    /**
     * TextureView stretches its content to the view, so the transform scales each axis back to the
     * content's aspect at the size that covers the view. E.g. 1080x1920 content in a 1080x1080
     * view keeps x at 1 and scales y by 1.78, pivoting at the center for CENTER_CROP.
     */
    public void updateTextureViewSize() {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        if (contentWidth <= 0 || contentHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float scale = Math.max(viewWidth / contentWidth, viewHeight / contentHeight);
        float scaleX = contentWidth * scale / viewWidth;
        float scaleY = contentHeight * scale / viewHeight;
        float pivotY;
        switch (scaleType) {
            case TOP:
                pivotY = 0;
                break;
            case BOTTOM:
                pivotY = viewHeight;
                break;
            default:
                pivotY = viewHeight / 2;
                break;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, viewWidth / 2, pivotY);
        setTransform(matrix);
    }
}
