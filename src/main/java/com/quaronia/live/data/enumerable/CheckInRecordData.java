/*
 * Holds one page of check-in records: a paging key, a StringWithLan title and a list of record
 * items, where each item is a nested Parcelable. Its JSON mapper fills the annotated fields. The
 * parcel methods write and read the same three fields in matching order, so the page can be passed
 * between Android components.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

/**
 * Desc:签到记录
 */
@JsonObject
public class CheckInRecordData extends BaseRespData implements Parcelable {

    /**
     * Starts as an empty string, so a reply that has neither key leaves it empty, while an
     * explicit JSON null makes it null.
     */
    @JsonField(name = {"nextkey","next"})
    public String next = "";

    /**
     * 标题
     */
    @JsonField(name = "sign_detail_title")
    public StringWithLan title;

    /**
     * 数据
     */
    @JsonField(name = "list")
    public List<CheckInRecordItem> list;


    public CheckInRecordData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.next);
        dest.writeParcelable(this.title, flags);
        // writeTypedList also records a null list, and createTypedArrayList reads that back as
        // null.
        dest.writeTypedList(this.list);
    }

    public CheckInRecordData(Parcel in) {
        // The read order must match writeToParcel: next, then title, then list.
        this.next = in.readString();
        this.title = in.readParcelable(StringWithLan.class.getClassLoader());
        this.list = in.createTypedArrayList(CheckInRecordItem.CREATOR);
    }

    public static final Parcelable.Creator<CheckInRecordData> CREATOR = new Parcelable.Creator<CheckInRecordData>() {
        @Override
        public CheckInRecordData createFromParcel(Parcel source) {
            return new CheckInRecordData(source);
        }

        @Override
        public CheckInRecordData[] newArray(int size) {
            return new CheckInRecordData[size];
        }
    };


    /**
     * One entry of the record list. showYear has no JSON key, so parsing leaves it false, and it
     * is kept only through the parcel.
     */
    @JsonObject
    public static class CheckInRecordItem implements Parcelable {

        /**
         * 年
         */
        @JsonField(name = "year")
        public String year;

        /**
         * 标题
         */
        @JsonField(name = "title")
        public String title;

        /**
         * 内容
         */
        @JsonField(name = "content")
        public String content;

        /**
         * 时间
         */
        @JsonField(name = "date")
        public String time;

        /**
         * 是否显示年份
         */
        public boolean showYear;



        public CheckInRecordItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel order is year, title, content, time, then showYear as one byte. The
            // Parcel constructor reads them in the same order.
            dest.writeString(this.year);
            dest.writeString(this.title);
            dest.writeString(this.content);
            dest.writeString(this.time);
            dest.writeByte(this.showYear ? (byte) 1 : (byte) 0);
        }

        public CheckInRecordItem(Parcel in) {
            this.year = in.readString();
            this.title = in.readString();
            this.content = in.readString();
            this.time = in.readString();
            // Any non-zero byte reads back as true.
            this.showYear = in.readByte() != 0;
        }

        /**
         * createTypedArrayList in the outer class uses this to rebuild each item of the list.
         */
        public static final Parcelable.Creator<CheckInRecordItem> CREATOR = new Parcelable.Creator<CheckInRecordItem>() {
            @Override
            public CheckInRecordItem createFromParcel(Parcel source) {
                return new CheckInRecordItem(source);
            }

            @Override
            public CheckInRecordItem[] newArray(int size) {
                return new CheckInRecordItem[size];
            }
        };
    }
}
