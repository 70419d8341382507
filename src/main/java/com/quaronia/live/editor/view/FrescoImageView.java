/*
 * Shows an image loaded through the Fresco pipeline in a plain ImageView by copying the decoded
 * bitmap into the view once loading finishes. setImageUri first clears the current image and
 * rewrites the string into a URI that Fresco can load. It then starts a decoded-image fetch and
 * installs a new drawee controller in the holder built by init. That controller's listener takes
 * the bitmap from the fetch and passes the callbacks it overrides on to the optional outer
 * listener. The window callbacks attach and detach the holder with the view, and releaseImage
 * closes the last kept image reference before each new load and on finalization.
 */
package com.quaronia.live.editor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.view.DraweeHolder;
import unnamed.CrashReporter;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import unnamed.Logger;
import unnamed.UriUtils;

public class FrescoImageView extends ImageView {
    private static final String TAG = "FrescoImageView";

    private Logger logger = new Logger(this);

    /**
     * DraweeHolder created once in init. setImageUri replaces the controller inside it, and the
     * attach and detach callbacks forward to it.
     */
    private DraweeHolder<GenericDraweeHierarchy> controller;

    /**
     * Decoded image whose bitmap is currently shown. It is set in onFinalImageSet and closed by
     * releaseImage, and it is null before the first completed load and after each release.
     */
    private CloseableReference<CloseableImage> imageReference = null;

    /**
     * Optional outer listener. The internal listener calls it after doing its own work, and a null
     * value means nothing is forwarded.
     */
    private BaseControllerListener<ImageInfo> controllerListener;

    public FrescoImageView(Context context) {
        super(context);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public FrescoImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void setControllerListener(BaseControllerListener<ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
    }

    /**
     * Builds the hierarchy with a 300 ms fade and wraps it in the holder. The holder's top
     * drawable is not set on this view here; only the bitmap copied in onFinalImageSet is shown.
     */
    private void init() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        builder.setFadeDuration(300);

        controller = DraweeHolder.create(builder.build(), getContext());

        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        // The holder built in init is reused on every attach, so its controller is kept.
        controller.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching lets the holder release its controller's image while the view is off screen,
        // and onAttachedToWindow attaches it again.
        controller.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes any image reference still held when the view is collected.
        releaseImage();
        super.finalize();
    }


    /**
     * Switches to the transparent drawable before closing the reference, so the view stops drawing
     * a bitmap whose reference is about to close. closeSafely accepts null, so this also works
     * when nothing has been loaded.
     */
    private void releaseImage() {
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        try {
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty string returns at once and leaves the current image in place.
     */
    public void setImageUri(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return;
        }

        logger.logMessage("raw_url:" + uriString);

        // The old image is released before the new fetch starts, so the view stays transparent
        // until onFinalImageSet copies in the new bitmap.
        releaseImage();

        Uri uri;
        if (uriString.startsWith("file:")) {
            uri = Uri.parse(uriString);
        } else {
            uri = UriUtils.resolve(Uri.parse(uriString));
        }

        String url = uri.toString();
        if (url.startsWith("android.resource://")) {
            //用于正确解析设置特殊资源图片在image view上
            if (uri.getPath().startsWith("/drawable")) {
                String id = url.substring(url.lastIndexOf("drawable/") + 9);
                int resId = getContext().getResources().getIdentifier(id,
                        "drawable", getContext().getPackageName());
                uri = Uri.parse("res://" + uri.getHost() + "/" + resId);
            } else {
                uri = Uri.parse("res://"
                        + url.substring(url.indexOf("://") + 3,
                        url.length()));
            }
        }

        logger.logMessage("uri:" + uri.toString());

        try {
            // The same request is fetched directly here and is also given to the controller. The
            // listener reads the bitmap from this direct DataSource.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            final DataSource<CloseableReference<CloseableImage>> dataSource
                    = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);

            // setOldController lets the builder reuse the holder's existing controller instead of
            // creating a new one on every call.
            DraweeController controllerRequest = Fresco.newDraweeControllerBuilder()
                    .setOldController(controller.getController())
                    .setImageRequest(imageRequest)
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public final void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                            logger.logMessage("onFinalImageSet");

                            try {
                                // The result is kept in imageReference so that releaseImage can
                                // close it on the next load or on finalization.
                                imageReference = dataSource.getResult();
                                if (imageReference != null) {
                                    CloseableImage image = imageReference.get();
                                    // Only static bitmaps that are still open are copied into the
                                    // view. Any other image type is logged and the transparent
                                    // drawable stays.
                                    if (image != null && image instanceof CloseableStaticBitmap
                                            && !image.isClosed()) {
                                        CloseableStaticBitmap closeableStaticBitmap = (CloseableStaticBitmap) image;
                                        Bitmap bitmap = closeableStaticBitmap.getUnderlyingBitmap();
                                        // A recycled bitmap cannot be drawn, so it is logged
                                        // instead of shown.
                                        if(bitmap!=null && !bitmap.isRecycled()){
                                            setImageBitmap(bitmap);
                                        } else {
                                            logger.logMessage("bitmap == null");
                                        }
                                    } else {
                                        logger.logMessage("image != null && image instanceof CloseableStaticBitmap");
                                    }
                                } else {
                                    logger.logMessage("imageReference == null");
                                }
                            } catch (Throwable e) {
                                CrashReporter.report(e);
                            } finally {
                                try {
                                    // The finally block closes the data source whether or not the
                                    // bitmap was taken. On the failure path, onFailure closes it
                                    // instead.
                                    dataSource.close();
                                } catch (Exception e) {
                                    logger.logError(e);
                                }
                            }

                            // The outer listener runs after any bitmap has been set, so it sees
                            // the view already updated.
                            if(controllerListener != null){
                                controllerListener.onFinalImageSet(id, imageInfo, anim);
                            }
                        }

                        @Override
                        public final void onIntermediateImageSet(String id,
                                                                 @Nullable ImageInfo imageInfo) {
                            if(controllerListener != null){
                                controllerListener.onIntermediateImageSet(id, imageInfo);
                            }
                        }

                        @Override
                        public final void onFailure(String id, Throwable throwable) {
                            try {
                                dataSource.close();
                            } catch (Exception e) {
                                logger.logError(e);
                            }
                            if(controllerListener != null){
                                controllerListener.onFailure(id, throwable);
                            }
                        }

                        @Override
                        public final void onIntermediateImageFailed(String id, Throwable throwable) {
                            if(controllerListener != null){
                                controllerListener.onIntermediateImageFailed(id, throwable);
                            }
                        }

                        @Override
                        public final void onSubmit(String id, Object callerContext) {
                            if(controllerListener != null){
                                controllerListener.onSubmit(id, callerContext);
                            }
                        }
                    })
                    .setAutoPlayAnimations(true)
                    .build();
            // An exception while building the request or the controller is reported here and
            // leaves the view transparent.
            controller.setController(controllerRequest);
        } catch (Exception e) {
            CrashReporter.logException(e);
        }
    }
}
