/*
 * A mutable two-float point that the crop view uses both for finger positions and for the vectors
 * between them; its setters return this so calls can chain, and it can be written to and read from
 * a Parcel.
 */
package com.quaronia.live.editor.view.crop;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/* package */
class TouchPoint implements Parcelable {

    public float x;
    public float y;

    public TouchPoint() {

    }

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    @SuppressLint("DefaultLocale")
    @NonNull
    public String toString() {
        return String.format("(%.4f, %.4f)", x, y);
    }

    /**
     * Returns p1 minus p2 as a new point and changes neither input.
     */
    public static TouchPoint difference(final TouchPoint p1, final TouchPoint p2) {
        return new TouchPoint(p1.x - p2.x, p1.y - p2.y);
    }

    /**
     * Euclidean length, e.g. (3, 4) gives 5.
     */
    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public TouchPoint offsetBy(TouchPoint that) {
        x += that.getX();
        y += that.getY();
        return this;
    }

    public TouchPoint copyFrom(final TouchPoint that) {
        x = that.getX();
        y = that.getY();
        return this;
    }

    public TouchPoint setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Reads x and then y, the order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    public TouchPoint(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
    }


    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
    }

    public static final Parcelable.Creator<TouchPoint> CREATOR = new Creator<TouchPoint>() {
        @Override
        public TouchPoint createFromParcel(Parcel source) {
            return new TouchPoint(source);
        }

        @Override
        public TouchPoint[] newArray(int size) {
            return new TouchPoint[size];
        }
    };
}
