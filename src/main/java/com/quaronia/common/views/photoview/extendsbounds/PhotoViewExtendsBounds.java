/*
 * An image view whose zoom, pan and touch handling all live in the extends-bounds attacher. It
 * pins the scale type to matrix, asks the attacher to update each time a new image is set, and
 * passes listeners, scale limits and scale queries through to the attacher. The attacher centres
 * the image at its own pixel size and keeps it over the rect from the bounds listener, or over its
 * default bounds when there is no listener or the listener returns no rect.
 */
package com.quaronia.common.views.photoview.extendsbounds;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms and pans like a photo view, but keeps its image over a rect of its
 * own choosing (a crop box) rather than over the view, so the image may go past the view's edges.
 */
public class PhotoViewExtendsBounds extends AppCompatImageView {

    /**
     * Holds all zoom state; it is assigned only after the super constructor returns, so it is
     * still null while the super constructor runs.
     */
    private final PhotoViewAttacher attacher;

    public PhotoViewExtendsBounds(Context context) {
        // Every constructor ends in the three-argument one, so the scale type is set and the
        // attacher is built in one place.
        this(context, null);
    }

    public PhotoViewExtendsBounds(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoViewExtendsBounds(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With matrix scale type the view draws the drawable through the image matrix the attacher
        // sets; any other type would make the view fit the image itself.
        super.setScaleType(ScaleType.MATRIX);
        // Built after the scale type is set, because the attacher is handed this view and works
        // with its image matrix.
        attacher = new PhotoViewAttacher(this);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the super constructor before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Each image setter asks for an update so the base matrix is recomputed for the new
        // drawable's size; the null guard is the same as in setImageDrawable.
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    public void setImageBoundsListener(PhotoViewAttacher.IGetImageBounds listener) {
        // The attacher runs update() as soon as the listener is set, so a new crop rect takes
        // effect at once.
        attacher.setImageBoundsListener(listener);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    public void setOnScaleChangeListener(PhotoViewAttacher.OnScaleChangeListener listener) {
        attacher.setOnScaleChangeListener(listener);
    }

    /** Long presses are seen by the attacher's gesture detector, which owns the touches. */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener listener) {
        // The listener is not passed to super, so the view's own long-click handling is never
        // turned on.
        attacher.setOnLongClickListener(listener);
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

    /**
     * Because the base matrix only translates, a scale of 1 means one image pixel per view pixel;
     * for example, 2 means each image pixel covers two view pixels.
     */
    public float getScale() {
        return attacher.getScale();
    }

    public void setScale(float scale) {
        attacher.setScale(scale);
    }

    public void setScale(float scale, boolean animate) {
        attacher.setScale(scale, animate);
    }

    /**
     * The image's current rect in view coordinates after the attacher's matrix; it can lie partly
     * outside the view.
     */
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    public Matrix getDisplayMatrix() {
        return attacher.getDisplayMatrix();
    }
}
