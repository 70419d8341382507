/*
 * Renders a single photo story: it loads the chosen filter, runs the source image through the
 * native GPU image engine into a frame buffer, saves that buffer to the output file and announces
 * the outcome on EventBus. process picks one of two pipelines with the same steps, and the first
 * one also decodes a sticker image and/or a watermark asset and uploads them as textures before
 * the photo is processed. Work is scheduled on one shared background thread, and the result or
 * error is delivered on the main thread as a PhotoStorySaveFinishEvent. params must be set before
 * process is called.
 */
package com.quaronia.live.story.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AssetUriHelper;
import unnamed.BitmapDecodeOptions;
import unnamed.BitmapProcessor;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterLoader;
import unnamed.FirstFrameProcessor;
import unnamed.ImageSaver;
import io.reactivex.schedulers.Schedulers;
import unnamed.RxConsumers;
import unnamed.StoryEmitter;
import unnamed.StoryObservable;
import unnamed.StoryParams;
import unnamed.StoryResult;
import unnamed.StorySource;
import unnamed.UriUtils;
import unnamed.VideoFilterItem;

public final class PhotoStoryCreateEngine extends FirstFrameProcessor {

    /**
     * Posted once per finished process call; success carries result, while failure passes the
     * throwable to the base event and leaves result null.
     */
    public static class PhotoStorySaveFinishEvent extends FirstFrameProcessor.FinishEvent {
        public StoryResult result;

        public PhotoStorySaveFinishEvent(StoryResult result) {
            this.result = result;
        }

        public PhotoStorySaveFinishEvent(Throwable throwable) {
            super(throwable);
        }
    }
    /**
     * One thread shared by every instance, so work that subscriptions schedule here runs one task
     * at a time across all calls; BitmapProcessor is handed the same executor.
     */
    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Input for the whole pipeline (filter id, image path, sticker URI, sizes, output file); it is
     * read without a null check, so it must be assigned before process.
     */
    StoryParams params;

    @Override
    public final void setOperationState(VideoOperationState newState) {
        // Nothing to do.
    }

    @Override
    public final void process(final boolean needWatermark) {
        // The sticker pipeline is used whenever at least one overlay exists; with neither sticker
        // nor watermark the plain pipeline below skips texture loading.
        if (params.hasSticker() || needWatermark) {
            StoryObservable
                    .create(new StorySource<StoryResult>() {
                        @Override
                        public void subscribe(StoryEmitter<StoryResult> emitter) throws Exception {
                            final SGPUImageEngine instance = SGPUImageEngine.getInstance();
                            // Buffer sized from params; it is registered with the engine at init
                            // and is the array ImageSaver writes later, so the filtered picture
                            // reaches the file through it.
                            final byte[] yuvFrame = new byte[params.yuvSize()];

                            VideoFilterItem filterItem = FilterLoader.loadFilter(NiceApplication.getApplication(), params.filterId);
                            // A missing filter ends the stream with an error before the engine is
                            // initialized, and the error consumer posts a failure event.
                            if (filterItem == null) {
                                emitter.onError(new Exception("video filter is null"));
                                return;
                            }
                            NiceVideoGPUImageFilter niceVideoFilter = filterItem.filter;
                            niceVideoFilter.init();
                            instance.initPictureWithFilterMode(niceVideoFilter, yuvFrame);

                            // The list is built with the sticker before the watermark; the loop
                            // below uploads each bitmap by its index in the list the sticker
                            // filter returns.
                            List<StickerFilterTexture> stickerTextureList = new ArrayList<>();
                            if (params.hasSticker()) {
                                stickerTextureList.add(new StickerFilterTexture(0.0F, 1.0F, 0.0F, 0.0F, params.width, params.height, params.stickerUri));
                            }
                            if (needWatermark) {
                                // The watermark is a fixed asset at constant coordinates,
                                // independent of params.width and params.height.
                                stickerTextureList.add(new StickerFilterTexture(0.0F, 1.0F, 630.0F, 20.0F, 70.0F, 28.0F, AssetUriHelper.getAssetUri("watermark.png")));
                            }
                            NiceVideoGPUStickerFilter stickerFilter = new NiceVideoGPUStickerFilter(params.width, params.height, stickerTextureList);
                            instance.setStickerFilter(stickerFilter);

                            List<StickerFilterTexture> resultStickerTextureList = stickerFilter.getStickerFilterTextureList();
                            try {
                                for (int i = 0; i < resultStickerTextureList.size(); i++) {
                                    Uri uri = resultStickerTextureList.get(i).getStickerFilter();

                                    InputStream inputStream;
                                    if (UriUtils.isAssetUri(uri)) {
                                        // The asset manager takes a name relative to the assets
                                        // root, so the leading slash of the URI path is dropped;
                                        // other URIs are read as plain file paths.
                                        String path = uri.getPath().substring(1);
                                        inputStream = NiceApplication.getApplication().getAssets().open(path);
                                    } else {
                                        inputStream = new FileInputStream(new File(uri.getPath()));
                                    }
                                    BitmapFactory.Options options = BitmapDecodeOptions.createOptions();
                                    // The stream is closed in finally even if decoding or upload
                                    // throws; the bitmap is recycled right after upload, so the
                                    // engine must have taken its pixels by then.
                                    try {
                                        Bitmap stickerBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                        instance.setStickerFilterTexture(stickerBitmap, i);
                                        stickerBitmap.recycle();
                                    } finally {
                                        inputStream.close();
                                    }
                                }

                                // Starts decoding the source image; the stream completes from
                                // onBitmap or onError, not from the return of subscribe.
                                BitmapProcessor.process(params.imagePath, NiceApplication.getApplication(), EXECUTOR, new BitmapProcessor.Callback() {
                                    @Override
                                    public void onBitmap(final Bitmap sourceBitmap) {
                                        // The saved width and height come from the decoded bitmap,
                                        // while the buffer size came from params.yuvSize().
                                        instance.getFilterDataPictureWithFilterMode(sourceBitmap);
                                        File storyFile = params.outputFile();
                                        ImageSaver.instance.prepare();
                                        ImageSaver.save(yuvFrame, sourceBitmap.getWidth(), sourceBitmap.getHeight(), storyFile, 85);
                                        StoryResult result = new StoryResult();
                                        result.file = storyFile;
                                        // The engine is destroyed before emitting, on both the
                                        // success and error paths, so it is released before the
                                        // subscriber sees the outcome.
                                        instance.destroy();
                                        emitter.onNext(result);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        instance.destroy();
                                        emitter.onError(throwable);
                                    }
                                });
                            } catch (Exception e) {
                                instance.destroy();
                                emitter.onError(e);
                                return;
                            }
                        }
                    })
                    .subscribeOn(Schedulers.from(EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StoryResult>() {
                                   @Override
                                   public void accept(StoryResult result) throws Exception {
                                       EventBus.getDefault().post(new PhotoStorySaveFinishEvent(result));
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    EventBus.getDefault().post(new PhotoStorySaveFinishEvent(throwable));
                                }
                            }, RxConsumers.errorLogger);
        } else {
            // Same pipeline without sticker textures: the filter is initialized and the photo
            // processed directly.
            StoryObservable
                    .create(new StorySource<StoryResult>() {
                        @Override
                        public void subscribe(StoryEmitter<StoryResult> emitter) throws Exception {
                            final SGPUImageEngine instance = SGPUImageEngine.getInstance();
                            final byte[] yuvFrame = new byte[params.yuvSize()];

                            VideoFilterItem filterItem = FilterLoader.loadFilter(NiceApplication.getApplication(), params.filterId);
                            if (filterItem == null) {
                                emitter.onError(new Exception("video filter is null"));
                                return;
                            }
                            NiceVideoGPUImageFilter niceVideoFilter = filterItem.filter;
                            niceVideoFilter.init();
                            instance.initPictureWithFilterMode(niceVideoFilter, yuvFrame);

                            BitmapProcessor.process(params.imagePath, NiceApplication.getApplication(), EXECUTOR, new BitmapProcessor.Callback() {
                                @Override
                                public void onBitmap(final Bitmap sourceBitmap) {
                                    instance.getFilterDataPictureWithFilterMode(sourceBitmap);
                                    File storyFile = params.outputFile();
                                    ImageSaver.instance.prepare();
                                    ImageSaver.save(yuvFrame, sourceBitmap.getWidth(), sourceBitmap.getHeight(), storyFile, 85);
                                    StoryResult result = new StoryResult();
                                    result.file = storyFile;
                                    instance.destroy();
                                    emitter.onNext(result);
                                    emitter.onComplete();
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    instance.destroy();
                                    emitter.onError(throwable);
                                }
                            });
                        }
                    })
                    .subscribeOn(Schedulers.from(EXECUTOR))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StoryResult>() {
                                   @Override
                                   public void accept(StoryResult result) throws Exception {
                                       EventBus.getDefault().post(new PhotoStorySaveFinishEvent(result));
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    EventBus.getDefault().post(new PhotoStorySaveFinishEvent(throwable));
                                }
                            }, RxConsumers.errorLogger);
        }
    }
}
