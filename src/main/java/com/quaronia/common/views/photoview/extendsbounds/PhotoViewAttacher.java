package com.quaronia.common.views.photoview.extendsbounds;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * The zoom attacher whose image may reach past the view: it has to cover (or be centred in) the
 * rect a {@link IGetImageBounds} gives, such as a crop box, instead of the view. The image starts
 * centred at its own pixel size, so {@link #getScale()} is the scale of the image's pixels.
 */
public class PhotoViewAttacher extends com.quaronia.common.views.photoview.PhotoViewAttacher {

    /** The rect, in view coordinates, the image must cover. */
    public interface IGetImageBounds {
        Rect getImageBounds();
    }

    private IGetImageBounds imageBoundsListener;

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setImageBoundsListener(IGetImageBounds listener) {
        imageBoundsListener = listener;
        update();
    }

    @Override
    protected void computeBaseMatrix(Matrix matrix, float viewWidth, float viewHeight, int imageWidth, int imageHeight) {
        matrix.setTranslate((viewWidth - imageWidth) / 2f, (viewHeight - imageHeight) / 2f);
    }

    @Override
    protected RectF getBoundsRect() {
        Rect bounds = imageBoundsListener == null ? null : imageBoundsListener.getImageBounds();
        return bounds == null ? super.getBoundsRect() : new RectF(bounds);
    }
}
