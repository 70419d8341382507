/*
 * Holds one list item's display settings: color, a start and end index, a url, bold and underline
 * flags, text and font sizes, and a font name. The JSON keys are declared with LoganSquare
 * annotations, and the generated mapper reads and writes them through the accessors. The class is
 * also Parcelable, so writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.BooleanTypeConverter;

@JsonObject
public class UiListItem implements Parcelable {
    /**
     * Rebuilds items through the Parcel constructor, which reads fields in the order writeToParcel
     * wrote them.
     */
    public static final Creator<UiListItem> CREATOR = new Creator<UiListItem>() {
        @Override
        public UiListItem createFromParcel(Parcel in) {
            return new UiListItem(in);
        }

        @Override
        public UiListItem[] newArray(int size) {
            return new UiListItem[size];
        }
    };
    /**
     * Converted by BooleanTypeConverter in JSON and stored as a single byte in a Parcel.
     */
    @JsonField(name = {"bold"}, typeConverter = BooleanTypeConverter.class)
    private boolean bold;
    @JsonField(name = {"color"})
    private String color;
    @JsonField(name = {"end_index"})
    private int endIndex;
    @JsonField(name = {"font_name"})
    private String fontName;
    @JsonField(name = {"font_size"})
    private int fontSize;
    @JsonField(name = {"start_index"})
    private int startIndex;
    @JsonField(name = {"text_size"})
    private int textSize;
    /**
     * Public unlike the other fields, so it can be set directly as well as through setUnderline.
     */
    @JsonField(name = {"underline"}, typeConverter = BooleanTypeConverter.class)
    public boolean underline;
    @JsonField(name = {"url"})
    private String url;

    /**
     * 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public UiListItem() {
    }

    /**
     * Write order is color, startIndex, endIndex, url, bold, underline, textSize, fontSize,
     * fontName. Adding or moving a field here without the same change in the Parcel constructor
     * makes every later field read the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.url);
        // Booleans are written as 1 or 0 since Parcel is written here one byte per flag.
        dest.writeByte(this.bold ? (byte) 1 : 0);
        dest.writeByte(this.underline ? (byte) 1 : 0);
        dest.writeInt(this.textSize);
        dest.writeInt(this.fontSize);
        dest.writeString(this.fontName);
    }

    public UiListItem(Parcel in) {
        this.color = in.readString();
        this.startIndex = in.readInt();
        this.endIndex = in.readInt();
        this.url = in.readString();
        // Starts true and is cleared only when the byte read is 0, so any non-zero byte means
        // true, the same rule as bold.
        boolean underlined = true;
        // The bold byte is read before the underline byte, matching the write order.
        this.bold = in.readByte() != (byte) 0;
        if (in.readByte() == (byte) 0) {
            underlined = false;
        }
        this.underline = underlined;
        this.textSize = in.readInt();
        this.fontSize = in.readInt();
        this.fontName = in.readString();
    }

    public String getColor() {
        return this.color;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean isBold() {
        return this.bold;
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public int getTextSize() {
        return this.textSize;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public String getFontName() {
        return this.fontName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    @Override
    public String toString() {
        return "UiListItem{color='" + this.color + '\'' + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", url='" + this.url + '\'' + ", bold=" + this.bold + ", underline=" + this.underline + ", textSize=" + this.textSize + ", fontSize=" + this.fontSize + ", fontName='" + this.fontName + '\'' + '}';
    }
}
