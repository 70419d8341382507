/*
 * Turns recording and editing settings into Aliyun short-video SDK objects and prepares media for
 * editing. Intent extras become a VideoParams, which createVideoParam turns into an
 * AliyunVideoParam. generateProjectConfig then uses that parameter to import clips and produce a
 * project configuration string. The other helpers crop a bitmap to portrait shape and choose a
 * camera rotation; the class keeps no state between calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;

import com.aliyun.svideosdk.common.struct.common.AliyunImageClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.importer.AliyunIImport;
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator;
import com.nicelive.svideo.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class VideoEditHelper {
    @NotNull
    public static final VideoEditHelper INSTANCE = new VideoEditHelper();

    @NotNull
    public final RecordConfig createDefaultConfig() {
        // Shares ratio mode 2, resolution mode 3, HD quality and hardware H.264 with
        // buildInputParam's fallbacks, but uses a GOP of 30 where buildInputParam defaults to 250.
        return new RecordConfig.Builder().setResolutionMode(3).setRatioMode(2).setMaxDuration(15000).setMinDuration(3000).setVideoQuality(VideoQuality.HD).setFrame(30).setMixRecord(false).setBeautyEngine(BeautyEngine.FACEUNITY).setVideoCodec(VideoCodecs.H264_HARDWARE).setGop(30).setBeautyOptions(new BeautyOptions.Builder().build()).build();
    }

    @NotNull
    public final VideoParams buildInputParam(@NotNull Intent intent) {
        // Each missing extra takes the default shown; the three enum extras are null-checked after
        // the cast and replaced.
        int frameRate = intent.getIntExtra("mFrame", 30);
        int gop = intent.getIntExtra("mGop", 250);
        int ratioMode = intent.getIntExtra("mRatioMode", 2);
        VideoQuality videoQuality = (VideoQuality) intent.getSerializableExtra("mVideoQuality");
        if (videoQuality == null) {
            videoQuality = VideoQuality.HD;
        }
        int resolutionMode = intent.getIntExtra("mResolutionMode", 3);
        VideoCodecs videoCodecs = (VideoCodecs) intent.getSerializableExtra("mVideoCodec");
        if (videoCodecs == null) {
            videoCodecs = VideoCodecs.H264_HARDWARE;
        }
        int crf = intent.getIntExtra("mCrf", 23);
        float scaleRate = intent.getFloatExtra("mScaleRate", 1.0f);
        VideoDisplayMode videoDisplayMode = (VideoDisplayMode) intent.getSerializableExtra("mScaleMode");
        if (videoDisplayMode == null) {
            videoDisplayMode = VideoDisplayMode.FILL;
        }
        boolean hasTailAnimation = intent.getBooleanExtra("mHasTailAnimation", false);
        boolean hasDeNoise = intent.getBooleanExtra("mHasDeNoise", false);
        boolean canReplaceMusic = intent.getBooleanExtra("canReplaceMusic", true);
        ArrayList mediaInfos = intent.getParcelableArrayListExtra("mediaInfos");
        boolean hasWaterMark = intent.getBooleanExtra("hasWaterMark", false);
        boolean horizontalFlip = intent.getBooleanExtra("horizontalFlip", false);
        boolean isMixRecord = intent.getBooleanExtra("isMixRecord", false);
        VideoParams.VideoParamsBuilder videoParamsBuilder = new VideoParams.VideoParamsBuilder();
        if (mediaInfos != null) {
            videoParamsBuilder.addMediaInfos(mediaInfos);
        }
        return videoParamsBuilder.setFrameRate(frameRate).setGop(gop).setAspectMode(ratioMode).setQuality(videoQuality).setResolutionLevel(resolutionMode).setCodec(videoCodecs).setCrf(crf).setScaleRate(scaleRate).setDisplayMode(videoDisplayMode).setFlipHorizontal(hasTailAnimation).setFlipVertical(canReplaceMusic).setKeepAudio(hasWaterMark).setLooping(isMixRecord).setMuted(hasDeNoise).setStabilized(horizontalFlip).build();
    }

    @NotNull
    public final AliyunVideoParam createVideoParam(@NotNull VideoParams mInputParam, @NotNull Intent intent) {
        // Mix recording ignores any custom output size and returns the parameter's default build.
        if (intent.getBooleanExtra("isMixRecord", false)) {
            return mInputParam.buildDefaultParam();
        }
        AliyunVideoParam buildParam = mInputParam.buildParam();
        int outputWidth = intent.getIntExtra("OutputWidth", -1);
        int outputHeight = intent.getIntExtra("OutputHeight", -1);
        // -1 marks an absent extra. The size is overridden only when both width and height are
        // supplied, so width 720 alone keeps the built size.
        if (outputWidth != -1 && outputHeight != -1) {
            buildParam.setOutputWidth(outputWidth);
            buildParam.setOutputHeight(outputHeight);
        }
        return buildParam;
    }

    // Crops the bitmap around its center to a 9:16 aspect ratio
    @NotNull
    public final Bitmap cropToRatio(@NotNull Bitmap originalBitmap) {
        // 0.5625 is 9/16. A wider image loses its sides: a 1080x1080 bitmap gives cropWidth 607
        // (607.5 truncated) and an x offset of (1080 - 607) / 2 = 236.
        float ratio = (originalBitmap.getWidth() * 1.0f) / originalBitmap.getHeight();
        if (ratio > 0.5625f) {
            int cropWidth = (int) (originalBitmap.getHeight() * 0.5625f);
            int height = originalBitmap.getHeight();
            return ImageUtils2.cropBitmap(originalBitmap, (originalBitmap.getWidth() - cropWidth) / 2, 0, cropWidth, height, true);
        }
        // An exact 9:16 ratio returns the same bitmap object.
        if (!(ratio < 0.5625f)) {
            return originalBitmap;
        }
        int width = originalBitmap.getWidth();
        // A taller image loses its top and bottom: 720x1600 gives cropHeight 720 / 0.5625 = 1280
        // and a y offset of (1600 - 1280) / 2 = 160.
        int cropHeight = (int) (width / 0.5625f);
        return ImageUtils2.cropBitmap(originalBitmap, 0, (originalBitmap.getHeight() - cropHeight) / 2, width, cropHeight, true);
    }

    public final int getCameraRotation(@NotNull OrientationMonitor orientationDetector, @NotNull CameraType cameraType) {
        int orientation = orientationDetector.getOrientation();
        boolean isFrontCamera = false;
        // Orientation bands map to rotations: [45,135) gives 180, [135,225) gives 270, [225,315)
        // gives 0, and any other value gives 90.
        int i = 45 <= orientation && orientation < 135 ? 180 : 90;
        if (135 <= orientation && orientation < 225) {
            i = 270;
        }
        boolean isRotated270 = 225 <= orientation && orientation < 315;
        if (isRotated270) {
            i = 0;
        }
        // The camera is queried only when its type id is below the camera count; otherwise the
        // band value is returned unchanged.
        if (Camera.getNumberOfCameras() > cameraType.getType()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraType.getType(), cameraInfo);
            // Facing 1 is CAMERA_FACING_FRONT. A front camera mirrors the rotation, so 90 becomes
            // 270 and 180 stays 180, while 0 is left alone.
            if (cameraInfo.facing == 1) {
                isFrontCamera = true;
            }
            if (isFrontCamera && i != 0) {
                i = 360 - i;
            }
        }
        return i;
    }

    @NotNull
    public final String generateProjectConfig(@NotNull Context context, @NotNull List<? extends MediaInfo> mediaInfos, @NotNull AliyunVideoParam mVideoParam) {
        AliyunIImport importInstance = AliyunImportCreator.getImportInstance(context);
        importInstance.setVideoParam(mVideoParam);
        int size = mediaInfos.size();
        for (int i = 0; i < size; i++) {
            MediaInfo mediaInfo = mediaInfos.get(i);
            String mimeType = mediaInfo.mimeType;
            // The MIME match is a case-sensitive substring test: "video/mp4" becomes a video clip,
            // "image/png" becomes an image clip, and a type with neither word is skipped.
            if (StringsKt.contains(mimeType, "video", false)) {
                // The clip spans startTime to startTime + duration; for example, start 2000 with
                // duration 5000 ends at 7000.
                importInstance.addMediaClip(new AliyunVideoClip.Builder().source(mediaInfo.filePath).startTime(mediaInfo.startTime).endTime(mediaInfo.startTime + mediaInfo.duration).duration(mediaInfo.duration).build());
            } else {
                String mimeType2 = mediaInfo.mimeType;
                if (StringsKt.contains(mimeType2, "image", false)) {
                    importInstance.addMediaClip(new AliyunImageClip.Builder().source(mediaInfo.filePath).duration(mediaInfo.duration).build());
                }
            }
        }
        String generateProjectConfigure = importInstance.generateProjectConfigure();
        // Release comes only after the configuration string is read from this importer.
        importInstance.release();
        return generateProjectConfigure;
    }
}
