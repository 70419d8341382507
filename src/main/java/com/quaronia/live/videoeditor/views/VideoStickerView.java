/*
 * Shows a sticker image inside a rotatable, scalable frame sized to fit a given container.
 * setOutContainerSize must come first, because loadSticker reads the container size both directly
 * and in the image callback. When the image arrives, the callback sets the image and frame sizes
 * and the zoom limit. onRatioChanged later rescales from those base sizes, and getCurrentSticker
 * writes the frame's live centre, size and rotation back into the sticker.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.image.FrescoImageView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.views.RotateScaleLayout;

import java.io.File;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

public class VideoStickerView extends RotateScaleLayout {
    public final FrescoImageView imageView;
    public RelativeLayout.LayoutParams containerParams;
    public RelativeLayout.LayoutParams imageParams;
    public int imageWidth;
    public int imageHeight;
    public double scale;
    /**
     * This default is replaced when each image loads: it is reset to 2, or set higher for small
     * images.
     */
    public float maxScale = 2.0f;
    public float minScale = 0.2f;
    public StickerEntity sticker;
    public int sourceWidth;
    public int sourceHeight;
    public Pair<Integer, Integer> outContainerSize;

    public interface StickerLoadCallback {
        void onSuccess();

        /**
         * Called after the view has already been hidden.
         */
        void onFailure2();
    }

    public VideoStickerView(Context context) {
        this(context, null);
    }

    public VideoStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_sticker, this);
        this.imageView = findViewById(R.id.sticker_pic);
        setDragView(findViewById(R.id.tv_drag));
        setDeleteView(findViewById(R.id.tv_delete));
        setBorderIV((ImageView) findViewById(R.id.border));
        this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Scale 1.0 means the base size computed on image load; onRatioChanged multiplies this
        // value step by step.
        scale = 1.0;
    }

    public void setOutContainerSize(@NonNull Pair<Integer, Integer> outContainerSize) {
        this.outContainerSize = outContainerSize;
    }

    public void loadSticker(final StickerEntity sticker, final StickerLoadCallback callback) {
        this.sticker = sticker;

        // These casts require the view to already have RelativeLayout params. onRatioChanged
        // treats the params as set once this has run.
        containerParams = (RelativeLayout.LayoutParams) getLayoutParams();
        imageParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        imageView.setControllerListener(new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFailure(String id, Throwable throwable) {
                setVisibility(GONE);
                callback.onFailure2();
            }

            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {
                sourceWidth = imageInfo.getWidth();
                sourceHeight = imageInfo.getHeight();

                float sourceRatio = sourceWidth * 1.f / sourceHeight;
                float containerRatio = outContainerSize.first * 1.f / outContainerSize.second;

                // This is the target size for shrunk stickers: half the container after the
                // 24×oneDp frame margin. With a 1080×1920 container and oneDp = 3, it is 504×924.
                int containerContentWidth = (outContainerSize.first - oneDp * 24) / 2;
                int containerContentHeight = (outContainerSize.second - oneDp * 24) / 2;
                maxScale = 2;
                // Stickers larger than half the container are shrunk to fit, keeping their aspect ratio
                if (sourceWidth > (outContainerSize.first / 2) && sourceHeight > (outContainerSize.second / 2)) {
                    if (sourceWidth > sourceHeight) {
                        imageParams.width = containerContentWidth;
                        imageParams.height = (int) (containerContentWidth / sourceRatio);
                    } else {
                        imageParams.width = (int) (containerContentHeight * sourceRatio);
                        imageParams.height = containerContentHeight;
                    }
                } else if (sourceWidth > (outContainerSize.first / 2)) {
                    imageParams.width = containerContentWidth;
                    imageParams.height = (int) (containerContentWidth / sourceRatio);
                } else if (sourceHeight > (outContainerSize.second / 2)) {
                    imageParams.width = (int) (containerContentHeight * sourceRatio);
                    imageParams.height = containerContentHeight;
                } else {
                    imageParams.width = sourceWidth;
                    imageParams.height = sourceHeight;
                    if (sourceRatio >= containerRatio) {
                        maxScale = containerContentWidth * 2.f / sourceWidth;
                    } else {
                        maxScale = containerContentHeight * 2.f / sourceHeight;
                    }
                }

                // These base sizes are what onRatioChanged multiplies, so every later scale is
                // relative to them.
                imageWidth = imageParams.width;
                imageHeight = imageParams.height;
                imageView.setLayoutParams(imageParams);

                // The frame is the image plus a 24×oneDp margin, matching the margin subtracted
                // above.
                containerParams.width = imageParams.width + oneDp * 24;
                containerParams.height = imageParams.height + oneDp * 24;
                setLayoutParams(containerParams);
                requestLayout();
                setVisibility(VISIBLE);

                callback.onSuccess();
                showViews();
            }
        });

        File file = new File(sticker.path);
        imageView.setImageUri(Uri.fromFile(file).toString());

        // This is read synchronously, so it throws if setOutContainerSize has not been called.
        setOffsetHeight(outContainerSize.second);
        setOffsetWidth(outContainerSize.first);
    }

    /**
     * Mutates and returns the same sticker object. The size is the image view's current on-screen
     * size, not the source size. The position is the frame's centre in parent coordinates,
     * truncated to long.
     */
    public StickerEntity getCurrentSticker() {
        StickerPositionInfo positionInfo = new StickerPositionInfo();
        positionInfo.picHeight = imageView.getHeight();
        positionInfo.picWidth = imageView.getWidth();
        positionInfo.picX = (long) (getX() + getWidth() / 2);
        positionInfo.picY = (long) (getY() + getHeight() / 2);
        positionInfo.picRotation = getRotation();
        sticker.positionInfo = positionInfo;
        return sticker;
    }

    public long getCurrentStickerId() {
        return sticker.id;
    }

    @Override
    public void onRatioChanged(double ratio) {
        // Params are null until loadSticker runs, so gestures before that are ignored.
        if (containerParams == null || imageParams == null) {
            return;
        }
        // The scale is clamped on both ends: starting from 1.0 with maxScale 2, a ratio of 3 gives
        // 2, and a ratio of 0.1 gives 0.2.
        scale = Math.max(minScale, scale * ratio);
        scale = Math.min(maxScale, scale);
        imageParams.width = (int) (imageWidth * scale);
        imageParams.height = (int) (imageHeight * scale);
        containerParams.width = imageParams.width + oneDp * 24;
        containerParams.height = imageParams.height + oneDp * 24;
        this.requestLayout();
    }
}
