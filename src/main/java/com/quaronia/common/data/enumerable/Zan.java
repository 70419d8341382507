/*
 * A user entry that is both a LoganSquare JSON object and Parcelable, with AvatarInfo getters for
 * avatar, verified state, verify type and VIP medal. JSON and parcels carry different sets of
 * fields: extraInfo and extraDesc travel only in parcels, and verifyInfo only in JSON. So an entry
 * read back from a parcel has no verifyInfo and reports verify type 0, while one parsed from JSON
 * has both extra fields set to "".
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.AvatarInfo;
import unnamed.BooleanTypeConverter;

@JsonObject
public class Zan implements AvatarInfo, Parcelable{
    @JsonField(name = {"id"})
    public long userId;
    @JsonField(name = {"name"})
    public String userName;
    @JsonField(name = {"avatar", "avatar_70", "avatar_54"})
    public String avatar;
    /**
     * Kept as "male" when the JSON has no gender key.
     */
    @JsonField(name = {"gender"})
    public String gender = "male";
    @JsonField(name = {"is_verified"}, typeConverter = BooleanTypeConverter.class)
    public boolean verified = false;
    @JsonField(name = {"verified_reason"})
    public String verifiedReason;
    @JsonField(name = {"verify_info"})
    public VerifyInfoPojo verifyInfo;

    @JsonField(name = "vip_medal")
    public String vipMedal;

    /**
     * Not mapped to JSON; these two fields only survive by Parcel.
     */
    public String extraInfo = "";
    public String extraDesc = "";

    public String getVerifiedReason() {
        return verifiedReason;
    }

    @JsonObject
    public static class VerifyInfoPojo {
        @JsonField(name = {"verify_text"})
        public String verifyText;
        @JsonField(name = {"verify_type"})
        public int verifyType;
        @JsonField(name = {"verify_des"})
        public String verifyDes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        // Written as the text "yes" or "no"; the Parcel constructor reads it back by comparing
        // with "yes".
        dest.writeString(this.verified ? "yes" : "no");
        dest.writeString(this.verifiedReason);
        dest.writeString(this.extraInfo);
        dest.writeString(this.extraDesc);
        dest.writeString(this.vipMedal);
    }

    public Zan() {
    }

    /**
     * Reads in the exact order writeToParcel wrote; verifyInfo is not part of the parcel and stays
     * null.
     */
    public Zan(Parcel in) {
        this.userId = in.readLong();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.verified = in.readString().equals("yes");
        this.verifiedReason = in.readString();
        this.extraInfo = in.readString();
        this.extraDesc = in.readString();
        this.vipMedal = in.readString();
    }

    public static final Creator<Zan> CREATOR = new Creator<Zan>() {
        @Override
        public Zan createFromParcel(Parcel source) {
            return new Zan(source);
        }

        @Override
        public Zan[] newArray(int size) {
            return new Zan[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean getVerified() {
        return verified;
    }

    @Override
    public int getVerifyType() {
        // Returns 0 when verifyInfo is absent, as after reading from a parcel or when the JSON had
        // no verify_info object.
        return verifyInfo == null ? 0 : verifyInfo.verifyType;
    }

    @Override
    public String getVipMedal() {
        return vipMedal;
    }
}
