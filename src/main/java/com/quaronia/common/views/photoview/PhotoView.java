package com.quaronia.common.views.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.controller.ForwardingControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * A drawee view whose image can be zoomed with a pinch or a double tap and dragged about. Fresco
 * places the image fit-centre; the attacher's zoom and pan are drawn on top of that. The zoom is
 * fitted to each image as soon as its size is known.
 */
public class PhotoView extends SimpleDraweeView {

    private PhotoViewAttacher attacher;
    private int imageWidth;
    private int imageHeight;
    @Nullable
    private ControllerListener<? super ImageInfo> baseControllerListener;

    /** Learns the loaded image's size, so the zoom can be fitted to it. */
    @Nullable
    private ControllerListener<ImageInfo> sizeListener;

    /** Made on first use, as the parent constructor may set an image before field initialisers run. */
    private ControllerListener<ImageInfo> getSizeListener() {
        if (sizeListener == null) {
            sizeListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    updateImageSize(imageInfo);
                }

                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    updateImageSize(imageInfo);
                }
            };
        }
        return sizeListener;
    }

    public PhotoView(Context context) {
        super(context);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        attacher = new PhotoViewAttacher(this) {
            @Override
            protected int getImageWidth() {
                return imageWidth;
            }

            @Override
            protected int getImageHeight() {
                return imageHeight;
            }

            @Override
            protected void applyMatrix(Matrix matrix) {
                // Fresco already draws the image fit-centre; onDraw adds the zoom and pan.
                invalidate();
            }
        };
    }

    private void updateImageSize(@Nullable ImageInfo imageInfo) {
        if (imageInfo == null) {
            return;
        }
        if (imageInfo.getWidth() != imageWidth || imageInfo.getHeight() != imageHeight) {
            imageWidth = imageInfo.getWidth();
            imageHeight = imageInfo.getHeight();
            attacher.update();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.save();
        canvas.concat(attacher.getDisplayMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /** Gets every load step of the images this view shows from now on. */
    public void setBaseControllerListener(@Nullable ControllerListener<? super ImageInfo> listener) {
        baseControllerListener = listener;
    }

    public void setImageUri(String uri) {
        setImageURI(uri);
    }

    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        ForwardingControllerListener<ImageInfo> listeners = new ForwardingControllerListener<>();
        listeners.addListener(getSizeListener());
        if (baseControllerListener != null) {
            listeners.addListener(baseControllerListener);
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setCallerContext(callerContext)
                .setUri(uri)
                .setOldController(getController())
                .setControllerListener(listeners)
                .build());
    }

    /** Lets the image go and drops the zoom, for a view that is being thrown away. */
    public void recycle() {
        setController(null);
        imageWidth = 0;
        imageHeight = 0;
        attacher.resetMatrix();
    }

    public void setMaxZoomEnabled(boolean enabled) {
        attacher.setMaxZoomEnabled(enabled);
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    /** Long presses are seen by the attacher's gesture detector, which owns the touches. */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    public float getScale() {
        return attacher.getScale();
    }

    public float getMinimumScale() {
        return attacher.getMinimumScale();
    }

    public float getMediumScale() {
        return attacher.getMediumScale();
    }

    public float getMaximumScale() {
        return attacher.getMaximumScale();
    }

    public void setMinimumScale(float scale) {
        attacher.setMinimumScale(scale);
    }

    public void setMediumScale(float scale) {
        attacher.setMediumScale(scale);
    }

    public void setMaximumScale(float scale) {
        attacher.setMaximumScale(scale);
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setScale(float scale, boolean animate) {
        attacher.setScale(scale, animate);
    }

    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix() {
        return attacher.getDisplayMatrix();
    }
}
