/*
 * Image model that is filled from the JSON-bound Pojo through valueOf, turned back into a Pojo
 * with toPojo, and passed between Android components as a Parcelable. The tag list is converted
 * item by item with Tag's own converters. modifyInfo is shared by reference, not copied. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. ModifyInfoPojo
 * is both a JSON object and a Parcelable nested inside Image's parcel. Pojo carries the JSON key
 * names.
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.YesNoConverter;

public class Image implements Parcelable {
    /**
     * Filled from the JSON imgid key through Pojo.imageId.
     */
    public long id;

    public long sid;

    public String picUrl;
    /** The key of the local image this one was published from (set on publish success), else null. */
    public String localKey;

    public String pic120Url;

    public String pic210Url;

    public String pic320Url;

    public String pic640Url;

    public String pic1080Url;

    /**
     * Non-null after a valueOf that completes, after the Parcel constructor and after
     * writeToParcel. The no-arg constructor leaves it null, and toPojo needs it set.
     */
    public List<Tag> tags;

    public float imageRatio;

    public float sharpRatio;

    public boolean hasWhiteBorder;

    /**
     * After valueOf or toPojo this is the same instance as the Pojo's modifyInfo, so a change
     * through one is seen by the other.
     */
    public ModifyInfoPojo modifyInfo;

    /**
     * Copies every Pojo field into a new Image. Any exception along the way is printed and
     * swallowed, and the partly filled Image is still returned. For example, a null pojo fails at
     * the first read and gives an Image with all defaults and tags still null.
     */
    public static Image valueOf(final Pojo pojo) {
        final Image image = new Image();
        try {
            image.id = pojo.imageId;
            image.sid = pojo.sid;
            image.picUrl = pojo.picUrl;
            image.pic120Url = pojo.pic120;
            image.pic210Url = pojo.pic210;
            image.pic320Url = pojo.pic320;
            image.pic640Url = pojo.pic640;
            image.pic1080Url = pojo.pic1080;
            image.hasWhiteBorder = pojo.hasWhiteBorder;
            image.imageRatio = pojo.imageRatio;
            List<Tag> tags = null;
            if (pojo.tags != null) {
                tags = new ArrayList<Tag>(pojo.tags.size());
                for (final Tag.Pojo tagPojo : pojo.tags) {
                    // Each Tag.Pojo is converted by Tag.fromPojo, keeping the JSON order.
                    tags.add(Tag.fromPojo(tagPojo));
                }
                ((ArrayList) tags).trimToSize();
            }
            // A missing tag_info becomes an immutable empty list. Callers can iterate tags without
            // a null check, but adding to it throws UnsupportedOperationException.
            image.tags = tags == null ? Collections.<Tag>emptyList() : tags;
            image.sharpRatio = pojo.sharpRatio;
            image.modifyInfo = pojo.modifyInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    @Nullable
    public FeedRect getFeedRect() {
        return modifyInfo == null ? null : modifyInfo.feedRectInfo;
    }

    /**
     * Builds a new Pojo. tags is iterated without a null check, so it must already be non-null. An
     * empty tags list becomes an empty list, not a null one.
     */
    public Pojo toPojo() {
        final Pojo pojo = new Pojo();
        pojo.imageId = id;
        pojo.sid = sid;
        pojo.picUrl = picUrl;
        pojo.pic120 = pic120Url;
        pojo.pic210 = pic210Url;
        pojo.pic320 = pic320Url;
        pojo.pic640 = pic640Url;
        pojo.pic1080 = pic1080Url;
        pojo.imageRatio = imageRatio;
        pojo.sharpRatio = sharpRatio;
        pojo.hasWhiteBorder = hasWhiteBorder;
        pojo.tags = new ArrayList<Tag.Pojo>(tags.size());
        for (final Tag tag : tags) {
            pojo.tags.add(tag.toPojo());
        }
        pojo.modifyInfo = modifyInfo;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the parcel format and must match the Parcel constructor: two longs,
        // six strings, the tag list, sharpRatio then imageRatio, the flag byte, then modifyInfo.
        // Swapping the two floats in only one place would silently exchange their values.
        dest.writeLong(id);
        dest.writeLong(sid);
        dest.writeString(picUrl);
        dest.writeString(pic120Url);
        dest.writeString(pic210Url);
        dest.writeString(pic320Url);
        dest.writeString(pic640Url);
        dest.writeString(pic1080Url);
        // A null list is replaced on this object with an empty one before writing, so the receiver
        // always rebuilds a non-null list.
        if (tags == null) {
            tags = new ArrayList<Tag>();
        }
        dest.writeTypedList(tags);
        dest.writeFloat(sharpRatio);
        dest.writeFloat(imageRatio);
        // The flag is stored as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte((byte) (hasWhiteBorder ? 1 : 0));
        dest.writeParcelable(modifyInfo, flags);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(final Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(final int size) {
            return new Image[size];
        }
    };

    public Image() {
    }

    private Image(final Parcel in) {
        id = in.readLong();
        sid = in.readLong();
        picUrl = in.readString();
        pic120Url = in.readString();
        pic210Url = in.readString();
        pic320Url = in.readString();
        pic640Url = in.readString();
        pic1080Url = in.readString();
        // tags is null on any newly built Image, so this always creates the list that
        // readTypedList fills.
        if (tags == null) {
            tags = new ArrayList<Tag>();
        }
        in.readTypedList(tags, Tag.CREATOR);
        sharpRatio = in.readFloat();
        imageRatio = in.readFloat();
        hasWhiteBorder = in.readByte() != 0;
        // The ModifyInfoPojo class loader lets the Parcel find that class by name. A null
        // modifyInfo that was written reads back as null.
        modifyInfo = in.readParcelable(ModifyInfoPojo.class.getClassLoader());
    }

    @JsonObject
    public static class ModifyInfoPojo implements Parcelable {

        @JsonField(name = "feedRect")
        public FeedRect feedRectInfo;

        @JsonField(name = "tpl_request_id")
        public String tplRequestId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes tplRequestId and then feedRectInfo, the same order the Parcel constructor
            // below reads them.
            dest.writeString(tplRequestId);
            dest.writeParcelable(feedRectInfo, flags);
        }

        public ModifyInfoPojo() {
        }

        public ModifyInfoPojo(Parcel in) {
            this.tplRequestId = in.readString();
            this.feedRectInfo = in.readParcelable(FeedRect.class.getClassLoader());
        }

        public static final Parcelable.Creator<ModifyInfoPojo> CREATOR = new Parcelable.Creator<ModifyInfoPojo>() {
            @Override
            public ModifyInfoPojo createFromParcel(Parcel source) {
                return new ModifyInfoPojo(source);
            }

            @Override
            public Image.ModifyInfoPojo[] newArray(int size) {
                return new Image.ModifyInfoPojo[size];
            }
        };
    }

    /**
     * JSON shape of an image, read and written by the Image$Pojo mapper. Each Java field name
     * differs from the JSON key given in its annotation.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "imgid")
        public long imageId;
        @JsonField(name = "sid")
        public long sid;
        @JsonField(name = "pic_url")
        public String picUrl;
        @JsonField(name = "pic_r120_url")
        public String pic120;
        @JsonField(name = "pic_r210_url")
        public String pic210;
        @JsonField(name = "pic_r320_url")
        public String pic320;
        @JsonField(name = "pic_r640_url")
        public String pic640;
        @JsonField(name = "pic_r1080_url")
        public String pic1080;
        @JsonField(name = "image_ratio")
        public float imageRatio;
        @JsonField(name = "has_white_border", typeConverter = YesNoConverter.class)
        public boolean hasWhiteBorder;
        @JsonField(name = "tag_info")
        public List<Tag.Pojo> tags;
        @JsonField(name = "sharp_ratio")
        public float sharpRatio;
        @JsonField(name = "modify_info")
        public ModifyInfoPojo modifyInfo;
    }
}
