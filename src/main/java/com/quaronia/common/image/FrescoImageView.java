/*
 * Loads an image through Fresco but shows it as a plain bitmap on an ImageView rather than through
 * a drawee view. setImageUri rewrites the address, then does two things with one ImageRequest: it
 * starts a separate pipeline fetch, and it attaches a DraweeController to the holder. When the
 * controller reports the final image, its listener reads that fetch's result, shows the underlying
 * bitmap of a static image, and closes the fetch handle. Every callback is then passed on to an
 * optional outside listener. The holder follows window attach and detach, and recycle clears the
 * view and releases the kept image reference before each new load and on finalization.
 */
package com.quaronia.common.image;

import android.content.Context;
import com.facebook.drawee.backends.pipeline.Fresco;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import com.quaronia.live.R;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.DraweeHolder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.datasource.DataSource;
import unnamed.ImageLoader;
import unnamed.Logger;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import unnamed.WebPUtils;

public class FrescoImageView extends AppCompatImageView {

    /**
     * Drawee holder, not a controller, which owns the hierarchy and the active controller. init
     * replaces it, and window attach and detach are forwarded to it.
     */
    public DraweeHolder<GenericDraweeHierarchy> controller;
    /**
     * Reference to the decoded image whose bitmap is currently shown. It stays open while the
     * bitmap is on screen and is closed only by recycle.
     */
    public CloseableReference<CloseableImage> imageReference = null;
    /**
     * Optional outside listener. Each callback reads it at call time, so it can be swapped or set
     * to null (no forwarding) at any moment.
     */
    public BaseControllerListener<ImageInfo> controllerListener;
    /**
     * Handle of the most recent pipeline fetch. A newer setImageUri closes it before storing its
     * own handle.
     */
    private DataSource<CloseableReference<CloseableImage>> pendingImageLoad = null;

    public FrescoImageView(Context context) {
        super(context);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs recycle at collection, so a kept image reference is closed even if no caller ever
     * recycled the view.
     */
    @Override
    public void finalize() throws Throwable {
        recycle();
        super.finalize();
    }

    /**
     * Runs from every constructor, and on attach only when no holder exists; every call replaces
     * the holder with a new one using a 300 ms fade.
     */
    public final void init() {
        controller = DraweeHolder.create(new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(300)
                .build(), getContext());
        setDrawingCacheEnabled(true);
    }

    @Override
    public void onAttachedToWindow() {
        Logger.debug("FrescoImageView", "onAttachedToWindow");
        // The holder is built only when missing, so onAttach reaches the holder with the current controller.
        if (controller == null) {
            init();
        }
        controller.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.debug("FrescoImageView", "onDetachedFromWindow");
        // Lets the holder release its controller's hold while off-window. onAttachedToWindow
        // reattaches it.
        controller.onDetach();
        super.onDetachedFromWindow();
    }

    /**
     * The transparent drawable goes in first so the view never draws a bitmap whose reference is
     * about to close. closeSafely tolerates a null reference. Every Throwable is swallowed, so
     * this can run from finalize.
     */
    public void recycle() {
        try {
            setImageDrawable(ContextCompat.getDrawable(getContext(), R.color.transparent));
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setImageUri(final String rawUrl) {
        // A null or empty URL returns early, and the current image stays on screen.
        if (TextUtils.isEmpty(rawUrl)) {
            return;
        }
        Logger.info("FrescoImageView", "raw_url:" + rawUrl);
        recycle();
        Uri uri;
        // file: addresses are parsed unchanged. Only other addresses pass through
        // WebPUtils.toWebPUri.
        if (rawUrl.startsWith("file:")) {
            uri = Uri.parse(rawUrl);
        } else {
            uri = WebPUtils.toWebPUri(Uri.parse(rawUrl));
        }
        String urlStr = uri.toString();
        if (urlStr.startsWith("android.resource://")) {
            if (uri.getPath().startsWith("/drawable")) {
                String resName = urlStr.substring(urlStr.lastIndexOf("drawable/") + 9);
                int resId = getContext().getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
                uri = Uri.parse("res://" + uri.getHost() + "/" + resId);
            } else {
                uri = Uri.parse("res://" + urlStr.substring(urlStr.indexOf("://") + 3, urlStr.length()));
            }
        }
        Logger.info("FrescoImageView", "uri:" + uri.toString());

        try {

            // Progressive rendering lets partial scans arrive through onIntermediateImageSet
            // before the final image.
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
            // A second fetch of the same request whose result is read and whose handle is closed
            // in onFinalImageSet, onFailure or the next setImageUri.
            final DataSource<CloseableReference<CloseableImage>> imageLoadHandle = Fresco.getImagePipeline().fetchDecodedImage(request, null);
            // Closes the previous fetch so that only the latest load keeps a handle open.
            if (pendingImageLoad != null) {
                pendingImageLoad.close();
            }
            pendingImageLoad = imageLoadHandle;

            // Passing the holder's current controller allows Fresco to reuse it instead of
            // building a fresh one.
            final DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                    .setOldController(controller.getController())
                    .setImageRequest(request)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFailure(String id, Throwable throwable) {
                            Logger.debug("FrescoImageView", "onFailure");
                            // Closes this load's own fetch handle. The outside listener is still
                            // told of the failure afterwards.
                            imageLoadHandle.close();
                            if (FrescoImageView.this.controllerListener != null) {
                                FrescoImageView.this.controllerListener.onFailure(id, throwable);
                            }
                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {
                            Logger.info("FrescoImageView", "onIntermediateImageFailed");
                            if (FrescoImageView.this.controllerListener != null) {
                                FrescoImageView.this.controllerListener.onIntermediateImageFailed(id, throwable);
                            }
                        }

                        @Override
                        public void onSubmit(String id, Object callerContext) {
                            Logger.debug("FrescoImageView", "onSubmit");
                            if (FrescoImageView.this.controllerListener != null) {
                                FrescoImageView.this.controllerListener.onSubmit(id, callerContext);
                            }
                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable ImageInfo sizedImage, @Nullable Animatable animatable) {
                            Logger.debug("FrescoImageView", "onFinalImageSet");
                            try {
                                // Reads the fetch's current result. If the fetch has not produced
                                // one yet this is null, and nothing new is shown.
                                imageReference = imageLoadHandle.getResult();
                                if (imageReference != null) {
                                    CloseableImage image = imageReference.get();
                                    // Only still bitmaps are displayed. Animated or already closed
                                    // images are logged and skipped, leaving the transparent
                                    // drawable from recycle.
                                    if (image != null
                                            && image instanceof CloseableStaticBitmap
                                            && !image.isClosed()) {
                                        Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
                                        // A recycled bitmap would throw when drawn, so it is not
                                        // set.
                                        if (bitmap != null && !bitmap.isRecycled()) {
                                            setImageBitmap(bitmap);
                                        } else {
                                            Logger.info("FrescoImageView", "bitmap == null");
                                        }
                                    } else {
                                        Logger.info("FrescoImageView", "image != null && image instanceof CloseableStaticBitmap");
                                    }
                                } else {
                                    Logger.info("FrescoImageView", "imageReference == null");
                                }
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            } finally {
                                try {
                                    // The handle is closed on success and on error alike. The
                                    // reference already taken stays open in imageReference until
                                    // the next recycle.
                                    imageLoadHandle.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Forwarded after the bitmap step whatever its outcome, so the outside
                            // listener may hear of success even when no bitmap was shown.
                            if (FrescoImageView.this.controllerListener != null) {
                                FrescoImageView.this.controllerListener.onFinalImageSet(id, sizedImage, animatable);
                            }
                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable ImageInfo sizedImage) {
                            Logger.debug("FrescoImageView", "onIntermediateImageSet");
                            if (FrescoImageView.this.controllerListener != null) {
                                FrescoImageView.this.controllerListener.onIntermediateImageSet(id, sizedImage);
                            }
                        }
                    })
                    .setAutoPlayAnimations(true)
                    .build();
            // Installing the controller starts the drawee load. An exception here is printed, and
            // the fetch started above stays open.
            controller.setController(draweeController);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setControllerListener(BaseControllerListener<ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
    }
}
