/*
 * Holds six values of a PkResult response: result, end and nowPart strings, two integer remaining
 * times, and a Vitality list. It is filled from JSON by its LoganSquare mapper and carried between
 * Android components as a Parcelable, through writeToParcel and the Parcel constructor.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class PkResult implements Parcelable {
    @JsonField(name = "result")
    public String result;
    @JsonField(name = "end")
    public String end;
    @JsonField(name = "part1_remain_time")
    public int part1RemainTime;
    @JsonField(name = "part2_remain_time")
    public int part2RemainTime;


    @JsonField(name = "vitality")
    public List<Vitality> vitality;

    @JsonField(name = "nowpart")
    public String nowPart;

    /**
     * The JSON mapper creates an empty instance with this constructor before assigning fields.
     */
    public PkResult() {
    }

    @Override
    public String toString() {
        return "PkResult{" + "result='" + result + '\'' + ", end='" + end + '\'' + ", part1RemainTime=" + part1RemainTime + ", part2RemainTime=" + part2RemainTime + ", vitality=" + vitality + ", nowpart='" + nowPart + '\'' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order, so adding or reordering a field means changing both.
        dest.writeString(this.result);
        dest.writeString(this.end);
        dest.writeInt(this.part1RemainTime);
        dest.writeInt(this.part2RemainTime);
        // A null list is written as a marker that createTypedArrayList turns back into null, so a
        // missing list survives the round trip.
        dest.writeTypedList(this.vitality);
        dest.writeString(this.nowPart);
    }

    public PkResult(Parcel in) {
        this.result = in.readString();
        this.end = in.readString();
        this.part1RemainTime = in.readInt();
        this.part2RemainTime = in.readInt();
        // Vitality.CREATOR rebuilds each element that writeTypedList wrote.
        this.vitality = in.createTypedArrayList(Vitality.CREATOR);
        this.nowPart = in.readString();
    }

    public static final Creator<PkResult> CREATOR = new Creator<PkResult>() {
        @Override
        public PkResult createFromParcel(Parcel source) {
            return new PkResult(source);
        }

        @Override
        public PkResult[] newArray(int size) {
            return new PkResult[size];
        }
    };
}
