package com.quaronia.live.videoeditor.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Surface;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.videoeditor.bean.ClipsVideo;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import io.reactivex.annotations.NonNull;

import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import unnamed.BitmapDecodeOptions;
import unnamed.ClipOutputInfo;
import unnamed.ImageUtils2;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import unnamed.Logger;
import unnamed.EngineHolder2;
import unnamed.UriUtils;

/**
 * 裁剪视频
 */
final class NiceVideoCreateEngine$2 implements SingleOnSubscribe<ClipOutputInfo> {

    NiceVideoCreateEngine$2(NiceVideoCreateEngine engine, NiceVideoCreateEngine.CropParams cropParams,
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

    /**
     * Only the surface encoder mode is supported. Without that bit set, the RuntimeException below
     * is thrown and reported through emitError.
     */
    @Override
    public final void subscribe(@NonNull SingleEmitter<ClipOutputInfo> emitter) {
        ClipOutputInfo clipOutputInfo = new ClipOutputInfo();
        Surface encodeSurface = null;
        Throwable throwable = null;
        try {
            int cropWidth = cropParams.cropWidth;
            int cropHeight = cropParams.cropHeight;
            int outputWidth = cropParams.outputWidth;
            int outputHeight = cropParams.outputHeight;
            int rotateAngle = cropParams.rotateAngle;
            clipOutputInfo.outputFile = engine.configuration.getOutputAVFilteredFile();
            engine.access$4600(clipOutputInfo.outputFile);

            /** init image engine **/
            engine.imageEngine = SGPUImageEngine.getInstance();
            // Tests bit 0x8 of transcodeMode: 9 gives true, 1 gives false.
            boolean useSurfaceEncoder = (0x8 & engine.transcodeMode) == 8;
            IVideoEncoder encoder = null;
            if (useSurfaceEncoder) {
                // The encoder is sized to the crop, and its input surface is where the image
                // engine draws.
                encoder = engine.access$4700(cropWidth, cropHeight, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), true);
                encodeSurface = encoder.getEncodeSurface();
                // Here the crop is applied through the filter crop region rather than a matrix,
                // the reverse of the setIsNeedSetMatrix(true) path.
                engine.imageEngine.setIsNeedCropRegion(true);
                engine.imageEngine.setIsNeedSetMatrix(false);
                // The argument order interleaves input and output: cropWidth, outputWidth,
                // cropHeight, outputHeight.
                engine.imageEngine.initVideoSurfaceByYV12(cropWidth, outputWidth, cropHeight, outputHeight, filter, encodeSurface);
                ClipsVideo video = new ClipsVideo(cropWidth, cropHeight, engine.configuration);
                Rect clipsRect = video.clipsRect;
                float ratioX = video.ratioX;
                float ratioY = video.ratioY;
                float ratioWidth = video.ratioWidth;
                float ratioHeight = video.ratioHeight;
                // The crop is given as ratios computed by ClipsVideo from the crop size and
                // configuration, not as pixel offsets.
                engine.imageEngine.setFilterCropRegion(ratioX, ratioY,
                        ratioWidth, ratioHeight);
                Logger.info("NiceVideoCreateEngine", String.format("[cropVideo_sw] Video = {width = %s, height = %s, roration = %s} ; ClipsRext = {left = %s, top = %s, right = %s, bottom = %s} ; FilterCropRegion = {ratioX = %s, ratioY = %s, ratioWidth = %s, ratioHeight = %s}", new Object[]{cropWidth, cropHeight, rotateAngle, clipsRect.left, clipsRect.top, clipsRect.right, clipsRect.bottom, ratioX, ratioY, ratioWidth, ratioHeight}));
                engine.imageEngine.changeFilterFacing(rotateAngle);
                if (engine.configuration.isAccurateSeek()) {
                    // Start and duration come from ClipsVideo, not directly from the
                    // configuration.
                    transcoder.setOption("start_time", video.startTimeUs);
                    transcoder.setOption("duration", video.durationUs);
                    Logger.info("NiceVideoCreateEngine", "[start crop] startUS = " + video.startTimeUs + ";\tduration = " + video.durationUs + ";\trotation = " + rotateAngle);
                }
                // No surface is passed here (null). Frames reach the encoder created above
                // instead.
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
                    // Stickers are loaded only after init succeeds. Each texture index matches its
                    // position in the sticker list.
                    if (useStickerFilter) {
                        NiceVideoGPUStickerFilter stickerFilter = engine.access$4500(engine.configuration, cropWidth, cropHeight, forceLocalSticker);
                        engine.imageEngine.setStickerFilter(stickerFilter);
                        List<StickerFilterTexture> stickerFilterTextureList = stickerFilter.getStickerFilterTextureList();
                        AbstractTexturePostProcessEngine textureEngine = EngineHolder2.getEngine();
                        for (int index = 0; index < stickerFilterTextureList.size(); index++) {
                            StickerFilterTexture stickerFilterTexture = stickerFilterTextureList.get(index);
                            Uri uri = stickerFilterTexture.getStickerFilter();
                            if (UriUtils.isAssetUri(uri)) {
                                Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), " cropVideoWithSticker_sw get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                String path = uri.getPath();
                                // Asset paths drop the leading slash, so "/a/b.png" opens
                                // "a/b.png" relative to the assets root.
                                InputStream inputStream = NiceApplication.getApplication().getAssets().open(path.substring(1));
                                Bitmap localBitmap = BitmapFactory.decodeStream(inputStream, null, BitmapDecodeOptions.newOptions());
                                engine.imageEngine.setStickerFilterTexture(localBitmap, index);
                                // Every bitmap is recycled as soon as it has been passed to the
                                // engine, so no other reference to it may be used afterwards.
                                localBitmap.recycle();
                            } else if (UriUtils.isLocalUri(uri)) {
                                Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", index, uri));
                                // Local uris are decoded as RGB_565, unlike the asset branch.
                                Bitmap localBitmap = ImageUtils2.decodeStream(NiceApplication.getApplication().getContentResolver().openInputStream(uri), Bitmap.Config.RGB_565);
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
                    transcoder.setOnTranscodeListener(new NiceVideoCreateEngine$2$1(this));
                    Logger.info("NiceVideoCreateEngine", "[start crop] init end");
                    transcoder.transcodeVideo();
                    // Returning inside try still runs finally, which is where the result is
                    // emitted.
                    return;
                } else {
                    throw new InitFFMpegTranscoderException("[cropVideo_sw] init ffMpegTranscoder fail");
                }
            } else {
                throw new RuntimeException("must use ENCODE_OPTION_SURFACE in this encoding");
            }
        } catch (Throwable throwable2) {
            throwable = throwable2;
            // The error and the transcoder log file are handed on before cleanup runs in finally.
            NiceVideoCreateEngine.access$5000(throwable, transcoder.getLogFile());
        } finally {
            // Runs on success, failure and the early return alike. Only the failure path calls
            // transcodeExit before finish.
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
            NiceVideoCreateEngine.access$4800(transcoder.getLogFile());
            if (encodeSurface != null) {
                encodeSurface.release();
            }
        }

    }
}
