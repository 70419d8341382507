/*
 * Describes a response with a count, a PkPunishment value and a PunishmentContent holding two
 * TextUiStyle values, on top of the BaseRespData fields. LoganSquare reads and writes the
 * annotated JSON keys through the setters and getters. The Parcelable side copies the same three
 * values in a fixed order for passing between Android components. PunishmentContent is a static
 * nested type that plays the same two roles for the "author" and "user" styles.
 */
package com.quaronia.live.live.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.TextUiStyle;

@JsonObject
public class PunishmentInfo extends BaseRespData implements Parcelable {
    /**
     * Filled from "max_num"; a missing key leaves it at 0.
     */
    @JsonField(name = "max_num")
    public int maxNum;
    @JsonField(name = "punishment")
    public PkPunishment punishment;

    @JsonField(name = "punishment_content")
    public PunishmentContent punishmentContent;


    public int getMaxNum() {
        return maxNum;
    }

    public PkPunishment getPunishment() {
        return punishment;
    }

    public PunishmentContent getPunishmentContent() {
        return punishmentContent;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setPunishment(PkPunishment punishment) {
        this.punishment = punishment;
    }

    public void setPunishmentContent(PunishmentContent punishmentContent) {
        this.punishmentContent = punishmentContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is punishment, maxNum, punishmentContent, and the Parcel constructor
        // reads in exactly this order; reordering one side alone shifts every later value.
        // writeParcelable records the class name before the content, so a null value is written as
        // a null marker and read back as null.
        dest.writeParcelable(this.punishment, flags);
        dest.writeInt(this.maxNum);
        dest.writeParcelable(this.punishmentContent, flags);
    }

    public PunishmentInfo() {
    }

    public PunishmentInfo(Parcel in) {
        // The class loader passed here is the one used to find the nested type's CREATOR from the
        // class name stored in the parcel.
        this.punishment = in.readParcelable(PkPunishment.class.getClassLoader());
        this.maxNum = in.readInt();
        this.punishmentContent = in.readParcelable(PunishmentContent.class.getClassLoader());
    }

    public static final Parcelable.Creator<PunishmentInfo> CREATOR = new Parcelable.Creator<PunishmentInfo>() {
        @Override
        public PunishmentInfo createFromParcel(Parcel source) {
            return new PunishmentInfo(source);
        }

        @Override
        public PunishmentInfo[] newArray(int size) {
            return new PunishmentInfo[size];
        }
    };

    /**
     * Holds the two styles found under "punishment_content". It does not extend BaseRespData, so
     * its mapper ignores keys other than its own two.
     */
    @JsonObject
    public static class PunishmentContent implements Parcelable {
        @JsonField(name = "author")
        public TextUiStyle author;

        @JsonField(name = "user")
        public TextUiStyle user;


        public TextUiStyle getAuthor() {
            return author;
        }

        public TextUiStyle getUser() {
            return user;
        }

        public void setAuthor(TextUiStyle author) {
            this.author = author;
        }

        public void setUser(TextUiStyle user) {
            this.user = user;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // author is written before user, and the constructor below reads them back in the same
            // order.
            dest.writeParcelable(this.author, flags);
            dest.writeParcelable(this.user, flags);
        }

        public PunishmentContent() {
        }

        public PunishmentContent(Parcel in) {
            this.author = in.readParcelable(TextUiStyle.class.getClassLoader());
            this.user = in.readParcelable(TextUiStyle.class.getClassLoader());
        }

        /**
         * Android reads this static field by name to recreate the nested type, including when it
         * is loaded through readParcelable above.
         */
        public static final Parcelable.Creator<PunishmentContent> CREATOR = new Parcelable.Creator<PunishmentContent>() {
            @Override
            public PunishmentContent createFromParcel(Parcel source) {
                return new PunishmentContent(source);
            }

            @Override
            public PunishmentContent[] newArray(int size) {
                return new PunishmentContent[size];
            }
        };
    }
}
