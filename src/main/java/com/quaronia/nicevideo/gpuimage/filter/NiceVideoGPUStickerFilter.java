/*
 * Holds a list of StickerFilterTexture entries together with the width and height of the input
 * texture, and can be sent through a Parcel or copied. writeToParcel writes width, height and then
 * the list, and the Parcel constructor reads them back in that same order, so the two must change
 * together. clone builds a new instance and clones each list entry; a null or empty list becomes
 * null in the copy.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NiceVideoGPUStickerFilter implements Parcelable, Cloneable {

    private int inputTextureWidth;
    private int inputTextureHeight;

    private List<StickerFilterTexture> stickerFilterTextureList;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getStickerFilterTextureList.
     */
    public NiceVideoGPUStickerFilter(int width, int height, List<StickerFilterTexture> filterTextureList) {
        inputTextureWidth = width;
        inputTextureHeight = height;
        stickerFilterTextureList = filterTextureList;
    }

    public int getInputTextureWidth() {
        return inputTextureWidth;
    }

    public int getInputTextureHeight() {
        return inputTextureHeight;
    }

    public List<StickerFilterTexture> getStickerFilterTextureList() {
        return stickerFilterTextureList;
    }

    public NiceVideoGPUStickerFilter() {
    }

    public NiceVideoGPUStickerFilter(Parcel in) {

        inputTextureWidth = in.readInt();
        inputTextureHeight = in.readInt();

        if (stickerFilterTextureList == null) {

            stickerFilterTextureList = new ArrayList<>();
        }
        // readArrayList needs StickerFilterTexture's class loader to rebuild the entries that
        // writeList wrote.
        stickerFilterTextureList = in.readArrayList(StickerFilterTexture.class.getClassLoader());
    }

    public static final Parcelable.Creator<NiceVideoGPUStickerFilter> CREATOR = new Parcelable.Creator<NiceVideoGPUStickerFilter>() {

        @Override
        public NiceVideoGPUStickerFilter createFromParcel(Parcel source) {

            return new NiceVideoGPUStickerFilter(source);
        }

        @Override
        public NiceVideoGPUStickerFilter[] newArray(int size) {
            return new NiceVideoGPUStickerFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(inputTextureWidth);
        dest.writeInt(inputTextureHeight);
        // A null list is replaced on this instance with an empty one before writing, so the
        // unparcelled filter gets an empty list rather than null.
        if (stickerFilterTextureList == null) {

            stickerFilterTextureList = new ArrayList<>();
        }

        dest.writeList(stickerFilterTextureList);
    }

    @Override
    public NiceVideoGPUStickerFilter clone() throws CloneNotSupportedException {

        // Built with the no-argument constructor and filled field by field, so the copy gets its
        // own list of cloned entries instead of sharing this one.
        NiceVideoGPUStickerFilter gpuStickerFilter = new NiceVideoGPUStickerFilter();

        try {
            gpuStickerFilter.inputTextureWidth = this.inputTextureWidth;
            gpuStickerFilter.inputTextureHeight = this.inputTextureHeight;

            // A null list and an empty list both give a null list in the copy; for example, a
            // filter with zero stickers clones to one whose getStickerFilterTextureList returns
            // null.
            if (this.stickerFilterTextureList == null || this.stickerFilterTextureList.size() <= 0) {

                gpuStickerFilter.stickerFilterTextureList = null;
            } else {

                List<StickerFilterTexture> cloneStickerFilterTextureList = new ArrayList<>();

                for (StickerFilterTexture stickerFilterTexture : this.stickerFilterTextureList) {

                    cloneStickerFilterTextureList.add(stickerFilterTexture.clone());
                }

                gpuStickerFilter.stickerFilterTextureList = cloneStickerFilterTextureList;
            }

        } catch (Exception e) {

            // If an entry's clone throws, the exception is printed, and the copy is still returned
            // with width and height set but a null list, because the list is assigned only after
            // the loop finishes.
            e.printStackTrace();
        }

        return gpuStickerFilter;
    }
}
