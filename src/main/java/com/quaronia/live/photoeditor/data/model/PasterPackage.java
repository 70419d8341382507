/*
 * Holds a sticker package in two forms: the JSON-mapped Pojo (wrapped under "data" by PasterPojo)
 * and PasterPackage itself, a Parcelable model built from a Pojo by fromPojo. PasterType and its
 * converter turn the "type" string into an enum and fall back to NORMAL_PASTER. fromPojo keeps the
 * model's default type and sticker list wherever the Pojo holds null. The Parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package com.quaronia.live.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;
import com.quaronia.live.data.enumerable.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * A sticker package of the photo and video editors: its name (and the title in the user's
 * language), description, icon, tag ("new", "reward", "scene", "time_limited", "recommend"),
 * kind, the image of an ad package, and its stickers.
 */
public class PasterPackage implements Parcelable {

    /**
     * Kind of a package; value is the string the server sends under "type".
     */
    public enum PasterType {
        /**
         * Declaration order is part of the Parcel format because writeToParcel stores ordinal().
         * Inserting or reordering constants changes what an existing parcel decodes to.
         */
        NORMAL_PASTER("normal_paster"),
        SCENE_PASTER("scene_paster"),
        TIME_LIMIT_PASTER("time_limit_paster"),
        SIGNATURE_PASTER("signature_paster"),
        AD_PASTER("ad_paster"),
        AD_PASTERS("ad_pasters"),
        MY_PASTERS("my_pasters"),
        LIBRARY("library"),
        HOT("hot"),
        NEW_SHOW_PACKAGE("new_show_package");

        public final String value;

        PasterType(String value) {
            this.value = value;
        }

        /**
         * NORMAL_PASTER for a missing or unknown value.
         */
        public static PasterType fromValue(String value) {
            // Matches with type.value.equals(value), so a null value matches no constant and falls
            // through. The match is case-sensitive, so "Scene_Paster" also yields NORMAL_PASTER.
            for (PasterType type : values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return NORMAL_PASTER;
        }
    }

    public static class PasterTypeConverter extends StringBasedTypeConverter<PasterType> {
        @Override
        public PasterType getFromString(String string) {
            return PasterType.fromValue(string);
        }

        @Override
        public String convertToString(PasterType object) {
            // This is the inverse of getFromString for every constant: value goes out, and
            // fromValue maps it back to the same constant.
            return object == null ? null : object.value;
        }
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "name")
        public String name;

        @JsonField(name = "localized_title")
        public String localizedTitle;

        @JsonField(name = "description")
        public String description;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "tag")
        public String tag;

        /**
         * As a primitive, smart reads as false when "smart" is absent.
         */
        @JsonField(name = "smart")
        public boolean smart;

        /**
         * Stays null when "type" is absent from the JSON. A present but unrecognised string is
         * turned into NORMAL_PASTER by the converter.
         */
        @JsonField(name = "type", typeConverter = PasterTypeConverter.class)
        public PasterType type;

        @JsonField(name = "ad_image_url")
        public String adImageUrl;

        @JsonField(name = "pasters")
        public List<Sticker> stickers;
    }

    /**
     * The answer to a request for one package.
     */
    @JsonObject
    public static class PasterPojo {
        @JsonField(name = "data")
        public Pojo data;
    }

    public String id;
    public String name;
    public String localizedTitle;
    public String description;
    public String icon;
    public String tag;
    public boolean smart;
    /**
     * These defaults keep type and stickers non-null for a package made with the empty constructor
     * or from a Pojo without them.
     */
    public PasterType type = PasterType.NORMAL_PASTER;
    public String adImageUrl;
    public List<Sticker> stickers = new ArrayList<>();

    public PasterPackage() {
    }

    public static PasterPackage fromPojo(Pojo pojo) {
        PasterPackage pasterPackage = new PasterPackage();
        pasterPackage.id = pojo.id;
        pasterPackage.name = pojo.name;
        pasterPackage.localizedTitle = pojo.localizedTitle;
        pasterPackage.description = pojo.description;
        pasterPackage.icon = pojo.icon;
        pasterPackage.tag = pojo.tag;
        pasterPackage.smart = pojo.smart;
        // A Pojo without a type keeps the NORMAL_PASTER default instead of copying null.
        if (pojo.type != null) {
            pasterPackage.type = pojo.type;
        }
        pasterPackage.adImageUrl = pojo.adImageUrl;
        if (pojo.stickers != null) {
            // Copies the list, so later changes to the Pojo's list do not reach this package. The
            // Sticker objects themselves are shared by both lists.
            pasterPackage.stickers = new ArrayList<>(pojo.stickers);
        }
        return pasterPackage;
    }

    protected PasterPackage(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.localizedTitle = in.readString();
        this.description = in.readString();
        this.icon = in.readString();
        this.tag = in.readString();
        // smart travels as one byte, and any non-zero byte reads as true.
        this.smart = in.readByte() != 0;
        // Maps the stored ordinal back through values(). For example, 1 becomes SCENE_PASTER.
        this.type = PasterType.values()[in.readInt()];
        this.adImageUrl = in.readString();
        this.stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as the Parcel constructor reads them; the type goes as its ordinal.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.localizedTitle);
        dest.writeString(this.description);
        dest.writeString(this.icon);
        dest.writeString(this.tag);
        dest.writeByte(this.smart ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type.ordinal());
        dest.writeString(this.adImageUrl);
        dest.writeTypedList(this.stickers);
    }

    public static final Creator<PasterPackage> CREATOR = new Creator<PasterPackage>() {
        @Override
        public PasterPackage createFromParcel(Parcel source) {
            return new PasterPackage(source);
        }

        @Override
        public PasterPackage[] newArray(int size) {
            return new PasterPackage[size];
        }
    };
}
