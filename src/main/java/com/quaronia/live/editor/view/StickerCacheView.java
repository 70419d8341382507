/*
 * Shows a sticker's picture inside a rotatable, scalable layout, sized to the sticker's recorded
 * position. bind stores sizes taken from the StickerPositionInfo; onMeasure then uses the padded
 * size for the whole view and onLayout places the picture inside that padding. Until bind receives
 * a position, measuring falls back to the parent's own rules and the picture is laid out by the
 * parent alone.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.views.RotateScaleLayout;

import unnamed.DensityUtils;

public class StickerCacheView extends RotateScaleLayout {

    public ImageView imageView;
    public RelativeLayout.LayoutParams sizeParams;
    public RelativeLayout.LayoutParams fixedParams;
    public double cropScale;
    public float scale = 2f;
    /**
     * The constructor replaces this starting value with 12, which is the padding bind and onLayout
     * use.
     */
    public int padding = 24;
    public Drawable drawable;
    public boolean isCropped;

    public StickerCacheView(Context context) {
        this(context, null);
    }

    public StickerCacheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sticker_cache, this);
        imageView = (ImageView) findViewById(R.id.iv_sticker_cache);
        // Ratio of the screen width to 640; a 1080px-wide screen gives 1.6875.
        cropScale = (double) DensityUtils.getScreenWidthPx() / (double) 640;
        padding = 12;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (imageView != null && sizeParams != null) {
            // The picture sits padding pixels in from the top-left; with picWidth 200, picHeight
            // 100 and padding 12 it covers (12,12) to (212,112).
            imageView.layout(padding, padding, padding + sizeParams.width, padding + sizeParams.height);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedParams != null) {
            // The fixed size ignores the parent's measure specs; for the same 200 by 100 sticker
            // the view is 224 by 124.
            setMeasuredDimension(fixedParams.width, fixedParams.height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (imageView != null && sizeParams != null) {
            measureChild(imageView, sizeParams.width, sizeParams.height);
        }
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        imageView.setImageDrawable(drawable);
    }

    /**
     * Shows the sticker's picture at the size and rotation it had on screen (its positionInfo);
     * the view is that size plus the padding on each side. Without a position only the picture is
     * set.
     */
    public void bind(Drawable drawable, Sticker sticker) {
        setDrawable(drawable);
        StickerPositionInfo info = sticker == null ? null : sticker.positionInfo;
        if (info == null) {
            return;
        }
        sizeParams = new RelativeLayout.LayoutParams((int) info.picWidth, (int) info.picHeight);
        fixedParams = new RelativeLayout.LayoutParams(sizeParams.width + padding * 2, sizeParams.height + padding * 2);
        setRotation((float) info.picRotation);
    }

    public void setIsCropped(boolean cropped) {
        isCropped = cropped;
        // scale relative to a 640px-wide layout
        if (isCropped) {
            cropScale = (double) DensityUtils.getScreenWidthPx() / (double) 640;
        } else {
            // Uncropped uses a fixed 1080 width, so cropScale is 1.6875 whatever the screen.
            cropScale = (double) 1080 / 640;
        }
    }
}
