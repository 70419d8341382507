/*
 * Plays an animated image through the Fresco drawee pipeline and reports its progress to an
 * IWebpImageView.AnimationListener. load() sets the scale mode on a ScaleMatrixCalculator and
 * swaps in a new controller. When the final image arrives as a WebpAnimatable, its metadata goes
 * into a FrameInfo and a frame listener is attached to it. start() can only take effect after that
 * point, because animatable stays null until then. hide() detaches and drops both the animatable
 * and the listener.
 */
package com.quaronia.live.live.gift.webp;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.common.image.RemoteDraweeView;

import com.facebook.drawee.controller.BaseControllerListener;
import unnamed.DrawableFrameListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import unnamed.FrameInfo;
import unnamed.ScaleTypes;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.WebpAnimatable;
import unnamed.WorkerPool;

/**
 *  WebpDraweeView 动画特效播放控件
 */
public class WebpDraweeView extends RemoteDraweeView implements IWebpImageView {
    /**
     * Installed as the hierarchy's actual-image scale type in the constructor, so calls to
     * setScaleType change how the next draw is laid out.
     */
    public final ScaleMatrixCalculator scaleHolder;

    /**
     * Set only once a final image has been set that is a WebpAnimatable, and cleared again by
     * hide().
     */
    public WebpAnimatable animatable;

    public AnimationListener animationListener;

    public FrameInfo frameInfo;

    /**
     * Both callbacks read animationListener inside the posted Runnable rather than when posting,
     * so a hide() that runs before the Runnable does suppresses the event.
     */
    public final DrawableFrameListener controllerListener2 = new DrawableFrameListener() {
        @Override
        public void onDrawableFailed(@NonNull Drawable drawable) {
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    if (animationListener != null) {
                        animationListener.onFailed();
                    }
                }
            });
        }

        @Override
        public void onDrawableFrame(@NonNull Drawable drawable, final int frameNumber) {
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    if (animationListener != null) {
                        animationListener.onFrame(frameNumber);
                    }
                }
            });
        }
    };

    public WebpDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        scaleHolder = new ScaleMatrixCalculator();
        getHierarchy().setActualImageScaleType(scaleHolder);
    }

    @Override
    public void load(Uri url, final @ScaleType int scaleType) {
        // The scale type is updated before the request is issued, so the first draw of the new
        // image already uses it.
        scaleHolder.setScaleType(scaleType);

        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                if (animationListener != null) {
                    animationListener.onError(throwable);
                }
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                // Only a WebpAnimatable is accepted. Any other result, including a null animatable
                // for a still image, is reported through onError.
                if (anim != null && anim instanceof WebpAnimatable) {
                    animatable = (WebpAnimatable) anim;
                    long duration = animatable.getDuration();

                    frameInfo = new FrameInfo();
                    frameInfo.setDuration(duration);
                    frameInfo.setWidth(animatable.getIntrinsicWidth());
                    frameInfo.setHeight(animatable.getIntrinsicHeight());
                    frameInfo.setFrameCount(animatable.getFrameCount());

                    // The frame listener is attached before onLoaded fires, so a listener that
                    // calls start() from onLoaded still receives every frame event.
                    animatable.setFrameListener(controllerListener2);
                    if (animationListener != null) {
                        animationListener.onLoaded(frameInfo);
                    }
                } else {
                    if (animationListener != null) {
                        animationListener.onError(new NullPointerException());
                    }
                }
            }
        };

        // Passing the current controller as the old one lets the builder reuse it. Tap-to-retry is
        // turned off, so a failed load stays failed until load() is called again.
        setController(Fresco.newDraweeControllerBuilder()
                .setTapToRetryEnabled(false)
                .setOldController(getController())
                .setControllerListener(listener)
                .setUri(url)
                .build());
    }

    @Override
    public void hide() {

        // The animation is stopped before its frame listener is removed, so no frame callback can
        // arrive after hide() has returned.
        if (animatable != null) {
            animatable.stop();
            animatable.setFrameListener(null);
            animatable = null;
        }

        // The listener is cleared even when nothing was loaded, so the caller must call
        // setAnimationListener again before the next load.
        animationListener = null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void start() {
        // Does nothing until onFinalImageSet has stored an animatable, so calling start() directly
        // after load() is normally a no-op.
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * Sets the animation listener.
     */
    @Override
    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setScaleType(@ScaleType int type) {
        scaleHolder.setScaleType(type);
    }

    /**
     * Computes the image-to-view matrix for the two scale modes. For any other scaleType value the
     * matrix comes back exactly as it was passed in.
     */
    public static class ScaleMatrixCalculator implements ScaleTypes.ScaleCalculator {

        @ScaleType
        public int scaleType;

        public void setScaleType(@ScaleType int scaleType) {
            this.scaleType = scaleType;
        }

        @Override
        public Matrix calculate(Matrix matrix, Rect canvasBounds, int imageWidth, int imageHeight, float boundsWidth, float boundsHeight) {
            float dx, dy;
            float scale;

            // Mode 0 scales each axis on its own. For example, a 540x960 image in a 1080x1080
            // canvas gets scales of 2.0 and 1.125, which distorts it.
            if (scaleType == 0) {
                // stretch the image to fill the bounds
                float hs = (float) canvasBounds.width() / imageWidth;
                float vs = (float) canvasBounds.height() / imageHeight;
                matrix.setScale(hs, vs);
            } else if (scaleType == 1) {
                // fit the width and align the image to the bottom
                scale = canvasBounds.width() / (float) imageWidth;
                dx = 0;
                // The image is scaled to the canvas width and its bottom edge is placed on the
                // canvas bottom. For example, a 540x540 image in a 1080x1920 canvas with top 0
                // gives scale 2 and dy = 1920 - 1080 = 840.
                dy = canvasBounds.top + canvasBounds.height() - imageHeight * scale;
                matrix.setScale(scale, scale);
                // The vertical offset is rounded to the nearest whole pixel by adding 0.5 and
                // truncating.
                matrix.postTranslate(dx, (int) (dy + 0.5f));
            }

            // Returns the same Matrix instance it was given, now modified.
            return matrix;
        }
    }
}
