/*
 * Runs one video compression as an RxJava source: it sizes a GPU image pipeline from the crop
 * parameters, gives the transcoder a surface backed by that pipeline, and blocks in transcodeVideo
 * while a CompressSurfaceListener emits progress. The engine's processSurface field is set here
 * and read by the listener on each frame, so it must exist before transcoding starts. The finally
 * block tears everything down and ends the stream with onComplete or onError.
 */
package com.quaronia.live.videoeditor.manager;

import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import java.io.File;

import unnamed.ClipOutputInfo;
import io.reactivex.ObservableOnSubscribe;
import unnamed.Logger;
import io.reactivex.ObservableEmitter;

final class CompressSubscriber implements ObservableOnSubscribe<Integer> {
    final NiceVideoCreateEngine engine;
    final NiceVideoCreateEngine.CropParams cropParams;
    final ClipOutputInfo outputInfo;
    final SGPUImageEngine gpuEngine;
    final IVideoTranscoder transcoder;

    CompressSubscriber(NiceVideoCreateEngine engine, NiceVideoCreateEngine.CropParams cropParams, ClipOutputInfo outputInfo, SGPUImageEngine gpuEngine, IVideoTranscoder transcoder) {
        this.engine = engine;
        this.cropParams = cropParams;
        this.outputInfo = outputInfo;
        this.gpuEngine = gpuEngine;
        this.transcoder = transcoder;
    }

    @Override
    public final void subscribe(ObservableEmitter<Integer> e) {
        Throwable error = null;
        int rotate = 0;
        VideoProcessSurface createdProcessSurface = null;
        try {
            rotate = cropParams.rotateAngle;
            int width = cropParams.cropWidth;
            int height = cropParams.cropHeight;
            int targetWidth = cropParams.outputWidth;
            int targetHeight = cropParams.outputHeight;
            // The output info records the crop size, not the target output size.
            outputInfo.width = width;
            outputInfo.height = height;

            File outputAVFile = engine.configuration.getOutputRTProcessAVFile();
            File inputFile = outputInfo.outputFile;
            NiceVideoCreateEngine.createFile(inputFile);
            NiceVideoGPUImageFilter gpuImageFilter = NiceVideoCreateEngine.createDefaultFilter(0);
            // Four bytes per pixel of the target size, so 720x1280 gives 3,686,400 bytes; the same
            // array goes to both the GPU engine and the transcoder.
            byte[] decodedBuffer = new byte[targetWidth * targetHeight * 4];
            gpuEngine.initVideoProcess(0, 0, width, height, targetWidth, targetHeight, gpuImageFilter, decodedBuffer);
            transcoder.setOutputDecodedData(decodedBuffer);
            // Rotation is applied by the GPU filter, and the transcoder is given 0 rather than the
            // crop angle.
            gpuEngine.changeFilterFacing(rotate);
            transcoder.setOutputDecodedDataRotate(0);
            engine.processSurface = new VideoProcessSurface(gpuEngine);
            // Kept in a local so the finally block releases a surface only if this call created
            // one, even when init fails afterwards.
            createdProcessSurface = engine.processSurface;
            Surface cameraInputSurface = engine.processSurface.getSurface();
            boolean initResult = transcoder.init(inputFile.getAbsolutePath(), null, outputAVFile.getAbsolutePath(), width, height, engine.configuration.getVideoBitrate(), engine.configuration.getVideoFrameRate(), engine.configuration.getAudioBitrate(), engine.configuration.getAudioSampleRate(), 1, engine.transcodeMode, cameraInputSurface);
            if (!initResult) {
                throw new InitFFMpegTranscoderException("[compressVideo_hw_sw] init ffMpegTranscoder fail");
            }
            // One-element array so the listener can update the last emit time.
            long[] lastProgressTime = new long[1];
            lastProgressTime[0] = System.currentTimeMillis();
            // With accurate seek the clip duration goes from microseconds to milliseconds;
            // otherwise the trimmed duration is used, or the full video duration when that is 0.
            long durationMs = engine.configuration.isAccurateSeek() ? engine.configuration.getClipsDurationUs() / 1000 : engine.operationState.getTrimmedDuration(false) == 0 ? engine.configuration.getVideoDuration() : engine.operationState.getTrimmedDuration(false);
            transcoder.setOnTranscodeSurfaceListener(new CompressSurfaceListener(this, lastProgressTime, durationMs, e));
            Logger.info("NiceVideoCreateEngine", "[start crop] init end");
            transcoder.transcodeVideo();
            Logger.info("NiceVideoCreateEngine", "compress video end");
        } catch (Throwable t) {
            error = t;
            NiceVideoCreateEngine.reportError(t, transcoder.getLogFile());
        } finally {
            gpuEngine.destroy();
            // On failure the transcode is exited before finish and the reported log file is kept;
            // on success the log file is deleted.
            if (error != null) {
                transcoder.transcodeExit();
                transcoder.finish();
                e.onError(error);
            } else {
                transcoder.finish();
                transcoder.deleteLogFile();
                e.onComplete();
            }
            if (createdProcessSurface != null) {
                createdProcessSurface.release();
            }
        }
    }
}
