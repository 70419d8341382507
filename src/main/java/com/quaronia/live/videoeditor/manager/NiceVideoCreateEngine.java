/*
 * Builds edited videos and their cover frames by driving an FFmpeg-backed IVideoTranscoder
 * together with the SGPUImageEngine filter pipeline. setOperationState must run first. It stores
 * the edit state and recorder configuration, derives transcodeMode from the decode flags and
 * creates a fresh transcoder, and every later call reads these. process and compressVideo compute
 * a CropParams, pick a task for the chosen decode/encode path and run it as an RxJava source off
 * the main thread. process reports its outcome as a NiceVideoSaveFinishEvent on the EventBus,
 * while compressVideo hands progress percentages to its subscriber. The nested tasks and listeners
 * share the engine's fields, above all imageEngine, processSurface and configuration, and the
 * tasks overwrite those fields while they run.
 */
package com.quaronia.live.videoeditor.manager;

import io.reactivex.ObservableEmitter;
import com.quaronia.live.videoeditor.bean.ClipsVideo;
import io.reactivex.ObservableOnSubscribe;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.Surface;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.media.ffmpeg.ITranscoder;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.CanceledException;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;
import com.quaronia.nicevideo.nativecode.FFMpegTranscoder;
import com.quaronia.nicevideo.videoencoders.AbstractHardwareVideoEncoder;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import unnamed.ClipOutputInfo;
import io.reactivex.functions.Consumer;
import unnamed.ImageUtils2;
import unnamed.EngineHolder2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FilterUtils;
import unnamed.FirstFrameProcessor;
import io.reactivex.SingleEmitter;
import io.reactivex.Observable;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.MusicUtils;
import unnamed.WorkerPool;
import unnamed.UriUtils;
import unnamed.VideoFilterItem;

/**
 * 定制类，生成视频，封面
 */
public final class NiceVideoCreateEngine extends FirstFrameProcessor {
    /**
     * Log tag for the Logger calls in the outer class; the nested tasks pass the same literal
     * directly.
     */
    private static final String TAG = "NiceVideoCreateEngine";

    // status
    public boolean useSoftDecode  = true;
    /**
     * Both flags are overwritten from the configuration in setOperationState. When both are true,
     * useHardDecSoftEnc takes priority over useSoftDecode in every branch below.
     */
    public boolean useHardDecSoftEnc = false;

    /****************** createVideo start **************************/
    /**
     * 创建视频的转码 mode
     */
    int transcodeMode;
    /**
     * 录制配置
     */
    StoryRecorderConfiguration configuration;
    /**
     * Per-run image engine. process, compressVideo and the tasks assign
     * SGPUImageEngine.getInstance() to it and destroy it when a run ends, so two runs on one
     * engine act on the same field.
     */
    SGPUImageEngine imageEngine;
    // output data
    VideoProcessSurface processSurface;
    /**
     * 视频编辑状态
     */
    VideoOperationState operationState;

    /**
     * Volatile so that a thread calling cancelTranscode reads the instance created by the latest
     * setOperationState. Tasks keep the reference that was passed to them when they were built.
     */
    private volatile IVideoTranscoder transcoder;

    /**
     * 设置视频处理的状态
     *
     * @param state 参数：视频处理的状态
     */
    @Override
    public final void setOperationState(VideoOperationState state) {
        // Keeps the state and its recorder configuration. hasSticker, getMusicPath and every task
        // read them later.
        this.operationState = state;
        configuration = this.operationState.recorderConfig;

        // The flags are copied now, so changes made to the configuration afterwards have no effect
        // until setOperationState runs again.
        useSoftDecode = configuration.isUseSoftDecode();
        useHardDecSoftEnc= configuration.isUseHardDecSoftEnc();

        // Picks the base mode in priority order: hardware decode with software encode, then
        // software decode, otherwise the hardware path. SoftCropTask later tests bit 0x8 of the
        // mode: 43 and 47 have it set, 37 does not.
        if (useHardDecSoftEnc) {
            transcodeMode = 37;
        } else if (useSoftDecode) {
            transcodeMode = 43;
        } else {
            transcodeMode = 47;
        }

        // Muting ORs 0x10 into the mode, so 43 becomes 59 and 37 becomes 53. Bit 0x8 is left
        // unchanged.
        if (configuration.isMute()) {
            // 去掉音频
            transcodeMode = transcodeMode | 0x10;
        }
        // A new transcoder per state replaces the previous one. A task already running keeps using
        // the instance it was given.
        transcoder = new FFMpegTranscoder();
    }

    /**
     * 视频是否已经添加贴纸
     */
    private boolean hasSticker() {
        // Returns false until setOperationState has supplied a configuration.
        return configuration != null && configuration.hasSticker();
    }

    /**
     * 生成视频 useHardDecSoftEnc 硬解软编
     * 生成视频 useSoftDecode 软解软编
     * 生成视频 else 硬解硬编
     */
   @Override
    public final void process(final boolean addWaterMark) {
        Logger.i(TAG, String.format("[create] useHardDecSoftEnc = %s, useSoftDecode = %s, addWaterMark = %s, mode = %s", useHardDecSoftEnc, useSoftDecode, addWaterMark, transcodeMode));
        // 开启转码管理器内部的日志：程序默认开启转码管理器内部的日志
        String outputLogDir = Environment.getExternalStorageDirectory().toString() + "/nice" + "/log/";
        // Enables the transcoder log into a fixed folder under external storage. The path is only
        // handed to the transcoder; nothing here creates the folder.
        transcoder.enableLog(true, outputLogDir);

        // Each branch below assigns a Single that does no work until it is subscribed at the end
        // of the try block.
        Single<ClipOutputInfo> ffmpegFrameTranscodeVideo;

        // Errors while preparing, such as an unknown filter index, land in the final catch, which
        // posts a NiceVideoSaveFinishEvent carrying the error.
        try {
            // The filter is built before any path is chosen, so an unknown filterIndex fails
            // before any file or engine is touched. operationState.volume is used as the filter
            // strength.
            NiceVideoGPUImageFilter imageFilter = createVideoFilter(operationState.filterIndex, operationState.volume);
            if (useHardDecSoftEnc) {
                StoryRecorderConfiguration configuration = this.configuration;

                int rotateAngle = configuration.getRotateAngle();
                // Only 90 and 270 count as rotated. Any other angle, including 180, keeps width
                // and height as they are.
                boolean rotated = rotateAngle == 90 || rotateAngle == 270;
                Rect cropRect = configuration.getCropRect();
                // The crop size is floored to a multiple of 16. For example, a 721×406 rect gives
                // 720×400, because 721/16 = 45 → 720 and 406/16 = 25 → 400.
                int cropWidth = cropRect.width() / 16 * 16;
                int cropHeight = cropRect.height() / 16 * 16;
                // On this path the output size is the configured width and height without a swap
                // for rotation, unlike the else branch further down.
                int outputWidth = configuration.getWidth();
                int outputHeight = configuration.getHeight();

                // CropParams carries the computed values into the task, which runs later on a
                // worker thread.
                CropParams cropParams = new CropParams();
                cropParams.cropWidth = cropWidth;
                cropParams.cropHeight = cropHeight;
                cropParams.outputWidth = outputWidth;
                cropParams.outputHeight = outputHeight;
                cropParams.rotateAngle = rotateAngle;
                cropParams.cropRect = cropRect;
                cropParams.rotated = rotated;

                // A watermark or stickers need per-frame drawing through SGPUImageEngine.
                // Otherwise task HwDecSwEncCropTask is used.
                if (addWaterMark || hasSticker()) {
                    // Captured once, so the subscribe body keeps using this transcoder even if
                    // setOperationState replaces the field before subscription.
                    IVideoTranscoder transcoder = this.transcoder;
                    Logger.i(TAG, "[composeWithStickerSoftDec] " + addWaterMark);
                    ffmpegFrameTranscodeVideo = Single.create(new SingleOnSubscribe<ClipOutputInfo>() {
                        @Override
                        public void subscribe(@NonNull SingleEmitter<ClipOutputInfo> emitter) {
                            ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
                            // Reads the configuration field at subscribe time, not at the time the
                            // Single was built.
                            StoryRecorderConfiguration configuration = NiceVideoCreateEngine.this.configuration;
                            // The locals start at neutral values so they are in scope for the
                            // catch block; of these, only previewSurface is used there.
                            int cropWidth = 0;
                            int cropHeight = 0;
                            int outputWidth = 0;
                            int outputHeight = 0;
                            Rect cropRect = null;
                            boolean rotated = false;
                            int rotateAngle = 0;
                            Surface previewSurface = null;
                            try {
                                cropWidth = cropParams.cropWidth;
                                cropHeight = cropParams.cropHeight;
                                outputWidth = cropParams.outputWidth;
                                outputHeight = cropParams.outputHeight;
                                cropRect = cropParams.cropRect;
                                rotated = cropParams.rotated;
                                rotateAngle = cropParams.rotateAngle;

                                // The width and height reported to the subscriber are the
                                // 16-aligned crop size.
                                clipOutputInfo.width = cropWidth;
                                clipOutputInfo.height = cropHeight;

                                // Parent folders and the empty output file are created first.
                                // createNewFile leaves an existing file in place.
                                File outputFile = configuration.getOutputAVFilteredFile();
                                File parentFile = outputFile.getParentFile();
                                parentFile.mkdirs();
                                outputFile.createNewFile();
                                clipOutputInfo.outputFile = outputFile;

                                // 初始化 SGPUImageEngine
                                imageEngine = SGPUImageEngine.getInstance();
                                // Allocates 4 bytes per output pixel; a 720×1280 output needs
                                // 3,686,400 bytes. The same array is given to the image engine and
                                // to the transcoder, so both work on one buffer.
                                byte[] filterBuf = new byte[outputWidth * outputHeight * 4];

                                final int posX = cropRect.left;
                                final int posY = cropRect.top;
                                final int cropWidthFinal = cropWidth;
                                final int cropHeightFinal = cropHeight;
                                // Frame size as seen after rotation: width and height are swapped
                                // when the angle is 90 or 270.
                                final int lastFrameWidth = (rotated ? configuration.getHeight() : configuration.getWidth());
                                final int lastFrameHeight = (rotated ? configuration.getWidth() : configuration.getHeight());

                                int newX = posX;
                                int newY = posY;
                                // Moves the crop origin back so the crop fits in the frame. For
                                // example, left 400 with a 720-wide crop in a 1080-wide frame
                                // becomes 1080 − 720 = 360. Only the right and bottom edges are
                                // checked.
                                if (posX + cropWidthFinal > lastFrameWidth) {
                                    newX = lastFrameWidth - cropWidthFinal;
                                }
                                if (posY + cropHeightFinal > lastFrameHeight) {
                                    newY = lastFrameHeight - cropHeightFinal;
                                }
                                Logger.d(TAG, "set crop pos_x " + newX + " pos_y " + newY + " croped width " + cropWidthFinal + " croped height " + cropHeightFinal);
                                // The image engine is set up before transcoder init because the
                                // surface built from it is the last argument passed to init.
                                imageEngine.setIsNeedSetMatrix(true);
                                imageEngine.initVideoProcess(newX, newY, cropWidth, cropHeight, outputWidth, outputHeight, imageFilter, filterBuf);
                                // Decoded frames go into filterBuf. Rotation is applied through
                                // changeFilterFacing in the image engine, so the transcoder's own
                                // output rotation is set to 0.
                                transcoder.setOutputDecodedData(filterBuf);
                                imageEngine.changeFilterFacing(rotateAngle);
                                transcoder.setOutputDecodedDataRotate(0);

                                // processSurface is stored on the engine so the per-frame listener
                                // can draw into it. Its Surface is released at the end of this
                                // subscribe on both outcomes.
                                processSurface = new VideoProcessSurface(imageEngine);
                                previewSurface = processSurface.getSurface();
                                // With accurate seek on, the configured start and clip duration
                                // are set as transcoder options before init.
                                if(configuration.isAccurateSeek()) {
                                    transcoder.setOption("start_time", configuration.getStartTimeUs());
                                    transcoder.setOption("duration", configuration.getClipsDurationUs());
                                    Logger.i(TAG, "[start crop]"
                                            + " startUS = " + configuration.getStartTimeUs()
                                            + ";\tduration = " + configuration.getClipsDurationUs()
                                            + ";\trotation = " + rotateAngle);
                                }
                                // Music argument: null when the music id is -1, the local path
                                // once the track is downloaded, otherwise the music URL.
                                // getMusicPath applies the same rule.
                                boolean init = transcoder.init(configuration.getOutputAVFilteredFile().getAbsolutePath(),
                                        // 加音乐
                                        operationState.getMusicId() != -1 ? (MusicUtils.isDownloaded(operationState.getMusicId()) ? MusicUtils.getLocalPath(operationState.getMusicId()) : operationState.getMusicUrl()) : null,
                                        configuration.getOutputRTProcessAVFile().getAbsolutePath(),
                                        clipOutputInfo.width, clipOutputInfo.height,
                                        configuration.getVideoBitrate(), configuration.getVideoFrameRate(),
                                        configuration.getAudioBitrate(), configuration.getAudioSampleRate(), 1,
                                        transcodeMode, previewSurface);
                                // A false result from init is turned into an exception, so the
                                // catch block runs the cleanup and reporting.
                                if (!init) {
                                    throw new InitFFMpegTranscoderException("[composeWithStickerSoftDec] init ffMpegTranscoder fail");
                                }
                                // 初始化贴纸字幕
                                List<StickerFilterTexture> stickerFilterTextureList = new ArrayList<>();
                                // The watermark goes first, so it takes texture index 0 ahead of
                                // the configured stickers.
                                if (addWaterMark) {
                                    // 加水印
                                    StickerFilterTexture stickerFilter = new StickerFilterTexture(0f, 1f, 630f, 20f, 70f, 28f, ImageUtils2.getAssetUri("watermark.png"));
                                    stickerFilterTextureList.add(stickerFilter);
                                }
                                if (configuration.getNiceVideoGPUStickerFilter() != null) {
                                    // 加字幕
                                    stickerFilterTextureList.addAll(configuration.getNiceVideoGPUStickerFilter().getStickerFilterTextureList());
                                }
                                // The sticker filter is sized to the crop, which is the size of
                                // the encoded frames.
                                NiceVideoGPUStickerFilter stickerFilter = new NiceVideoGPUStickerFilter(cropWidth, cropHeight, stickerFilterTextureList);
                                imageEngine.setStickerFilter(stickerFilter);
                                List<StickerFilterTexture> stickerFilterList = stickerFilter.getStickerFilterTextureList();
                                // init texture engine
                                AbstractTexturePostProcessEngine textureEngine = EngineHolder2.getEngine();
                                // bind sticker texture
                                for (int index = 0; index < stickerFilterList.size(); index++) {
                                    Uri stickerFilterUri = stickerFilterList.get(index).getStickerFilter();
                                    // Asset URIs are opened from the app's assets using the URI
                                    // path with its leading slash cut off.
                                    if (UriUtils.isAssetUri(stickerFilterUri)) {
                                        Logger.i(TAG, String.format(Locale.getDefault(), " composeWithStickerSoftDec get sticker action = %s, index = %d, uri = %s", "localUri", index, stickerFilterUri));
                                        InputStream inputStream = NiceApplication.getApplication().getAssets().open(stickerFilterUri.getPath().substring(1));
                                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, DalvikBitmapFactory.getDefaultOptions());
                                        inputStream.close();
                                        imageEngine.setStickerFilterTexture(bitmap, index);
                                        bitmap.recycle();
                                    } else if (UriUtils.isContentUri(stickerFilterUri)) {
                                        Logger.i(TAG, String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", index, stickerFilterUri));
                                        InputStream inputStream = NiceApplication.getApplication().getContentResolver().openInputStream(stickerFilterUri);
                                        Bitmap bitmap = ImageUtils2.decodeStream(inputStream, Bitmap.Config.RGB_565);
                                        if (inputStream != null) inputStream.close();
                                        imageEngine.setStickerFilterTexture(bitmap, index);
                                        bitmap.recycle();
                                    } else {
                                        Logger.i(TAG, String.format(Locale.getDefault(), " composeWithStickerSoftDec get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, stickerFilterUri));
                                        Bitmap bitmap = textureEngine.loadBitmap(stickerFilterUri);
                                        imageEngine.setStickerFilterTexture(bitmap, index);
                                        bitmap.recycle();
                                    }
                                }
                                // For each frame the transcoder calls back with its timestamp, and
                                // the process surface draws the filtered, stickered image for that
                                // time.
                                transcoder.setOnTranscodeSurfaceListener(new ITranscoder.OnTranscodeSurfaceListener() {
                                    @Override
                                    public void onTranscode(long ptsUs, int frameIndex) {
                                        processSurface.drawImage(ptsUs);
                                    }
                                });
                                // The transcode runs on this worker thread. Cleanup and the emit
                                // follow its return, and the return code is only logged.
                                int ret = transcoder.transcodeVideo();
                                Logger.i(TAG, " >>>>> finish transcode_video >>>>>  result = " + ret);

                            } catch (Throwable e) {
                                // On failure the image engine is destroyed, the transcode is
                                // exited and the transcoder finished, all before the error is
                                // emitted.
                                imageEngine.destroy();
                                transcoder.transcodeExit();
                                transcoder.finish();
                                emitter.onError(e);
                                // Failures while uploading the log are printed and swallowed, so
                                // they cannot replace the error already emitted.
                                try {
                                    // send log
                                    JSONObject argsObject = new JSONObject();
                                    Logger.report(transcoder.getLogFile(), argsObject, false);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                // The surface is released last, after the transcoder and image
                                // engine are done with it.
                                if (previewSurface != null) previewSurface.release();
                                return;
                            }
                            // The success path repeats the failure cleanup except for
                            // transcodeExit. finish runs before onSuccess.
                            imageEngine.destroy();
                            transcoder.finish();
                            emitter.onSuccess(clipOutputInfo);
                            // 生成 log 日志
                            try {
                                // send log
                                JSONObject argsObject = new JSONObject();
                                Logger.report(transcoder.getLogFile(), argsObject, false);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            if (previewSurface != null) previewSurface.release();
                        }
                    });
                } else {
                    Logger.i(TAG, "[composeVideoHwDecSwEnc] >>> mode = " + transcodeMode);
                    IVideoTranscoder transcoder = this.transcoder;
                    final CropParams finalCropParams = cropParams;
                    // Without overlays, HwDecSwEncCropTask runs the same crop setup and frame
                    // drawing as the block above, minus the sticker binding.
                    ffmpegFrameTranscodeVideo = Single.create(new HwDecSwEncCropTask(this, finalCropParams, imageFilter, transcoder));
                }

            } else {
                // Software-decode and fully hardware paths share this crop computation.
                StoryRecorderConfiguration configuration = this.configuration;

                // Aligned to 16 like the other branch: a 1080-wide rect becomes 1072, since
                // 1080/16 = 67 and 67×16 = 1072.
                int cropWidth = configuration.getCropRect().width() / 16 * 16;
                int cropHeight = configuration.getCropRect().height() / 16 * 16;

                int rotateAngle = configuration.getRotateAngle();
                boolean rotated = rotateAngle == 90 || rotateAngle == 270;
                // Here the output size is swapped for rotation, so a 1280×720 configuration at 90
                // degrees gives 720×1280. cropRect is not set on this branch.
                final int outputWidth = rotated ? configuration.getHeight() : configuration.getWidth();
                final int outputHeight = rotated ? configuration.getWidth() : configuration.getHeight();

                CropParams cropParams = new CropParams();
                cropParams.cropWidth = cropWidth;
                cropParams.cropHeight = cropHeight;
                cropParams.outputWidth = outputWidth;
                cropParams.outputHeight = outputHeight;
                cropParams.rotateAngle = rotateAngle;
                cropParams.rotated = rotated;

                if (useSoftDecode) {
                    IVideoTranscoder transcoder = this.transcoder;
                    // 软解
                    final boolean needOverlay = addWaterMark || hasSticker();
                    Logger.i(TAG, "[cropVideo_sw]");
                    final CropParams finalCropParams1 = cropParams;
                    ffmpegFrameTranscodeVideo = Single.create(new SoftCropTask(this, finalCropParams1, imageFilter, transcoder, needOverlay, addWaterMark));
                } else {
                    IVideoTranscoder transcoder = this.transcoder;
                    // 硬解硬编
                    final CropParams finalCropParams2 = cropParams;
                    final boolean needOverlay = addWaterMark || hasSticker();
                    Logger.i(TAG, "[hwCropVideo]");
                    // The hardware task is an Observable. firstOrError turns it into a Single that
                    // takes its first item, or fails if the source completes with none.
                    ffmpegFrameTranscodeVideo = Observable.create(new HwCropSubscriber(this, finalCropParams2, imageFilter, transcoder, needOverlay, addWaterMark)).firstOrError();
                }
            }
            if (ffmpegFrameTranscodeVideo != null) {
                // Work runs on the WorkerPool executor and results arrive on the main thread. Both
                // outcomes are posted as NiceVideoSaveFinishEvent, so callers listen on EventBus
                // rather than getting a return value.
                ffmpegFrameTranscodeVideo.subscribeOn(Schedulers.from(WorkerPool.getExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ClipOutputInfo>() {
                    @Override
                    public void accept(ClipOutputInfo clipOutputInfo) throws Exception {
                        Logger.i(TAG,"[onSuccess]");
                        EventBus.getDefault().post(new NiceVideoSaveFinishEvent(clipOutputInfo));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.e(TAG,"[onError]", throwable);
                        EventBus.getDefault().post(new NiceVideoSaveFinishEvent(throwable));
                    }
                });
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            EventBus.getDefault().post(new NiceVideoSaveFinishEvent(throwable));
        }
    }

    /**
     * Looks up the filter item by index, sets its strength and initializes it once. A null item
     * raises an exception, which process catches and posts as an error event.
     */
    private static NiceVideoGPUImageFilter createVideoFilter(int filterIndex, float volume) throws Throwable{
        VideoFilterItem filterItem = FilterUtils.getFilterItem(NiceApplication.getApplication(), filterIndex);
        if (filterItem == null) {
            throw new Exception("[compressVideo_hw_sw] video filter is null");
        }
        filterItem.filter.setStrength(volume);
        NiceVideoGPUImageFilter imageFilter = filterItem.filter;
        // init is skipped when the filter is already initialized, so repeated calls with the same
        // item do not initialize it again.
        if (!imageFilter.isInitialized()){
            imageFilter.init();
        }
        return imageFilter;
    }

    /**
     * 裁剪视频参数
     */
    /*package*/ static final class CropParams {
        /**
         * In process these hold the 16-aligned crop. In compressVideo, the software path stores
         * the scaled size here and the source size in outputWidth/outputHeight, while the
         * hardware-decode path stores the scaled size in outputWidth/outputHeight and the
         * rotation-swapped version here.
         */
        public int cropWidth;
        public int cropHeight;
        public int outputWidth;
        public int outputHeight;
        public int rotateAngle;
        /**
         * Set only by the useHardDecSoftEnc branch of process; every other branch leaves it null.
         */
        Rect cropRect;
        /**
         * True for 90 or 270 degrees. compressVideo leaves it false.
         */
        boolean rotated = false;
    }

    /**
     * NiceVideo文件处理完成事件
     */
    public static class NiceVideoSaveFinishEvent extends FinishEvent {
        /**
         * Null when the event carries an error; only the success constructor sets it.
         */
        public ClipOutputInfo clipInfo;

        public NiceVideoSaveFinishEvent(Throwable tr) {
            super(tr);
        }

        public NiceVideoSaveFinishEvent(ClipOutputInfo clipInfo) {
            this.clipInfo = clipInfo;
        }
    }

    /****************** createVideo end **************************/
    /****************** createFirstFrame start **************************/
    @Override
    public final void createFirstFrame(final Bitmap bitmap, final FirstFrameCallback callback) {
        // With stickers the cover is built by FirstFrameWithStickerRunnable, otherwise by
        // FirstFrameRunnable. Both run on WorkerPool and receive the callback and source bitmap.
        if (hasSticker()) {
            WorkerPool.execute(new FirstFrameWithStickerRunnable(this, callback, bitmap));
        } else {
            WorkerPool.execute(new FirstFrameRunnable(this, callback, bitmap));
        }
    }
    /****************** createFirstFrame end **************************/
    /****************** compressVideo start **************************/

    /**
     * 视频压缩
     *
     * @param output    输出初始信息
     * @param mewWidth  输出视频文件宽度：视频的总宽度
     * @return 观察者模式中的被观察者
     */
    public final Observable<Integer> compressVideo(final ClipOutputInfo output, final int mewWidth) {
        // 开启转码管理器内部的日志：程序默认开启转码管理器内部的日志
        String outputLogDir = Environment.getExternalStorageDirectory().toString() + "/nice" + "/log/";
        // Logging goes to the same folder used by process.
        transcoder.enableLog(true, outputLogDir);

        CropParams cropParams;

        // The hardware-decode branch scales the configured size to the requested width while
        // keeping the aspect ratio.
        if (useHardDecSoftEnc) {
            StoryRecorderConfiguration configuration = this.configuration;

            int rotateAngle = configuration.getRotateAngle();
            boolean rotated = rotateAngle == 90 || rotateAngle == 270;

            int newWidth = mewWidth;
            // For example, mewWidth 720 with a 1280×720 configuration gives 720 / 1.777… = 405.
            // After 16-alignment that is 720×400.
            int newHeight = (int) (newWidth / ((float) configuration.getWidth() / configuration.getHeight()));

            newWidth = newWidth / 16 * 16;
            newHeight = newHeight / 16 * 16;

            // When rotated, the crop swaps width and height, so 720×400 becomes 400×720 while the
            // output stays 720×400.
            final int cropWidth = rotated ? newHeight : newWidth;
            final int cropHeight = rotated ? newWidth : newHeight;

            // 初始化相关参数
            cropParams = new CropParams();
            cropParams.cropWidth = cropWidth;
            cropParams.cropHeight = cropHeight;
            cropParams.outputWidth = newWidth;
            cropParams.outputHeight = newHeight;
            cropParams.rotateAngle = rotateAngle;

        } else {
            StoryRecorderConfiguration configuration = this.configuration;

            int rotateAngle = configuration.getRotateAngle();
            boolean rotated = rotateAngle == 90 || rotateAngle == 270;
            // Source size after rotation; its aspect ratio sets the scaled height.
            final int cropWidth = rotated ? configuration.getHeight() : configuration.getWidth();
            final int cropHeight = rotated ? configuration.getWidth() : configuration.getHeight();

            int newWidth = mewWidth;
            // For example, a 1280×720 configuration rotated 90 degrees gives source 720×1280. With
            // mewWidth 540, 540 / 0.5625 = 960, aligned to 528×960 because 540/16 = 33 → 528.
            int newHeight = (int) (newWidth / ((float) cropWidth / cropHeight));

            newWidth = newWidth / 16 * 16;
            newHeight = newHeight / 16 * 16;

            // On this branch the scaled size goes into the crop fields and the unscaled source
            // size into the output fields.
            final int outputWidth = cropWidth;
            final int outputHeight = cropHeight;

            // 初始化相关参数
            cropParams = new CropParams();
            cropParams.cropWidth = newWidth;
            cropParams.cropHeight = newHeight;
            cropParams.outputWidth = outputWidth;
            cropParams.outputHeight = outputHeight;
            cropParams.rotateAngle = rotateAngle;
        }

        // 裁剪的开始时间
        if(configuration.isAccurateSeek()) {
            // Options are set on the transcoder now, before the task calls init, using the
            // configured start and clip duration.
            transcoder.setOption("start_time", configuration.getStartTimeUs());
            transcoder.setOption("duration", configuration.getClipsDurationUs());
            Logger.i(TAG, "[start crop]"
                    + " startUS = " + configuration.getStartTimeUs()
                    + ";\tduration = " + configuration.getClipsDurationUs()
                    + ";\trotation = " + cropParams.rotateAngle);
        }
        // The speed curve applies only when both lists are non-empty. The loop is sized by
        // frameTimes, so playbackSpeeds needs at least that many entries or get(i) throws.
        if (operationState.frameTimes != null && operationState.frameTimes.size() > 0  && operationState.playbackSpeeds != null && operationState.playbackSpeeds.size() > 0) {
            int size = operationState.frameTimes.size();
            final long[] frameTimes = new long[size];
            final float[] playbackSpeeds = new float[size];
            for (int i = 0; i < size; i++) {
                // Copies into parallel arrays where frameTimes[i] pairs with playbackSpeeds[i].
                frameTimes[i] = operationState.frameTimes.get(i);
                playbackSpeeds[i] = operationState.playbackSpeeds.get(i);
            }
            transcoder.setPlayRateList(1, frameTimes, playbackSpeeds, size);
        }

        // The image engine is fetched here and passed to the task, which destroys it when done;
        // the matrix flag is set to true before any task sees it.
        imageEngine = SGPUImageEngine.getInstance();
        imageEngine.setIsNeedSetMatrix(true);
        Observable<Integer> observable;
        if (useHardDecSoftEnc) {
            SGPUImageEngine imageEngine = this.imageEngine;
            IVideoTranscoder transcoder = this.transcoder;
            Logger.i(TAG, "[compressVideo_hw_sw] >>>>>>>>>>");
            final CropParams finalCropParams = cropParams;
            observable = Observable.create(new CompressSubscriber(this, finalCropParams, output, imageEngine, transcoder));

        } else if (useSoftDecode) {
            SGPUImageEngine imageEngine = this.imageEngine;
            IVideoTranscoder transcoder = this.transcoder;
            final CropParams finalCropParams1 = cropParams;
            observable = Observable.create(new SoftCompressTask(this, finalCropParams1, output, imageEngine, transcoder));

        } else {
            SGPUImageEngine imageEngine = this.imageEngine;
            IVideoTranscoder transcoder = this.transcoder;
            final CropParams finalCropParams2 = cropParams;
            observable = Observable.create(new CompressVideoSubscriber(this, finalCropParams2, output, imageEngine, transcoder));
        }

        // Nothing runs until the caller subscribes. Work then runs on the io scheduler, and
        // progress and completion arrive on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Only signals the transcoder held in the field, and does nothing before setOperationState has
     * created one.
     */
    public final void cancelTranscode() {
        if(transcoder != null) {
            transcoder.transcodeExit();
        }
    }
    /****************** compressVideo end **************************/

    /**
     * 生成贴纸滤镜：可选水印加上配置里的贴纸
     */
    static NiceVideoGPUStickerFilter createStickerFilter(StoryRecorderConfiguration configuration, int width, int height, boolean addWaterMark) {
        // Watermark first, then configured stickers, matching the texture indices the tasks bind
        // in list order.
        List<StickerFilterTexture> stickerFilterTextureList = new ArrayList<>();
        if (addWaterMark) {
            stickerFilterTextureList.add(new StickerFilterTexture(0f, 1f, 630f, 20f, 70f, 28f, ImageUtils2.getAssetUri("watermark.png")));
        }
        if (configuration.getNiceVideoGPUStickerFilter() != null) {
            stickerFilterTextureList.addAll(configuration.getNiceVideoGPUStickerFilter().getStickerFilterTextureList());
        }
        return new NiceVideoGPUStickerFilter(width, height, stickerFilterTextureList);
    }

    /**
     * Creates missing parent folders, then an empty file if none exists yet.
     */
    static void createFile(File file) throws IOException {
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /**
     * Initialization failures from the encoder propagate to the calling task, which reports them
     * through its emitter.
     */
    static IVideoEncoder createHardwareEncoder(int width, int height, int bitrate, int frameRate, boolean surfaceInput) throws Throwable {
        IVideoEncoder encoder = AbstractHardwareVideoEncoder.getEncoderImpl();
        encoder.init(width, height, bitrate, frameRate, 500, surfaceInput);
        return encoder;
    }

    /**
     * Uploads the transcoder log with empty arguments. Any exception is printed and swallowed.
     */
    static void reportLog(String logFile) {
        try {
            Logger.report(logFile, new JSONObject(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认滤镜，参数不参与计算
     */
    static NiceVideoGPUImageFilter createDefaultFilter(int ignored) throws Throwable {
        // Ignores its argument and always returns filter index 0 at strength 1.0.
        return createVideoFilter(0, 1.0F);
    }

    /**
     * 上报转码异常，取消的情况不上报
     */
    static void reportError(Throwable throwable, String logFile) {
        // Cancellations are not reported. Other errors send their message under the key
        // "exception" with the last flag set to true, unlike reportLog.
        try {
            if (!(throwable instanceof CanceledException)) {
                JSONObject argsObject = new JSONObject();
                argsObject.put("exception", throwable.getMessage());
                Logger.report(logFile, argsObject, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音乐文件路径：已下载时取本地路径，否则取地址，没有音乐时为 null
     */
    static String getMusicPath(NiceVideoCreateEngine engine) {
        // Music id -1 means no music and gives null. A downloaded track gives its local path,
        // otherwise the remote URL is returned.
        if (engine.operationState.getMusicId() != -1L) {
            if (MusicUtils.isDownloaded(engine.operationState.getMusicId())) {
                return MusicUtils.getLocalPath(engine.operationState.getMusicId());
            }
            return engine.operationState.getMusicUrl();
        }
        return null;
    }

    /**
     * Per-frame surface callback for HwDecSwEncCropTask. It draws the owning engine's current
     * processSurface at each presentation time.
     */
    static final class HwDecSwEncFrameListener
            implements ITranscoder.OnTranscodeSurfaceListener {
        final HwDecSwEncCropTask task;

        HwDecSwEncFrameListener(HwDecSwEncCropTask task) {
            this.task = task;
        }

        @Override
        public void onTranscode(long ptsUs, int frameIndex) {
            // Reads processSurface at call time, which is the surface the task created before
            // starting the transcode.
            task.this$0.processSurface.drawImage(ptsUs);
        }
    }

    /**
     * Per-frame data callback for SoftCropTask. It passes each decoded frame with its size and
     * timestamp to the image engine for filtering.
     */
    static final class SoftCropFrameListener implements ITranscoder.OnTranscodeListener {
        final SoftCropTask outer;

        SoftCropFrameListener(SoftCropTask parent) {
            outer = parent;
        }

        @Override
        public final void onTranscode(byte[] bytes, int width, int height, long timeUS){
            // Reads engine.imageEngine at call time, which is the instance SoftCropTask set up
            // before transcodeVideo.
            outer.engine.imageEngine.getFilterDataVideoMode(bytes, width, height, timeUS);
        }
    }

    /**
     * Filters each decoded frame and emits a progress percentage at most once every 500 ms.
     */
    static final class SoftCompressProgressListener implements
            ITranscoder.OnTranscodeListener {
        SoftCompressProgressListener(SoftCompressTask parent,
                                         long[] lastUpdateTimes,
                                         long duration,
                                         ObservableEmitter<Integer> progressEmitter) {
            outer = parent;
            // timestamps is a one-element array, so the last update time can change even though
            // the field is final.
            timestamps = lastUpdateTimes;
            durationMs = duration;
            emitter = progressEmitter;
        }

        final SoftCompressTask outer;
        final long durationMs;
        final long[] timestamps;
        final ObservableEmitter<Integer> emitter;

        @Override
        public final void onTranscode(byte[] bytes, int width,
                                int height, long timeUS) {
            outer.imageEngine.getFilterDataVideoMode(bytes, width, height, timeUS);
            // The first update waits 500 ms from task setup because timestamps[0] starts at that
            // moment, not at zero.
            if (System.currentTimeMillis() - this.timestamps[0] >= 500L) {
                this.timestamps[0] = System.currentTimeMillis();
                // timeUS / 1000 converts to milliseconds before dividing by the duration. For
                // example, 5,000,000 µs over a 10,000 duration gives 0.5, emitted as 50; the value
                // is not clamped to 0–100.
                float f = (float) timeUS / 1000.0F / (float) durationMs;
                int progress = (int) (f * 100.0F);
                emitter.onNext(Integer.valueOf(progress));
            }
        }
    }

    /**
     * Hardware-decode, software-encode crop without overlays. It sets up the image engine and
     * process surface, inits the transcoder with that surface, and draws each frame through
     * HwDecSwEncFrameListener.
     */
    static final class HwDecSwEncCropTask implements
        SingleOnSubscribe<ClipOutputInfo> {
      /**
       * The owning engine; this task writes the engine's imageEngine and processSurface fields.
       */
      final NiceVideoCreateEngine this$0;
      final NiceVideoCreateEngine.CropParams val$cropParams;
      final NiceVideoGPUImageFilter val$filter;
      final IVideoTranscoder val$transcoder;

      HwDecSwEncCropTask(NiceVideoCreateEngine engine,
          NiceVideoCreateEngine.CropParams cropParams, NiceVideoGPUImageFilter filter,
          IVideoTranscoder transcoder) {
        this.this$0 = engine;
        this.val$cropParams = cropParams;
        this.val$filter = filter;
        this.val$transcoder = transcoder;
      }

      @Override
      public final void subscribe(@NonNull SingleEmitter<ClipOutputInfo> emitter) {
        ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
        Surface surface = null;
        try {
          int cropWidth = this.val$cropParams.cropWidth;
          int cropHeight = this.val$cropParams.cropHeight;
          int outputWidth = this.val$cropParams.outputWidth;
          int outputHeight = this.val$cropParams.outputHeight;
          Rect cropRect = this.val$cropParams.cropRect;
          boolean rotated = this.val$cropParams.rotated;
          int rotateAngle = this.val$cropParams.rotateAngle;
          // The reported size is the 16-aligned crop size, and the output file is created before
          // any engine work.
          clipOutputInfo.width = cropWidth;
          clipOutputInfo.height = cropHeight;
          clipOutputInfo.outputFile = this.this$0.configuration.getOutputAVFilteredFile();
          NiceVideoCreateEngine.createFile(clipOutputInfo.outputFile);
          this.this$0.imageEngine = SGPUImageEngine.getInstance();
          // Allocates 4 bytes per output pixel. The same buffer is shared by the image engine and
          // the transcoder.
          byte[] decodedData = new byte[4 * (outputWidth * outputHeight)];
          int posX = cropRect.left;
          int posY = cropRect.top;
          // frame size, with width and height swapped when rotated
          int frameWidth = rotated ? this.this$0.configuration.getHeight() : this.this$0.configuration.getWidth();
          int frameHeight = rotated ? this.this$0.configuration.getWidth() : this.this$0.configuration.getHeight();
          // keep the crop region inside the frame
          if (posX + cropWidth > frameWidth) {
            posX = frameWidth - cropWidth;
          }
          if (posY + cropHeight > frameHeight) {
            posY = frameHeight - cropHeight;
          }
          Logger.error("NiceVideoCreateEngine", "set crop pos_x " + posX + " pos_y " + posY + " croped width " + cropWidth + " croped height " + cropHeight);
          // Same order as the overlay path: init the image engine with the buffer, hand the buffer
          // to the transcoder, then apply rotation in the engine with transcoder rotation 0.
          this.this$0.imageEngine.setIsNeedSetMatrix(true);
          this.this$0.imageEngine.initVideoProcess(posX, posY, cropWidth, cropHeight, outputWidth, outputHeight, this.val$filter, decodedData);
          this.val$transcoder.setOutputDecodedData(decodedData);
          this.this$0.imageEngine.changeFilterFacing(rotateAngle);
          this.val$transcoder.setOutputDecodedDataRotate(0);
          this.this$0.processSurface = new VideoProcessSurface(this.this$0.imageEngine);
          surface = this.this$0.processSurface.getSurface();
          if (this.this$0.configuration.isAccurateSeek()) {
            this.val$transcoder.setOption("start_time", this.this$0.configuration.getStartTimeUs());
            this.val$transcoder.setOption("duration", this.this$0.configuration.getClipsDurationUs());
            Logger.info("NiceVideoCreateEngine", "[start crop] startUS = " + this.this$0.configuration.getStartTimeUs() + ";\tduration = " + this.this$0.configuration.getClipsDurationUs() + ";\trotation = " + rotateAngle);
          }
          // Same arguments as the overlay path, with the music path taken from getMusicPath and
          // the process surface as the last argument.
          if (!this.val$transcoder.init(this.this$0.configuration.getOutputAVFilteredFile().getAbsolutePath(), NiceVideoCreateEngine.getMusicPath(this.this$0), this.this$0.configuration.getOutputRTProcessAVFile().getAbsolutePath(), cropWidth, cropHeight, this.this$0.configuration.getVideoBitrate(), this.this$0.configuration.getVideoFrameRate(), this.this$0.configuration.getAudioBitrate(), this.this$0.configuration.getAudioSampleRate(), 1, this.this$0.transcodeMode, surface)) {
            throw new InitFFMpegTranscoderException("[composeVideoHwDecSwEnc] init ffMpegTranscoder fail");
          }
          // The listener is installed before transcodeVideo starts, so the first frame is drawn
          // too.
          this.val$transcoder.setOnTranscodeSurfaceListener(new HwDecSwEncFrameListener(this));
          Logger.info("NiceVideoCreateEngine", "[composeVideoHwDecSwEnc] init end");
          // The return code is ignored. Cleanup and the emit follow after the call returns.
          this.val$transcoder.transcodeVideo();
        }
        catch (Throwable throwable)
        {
          // Failure cleanup: destroy the engine, exit and finish the transcoder, emit the error,
          // upload the log, then release the surface.
          this.this$0.imageEngine.destroy();
          this.val$transcoder.transcodeExit();
          this.val$transcoder.finish();
          emitter.onError(throwable);
          NiceVideoCreateEngine.reportLog(this.val$transcoder.getLogFile());
          if (surface != null) {
            surface.release();
          }
          return;
        }
        // The success path does the same without transcodeExit.
        this.this$0.imageEngine.destroy();
        this.val$transcoder.finish();
        emitter.onSuccess(clipOutputInfo);
        NiceVideoCreateEngine.reportLog(this.val$transcoder.getLogFile());
        if (surface != null) {
          surface.release();
        }
      }
    }

    /**
     * 裁剪视频
     */
    static final class SoftCropTask implements SingleOnSubscribe<ClipOutputInfo> {

        /**
         * useStickerFilter selects whether sticker textures are bound. forceLocalSticker is passed
         * to createStickerFilter as its addWaterMark flag.
         */
        SoftCropTask(NiceVideoCreateEngine engine, NiceVideoCreateEngine.CropParams cropParams,
                                       NiceVideoGPUImageFilter filter, IVideoTranscoder transcoder,
                                       boolean useStickerFilter,
                                       boolean forceLocalSticker) {
            this.engine = engine;
            this.cropParams = cropParams;
            this.filter = filter;
            this.transcoder = transcoder;
            this.useStickerFilter = useStickerFilter;
            this.forceLocalSticker = forceLocalSticker;
        }


        final NiceVideoGPUImageFilter filter;
        final IVideoTranscoder transcoder;
        final boolean useStickerFilter;
        final NiceVideoCreateEngine.CropParams cropParams;
        final NiceVideoCreateEngine engine;
        final boolean forceLocalSticker;

        @Override
        public final void subscribe(@NonNull SingleEmitter<ClipOutputInfo> emitter) {
            ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
            Surface encodeSurface = null;
            // Records the failure for the finally block, which runs on success and on error and
            // decides which emitter call to make.
            Throwable throwable = null;
            try {
                int cropWidth = cropParams.cropWidth;
                int cropHeight = cropParams.cropHeight;
                int outputWidth = cropParams.outputWidth;
                int outputHeight = cropParams.outputHeight;
                int rotateAngle = cropParams.rotateAngle;
                clipOutputInfo.outputFile = engine.configuration.getOutputAVFilteredFile();
                engine.createFile(clipOutputInfo.outputFile);

                /** init image engine **/
                engine.imageEngine = SGPUImageEngine.getInstance();
                // Only the surface-encoder mode works here. With the modes from setOperationState,
                // 43 (or 59 when muted) has bit 0x8 set, so process reaches the encoder branch.
                boolean useSurfaceEncoder = (0x8 & engine.transcodeMode) == 8;
                IVideoEncoder encoder = null;
                if (useSurfaceEncoder) {
                    // The hardware encoder takes frames from its own input Surface, and the image
                    // engine renders into that Surface.
                    encoder = engine.createHardwareEncoder(cropWidth, cropHeight, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), true);
                    encodeSurface = encoder.getEncodeSurface();
                    // Cropping is done inside the image engine by a normalized region, so the
                    // matrix flag is turned off on this path.
                    engine.imageEngine.setIsNeedCropRegion(true);
                    engine.imageEngine.setIsNeedSetMatrix(false);
                    engine.imageEngine.initVideoSurfaceByYV12(cropWidth, outputWidth, cropHeight, outputHeight, filter, encodeSurface);
                    // ClipsVideo supplies the crop rect, the normalized crop ratios and the clip
                    // times from the configuration and crop size.
                    ClipsVideo video = new ClipsVideo(cropWidth, cropHeight, engine.configuration);
                    Rect clipsRect = video.clipsRect;
                    float ratioX = video.cropFilterX;
                    float ratioY = video.cropFilterY;
                    float ratioWidth = video.cropFilterWidth;
                    float ratioHeight = video.cropFilterHeight;
                    engine.imageEngine.setFilterCropRegion(ratioX, ratioY,
                            ratioWidth, ratioHeight);
                    Logger.info("NiceVideoCreateEngine", String.format("[cropVideo_sw] Video = {width = %s, height = %s, roration = %s} ; ClipsRext = {left = %s, top = %s, right = %s, bottom = %s} ; FilterCropRegion = {ratioX = %s, ratioY = %s, ratioWidth = %s, ratioHeight = %s}", new Object[]{cropWidth, cropHeight, rotateAngle, clipsRect.left, clipsRect.top, clipsRect.right, clipsRect.bottom, ratioX, ratioY, ratioWidth, ratioHeight}));
                    engine.imageEngine.changeFilterFacing(rotateAngle);
                    // Accurate seek here uses the ClipsVideo times rather than the configuration's
                    // start and duration.
                    if (engine.configuration.isAccurateSeek()) {
                        transcoder.setOption("start_time", video.clipsStartUs);
                        transcoder.setOption("duration", video.clipsDurationUs);
                        Logger.info("NiceVideoCreateEngine", "[start crop] startUS = " + video.clipsStartUs + ";\tduration = " + video.clipsDurationUs + ";\trotation = " + rotateAngle);
                    }
                    // No music and no preview surface are passed; the encoder is given directly as
                    // the last argument.
                    if (transcoder.init(engine.configuration.getOutputAVFilteredFile().getAbsolutePath(),
                            null,
                            engine.configuration.getOutputRTProcessAVFile().getAbsolutePath(),
                            cropWidth, cropHeight,
                            engine.configuration.getVideoBitrate(),
                            engine.configuration.getVideoFrameRate(),
                            engine.configuration.getAudioBitrate(),
                            engine.configuration.getAudioSampleRate(),
                            1, engine.transcodeMode,
                            null, encoder)) {
                        if (useStickerFilter) {
                            // Overlay textures are bound in list order at their indices, with the
                            // same asset, local and loader branches as the overlay path of
                            // process.
                            NiceVideoGPUStickerFilter stickerFilter = engine.createStickerFilter(engine.configuration, cropWidth, cropHeight, forceLocalSticker);
                            engine.imageEngine.setStickerFilter(stickerFilter);
                            List<StickerFilterTexture> stickerFilterTextureList = stickerFilter.getStickerFilterTextureList();
                            AbstractTexturePostProcessEngine textureEngine = EngineHolder2.getEngine();
                            for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                                StickerFilterTexture stickerFilterTexture = stickerFilterTextureList.get(index);
                                Uri uri = stickerFilterTexture.getStickerFilter();
                                if (UriUtils.isAssetUri(uri)) {
                                    Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), " cropVideoWithSticker_sw get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                    String path = uri.getPath();
                                    InputStream inputStream = NiceApplication.getApplication().getAssets().open(path.substring(1));
                                    Bitmap localBitmap = BitmapFactory.decodeStream(inputStream, null, DalvikBitmapFactory.getDefaultOptions());
                                    inputStream.close();
                                    engine.imageEngine.setStickerFilterTexture(localBitmap, index);
                                    localBitmap.recycle();
                                } else if (UriUtils.isLocalUri(uri)) {
                                    Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                    InputStream inputStream = NiceApplication.getApplication().getContentResolver().openInputStream(uri);
                                    Bitmap localBitmap = ImageUtils2.decodeStream(inputStream, Bitmap.Config.RGB_565);
                                    if (inputStream != null) inputStream.close();
                                    engine.imageEngine.setStickerFilterTexture(localBitmap, index);
                                    localBitmap.recycle();
                                } else {
                                    Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), " cropVideoWithSticker_sw get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", index, uri));
                                    Bitmap localBitmap = textureEngine.loadBitmap(uri);
                                    engine.imageEngine.setStickerFilterTexture(localBitmap, index);
                                    localBitmap.recycle();
                                }
                            }
                        }
                        // Per-frame filtering happens in SoftCropFrameListener, which must be
                        // installed before transcodeVideo starts.
                        transcoder.setOnTranscodeListener(new SoftCropFrameListener(this));
                        Logger.info("NiceVideoCreateEngine", "[start crop] init end");
                        transcoder.transcodeVideo();
                        // The return still runs the finally block, which emits success because
                        // throwable is null.
                        return;
                    } else {
                        throw new InitFFMpegTranscoderException("[cropVideo_sw] init ffMpegTranscoder fail");
                    }
                } else {
                    // Reached only when bit 0x8 of transcodeMode is clear.
                    throw new RuntimeException("must use ENCODE_OPTION_SURFACE in this encoding");
                }
            } catch (Throwable throwable2) {
                throwable = throwable2;
                // The error is reported before cleanup, and cancellations are skipped by
                // reportError.
                NiceVideoCreateEngine.reportError(throwable, transcoder.getLogFile());
            } finally {
                // The image engine is destroyed on both outcomes. On error the transcode is also
                // exited before finish.
                engine.imageEngine.destroy();
                if (throwable != null) {
                    /** if throw exception **/
                    transcoder.transcodeExit();
                    transcoder.finish();
                    emitter.onError(throwable);
                } else {
                    transcoder.finish();
                    emitter.onSuccess(clipOutputInfo);
                }
                // The log is uploaded after the emit on both outcomes, then the encoder surface is
                // released.
                NiceVideoCreateEngine.reportLog(transcoder.getLogFile());
                if (encodeSurface != null) {
                    encodeSurface.release();
                }
            }

        }
    }

    /**
     * 视频压缩
     */
    static final class SoftCompressTask implements ObservableOnSubscribe<Integer> {
        /**
         * Compresses the recorder's processed file into the output file already set on the given
         * ClipOutputInfo. It uses the default filter and a hardware surface encoder, and emits
         * progress while running.
         */
        SoftCompressTask(NiceVideoCreateEngine engine,
                                       NiceVideoCreateEngine.CropParams cropParams,
                                       ClipOutputInfo clipOutputInfo,
                                       SGPUImageEngine imageEngine,
                                       IVideoTranscoder transcoder) {
            this.engine = engine;
            this.cropParams = cropParams;
            this.clipOutputInfo = clipOutputInfo;
            this.imageEngine = imageEngine;
            this.transcoder = transcoder;
        }

        final SGPUImageEngine imageEngine;
        final IVideoTranscoder transcoder;
        final NiceVideoCreateEngine.CropParams cropParams;
        final NiceVideoCreateEngine engine;
        final ClipOutputInfo clipOutputInfo;

        @Override
        public final void subscribe(ObservableEmitter<Integer> emitter) {
            Surface encodeSurface = null;
            Throwable throwable = null;
            try {
                int width = cropParams.cropWidth;
                int height = cropParams.cropHeight;
                int outputWidth = cropParams.outputWidth;
                int outputHeight = cropParams.outputHeight;
                int rotateAngle = cropParams.rotateAngle;
                // The reported size is the crop fields, which compressVideo fills with the encoder
                // size for each path.
                clipOutputInfo.width = width;
                clipOutputInfo.height = height;
                // The input is the processed file from the configuration. The output path must
                // already be set in the ClipOutputInfo passed to compressVideo.
                File inputFile = engine.configuration.getOutputRTProcessAVFile();
                File outputAVFilteredFile = clipOutputInfo.outputFile;
                engine.createFile(outputAVFilteredFile);
                // Compression always uses filter 0 at strength 1.0, ignoring the edit state's
                // filter.
                NiceVideoGPUImageFilter filter = engine.createDefaultFilter(0);
                /** compress video config **/
                IVideoEncoder encoder = engine.createHardwareEncoder(width, height, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), true);
                encodeSurface = encoder.getEncodeSurface();
                // Unlike SoftCropTask, no crop region is set here. The matrix flag stays true, as
                // compressVideo set it.
                imageEngine.initVideoSurfaceByYV12(width, outputWidth, height, outputHeight, filter, encodeSurface);
                imageEngine.changeFilterFacing(rotateAngle);
                Logger.error("NiceVideoCreateEngine", "set changeFilterFacing " + rotateAngle);
                if (transcoder.init(outputAVFilteredFile.getAbsolutePath(),
                        null,
                        inputFile.getAbsolutePath(),
                        width, height,
                        engine.configuration.getVideoBitrate(),
                        engine.configuration.getVideoFrameRate(),
                        engine.configuration.getAudioBitrate(),
                        engine.configuration.getAudioSampleRate(),
                        1,
                        engine.transcodeMode,
                        null,
                        encoder)) {
                    final long[] timestamps = {System.currentTimeMillis()};
                    // Duration used as milliseconds: with accurate seek the clip duration is
                    // divided by 1000, so 8,000,000 µs gives 8,000. Otherwise getVideoDuration()
                    // is used as it is.
                    final long durationMs = engine.configuration.isAccurateSeek() ? engine.configuration.getClipsDurationUs() / 1000L : engine.configuration.getVideoDuration();
                    // The listener filters every frame and emits throttled progress through this
                    // task's emitter.
                    transcoder.setOnTranscodeListener(new SoftCompressProgressListener(this, timestamps, durationMs, emitter));
                    Logger.info("NiceVideoCreateEngine", "[start crop] init end");
                    transcoder.transcodeVideo();
                    Logger.info("NiceVideoCreateEngine", "compress video end");
                } else {
                    throw new InitFFMpegTranscoderException("[compressVideo_sw] init ffMpegTranscoder fail");
                }
            } catch (Throwable throwable2) {
                throwable = throwable2;
                NiceVideoCreateEngine.reportError(throwable, transcoder.getLogFile());
            } finally {
                // The image engine passed in by compressVideo is destroyed on both outcomes.
                imageEngine.destroy();
                if (throwable != null) {
                    transcoder.transcodeExit();
                    transcoder.finish();
                    emitter.onError(throwable);
                } else {
                    transcoder.finish();
                    // The log file is deleted only on success. On failure it is reported through
                    // reportError instead.
                    transcoder.deleteLogFile();
                    // Completes without a final 100 item, so subscribers should treat completion
                    // as the end of compression.
                    emitter.onComplete();
                }
                if (encodeSurface != null) {
                    encodeSurface.release();
                }
            }
        }
    }
}
