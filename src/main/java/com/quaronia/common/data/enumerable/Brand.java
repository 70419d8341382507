/*
 * Brand is the app's model for a tag target: a brand, a place, an interest, a user, music, or a
 * custom tag. Its kind is held in PoiType. JSON is first parsed into the flat Pojo by LoganSquare
 * and then copied field by field into a Brand by fromPojo. PoiTypeConverter turns PoiType to and
 * from the raw strings in that JSON. Brand also implements Parcelable by writing and reading a
 * fixed sequence of fields, and it answers the search-result and share interfaces from its own
 * fields.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BooleanTypeConverter;
import unnamed.ShareChannel;
import unnamed.StringUtils;

public class Brand extends BaseSearchResult implements Shareable, Parcelable {
    /**
     * The share channels used by default for a brand, listed in this order.
     */
    public static final ShareChannel[] defaultSharePlatforms = new ShareChannel[] {
            ShareChannel.WECHAT_MOMENT,
            ShareChannel.WECHAT_CONTACTS,
            ShareChannel.QQ,
            ShareChannel.QZONE,
            ShareChannel.WEIBO,
            ShareChannel.LINK
    };

    public long id;
    public long secondaryId;
    /**
     * For a USER tag of a contact invited by phone, the invite's id; 0 otherwise.
     */
    public long inviteId;
    /**
     * Starts as "" but fromPojo can set it to null when the JSON has "name": null.
     */
    public String title = "";
    public String pic;
    public String description = "";
    public String intro;
    /**
     * Filled by fromPojo from the JSON's icon_pic.
     */
    public String subtitleRaw;

    public boolean personal;

    public String shortTitle;
    /**
     * May be null. getSubtitle returns "" in that case, and writeToParcel replaces it with an
     * empty list.
     */
    public List<String> aliases;
    public String desc;

    public String sense;

    public String poiId;

    public String strategySource;

    public String longitude;

    public String latitude;

    public boolean followed;
    /**
     * null when the JSON type is missing or not recognised.
     */
    public PoiType type;
    public PoiType secondaryType;
    public int showCount;
    public int userNum;
    public int followerNum;

    /**
     * Goes into the parcel through writeMap and comes back as a HashMap.
     */
    public Map<String, String> extras;
    public String extraText;

    public Map<ShareChannel, ShareRequest> shareRequests;

    public long rank;

    public long createTime;

    public long updateTime;

    /**
     * The user whose show the tag was seen on, set by the card that shows it (as createTime and
     * updateTime carry the picture and show ids); not part of the JSON or the parcel.
     */
    public long uid;

    public long lastUsed;

    public boolean selected = false;

    public String tagText;
    public String extraTag;
    /**
     * ext_info of a tag-detail link, kept as it came (already decoded).
     */
    public String extInfo;

    /**
     * Set on brands made from the editor's recognised tags rather than from a search.
     */
    public boolean custom;
    /**
     * The brand this one was made from (a custom tag's official brand); null when it has none.
     */
    public Brand source;
    public String url;
    public String image;

    /**
     * Each constant carries the raw string used for it in JSON. The constants' ordinals are also
     * written to parcels, so reordering or inserting constants changes how saved parcels are read
     * back.
     */
    public static enum PoiType {
        BRAND("exists"),
        CUSTOM_GEOLOCATION("custom_point"),
        OFFICIAL_GEOLOCATION("offical_point"),
        INTEREST("interest"),
        USER("user"),
        CUSTOM("undefined"),
        MUSIC("music"),
        OTHER("other");

        public String raw;

        PoiType(String raw) {
            this.raw = raw;
        }

        /**
         * Maps a raw string to a PoiType and accepts some extra aliases. Both "" and "undefined"
         * give CUSTOM, and both "brand" and "exists" give BRAND. Calling fromRaw(t.raw) gives back
         * t for every constant.
         */
        public static PoiType fromRaw(String raw) throws Exception {
            switch (raw) {
                case "":
                case "undefined":
                    return CUSTOM;
                case "other":
                    return OTHER;
                case "brand":
                case "exists":
                    return BRAND;
                case "user":
                    return USER;
                case "interest":
                    return INTEREST;
                case "offical_point":
                    return OFFICIAL_GEOLOCATION;
                case "custom_point":
                    return CUSTOM_GEOLOCATION;
                case "music":
                    return MUSIC;
                // Any other string throws. A null raw also throws, because a switch on a null
                // String raises NullPointerException.
                default:
                    throw new Exception("unknown type raw:" + raw);
            }
        }

        @Override
        public String toString() {
            // Returns the raw JSON string, not the constant name. For example, CUSTOM prints as
            // "undefined".
            return raw;
        }
    }

    /**
     * Copies the Pojo fields that Brand uses onto a new Brand. A null pojo throws inside the try,
     * and the Brand is then returned with its defaults.
     */
    public static Brand fromPojo(Pojo pojo) {
        Brand brand = new Brand();

        try {
            brand.id = pojo.id;
            // Brand's title comes from the JSON "name", and pic comes from "picture".
            brand.title = pojo.name;
            brand.pic = pojo.picture;
            brand.description = pojo.description;
            brand.intro = pojo.introduction;

            brand.type = pojo.type;

            // The Brand shares the same list instance as the Pojo.
            brand.aliases = pojo.alias;
            brand.desc = pojo.desc;
            brand.sense = pojo.sense;
            brand.poiId = pojo.poiId;

            brand.strategySource = pojo.strategySource;

            brand.longitude = pojo.longitude;
            brand.latitude = pojo.latitude;

            brand.followed = pojo.followed;

            brand.showCount = pojo.showCount;
            brand.userNum = pojo.userNum;
            brand.followerNum = pojo.followerNum;

            brand.personal = pojo.personal;

            brand.subtitleRaw = pojo.iconPic;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brand;
    }

    /**
     * Goes through the JSON's string form so that LoganSquare can parse it into a Pojo. Returns
     * null if parsing fails or if json is null.
     */
    public static Brand fromJson(JSONObject json) {
        Brand brand = null;
        try {
            Pojo pojo = LoganSquare.parse(json.toString(), Pojo.class);
            brand = Brand.fromPojo(pojo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return brand;
    }

    /**
     * Fields have the same names as the JSON keys. The "" defaults stay in place only when a key
     * is missing, because a JSON null replaces them.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name = "";

        @JsonField(name = "picture")
        public String picture = "";

        @JsonField(name = "description")
        public String description = "";

        @JsonField(name = "introduction")
        public String introduction = "";

        @JsonField(name = "alias")
        public List<String> alias;

        @JsonField(name = "desc")
        public String desc;

        @JsonField(name = "sense")
        public String sense;

        @JsonField(name = "poiid")
        public String poiId;

        @JsonField(name = "strategy_source")
        public String strategySource;

        @JsonField(name = "longitude")
        public String longitude;

        @JsonField(name = "latitude")
        public String latitude;

        @JsonField(name = "is_followed", typeConverter = BooleanTypeConverter.class)
        public boolean followed;

        @JsonField(name = "type", typeConverter = PoiTypeConverter.class)
        public PoiType type;

        @JsonField(name = "ctype")
        public String ctype;

        /**
         * Either JSON key fills this field. The Pojo mapper writes it back only as "showCount".
         */
        @JsonField(name = {"showCount", "show_num"})
        public int showCount;

        @JsonField(name = "user_num")
        public int userNum;

        @JsonField(name = "follower_num")
        public int followerNum;

        @JsonField(name = "tag_info")
        public TagInfoPojo tagInfo;

        @JsonField(name = "photos")
        public long photos;

        @JsonField(name = "competitive")
        public String competitive = "";

        @JsonField(name = "is_personal", typeConverter = BooleanTypeConverter.class)
        public boolean personal;

        @JsonField(name = "icon_pic")
        public String iconPic = "";
    }

    /**
     * The nested object under tag_info. It is parsed but fromPojo does not copy it onto Brand.
     */
    @JsonObject
    public static class TagInfoPojo {
        @JsonField(name = "id")
        public long id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "type", typeConverter = PoiTypeConverter.class)
        public PoiType type;
    }

    /**
     * Used in both JSON directions for PoiType fields.
     */
    public static class PoiTypeConverter extends StringBasedTypeConverter<PoiType> {
        @Override public PoiType getFromString(String typeString) {
            PoiType type = null;

            try {
                // An unrecognised or null string is printed as an exception and gives null rather
                // than failing the whole parse.
                type = PoiType.fromRaw(typeString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return type;
        }

        @Override public String convertToString(PoiType object) {
            // Returns the raw string, for example "custom_point" for CUSTOM_GEOLOCATION.
            return object.raw;
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getPic() {
        return pic;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        // A null alias list gives an empty subtitle. Otherwise the aliases are joined with ", ",
        // so ["A", "B"] becomes "A, B".
        if (aliases == null) {
            return "";
        }

        return StringUtils.join(aliases.toArray(), ", ");
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public SharePlatforms.ShareScene getSharePlatform() {
        return SharePlatforms.ShareScene.TAG_DETAIL;
    }

    @Override
    public void setShareRequests(Map<ShareChannel, ShareRequest> shareRequests) {
        this.shareRequests = shareRequests;
    }

    @Override
    public Map<ShareChannel, ShareRequest> getShareRequests() {
        return shareRequests;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and types written here must match the reads in Brand(Parcel) exactly. Changing one
     * side without the other shifts every later field. Fields that are not written, such as
     * inviteId, shortTitle, uid, extInfo, custom, source, url and image, come back at their
     * defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.secondaryId);
        dest.writeString(this.title);
        dest.writeString(this.pic);
        dest.writeString(this.description);
        dest.writeString(this.intro);
        // Also sets aliases on this object, so a null list becomes an empty list both here and in
        // the copy that is read back.
        if (this.aliases == null) {
            this.aliases = new ArrayList<>();
        }
        dest.writeList(this.aliases);
        dest.writeString(this.desc);
        dest.writeString(this.sense);
        dest.writeString(this.poiId);
        dest.writeString(this.strategySource);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        // Each enum is stored as its ordinal, with -1 standing for null. For example, USER is
        // written as 4.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.secondaryType == null ? -1 : this.secondaryType.ordinal());
        dest.writeInt(this.showCount);
        dest.writeInt(this.userNum);
        dest.writeInt(this.followerNum);
        dest.writeMap(this.extras);
        dest.writeString(this.extraText);
        // The reader casts this value back to HashMap, so the map must be a serializable HashMap
        // or null.
        dest.writeSerializable((Serializable) this.shareRequests);
        // searchResultType comes from the base search-result class and is stored by ordinal in the
        // same way as the PoiType fields.
        dest.writeInt(this.searchResultType != null ? this.searchResultType.ordinal() : -1);
        dest.writeLong(this.rank);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(tagText);
        dest.writeString(extraTag);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(lastUsed);
        // The personal flag is written last, and the constructor also reads it last.
        dest.writeByte((byte) (personal ? 1 : 0));
    }

    public Brand() {
    }

    /**
     * Reads the values back in the same order that writeToParcel wrote them.
     */
    public Brand(Parcel in) {
        this.id = in.readLong();
        this.secondaryId = in.readLong();
        this.title = in.readString();
        this.pic = in.readString();
        this.description = in.readString();
        this.intro = in.readString();
        if (this.aliases == null) {
            this.aliases = new ArrayList<>();
        }
        //noinspection unchecked
        this.aliases = in.readArrayList(ArrayList.class.getClassLoader());
        this.desc = in.readString();
        this.sense = in.readString();
        this.poiId = in.readString();
        this.strategySource = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.followed = in.readByte() != 0;
        int tmpType = in.readInt();
        // -1 gives null. Any other value is used as an index into values(), so 4 gives back USER.
        this.type = tmpType == -1 ? null : PoiType.values()[tmpType];
        int tmpSecondaryType = in.readInt();
        this.secondaryType = tmpSecondaryType == -1 ? null : PoiType.values()[tmpSecondaryType];
        this.showCount = in.readInt();
        this.userNum = in.readInt();
        this.followerNum = in.readInt();
        if (this.extras == null) {
            this.extras = new HashMap<>();
        }
        //noinspection unchecked
        this.extras = in.readHashMap(HashMap.class.getClassLoader());
        this.extraText = in.readString();
        //noinspection unchecked
        this.shareRequests = (HashMap<ShareChannel, ShareRequest>) in.readSerializable();
        int tmpSearchResultType = in.readInt();
        // Uses the same -1-for-null ordinal rule as the PoiType fields.
        this.searchResultType = tmpSearchResultType == -1 ? null : SearchResult.SearchResultType.values()[tmpSearchResultType];
        this.rank = in.readLong();
        this.selected = in.readByte() != 0;
        this.tagText = in.readString();
        this.extraTag = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.lastUsed = in.readLong();
        this.personal = in.readByte() != 0;
    }

    /**
     * Android requires this Parcelable.Creator to rebuild a Brand from a parcel. It delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<Brand> CREATOR = new Parcelable.Creator<Brand>() {
        public Brand createFromParcel(Parcel source) {
            return new Brand(source);
        }

        public Brand[] newArray(int size) {
            return new Brand[size];
        }
    };
}
