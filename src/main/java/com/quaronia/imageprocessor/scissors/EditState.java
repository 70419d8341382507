package com.quaronia.imageprocessor.scissors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a picture sat in a crop view: the picture's size, the crop box (viewport) size, and the
 * picture's scale and offset inside the box. Saved with a crop so the crop can be reopened as it
 * was.
 */
public class EditState implements Parcelable {

    private int bitmapWidth;
    private int bitmapHeight;
    private int viewportWidth;
    private int viewportHeight;
    private float scale;
    private float translateX;
    private float translateY;

    public EditState(int bitmapWidth, int bitmapHeight, int viewportWidth, int viewportHeight,
                     float scale, float translateX, float translateY) {
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    /**
     * The starting state: the picture scaled to just cover the box and centred in it. A
     * 1080x810 picture in a 1080x1080 box gets scale 1.333 and is shifted left by 180.
     */
    public static EditState getInstance(int bitmapWidth, int bitmapHeight, int viewportWidth, int viewportHeight) {
        float scale = Math.max((float) viewportWidth / bitmapWidth, (float) viewportHeight / bitmapHeight);
        float translateX = (viewportWidth - bitmapWidth * scale) / 2f;
        float translateY = (viewportHeight - bitmapHeight * scale) / 2f;
        return new EditState(bitmapWidth, bitmapHeight, viewportWidth, viewportHeight, scale, translateX, translateY);
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    /** Width over height of the picture: above 1 for landscape. */
    public float getBitmapRatio() {
        return (float) bitmapWidth / bitmapHeight;
    }

    public int getViewportWidth() {
        return viewportWidth;
    }

    public int getViewportHeight() {
        return viewportHeight;
    }

    public float getScale() {
        return scale;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    protected EditState(Parcel in) {
        bitmapWidth = in.readInt();
        bitmapHeight = in.readInt();
        viewportWidth = in.readInt();
        viewportHeight = in.readInt();
        scale = in.readFloat();
        translateX = in.readFloat();
        translateY = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bitmapWidth);
        dest.writeInt(bitmapHeight);
        dest.writeInt(viewportWidth);
        dest.writeInt(viewportHeight);
        dest.writeFloat(scale);
        dest.writeFloat(translateX);
        dest.writeFloat(translateY);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EditState> CREATOR = new Creator<EditState>() {
        @Override
        public EditState createFromParcel(Parcel in) {
            return new EditState(in);
        }

        @Override
        public EditState[] newArray(int size) {
            return new EditState[size];
        }
    };
}
