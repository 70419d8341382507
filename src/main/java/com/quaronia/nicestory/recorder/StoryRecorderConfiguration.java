/*
 * Holds one video edit's settings and file locations, with plain getters and setters and no checks
 * on the values. The Parcel constructor and writeToParcel must agree field by field and in order,
 * since a parcel has no field names. The two GPU filter fields are never parcelled, so a copy made
 * from a parcel has both as null and hasSticker returns false. The file getters create the working
 * or scratch directory on each call and fall back to fixed file names inside it when no file was
 * set.
 */
package com.quaronia.nicestory.recorder;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.Utils;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUImageFilter;
import com.quaronia.nicevideo.gpuimage.filter.NiceVideoGPUStickerFilter;

import java.io.File;

/**
 * Settings and files of one video edit: the source video (size, rotation, duration), the chosen
 * clip and crop, the encoder settings, music and sound, how it is decoded, the filter and
 * stickers to render, and where the intermediate and output files go. The working files live in
 * the app's files directory ("video_process"), scratch files in its cache ("video_temp").
 */
public class StoryRecorderConfiguration implements Parcelable {
    /**
     * Directory names under the app's files directory and cache directory respectively.
     */
    private static final String PROCESS_DIR = "video_process";
    private static final String TEMP_DIR = "video_temp";

    /**
     * Set together only through setVideoSize.
     */
    private int width;
    private int height;
    private int rotateAngle;
    private long videoDuration;
    private long startTimeUs;
    private long clipsDurationUs;
    /**
     * None of the four encoder settings has a setter, so they keep these defaults: 4,000,000 and
     * 128,000 for the bitrates, 30 for the frame rate and 44100 for the sample rate. Parcelling
     * only copies them.
     */
    private int videoBitrate = 4 * 1000 * 1000;
    private int videoFrameRate = 30;
    private int audioBitrate = 128 * 1000;
    private int audioSampleRate = 44100;
    private boolean mute;
    private boolean accurateSeek;
    private boolean useSoftDecode;
    private boolean useHardDecSoftEnc;
    /**
     * -1 until setMusicId is called.
     */
    private long musicId = -1;
    private String musicUrl;
    /**
     * May be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    private Rect cropRect;
    /**
     * Null until set; the first two getters then fall back to fixed names, while
     * getOutputFirstFrameRawData returns the null itself.
     */
    private File outputRTProcessAVFile;
    private File outputFirstFrameJPGFile;
    private File outputFirstFrameRawData;
    /** GPU objects, kept for this process only and not parcelled. */
    private NiceVideoGPUImageFilter niceVideoGPUImageFilter;
    private NiceVideoGPUStickerFilter niceVideoGPUStickerFilter;

    /**
     * The only way to build one besides the Parcel constructor; every other field starts at its
     * default.
     */
    public StoryRecorderConfiguration(boolean useHardDecSoftEnc) {
        this.useHardDecSoftEnc = useHardDecSoftEnc;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A field added to one method
     * must go in the same place in the other, or every later field is read from the wrong bytes.
     */
    public StoryRecorderConfiguration(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
        this.rotateAngle = in.readInt();
        this.videoDuration = in.readLong();
        this.startTimeUs = in.readLong();
        this.clipsDurationUs = in.readLong();
        this.videoBitrate = in.readInt();
        this.videoFrameRate = in.readInt();
        this.audioBitrate = in.readInt();
        this.audioSampleRate = in.readInt();
        // Booleans travel as one byte each: any nonzero value reads as true.
        this.mute = in.readByte() != 0;
        this.accurateSeek = in.readByte() != 0;
        this.useSoftDecode = in.readByte() != 0;
        this.useHardDecSoftEnc = in.readByte() != 0;
        this.musicId = in.readLong();
        this.musicUrl = in.readString();
        // Rect's own class loader is given so the platform can rebuild the Rect.
        this.cropRect = in.readParcelable(Rect.class.getClassLoader());
        // readFile turns a null path back into a null File, so an unset file stays unset.
        this.outputRTProcessAVFile = readFile(in);
        this.outputFirstFrameJPGFile = readFile(in);
        this.outputFirstFrameRawData = readFile(in);
    }

    public void setVideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(int rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public long getClipsDurationUs() {
        return clipsDurationUs;
    }

    public void setClipsDurationUs(long clipsDurationUs) {
        this.clipsDurationUs = clipsDurationUs;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isAccurateSeek() {
        return accurateSeek;
    }

    public void setAccurateSeek(boolean accurateSeek) {
        this.accurateSeek = accurateSeek;
    }

    public boolean isUseSoftDecode() {
        return useSoftDecode;
    }

    public void setUseSoftDecode(boolean useSoftDecode) {
        this.useSoftDecode = useSoftDecode;
    }

    public boolean isUseHardDecSoftEnc() {
        return useHardDecSoftEnc;
    }

    public void setUseHardDecSoftEnc(boolean useHardDecSoftEnc) {
        this.useHardDecSoftEnc = useHardDecSoftEnc;
    }

    public long getMusicId() {
        return musicId;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public Rect getCropRect() {
        return cropRect;
    }

    public void setCropRect(Rect cropRect) {
        this.cropRect = cropRect;
    }

    /**
     * Directory of this edit's working files; made when missing.
     */
    public File getOutputProcessFileDir() {
        // Resolved through the application that Utils.getApp returns, and mkdirs runs on each call
        // when the directory is missing.
        return dir(Utils.getApp().getFilesDir(), PROCESS_DIR);
    }

    /**
     * Directory of scratch files, which may be cleared at any time; made when missing.
     */
    public File getTempProcessFileDir() {
        return dir(Utils.getApp().getCacheDir(), TEMP_DIR);
    }

    /**
     * The video rendered with the filter and stickers, before the final transcode.
     */
    public File getOutputAVFilteredFile() {
        // A fixed name, so every call returns the same path.
        return new File(getOutputProcessFileDir(), "filtered.mp4");
    }

    /**
     * The video the final transcode reads; the source itself until a clip or crop replaces it.
     */
    public File getOutputRTProcessAVFile() {
        // When nothing was set, the fallback is rt_process.mp4 in the working directory.
        return outputRTProcessAVFile != null ? outputRTProcessAVFile : new File(getOutputProcessFileDir(), "rt_process.mp4");
    }

    public void setOutputRTProcessAVFile(File outputRTProcessAVFile) {
        this.outputRTProcessAVFile = outputRTProcessAVFile;
    }

    public File getOutputFirstFrameJPGFile() {
        // Same fallback rule, with first_frame.jpg in the working directory.
        return outputFirstFrameJPGFile != null ? outputFirstFrameJPGFile : new File(getOutputProcessFileDir(), "first_frame.jpg");
    }

    public void setOutputFirstFrameJPGFile(File outputFirstFrameJPGFile) {
        this.outputFirstFrameJPGFile = outputFirstFrameJPGFile;
    }

    /**
     * A new file for a photo taken on the record page, in the working directory.
     */
    public File getOutputPictureFile() {
        // The millisecond clock makes names differ between calls; two calls in the same
        // millisecond get the same name.
        return new File(getOutputProcessFileDir(), "picture-" + System.currentTimeMillis() + ".jpg");
    }

    public File getOutputFirstFrameRawData() {
        // No fallback: null unless set.
        return outputFirstFrameRawData;
    }

    public void setOutputFirstFrameRawData(File outputFirstFrameRawData) {
        this.outputFirstFrameRawData = outputFirstFrameRawData;
    }

    public NiceVideoGPUImageFilter getNiceVideoGPUImageFilter() {
        return niceVideoGPUImageFilter;
    }

    public void setNiceVideoGPUImageFilter(NiceVideoGPUImageFilter niceVideoGPUImageFilter) {
        this.niceVideoGPUImageFilter = niceVideoGPUImageFilter;
    }

    public NiceVideoGPUStickerFilter getNiceVideoGPUStickerFilter() {
        return niceVideoGPUStickerFilter;
    }

    public void setNiceVideoGPUStickerFilter(NiceVideoGPUStickerFilter niceVideoGPUStickerFilter) {
        this.niceVideoGPUStickerFilter = niceVideoGPUStickerFilter;
    }

    /**
     * True when a sticker filter with at least one sticker is set.
     */
    public boolean hasSticker() {
        // The texture list getter is called twice; a null list and an empty list both give false.
        return niceVideoGPUStickerFilter != null
                && niceVideoGPUStickerFilter.getStickerFilterTextureList() != null
                && !niceVideoGPUStickerFilter.getStickerFilterTextureList().isEmpty();
    }

    /**
     * mkdirs also creates missing parents; an existing directory is returned as is.
     */
    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private static File readFile(Parcel in) {
        String path = in.readString();
        return path == null ? null : new File(path);
    }

    private static void writeFile(Parcel dest, File file) {
        // The absolute path is written, or null when no file is set, matching readFile.
        dest.writeString(file == null ? null : file.getAbsolutePath());
    }

    @Override
    public int describeContents() {
        // 0, as the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads them; the GPU filters are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.rotateAngle);
        dest.writeLong(this.videoDuration);
        dest.writeLong(this.startTimeUs);
        dest.writeLong(this.clipsDurationUs);
        dest.writeInt(this.videoBitrate);
        dest.writeInt(this.videoFrameRate);
        dest.writeInt(this.audioBitrate);
        dest.writeInt(this.audioSampleRate);
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeByte(this.accurateSeek ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useSoftDecode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.useHardDecSoftEnc ? (byte) 1 : (byte) 0);
        dest.writeLong(this.musicId);
        dest.writeString(this.musicUrl);
        // flags are passed on to Rect's own writeToParcel.
        dest.writeParcelable(this.cropRect, flags);
        writeFile(dest, this.outputRTProcessAVFile);
        writeFile(dest, this.outputFirstFrameJPGFile);
        writeFile(dest, this.outputFirstFrameRawData);
    }

    /**
     * The platform finds this field by name to rebuild instances and arrays from a parcel.
     */
    public static final Creator<StoryRecorderConfiguration> CREATOR = new Creator<StoryRecorderConfiguration>() {
        @Override
        public StoryRecorderConfiguration createFromParcel(Parcel source) {
            return new StoryRecorderConfiguration(source);
        }

        @Override
        public StoryRecorderConfiguration[] newArray(int size) {
            return new StoryRecorderConfiguration[size];
        }
    };
}
