/*
 * Card view that loads an avatar and a cover image through the Fresco pipeline and notifies a
 * listener once both count as loaded. Each successful load puts a private copy of the decoded
 * bitmap into its view and increments loadCount. A failed avatar load hides the bottom bar and is
 * counted too. When the count reaches 2, isLoaded turns true and the listener fires.
 * loadGeneration goes up whenever new URIs replace old ones, and every callback compares it with
 * the value it captured. That way results from a superseded request neither overwrite the new
 * images nor add to the count.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Logger;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class NiceLiveShareMiniProgramView extends FrameLayout {
    private Uri avatarUri;
    private Uri coverUri;
    private RoundedImageView avatarView;
    private RoundedImageView coverView;
    private RelativeLayout bottomLayout;
    /**
     * Number of images counted as done for the current generation; setImages resets it to 0 for
     * new URIs.
     */
    private AtomicInteger loadCount = new AtomicInteger(0);
    /**
     * Replaced whenever new URIs are loaded. A repeat call with the same URIs does not store its
     * callback.
     */
    private LoadFinishedListener listener;
    /**
     * Incremented on each URI change; in-flight requests compare against it to know whether they
     * are stale.
     */
    private int loadGeneration;

    public NiceLiveShareMiniProgramView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NiceLiveShareMiniProgramView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NiceLiveShareMiniProgramView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public NiceLiveShareMiniProgramView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_live_share_mini_program, this);
        avatarView = findViewById(R.id.img_avatar);
        coverView = findViewById(R.id.img_cover);
        bottomLayout = findViewById(R.id.ll_bottom);
    }

    private void loadImage(final ImageView imageView, Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        imageRequestBuilder.setProgressiveRenderingEnabled(true);
        ImageRequest request = imageRequestBuilder.build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Captured when the request starts, so the callbacks can later detect that setImages has
        // moved on.
        final int generation = loadGeneration;
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(request, null);
        BaseDataSubscriber<CloseableReference<CloseableImage>> dataSubscriber = new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Only a failed avatar counts as finished; the bottom bar is hidden then
                if (imageView == avatarView && generation == loadGeneration) {
                    bottomLayout.setVisibility(View.GONE);
                    loadCount.incrementAndGet();
                    if (isLoaded() && listener != null) {
                        listener.onLoadFinished();
                    }
                }
            }

            @Override
            public final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> piplineDs) {
                if (piplineDs == null) {
                    return;
                }
                // Only the final result is used; intermediate progressive results are ignored.
                if (piplineDs.isFinished()) {
                    CloseableReference<CloseableImage> imageReference = piplineDs.getResult();
                    if (imageReference != null) {
                        // getResult hands back a reference the subscriber owns. The clone keeps
                        // the bitmap valid during the copy, and both are closed in the finally
                        // block so neither is leaked.
                        CloseableReference<CloseableImage> imageReferenceClone = imageReference.clone();
                        try {
                            CloseableBitmap closeableImage = (CloseableBitmap) imageReferenceClone.get();
                            Bitmap sourceBitmap = closeableImage.getUnderlyingBitmap();
                            if (generation == loadGeneration && sourceBitmap != null && !sourceBitmap.isRecycled()) {
                                Logger.log("NiceLiveShareMiniProgramView",
                                        Thread.currentThread().getName() + " : onNewResultImpl");
                                Bitmap.Config config = sourceBitmap.getConfig();
                                // The view gets its own copy, because the pipeline bitmap belongs
                                // to the closed references. clearImage later recycles this copy,
                                // not the pipeline's bitmap. A null config falls back to
                                // ARGB_8888.
                                imageView.setImageBitmap(sourceBitmap.copy(
                                        config != null ? config : Bitmap.Config.ARGB_8888, false));
                                loadCount.incrementAndGet();
                                if (isLoaded() && listener != null) {
                                    listener.onLoadFinished();
                                }
                            }
                        } finally {
                            imageReference.close();
                            imageReferenceClone.close();
                        }
                    }
                }
            }
        };
        // Callbacks are delivered on the UI thread, as the view updates require.
        dataSource.subscribe(dataSubscriber, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * The first call, when either stored URI is null, just stores and loads. The same URIs,
     * compared as strings, trigger no reload, and the new callback fires only if both images are
     * already counted. Different URIs reset the count, bump the generation, recycle the old copies
     * and reload. For example, A,B followed by A,C moves the generation from 0 to 1, and any late
     * result from the 0 requests is ignored.
     */
    public final void setImages(@NonNull Uri avatar, @NonNull Uri cover, LoadFinishedListener callback) {
        if (this.avatarUri == null || coverUri == null) {
            avatarUri = avatar;
            coverUri = cover;
            this.listener = callback;
            loadImage(avatarView, avatarUri);
            loadImage(coverView, coverUri);
        } else if (TextUtils.equals(avatarUri.toString(), avatar.toString())
                    && TextUtils.equals(coverUri.toString(), cover.toString())) {
            if (callback != null) {
                if (isLoaded()){
                    callback.onLoadFinished();
                }
            }
        } else {
            loadCount.set(0);
            loadGeneration++;
            clearImage(coverView);
            clearImage(avatarView);
            avatarUri = avatar;
            coverUri = cover;
            this.listener = callback;
            loadImage(avatarView, avatarUri);
            loadImage(coverView, coverUri);
        }
    }

    /**
     * True only when exactly both loads have been counted for the current generation.
     */
    public final boolean isLoaded() {
        return loadCount.get() == 2;
    }

    /**
     * Recycles the view's bitmap before detaching it. These bitmaps are the private copies made in
     * loadImage.
     */
    private static void clearImage(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        imageView.setImageDrawable(null);
    }

    public interface LoadFinishedListener {
        void onLoadFinished();
    }
}
