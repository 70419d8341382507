/*
 * Describes a special live entry: activity id, text, image, a paid flag, a free-gift flag and a
 * type string. Its JSON mapper fills it, and it can be passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order. isPayed and
 * isPayLive turn the raw int and string into booleans.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class SpecialLive implements Parcelable {
    public static final Parcelable.Creator<SpecialLive> CREATOR = new Parcelable.Creator<SpecialLive>() {
        @Override
        public SpecialLive createFromParcel(Parcel parcel) {
            return new SpecialLive(parcel);
        }

        @Override
        public SpecialLive[] newArray(int size) {
            return new SpecialLive[size];
        }
    };
    @JsonField(name = {"activity_id"})
    public String activityId;
    @JsonField(name = {"content"})
    public String content;
    @JsonField(name = {"image"})
    public String image;
    @JsonField(name = {"is_payed"})
    public int payed;
    @JsonField(name = {"show_free_gift"})
    public int showFreeGift;
    @JsonField(name = {"type"})
    public String type;

    /**
     * Needed by the JSON mapper, which creates an empty instance and then fills it through the
     * setters.
     */
    public SpecialLive() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeInt(this.showFreeGift);
        parcel.writeString(this.image);
        parcel.writeString(this.content);
        parcel.writeString(this.activityId);
        parcel.writeInt(this.payed);
    }

    public SpecialLive(Parcel parcel) {
        this.type = parcel.readString();
        this.showFreeGift = parcel.readInt();
        this.image = parcel.readString();
        this.content = parcel.readString();
        this.activityId = parcel.readString();
        this.payed = parcel.readInt();
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getContent() {
        return this.content;
    }

    public String getImage() {
        return this.image;
    }

    public int getPayed() {
        return this.payed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getShowFreeGift() {
        return this.showFreeGift;
    }

    public String getType() {
        return this.type;
    }

    public boolean isPayed() {
        // Only the value 1 counts as paid; 0, 2 or any other number gives false.
        return this.payed == 1;
    }

    public boolean isPayLive() {
        // Exact, case-sensitive match on "pay_live"; a null type gives false.
        return "pay_live".equals(this.type);
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPayed(int payed) {
        this.payed = payed;
    }

    public void setShowFreeGift(int showFreeGift) {
        this.showFreeGift = showFreeGift;
    }

    public void setType(String type) {
        this.type = type;
    }
}
