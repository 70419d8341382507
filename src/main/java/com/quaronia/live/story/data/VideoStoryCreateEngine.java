/*
 * Renders an edited story video to a file off the main thread. The chosen filter, an optional
 * sticker and an optional watermark are drawn by the GPU image engine into a hardware encoder's
 * input surface, while the transcoder supplies one callback per frame. process decides whether the
 * sticker layer is built. createVideoStory then sets up the encoder, the engine, the process
 * surface and the transcoder in that order. The result, or the failure, is posted on the main
 * thread as a StorySaveFinishEvent over EventBus.
 */
package com.quaronia.live.story.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Surface;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.videoencoders.AbstractHardwareVideoEncoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapDecodeOptions;
import unnamed.FirstFrameProcessor;
import unnamed.ClipOutputInfo;
import unnamed.VideoEditParams;
import unnamed.VideoFilterFactory;
import unnamed.VideoFilterItem;
import unnamed.Logger;
import unnamed.ImageUtils2;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.facebook.common.util.UriUtil;

public final class VideoStoryCreateEngine
        extends FirstFrameProcessor {

    /**
     * Runs the transcode; the surface listener set on it calls processSurface once per frame, so
     * it must be assigned before process runs.
     */
    private IVideoTranscoder transcoder;
    private SGPUImageEngine imageEngine;
    /**
     * Built anew on every run around the image engine, passed to the transcoder as its drawing
     * surface, and released only after the result is emitted.
     */
    private VideoProcessSurface processSurface;

    /**
     * Supplies the filter id, the sticker uri and the width and height of the sticker layer; it is
     * dereferenced in process, so it must be set first.
     */
    private VideoEditParams stickerParams;

    private StoryRecorderConfiguration recorderConfig;
    /**
     * Handed unchanged to transcoder init.
     */
    private int videoRotation;

    /**
     * 创建视频故事
     *
     * @param showMask 是否添加水印
     */
    @Override
    public final void process(boolean showMask) {
        // The sticker layer is built when there is a sticker or a watermark is wanted; for
        // example, no sticker and showMask true gives createVideoStory(true, true), whose texture
        // list holds only the watermark.
        if (stickerParams.hasSticker() || showMask) {
            createVideoStory(showMask, true);
        } else {
            // Neither is needed, so only the colour filter is applied and no sticker filter is set
            // on the engine.
            createVideoStory(false, false);
        }
    }

    /**
     * 创建视频故事
     *  @param isWatermark    是否有水印
     * @param withStickerEffect 是否加载贴图
     */
    private void createVideoStory(final boolean isWatermark, final boolean withStickerEffect) {
        Logger.e(tag, "createVideoStoryWithSticker");

        // All of the blocking work happens inside subscribe, which runs on an io thread because of
        // subscribeOn below.
        Observable.create(new ObservableOnSubscribe<ClipOutputInfo>() {
            @Override
            public final void subscribe(ObservableEmitter<ClipOutputInfo> emitter) throws Exception {
                // Holds the first failure so that the finally block can choose between error
                // reporting and success reporting.
                Throwable error = null;
                final ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
                Surface encodeSurface = null;
                try {
                    final File videoFile = recorderConfig.getOutputAVFilteredFile();
                    // Parent directories and an empty file are created before the transcoder is
                    // given this path, and this same File is what the success event reports.
                    videoFile.getParentFile().mkdirs();
                    videoFile.createNewFile();
                    clipOutputInfo.outputFile = videoFile;

                    imageEngine = SGPUImageEngine.getInstance();
                    // A filter id with no matching filter aborts the run before any encoder is
                    // created.
                    VideoFilterItem filter = VideoFilterFactory.createFilter(com.quaronia.live.NiceApplication.getApplication(), stickerParams.filterId);
                    if (filter == null) {
                        throw new Exception("video filter is null");
                    }

                    NiceVideoGPUImageFilter gpuImageFilter = filter.filter;
                    // The filter may already be initialized from an earlier run, so init is called
                    // only when needed.
                    if (!gpuImageFilter.isInitialized()) {
                        gpuImageFilter.init();
                    }

                    IVideoEncoder videoEncoder = AbstractHardwareVideoEncoder.getEncoderImpl();
                    videoEncoder.init(
                            recorderConfig.getHeight(),
                            recorderConfig.getWidth(),
                            recorderConfig.getVideoBitrate(),
                            recorderConfig.getVideoFrameRate(),
                            500,
                            true);
                    // The encoder surface is the render target the engine is bound to next, so the
                    // encoder has to exist first.
                    encodeSurface = videoEncoder.getEncodeSurface();

                    // After this call, everything the engine draws with this filter goes into the
                    // encoder.
                    imageEngine.initVideoProcess(
                            recorderConfig.getHeight(),
                            recorderConfig.getHeight(),
                            recorderConfig.getWidth(),
                            recorderConfig.getWidth(),
                            gpuImageFilter,
                            encodeSurface);

                    processSurface = new VideoProcessSurface(imageEngine);
                    // For each frame the transcoder reports, processSurface draws at that frame's
                    // presentation time, tying every encoded image to its timestamp.
                    transcoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                        @Override
                        public final void onTranscode(long presentationTimeUs, int frameCount) {
                            processSurface.drawImage(presentationTimeUs);
                        }
                    });
                    // A false return is turned into an exception so that cleanup and error
                    // reporting go through the same finally path.
                    if (!transcoder.init(
                            recorderConfig.getOutputAVFilteredFile().getAbsolutePath(),
                            null,
                            recorderConfig.getOutputRTProcessAVFile().getAbsolutePath(),
                            recorderConfig.getHeight(),
                            recorderConfig.getWidth(),
                            recorderConfig.getVideoBitrate(),
                            recorderConfig.getVideoFrameRate(),
                            recorderConfig.getAudioBitrate(),
                            recorderConfig.getAudioSampleRate(),
                            1,
                            videoRotation,
                            processSurface.getSurface(),
                            videoEncoder)) {
                        throw new Exception("init ffMpegTranscoder fail");
                    }

                    if (withStickerEffect) {
                        VideoEditParams processParams = stickerParams;
                        boolean showWatermark = isWatermark;

                        // List order sets the texture index used below: a sticker, if present, is
                        // index 0 and the watermark follows, so with both present the watermark is
                        // index 1.
                        List<StickerFilterTexture> stickerFilterTextureList = new ArrayList<>();
                        if (processParams.hasSticker()) {
                            StickerFilterTexture stickerFilterTexture = new StickerFilterTexture(
                                    0,
                                    1,
                                    0,
                                    0,
                                    processParams.width,
                                    processParams.height, processParams.stickerUri);
                            stickerFilterTextureList.add(stickerFilterTexture);
                        }

                        if (showWatermark) {
                            // The watermark image is read from the app assets, with fixed
                            // placement values.
                            StickerFilterTexture waterTexture = new StickerFilterTexture(
                                    0,
                                    1,
                                    630,
                                    20,
                                    70,
                                    28,
                                    ImageUtils2.getAssetUri("watermark.png"));
                            stickerFilterTextureList.add(waterTexture);
                        }

                        NiceVideoGPUStickerFilter stickerFilter = new NiceVideoGPUStickerFilter(
                                processParams.width,
                                processParams.height,
                                stickerFilterTextureList);

                        // The filter is attached before its bitmaps are uploaded, because
                        // setStickerFilterTexture addresses each texture by its index in this
                        // filter's list.
                        imageEngine.setStickerFilter(stickerFilter);
                        List<StickerFilterTexture> textureList = stickerFilter.getStickerFilterTextureList();
                        for (int index = 0; index < textureList.size(); index++) {
                            Uri uri = textureList.get(index).getStickerFilter();

                            InputStream is;

                            // asset uri: drop the leading "/" to get the asset path
                            if (UriUtil.isLocalAssetUri(uri)) {
                                String assetPath = uri.getPath();
                                assetPath = assetPath.substring(1);
                                is = com.quaronia.live.NiceApplication.getApplication().getAssets().open(assetPath);
                            } else {
                                is = new FileInputStream(new File(uri.getPath()));
                            }

                            try {
                                // Each bitmap is recycled right after upload, and the stream is
                                // closed in finally even if decoding throws.
                                Bitmap bitmap = BitmapFactory.decodeStream(is, null, BitmapDecodeOptions.create());
                                imageEngine.setStickerFilterTexture(bitmap, index);
                                bitmap.recycle();
                            } finally {
                                is.close();
                            }
                        }
                    }

                    // Blocks until the run ends; frames reach the encoder only through the surface
                    // callback set above.
                    transcoder.transcodeVideo();
                } catch (Throwable e) {
                    // Catching Throwable also routes Errors into the error event instead of
                    // killing the io thread silently.
                    error = e;
                    e.printStackTrace();
                } finally {
                    // The engine is torn down on both paths before any result is emitted.
                    imageEngine.destroy();
                    // On failure the transcoder is told to exit before finish and the error is
                    // emitted; on success only finish is called, then the output info is emitted
                    // and the stream completes.
                    if (error != null) {
                        transcoder.transcodeExit();
                        transcoder.finish();
                        emitter.onError(error);
                    } else {
                        transcoder.finish();
                        emitter.onNext(clipOutputInfo);
                        emitter.onComplete();
                    }
                    // Surfaces are released after emitting; the null checks cover a failure that
                    // happened before they were created.
                    if (processSurface != null) {
                        processSurface.release();
                    }
                    if (encodeSurface != null) {
                        encodeSurface.release();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                // Runs on the main thread because of observeOn, wrapping the output info in the
                // event posted on the default EventBus.
                ClipOutputInfo clipOutputInfo = (ClipOutputInfo) o;
                EventBus.getDefault().post(new StorySaveFinishEvent(clipOutputInfo));
            }
        }, new Consumer() {
            @Override
            public final void accept(Object o) throws Exception {
                // Failures use the same event type, built from the throwable, so listeners receive
                // both outcomes through one event.
                Throwable throwable = (Throwable) o;
                EventBus.getDefault().post(new StorySaveFinishEvent(throwable));
            }
        });
    }

    @Override
    public final void setOperationState(VideoOperationState videoOperationState) throws Exception {

    }

    /**
     * The success constructor sets story and leaves the base class at its defaults; the failure
     * constructor passes the throwable to FinishEvent and leaves story null.
     */
    public static class StorySaveFinishEvent extends FirstFrameProcessor.FinishEvent {

        public ClipOutputInfo story;

        public StorySaveFinishEvent(ClipOutputInfo clipOutputInfo2) {
            this.story = clipOutputInfo2;
        }

        public StorySaveFinishEvent(Throwable throwable) {
            super(throwable);
        }
    }
}
