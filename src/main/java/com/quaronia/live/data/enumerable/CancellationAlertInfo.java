/*
 * Holds the data read from JSON: a mobile string, a raw status string, a Country and a nested
 * Content of three strings, on top of whatever BaseRespData holds. Both this class and Content
 * implement Parcelable by writing their fields in a fixed order and reading them back in that same
 * order in their Parcel constructors. getCancellationStatus turns the raw status string into a
 * CancellationStatus through its parseString.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.Country;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class CancellationAlertInfo extends BaseRespData implements Parcelable {
    @JsonField(name = "mobile")
    public String mobile;
    @JsonField(name = "account_is_deleted")
    public String cancellationStatus;
    @JsonField(name = "country_info")
    public Country countryInfo;
    @JsonField(name = "content")
    public Content content;

    public CancellationAlertInfo() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order written is mobile, countryInfo, content, cancellationStatus. The Parcel
        // constructor must read in exactly this order, or later fields would get the wrong values.
        parcel.writeString(this.mobile);
        parcel.writeParcelable(this.countryInfo, i);
        parcel.writeParcelable(this.content, i);
        parcel.writeString(this.cancellationStatus);
    }

    public CancellationAlertInfo(Parcel in) {
        this.mobile = in.readString();
        // Country and Content are read with their own class loaders so readParcelable can find
        // their CREATOR fields.
        this.countryInfo = in.readParcelable(Country.class.getClassLoader());
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.cancellationStatus = in.readString();
    }

    public static final Creator<CancellationAlertInfo> CREATOR = new Creator<CancellationAlertInfo>() {
        @Override
        public CancellationAlertInfo createFromParcel(Parcel source) {
            return new CancellationAlertInfo(source);
        }

        @Override
        public CancellationAlertInfo[] newArray(int size) {
            return new CancellationAlertInfo[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @JsonObject
    public static class Content implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "bold_content")
        public String boldContent;
        @JsonField(name = "normal_content")
        public String normalContent;

        public Content() {
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Writes title, boldContent, then normalContent. The constructor below reads them back
            // in the same order.
            parcel.writeString(this.title);
            parcel.writeString(this.boldContent);
            parcel.writeString(this.normalContent);
        }

        public Content(Parcel in) {
            this.title = in.readString();
            this.boldContent = in.readString();
            this.normalContent = in.readString();
        }

        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public CancellationStatus getCancellationStatus() {
        return CancellationStatus.parseString(this.cancellationStatus);
    }
}
