package com.quaronia.live.videoeditor.manager;

import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;

import unnamed.ClipOutputInfo;
import unnamed.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 视频压缩
 */
final class NiceVideoCreateEngine$3 implements ObservableOnSubscribe<Integer> {
    NiceVideoCreateEngine$3(NiceVideoCreateEngine engine,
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

    /**
     * Re-encodes the RT process file into clipOutputInfo.outputFile and reports progress as a
     * percentage. On success it calls complete rather than emitting 100.
     */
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
            clipOutputInfo.width = width;
            clipOutputInfo.height = height;
            File inputFile = engine.configuration.getOutputRTProcessAVFile();
            File outputAVFilteredFile = clipOutputInfo.outputFile;
            engine.access$4600(outputAVFilteredFile);
            NiceVideoGPUImageFilter filter = engine.access$4900(0);
            /** compress video config **/
            IVideoEncoder encoder = engine.access$4700(width, height, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), true);
            encodeSurface = encoder.getEncodeSurface();
            // The argument order interleaves input and output: width, outputWidth, height,
            // outputHeight.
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
                // A one-element array lets the listener update the last emit time. Because it
                // starts at now, the first progress value comes at least 500 ms after init.
                final long[] timestamps = {System.currentTimeMillis()};
                // The listener treats this value as milliseconds. With accurate seek a clip of
                // 15000000 us gives 15000. Otherwise the video duration is used as it is.
                final long durationMs = engine.configuration.isAccurateSeek() ? engine.configuration.getClipsDurationUs() / 1000L : (long) engine.configuration.getVideoDuration();
                transcoder.setOnTranscodeListener(new NiceVideoCreateEngine$3$1(this, timestamps, durationMs, emitter));
                Logger.info("NiceVideoCreateEngine", "[start crop] init end");
                transcoder.transcodeVideo();
                Logger.info("NiceVideoCreateEngine", "compress video end");
            } else {
                throw new InitFFMpegTranscoderException("[compressVideo_sw] init ffMpegTranscoder fail");
            }
        } catch (Throwable throwable2) {
            throwable = throwable2;
            NiceVideoCreateEngine.access$5000(throwable, transcoder.getLogFile());
        } finally {
            // The image engine passed in is destroyed on every path. The log file is deleted only
            // on success.
            imageEngine.destroy();
            if (throwable != null) {
                transcoder.transcodeExit();
                transcoder.finish();
                emitter.onError(throwable);
            } else {
                transcoder.finish();
                transcoder.deleteLogFile();
                emitter.onComplete();
            }
            if (encodeSurface != null) {
                encodeSurface.release();
            }
        }
    }
}
