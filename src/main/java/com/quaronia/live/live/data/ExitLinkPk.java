/*
 * Holds five values: reason, type, link PK id, user id and live id. They are filled from JSON by
 * the generated mapper and carried between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ExitLinkPk implements Parcelable {
    @JsonField(name = "reason")
    public String reason;
    @JsonField(name = "type")
    public String pkType;
    @JsonField(name = "link_pk_id")
    public String linkPkId;
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "lid")
    public String liveId;

    public static final Parcelable.Creator<ExitLinkPk> CREATOR = new Parcelable.Creator<ExitLinkPk>() {
        @Override
        public ExitLinkPk createFromParcel(Parcel source) {
            return new ExitLinkPk(source);
        }

        @Override
        public ExitLinkPk[] newArray(int size) {
            return new ExitLinkPk[size];
        }
    };

    /**
     * The generated mapper creates instances through this no-argument constructor before filling
     * fields.
     */
    public ExitLinkPk() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as reason, type, link id, uid, live id. The Parcel constructor reads them back
        // by position, so both must change together.
        dest.writeString(this.reason);
        dest.writeString(this.pkType);
        dest.writeString(this.linkPkId);
        dest.writeLong(this.uid);
        dest.writeString(this.liveId);
    }

    public ExitLinkPk(Parcel in) {
        this.reason = in.readString();
        this.pkType = in.readString();
        this.linkPkId = in.readString();
        this.uid = in.readLong();
        this.liveId = in.readString();
    }
}
