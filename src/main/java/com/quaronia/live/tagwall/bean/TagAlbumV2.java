/*
 * Holds a tag album with its shows and converts it to and from TagAlbumV2Pojo. It is parcelled as
 * a single JSON string: writeToParcel serializes toPojo with LoganSquare, and CREATOR parses that
 * string and rebuilds the album through fromPojo. fromPojo catches any exception and returns the
 * object as filled so far, so a missing boxed field stops the copy at that point and later fields
 * keep their defaults.
 */
package com.quaronia.live.tagwall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.tagdetail.bean.TagDetail;
import com.quaronia.live.tagwall.pojo.TagAlbumV2Pojo;

import java.util.ArrayList;
import java.util.List;

public class TagAlbumV2 implements Parcelable {
    public static final Parcelable.Creator<TagAlbumV2> CREATOR = new Parcelable.Creator<TagAlbumV2>() {
        @Override
        public TagAlbumV2 createFromParcel(Parcel parcel) {
            // Stays null if parsing or conversion throws, so createFromParcel can return null.
            TagAlbumV2 tagAlbumV2 = null;
            try {
                // Reads the single string that writeToParcel writes.
                tagAlbumV2 = TagAlbumV2.fromPojo(LoganSquare.parse(parcel.readString(), TagAlbumV2Pojo.class));
                return tagAlbumV2;
            } catch (Exception e) {
                e.printStackTrace();
                return tagAlbumV2;
            }
        }

        @Override
        public TagAlbumV2[] newArray(int i) {
            return new TagAlbumV2[i];
        }
    };
    public long albumId;
    public String alias;
    public int count;
    public String desc;
    public boolean isOnline;
    public String link;
    public String picUrl;
    public List<Show> shows;
    /**
     * Starts empty rather than null, and fromPojo keeps it that way when the pojo's subtitle is
     * null.
     */
    public String subtitle = "";
    public String title;
    public long updateTime;
    public TagDetail.TagLocationType type;

    public static TagAlbumV2 fromPojo(TagAlbumV2Pojo tagAlbumV2Pojo) {
        TagAlbumV2 tagAlbumV2 = new TagAlbumV2();
        try {
            // Unboxing a null id throws at once, so the returned album has only default values:
            // empty subtitle, null type and null shows.
            tagAlbumV2.albumId = tagAlbumV2Pojo.id.longValue();
            tagAlbumV2.title = tagAlbumV2Pojo.title;
            if (!TextUtils.isEmpty(tagAlbumV2Pojo.type)) {
                // A null or empty raw type falls back to CUSTOM, and any other value goes through
                // fromRaw.
                tagAlbumV2.type = TagDetail.TagLocationType.fromRaw(tagAlbumV2Pojo.type);
            } else {
                tagAlbumV2.type = TagDetail.TagLocationType.CUSTOM;
            }
            // If count is null, title and type are already copied, but shows stays null and every
            // field after this one keeps its default.
            tagAlbumV2.count = tagAlbumV2Pojo.count.intValue();
            // Once this step is reached, shows is a list even when the pojo's list is null or
            // empty, for example an empty list when no shows were sent.
            ArrayList arrayList = new ArrayList();
            tagAlbumV2.shows = arrayList;
            List<Show.Pojo> list = tagAlbumV2Pojo.shows;
            if (list != null && list.size() > 0) {
                for (Show.Pojo pojo : tagAlbumV2Pojo.shows) {
                    tagAlbumV2.shows.add(Show.valueOf(pojo));
                }
            }
            tagAlbumV2.picUrl = tagAlbumV2Pojo.picUrl;
            tagAlbumV2.isOnline = tagAlbumV2Pojo.isOnline.booleanValue();
            String str = tagAlbumV2Pojo.subtitle;
            if (str != null) {
                tagAlbumV2.subtitle = str;
            }
            tagAlbumV2.desc = tagAlbumV2Pojo.desc;
            tagAlbumV2.link = tagAlbumV2Pojo.link;
            tagAlbumV2.updateTime = tagAlbumV2Pojo.updateTime.longValue();
            tagAlbumV2.alias = tagAlbumV2Pojo.alias;
            return tagAlbumV2;
        } catch (Exception e) {
            e.printStackTrace();
            return tagAlbumV2;
        }
    }

    // Alias if set, otherwise the title
    public static String getDisplayName(TagAlbumV2 tagAlbumV2) {
        return TextUtils.isEmpty(tagAlbumV2.alias) ? tagAlbumV2.title : tagAlbumV2.alias;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TagAlbumV2Pojo toPojo() {
        TagAlbumV2Pojo tagAlbumV2Pojo = new TagAlbumV2Pojo();
        tagAlbumV2Pojo.id = Long.valueOf(this.albumId);
        tagAlbumV2Pojo.title = this.title;
        // Writes the raw string that fromPojo later reads back through fromRaw.
        tagAlbumV2Pojo.type = this.type.raw;
        tagAlbumV2Pojo.count = Integer.valueOf(this.count);
        tagAlbumV2Pojo.shows = new ArrayList();
        // Iterates shows, so shows must be non-null here; fromPojo sets it only when it gets past
        // count.
        for (Show show : this.shows) {
            tagAlbumV2Pojo.shows.add(show.toPojo());
        }
        tagAlbumV2Pojo.picUrl = this.picUrl;
        tagAlbumV2Pojo.isOnline = Boolean.valueOf(this.isOnline);
        tagAlbumV2Pojo.subtitle = this.subtitle;
        tagAlbumV2Pojo.desc = this.desc;
        tagAlbumV2Pojo.link = this.link;
        tagAlbumV2Pojo.updateTime = Long.valueOf(this.updateTime);
        tagAlbumV2Pojo.alias = this.alias;
        return tagAlbumV2Pojo;
    }

    // Parcelled as the JSON form of the pojo
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        String str;
        try {
            str = LoganSquare.serialize(toPojo());
        } catch (Exception e) {
            e.printStackTrace();
            // On serialization failure an empty string is written, so the parcel still holds
            // exactly one string for the reader.
            str = "";
        }
        parcel.writeString(str);
    }
}
