/*
 * Holds where a crop box sits inside the original bitmap, together with the EditState it came
 * from, flip and crop flags, a position index and a display scale, and carries all of it across
 * processes as a Parcelable. create turns a width and an aspect ratio into a box height and an
 * EditState, then hands off to createFromEditState. createFromEditState centres the viewport on
 * one axis of the bitmap, pins it to zero on the other, and fills the fields. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order.
 */
package com.quaronia.live.photoeditor.imageoperation;

import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.imageprocessor.scissors.EditState;

public class ImageClipRec implements Parcelable {
    /**
     * 从图片中剪切的区域是否是被无效化
     */
    public boolean enabled = false;

    /**
     * 区域切片在原始图片中的位置索引
     * 因为我们的裁剪区域是一个约束框{@link CropperImageView}
     * 因此offsetLeft 是bound框与图片左侧的偏移
     * offsetTop是bound框与图片顶部的偏移
     * 而right bottom则是 offsetLeft offsetTop + bound框的大小(也就是原始区域的大小)
     */
    public int offsetLeft, offsetTop, right, bottom;


    /**
     * 图片大小信息,也就是原始图片的大小，并非是实际展示的图片大小
     */
    public int bitmapWidth, bitmapHeight;


    /**
     * createFromEditState leaves these at 0; the parcel carries whatever values they hold.
     */
    public float scaleX, scaleY;


    public boolean flipped, cropped;

    public int index;

    public EditState editState;

    public String source = "unknown";

    /**
     * mode(square/portrait/landscape)
     */
    public float displayScale;


    public boolean isCropped() {
        return cropped;
    }

    public EditState getEditState() {
        return editState;
    }

    public void setEditState(EditState editState) {
        this.editState = editState;
    }

    /**
     * Maps the ratio to a display scale: LANDSCAPE43 gives 4/3, PORTRAIT34 gives 3/4, and SQUARE,
     * NONE and PORTRAIT16_9 fall through to 1. A null ratio throws NullPointerException at the
     * switch.
     */
    public void applyAspectRatio(ImageOperationState.AspectRatio aspectRatio) {
        float scale = 1;
        switch (aspectRatio) {
            case LANDSCAPE43:
                scale = 4f / 3f;
                break;
            case PORTRAIT34:
                scale = 3f / 4f;
                break;
        }
        setDisplayScale(scale);
    }

    public int getIndex() {
        return index;
    }

    public int getOffsetLeft() {
        return offsetLeft;
    }

    public int getOffsetTop() {
        return offsetTop;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setDisplayScale(float displayScale) {
        this.displayScale = displayScale;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public ImageClipRec() {

    }

    /**
     * 根据{@param width}和{@param height}创建一个宽度为{@param size}的裁剪位置
     * 这个裁剪位置并不是尺寸形状，还是根据 {@param ratio}来定的
     *
     * @param width  原始图片的宽
     * @param height 原始图片的高
     * @param size   需要裁剪的大小 裁剪位置的宽度
     */
    public static ImageClipRec create(int width, int height, int size, ImageOperationState.AspectRatio ratio) {
        int w, h;
        w = size;
        // Height follows from width and ratio, truncated toward zero. With size 1200, PORTRAIT34
        // gives 1200 / 0.75 = 1600, LANDSCAPE43 gives about three quarters of 1200, and SQUARE or
        // any other ratio gives 1200.
        if (ratio == ImageOperationState.AspectRatio.LANDSCAPE43) {
            h = (int) (w / (4f / 3f));
        } else if (ratio == ImageOperationState.AspectRatio.SQUARE) {
            h = w;
        } else if (ratio == ImageOperationState.AspectRatio.PORTRAIT34) {
            h = (int) (w / (3f / 4f));
        } else {
            h = w;
        }
        // The new rec starts unflipped and uncropped, with index -1; the sizes are packed into an
        // EditState, which createFromEditState reads back.
        return createFromEditState(ratio, false, false, -1, EditState.getInstance(width, height, w, h));
    }

    public static ImageClipRec createFromEditState(ImageOperationState.AspectRatio ratio, boolean flipped, boolean cropped, int index, EditState state) {
        int offsetLeft, offsetTop, right, bottom;
        // Float division keeps the fraction. A zero height gives Infinity, which takes the first
        // branch, or NaN for 0/0, which fails the test and takes the else branch.
        float viewRatio = state.getBitmapWidth() / (float) state.getBitmapHeight();

        // Pictures wider than 4:3 centre the box horizontally with top 0. Example: a 4000x2000
        // bitmap (ratio 2) with a 1000x750 viewport gives left 1500, right 2500, top 0, bottom
        // 750.
        if (viewRatio > 4f / 3f) {
            // 如果是底图是 4/3宽屏图片
            offsetLeft = (int) ((state.getBitmapWidth() - state.getViewportWidth()) / 2.f);
            right = offsetLeft + state.getViewportWidth();
            offsetTop = 0;
            bottom = offsetTop + state.getViewportHeight();
        } else {
            // 如果是竖屏图片
            offsetTop = (int) ((state.getBitmapHeight() - state.getViewportHeight()) / 2.f);
            // Example: a 3000x4000 bitmap (ratio 0.75) with a 1000x750 viewport gives top (4000 -
            // 750) / 2 = 1625, bottom 2375, left 0, right 1000.
            bottom = offsetTop + state.getViewportHeight();
            offsetLeft = 0;
            right = offsetLeft + state.getViewportWidth();
            // ratio less than 1.333333
        }

        ImageClipRec rec = new ImageClipRec();

        // 记录原始图片的大小
        rec.bitmapHeight = state.getBitmapHeight();
        rec.bitmapWidth = state.getBitmapWidth();
        // 记录原图裁剪的左 上 右 下
        rec.offsetLeft = offsetLeft;
        rec.offsetTop = offsetTop;
        rec.right = right;
        rec.bottom = bottom;
        // Only the reference is stored, so later changes to the EditState show through this rec.
        rec.editState = state;
        rec.flipped = flipped;
        rec.cropped = cropped;
        rec.index = index;
        // displayScale depends only on the ratio, not on the bitmap or viewport sizes.
        rec.applyAspectRatio(ratio);
        return rec;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field. cropped is never written,
        // so a copy read back always has cropped false.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeByte(flipped ? (byte) 1 : 0);
        dest.writeInt(this.index);

        dest.writeInt(this.offsetTop);
        dest.writeInt(this.offsetLeft);
        dest.writeInt(this.bottom);
        dest.writeInt(this.right);
        dest.writeInt(this.bitmapWidth);
        dest.writeInt(this.bitmapHeight);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeString(this.source);
        // The nested parcelable can only be read back with EditState's class loader, which the
        // constructor supplies.
        dest.writeParcelable(editState, 0);
        dest.writeFloat(this.displayScale);
    }

    /**
     * Reads in writeToParcel's order; any new field has to be added at the same position in both
     * methods.
     */
    public ImageClipRec(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.flipped = in.readByte() != 0;
        this.index = in.readInt();

        this.offsetTop = in.readInt();
        this.offsetLeft = in.readInt();
        this.bottom = in.readInt();
        this.right = in.readInt();
        this.bitmapWidth = in.readInt();
        this.bitmapHeight = in.readInt();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.source = in.readString();
        this.editState = in.readParcelable(EditState.class.getClassLoader());
        this.displayScale = in.readFloat();
    }

    /**
     * Parcel and Bundle use this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ImageClipRec> CREATOR = new Creator<ImageClipRec>() {
        @Override
        public ImageClipRec createFromParcel(Parcel source) {
            return new ImageClipRec(source);
        }

        @Override
        public ImageClipRec[] newArray(int size) {
            return new ImageClipRec[size];
        }
    };


}
