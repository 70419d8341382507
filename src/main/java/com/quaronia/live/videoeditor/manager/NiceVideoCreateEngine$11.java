package com.quaronia.live.videoeditor.manager;

import android.graphics.Rect;
import android.view.Surface;

import com.quaronia.nicestory.nativecode.SGPUImageEngine;
import com.quaronia.nicestory.recorder.VideoProcessSurface;
import com.quaronia.nicevideo.IVideoTranscoder;
import com.quaronia.nicevideo.exception.InitFFMpegTranscoderException;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;

import io.reactivex.annotations.NonNull;

import unnamed.ClipOutputInfo;
import unnamed.Logger;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Emits exactly one ClipOutputInfo once the transcode into the configured filtered output file has
 * finished. Any throwable goes to emitError instead, so subscribers get either a value or an
 * error, never both.
 */
final class NiceVideoCreateEngine$11 implements
    SingleOnSubscribe<ClipOutputInfo> {
  final NiceVideoCreateEngine this$0;
  final NiceVideoCreateEngine.CropParams val$cropParams;
  final NiceVideoGPUImageFilter val$filter;
  final IVideoTranscoder val$transcoder;

  NiceVideoCreateEngine$11(NiceVideoCreateEngine engine,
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
      clipOutputInfo.width = cropWidth;
      clipOutputInfo.height = cropHeight;
      clipOutputInfo.outputFile = this.this$0.configuration.getOutputAVFilteredFile();
      NiceVideoCreateEngine.access$4600(clipOutputInfo.outputFile);
      this.this$0.imageEngine = SGPUImageEngine.getInstance();
      // Four bytes per output pixel, so a 720x1280 output needs 4 * 921600 = 3686400 bytes. The
      // image engine and the transcoder are both handed this same array.
      byte[] decodedData = new byte[4 * (outputWidth * outputHeight)];
      int posX = cropRect.left;
      int posY = cropRect.top;
      // frame size, with width and height swapped when rotated
      int frameWidth = rotated ? this.this$0.configuration.getHeight() : this.this$0.configuration.getWidth();
      int frameHeight = rotated ? this.this$0.configuration.getWidth() : this.this$0.configuration.getHeight();
      // keep the crop region inside the frame
      if (posX + cropWidth > frameWidth) {
        // Only the right and bottom edges are pulled back. With frame width 720, crop width 600
        // and left 200, posX becomes 120. If the crop is wider than the frame, posX goes negative.
        posX = frameWidth - cropWidth;
      }
      if (posY + cropHeight > frameHeight) {
        posY = frameHeight - cropHeight;
      }
      Logger.error("NiceVideoCreateEngine", "set crop pos_x " + posX + " pos_y " + posY + " croped width " + cropWidth + " croped height " + cropHeight);
      this.this$0.imageEngine.setIsNeedSetMatrix(true);
      this.this$0.imageEngine.initVideoProcess(posX, posY, cropWidth, cropHeight, outputWidth, outputHeight, this.val$filter, decodedData);
      this.val$transcoder.setOutputDecodedData(decodedData);
      this.this$0.imageEngine.changeFilterFacing(rotateAngle);
      // The angle is given to the filter facing above, and the decoded data is passed on with
      // rotation 0.
      this.val$transcoder.setOutputDecodedDataRotate(0);
      this.this$0.processSurface = new VideoProcessSurface(this.this$0.imageEngine);
      surface = this.this$0.processSurface.getSurface();
      // The start and duration options are set only for accurate seek. Otherwise the transcoder
      // gets no time range here.
      if (this.this$0.configuration.isAccurateSeek()) {
        this.val$transcoder.setOption("start_time", this.this$0.configuration.getStartTimeUs());
        this.val$transcoder.setOption("duration", this.this$0.configuration.getClipsDurationUs());
        Logger.info("NiceVideoCreateEngine", "[start crop] startUS = " + this.this$0.configuration.getStartTimeUs() + ";\tduration = " + this.this$0.configuration.getClipsDurationUs() + ";\trotation = " + rotateAngle);
      }
      // A false return from init is turned into an exception, so it takes the same cleanup path as
      // any other failure.
      if (!this.val$transcoder.init(this.this$0.configuration.getOutputAVFilteredFile().getAbsolutePath(), NiceVideoCreateEngine.access$5100(this.this$0), this.this$0.configuration.getOutputRTProcessAVFile().getAbsolutePath(), cropWidth, cropHeight, this.this$0.configuration.getVideoBitrate(), this.this$0.configuration.getVideoFrameRate(), this.this$0.configuration.getAudioBitrate(), this.this$0.configuration.getAudioSampleRate(), 1, this.this$0.transcodeMode, surface)) {
        throw new InitFFMpegTranscoderException("[composeVideoHwDecSwEnc] init ffMpegTranscoder fail");
      }
      this.val$transcoder.setOnTranscodeSurfaceListener(new NiceVideoCreateEngine$11$1(this));
      Logger.info("NiceVideoCreateEngine", "[composeVideoHwDecSwEnc] init end");
      // The value is emitted only if transcodeVideo returns without throwing.
      this.val$transcoder.transcodeVideo();
    }
    catch (Throwable throwable)
    {
      // On failure transcodeExit runs before finish. On both paths the surface is released last,
      // after the emitter has been told.
      this.this$0.imageEngine.destroy();
      this.val$transcoder.transcodeExit();
      this.val$transcoder.finish();
      emitter.onError(throwable);
      NiceVideoCreateEngine.access$4800(this.val$transcoder.getLogFile());
      if (surface != null) {
        surface.release();
      }
      return;
    }
    this.this$0.imageEngine.destroy();
    this.val$transcoder.finish();
    emitter.onSuccess(clipOutputInfo);
    NiceVideoCreateEngine.access$4800(this.val$transcoder.getLogFile());
    if (surface != null) {
      surface.release();
    }
  }
}
