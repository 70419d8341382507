/*
 * Holds link_pk_id, reason, inviter_lid and type. It is read from JSON through LoganSquare and
 * passed between Android components as a Parcelable.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class CancelInvitePkNormal implements Parcelable {
    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "reason")
    public String reason;

    @JsonField(name = "inviter_lid")
    public long inviterLid;

    @JsonField(name = "type")
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as linkPkId, reason, inviterLid, type; the Parcel constructor reads in exactly
        // this order, and a change on one side must be matched on the other.
        parcel.writeString(this.linkPkId);
        parcel.writeString(this.reason);
        parcel.writeLong(this.inviterLid);
        parcel.writeString(this.type);
    }

    /**
     * Needed by the JSON mapper, which creates instances with new before filling their fields.
     */
    public CancelInvitePkNormal() {
    }

    public CancelInvitePkNormal(Parcel parcel) {
        this.linkPkId = parcel.readString();
        this.reason = parcel.readString();
        this.inviterLid = parcel.readLong();
        this.type = parcel.readString();
    }

    public static final Creator<CancelInvitePkNormal> CREATOR = new Creator<CancelInvitePkNormal>() {
        @Override
        public CancelInvitePkNormal createFromParcel(Parcel parcel) {
            return new CancelInvitePkNormal(parcel);
        }

        @Override
        public CancelInvitePkNormal[] newArray(int i) {
            return new CancelInvitePkNormal[i];
        }
    };
}
