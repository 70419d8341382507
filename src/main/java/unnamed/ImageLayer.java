/*
 * Layer that draws one bitmap, scaled by the display density, with an optional colour filter.
 * getBitmap picks the bitmap in order: a value callback registered for the IMAGE property, then
 * whatever lottieDrawable.I returns for the layer's ref id, then the bitmap of the image asset
 * looked up at construction. addValueCallback installs or clears the colour-filter and bitmap
 * sources, and drawLayer reads both on every draw. getBounds uses the asset's declared size
 * instead of the base bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ImageLayer extends BaseLayer {
    /**
     * Reused on every draw; drawLayer sets its alpha from parentAlpha each time.
     */
    public final Paint paint = new CompatPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Rewritten on every drawLayer call to the bitmap's full pixel size.
     */
    public final Rect srcRect = new Rect();
    public final Rect dstRect = new Rect();

    @Nullable public final ImageAsset imageAsset;
    @Nullable public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    @Nullable public BaseKeyframeAnimation<Bitmap, Bitmap> bitmapAnimation;

    public ImageLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        // Looked up once, from lottieDrawable.R with the ref id, and may be null; without it
        // getBounds keeps the base bounds and drawLayer draws nothing.
        imageAsset = lottieDrawable.R(layerModel.getRefId());
    }

    @Nullable
    public final Bitmap getBitmap() {
        if (bitmapAnimation != null) {
            Bitmap bitmap = bitmapAnimation.getValue();
            // A callback returning null falls through to the next source instead of hiding the
            // layer.
            if (bitmap != null) {
                return bitmap;
            }
        }

        // A bitmap the drawable provides for this layer's id comes before the image asset.
        String filename = layerModel.getRefId();
        Bitmap ret = lottieDrawable.I(filename);
        if (ret != null) {
            return ret;
        }

        return imageAsset != null ? imageAsset.getBitmap() : null;
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);

        if (imageAsset != null) {
            float dpScale = DensityUtils.dpScale();
            // The asset's declared size times dpScale, e.g. 100x50 at dpScale 2 gives 200x100,
            // then mapped through boundsMatrix; this overwrites what super.getBounds wrote.
            outBounds.set(0, 0, imageAsset.getWidth() * dpScale, imageAsset.getHeight() * dpScale);
            boundsMatrix.mapRect(outBounds);
        }
    }

    @Override
    public <T> void addValueCallback(
            T property, @Nullable LottieValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Properties are compared by identity. A null callback drops the animation, so getBitmap
        // falls back to the other sources and drawLayer stops setting a filter.
        if (property == LayerProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
            }
        } else if (property == LayerProperty.IMAGE) {
            if (callback == null) {
                bitmapAnimation = null;
            } else {
                bitmapAnimation = new ValueCallbackKeyframeAnimation<>(callback);
            }
        }
    }

    @Override
    public void drawLayer(@NonNull Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        Bitmap bitmap = getBitmap();
        // An asset is required even when a callback supplies the bitmap, since the asset is what
        // decides whether anything is drawn.
        if (bitmap == null || bitmap.isRecycled() || imageAsset == null) {
            return;
        }

        float dpScale = DensityUtils.dpScale();
        paint.setAlpha(parentAlpha);

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // save and restore keep the parentMatrix concat from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // When lottieDrawable.S() is true the destination is the asset's declared size, so the
        // bitmap is stretched to it; otherwise it is the bitmap's own size times dpScale,
        // truncated, e.g. a 40x30 bitmap at dpScale 1.5 draws at 60x45.
        if (lottieDrawable.S()) {
            dstRect.set(0, 0, (int)(imageAsset.getWidth() * dpScale),
                    (int)(imageAsset.getHeight() * dpScale));
        } else {
            dstRect.set(
                    0,
                    0,
                    (int) (bitmap.getWidth() * dpScale),
                    (int) (bitmap.getHeight() * dpScale));
        }
        canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
        canvas.restore();
    }
}
