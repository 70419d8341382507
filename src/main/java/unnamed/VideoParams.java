/*
 * Holds editing and encoding settings for a video, plus the media to edit, and turns them into an
 * AliyunVideoParam. The nested builder fills one instance and hands back that same object.
 * buildParam takes the output width from resolutionLevel and the height from aspectMode; in adapt
 * mode the height comes from the first media item through getAspectRatio. buildDefaultParam uses
 * the same encoder settings with a fixed 720 by 640 size.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.transcode.NativeParser;
import com.nicelive.svideo.media.MediaInfo;

import java.util.ArrayList;
import java.util.List;

public class VideoParams {
    public boolean muted = false;
    public boolean flipVertical;
    public boolean reversed = false;
    public boolean flipHorizontal;
    public boolean looping;
    public boolean keepAudio = true;
    public boolean stabilized = false;
    public boolean noiseReduction = false;
    public ArrayList<MediaInfo> mediaInfoList = new ArrayList<>();
    /**
     * crf, gop, frameRate, videoQuality and codec go unchanged into both build methods.
     */
    public int crf = 23;
    public float scaleRate = 1f;
    /**
     * Null unless set through the builder; passed as is as the scale mode.
     */
    public VideoDisplayMode displayMode;
    /**
     * 输出宽度：
     * 0：360；
     * 1：480；
     * 2：540；
     * 3：720；
     * 其他：540
     */
    public int resolutionLevel = 3;

    /**
     * 0：4：3
     * 1：1：1
     * 2：16：9
     * 3：适应
     */
    public int aspectMode = 2;
    public int gop = 250;
    public int frameRate = 30;
    public VideoQuality videoQuality = VideoQuality.HD;
    public VideoCodecs codec = VideoCodecs.H264_HARDWARE;

    public int getOutputWidth() {
        int width;
        switch (resolutionLevel) {
            case 0:
                width = 360;
                break;
            case 1:
                width = 480;
                break;
            case 2:
                width = 540;
                break;
            case 3:
                width = 720;
                break;
            default:
                width = 540;
                break;
        }

        return width;
    }

    public int getOutputHeight() {
        // Heights use integer division on the width chosen by resolutionLevel; level 3 (720) gives
        // 960 for 4:3, 720 for 1:1 and 1280 for 16:9. An unknown mode, or adapt mode with no
        // media, falls back to 16:9.
        int width = getOutputWidth();
        int height;
        switch (aspectMode) {
            case 0:
                //4:3
                height = 4 * width / 3;
                break;
            case 1:
                //1:1
                height = width;
                break;
            case 2:
                //16:9
                height = 16 * width / 9;
                break;
            case 3:
                if (mediaInfoList != null && mediaInfoList.size() > 0) {
                    float aspectRatio = getAspectRatio(mediaInfoList.get(0));
                    // The width is divided by the media's ratio and truncated. A 1920 by 1080
                    // video gives 1.7778 and 720 / 1.7778 = 405. The same video with rotation 90
                    // gives 1280.
                    height = (int) (width / aspectRatio);
                } else {
                    height = 16 * width / 9;
                }
                break;
            default:
                height = 16 * width / 9;
                break;
        }

        return height;
    }

    public final float getAspectRatio(MediaInfo mediaInfo) {
        // These defaults survive only on the video and GIF path when parsing fails, giving a ratio
        // of 9/16.
        float imgWidth = 9;
        float imgHeight = 16;
        int rotation = 0;
        // Anything that is neither a video type nor a file ending in gif or GIF is read as a still
        // image; other casings of the extension also go this way. Decoding bounds only reads the
        // size without allocating pixels.
        if (!mediaInfo.mimeType.startsWith("video") && !mediaInfo.filePath.endsWith("gif") && !mediaInfo.filePath.endsWith("GIF")) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mediaInfo.filePath, opt);
            imgWidth = opt.outWidth;
            imgHeight = opt.outHeight;
        } else {
            NativeParser parser = new NativeParser();
            parser.init(mediaInfo.filePath);
            // Width and height are assigned only after both parse, so a failed parse keeps both
            // defaults together.
            try {
                float parsedWidth = Float.parseFloat(parser.getValue(6));
                int parsedHeight = Integer.parseInt(parser.getValue(7));
                imgWidth = parsedWidth;
                imgHeight = parsedHeight;
                // If only the rotation fails to parse, the parsed size stays and the rotation
                // stays 0.
                rotation = Integer.parseInt(parser.getValue(14));
            } catch (Exception ignored) {

            } finally {
                // The parser is released and disposed whether or not parsing succeeded.
                parser.release();
                parser.dispose();
            }
        }
        float aspectRatio = imgWidth / imgHeight;
        //旋转90或270度时宽高互换
        if (rotation == 90 || rotation == 270) {
            // Example: 1920 by 1080 with rotation 90 gives 1.7778, which is inverted to 0.5625.
            aspectRatio = 1 / aspectRatio;
        }

        return aspectRatio;
    }

    public AliyunVideoParam buildDefaultParam() {
        // Ignores resolutionLevel, aspectMode and the media, and always asks for 720 by 640.
        return new AliyunVideoParam.Builder()
                .frameRate(frameRate)
                .gop(gop)
                .crf(crf)
                .videoQuality(videoQuality)
                .scaleMode(displayMode)
                .scaleRate(scaleRate)
                .outputWidth(720)
                .outputHeight(640)
                .videoCodec(codec)
                .build();
    }


    public AliyunVideoParam buildParam() {

        return new AliyunVideoParam.Builder()
                .frameRate(frameRate)
                .gop(gop)
                .crf(crf)
                .videoQuality(videoQuality)
                .scaleMode(displayMode)
                .scaleRate(scaleRate)
                .outputWidth(getOutputWidth())
                .outputHeight(getOutputHeight())
                .videoCodec(codec)
                .build();
    }

    /** Whether the editor denoises the sound; off unless set. */
    public boolean isNoiseReduction() {
        return noiseReduction;
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Returns the live list, so the caller's changes affect later height and aspect calculations.
     */
    public ArrayList<MediaInfo> getMediaInfos() {
        return mediaInfoList;
    }


    /**
     * Setters write straight into the single VideoParams created with the builder. build returns
     * that same object, so setter calls made after build still change it.
     */
    public static class VideoParamsBuilder {

        public VideoParams params;

        public VideoParamsBuilder() {
            params = new VideoParams();
        }

        public VideoParamsBuilder setCrf(int crf) {
            params.crf = crf;
            return this;
        }


        public VideoParamsBuilder setFrameRate(int frameRate) {
            params.frameRate = frameRate;
            return this;
        }

        public VideoParamsBuilder setGop(int gop) {
            params.gop = gop;
            return this;
        }

        public VideoParamsBuilder setFlipHorizontal(boolean flipHorizontal) {
            params.flipHorizontal = flipHorizontal;
            return this;
        }

        public VideoParamsBuilder setFlipVertical(boolean flipVertical) {
            params.flipVertical = flipVertical;
            return this;
        }

        public VideoParamsBuilder setKeepAudio(boolean keepAudio) {
            params.keepAudio = keepAudio;
            return this;
        }

        public VideoParamsBuilder setStabilized(boolean stabilized) {
            params.stabilized = stabilized;
            return this;
        }


        public VideoParamsBuilder setLooping(boolean looping) {
            params.looping = looping;
            return this;
        }

        public VideoParamsBuilder setAspectMode(int aspectMode) {
            params.aspectMode = aspectMode;
            return this;
        }

        public VideoParamsBuilder setResolutionLevel(int resolutionLevel) {
            params.resolutionLevel = resolutionLevel;
            return this;
        }

        public VideoParamsBuilder setDisplayMode(VideoDisplayMode displayMode) {
            params.displayMode = displayMode;
            return this;
        }

        public VideoParamsBuilder setScaleRate(float scaleRate) {
            params.scaleRate = scaleRate;
            return this;
        }

        public VideoParamsBuilder setCodec(VideoCodecs codec) {
            params.codec = codec;
            return this;
        }

        public VideoParamsBuilder setQuality(VideoQuality quality) {
            params.videoQuality = quality;
            return this;
        }

        public VideoParamsBuilder setMuted(boolean muted) {
            params.muted = muted;
            return this;
        }


        public VideoParamsBuilder addMediaInfos(List<MediaInfo> mediaInfos) {
            // Appends to earlier additions rather than replacing them, and the elements are
            // shared, not copied. A null list makes addAll throw.
            params.mediaInfoList.addAll(mediaInfos);
            return this;
        }

        public VideoParams build() {
            return params;
        }

    }
}
