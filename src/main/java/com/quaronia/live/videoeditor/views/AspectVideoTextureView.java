/*
 * A video texture view that can fix its measured content area to a width-to-height ratio. The
 * ratio comes from the first attribute of the AspectVideoTextureView styleable or from
 * setAspectRatio. onMeasure then shrinks one dimension so that width over height matches, adding
 * the padding back. The default of -1, or a ratio of 0, leaves measuring to the superclass.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.live.R;
import com.quaronia.live.video.views.VideoTextureView;
import com.quaronia.nicevideo.player.Settings;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import unnamed.Logger;

public class AspectVideoTextureView extends VideoTextureView {
    private static final String TAG = "AspectVideoTextureView";
    /**
     * -1 means no ratio; only values above 0 change measuring.
     */
    private double aspectRatio = -1.0d;

    public Settings getMediaSettings() {
        return this.settings;
    }

    public void setVideoFilter(String filterName) {
        if (this.mediaPlayer != null && !TextUtils.isEmpty(filterName)) {
            // Assumes the player is an IjkMediaPlayer; any other player type fails this cast.
            IjkMediaPlayer player = (IjkMediaPlayer) this.mediaPlayer;
            player.setVideoFilter(filterName);
        }
    }

    public AspectVideoTextureView(Context context) {
        this(context, null);
    }

    public AspectVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = null;
        if (attrs != null) {
            a = context.obtainStyledAttributes(attrs, R.styleable.AspectVideoTextureView);
        }
        if (a != null) {
            // Reads index 0 of the styleable; when the attribute is absent the -1 default is kept.
            this.aspectRatio = (double) a.getFloat(0, -1.0f);
            a.recycle();
        }
    }

    public double getAspect() {
        return this.aspectRatio;
    }

    public void setAspectRatio(double ratio) {
        // Negative ratios are rejected, but 0 is accepted and turns the constraint off.
        if (ratio < 0.0d) {
            throw new IllegalArgumentException();
        }
        Logger.debug(TAG, "Setting aspect ratio to " + ratio + " (was " + this.aspectRatio + ')');
        // Layout is requested only when the value actually changes.
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug(TAG, "onMeasure target=" + this.aspectRatio + " width=[" + MeasureSpec.toString(widthMeasureSpec) + "] height=[" + MeasureSpec.toString(heightMeasureSpec) + ']');
        if (this.aspectRatio > 0.0d) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthPadding = getPaddingLeft() + getPaddingRight();
            int heightPadding = getPaddingTop() + getPaddingBottom();
            int widthContent = widthSize - widthPadding;
            int heightContent = heightSize - heightPadding;
            double ratioMeasure = ((double) widthContent) / ((double) heightContent);
            // Relative gap between the target and current ratios; within 1% the incoming specs
            // pass through unchanged.
            double ratioDiff = (this.aspectRatio / ratioMeasure) - 1.0d;
            if (Math.abs(ratioDiff) < 0.01d) {
                Logger.debug(TAG, "aspect ratio is good (target=" + this.aspectRatio + ", view=" + widthContent + "x" + heightContent + ')');
            } else {
                int newWidthContent;
                int newHeightContent;
                double target;
                // A target wider than the space keeps the width and shrinks the height: a 16:9
                // target in 1080x1920 content gives ratioDiff of about 2.16 and a height of
                // 1080/1.778 = 607. Otherwise the height is kept and the width shrinks, so 1:1 in
                // 1920x1080 gives 1080x1080.
                if (ratioDiff > 0.0d) {
                    target = this.aspectRatio;
                    double d = (double) widthContent;
                    Double.isNaN(d);
                    newHeightContent = (int) (d / target);
                    newWidthContent = widthContent;
                } else {
                    newWidthContent = (int) (this.aspectRatio * ((double) heightContent));
                    newHeightContent = heightContent;
                }
                Logger.debug(TAG, "new size=" + newWidthContent + "x" + newHeightContent + " + padding " + widthPadding + "x" + heightPadding);
                // 1073741824 is the value of MeasureSpec.EXACTLY, so the superclass receives these
                // sizes, padding included, as fixed.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidthContent + widthPadding, 1073741824);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeightContent + heightPadding, 1073741824);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
