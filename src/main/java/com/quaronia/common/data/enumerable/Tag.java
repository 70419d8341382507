/*
 * Holds a tag's position, text box, style and the brand or point it refers to, and converts it to
 * and from the JSON shape modelled by the nested Pojo classes. Reading goes JSONObject → string →
 * LoganSquare → Pojo → fromPojo; writing goes toPojo → LoganSquare → JSONObject. Parcelling reuses
 * the same path by writing the JSON text into the Parcel. fromPojo folds type, subtype, tag_info
 * and sub_data into one Brand, and toPojo spreads it back out, encoding a USER brand as a CUSTOM
 * type with a "user" subtype. Failures are printed and swallowed rather than thrown.
 */
package com.quaronia.common.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.IntBasedTypeConverter;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AdItem;
import unnamed.AdParams;
import unnamed.BooleanTypeConverter;

public class Tag implements Parcelable, AdItem {
    /**
     * Rebuilds a Tag from the JSON string written by writeToParcel. Any parse failure is printed,
     * and the Parcel yields null instead of throwing.
     */
    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel parcel) {
            Tag tag = null;
            try {
                tag = Tag.fromJson(new JSONObject(parcel.readString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return tag;
        }

        @Override
        public Tag[] newArray(int i) {
            return new Tag[i];
        }
    };
    /**
     * x and y round-trip as the top-level pic_x and pic_y. They are separate from picX and picY,
     * which come from position_info.
     */
    public double x = 0.0d;
    public double y = 0.0d;

    public Brand brand;

    /**
     * Carried as the JSON eid field, and kept as a double to match Pojo.eid.
     */
    public double styleId;
    public Direction direction;
    /**
     * Only the value 1 makes isAd true.
     */
    public int isAdvert;
    public String linkUrl;
    public String linkStyle;
    public AdParams adInfo;
    public ShowType showType;

    /**
     * These nine fields map one-to-one onto Pojo.PositionInfo. textLeftMargin, textTopMargin,
     * textWidth and textHeight come from txt_box_x, txt_box_y, txt_box_width and txt_box_height.
     */
    public double textLeftMargin;
    public double textTopMargin;
    public double textWidth;
    public double textHeight;
    public double picWidth;
    public double picHeight;
    public double picX;
    public double picY;
    public double rotateAngle;

    public String iconPath;
    public boolean unDeletable;
    public String clickUrl;
    public boolean isPersonal;
    public int tagStyle;
    public int subTagStyle;

    /**
     * The codes match the integers ShowTypeConverter reads and writes.
     */
    public enum ShowType {
        CLASSIC(0),
        CUSTOM(1);

        public final int code;

        ShowType(int i) {
            this.code = i;
        }
    }

    public enum Direction {
        LEFT,
        RIGHT
    }

    /**
     * These defaults hold for a Tag built by hand. fromPojo overwrites direction and showType with
     * whatever the Pojo carries, including null when direct is missing.
     */
    public Tag() {
        this.direction = Direction.LEFT;
        this.showType = ShowType.CLASSIC;
        this.styleId = 0.0d;
        this.tagStyle = 0;
        this.subTagStyle = 0;
    }

    public double getTextLeftMargin() {
        return textLeftMargin;
    }

    public double getTextTopMargin() {
        return textTopMargin;
    }

    public double getTextHeight() {
        return textHeight;
    }

    public double getTextWidth() {
        return textWidth;
    }

    public double getPicWidth() {
        return picWidth;
    }

    public double getPicHeight() {
        return picHeight;
    }

    @Override
    public boolean isAd() {
        // Any other value, e.g. 0 or 2, counts as not an ad.
        return isAdvert == 1;
    }

    /** A tag that opens a link when tapped: one with a linkUrl. */
    public boolean isLinkTag() {
        return linkUrl != null && !linkUrl.isEmpty();
    }

    @Override
    public AdParams getAdInfo() {
        return adInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The JSON model read and written by Tag$Pojo$$JsonObjectMapper. Its field names follow the
     * wire keys, not Tag's names.
     */
    @JsonObject
    public static class Pojo implements Serializable {

        /**
         * The x coordinate of the tag on the picture
         */
        @JsonField(name = "pic_x")
        public double picX;

        /**
         * The y coordinate of the tag on the picture
         */
        @JsonField(name = "pic_y")
        public double picY;

        @JsonField(name = "is_advert")
        public int isAdvert;

        @JsonField(name = "is_personal", typeConverter = BooleanTypeConverter.class)
        public boolean isPersonal;

        @JsonField(name = "link_url")
        public String linkUrl;
        @JsonField(name = "link_style")
        public String linkStyle;
        @JsonField(name = "click_url")
        public String clickUrl;
        @JsonField(name = "ad_info")
        public Map<String, String> adInfo;

        @JsonField(name = "direct", typeConverter = DirectionConverter.class)
        public Direction direct;

        /**
         * Associated brand ID
         */
        @JsonField(name = "bid")
        public long bid;

        /**
         * Associated user ID
         */
        @JsonField(name = "did")
        public long did;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "subtype")
        public String subtype;

        @JsonField(name = "tag_info")
        public TagInfo tagInfo;

        @JsonField(name = "show_type", typeConverter = ShowTypeConverter.class)
        public ShowType showType;

        /**
         * Tag style id
         */
        @JsonField(name = "eid")
        public double eid;

        @JsonField(name = "icon_path")
        public String iconPath;

        @JsonField(name = "position_info")
        public PositionInfo positionInfo;

        @JsonField(name = "unDeletable", typeConverter = BooleanTypeConverter.class)
        public boolean unDeletable;

        /**
         * show_type defaults to CLASSIC when absent from the input. direct has no default and
         * stays null.
         */
        public Pojo() {
            this.showType = ShowType.CLASSIC;
        }

        /**
         * Label data nested under tag_info. fromPojo copies it into the Brand, and toPojo always
         * writes it.
         */
        @JsonObject
        public static class TagInfo implements Serializable {
            @JsonField(name = "id")
            public long id;

            @JsonField(name = "name")
            public String name;

            @JsonField(name = "type")
            public String type;

            @JsonField(name = "poiid")
            public String poiId;

            @JsonField(name = "sense")
            public String sense;

            @JsonField(name = "desc")
            public String desc;
            @JsonField(name = "longitude")
            public String longitude;
            @JsonField(name = "latitude")
            public String latitude;

            @JsonField(name = "tag_style")
            public int tagStyle;

            @JsonField(name = "sub_tag_style")
            public int subTagStyle;

            @JsonField(name = "is_personal")
            public boolean isPersonal;

            @JsonField(name = "sub_data")
            public SubData subData;
        }

        /**
         * Text-box and picture-box geometry nested under position_info. toPojo always writes it;
         * fromPojo copies it only when present.
         */
        @JsonObject
        public static class PositionInfo implements Serializable {
            @JsonField(name = "txt_box_x")
            public double txtBoxX;

            @JsonField(name = "txt_box_y")
            public double txtBoxY;

            @JsonField(name = "txt_box_height")
            public double txtBoxHeight;

            @JsonField(name = "txt_box_width")
            public double txtBoxWidth;

            @JsonField(name = "pic_width")
            public double picWidth;

            @JsonField(name = "pic_height")
            public double picHeight;

            @JsonField(name = "pic_x")
            public double picX;

            @JsonField(name = "pic_y")
            public double picY;

            @JsonField(name = "rotate_angle")
            public double rotateAngle;
        }

        /**
         * Holds a did and subtype under tag_info.sub_data. toPojo writes it only for USER brands,
         * with subtype "user".
         */
        @JsonObject
        public static class SubData implements Serializable {
            @JsonField(name = "did")
            public long did;

            @JsonField(name = "subtype")
            public String subtype;
        }
    }


    /**
     * Goes through the JSON text so LoganSquare's streaming mapper can read it. Any failure is
     * printed and null is returned.
     */
    public static Tag fromJson(JSONObject jSONObject) {
        Tag tag = null;
        try {
            tag = Tag.fromPojo(LoganSquare.parse(jSONObject.toString(), Pojo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;

    }

    /**
     * Each step below may overwrite brand.id and brand.type set by an earlier step, so later
     * sources win. A null pojo fails on the first read: the stack trace is printed and the default
     * Tag, with brand null, is returned.
     */
    public static Tag fromPojo(Pojo pojo) {
        Tag tag = new Tag();
        try {
            tag.x = pojo.picX;
            tag.y = pojo.picY;
            tag.isAdvert = pojo.isAdvert;
            tag.isPersonal = pojo.isPersonal;
            tag.linkUrl = pojo.linkUrl;
            tag.linkStyle = pojo.linkStyle;
            tag.direction = pojo.direct;
            // Tag brand attributes
            Brand brand = new Brand();
            brand.id = pojo.bid;
            // secondaryId keeps the original bid even when id is replaced later, and toPojo writes
            // bid back from it.
            brand.secondaryId = pojo.bid;
            if (pojo.adInfo != null) {
                tag.adInfo = AdParams.from(pojo.adInfo);
            }
            // Resolve the brand type from the tag type
            brand.type = Brand.PoiType.CUSTOM;
            // A null type, or any string outside the three cases, leaves the CUSTOM default in
            // place.
            if (pojo.type != null) {
                switch (pojo.type) {
                    case "offical_point":
                        brand.type = Brand.PoiType.OFFICIAL_GEOLOCATION;
                        break;
                    case "exists":
                        brand.type = Brand.PoiType.BRAND;
                        break;
                    case "custom_point":
                        brand.type = Brand.PoiType.CUSTOM_GEOLOCATION;
                        break;
                }
            }
            // A top-level subtype of "user" switches the brand to the user identified by did.
            if (pojo.subtype != null && pojo.subtype.equals("user")) {
                brand.id = pojo.did;
                brand.type = Brand.PoiType.USER;
            }

            // Parse tag information
            if (pojo.tagInfo != null) {
                // tag_info takes precedence: its id replaces bid or did, and both title and
                // description get its name.
                brand.id = pojo.tagInfo.id;
                brand.title = brand.description =
                        pojo.tagInfo.name;
                brand.poiId = pojo.tagInfo.poiId;
                brand.sense = pojo.tagInfo.sense;
                brand.desc = pojo.tagInfo.desc;
                brand.longitude = pojo.tagInfo.longitude;
                brand.latitude = pojo.tagInfo.latitude;
                brand.personal = pojo.tagInfo.isPersonal;
                if (pojo.tagInfo.type != null) {
                    // Any non-null tag_info type replaces the type chosen above.
                    brand.type = Brand.PoiType.fromRaw(pojo.tagInfo.type);
                }

                // sub_data is checked last so it can restore USER after fromRaw has run. Example:
                // type "exists", no subtype, tag_info type null and sub_data {did 7, subtype
                // "music"} gives id 7 and type MUSIC. Subtype "user" gives USER, and any other
                // non-null subtype gives CUSTOM.
                if(pojo.tagInfo.subData != null){
                    String subtype = pojo.tagInfo.subData.subtype;
                    if(subtype != null){
                        brand.id = pojo.tagInfo.subData.did;
                        if (pojo.tagInfo.subData.subtype.equals("user")) {
                            brand.type = Brand.PoiType.USER;
                        } else {
                            brand.type = Brand.PoiType.CUSTOM;
                        }
                        if(subtype.equals("music")){
                            brand.type = Brand.PoiType.MUSIC;
                        }
                    }
                }

                // Tag styles are read only from tag_info; without it they stay 0.
                tag.tagStyle = pojo.tagInfo.tagStyle;
                tag.subTagStyle = pojo.tagInfo.subTagStyle;
            }
            tag.brand = brand;
            // tag style information
            tag.showType = pojo.showType;
            tag.styleId = pojo.eid;
            tag.iconPath = pojo.iconPath;
            tag.unDeletable = pojo.unDeletable;
            tag.clickUrl = pojo.clickUrl;
            // tag position information
            if (pojo.positionInfo != null) {
                tag.textLeftMargin = pojo.positionInfo.txtBoxX;
                tag.textTopMargin = pojo.positionInfo.txtBoxY;
                tag.textHeight = pojo.positionInfo.txtBoxHeight;
                tag.textWidth = pojo.positionInfo.txtBoxWidth;
                tag.picHeight = pojo.positionInfo.picHeight;
                tag.picWidth = pojo.positionInfo.picWidth;
                tag.picX = pojo.positionInfo.picX;
                tag.picY = pojo.positionInfo.picY;
                tag.rotateAngle = pojo.positionInfo.rotateAngle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tag;
    }

    /**
     * On failure the stack trace is printed and an empty JSONObject is returned, so callers never
     * get null.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject = new JSONObject(LoganSquare.serialize(toPojo()));
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return jSONObject;
    }

    /**
     * Expects brand and brand.type to be set, since both are read without checks. tagInfo and
     * positionInfo are always created, so their JSON is always written.
     */
    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.picX = this.x;
        pojo.picY = this.y;
        pojo.isAdvert = isAdvert;
        pojo.isPersonal = isPersonal;
        pojo.linkUrl = linkUrl;
        pojo.linkStyle = linkStyle;
        pojo.direct = this.direction;
        pojo.bid = this.brand.secondaryId;
        pojo.adInfo = adInfo;

        // Both type fields take brand.type's string form. fromPojo passes tag_info's copy to
        // Brand.PoiType.fromRaw.
        pojo.type = this.brand.type.toString();


        // A USER brand is encoded as a CUSTOM type plus did and subtype "user", and fromPojo's
        // subtype check turns it back into USER.
        if (this.brand.type == Brand.PoiType.USER) {
            pojo.did = this.brand.id;
            pojo.subtype = "user";
            pojo.type = Brand.PoiType.CUSTOM.toString();
        }

        // Tag label info
        pojo.tagInfo = new Pojo.TagInfo();
        pojo.tagInfo.id = this.brand.id;
        pojo.tagInfo.name = this.brand.title;
        pojo.tagInfo.type = this.brand.type.toString();
        pojo.tagInfo.poiId = this.brand.poiId;
        pojo.tagInfo.sense = this.brand.sense;
        pojo.tagInfo.desc = this.brand.desc;
        pojo.tagInfo.longitude = this.brand.longitude;
        pojo.tagInfo.latitude = this.brand.latitude;
        pojo.tagInfo.isPersonal = this.brand.personal;
        // Repeats the top-level encoding inside tag_info. fromPojo's sub_data branch runs after
        // fromRaw, so the CUSTOM type written here still reads back as USER.
        if (this.brand.type == Brand.PoiType.USER) {
            pojo.tagInfo.subData = new Pojo.SubData();
            pojo.tagInfo.subData.did = this.brand.id;
            pojo.tagInfo.subData.subtype = "user";
            pojo.tagInfo.type = Brand.PoiType.CUSTOM.toString();
        }
        pojo.tagInfo.tagStyle = this.tagStyle;
        pojo.tagInfo.subTagStyle = this.subTagStyle;

        pojo.showType = this.showType;
        pojo.eid = this.styleId;
        pojo.iconPath = this.iconPath;

        pojo.unDeletable = this.unDeletable;
        pojo.clickUrl = this.clickUrl;
        pojo.positionInfo = new Pojo.PositionInfo();
        pojo.positionInfo.txtBoxX = this.textLeftMargin;
        pojo.positionInfo.txtBoxY = this.textTopMargin;
        pojo.positionInfo.txtBoxHeight = this.textHeight;
        pojo.positionInfo.txtBoxWidth = this.textWidth;
        pojo.positionInfo.picHeight = this.picHeight;
        pojo.positionInfo.picWidth = this.picWidth;
        pojo.positionInfo.picX = this.picX;
        pojo.positionInfo.picY = this.picY;
        pojo.positionInfo.rotateAngle = this.rotateAngle;
        return pojo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only the JSON text crosses the Parcel, so anything toPojo does not copy is lost. CREATOR
        // parses it back.
        parcel.writeString(this.toJson().toString());
    }

    @Override
    public String toString() {
        return "Tag{x=" + this.x + ", y=" + this.y +
                ", direct=" + this.direction +
                ", brand=" + this.brand +
                ", type=" + this.showType +
                ", styleId=" + this.styleId +
                ", icon_path='" + this.iconPath +
                '\'' + ", textLeftMargin=" + this.textLeftMargin +
                ", textTopMargin=" + this.textTopMargin +
                ", textWidth=" + this.textWidth +
                ", textHeight=" + this.textHeight +
                ", picWidth=" + this.picWidth +
                ", picHeight=" + this.picHeight +
                ", pic_x=" + this.picX +
                ", pic_y=" + this.picY +
                ", rotate_angle=" + this.rotateAngle +
                '}';
    }

    public static class ShowTypeConverter extends IntBasedTypeConverter<ShowType> {

        @Override
        public ShowType getFromInt(int i) {
            // 0 maps to CLASSIC and every other integer to CUSTOM, e.g. 2 reads as CUSTOM and
            // writes back as 1.
            return i == 0 ? ShowType.CLASSIC : ShowType.CUSTOM;
        }

        @Override
        public int convertToInt(ShowType showType) {
            // Anything but CLASSIC, null included, writes 1.
            return showType == ShowType.CLASSIC ? 0 : 1;
        }
    }

    public static class DirectionConverter extends IntBasedTypeConverter<Direction> {

        @Override
        public Direction getFromInt(int i) {
            // 0 maps to LEFT and any other integer to RIGHT.
            return i == 0 ? Direction.LEFT : Direction.RIGHT;
        }

        @Override
        public int convertToInt(Direction showType) {
            // Anything but LEFT, null included, writes 1, which reads back as RIGHT.
            return showType == Direction.LEFT ? 0 : 1;
        }
    }

}
