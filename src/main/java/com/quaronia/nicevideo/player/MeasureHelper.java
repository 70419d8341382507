package com.quaronia.nicevideo.player;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Works out a render view's size from the video size, the pixel aspect ratio and the chosen
 * aspect mode, so the video keeps its proportions inside the space the parent offers.
 */
public final class MeasureHelper {
    /** Whole video visible, letterboxed inside the parent. */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    /** Parent filled, the video cropped at the sides that overflow. */
    public static final int AR_ASPECT_FILL_PARENT = 1;
    /** The video's own size, shrunk to fit if it is larger than the parent. */
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    /** The parent's size, proportions ignored. */
    public static final int AR_MATCH_PARENT = 3;

    private final WeakReference<View> viewRef;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int aspectRatio = AR_ASPECT_FIT_PARENT;
    private int measuredWidth;
    private int measuredHeight;

    public MeasureHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public View getView() {
        return viewRef.get();
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Measures for the given specs; read the result with getMeasuredWidth/Height. Without a video
     * size yet the view takes what the specs offer.
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (aspectRatio == AR_MATCH_PARENT || videoWidth <= 0 || videoHeight <= 0) {
            measuredWidth = width;
            measuredHeight = height;
            return;
        }
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Non-square pixels stretch the displayed width by num/den.
        float displayAspect = (float) videoWidth / videoHeight;
        if (videoSarNum > 0 && videoSarDen > 0) {
            displayAspect = displayAspect * videoSarNum / videoSarDen;
        }
        if (aspectRatio == AR_ASPECT_WRAP_CONTENT) {
            width = Math.round(videoHeight * displayAspect);
            height = videoHeight;
            if (specWidth > 0 && width > specWidth) {
                width = specWidth;
                height = Math.round(specWidth / displayAspect);
            }
            if (specHeight > 0 && height > specHeight) {
                height = specHeight;
                width = Math.round(specHeight * displayAspect);
            }
        } else {
            float specAspect = specHeight > 0 ? (float) specWidth / specHeight : displayAspect;
            boolean videoWider = displayAspect > specAspect;
            boolean fill = aspectRatio == AR_ASPECT_FILL_PARENT;
            if (videoWider != fill) {
                // Fit a wider video, or fill with a taller one: the width is the parent's.
                width = specWidth;
                height = Math.round(specWidth / displayAspect);
            } else {
                height = specHeight;
                width = Math.round(specHeight * displayAspect);
            }
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
