/*
 * Holds a response whose payload is a list of permission groups. Each group has a title, key,
 * description and a list of detail entries, and each entry carries its own on/off flag. The
 * @JsonObject and @JsonField annotations tie each field to its JSON key for the LoganSquare
 * mappers. All three types also implement Parcelable so Android can pass them through a Parcel.
 * Each writeToParcel and its matching Parcel constructor must keep the same field order, because a
 * Parcel is read back purely by position.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PermissionGroupData extends BaseRespData implements Parcelable {
    @JsonObject
    public static class PermissionGroupItem implements Parcelable {
        @JsonField(name = "details")
        public List<DetailsItem> details;
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "key")
        public String key;
        @JsonField(name = "desc")
        public String desc;

        public static final Creator<PermissionGroupItem> CREATOR = new Creator<PermissionGroupItem>() {
            @Override
            public PermissionGroupItem createFromParcel(Parcel source) {
                return new PermissionGroupItem(source);
            }

            @Override
            public PermissionGroupItem[] newArray(int size) {
                return new PermissionGroupItem[size];
            }
        };

        public PermissionGroupItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null details list is written as a -1 length and read back as null by
            // createTypedArrayList, so null and empty stay distinct across the parcel.
            dest.writeTypedList(this.details);
            dest.writeString(this.title);
            dest.writeString(this.key);
            dest.writeString(this.desc);
        }

        public PermissionGroupItem(Parcel in) {
            // Reads in the write order: list, title, key, desc. Reordering either side shifts
            // every value that follows.
            this.details = in.createTypedArrayList(DetailsItem.CREATOR);
            this.title = in.readString();
            this.key = in.readString();
            this.desc = in.readString();
        }
    }

    @JsonObject
    public static class DetailsItem implements Parcelable {
        @JsonField(name = "title")
        public String title;
        @JsonField(name = "key")
        public String key;
        /**
         * Stored under the JSON key "switch", while the Java field is named value.
         */
        @JsonField(name = "switch")
        public boolean value;
        @JsonField(name = "desc")
        public String desc;

        public static final Creator<DetailsItem> CREATOR = new Creator<DetailsItem>() {
            @Override
            public DetailsItem createFromParcel(Parcel source) {
                return new DetailsItem(source);
            }

            @Override
            public DetailsItem[] newArray(int size) {
                return new DetailsItem[size];
            }
        };

        public DetailsItem() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.key);
            // The flag travels as one byte, 1 for true and 0 for false, and any non-zero byte
            // reads back as true.
            dest.writeByte(this.value ? (byte) 1 : (byte) 0);
            dest.writeString(this.desc);
        }

        public DetailsItem(Parcel in) {
            this.title = in.readString();
            this.key = in.readString();
            this.value = in.readByte() != 0;
            this.desc = in.readString();
        }
    }

    @JsonField(name = "permission_group")
    public List<PermissionGroupItem> permissionGroup;

    public static final Parcelable.Creator<PermissionGroupData> CREATOR = new Parcelable.Creator<PermissionGroupData>() {

        @Override
        public PermissionGroupData createFromParcel(Parcel source) {
            return new PermissionGroupData(source);
        }

        @Override
        public PermissionGroupData[] newArray(int size) {
            return new PermissionGroupData[size];
        }

    };

    public PermissionGroupData() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the group list goes into the parcel, and the Parcel constructor reads only that
        // list back.
        dest.writeTypedList(permissionGroup);
    }

    public PermissionGroupData(Parcel source) {
        permissionGroup = source.createTypedArrayList(PermissionGroupItem.CREATOR);
    }
}
