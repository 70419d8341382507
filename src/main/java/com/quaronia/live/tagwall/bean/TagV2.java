/*
 * Holds a tag entry built either from TagV2Pojo or from a Parcel. The parcel holds tagId, the type
 * ordinal with -1 for null, title, cover, subtitle, a hot byte and alias, and the Parcel
 * constructor reads them in that same order. fromPojo catches any exception and returns the object
 * filled up to the failing field, and getDisplayName picks between alias and title.
 */
package com.quaronia.live.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagwall.pojo.TagV2Pojo;

public class TagV2 implements Parcelable {
    public static final Parcelable.Creator<TagV2> CREATOR = new Parcelable.Creator<TagV2>() {
        @Override
        public TagV2 createFromParcel(Parcel parcel) {
            return new TagV2(parcel);
        }

        @Override
        public TagV2[] newArray(int i) {
            return new TagV2[i];
        }
    };
    public String alias;
    public String cover;
    public boolean hot;
    public String subtitle;
    public String title;
    public long tagId;
    public TagDetail.TagLocationType type;

    /**
     * Used by fromPojo, which fills the fields one by one.
     */
    public TagV2() {}

    public TagV2(Parcel parcel) {
        this.tagId = parcel.readLong();
        int readInt = parcel.readInt();
        // The ordinal indexes values(), so writer and reader need the same enum constant order; -1
        // restores null.
        this.type = readInt == -1 ? null : TagDetail.TagLocationType.values()[readInt];
        this.title = parcel.readString();
        this.cover = parcel.readString();
        this.subtitle = parcel.readString();
        this.hot = parcel.readByte() != 0;
        this.alias = parcel.readString();
    }

    public static TagV2 fromPojo(TagV2Pojo tagV2Pojo) {
        TagV2 tagV2 = new TagV2();
        try {
            // A null id throws before anything else is copied, leaving an all-default TagV2 that
            // is still returned.
            tagV2.tagId = tagV2Pojo.id.longValue();
            tagV2.title = tagV2Pojo.title;
            // Unlike TagAlbumV2.fromPojo, this does not check for an empty value and has no CUSTOM
            // fallback; the raw value goes straight to fromRaw.
            tagV2.type = TagDetail.TagLocationType.fromRaw(tagV2Pojo.type);
            tagV2.cover = tagV2Pojo.cover;
            tagV2.subtitle = tagV2Pojo.subtitle;
            // A null hot throws after cover and subtitle are set, so alias stays null and
            // getDisplayName returns the title.
            tagV2.hot = tagV2Pojo.hot.booleanValue();
            tagV2.alias = tagV2Pojo.alias;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagV2;
    }

    // Alias if set, otherwise the title
    public static String getDisplayName(TagV2 tagV2) {
        return TextUtils.isEmpty(tagV2.alias) ? tagV2.title : tagV2.alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order must match the Parcel constructor exactly, since the values are read back by
        // position.
        parcel.writeLong(this.tagId);
        TagDetail.TagLocationType tagLocationType = this.type;
        // -1 marks a missing type
        parcel.writeInt(tagLocationType == null ? -1 : tagLocationType.ordinal());
        parcel.writeString(this.title);
        parcel.writeString(this.cover);
        parcel.writeString(this.subtitle);
        parcel.writeByte(this.hot ? (byte) 1 : (byte) 0);
        parcel.writeString(this.alias);
    }
}
