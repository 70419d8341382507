/*
 * Holds the values read from the annotated keys, among them a list of RandomUserItem entries, on
 * top of the BaseRespData fields. The fields are public, and the JSON mapper sets them directly.
 * As a Parcelable it writes each field in a fixed sequence, and the Parcel constructor reads them
 * back in that same sequence.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.ArrayList;

@JsonObject
public class RandomPkUser extends BaseRespData implements Parcelable {
    @JsonField(name = "link_pk_id")
    public String linkPkId;
    @JsonField(name = "inviter_uid")
    public long inviterUid;
    @JsonField(name = "inviter_lid")
    public long inviterLid;
    @JsonField(name = "expire_second")
    public int expireSecond;
    @JsonField(name = "invitee_list")
    public ArrayList<RandomUserItem> inviteeList;
    @JsonField(name = "game_type")
    public String gameType;
    @JsonField(name = "pk_type")
    public String pkType;
    @JsonField(name = "batch_id")
    public String batchId;

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // pkType is written before gameType, unlike the declaration order. The constructor reads
        // them in this same order, and that match is what matters, so any change must be made on
        // both sides.
        dest.writeString(this.linkPkId);
        dest.writeLong(this.inviterUid);
        dest.writeLong(this.inviterLid);
        dest.writeInt(this.expireSecond);
        // writeTypedList stores a length and then each item through its own writeToParcel; a null
        // list is read back as null by createTypedArrayList.
        dest.writeTypedList(this.inviteeList);
        dest.writeString(this.pkType);
        dest.writeString(this.gameType);
        dest.writeString(this.batchId);
    }

    public RandomPkUser() {
    }

    public RandomPkUser(android.os.Parcel in) {
        this.linkPkId = in.readString();
        this.inviterUid = in.readLong();
        this.inviterLid = in.readLong();
        this.expireSecond = in.readInt();
        // Each element is rebuilt by RandomUserItem.CREATOR, which reads the fields in the order
        // that type writes them.
        this.inviteeList = in.createTypedArrayList(RandomUserItem.CREATOR);
        this.pkType = in.readString();
        this.gameType = in.readString();
        this.batchId = in.readString();
    }

    /**
     * Android reads this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RandomPkUser> CREATOR = new Parcelable.Creator<RandomPkUser>() {
        @Override
        public RandomPkUser createFromParcel(android.os.Parcel source) {
            return new RandomPkUser(source);
        }

        @Override
        public RandomPkUser[] newArray(int size) {
            return new RandomPkUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
