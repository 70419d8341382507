package unnamed;

import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

/**
 * What the video editor hands on when it exports: the source video, its size and ratio, the
 * encoding parameters and the cover (thumbnail) picture.
 */
public class OutputParam {

    private String videoPath;
    private int videoWidth;
    private int videoHeight;
    private float videoRatio;
    private AliyunVideoParam videoParam;
    private String coverPath;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getWidth() {
        return videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getHeight() {
        return videoHeight;
    }

    public void setVideoRatio(float videoRatio) {
        this.videoRatio = videoRatio;
    }

    public float getVideoRatio() {
        return videoRatio;
    }

    public void setVideoParam(AliyunVideoParam videoParam) {
        this.videoParam = videoParam;
    }

    public AliyunVideoParam getVideoParam() {
        return videoParam;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /** The cover picture's path. */
    public String getThumbnailPath() {
        return coverPath;
    }
}
