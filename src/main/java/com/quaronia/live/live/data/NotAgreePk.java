/*
 * Holds the link_pk_id, invitee, type, pk_type and reason values of one JSON message and passes
 * them through a Parcel. The JSON names come from the annotations, while the parcel layout depends
 * only on field order.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NotAgreePk implements Parcelable {

    @JsonField(name = "link_pk_id")
    public String linkPkId;

    @JsonField(name = "invitee_lid")
    public long inviteeLid;

    @JsonField(name = "invitee_uid")
    public String inviteeUid;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "pk_type")
    public String pkType;

    @JsonField(name = "reason")
    public String reason;

    /**
     * Used by the JSON mapper, which fills in the fields after construction.
     */
    public NotAgreePk() {}

    public static final Creator<NotAgreePk> CREATOR = new Creator<NotAgreePk>() {
        @Override
        public NotAgreePk createFromParcel(Parcel source) {
            return new NotAgreePk(source);
        }

        @Override
        public NotAgreePk[] newArray(int size) {
            return new NotAgreePk[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six values are written in a fixed order with no names, and the Parcel constructor must
        // read the same types in the same sequence. A new field has to be added at the same
        // position in both places.
        dest.writeString(this.linkPkId);
        // inviteeLid is the only long here; reading it back as a string would shift every later
        // value.
        dest.writeLong(this.inviteeLid);
        dest.writeString(this.inviteeUid);
        dest.writeString(this.type);
        dest.writeString(this.pkType);
        dest.writeString(this.reason);
    }

    /**
     * Rebuilds an instance by reading the values in the exact order writeToParcel wrote them.
     */
    public NotAgreePk(Parcel in) {
        this.linkPkId = in.readString();
        this.inviteeLid = in.readLong();
        this.inviteeUid = in.readString();
        this.type = in.readString();
        this.pkType = in.readString();
        this.reason = in.readString();
    }
}
