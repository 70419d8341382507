/*
 * Holds one recommended entry: a display type plus the sticker package it shows. fromPojo converts
 * it from the JSON Pojo, and it moves between Android components as a Parcelable. RecommendType
 * pairs each constant with its JSON string. RecommendTypeConverter uses those strings in both
 * directions and falls back to STICKER_PACK for any string it cannot match.
 */
package com.quaronia.live.photoeditor.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class RecommendPasterPackage implements Parcelable {

    public RecommendType showType;

    public PasterPackage pasterPackage;

    protected RecommendPasterPackage(Parcel in) {
        // Read order must match writeToParcel: first showType as a Serializable enum, then the
        // package using PasterPackage's class loader.
        showType = (RecommendType) in.readSerializable();
        pasterPackage = (PasterPackage) in.readParcelable(PasterPackage.class.getClassLoader());
    }

    protected RecommendPasterPackage() {
    }

    /**
     * item must be non-null. Only showType and packageData are carried over; Pojo.type is not, and
     * a missing "data" leaves pasterPackage null.
     */
    public static RecommendPasterPackage fromPojo(Pojo item) {
        RecommendPasterPackage recommendPasterPackage = new RecommendPasterPackage();
        recommendPasterPackage.showType = item.showType;
        if (item.packageData != null) {
            recommendPasterPackage.pasterPackage = PasterPackage.fromPojo(item.packageData);
        }
        return recommendPasterPackage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enum constants are Serializable, so showType can be written this way without a custom
        // encoding.
        dest.writeSerializable(showType);
        dest.writeParcelable(pasterPackage,flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RecommendPasterPackage> CREATOR = new Creator<RecommendPasterPackage>() {
        @Override
        public RecommendPasterPackage createFromParcel(Parcel in) {
            return new RecommendPasterPackage(in);
        }

        @Override
        public RecommendPasterPackage[] newArray(int size) {
            return new RecommendPasterPackage[size];
        }
    };

    @JsonObject
    public static class Pojo {
        @JsonField(name = "show_type", typeConverter = RecommendTypeConverter.class)
        public RecommendType showType;
        @JsonField(name = "type")
        public RecommendType type;
        @JsonField(name = "data")
        public PasterPackage.Pojo packageData;

    }

    public enum RecommendType {
        FAVORITES("favorites"),
        LIBRARY("library"),
        STICKER_PACK("sticker_pack"),
        STICKER_SMART("sticker_smart"),
        SIGNATURE("signature");

        RecommendType(String value) {
            this.value = value;
        }

        /**
         * The JSON string for the constant, returned by RecommendTypeConverter.convertToString.
         * fromString maps the same five strings back to their constants.
         */
        private String value;

        /**
         * Matching is exact and case-sensitive, so "Favorites" or "banner" gives STICKER_PACK. A
         * null value makes the string switch throw a NullPointerException.
         */
        public static RecommendType fromString(String value) {
            switch (value) {
                case "favorites":
                    return FAVORITES;
                case "library":
                    return LIBRARY;
                case "sticker_pack":
                    return STICKER_PACK;
                case "sticker_smart":
                    return STICKER_SMART;
                case "signature":
                    return SIGNATURE;
                default:
                    return STICKER_PACK;
            }
        }

    }

    public static final class RecommendTypeConverter extends StringBasedTypeConverter<RecommendType> {
        @Override
        public RecommendType getFromString(String string) {
            return parseType(string);
        }

        @Override
        public String convertToString(RecommendType object) {
            // Null maps to null here instead of throwing.
            return object == null ? null : object.value;
        }

        /**
         * Starts from STICKER_PACK so the default survives when fromString throws. For example,
         * null gives STICKER_PACK and "library" gives LIBRARY.
         */
        private static RecommendType parseType(String value) {
            RecommendType type = RecommendType.STICKER_PACK;
            try {
                type = RecommendType.fromString(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return type;
        }
    }
}
