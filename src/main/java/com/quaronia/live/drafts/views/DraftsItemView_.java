/*
 * Binds DraftsItemView to its layout and click actions. The constructors register this view as the
 * listener on a private notifier. onFinishInflate inflates view_drafts_item once and fires that
 * notifier, and onViewChanged then looks up the child views and attaches delete, cover and publish
 * handlers. Delete and publish pass the bound draft straight to the item click listener. A cover
 * tap first loads the decoded cover through Fresco's image pipeline, and only once the bitmap is
 * ready does it open the image or video preview, passing the cover's screen bounds and the
 * bitmap's size.
 */
package com.quaronia.live.drafts.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.drafts.data.ImagePreviewData;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.request.ImageRequest;
import unnamed.Logger;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;

public final class DraftsItemView_ extends DraftsItemView
        implements HasViews, OnViewChangedListener {


    /**
     * Holds the listener registered in init and is fired once, after the layout is inflated.
     */
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    /**
     * Set before inflating, so a repeated onFinishInflate call does not add the layout's children
     * a second time.
     */
    private boolean viewInjected = false;

    public DraftsItemView_(Context context) {

        super(context);
        init();
    }

    public DraftsItemView_(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public DraftsItemView_(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view built in code never gets onFinishInflate from the framework, so it is called here to
     * inflate and bind the views before the instance is returned.
     */
    public static DraftsItemView build(Context context) {
        DraftsItemView_ instance = new DraftsItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!viewInjected) {
            viewInjected = true;
            // The layout must be inflated before the notifier fires, because onViewChanged looks
            // up children of this layout.
            inflate(getContext(), R.layout.view_drafts_item, this);
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this view's notifier so the static register call adds the listener to it, then
        // puts back the previous notifier so later registrations elsewhere go where they did
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // An id not found in the layout gives null; these three fields are assigned as found,
        // while the click targets below are null-checked.
        this.cover = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_drafts_cover);
        this.createTimeView = (TextView) hasViews.internalFindViewById(R.id.tv_drafts_create_time);
        this.videoPlayIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_draft_video_play);
        final View deleteButton = hasViews.internalFindViewById(R.id.tv_drafts_delete);
        final View coverView = hasViews.internalFindViewById(R.id.fl_cover);

        if (deleteButton != null) {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DraftsItemView_.this.itemClickListener != null) {
                        DraftsItemView_.this.itemClickListener.onDelete(DraftsItemView_.this.item);
                    }
                }
            });
        }

        if(coverView!= null){
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a listener and a non-empty draft type; the fetch uses coverUri as
                    // chosen by the most recent updateViews.
                    if(DraftsItemView_.this.itemClickListener != null && !TextUtils.isEmpty(DraftsItemView_.this.item.type)){
                        ImageRequestBuilder previewNetworkImageRequest = ImageRequestBuilder.newBuilderWithSource(coverUri);
                        previewNetworkImageRequest.setProgressiveRenderingEnabled(true);
                        ImageRequest imageRequest = previewNetworkImageRequest.build();
                        // The fetch is asynchronous, and the subscriber runs on the UI thread
                        // through UiThreadImmediateExecutorService, which it needs because it
                        // reads view bounds and calls the listener.
                        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, null);
                        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
                            @Override
                            public final void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> source) {
                                // Only a finished result is acted on; partial progressive results
                                // are skipped.
                                if (source != null && source.isFinished()) {
                                    CloseableReference<CloseableImage> result = source.getResult();
                                    if (result != null) {
                                        // The clone keeps the image alive while its bitmap is
                                        // used; the finally block closes both the clone and the
                                        // result reference, even if the listener throws.
                                        CloseableReference<CloseableImage> copy = result.clone();
                                        try {
                                            // Assumes the decoded image is a CloseableBitmap; any
                                            // other image type makes this cast throw
                                            // ClassCastException.
                                            Bitmap bitmap = ((CloseableBitmap) copy.get()).getUnderlyingBitmap();
                                            if (bitmap != null && !bitmap.isRecycled()) {
                                                Logger.log("DraftsItemView", Thread.currentThread().toString());
                                                Rect rect = new Rect();
                                                // Fills rect with the cover view's visible bounds in
                                                // screen coordinates, which go to the listener with
                                                // the bitmap's pixel width and height.
                                                DraftsItemView_.this.cover.getGlobalVisibleRect(rect);

                                                // 不为null时才会调用预览
                                                if("image".equals(DraftsItemView_.this.item.type)){
                                                    // An image preview gets every image state of the
                                                    // draft, not only the first one used as cover.
                                                    DraftsItemView_.this.itemClickListener.onImagePreview(new ImagePreviewData(DraftsItemView_.this.item.imageDraft.operationState.imageStates,rect,bitmap.getWidth(),bitmap.getHeight()));
                                                }else if("video".equals(DraftsItemView_.this.item.type)){
                                                    DraftsItemView_.this.itemClickListener.onVideoPreview(DraftsItemView_.this.item,rect, bitmap.getWidth(),bitmap.getHeight());
                                                }
                                            }
                                        } finally {
                                            result.close();
                                            copy.close();
                                        }
                                    }
                                }
                            }

                            @Override
                            public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> source) {
                            }
                        }, UiThreadImmediateExecutorService.getInstance());
                    }
                }
            });
        }

        // Unlike the cover tap, publish and delete call the listener without checking the draft
        // type.
        View publishButton = hasViews.internalFindViewById(R.id.tv_drafts_publish);
        if (publishButton != null) {
            publishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DraftsItemView_.this.itemClickListener != null) {
                        DraftsItemView_.this.itemClickListener.onPublish(DraftsItemView_.this.item);
                    }
                }
            });
        }
    }
}
