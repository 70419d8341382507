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

import unnamed.CardData;
import unnamed.ControllerHolder;
import unnamed.ControllerRequest;
import unnamed.CrashReporter;
import com.facebook.datasource.DataSource;
import unnamed.DraweeBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import unnamed.ImageListener;
import unnamed.ImagePipelines;
import unnamed.ImageReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.image.CloseableImage;
import unnamed.StaticBitmapImage;
import unnamed.TagLogger;
import unnamed.UriUtils;

/**
 * An ImageView that loads through the image pipeline but shows the decoded bitmap itself with
 * setImageBitmap, keeping the pipeline reference open until the next load or finalization.
 */
public class FrescoImageView extends ImageView {
    private static final String TAG = "FrescoImageView";

    private TagLogger logger = new TagLogger(TAG);

    private ControllerHolder<DraweeController> controller;

    /**
     * Holds the decoded image while its bitmap is on screen. releaseImage closes it, so the bitmap
     * stays valid only until then.
     */
    private ImageReference<CloseableImage> imageReference = null;

    /**
     * Optional. Every pipeline callback is forwarded to it after this view's own handling.
     */
    private ImageListener<CardData> controllerListener;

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

    public void setControllerListener(ImageListener<CardData> controllerListener) {
        this.controllerListener = controllerListener;
    }

    private void init() {
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        // Fade duration in milliseconds.
        builder.fadeDuration = 300;

        controller = ControllerHolder.create(builder.build(), getContext());

        setDrawingCacheEnabled(true);
    }

    @Override
    protected void onAttachedToWindow() {
        // init runs again here, so each attach builds a fresh controller holder before onAttach.
        init();
        controller.onAttach();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        controller.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    protected void finalize() throws Throwable {
        releaseImage();
        super.finalize();
    }


    /**
     * The transparent drawable goes in before the reference is closed, so the view no longer draws
     * a bitmap that closing may free.
     */
    private void releaseImage() {
        setImageDrawable(getContext().getResources().getDrawable(R.drawable.transparent));
        try {
            ImageReference.close(imageReference);
            imageReference = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setImageUri(String uriString) {
        // Null or empty input returns early and leaves the current image in place.
        if (TextUtils.isEmpty(uriString)) {
            return;
        }

        logger.log("raw_url:" + uriString);

        // The previous image is released before the new request starts.
        releaseImage();

        Uri uri;
        // URIs starting with "file:" are used as parsed. All others go through UriUtils.resolve.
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

        logger.log("uri:" + uri.toString());

        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).build();
            // This is a separate fetch of the same request. Its result is what onFinalImageSet
            // takes and puts on the view.
            final DataSource<ImageReference<CloseableImage>> dataSource
                    = ImagePipelines.getPipeline().fetchDecodedImage(imageRequest, null);

            ControllerRequest controllerRequest = ((DraweeBuilder) ((DraweeBuilder) ((DraweeBuilder) ((DraweeBuilder) ImagePipelines.getInstance().createBuilder(controller.dataSourceSupplier))
                    .setImageRequest(imageRequest))
                    .setControllerListener(new ImageListener<CardData>() {
                        @Override
                        public final void onFinalImageSet(String id, @Nullable CardData imageInfo, @Nullable Animatable anim) {
                            logger.log("onFinalImageSet");

                            try {
                                // The reference is stored so releaseImage can close it later.
                                imageReference = dataSource.getResult();
                                if (imageReference != null) {
                                    CloseableImage image = imageReference.get();
                                    // Only static bitmaps are shown. Other image types are logged,
                                    // and the view keeps the transparent drawable.
                                    if (image != null && image instanceof StaticBitmapImage
                                            && !image.isClosed()) {
                                        StaticBitmapImage closeableStaticBitmap = (StaticBitmapImage) image;
                                        Bitmap bitmap = closeableStaticBitmap.bitmap;
                                        if(bitmap!=null && !bitmap.isRecycled()){
                                            setImageBitmap(bitmap);
                                        } else {
                                            logger.log("bitmap == null");
                                        }
                                    } else {
                                        logger.log("image != null && image instanceof CloseableStaticBitmap");
                                    }
                                } else {
                                    logger.log("imageReference == null");
                                }
                            } catch (Throwable e) {
                                CrashReporter.report(e);
                            } finally {
                                try {
                                    // The data source is closed on every path, success or not,
                                    // while the taken reference stays open.
                                    dataSource.close();
                                } catch (Exception e) {
                                    logger.logException(e);
                                }
                            }

                            // The callback is forwarded even when no bitmap was set.
                            if(controllerListener != null){
                                controllerListener.onFinalImageSet(id, imageInfo, anim);
                            }
                        }

                        @Override
                        public final void onIntermediateImageSet(String id,
                                                                 @Nullable CardData imageInfo) {
                            if(controllerListener != null){
                                controllerListener.onIntermediateImageSet(id, imageInfo);
                            }
                        }

                        @Override
                        public final void onFailure(String id, Throwable throwable) {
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
                    }))
                    .setAutoPlay(true))
                    .build();
            controller.setController(controllerRequest);
        } catch (Exception e) {
            // Failures while building the request are only logged, and the view stays transparent.
            TagLogger.logException(e);
        }
    }
}
