package com.quaronia.imageprocessor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/**
 * Bitmap loading for the GPU filters and the croppers: filter textures from assets, lens
 * textures from files, sticker bitmaps through the Fresco pipeline, and the bitmap an ImageView
 * shows with the rectangle it is drawn in.
 */
public class ImageUtils {

    public interface BitmapLoadListener {

        void onSuccess(Bitmap bitmap);

        void onError(Throwable e);
    }

    /**
     * Decodes an asset with the given options. Null when the asset cannot be opened or decoded.
     */
    public static Bitmap readBitmapFromAsset(Context context, String assetPath, BitmapFactory.Options options) {
        if (context == null || assetPath == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(assetPath);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                    // The bitmap is already decoded; a failed close loses nothing.
                }
            }
        }
    }

    /**
     * Decodes a file at full size. Null when the path is empty or the file cannot be decoded.
     */
    public static Bitmap readBitmapFromFile(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Fetches the image at uri through the Fresco pipeline on the executor. The pipeline's bitmap
     * is only valid inside the callback, so the listener gets a copy it owns.
     */
    public static void getBitmapWithFrescoProcessor(Uri uri, Context context, Executor executor, final BitmapLoadListener listener) {
        ImageRequest request = ImageRequest.fromUri(uri);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null || bitmap.isRecycled()) {
                    listener.onError(new IllegalStateException("No bitmap for " + uri));
                    return;
                }
                Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
                listener.onSuccess(bitmap.copy(config, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                Throwable failure = dataSource.getFailureCause();
                listener.onError(failure != null ? failure : new IOException("Failed to load " + uri));
            }
        }, executor);
    }

    /**
     * The bitmap the view shows, taken from its drawable without measuring or laying the view
     * out again. A drawable that is not a bitmap is drawn into a new bitmap of its own size.
     * Null when the view has no drawable.
     */
    public static Bitmap getBitmapFromViewWithoutLayout(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect oldBounds = new Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    /**
     * Where the bitmap lands in the view when scaled to fit inside it (centre-inside, never
     * enlarged past the view), in view coordinates.
     */
    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view) {
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scale = Math.min((float) viewWidth / bitmapWidth, (float) viewHeight / bitmapHeight);
        int width = Math.round(bitmapWidth * scale);
        int height = Math.round(bitmapHeight * scale);
        int left = view.getPaddingLeft() + (viewWidth - width) / 2;
        int top = view.getPaddingTop() + (viewHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}
