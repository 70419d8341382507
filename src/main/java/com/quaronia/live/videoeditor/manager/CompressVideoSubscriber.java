/*
 * Compresses one clip by running a transcoder whose decoded frames pass through a GPU filter
 * engine and a hardware video encoder, reporting progress as integers to an RxJava emitter.
 * subscribe reads the crop sizes and prepares the engine in either hardware-surface or byte-buffer
 * mode. It stores a new VideoProcessSurface on the shared NiceVideoCreateEngine, initialises the
 * transcoder with that surface, and runs transcodeVideo while CompressProgressListener draws
 * frames and emits progress. The finally block destroys the engine, finishes the transcoder, ends
 * the stream with onError or onComplete, and releases the surfaces.
 */
package com.quaronia.live.videoeditor.manager;

import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoEncoder;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;

import unnamed.ClipOutputInfo;
import unnamed.Logger;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class CompressVideoSubscriber implements ObservableOnSubscribe<Integer> {

    final NiceVideoCreateEngine engine;
    final NiceVideoCreateEngine.CropParams cropParams;
    final ClipOutputInfo clipOutputInfo;
    final SGPUImageEngine sgpuEngine;
    final IVideoTranscoder transcoder;

    CompressVideoSubscriber(NiceVideoCreateEngine engine, NiceVideoCreateEngine.CropParams cropParams, ClipOutputInfo clipOutputInfo, SGPUImageEngine sgpuEngine, IVideoTranscoder transcoder) {
        this.engine = engine;
        this.cropParams = cropParams;
        this.clipOutputInfo = clipOutputInfo;
        this.sgpuEngine = sgpuEngine;
        this.transcoder = transcoder;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        Throwable exception = null;
        Surface encodeSurface = null;
        VideoProcessSurface createdProcessSurface = null;
        try {
            int clipsWidth = cropParams.cropWidth;
            int clipsHeight = cropParams.cropHeight;
            int outputWidth = cropParams.outputWidth;
            int outputHeight = cropParams.outputHeight;
            int rotation = cropParams.rotateAngle;
            // The crop size is recorded on clipOutputInfo and is also the size handed to the
            // encoder and the transcoder below.
            clipOutputInfo.width = clipsWidth;
            clipOutputInfo.height = clipsHeight;
            File outputRTFile = engine.configuration.getOutputRTProcessAVFile();
            File outputFile = clipOutputInfo.outputFile;
            NiceVideoCreateEngine.createFile(outputFile);
            NiceVideoGPUImageFilter filter = NiceVideoCreateEngine.createDefaultFilter(0);

            // Bit 3 of transcodeMode selects hardware-surface mode. For example, mode 9 gives 9 &
            // 8 = 8, so the engine renders straight into the encoder's input surface.
            final boolean hwTranscodeMode = (engine.transcodeMode & 8) == 8;
            final IVideoEncoder videoEncoder = NiceVideoCreateEngine.createHardwareEncoder(clipsWidth, clipsHeight, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), true);
            Surface processSurface;
            if (!hwTranscodeMode) {
                // Four bytes per output pixel, so a 720 by 1280 output needs 3,686,400 bytes. The
                // transcoder is given the same array the engine writes into.
                final int surfaceByteSize = outputWidth * outputHeight * 4;
                final byte[] dstSurfaceData = new byte[surfaceByteSize];
                sgpuEngine.initVideoProcess(0, 0, clipsWidth, clipsHeight, outputWidth, outputHeight, filter, dstSurfaceData);
                transcoder.setOutputDecodedData(dstSurfaceData);
            } else {
                encodeSurface = videoEncoder.getEncodeSurface();
                sgpuEngine.initVideoProcess(clipsWidth, outputWidth, clipsHeight, outputHeight, filter, encodeSurface);
            }
            sgpuEngine.changeFilterFacing(rotation);
            // The surface is stored on the shared engine because CompressProgressListener draws
            // through engine.processSurface. The local copy lets finally release exactly the
            // surface created here.
            engine.processSurface = new VideoProcessSurface(sgpuEngine);
            createdProcessSurface = engine.processSurface;
            processSurface = engine.processSurface.getSurface();
            final boolean result = transcoder.init(outputFile.getAbsolutePath(), null, outputRTFile.getAbsolutePath(), clipsWidth, clipsHeight,
                    engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), engine.configuration.getAudioBitrate(),
                    engine.configuration.getAudioSampleRate(), 1, engine.transcodeMode,
                    processSurface, videoEncoder
            );
            if (!result) {
                throw new InitFFMpegTranscoderException("[compressVideo_hw] init ffMpegTranscoder fail");
            }
            // A one-element array lets the listener update the last emit time in place. Because it
            // starts at now, the first progress event comes no sooner than 500 ms later.
            final long[] timestamps = new long[]{System.currentTimeMillis()};
            long durationMs;
            // With accurate seek, the clip duration is in microseconds and is divided down, so
            // 15,000,000 us becomes 15,000 ms. Otherwise the configured video duration is used as
            // is.
            if (engine.configuration.isAccurateSeek()) {
                durationMs = engine.configuration.getClipsDurationUs() / 1000;
            } else {
                durationMs = engine.configuration.getVideoDuration();
            }
            transcoder.setOnTranscodeSurfaceListener(new CompressProgressListener(this, timestamps, durationMs, emitter));
            Logger.info("NiceVideoCreateEngine", "[start crop] init end");
            transcoder.transcodeVideo();
            Logger.info("NiceVideoCreateEngine", "compress video end");
        } catch (Throwable throwable) {
            exception = throwable;
            // Any throwable, including the init failure above, is kept for the finally block and
            // reported together with the transcoder's log file.
            NiceVideoCreateEngine.reportError(throwable, transcoder.getLogFile());
        } finally {
            sgpuEngine.destroy();
            // On failure, transcodeExit precedes finish and the log file is kept, having been
            // passed to reportError. On success the log file is deleted.
            if (exception != null) {
                transcoder.transcodeExit();
                transcoder.finish();
                emitter.onError(exception);
            } else {
                transcoder.finish();
                transcoder.deleteLogFile();
                emitter.onComplete();
            }
            // Surfaces are released only after the stream has ended. The encoder surface exists
            // only in hardware mode.
            if (createdProcessSurface != null) {
                createdProcessSurface.release();
            }
            if (encodeSurface != null) {
                encodeSurface.release();
            }
        }
    }

}
