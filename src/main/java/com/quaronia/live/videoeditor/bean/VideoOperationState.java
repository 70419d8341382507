/*
 * Holds the editable state of one video: its source size, rotation and duration, trim and clip
 * ranges, cover, stickers, tags, music, and the StoryRecorderConfiguration built from them. Both
 * constructors store the raw input values, then call resetState, which copies them into the
 * working fields and rebuilds the recorder configuration from stored preferences. Display size,
 * aspect type and crop rect are worked out lazily from the working fields; aspect type and crop
 * rect are cached until cleared. The music id and URL are kept both in private fields and in
 * recorderConfig, so they survive each rebuild. Parcelling writes and reads the fields in one
 * fixed shared order.
 */
package com.quaronia.live.videoeditor.bean;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.TopicItemData;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.HashUtils;
import unnamed.PreferenceUtils;
import unnamed.RecorderConfigurator;

public class VideoOperationState implements Parcelable {
    public Uri sourceUri;
    public Rect cropRect;
    public boolean muted;
    public long startTime;
    public long sourceDuration;
    public String title;

    public boolean softDecodeEnabled;

    /**
     * Values given at construction; resetState copies them into width, height, rotation, sourceUri
     * and videoDuration, so calling it again undoes edits to those working fields.
     */
    private int rawWidth;
    private int rawHeight;
    private int rawRotation;
    private Uri inputUri;
    private long inputDuration;

    public List<Long> frameTimes = new ArrayList<>();
    public List<Float> playbackSpeeds = new ArrayList<>();

    public Uri outputUri;
    public Uri coverUri;
    public Uri customCoverUri; // a cover the user picked; coverUri is the extracted frame
    public int filterIndex;
    public float volume;
    public long videoDuration;
    public String mimeType = "video/mp4";

    public long cutDuration = 0;

    // The range picked in the video preview, in microseconds; clipped once one is picked.
    public boolean clipped;
    public long clipStartTime;
    public long clipDuration;

    public long durationOverride = 0; // if non-zero, overrides sourceDuration

    public int width;
    public int height;

    public StoryRecorderConfiguration recorderConfig;
    public boolean useSoftDecode;
    public boolean hardDecSoftEnc;

    public double latitude;
    public double longitude;

    public ImageOperationState.AspectRatio aspectType = ImageOperationState.AspectRatio.NONE;

    public YUVEntity yuvFrame;
    public List<String> imagePaths;
    public List<Sticker> stickers;
    /** Zoom a sticker starts at when the editor places it; 1 keeps the size fitted to the frame. Not parcelled. */
    public float stickerScale = 1.0F;
    public List<Tag> tags = new ArrayList<>();
    public int rotation = 0;
    public TopicItemData topic;
    public String description;
    /**
     * Stamped when the object is built; an unparcelled copy takes the parcelled value instead.
     */
    public long createTime = System.currentTimeMillis();
    private String fileName;
    /**
     * -1 here matches what getMusicId returns when recorderConfig is null.
     */
    private long musicId = -1;
    private String musicUrl = null;
    public int mode = 1;

    public VideoOperationState() {
    }

    /**
     * A video cut in the recorder: the paths of its original, its cut output and its GIF preview,
     * with the start, filter and effect of the cut. These are not parcelled.
     */
    public String originalPath;
    public String outputPath;
    public String outputGifPath;
    public long mvStartAt;
    public String mvFilterTag;
    public String mvEffectTag;

    /**
     * A picked gallery video; its frame size is read when the player has opened it.
     */
    public VideoOperationState(String originalPath, String outputPath, String outputGifPath, Uri inputUri, long duration, boolean softDecodeEnabled) {
        this.originalPath = originalPath;
        this.outputPath = outputPath;
        this.outputGifPath = outputGifPath;
        this.inputUri = inputUri;
        this.inputDuration = duration;
        this.softDecodeEnabled = softDecodeEnabled;
        // resetState builds a File from inputUri's path, so inputUri must be set first;
        // durationOverride is cleared afterwards because resetState never touches it.
        resetState();
        durationOverride = 0;
    }

    /**
     * Used when the source frame size and rotation are already known, so resetState can hand them
     * straight to the recorder configuration.
     */
    public VideoOperationState(int srcWidth, int srcHeight, int rotation, Uri inputUri, long duration, boolean softDecodeEnabled) {
        this.rawWidth = srcWidth;
        this.rawHeight = srcHeight;
        this.rawRotation = rotation;
        this.inputUri = inputUri;
        this.inputDuration = duration;
        this.softDecodeEnabled = softDecodeEnabled;
        resetState();
        durationOverride = 0;
    }

    public final String buildFileName() {
        try {
            // A null outputUri throws here and falls through to hashing the calendar's text, which
            // includes the current time, so that name differs from call to call; the result is
            // kept in fileName, which is parcelled.
            fileName = HashUtils.hash(this.outputUri.toString());
        } catch (Exception e) {
            fileName = HashUtils.hash(Calendar.getInstance().toString());
        }
        return fileName;
    }

    public final void setMuted(boolean isMuted) {
        // Writes only to recorderConfig and leaves the muted field unchanged; recorderConfig must
        // be non-null, which resetState ensures.
        this.recorderConfig.setMute(isMuted);
    }

    /** The longer side of the source video in pixels. */
    public final int getMaxVideoSide() {
        return Math.max(width, height);
    }

    // 取得逻辑上的宽度
    public final int getDisplayWidth() {
        // Only 90 and 270 swap the sides; 0, 180 and any other value keep width as the displayed
        // width.
        boolean rotated = rotation == 90 || rotation == 270;
        return rotated ? height : width;
    }

    // 取得逻辑上的高度
    private int getDisplayHeight() {
        boolean rotated = rotation == 90 || rotation == 270;
        return rotated ? width : height;
    }

    public final float getAspectRatio() {
        boolean rotated = rotation == 90 || rotation == 270;
        // Example: width 1920, height 1080, rotation 90 gives 1080 / 1920 = 0.5625. Float division
        // means a zero height yields Infinity (NaN if both are zero) rather than an exception.
        return (rotated ? height : width) / (float) (rotated ? width : height);
    }

    public final long getTrimmedDuration(boolean speedTrim) {
        if (speedTrim) {
            // With speedTrim, an unset cut (0) falls back to the full videoDuration; without it, 0
            // is returned as is.
            return cutDuration > 0 ? cutDuration : videoDuration;
        } else {
            return cutDuration;
        }
    }

    public final long getTotalDuration() {
        return durationOverride == 0 ? sourceDuration : durationOverride;
    }

    public final void setMusicId(long musicId) {
        this.musicId = musicId;
        if (recorderConfig != null) {
            this.recorderConfig.setMusicId(musicId);
        }
    }

    public final long getMusicId() {
        // Reads from recorderConfig rather than the musicId field; the two agree because both
        // setters and resetState push the field into the config.
        return recorderConfig != null ? this.recorderConfig.getMusicId() : -1;
    }

    public final void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
        if (recorderConfig != null) {
            this.recorderConfig.setMusicUrl(musicUrl);
        }
    }

    public final String getMusicUrl() {
        return recorderConfig !=null?this.recorderConfig.getMusicUrl():null;
    }

    // Picks the aspect type whose ratio is closest to the video's ratio
    public final ImageOperationState.AspectRatio getAspectType() {
        if (aspectType == ImageOperationState.AspectRatio.NONE) {
            // Any real difference is below this start value, so the first enum constant is
            // replaced unless values() is empty; because the comparison is strict, ties keep the
            // earlier constant.
            float diff = Integer.MAX_VALUE;
            float ratio = getAspectRatio();
            ImageOperationState.AspectRatio aspect = ImageOperationState.AspectRatio.PORTRAIT34;
            for (ImageOperationState.AspectRatio aspectTypeItem : ImageOperationState.AspectRatio.values()) {
                float diffTmp = Math.abs(aspectTypeItem.ratio - ratio);
                if (diffTmp < diff) {
                    aspect = aspectTypeItem;
                    diff = diffTmp;
                }
            }
            // Cached: once chosen, later rotation or size changes do not reselect it, and
            // resetState does not clear it.
            aspectType = aspect;
        }
        return aspectType;
    }

    public final Rect getCropRect() {
        // Computed once and cached until resetState sets cropRect back to null.
        if (cropRect == null) {
            int imgWidth = getDisplayWidth();
            int imgHeight = getDisplayHeight();
            float ratio = getAspectType().ratio;
            float aspectRatio = getAspectRatio();
            // Example: a 1920x1080 display size with a target ratio of 1.0 gives width 1080 and
            // margin (1920 - 1080) / 2 = 420, so the rect is (420, 0, 1500, 1080).
            if (aspectRatio > ratio) { // 原图的w/h高于目标宽长比，寬度要切
                int width = (int) (imgHeight * ratio);
                int marginWidth = (imgWidth - width) / 2;
                cropRect = new Rect(marginWidth, 0, width + marginWidth, imgHeight);
            } else if (aspectRatio < ratio) { // 原图的宽/高低于目标的宽长比,高要切
                int height = (int) (imgWidth / ratio);
                int marginHeight = (imgHeight - height) / 2;
                cropRect = new Rect(0, marginHeight, imgWidth, height + marginHeight);
            } else { // 不需要切
                cropRect = new Rect(0, 0, imgWidth, imgHeight);
            }
        }
        return cropRect;
    }

    public final void resetState() {
        this.width = rawWidth;
        this.height = rawHeight;
        this.rotation = rawRotation;
        this.sourceUri = inputUri;
        this.videoDuration = inputDuration;
        // Cleared so getCropRect recomputes from the restored size; aspectType is not cleared, so
        // any ratio already chosen still applies.
        this.cropRect = null;
        this.muted = false;
        this.startTime = 0;
        this.sourceDuration = 0;
        this.filterIndex = 0;
        this.volume = 0;
        this.outputUri = null;
        this.yuvFrame = null;
        this.coverUri = null;
        this.customCoverUri = null;
        this.imagePaths = new ArrayList<>();
        this.stickers = new ArrayList<>();
        this.tags = new ArrayList<>();
        // Read from preferences on every reset, so a change to the setting takes effect at the
        // next reset.
        this.hardDecSoftEnc = PreferenceUtils.getString("process_video_hard_dec_soft_enc", "no").equals("yes");
        this.recorderConfig = new StoryRecorderConfiguration(hardDecSoftEnc);
        RecorderConfigurator configurator = new RecorderConfigurator(false);
        // The setters that follow run after the configurator, so they override any of the same
        // settings it applies.
        configurator.apply(this.recorderConfig);
        this.recorderConfig.setVideoSize(this.width, this.height);
        // rawRotation equals rotation here, because rotation was just restored from it.
        this.recorderConfig.setRotateAngle(this.rawRotation);
        this.recorderConfig.setVideoDuration(this.videoDuration);

        this.recorderConfig.setOutputRTProcessAVFile(new File(this.inputUri.getPath()));

        String useSoftDecode = PreferenceUtils.getString("use_soft_decode", "no");
        // Soft decoding needs both the per-instance flag and the stored preference to be "yes".
        this.useSoftDecode = this.softDecodeEnabled && "yes".equals(useSoftDecode);
        this.recorderConfig.setUseSoftDecode(this.useSoftDecode);
        this.recorderConfig.setUseHardDecSoftEnc(this.hardDecSoftEnc);
        // Restores the music choice into the newly built config, so it survives the reset.
        this.recorderConfig.setMusicId(this.musicId);
        this.recorderConfig.setMusicUrl(this.musicUrl);
        this.frameTimes = new ArrayList<>();
        this.playbackSpeeds = new ArrayList<>();
        this.cutDuration = 0;
        this.topic = null;
        this.mode = 1;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one must be
     * added at the same position in the other. Fields left out of the parcel, such as the recorder
     * cut paths and stickerScale, keep their initial values.
     */
    protected VideoOperationState(Parcel in) {
        sourceUri = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        mimeType = in.readString();
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags = in.readArrayList(Tag.class.getClassLoader());
        outputUri = in.readParcelable(Uri.class.getClassLoader());
        coverUri = in.readParcelable(Uri.class.getClassLoader());
        customCoverUri = in.readParcelable(Uri.class.getClassLoader());
        yuvFrame = in.readParcelable(YUVEntity.class.getClassLoader());
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        in.readStringList(imagePaths);
        fileName = in.readString();
        recorderConfig = in.readParcelable(StoryRecorderConfiguration.class.getClassLoader());
        if (stickers == null) {
            stickers = new ArrayList<>();
        }
        in.readList(stickers, Sticker.class.getClassLoader());
        filterIndex = in.readInt();
        volume = in.readFloat();
        createTime = in.readLong();
        description = in.readString();
        rotation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        videoDuration = in.readLong();
        aspectType = ImageOperationState.AspectRatio.fromValue(in.readInt());
        cropRect = in.readParcelable(Rect.class.getClassLoader());
        muted = in.readInt() == 1;
        startTime = in.readLong();
        sourceDuration = in.readLong();
        softDecodeEnabled = in.readInt() == 1;
        rawWidth = in.readInt();
        rawHeight = in.readInt();
        rawRotation = in.readInt();
        inputUri = in.readParcelable(Uri.class.getClassLoader());
        useSoftDecode = in.readInt() == 1;
        inputDuration = in.readLong();
        if (frameTimes == null) {
            frameTimes = new ArrayList<>();
        }
        in.readList(frameTimes, long.class.getClassLoader());
        if (playbackSpeeds == null) {
            playbackSpeeds = new ArrayList<>();
        }
        in.readList(playbackSpeeds, float.class.getClassLoader());
        cutDuration = in.readLong();
        durationOverride = in.readLong();
        musicId = in.readLong();
        musicUrl = in.readString();
        topic = in.readParcelable(TopicItemData.class.getClassLoader());
        mode = in.readInt();
        clipped = in.readInt() == 1;
        clipStartTime = in.readLong();
        clipDuration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sourceUri, flags);
        dest.writeString(title);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(mimeType);
        // Null lists are replaced on this object with empty ones before writing, so the parcel
        // never carries a null list.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        dest.writeList(tags);
        dest.writeParcelable(outputUri, flags);
        dest.writeParcelable(coverUri, flags);
        dest.writeParcelable(customCoverUri, flags);
        dest.writeParcelable(yuvFrame, flags);
        if (imagePaths == null) {
            imagePaths = new ArrayList<>();
        }
        dest.writeStringList(imagePaths);

        dest.writeString(fileName);
        dest.writeParcelable(recorderConfig, flags);
        if (stickers == null) {
            stickers = new ArrayList<>();
        }
        dest.writeList(stickers);
        dest.writeInt(filterIndex);
        dest.writeFloat(volume);
        dest.writeLong(createTime);
        dest.writeString(description);
        dest.writeInt(rotation);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(videoDuration);
        dest.writeInt(aspectType.ordinal());
        dest.writeParcelable(cropRect, flags);
        dest.writeInt(muted ? 1 : 0);
        dest.writeLong(startTime);
        dest.writeLong(sourceDuration);
        dest.writeInt(softDecodeEnabled ? 1 : 0);
        dest.writeInt(rawWidth);
        dest.writeInt(rawHeight);
        dest.writeInt(rawRotation);
        dest.writeParcelable(inputUri, flags);
        dest.writeInt(useSoftDecode ? 1 : 0);
        dest.writeLong(inputDuration);
        if (frameTimes == null) {
            frameTimes = new ArrayList<>();
        }
        dest.writeList(frameTimes);
        if (playbackSpeeds == null) {
            playbackSpeeds = new ArrayList<>();
        }
        dest.writeList(playbackSpeeds);
        dest.writeLong(cutDuration);
        dest.writeLong(durationOverride);
        dest.writeLong(musicId);
        dest.writeString(musicUrl);
        dest.writeParcelable(topic, 0);
        dest.writeInt(mode);
        dest.writeInt(clipped ? 1 : 0);
        dest.writeLong(clipStartTime);
        dest.writeLong(clipDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the Parcel constructor when the system unpacks them from an
     * Intent or Bundle.
     */
    public static final Creator<VideoOperationState> CREATOR = new Creator<VideoOperationState>() {
        @Override
        public VideoOperationState createFromParcel(Parcel in) {
            return new VideoOperationState(in);
        }

        @Override
        public VideoOperationState[] newArray(int size) {
            return new VideoOperationState[size];
        }
    };
}
