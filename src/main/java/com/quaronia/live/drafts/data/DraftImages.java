/*
 * Holds one image draft's title, description, cover path, image paths and album editing state, and
 * carries them through Android Parcels and Java serialization. writeToParcel and the Parcel
 * constructor visit the fields in the same order: title, description, coverPath, imagePaths,
 * operationState. Parcel data has no field names, so reordering one side without the other
 * misreads every later field. CREATOR is what Android calls to rebuild instances.
 */
package com.quaronia.live.drafts.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.live.photoeditor.imageoperation.AlbumOperationState;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿箱中草稿图片
 */
public class DraftImages implements Parcelable, Serializable {
    public String title;  //  标题
    public String description; // 描述
    public String coverPath;  // 封面路径
    public List<String> imagePaths;  // 图片路径
    public AlbumOperationState operationState;

    public DraftImages() { }

    /**
     * The operationState argument is stored along with the other fields.
     */
    public DraftImages(String title, String description, String coverPath, List<String> imagePaths, AlbumOperationState operationState) {
        this.title = title;
        this.description = description;
        this.coverPath = coverPath;
        this.imagePaths = imagePaths;
        this.operationState = operationState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.coverPath);
        // Written as a string list and read back with createStringArrayList, so the restored list
        // is an ArrayList whatever list type was stored, and a null list comes back as null.
        dest.writeStringList(this.imagePaths);
        dest.writeParcelable(this.operationState, flags);
    }

    protected DraftImages(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.coverPath = in.readString();
        this.imagePaths = in.createStringArrayList();
        // Uses the AlbumOperationState class loader so the nested Parcelable's class can be found
        // while unparcelling.
        this.operationState = in.readParcelable(AlbumOperationState.class.getClassLoader());
    }

    public static final Creator<DraftImages> CREATOR = new Creator<DraftImages>() {
        @Override
        public DraftImages createFromParcel(Parcel source) {
            return new DraftImages(source);
        }

        @Override
        public DraftImages[] newArray(int size) {
            return new DraftImages[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
