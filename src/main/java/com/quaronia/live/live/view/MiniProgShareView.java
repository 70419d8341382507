/*
 * Builds a share card from two rounded images, a live cover and a personal image, in one of two
 * modes. setLiveData shows the container and loads both images; setPersonalData hides it and loads
 * only the personal image. Each call records the URIs and the callback, then starts a Fresco fetch
 * per image. The fetch subscriber runs on the UI thread executor and copies the bitmap into its
 * view only if that URI is still the current one. It then sets the matching loaded flag and calls
 * callback.onReady once isLoaded() holds for the current mode. Repeating a call with the same URIs
 * starts no new fetch and only reports readiness if the images are already in.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.imagepipeline.image.CloseableImage;
import unnamed.ImageUtils2;
import unnamed.Logger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.datasource.BaseDataSubscriber;
import unnamed.ShareImagesCallback;
import com.facebook.datasource.DataSource;

public class MiniProgShareView extends FrameLayout {
    /**
     * Set when the live cover has been placed, or when the live cover fails while in live mode;
     * cleared before each new live load.
     */
    public AtomicBoolean liveLoaded;
    public RoundedImageView liveImage;
    /**
     * Set when the personal image has been placed; cleared before each new personal load and on a
     * personal image failure.
     */
    public AtomicBoolean personalLoaded;
    /**
     * Only the listener from the latest call that stored one is notified; a pending fetch from an
     * earlier call reports to it as well.
     */
    public ShareImagesCallback callback;

    public RoundedImageView personalImage;
    public Uri personalUri;
    public Uri liveUri;
    public RelativeLayout container;
    /**
     * Selects which loaded flags isLoaded() needs; it starts as live, and each set method
     * overwrites it.
     */
    public String mode = "live";

    public MiniProgShareView(@NonNull Context context) {
        super(context);
        this.liveLoaded = new AtomicBoolean(false);
        this.personalLoaded = new AtomicBoolean(false);
        initViews(context);
    }

    public MiniProgShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.liveLoaded = new AtomicBoolean(false);
        this.personalLoaded = new AtomicBoolean(false);
        initViews(context);
    }

    public MiniProgShareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.liveLoaded = new AtomicBoolean(false);
        this.personalLoaded = new AtomicBoolean(false);
        initViews(context);
    }

    /**
     * Inflates the layout into this FrameLayout and finds the views; every constructor runs it, so
     * both set methods can rely on container and the two image views.
     */
    public final void initViews(Context context) {
        View.inflate(context, 2131559217, this);
        this.liveImage = findViewById(2131362658);
        this.personalImage = findViewById(2131362673);
        this.container = findViewById(2131363226);
    }

    /**
     * Example: in live mode with the personal image loaded but the live cover still pending, this
     * returns false; in personal mode the same state returns true.
     */
    public boolean isLoaded() {
        if ("live".equals(this.mode)) {
            return this.personalLoaded.get() && this.liveLoaded.get();
        }
        return this.personalLoaded.get();
    }

    /**
     * Three paths: no stored personal URI loads at once; the same URI, compared as strings, starts
     * no load; a different URI releases the old image and loads the new one.
     */
    public void setPersonalData(@NonNull Uri newUri, ShareImagesCallback listener) {
        this.mode = "personal";
        this.container.setVisibility(View.GONE);
        Uri uri = this.personalUri;
        if (uri == null) {
            this.personalLoaded.set(false);
            this.personalUri = newUri;
            this.callback = listener;
            loadImage(this.personalImage, newUri);
            return;
        }
        if (TextUtils.equals(uri.toString(), newUri.toString())) {
            // On a matching URI the listener gets onReady only if the image is already in;
            // otherwise nothing is stored, and the pending fetch reports to the callback stored
            // earlier.
            if (listener != null && isLoaded()) {
                listener.onReady();
                return;
            }
            return;
        }
        this.personalLoaded.set(false);
        // Releases the current image through ImageUtils2 before the new fetch starts.
        clearImage(this.personalImage);
        this.personalUri = newUri;
        this.callback = listener;
        loadImage(this.personalImage, newUri);
    }

    /**
     * Reloads both images when either URI differs from the stored one; when both match, it starts
     * no fetch and only reports readiness if both are already loaded.
     */
    public void setLiveData(@NonNull Uri newLiveUri, @NonNull Uri newPersonalUri, ShareImagesCallback listener) {
        this.container.setVisibility(View.VISIBLE);
        this.mode = "live";
        Uri uri = this.liveUri;
        // If either stored URI is null, as on the first call or after a failure cleared them, both
        // images load without releasing the old ones.
        if (uri != null && this.personalUri != null) {
            if (TextUtils.equals(uri.toString(), newLiveUri.toString()) && TextUtils.equals(this.personalUri.toString(), newPersonalUri.toString())) {
                if (listener != null && isLoaded()) {
                    listener.onReady();
                    return;
                }
                return;
            }
            this.liveLoaded.set(false);
            this.personalLoaded.set(false);
            clearImage(this.personalImage);
            clearImage(this.liveImage);
            this.liveUri = newLiveUri;
            this.personalUri = newPersonalUri;
            this.callback = listener;
            loadImage(this.liveImage, newLiveUri);
            loadImage(this.personalImage, this.personalUri);
            return;
        }
        this.liveLoaded.set(false);
        this.personalLoaded.set(false);
        this.liveUri = newLiveUri;
        this.personalUri = newPersonalUri;
        this.callback = listener;
        loadImage(this.liveImage, newLiveUri);
        loadImage(this.personalImage, this.personalUri);
    }

    public final void loadImage(final ImageView imageView, final Uri imageUrl) {
        // Progressive rendering is enabled, so the subscriber can receive partial results before
        // the final one.
        ImageRequest build = ImageRequestBuilder.newBuilderWithSource(imageUrl).setProgressiveRenderingEnabled(true).build();
        Fresco.getImagePipeline().fetchDecodedImage(build, null).subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate progressive results are ignored; only the finished result is used.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> closeableImage = dataSource.getResult();
                if (closeableImage == null) {
                    return;
                }
                // A second reference keeps the bitmap valid while it is read; both references are
                // closed in finally, including when an exception is thrown.
                CloseableReference<CloseableImage> imageReference = closeableImage.clone();
                try {
                    if (imageReference.get() instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) imageReference.get()).getUnderlyingBitmap();
                        // A result for a superseded request is dropped: if the live URI changed
                        // from A to B before A finished, A's URL no longer equals liveUri and
                        // nothing is set.
                        Uri currentUri = imageView == MiniProgShareView.this.liveImage ? MiniProgShareView.this.liveUri : MiniProgShareView.this.personalUri;
                        if (bitmap != null && !bitmap.isRecycled() && imageUrl.equals(currentUri)) {
                            Logger.debug("MiniProgShareView", Thread.currentThread().getName() + " : onNewResultImpl");
                            Bitmap.Config config = bitmap.getConfig();
                            // The bitmap is copied because the pipeline's bitmap is released once
                            // the references are closed; a null config falls back to ARGB_8888.
                            imageView.setImageBitmap(bitmap.copy(
                                    config != null ? config : Bitmap.Config.ARGB_8888, false));
                            if (imageView == MiniProgShareView.this.liveImage) {
                                MiniProgShareView.this.liveLoaded.set(true);
                            }
                            if (imageView == MiniProgShareView.this.personalImage) {
                                MiniProgShareView.this.personalLoaded.set(true);
                            }
                            // In live mode this fires when the second of the two images arrives;
                            // in personal mode it fires when the personal image arrives.
                            if (MiniProgShareView.this.isLoaded() && MiniProgShareView.this.callback != null) {
                                MiniProgShareView.this.callback.onReady();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeableImage.close();
                    imageReference.close();
                }
            }

            @Override
            public void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (imageView == MiniProgShareView.this.liveImage) {
                    // Without a live cover the share card falls back to the personal image only.
                    MiniProgShareView.this.liveUri = null;
                    // Setting liveLoaded in live mode lets isLoaded() succeed on the personal
                    // image alone: if the personal image is already in, onReady fires here,
                    // otherwise it fires when that image arrives.
                    MiniProgShareView.this.container.setVisibility(GONE);
                    if ("live".equals(MiniProgShareView.this.mode)) {
                        MiniProgShareView.this.liveLoaded.set(true);
                    } else {
                        MiniProgShareView.this.liveLoaded.set(false);
                    }
                    if (MiniProgShareView.this.isLoaded() && MiniProgShareView.this.callback != null) {
                        MiniProgShareView.this.callback.onReady();
                        return;
                    }
                    return;
                }
                // A personal image failure clears both stored URIs, so the next set call takes the
                // fresh-load path instead of matching the old ones.
                MiniProgShareView.this.liveUri = null;
                MiniProgShareView.this.personalUri = null;
                MiniProgShareView.this.personalLoaded.set(false);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Drops an image view's current image through ImageUtils2 before a new URI replaces it.
     */
    public final void clearImage(ImageView image) {
        ImageUtils2.releaseImage(image);
    }
}
