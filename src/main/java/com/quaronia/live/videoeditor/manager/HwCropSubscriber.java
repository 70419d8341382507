/*
 * Transcodes a clip into the configured filtered output file, cropping and filtering each frame
 * through the GPU image engine and optionally overlaying stickers, then emits the resulting
 * ClipOutputInfo. It sets up the image engine in hardware-surface or byte-buffer mode and applies
 * a crop region computed by ClipsVideo. It stores a new VideoProcessSurface on the shared
 * NiceVideoCreateEngine, initialises the transcoder and loads sticker textures if requested. It
 * then runs transcodeVideo while CropTranscodeListener draws each frame through that surface. Both
 * the failure and success paths destroy the engine, finish the transcoder, report the log and
 * release the surfaces.
 */
package com.quaronia.live.videoeditor.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Surface;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.videoeditor.bean.ClipsVideo;
import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.AbstractTexturePostProcessEngine;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;
import com.quaronia.nicevideo.gpuimage.filter.StickerFilterTexture;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import unnamed.ImageUtils2;
import com.quaronia.imageprocessor.bitmaps.DalvikBitmapFactory;
import unnamed.ClipOutputInfo;
import unnamed.EngineHolder2;
import unnamed.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.UriUtils;

final class HwCropSubscriber implements ObservableOnSubscribe<ClipOutputInfo> {

    /**
     * Passed straight to createStickerFilter, so it has an effect only when withSticker is true.
     */
    final boolean stickerFlag;

    final NiceVideoCreateEngine engine;
    final NiceVideoCreateEngine.CropParams cropParams;
    final NiceVideoGPUImageFilter filter;
    final IVideoTranscoder transcoder;
    /**
     * Whether sticker textures are loaded onto the engine after the transcoder initialises.
     */
    final boolean withSticker;

    HwCropSubscriber(NiceVideoCreateEngine engine, NiceVideoCreateEngine.CropParams cropParams, NiceVideoGPUImageFilter filter, IVideoTranscoder transcoder, boolean withSticker, boolean stickerFlag) {
        this.engine = engine;
        this.cropParams = cropParams;
        this.filter = filter;
        this.transcoder = transcoder;
        this.withSticker = withSticker;
        this.stickerFlag = stickerFlag;
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<ClipOutputInfo> emitter) {
        Surface encodeSurface = null;
        // Created up front so the output file is set before any step that may throw. Only its
        // outputFile is filled here.
        ClipOutputInfo outputInfo = new ClipOutputInfo();
        VideoProcessSurface createdProcessSurface = null;
        try {
            int clipsWidth = cropParams.cropWidth;
            int clipsHeight = cropParams.cropHeight;
            int outputWidth = cropParams.outputWidth;
            int outputHeight = cropParams.outputHeight;
            int rotation = cropParams.rotateAngle;
            File tempFile = engine.configuration.getOutputAVFilteredFile();
            NiceVideoCreateEngine.createFile(tempFile);
            outputInfo.outputFile = tempFile;
            engine.imageEngine = SGPUImageEngine.getInstance();
            // Bit 3 of transcodeMode selects hardware mode; for example, mode 12 gives 12 & 8 = 8.
            // The same flag is passed as the encoder's last argument.
            final boolean hwTranscodeMode = (engine.transcodeMode & 8) == 8;
            final IVideoEncoder videoEncoder = NiceVideoCreateEngine.createHardwareEncoder(clipsWidth, clipsHeight, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), hwTranscodeMode);
            // Both flags are set before initVideoProcess, ahead of the crop region that is applied
            // further down.
            engine.imageEngine.setIsNeedCropRegion(true);
            engine.imageEngine.setIsNeedSetMatrix(true);
            if (hwTranscodeMode) {
                encodeSurface = videoEncoder.getEncodeSurface();
                // In hardware mode the engine renders into the encoder's input surface, which is
                // released at the end on either path.
                engine.imageEngine.initVideoProcess(clipsWidth, outputWidth, clipsHeight, outputHeight, filter, encodeSurface);
            } else {
                // Byte-buffer mode uses four bytes per output pixel, so 540 by 960 gives 2,073,600
                // bytes, and the array is shared between the engine's output and the transcoder.
                final int surfaceByteSize = outputWidth * outputHeight * 4;
                final byte[] dstSurfaceData = new byte[surfaceByteSize];
                engine.imageEngine.initVideoProcess(0, 0, clipsWidth, clipsHeight, outputWidth, outputHeight, filter, dstSurfaceData);
                transcoder.setOutputDecodedData(dstSurfaceData);
            }
            // ClipsVideo derives the clip rectangle, the crop fractions and the start and duration
            // from the crop size and configuration. Only the fractions reach the engine; the
            // rectangle is just logged.
            ClipsVideo clipsVideo = new ClipsVideo(clipsWidth, clipsHeight, engine.configuration);
            Rect clipRect = clipsVideo.clipsRect;
            float ratioX = clipsVideo.cropFilterX;
            float ratioY = clipsVideo.cropFilterY;
            float ratioWidth = clipsVideo.cropFilterWidth;
            float ratioHeight = clipsVideo.cropFilterHeight;
            engine.imageEngine.setFilterCropRegion(ratioX, ratioY, ratioWidth, ratioHeight);
            Logger.info("NiceVideoCreateEngine", String.format(
                    "[hwCropVideo] Video = {width = %s, height = %s, rotation = %s} ; ClipsRext = {left = %s, top = %s, right = %s, bottom = %s} ; FilterCropRegion = {ratioX = %s, ratioY = %s, ratioWidth = %s, ratioHeight = %s}",
                    clipsWidth, clipsHeight, rotation,
                    clipRect.left, clipRect.top, clipRect.right, clipRect.bottom,
                    ratioX, ratioY, ratioWidth, ratioHeight
            ));
            engine.imageEngine.changeFilterFacing(rotation);
            // Stored on the shared engine because CropTranscodeListener draws through
            // engine.processSurface. The local copy is what the failure path releases.
            engine.processSurface = new VideoProcessSurface(engine.imageEngine);
            createdProcessSurface = engine.processSurface;
            final Surface processSurface = engine.processSurface.getSurface();
            // With accurate seek, the clip start and duration, both in microseconds, are set as
            // transcoder options before init. Otherwise neither option is set.
            if (engine.configuration.isAccurateSeek()) {
                transcoder.setOption("start_time", clipsVideo.clipsStartUs);
                transcoder.setOption("duration", clipsVideo.clipsDurationUs);
                Logger.info("NiceVideoCreateEngine", "[start crop] startUS = " + clipsVideo.clipsStartUs + ";\tduration = " + clipsVideo.clipsDurationUs + ";\trotation = " + rotation);
            }
            // Writes to the same filtered file that outputInfo already points at, at the crop
            // size. A false result is turned into an exception so that cleanup goes through the
            // catch block.
            final boolean result = transcoder.init(engine.configuration.getOutputAVFilteredFile().getAbsolutePath(), null,
                    engine.configuration.getOutputRTProcessAVFile().getAbsolutePath(), clipsWidth, clipsHeight,
                    engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), engine.configuration.getAudioBitrate(),
                    engine.configuration.getAudioSampleRate(), 1, engine.transcodeMode, processSurface, videoEncoder);
            if (!result) {
                throw new InitFFMpegTranscoderException("[hwCropVideo] init ffMpegTranscoder fail");
            }
            // Sticker textures are loaded only after a successful init and before transcodeVideo,
            // so they are in place for the first drawn frame.
            if (withSticker) {
                // 创建贴图
                NiceVideoGPUStickerFilter stickerFilter = NiceVideoCreateEngine.createStickerFilter(engine.configuration, clipsWidth, clipsHeight, stickerFlag);
                engine.imageEngine.setStickerFilter(stickerFilter);
                List<StickerFilterTexture> textureList = stickerFilter.getStickerFilterTextureList();
                AbstractTexturePostProcessEngine imageLoader = EngineHolder2.getEngine();
                // Texture i of the list goes to engine slot i. Asset paths drop their first
                // character, content URIs decode as RGB_565, and other URIs go through the shared
                // image loader.
                for (int i = 0; i < textureList.size(); i++) {
                    Uri stickerUri = textureList.get(i).getStickerFilter();
                    if (UriUtils.isAssetUri(stickerUri)) {
                        Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), " hwCropVideo get sticker action = %s, index = %d, uri = %s", "localUri", i, stickerUri));
                        String assetsPath = stickerUri.getPath().substring(1);
                        Bitmap bitmap;
                        try (InputStream in = NiceApplication.getApplication().getAssets().open(assetsPath)) {
                            bitmap = BitmapFactory.decodeStream(in, null, DalvikBitmapFactory.getDefaultOptions());
                        }
                        engine.imageEngine.setStickerFilterTexture(bitmap, i);
                        // Recycled right after upload, so the engine must be finished with the
                        // bitmap when setStickerFilterTexture returns.
                        bitmap.recycle();
                    } else {
                        if (UriUtils.isContentUri(stickerUri)) {
                            Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), "createFirstFrameWithSticker get sticker action = %s, index = %d, uri = %s", "localUri", i, stickerUri));
                            Bitmap bitmap;
                            try (InputStream in = NiceApplication.getApplication().getContentResolver().openInputStream(stickerUri)) {
                                bitmap = ImageUtils2.decodeStream(in, Bitmap.Config.RGB_565);
                            }
                            engine.imageEngine.setStickerFilterTexture(bitmap, i);
                            bitmap.recycle();
                        } else {
                            Logger.info("NiceVideoCreateEngine", String.format(Locale.getDefault(), " hwCropVideo get sticker action = %s, index = %d, uri = %s", "ImageLoaderTextureProcessEngine", i, stickerUri));
                            Bitmap bitmap = imageLoader.loadBitmap(stickerUri);
                            engine.imageEngine.setStickerFilterTexture(bitmap, i);
                            bitmap.recycle();
                        }
                    }
                }
            }
            transcoder.setOnTranscodeSurfaceListener(new CropTranscodeListener(this));
            Logger.info("NiceVideoCreateEngine", "[start crop] init end");
            transcoder.transcodeVideo();
        } catch (Throwable exception) {
            engine.imageEngine.destroy();
            transcoder.transcodeExit();
            transcoder.finish();
            emitter.onError(exception);
            NiceVideoCreateEngine.reportLog(transcoder.getLogFile());
            if (createdProcessSurface != null) {
                createdProcessSurface.release();
            }
            if (encodeSurface != null) {
                encodeSurface.release();
            }
            return;
        }
        // On the success path the same teardown runs without transcodeExit. The stream receives
        // outputInfo through onNext only, and the process surface released is the one stored on
        // the shared engine.
        engine.imageEngine.destroy();
        transcoder.finish();
        emitter.onNext(outputInfo);
        NiceVideoCreateEngine.reportLog(transcoder.getLogFile());
        engine.processSurface.release();
        if (encodeSurface != null) {
            encodeSurface.release();
        }
    }
}
