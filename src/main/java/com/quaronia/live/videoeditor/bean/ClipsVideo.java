/*
 * Builds the crop region of a video clip from a recorder configuration and a target clip size, in
 * two normalized forms, and carries it between Android components as a Parcelable. The constructor
 * swaps the frame's width and height for 90 and 270 degree rotations. It then pulls the crop
 * origin back inside that frame so a clipWidth by clipHeight box fits, and divides by the source
 * dimensions to get fractions. The cropFilter values are measured in the rotated frame, while the
 * cropOri values and rotatedClipsRect map the same rectangle back onto the unrotated source frame.
 * The Parcel constructor must read fields in the exact order writeToParcel writes them.
 */
package com.quaronia.live.videoeditor.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.io.File;
import java.io.Serializable;

public class ClipsVideo implements Parcelable, Serializable {
    public long clipsStartUs = 0;
    public long clipsDurationUs = 0;
    /**
     * Crop rectangle in pixels, taken from the configuration; its origin is checked against the
     * frame size after the 90/270 swap, so it is read in rotated coordinates.
     */
    public Rect clipsRect;
    /**
     * Size of the output clip, used only to pull the crop origin back so the box fits inside the
     * frame; it is not written to a Parcel, so it is 0 on an unparceled copy.
     */
    private int clipWidth;
    private int clipHeight;
    private File outputClipsFile;
    private int realEnc;

    /**
     * After the constructor these four are fractions of the rotated frame, with X and Y floored at
     * 0 and width and height capped at 1.
     */
    public float cropFilterX = 0f;// 裁剪范围X
    public float cropFilterY = 0f;// 裁剪范围Y
    public float cropFilterWidth = 0f;// 裁剪范围Width
    public float cropFilterHeight = 0f;// 裁剪范围Height

    private int rotation = 0;// 视频的旋转角度

    /**
     * Unrotated source frame size from the configuration, held as float so each division below
     * yields a fraction rather than an integer quotient.
     */
    private float videoOriWidth = 0f;
    private float videoOriHeight = 0f;
    private Rect rotatedClipsRect;// 旋转后的裁剪框
    /**
     * The cropOri values are not written to the Parcel, so they read 0 on an unparceled copy, and
     * only toString exposes them.
     */
    private float cropOriFilterX = 0f;// 原始裁剪范围X
    private float cropOriFilterY = 0f;// 原始裁剪范围Y
    private float cropOriFilterWidth = 0f;// 原始裁剪范围Width
    private float cropOriFilterHeight = 0f;// 原始裁剪范围Height

	public ClipsVideo(int clipWidth, int clipHeight, StoryRecorderConfiguration storyconfig) {
        this.clipWidth = clipWidth;
        this.clipHeight = clipHeight;
        clipsStartUs = storyconfig.getStartTimeUs();
        clipsDurationUs = storyconfig.getClipsDurationUs();
        clipsRect = storyconfig.getCropRect();
        realEnc = 47;
        rotation = storyconfig.getRotateAngle();
        videoOriWidth = storyconfig.getWidth();
        videoOriHeight = storyconfig.getHeight();

        // At 90 or 270 degrees the displayed frame is the source turned on its side, so its width
        // is the source height.
        boolean isRotate = (rotation == 90 || rotation == 270);
        int w = (int) (isRotate ? videoOriHeight : videoOriWidth);
        int h = (int) (isRotate ? videoOriWidth : videoOriHeight);

        int clipsRectLeft = clipsRect.left;
        int clipsRectTop = clipsRect.top;

        // Moves the origin left or up so the clip box ends at the frame edge: with w=720,
        // clipWidth=600 and left=200, 800>720, so left becomes 120. Only the origin shifts,
        // because width and height below still come from clipsRect. If clipWidth exceeds w the
        // result is negative, and the clamp after the switch raises the fraction to 0.
        if (clipsRectLeft + clipWidth > w) {
            clipsRectLeft = w - clipWidth;
        }
        if (clipsRectTop + clipHeight > h) {
            clipsRectTop = h - clipHeight;
        }

        // Any rotation other than 0, 90, 180 or 270 falls to default, leaving every fraction at 0
        // and rotatedClipsRect null.
        switch (rotation) {
            case 0:
                cropFilterX = (float) clipsRectLeft / videoOriWidth;
                cropFilterY = (float) clipsRectTop / videoOriHeight;
                cropFilterWidth = (float) clipsRect.width() / videoOriWidth;
                cropFilterHeight = (float) clipsRect.height() / videoOriHeight;
                
                cropOriFilterX = (float) clipsRect.left / videoOriWidth;
                cropOriFilterY = (float) clipsRect.top / videoOriHeight;
                cropOriFilterWidth = (float) clipsRect.width() / videoOriWidth;
                cropOriFilterHeight = (float) clipsRect.height() / videoOriHeight;
                rotatedClipsRect = new Rect(clipsRect);
                break;
            case 90:
                // The rotated width is the source height, so X and width divide by videoOriHeight,
                // and Y and height divide by videoOriWidth.
                cropFilterX = (float) clipsRectLeft / videoOriHeight;
                cropFilterY = (float) clipsRectTop / videoOriWidth;
                cropFilterWidth = (float) clipsRect.width() / videoOriHeight;
                cropFilterHeight = (float) clipsRect.height() / videoOriWidth;

                // Maps back onto the source frame: the rect top becomes source X, and source Y is
                // measured from the far edge. With a 1280x720 source and rect (100,200,500,600),
                // rotatedClipsRect becomes (200,220,600,620).
                cropOriFilterX = (float)  clipsRect.top / videoOriWidth;
                cropOriFilterY = (videoOriHeight - clipsRect.right) / videoOriHeight;
                cropOriFilterWidth = (float)  clipsRect.height() / videoOriWidth;
                cropOriFilterHeight = (float)  clipsRect.width() / videoOriHeight;
                rotatedClipsRect = new Rect(clipsRect.top, (int) (videoOriHeight - clipsRect.right), clipsRect.bottom, (int) (videoOriHeight - clipsRect.left));
                break;
            case 180:
                cropFilterX = (float) clipsRectLeft / videoOriWidth;
                cropFilterY = (float) clipsRectTop / videoOriHeight;
                cropFilterWidth = (float) clipsRect.width() / videoOriWidth;
                cropFilterHeight = (float) clipsRect.height() / videoOriHeight;

                // Mirrors both axes. With a 1280x720 source and rect (100,200,500,600), the mapped
                // rect is (780,120,1180,520), so cropOriFilterX is 780/1280.
                cropOriFilterX = (videoOriWidth - clipsRect.right)  / videoOriWidth;
                cropOriFilterY = (videoOriHeight - clipsRect.bottom) / videoOriHeight;
                cropOriFilterWidth = (float) clipsRect.width() / videoOriWidth;
                cropOriFilterHeight = (float) clipsRect.height() / videoOriHeight;
                rotatedClipsRect = new Rect((int) (videoOriWidth - clipsRect.right), (int) (videoOriHeight - clipsRect.bottom), (int) (videoOriWidth - clipsRect.left), (int) (videoOriHeight - clipsRect.top));
                break;
            case 270:
                cropFilterX = (float) clipsRectLeft / videoOriHeight;
                cropFilterY = (float) clipsRectTop / videoOriWidth;
                cropFilterWidth = (float) clipsRect.width() / videoOriHeight;
                cropFilterHeight = (float) clipsRect.height() / videoOriWidth;

                // Source X is taken from the rect bottom measured off videoOriWidth, and source Y
                // from the rect left, each divided by the matching source dimension.
                cropOriFilterX = (videoOriWidth - clipsRect.bottom)  / videoOriWidth;
                cropOriFilterY = (float)  clipsRect.left / videoOriHeight;
                cropOriFilterWidth = (float) clipsRect.height() / videoOriWidth;
                cropOriFilterHeight = (float)  clipsRect.width() / videoOriHeight;
                rotatedClipsRect = new Rect((int) (videoOriWidth - clipsRect.bottom), clipsRect.left, (int) (videoOriWidth - clipsRect.top), (int) (videoOriHeight - clipsRect.right));
                break;
            default:
                break;
        }

        // Floors the origin at 0 and caps the size at 1; the sum of origin and size is not bounded
        // here.
        cropFilterX = Math.max(cropFilterX, 0f);
        cropFilterY = Math.max(cropFilterY, 0f);
        cropFilterWidth = Math.min(1f, cropFilterWidth);
        cropFilterHeight = Math.min(1f, cropFilterHeight);

        cropOriFilterX = Math.max(cropOriFilterX, 0f);
        cropOriFilterY = Math.max(cropOriFilterY, 0f);
        cropOriFilterWidth = Math.min(1f, cropOriFilterWidth);
        cropOriFilterHeight = Math.min(1f, cropOriFilterHeight);
    }

    /**
     * Reads fields in the order writeToParcel writes them, so changing one without the other
     * shifts every later value. clipWidth, clipHeight and the cropOri values are not in the stream
     * and keep their defaults.
     */
    protected ClipsVideo(Parcel in) {
        clipsStartUs = in.readLong();
        clipsDurationUs = in.readLong();
        clipsRect = in.readParcelable(Rect.class.getClassLoader());
        realEnc = in.readInt();
        outputClipsFile = (File) in.readSerializable();
        cropFilterX = in.readFloat();
        cropFilterY = in.readFloat();
        cropFilterWidth = in.readFloat();
        cropFilterHeight = in.readFloat();
        rotation = in.readInt();
        videoOriWidth = in.readFloat();
        videoOriHeight = in.readFloat();
        rotatedClipsRect = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The order here defines the layout that the Parcel constructor reads back.
        dest.writeLong(clipsStartUs);
        dest.writeLong(clipsDurationUs);
        dest.writeParcelable(clipsRect, i);
        dest.writeInt(realEnc);
        dest.writeSerializable(outputClipsFile);
        dest.writeFloat(cropFilterX);
        dest.writeFloat(cropFilterY);
        dest.writeFloat(cropFilterWidth);
        dest.writeFloat(cropFilterHeight);
        dest.writeInt(rotation);
        dest.writeFloat(videoOriWidth);
        dest.writeFloat(videoOriHeight);
        dest.writeParcelable(rotatedClipsRect, i);
    }

    /**
     * Required by the Parcelable contract: rebuilds an instance through the Parcel constructor, or
     * allocates an array of the given size.
     */
    public static final Creator<ClipsVideo> CREATOR =
            new Creator<ClipsVideo>() {
                @Override
                public ClipsVideo createFromParcel(Parcel in) {
                    return new ClipsVideo(in);
                }

                @Override
                public ClipsVideo[] newArray(int size) {
                    return new ClipsVideo[size];
                }
            };

    @Override
    public String toString() {
        return "ClipsVideo{" +
                "clipsStartUS=" + clipsStartUs +
                ", clipsDurationUS=" + clipsDurationUs +
                ", clipsRect=" + clipsRect +
                ", outputClipsFile=" + outputClipsFile +
                ", realEnc=" + realEnc +
                ", cropFilterX=" + cropFilterX +
                ", cropFilterY=" + cropFilterY +
                ", cropFilterWidth=" + cropFilterWidth +
                ", cropFilterHeight=" + cropFilterHeight +
                ", rotation=" + rotation +
                ", videoOriWidth=" + videoOriWidth +
                ", videoOriHeight=" + videoOriHeight +
                ", cropOriFilterX=" + cropOriFilterX +
                ", cropOriFilterY=" + cropOriFilterY +
                ", cropOriFilterWidth=" + cropOriFilterWidth +
                ", cropOriFilterHeight=" + cropOriFilterHeight +
                '}';
    }
}
