/*
 * Carries what a video draft preview needs: the thumbnail Rect, the video's edit state and the
 * original bitmap size. DraftsFragment builds it from the arguments of a row's onVideoPreview plus
 * the draft's videoDraft.operationState, and hands it to the preview activity. Parcel writing and
 * reading follow the same order (rect, state, width, height), and the two must stay in step.
 */
package com.quaronia.live.drafts.data;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.io.Serializable;

/**
 * 视频预览对象
 */
public class VideoPreviewData  implements Parcelable, Serializable {
    public Rect rect;  // 动图预览的缩略图Rect
    public VideoOperationState operationState;  // 视频操作状态
    public int originBmpWidth;  // 原图宽度
    public int originBmpHeight;  // 原图高度

    /**
     * There is no empty constructor, so every instance not made by unparcelling gets all four
     * values here.
     */
    public VideoPreviewData(Rect rect, VideoOperationState operationState, int originBmpWidth, int originBmpHeight) {
        this.rect = rect;
        this.operationState = operationState;
        this.originBmpWidth = originBmpWidth;
        this.originBmpHeight = originBmpHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rect, flags);
        dest.writeParcelable(this.operationState, flags);
        dest.writeInt(this.originBmpWidth);
        dest.writeInt(this.originBmpHeight);
    }

    protected VideoPreviewData(Parcel in) {
        this.rect = in.readParcelable(Rect.class.getClassLoader());
        this.operationState = in.readParcelable(VideoOperationState.class.getClassLoader());
        this.originBmpWidth = in.readInt();
        this.originBmpHeight = in.readInt();
    }

    public static final Creator<VideoPreviewData> CREATOR = new Creator<VideoPreviewData>() {
        @Override
        public VideoPreviewData createFromParcel(Parcel source) {
            return new VideoPreviewData(source);
        }

        @Override
        public VideoPreviewData[] newArray(int size) {
            return new VideoPreviewData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
