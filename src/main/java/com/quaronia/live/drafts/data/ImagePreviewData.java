/*
 * Bundles what an image draft preview needs: the edit state of each image, the thumbnail Rect and
 * the original bitmap's width and height. It travels through a Parcel, and writeToParcel and the
 * Parcel constructor keep the same field order so each value lands back in its own field.
 * DraftsFragment receives it from a draft row's onImagePreview and passes it unchanged into the
 * preview activity's intent.
 */
package com.quaronia.live.drafts.data;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.io.Serializable;
import java.util.List;

/**
 * 图片预览对象
 */
public class ImagePreviewData  implements Parcelable, Serializable {
    public List<ImageOperationState> operationStates;  // 图片操作状态集合
    public Rect rect;  // 动图预览的缩略图Rect
    public int originBmpWidth;  // 原图宽度
    public int originBmpHeight;  // 原图高度

    public ImagePreviewData() {
    }

    public ImagePreviewData(List<ImageOperationState> operationStates, Rect rect, int originBmpWidth, int originBmpHeight) {
        this.operationStates = operationStates;
        this.rect = rect;
        this.originBmpWidth = originBmpWidth;
        this.originBmpHeight = originBmpHeight;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A typed list, paired with createTypedArrayList on ImageOperationState.CREATOR, so each
        // element is rebuilt by that creator rather than by a class-loader lookup.
        dest.writeTypedList(this.operationStates);
        dest.writeParcelable(this.rect, flags);
        dest.writeInt(this.originBmpWidth);
        dest.writeInt(this.originBmpHeight);
    }

    protected ImagePreviewData(Parcel in) {
        this.operationStates = in.createTypedArrayList(ImageOperationState.CREATOR);
        this.rect = in.readParcelable(Rect.class.getClassLoader());
        this.originBmpWidth = in.readInt();
        this.originBmpHeight = in.readInt();
    }

    public static final Creator<ImagePreviewData> CREATOR = new Creator<ImagePreviewData>() {
        @Override
        public ImagePreviewData createFromParcel(Parcel source) {
            return new ImagePreviewData(source);
        }

        @Override
        public ImagePreviewData[] newArray(int size) {
            return new ImagePreviewData[size];
        }
    };

    @Override
    public String toString() {
        // Calls toString on operationStates and rect directly, so both must be non-null when this
        // runs.
        return "ImagePreviewData{" +
                "operationStates=" + operationStates.toString() +
                ", rect=" + rect.toString() +
                ", originBmpWidth=" + originBmpWidth +
                ", originBmpHeight=" + originBmpHeight +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
