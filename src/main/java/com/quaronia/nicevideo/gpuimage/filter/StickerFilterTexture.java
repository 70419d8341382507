/*
 * Holds one sticker's placement (rotation, scale, X and Y translation, and texture size) along
 * with the Uri of its image. It can be passed through Android Parcels and cloned. writeToParcel
 * writes a count, then the six floats, then the Uri, and the Parcel constructor reads them back in
 * that same order, so the two must change together. CREATOR hands that constructor to the
 * platform. clone builds a new instance by hand instead of using Object.clone.
 */
package com.quaronia.nicevideo.gpuimage.filter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class StickerFilterTexture implements Parcelable, Cloneable {
    /**
     * Sizes the array built in getParameter. It is also written to the Parcel ahead of the floats
     * and restored as read.
     */
    private int parameterLength = 6;

    private float rotation;
    private float scale;
    private float translationX;
    private float translationY;
    private float textureWidth;
    private float textureHeight;

    private Uri stickerFilter;

    /**
     * @param rotation      旋转
     * @param scale         缩放
     * @param translationX  偏移X
     * @param translationY  偏移y
     * @param textureWidth  sticker texture width
     * @param textureHeight sticker texture height
     * @param stickerFilter 贴纸资源
     */
    public StickerFilterTexture(float rotation, float scale, float translationX, float translationY, float textureWidth, float textureHeight, Uri stickerFilter) {
        this.rotation = rotation;
        this.scale = scale;
        this.translationX = translationX;
        this.translationY = translationY;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;

        this.stickerFilter = stickerFilter;
    }

    /**
     * Packs the six placement values into fixed slots: 0 rotation, 1 scale, 2 translationX, 3
     * translationY, 4 width, 5 height.
     */
    private float[] getParameter() {
        float[] floats = new float[parameterLength];
        floats[0] = rotation;
        floats[1] = scale;
        floats[2] = translationX;
        floats[3] = translationY;
        floats[4] = textureWidth;//这里是贴纸的宽、高，和视频像素有关
        floats[5] = textureHeight;
        String.format("%f, %f, %f, %f, %f, %f", rotation, scale, translationX, translationY, textureWidth, textureHeight);
        return floats;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(parameterLength);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.textureWidth);
        dest.writeFloat(this.textureHeight);
        // The Uri goes last, and the Parcel constructor reads it back with Uri's class loader.
        dest.writeParcelable(this.stickerFilter, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StickerFilterTexture clone() throws CloneNotSupportedException {
        // Starts from the empty constructor and copies every field one by one. The Uri is
        // re-parsed from its string form, so the clone gets its own Uri object, and a null Uri
        // stays null.
        StickerFilterTexture music = new StickerFilterTexture();
        try {
            music.parameterLength = this.parameterLength;
            music.rotation = this.rotation;
            music.scale = this.scale;
            music.translationX = this.translationX;
            music.translationY = this.translationY;
            music.textureWidth = this.textureWidth;
            music.textureHeight = this.textureHeight;
            music.stickerFilter = stickerFilter == null ? null : Uri.parse(stickerFilter.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return music;
    }

    public StickerFilterTexture(Parcel source) {
        // Reads in exactly the order writeToParcel writes. parameterLength comes from the Parcel,
        // not from the default of 6.
        this.parameterLength = source.readInt();
        this.rotation = source.readFloat();
        this.scale = source.readFloat();
        this.translationX = source.readFloat();
        this.translationY = source.readFloat();
        this.textureWidth = source.readFloat();
        this.textureHeight = source.readFloat();
        this.stickerFilter = source.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Leaves every float at 0, the Uri null and parameterLength at 6; clone fills in the rest.
     */
    public StickerFilterTexture() {
    }

    public static final Creator<StickerFilterTexture> CREATOR = new Creator<StickerFilterTexture>() {
        @Override
        public StickerFilterTexture createFromParcel(Parcel source) {
            return new StickerFilterTexture(source);
        }

        @Override
        public StickerFilterTexture[] newArray(int size) {
            return new StickerFilterTexture[size];
        }
    };

    public float getRotation() {
        return rotation;
    }

    public float getTextureWidth() {
        return textureWidth;
    }

    public float getTextureHeight() {
        return textureHeight;
    }

    public float getScale() {
        return scale;
    }

    public Uri getStickerFilter() {
        return stickerFilter;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

}
