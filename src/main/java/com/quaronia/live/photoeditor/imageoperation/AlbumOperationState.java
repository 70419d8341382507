package com.quaronia.live.photoeditor.imageoperation;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The edit states of every photo of one album (one image post or draft), in the order the photos
 * are shown; each {@link ImageOperationState} records one photo's edit chain.
 */
public class AlbumOperationState implements Parcelable {

    public ArrayList<ImageOperationState> imageStates = new ArrayList<>();

    public AlbumOperationState() {
    }

    public AlbumOperationState(ArrayList<ImageOperationState> imageStates) {
        this.imageStates = imageStates;
    }

    protected AlbumOperationState(Parcel in) {
        this.imageStates = in.createTypedArrayList(ImageOperationState.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.imageStates);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AlbumOperationState> CREATOR = new Creator<AlbumOperationState>() {
        @Override
        public AlbumOperationState createFromParcel(Parcel source) {
            return new AlbumOperationState(source);
        }

        @Override
        public AlbumOperationState[] newArray(int size) {
            return new AlbumOperationState[size];
        }
    };
}
