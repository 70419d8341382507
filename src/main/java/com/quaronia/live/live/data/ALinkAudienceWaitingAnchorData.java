/*
 * Holds the waiting state shown to the audience: the remaining wait time, the number of people
 * waiting and a list of audience strings. JSON and Parcel both carry those three fields. The local
 * autoCancelTimestamp is kept in memory only.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class ALinkAudienceWaitingAnchorData implements Parcelable {
    @JsonField(name = "wait_expire_time")
    public int waitExpireTime; // 剩余等待时间
    @JsonField(name = "wait_num")
    public int waitNum; // 等待人数

    @JsonField(name = "audiences")
    public List<String> audiences;

    /**
     * This field has no JSON annotation and is not parcelled, so any parsed or unparcelled copy
     * starts at 0 and must be set again by the code that owns it.
     */
    public long autoCancelTimestamp = 0;

    public ALinkAudienceWaitingAnchorData() {
    }

    @Override
    public String toString() {
        return "ALinkAudienceWaitingAnchorData{" +
                "waitTime=" + waitExpireTime +
                ", waitNums=" + waitNum +
                ", autoCancelTimestamp=" + autoCancelTimestamp +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: wait time, count, then the list.
        dest.writeInt(this.waitExpireTime);
        dest.writeInt(this.waitNum);
        // A null list survives the parcel: createStringArrayList reads it back as null, not as an
        // empty list.
        dest.writeStringList(this.audiences);
    }

    public ALinkAudienceWaitingAnchorData(Parcel in) {
        this.waitExpireTime = in.readInt();
        this.waitNum = in.readInt();
        this.audiences = in.createStringArrayList();
    }

    public static final Parcelable.Creator<ALinkAudienceWaitingAnchorData> CREATOR = new Parcelable.Creator<ALinkAudienceWaitingAnchorData>() {
        @Override
        public ALinkAudienceWaitingAnchorData createFromParcel(Parcel source) {
            return new ALinkAudienceWaitingAnchorData(source);
        }

        @Override
        public ALinkAudienceWaitingAnchorData[] newArray(int size) {
            return new ALinkAudienceWaitingAnchorData[size];
        }
    };
}
