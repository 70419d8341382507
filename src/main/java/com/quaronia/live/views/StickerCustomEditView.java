/*
 * Shows one sticker picture inside a frame whose drag, delete and border views are handed to the
 * RotateScaleLayout base class, and reports where the sticker ended up. bindSticker starts a
 * Fresco load; when the final image arrives, its listener fits the picture to the area held in
 * outContainerSize. It stores that fitted size as baseWidth/baseHeight, makes the frame 24dp
 * larger than the picture, and calls the LoadCallback. onRatioChanged then rescales from the base
 * size, and getCurrentSticker, getPositionedSticker and getStickerFilterTexture read position,
 * size and rotation back out. outContainerSize must be set before bindSticker; loadSticker sets it
 * from the parent's size.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.net.Uri;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.image.FrescoImageView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;

public class StickerCustomEditView extends RotateScaleLayout {
    public StickerEntity stickerEntity;
    public final FrescoImageView stickerView;

    public RelativeLayout.LayoutParams stickerParams;
    public RelativeLayout.LayoutParams containerParams;

    /**
     * Picture size chosen by the fit in bindSticker; every later zoom multiplies these by scale,
     * so they are the size at scale 1.
     */
    public int baseWidth;
    public int baseHeight;
    /**
     * Bounds for scale in onRatioChanged; each finished load resets maxScale to 2 and recomputes
     * it for a picture small enough to keep its own size.
     */
    public float maxScale = 2.0F;
    public float minScale = 0.1F;
    /**
     * Current zoom relative to the base size, kept between minScale and maxScale; it starts at 1.0
     * and bindSticker does not reset it.
     */
    public double scale = 1.0;
    public int imageWidth;
    public int imageHeight;
    /**
     * Width and height of the area the sticker is fitted into; it stays (0, 0) until
     * setOutContainerSize or loadSticker supplies real values.
     */
    public Pair<Integer, Integer> outContainerSize;
    /** The video editor's sticker, and the crop rect of the video it is drawn on. */
    public Sticker sticker;
    public Rect cropRect;

    public StickerCustomEditView(Context context) {
        this(context, null);
    }

    public StickerCustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.outContainerSize = new Pair<>(0, 0);
        // Inflating into this view makes the picture, drag thumb, delete and border views its
        // children; the last three go to the base class.
        LayoutInflater.from(context).inflate(R.layout.sticker_gifsticker_edit_view_layout, this);
        this.stickerView = ((FrescoImageView) findViewById(R.id.iv_sticker));
        this.setDragView(findViewById(R.id.drag_thumb_iv));
        this.setDeleteView(findViewById(R.id.i__delete_iv));
        this.setBorderIV((ImageView) findViewById(R.id.uf__iv));
        this.scale = 1.0;
    }

    public StickerCustomEditView(Context context, AttributeSet attrs, Rect cropRect) {
        this(context, attrs);
        // Only getStickerFilterTexture reads cropRect, so the shorter constructors leave it null.
        this.cropRect = cropRect;
    }

    public void setOutContainerSize(@NonNull Pair<Integer, Integer> outContainerSize) {
        this.outContainerSize = outContainerSize;
    }

    public void bindSticker(StickerEntity stickerEntity, final LoadCallback loadCallback) {
        this.stickerEntity = stickerEntity;
        // Both views must already carry RelativeLayout.LayoutParams; these same objects are
        // resized and set back in the listener and in onRatioChanged.
        this.containerParams = ((RelativeLayout.LayoutParams) getLayoutParams());
        this.stickerParams = ((RelativeLayout.LayoutParams) this.stickerView.getLayoutParams());
        this.stickerView.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String id, Throwable throwable) {
                // On a failed load the whole frame is hidden before the caller hears of it.
                StickerCustomEditView.this.setVisibility(View.GONE);
                loadCallback.onFailed();
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                StickerCustomEditView.this.imageWidth = imageInfo.getWidth();
                StickerCustomEditView.this.imageHeight = imageInfo.getHeight();
                // f1 is the picture's width/height ratio and f2 the container's; comparing them
                // tells which side limits the fit.
                float f1 = StickerCustomEditView.this.imageWidth * 1.0F / StickerCustomEditView.this.imageHeight;
                float f2 = StickerCustomEditView.this.outContainerSize.first * 1.0F / StickerCustomEditView.this.outContainerSize.second;
                // The largest picture allowed is half of the container once the frame's 24dp is
                // taken off, e.g. a 1000x800 container with oneDp 3 gives 464x364.
                int maxWidth = (StickerCustomEditView.this.outContainerSize.first - StickerCustomEditView.this.oneDp * 24) / 2;
                int maxHeight = (StickerCustomEditView.this.outContainerSize.second - StickerCustomEditView.this.oneDp * 24) / 2;
                StickerCustomEditView.this.maxScale = 2.0F;
                // A picture over half the container in both directions is fitted by its relatively
                // longer side: 600x500 in the container above has f1 1.2 below f2 1.25, so it
                // becomes 436x364.
                if ((StickerCustomEditView.this.imageWidth > StickerCustomEditView.this.outContainerSize.first / 2) && (StickerCustomEditView.this.imageHeight > StickerCustomEditView.this.outContainerSize.second / 2)) {
                    if (f1 >= f2) {
                        StickerCustomEditView.this.stickerParams.width = maxWidth;
                        StickerCustomEditView.this.stickerParams.height = ((int) (maxWidth / f1));
                    } else {
                        StickerCustomEditView.this.stickerParams.width = ((int) (f1 * maxHeight));
                        StickerCustomEditView.this.stickerParams.height = maxHeight;
                    }
                } else if (StickerCustomEditView.this.imageWidth > StickerCustomEditView.this.outContainerSize.first / 2) {
                    StickerCustomEditView.this.stickerParams.width = maxWidth;
                    StickerCustomEditView.this.stickerParams.height = ((int) (maxWidth / f1));
                } else if (StickerCustomEditView.this.imageHeight > StickerCustomEditView.this.outContainerSize.second / 2) {
                    StickerCustomEditView.this.stickerParams.width = ((int) (f1 * maxHeight));
                    StickerCustomEditView.this.stickerParams.height = maxHeight;
                } else {
                    // A picture within half the container both ways keeps its own size, and
                    // maxScale lets it grow to twice the fit limit: 200x100 there gives 464*2/200
                    // = 4.64.
                    StickerCustomEditView.this.stickerParams.width = StickerCustomEditView.this.imageWidth;
                    StickerCustomEditView.this.stickerParams.height = StickerCustomEditView.this.imageHeight;
                    if (f1 >= f2) {
                        StickerCustomEditView.this.maxScale = (maxWidth * 2.0F / StickerCustomEditView.this.imageWidth);
                    } else {
                        StickerCustomEditView.this.maxScale = (maxHeight * 2.0F / StickerCustomEditView.this.imageHeight);
                    }
                }
                StickerCustomEditView.this.baseWidth = StickerCustomEditView.this.stickerParams.width;
                StickerCustomEditView.this.baseHeight = StickerCustomEditView.this.stickerParams.height;
                StickerCustomEditView.this.stickerView.setLayoutParams(StickerCustomEditView.this.stickerParams);
                // The frame stays 24dp larger than the picture in each direction, the same margin
                // used in the fit and in onRatioChanged.
                StickerCustomEditView.this.containerParams.width = (StickerCustomEditView.this.stickerParams.width + StickerCustomEditView.this.oneDp * 24);
                StickerCustomEditView.this.containerParams.height = (StickerCustomEditView.this.stickerParams.height + StickerCustomEditView.this.oneDp * 24);
                StickerCustomEditView.this.setLayoutParams(StickerCustomEditView.this.containerParams);
                StickerCustomEditView.this.requestLayout();
                StickerCustomEditView.this.setVisibility(View.VISIBLE);
                // The frame and its base-class views are shown before onLoaded runs, so a callback
                // may hide them again, as loadSticker does.
                StickerCustomEditView.this.showViews();
                loadCallback.onLoaded();
            }
        });
        // The load is asynchronous; the sizes above change only when the listener fires, so
        // baseWidth and baseHeight keep their previous values until then.
        this.stickerView.setImageUri(stickerEntity.normalPic);
        // The base class gets the container size as it is at this call, before the picture
        // arrives.
        setOffsetHeight(this.outContainerSize.second);
        setOffsetWidth(this.outContainerSize.first);
    }

    public StickerEntity getCurrentSticker() {
        StickerPositionInfo stickerPositionInfo = new StickerPositionInfo();
        stickerPositionInfo.picWidth = this.stickerView.getWidth();
        stickerPositionInfo.picHeight = this.stickerView.getHeight();
        // X and Y are shifted by 12dp, half the 24dp the frame adds, to give the picture's corner
        // rather than the frame's; the rotation is the frame's.
        stickerPositionInfo.picX = (long) (getX() + DensityUtils.dp2px(12.0F));
        stickerPositionInfo.picY = (long) (getY() + DensityUtils.dp2px(12.0F));
        stickerPositionInfo.picRotation = getRotation();
        // The position is written into the bound entity itself, which is also what is returned;
        // stickerEntity is set only by bindSticker, which getUrl also relies on.
        this.stickerEntity.positionInfo = stickerPositionInfo;
        return this.stickerEntity;
    }

    /**
     * Call after this view was added to its parent: the picture is fitted to the parent as in
     * bindSticker, then zoomed by scale. A sticker put back rather than newly chosen (selected
     * false) keeps its handles hidden.
     */
    public void loadSticker(final float scale, Sticker sticker, final boolean selected, final LoadCallback loadCallback) {
        this.sticker = sticker;
        View parent = (View) getParent();
        // The parent must already be laid out, or its width and height are 0 and the fit in
        // bindSticker has no real area to work with.
        setOutContainerSize(new Pair<>(parent.getWidth(), parent.getHeight()));
        // A fresh entity holding only id and pictures is built, so its positionInfo is filled only
        // later by getCurrentSticker.
        StickerEntity entity = new StickerEntity();
        entity.id = sticker.id;
        entity.smallPic = sticker.smallPic;
        entity.normalPic = sticker.normalPic;
        bindSticker(entity, new LoadCallback() {
            @Override
            public void onLoaded() {
                // The saved zoom goes through onRatioChanged as a ratio on the current scale, so
                // it is restored exactly only on a view whose scale is still 1.0, and it is
                // clamped to the maxScale the fit just chose.
                onRatioChanged(scale);
                if (!selected) {
                    hideViews();
                }
                loadCallback.onLoaded();
            }

            @Override
            public void onFailed() {
                loadCallback.onFailed();
            }
        });
    }

    /** The sticker given to loadSticker, with its position on screen as getCurrentSticker gives it. */
    public Sticker getPositionedSticker() {
        this.sticker.positionInfo = getCurrentSticker().positionInfo;
        return this.sticker;
    }

    /**
     * The picture's place in the video: position and size are scaled from the parent's width to
     * the crop rect's width, and the rotation is kept.
     */
    public StickerFilterTexture getStickerFilterTexture() {
        // Screen pixels map to video pixels by width alone, so y and height use the same factor: a
        // 1080-wide crop under a 540-wide parent gives factor 2.
        float factor = this.cropRect.width() * 1.0F / ((View) getParent()).getWidth();
        float offset = this.oneDp * 12;
        return new StickerFilterTexture(getRotation(), 1.0F, (getX() + offset) * factor,
                (getY() + offset) * factor, this.stickerView.getWidth() * factor,
                this.stickerView.getHeight() * factor, Uri.parse(this.sticker.normalPic));
    }

    @Override
    public void onRatioChanged(double ratio) {
        // Both params are captured only in bindSticker, so a zoom before it does nothing.
        if ((this.containerParams == null) || (this.stickerParams == null)) {
            return;
        }
        // The ratio multiplies the current scale before clamping: scale 1.5 and ratio 2 give 3,
        // cut to the default maxScale 2.0, so the picture is twice its base size.
        this.scale = Math.max(this.minScale, this.scale * ratio);
        this.scale = Math.min(this.maxScale, this.scale);
        this.stickerParams.width = ((int) (this.baseWidth * this.scale));
        this.stickerParams.height = ((int) (this.baseHeight * this.scale));
        this.stickerView.setLayoutParams(this.stickerParams);
        this.containerParams.width = (this.stickerParams.width + this.oneDp * 24);
        this.containerParams.height = (this.stickerParams.height + this.oneDp * 24);
        setLayoutParams(this.containerParams);
        requestLayout();
    }

    public Drawable getDrawable() {
        return this.stickerView.getDrawable();
    }

    public FrescoImageView getStickerView() {
        return this.stickerView;
    }

    public String getUrl() {
        return this.stickerEntity.normalPic;
    }

    /**
     * Reports the end of a picture load started by bindSticker or loadSticker; onFailed comes
     * after the view has been hidden.
     */
    public static abstract interface LoadCallback {

        public abstract void onLoaded();

        public abstract void onFailed();
    }
}
