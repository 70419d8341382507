/*
 * Lets the user pick a video frame as the cover: a strip of frame thumbnails scrolls under a
 * fixed-width clip window, and the frame under the clip's center is rendered with stickers onto a
 * SurfaceView preview. Setup runs in two independent halves, surface creation and the shared frame
 * provider finishing its load, and whichever finishes second builds the sticker renderer through
 * the surfaceReady flag. The provider's load also creates the frame loader, whose completion fills
 * the thumbnail strip, which in turn initializes the scroll calculator that maps between strip
 * pixels and video time. Capturing saves the centered frame as a PNG, stores it and the frame in
 * the shared editor state, and opens the publish page. Hiding the fragment tears this down, and
 * showing it again repeats the setup.
 */
package com.quaronia.live.videoeditor.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import androidx.core.widget.ContentLoadingProgressBar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.videoeditor.activities.NiceVideoEditorActivity;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.bean.YUVEntity;
import com.quaronia.live.videoeditor.views.CoverClipView;
import com.quaronia.live.videoeditor.views.CoverClipView$1;
import com.quaronia.live.videoeditor.views.CoverFrameView;
import com.quaronia.live.videoeditor.views.CoverFrameView$1;
import com.quaronia.live.videoeditor.views.CoverHorizontalScrollView;
import com.quaronia.live.videoeditor.views.CoverMaskView;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import unnamed.DiskCache;
import unnamed.CommonDialog;
import unnamed.CoverFrameLoader;
import unnamed.CoverFrameLoader$1;
import unnamed.DensityUtils;
import unnamed.ImageUtils2;
import unnamed.EngineHolder2;
import unnamed.FrameProvider;
import unnamed.Logger;
import unnamed.ScrollCalculator;
import unnamed.StickerVideoRenderer;
import unnamed.StickerVideoRenderer$3;
import unnamed.WorkerPool;
import unnamed.UriUtils;

/**
 * AndroidAnnotations generates a subclass of this fragment that binds the view fields, wires the
 * click handler and calls afterViews once the views exist.
 */
@EFragment
public class EditCoverFragment extends BaseFragment {

    /**
     * Each view field is filled from the view whose id matches the field name before afterViews
     * runs, so none of them may be used earlier.
     */
    @ViewById
    protected FrameLayout surfaceContainer;
    @ViewById
    protected RelativeLayout rootLayout;
    @ViewById
    protected CoverHorizontalScrollView scrollView;
    @ViewById
    protected CoverFrameView frameView;
    @ViewById
    protected CoverMaskView leftMask;
    @ViewById
    protected CoverMaskView rightMask;
    @ViewById
    protected CoverClipView clipView;
    @ViewById
    protected ContentLoadingProgressBar loadingProgress;
    @ViewById
    protected TextView tipText;
    @ViewById
    protected View placeholderView;

    /**
     * Decodes one bitmap per sticker texture: asset URIs are opened from the app's assets, and any
     * other URI is fetched through the shared post-process engine. Returns null only when there is
     * no filter or no texture list. A texture that decodes to null is skipped, so the list can be
     * shorter than the texture count, and any exception stops the loop but still returns the
     * bitmaps gathered so far.
     */
    private static List<Bitmap> loadStickerBitmaps(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter) {
        if (niceVideoGPUStickerFilter == null || niceVideoGPUStickerFilter.getStickerFilterTextureList() == null) {
            return null;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        try {
            int stickerSize = niceVideoGPUStickerFilter.getStickerFilterTextureList().size();
            AbstractTexturePostProcessEngine gpuController = EngineHolder2.getEngine();
            for (int i = 0; i < stickerSize; i++) {
                Uri stickerFilterUri = niceVideoGPUStickerFilter.getStickerFilterTextureList().get(i).getStickerFilter();
                Bitmap bitmap = null;
                Logger.info("TEST_ENGINE", "engine bitmap uri = " + stickerFilterUri);
                if (UriUtils.isAssetUri(stickerFilterUri)) {
                    Logger.info("TEST_ENGINE", "engine local bitmap ");
                    // AssetManager.open takes a path relative to the assets root, so the leading
                    // slash of the URI path is dropped; a path of /stickers/a.png opens
                    // stickers/a.png.
                    String stickerFilePath = stickerFilterUri.getPath().substring(1);
                    try (InputStream in = NiceApplication.getApplication().getAssets().open(stickerFilePath)) {
                        bitmap = BitmapFactory.decodeStream(in, null,
                                DalvikBitmapFactory.getDefaultOptions());
                    }
                } else {
                    Logger.info("TEST_ENGINE", "engine remote bitmap ");
                    bitmap = gpuController.loadBitmap(stickerFilterUri);
                }
                Logger.info("TEST_ENGINE", "engine bitmap = " + (bitmap == null));
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmaps;
    }

    /**
     * Builds a new sticker filter sized to the given crop dimensions from the recorder
     * configuration's sticker textures, passing them in a new list. Returns null when there is no
     * configuration or it reports no sticker; with the sticker flag set but no filter, the result
     * holds an empty texture list.
     */
    private static NiceVideoGPUStickerFilter createStickerFilter(StoryRecorderConfiguration config, int width, int height) {
        if (config == null || !config.hasSticker()) {
            return null;
        }
        List<StickerFilterTexture> oldStickerFilterTextureList = new ArrayList<>();
        if (config.getNiceVideoGPUStickerFilter() != null) {
            oldStickerFilterTextureList.addAll(config.getNiceVideoGPUStickerFilter().getStickerFilterTextureList());
        }
        return new NiceVideoGPUStickerFilter(width, height, oldStickerFilterTextureList);
    }

    /**
     * Maps strip x positions to video times and back. It is created in afterViews but only filled
     * in when the thumbnail strip finishes loading, so callers other than that completion check
     * isInitialized first.
     */
    volatile ScrollCalculator scrollCalculator;
    private SurfaceView surfaceView;
    /**
     * Shared editor state from the host activity: read for crop size, mute flag, start time and
     * durations, and written on capture with the cover URI and chosen frame. It is re-read each
     * time the fragment is shown again.
     */
    VideoOperationState videoState;
    /**
     * Set just before a programmatic scrollTo, so that the scroll listener lays out the clip at
     * the saved cover instead of treating the jump as a drag and loading a new frame.
     */
    AtomicBoolean ignoreNextScroll = new AtomicBoolean(false);
    /**
     * Last frame fetched for the preview, assigned on the UI thread; in this class it is only
     * logged.
     */
    private YUVEntity currentYuvEntity;
    /**
     * Rendezvous between surfaceCreated and the frame provider's onLoaded: the first of them to
     * run flips it to true and does nothing more, and the second finds it already true and builds
     * the renderer. setupSurface resets it to false before each setup.
     */
    private AtomicBoolean surfaceReady = new AtomicBoolean(false);
    /**
     * True while the placeholder covers the preview; the first completed render clears it, so the
     * placeholder is hidden once per setup.
     */
    private AtomicBoolean placeholderShowing = new AtomicBoolean(false);
    /**
     * Blocks repeat captures while a frame is being converted and saved. It is cleared when saving
     * ends either way and when the fragment is hidden.
     */
    AtomicBoolean clickInProgress = new AtomicBoolean(false);
    /**
     * Volatile because worker threads read it in loadFrameAt while the UI thread can release it
     * and set it to null.
     */
    private volatile StickerVideoRenderer renderer;
    /**
     * Created by each provider load; it decodes frames into bitmaps both for the thumbnail strip
     * and for the captured cover. It is null before that and after hiding, and capture does
     * nothing while it is null.
     */
    private volatile CoverFrameLoader frameLoader;
    private volatile boolean frameLoadPending;

    /**
     * Sticker images given to both the renderer and the frame loader. Whichever setup callback
     * runs reassigns them, and they are recycled when the fragment is hidden.
     */
    private List<Bitmap> stickerBitmaps;

    /**
     * Runs once the views are bound. It reads the editor state and starts the two-part setup,
     * keeping the strip unscrollable with the spinner visible until the thumbnails finish loading.
     */
    @AfterViews
    protected final void afterViews() {
        videoState = ((NiceVideoEditorActivity) getActivity()).getVideoOperationState();
        scrollCalculator = new ScrollCalculator();
        setupSurface();
        scrollView.setOnStateChangedListener(scrollListener);
        scrollView.setCanScroll(false);
        showLoading();
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public final void surfaceCreated(SurfaceHolder holder) {
            Logger.info("EditCoverFragment", String.format("[surfaceCreated] SurfaceHolder > " + holder + ";\t mCurrentYuvEntity = " + EditCoverFragment.this.currentYuvEntity));
            // compareAndSet succeeds, and so returns true, only when this callback arrives first;
            // the negation sends the second arrival into renderer setup. For example, if the
            // provider's onLoaded already set the flag, this call fails the swap and builds the
            // renderer.
            if (!surfaceReady.compareAndSet(false, true)) {
                renderer = new StickerVideoRenderer();
                NiceVideoGPUStickerFilter niceVideoGPUStickerFilter = createStickerFilter(videoState.recorderConfig, videoState.getCropRect().width(), videoState.getCropRect().height());
                stickerBitmaps = EditCoverFragment.loadStickerBitmaps(niceVideoGPUStickerFilter);
                renderer.prepare(videoState, stickerBitmaps, niceVideoGPUStickerFilter, surfaceView.getHolder().getSurface(), new StickerVideoRenderer.FrameDrawnListener() {
                    @Override
                    public final void onReady() {
                        long toLoadTime;
                        // The first preview frame is the saved cover's pts when a cover frame was
                        // chosen before, otherwise startTime for a muted video, otherwise time 0.
                        if (videoState.yuvFrame == null) {
                            toLoadTime = videoState.muted ? videoState.startTime : 0;
                        } else {
                            toLoadTime = videoState.yuvFrame.pts;
                        }
                        Logger.info("TEST_DRAW", "surfaceCreated , loadFrame");
                        loadFrameAt(toLoadTime);
                    }
                });
            } else {
                surfaceReady.set(true);
            }
        }

        @Override
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            Logger.info("EditCoverFragment", String.format("[surfaceChanged] SurfaceHolder > " + holder));
        }

        @Override
        public final void surfaceDestroyed(SurfaceHolder holder) {
            Logger.info("EditCoverFragment", String.format("[surfaceDestroyed] SurfaceHolder > " + holder));
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }
    };

    /**
     * Sizes the preview container to the screen width minus 32 dp at the crop rectangle's aspect
     * ratio and adds a new SurfaceView under the placeholder. It then resets the setup flags and
     * starts the shared frame provider. Example: if the screen is 1080 px and 32 dp is 96 px, a
     * 720 by 1280 crop gives a 984 by 1749 px container.
     */
    private void setupSurface() {
        double aspectRatio = ((double) videoState.getCropRect().height()) / videoState.getCropRect().width();
        ViewGroup.LayoutParams surfContainLp = surfaceContainer.getLayoutParams();
        surfContainLp.width = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32.0f);
        surfContainLp.height = (int) (surfContainLp.width * aspectRatio);
        surfaceContainer.setLayoutParams(surfContainLp);

        surfaceView = new SurfaceView(getContext());
        FrameLayout.LayoutParams surfaceLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        surfaceView.setLayoutParams(surfaceLp);
        surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        surfaceView.getHolder().addCallback(surfaceCallback);

        // The placeholder is shown before the surface is added, and stays up until the first frame
        // is rendered into it.
        placeholderShowing.set(true);
        placeholderView.setVisibility(View.VISIBLE);
        surfaceContainer.addView(surfaceView);

        frameLoadPending = true;
        surfaceReady.set(false);
        // The provider is a process-wide singleton: an already initialized provider is reused as
        // it is, while its load listener is replaced with this fragment's on every setup.
        FrameProvider frameProvider = FrameProvider.ProviderHolder.getInstance();
        if (frameProvider.videoState == null) {
            frameProvider.init(videoState);
        }
        frameProvider.setFrameLoadListener(frameLoadListener);
        frameProvider.start(true, false);
    }

    /**
     * Captures the frame under the clip's center as the cover. It does nothing until the scroll
     * calculator and frame loader are ready, or while a capture is running. With no frame data at
     * that time it opens publish without changing the cover. Otherwise it locks scrolling, has the
     * loader convert the frame, saves the result and opens publish. Exceptions here are printed
     * and swallowed.
     */
    @Click
    protected final void onCaptureClick() {
        try {
            if (scrollCalculator.isInitialized() && frameLoader != null) {
                if (clickInProgress.get()) {
                    return;
                }
                showLoading();
                if (tipText.getVisibility() != View.VISIBLE) {
                    tipText.setVisibility(View.VISIBLE);
                }
                setScrollEnabled(false);
                final long time = scrollCalculator.getTimeAt(clipView.getCenterX());
                FrameProvider frameProvider = FrameProvider.ProviderHolder.getInstance();
                final YUVEntity entity = frameProvider.getFrame(time);
                byte[] data = entity == null ? null : entity.data;
                if (data == null ||
                        data.length <= 0) {
                    hideLoading();
                    hideTip();
                    gotoPublish();
                    return;
                }
                clickInProgress.set(true);
                // The strip time picked is stored in the frame's time field, and on a later visit
                // layoutClipViews and the strip completion prefer it over pts when placing the
                // clip.
                entity.time = time;
                // Index -1 is used here, while thumbnail loads pass their strip index.
                frameLoader.loadFrame(-1, entity, false,
                        new CoverFrameLoader.FrameCallback2() {
                            @Override
                            public final void onFrameLoaded(int position, Bitmap bitmap) {
                                try {
                                    VideoOperationState videoOperationState = videoState;
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // Each capture writes a new PNG in the video_process_cover
                                    // cache directory, named with the current millisecond time,
                                    // and the returned URI becomes the cover.
                                    File videoProcessCacheDir = DiskCache.getOrCreateDir(NiceApplication.getApplication(), "video_process_cover");
                                    videoOperationState.coverUri = ImageUtils2.saveBitmap(new File(videoProcessCacheDir, "output-publish-" + currentTimeMillis + ".png"), bitmap);
                                    videoState.yuvFrame = entity;
                                    hideLoading();
                                    hideTip();
                                    // Navigation is posted to the UI thread because this callback
                                    // can run on the loader's thread; the hide helpers post their
                                    // own updates.
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            gotoPublish();
                                        }
                                    });
                                    // Reached only when saving succeeds. If it throws, the catch
                                    // below clears the flag and restores the page.
                                    clickInProgress.set(false);
                                } catch (Throwable e) {
                                    // If saving throws, neither the cover URI nor the saved frame
                                    // is updated, and scrolling is re-enabled so the user can pick
                                    // another frame.
                                    e.printStackTrace();
                                    clickInProgress.set(false);
                                    hideLoading();
                                    hideTip();
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            setScrollEnabled(true);
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            clickInProgress.set(false);
            frameView.removeAllViews();
            surfaceContainer.removeView(surfaceView);
            surfaceView = null;
            placeholderView.setVisibility(View.VISIBLE);
            clipView.setVisibility(View.INVISIBLE);
            leftMask.setVisibility(View.INVISIBLE);
            rightMask.setVisibility(View.INVISIBLE);
            if (frameLoader != null) {
                frameLoader.release();
                frameLoader = null;
            }
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
            // Recycled only after the renderer and loader that used them have been released.
            if (stickerBitmaps != null && stickerBitmaps.size() > 0) {
                for (Bitmap bitmap : stickerBitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } else {
            showLoading();
            surfaceReady.set(false);
            videoState = ((NiceVideoEditorActivity) getActivity()).getVideoOperationState();
            setupSurface();
        }
    }

    /**
     * Fires as the user drags the clip window, so the preview and masks follow it.
     */
    CoverClipView.OnScrollListener clipScrollListener = new CoverClipView.OnScrollListener() {
        @Override
        public final void onScrolled() {
            updateClipLayout();
        }
    };

    /**
     * Looks up the frame for a time on a worker thread and queues it on the renderer, while the UI
     * thread records it as the current frame. No frame or no renderer means nothing is drawn, and
     * errors are only printed.
     */
    private void loadFrameAt(final long frameTime) {
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    FrameProvider frameProvider = FrameProvider.ProviderHolder.getInstance();
                    final YUVEntity entity = frameProvider.getFrame(frameTime);
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            currentYuvEntity = entity;
                        }
                    });
                    if (entity != null && renderer != null) {
                        StickerVideoRenderer stickerRenderer = renderer;
                        StickerVideoRenderer.RenderCompleteListener renderCompleteListener = new StickerVideoRenderer.RenderCompleteListener() {
                            @Override
                            public final void onRenderComplete() {
                                // Only the first completed render after setup hides the
                                // placeholder; later renders find the flag false and skip the UI
                                // post.
                                if (placeholderShowing.get()) {
                                    placeholderShowing.set(false);
                                    WorkerPool.runOnUiThread(new Runnable() {
                                        @Override
                                        public final void run() {
                                            placeholderView.setVisibility(View.INVISIBLE);
                                        }
                                    });
                                }
                            }
                        };
                        stickerRenderer.enqueue(new StickerVideoRenderer$3(stickerRenderer, entity, renderCompleteListener));
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets visibility directly, so it must be called on the UI thread; afterViews, the click
     * handler and onHiddenChanged call it.
     */
    private void showLoading() {
        if (loadingProgress.getVisibility() != View.VISIBLE) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Posts the change to the UI thread because it is also called from loader callbacks; the
     * visibility check itself runs on the calling thread.
     */
    final void hideLoading() {
        if (loadingProgress.getVisibility() == View.VISIBLE) {
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    loadingProgress.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Same posting pattern as hideLoading, for the tip text shown during a capture.
     */
    final void hideTip() {
        if (tipText.getVisibility() == View.VISIBLE) {
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    tipText.setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Locks or unlocks dragging of the clip and both masks together; scrolling of the thumbnail
     * strip itself is toggled separately on scrollView.
     */
    private void setScrollEnabled(boolean scrollEnabled) {
        clipView.setCanScroll(scrollEnabled);
        leftMask.setCanScroll(scrollEnabled);
        rightMask.setCanScroll(scrollEnabled);
    }

    /** Leaves the cover page for publish without capturing a new cover. */
    protected final void cancelEdit() {
        gotoPublish();
    }

    /**
     * Skips navigation when the fragment is no longer attached, because getActivity then returns
     * null.
     */
    void gotoPublish() {
        NiceVideoEditorActivity activity = (NiceVideoEditorActivity) getActivity();
        if (activity != null) {
            activity.gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
        }
    }

    /**
     * Called by the shared frame provider when its frames are ready. It takes its half of the
     * surfaceReady rendezvous, building the renderer if the surface already exists. It then
     * creates a new frame loader and queues its preparation with the sticker bitmaps, and when
     * that finishes the thumbnail strip is filled on the UI thread.
     */
    private final FrameProvider.FrameLoadListener frameLoadListener = new FrameProvider.FrameLoadListener() {
        @Override
        public final void onLoaded() {
            frameLoadPending = false;
            final NiceVideoGPUStickerFilter niceVideoGPUStickerFilter = createStickerFilter(videoState.recorderConfig, videoState.getCropRect().width(), videoState.getCropRect().height());
            Logger.debug("EditCoverFragment", "the filter width is : " + videoState.getCropRect().width() + ",the height is : " + videoState.getCropRect().height());
            stickerBitmaps = EditCoverFragment.loadStickerBitmaps(niceVideoGPUStickerFilter);
            SurfaceView view = surfaceView;
            // The SurfaceView is read once into a local because hiding sets the field to null;
            // with no view the flag is only set.
            if (!surfaceReady.compareAndSet(false, true) && view != null) {
                renderer = new StickerVideoRenderer();
                renderer.prepare(videoState, stickerBitmaps, niceVideoGPUStickerFilter, view.getHolder().getSurface(), new StickerVideoRenderer.FrameDrawnListener() {
                    @Override
                    public final void onReady() {
                        long toLoadTime;
                        if (videoState.yuvFrame == null) {
                            toLoadTime = videoState.muted ? videoState.startTime : 0;
                        } else {
                            toLoadTime = videoState.yuvFrame.pts;
                        }
                        loadFrameAt(toLoadTime);
                    }
                });
            } else {
                surfaceReady.set(true);
            }
            frameLoader = new CoverFrameLoader();
            CoverFrameLoader loader = frameLoader;
            VideoOperationState state = videoState;
            List<Bitmap> bitmaps = stickerBitmaps;
            CoverFrameLoader.LoadCompleteCallback loadCompleteCallback = new CoverFrameLoader.LoadCompleteCallback() {
                @Override
                public final void onLoadComplete() {
                    // load frame thumbnails
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            loadFrameThumbnails();
                        }
                    });
                }
            };
            loader.videoState = state;
            loader.enqueue(new CoverFrameLoader$1(loader, state, bitmaps, loadCompleteCallback));
        }

        @Override
        public final void onError(Throwable th) {
            frameLoadPending = false;
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    hideLoading();
                    showErrorDialog();
                }
            });
            th.printStackTrace();
        }
    };

    /**
     * Follows a drag: loads the preview frame for the time under the clip's center, then stretches
     * the left mask from the root's left edge to the clip and the right mask from the clip to the
     * root's right edge. It does nothing until the scroll calculator is initialized.
     */
    private void updateClipLayout() {
        if (scrollCalculator.isInitialized()) {
            long currentTime = scrollCalculator.getTimeAt(clipView.getCenterX());
            loadFrameAt(currentTime);
            CoverMaskView coverMaskView = leftMask;
            coverMaskView.layout(0, coverMaskView.getTop(), clipView.getLeft(), leftMask.getBottom());
            CoverMaskView coverMaskView2 = rightMask;
            coverMaskView2.layout(clipView.getRight(), rightMask.getTop(), rootLayout.getWidth(), rightMask.getBottom());
        }
    }

    /**
     * Places the clip at the saved cover time through layout params: the left margin is that strip
     * position minus 23 dp, clamped at 0, and the right mask starts 46 dp later. Example: at 3 px
     * per dp, a position of 300 px gives a margin of 231 px and a right mask at 369 px, with 300
     * midway between them. A position of 40 px clamps to margin 0 and a right mask at 138 px.
     */
    private void layoutClipViews() {
        if (scrollCalculator.isInitialized()) {
            long currentTime = 0;
            if (videoState.yuvFrame == null) {
                currentTime = videoState.muted ? videoState.startTime : 0;
            } else {
                // A capture stores the strip time in time, so that value wins when set; a time of
                // 0 falls back to the frame's pts.
                currentTime = videoState.yuvFrame.time > 0 ? videoState.yuvFrame.time : videoState.yuvFrame.pts;
            }
            int leftMargin = scrollCalculator.getPositionAt(currentTime);
            // clip layout
            clipView.setOnScrollListener(clipScrollListener);
            // The clip may move from 0 up to the smaller of the preview width and the strip width,
            // so a strip narrower than the screen also limits the clip.
            int clipMaxX = Math.min(DensityUtils.getScreenWidth() - DensityUtils.dpToPx(32.0f), scrollCalculator.totalWidth);
            clipView.minX = 0;
            clipView.maxX = clipMaxX;
            RelativeLayout.LayoutParams clipLp = (RelativeLayout.LayoutParams) clipView.getLayoutParams();
            clipLp.leftMargin = Math.max(0, leftMargin - DensityUtils.dpToPx(23.0f));
            clipView.setLayoutParams(clipLp);
            clipView.setVisibility(View.VISIBLE);
            // mask left
            RelativeLayout.LayoutParams leftLp = (RelativeLayout.LayoutParams) leftMask.getLayoutParams();
            leftLp.leftMargin = 0;
            leftLp.width = clipLp.leftMargin;
            leftMask.setLayoutParams(leftLp);
            leftMask.setVisibility(View.VISIBLE);
            // mask right
            RelativeLayout.LayoutParams rightLp = (RelativeLayout.LayoutParams) rightMask.getLayoutParams();
            rightLp.leftMargin = clipLp.leftMargin + DensityUtils.dpToPx(46.0f);
            rightLp.width = rootLayout.getWidth();
            rightMask.setLayoutParams(rightLp);
            rightMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the strip with one thumbnail per kept frame time, then initializes the scroll
     * calculator when the frame view reports that loading is finished. Scrolling stays locked
     * until that report.
     */
    private void loadFrameThumbnails() {
        FrameProvider frameProvider = FrameProvider.ProviderHolder.getInstance();
        Long[] frameTimes = new Long[frameProvider.frames.size()];
        // Timestamps come from the provider's frame map keys in its iteration order; the trimming
        // below and the strip layout treat that order as time order.
        frameProvider.frames.keySet().toArray(frameTimes);
        List<Long> frameTimeStampArray = Arrays.asList(frameTimes);
        // For a muted video only times in [startTime, startTime + sourceDuration) are kept: from
        // is the first index at or after the start, to the first at or after the end. Example:
        // keys 0, 500, 1000, 1500, 2000 with start 500 and duration 1000 give from 1 and to 3,
        // keeping 500 and 1000. If no key reaches the start, from stays -1 and subList(to, to) is
        // empty.
        if (frameProvider.videoState.muted && frameTimeStampArray != null && frameTimeStampArray.size() > 0) {
            int from = -1;
            int to = frameTimeStampArray.size();
            for (int i = 0; i < frameTimeStampArray.size(); i++) {
                if (from == -1 && frameTimeStampArray.get(i) >= frameProvider.videoState.startTime) {
                    from = i;
                }
                if (frameTimeStampArray.get(i) >= frameProvider.videoState.startTime + frameProvider.videoState.sourceDuration) {
                    to = i;
                    break;
                }
            }
            frameTimeStampArray = frameTimeStampArray.subList(from == -1 ? to : from, to);
        }
        if (frameTimeStampArray != null && frameTimeStampArray.size() > 0) {
            scrollView.setCanScroll(false);
            setScrollEnabled(false);
            final List<Long> timeStamps = frameTimeStampArray;
            CoverFrameView coverFrameView = frameView;
            CoverFrameLoader loader = frameLoader;
            CoverFrameView.OnLoadFinishedListener onLoadFinishedListener = new CoverFrameView.OnLoadFinishedListener() {
                @Override
                public final void onFinished() {
                    ScrollCalculator scrollCalculator = EditCoverFragment.this.scrollCalculator;
                    // The strip width is the number of kept timestamps times ITEM_WIDTH, including
                    // any whose frame was missing and got no view. The duration is sourceDuration
                    // for a muted video, otherwise videoDuration multiplied by 1000.
                    int width = timeStamps.size() * CoverFrameView.ITEM_WIDTH;
                    VideoOperationState videoOperationState = EditCoverFragment.this.videoState;
                    scrollCalculator.totalWidth = width;
                    scrollCalculator.frameView = frameView;
                    scrollCalculator.videoState = videoOperationState;
                    scrollCalculator.duration = videoOperationState.muted ? videoOperationState.sourceDuration : videoOperationState.videoDuration * 1000L;
                    Logger.info("TEST_INIT", "calculator init , width=" + width + " , duration=" + scrollCalculator.duration);
                    scrollView.setCanScroll(true);
                    setScrollEnabled(true);
                    // A saved cover past the strip's start is restored by scrolling there, and
                    // ignoreNextScroll turns the resulting scroll event into a clip layout. At
                    // position 0 no scroll event would arrive, so the clip is laid out directly.
                    if (videoState.yuvFrame != null) {
                        long currentTs = videoState.yuvFrame.time > 0 ? videoState.yuvFrame.time : videoState.yuvFrame.pts;
                        int scrollX = scrollCalculator.getPositionAt(currentTs);
                        if (scrollX > 0) {
                            ignoreNextScroll.set(true);
                            scrollView.scrollTo(scrollX, 0);
                        } else {
                            layoutClipViews();
                        }
                    } else {
                        layoutClipViews();
                    }
                    hideLoading();
                }
            };
            if (timeStamps != null && loader != null) {
                coverFrameView.removeAllViews();
                int size = timeStamps.size();
                for (int i = 0; i < size; i++) {
                    long frameTime = timeStamps.get(i);
                    // A negative timestamp stops building the strip at that point, leaving the
                    // thumbnails already queued.
                    if (frameTime < 0L) {
                        return;
                    }
                    YUVEntity entity = FrameProvider.ProviderHolder.getInstance().getFrame(frameTime);
                    if (entity != null) {
                        LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(CoverFrameView.ITEM_WIDTH,
                                CoverFrameView.ITEM_HEIGHT);
                        ImageView thumbView = new ImageView(coverFrameView.getContext());
                        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        thumbView.setLayoutParams(thumbLp);
                        // Each thumbnail is decoded asynchronously with its strip index, and the
                        // total count and finish listener are passed along with its view.
                        loader.loadFrame(i, entity, true, new CoverFrameView$1(coverFrameView, thumbView, size, onLoadFinishedListener));
                        coverFrameView.addView(thumbView);
                    }
                }
            }
        }
    }

    private final CoverHorizontalScrollView.OnStateChangedListener scrollListener = new CoverHorizontalScrollView.OnStateChangedListener() {
        @Override
        public final void onScrolled(int x, int oldX) {
            Logger.error("EditCoverFragment", "======== [onScrollChanged] ========");
            // Only real movement counts. The first movement after a programmatic restore scroll
            // uses up ignoreNextScroll and just lays out the clip at the saved time.
            if (x != oldX) {
                if (ignoreNextScroll.get()) {
                    ignoreNextScroll.set(false);
                    layoutClipViews();
                    return;
                }
                updateClipLayout();
            }
        }

        @Override
        public final void onTap(int tapX) {
            CoverClipView coverClipView = clipView;
            int clipCenterX = coverClipView.getLeft();
            int anchor = tapX - (CoverClipView.coverWidth / 2);
            int targetX2 = anchor - clipCenterX;
            ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f);
            long abs = (long) (CoverClipView.unitScale * Math.abs(targetX2));
            anim.setDuration(abs);
            anim.setInterpolator(new LinearInterpolator());
            anim.addUpdateListener(new CoverClipView$1(coverClipView, targetX2));
            anim.start();
        }
    };

    private void showErrorDialog() {
        // Returns early when the fragment is detached or its activity is finishing, so no dialog
        // is shown on a closing screen.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        CommonDialog.ConfirmDialogBuilder dialogBuilder = new CommonDialog.ConfirmDialogBuilder(getActivity().getSupportFragmentManager());
        dialogBuilder.message = getString(R.string.error_cover);
        dialogBuilder.showPositiveButton = true;
        dialogBuilder.showNegativeButton = false;
        dialogBuilder.positiveListener = view -> onPublishClick(view);
        dialogBuilder.show();
    }

    private void onPublishClick(View view) {
        // Unlike gotoPublish, it releases the process-wide frame provider before opening the
        // publish page.
        FrameProvider.ProviderHolder.getInstance().release();
        ((NiceVideoEditorActivity) getActivity()).gotoFragment(NiceVideoEditorActivity.PageType.PUBLISH);
    }

}
