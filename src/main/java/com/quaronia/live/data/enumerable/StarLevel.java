/*
 * StarLevel is the in-app form of the star-level data and StarLevel.Pojo is its JSON form; valueOf
 * and toPojo copy between the two, converting each nested StarLevelInfo the same way. Parcelling
 * goes through JSON: writeToParcel serializes toPojo() into one string and CREATOR parses that
 * string back through valueOf(String).
 */
package com.quaronia.live.data.enumerable;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class StarLevel implements Parcelable {
    public List<StarLevelInfo> starLevelInfoList;
    public float stars;
    public String rankingListUrl;

    /**
     * If the pojo is null, reading pojo.stars throws; the error is printed and a StarLevel with
     * stars 0 and null fields is returned, so this method never returns null.
     */
    public static StarLevel valueOf(final StarLevel.Pojo pojo) {
        StarLevel data = new StarLevel();
        try {
            data.stars = pojo.stars;
            data.rankingListUrl = pojo.rankingListUrl;
            if (pojo.starLevelInfoList != null) {
                // Sized to the source and trimmed afterwards; the cast holds because the list is
                // created as an ArrayList here.
                data.starLevelInfoList = new ArrayList<StarLevelInfo>(pojo.starLevelInfoList.size());
                for (StarLevelInfo.Pojo starLevelInfoPojo : pojo.starLevelInfoList) {
                    // A null entry becomes an empty StarLevelInfo, because that valueOf catches
                    // its own failure and still returns an object.
                    data.starLevelInfoList.add(StarLevelInfo.valueOf(starLevelInfoPojo));
                }
                ((ArrayList<StarLevelInfo>) data.starLevelInfoList).trimToSize();
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        return data;
    }

    /**
     * Returns null when parsing throws, for example on malformed JSON. A JSON value that is not an
     * object makes the mapper return a null pojo, which the other valueOf turns into an empty
     * StarLevel.
     */
    public static StarLevel valueOf(String json) {
        StarLevel data;
        try {
            data = valueOf(LoganSquare.parse(json, StarLevel.Pojo.class));
        } catch (Throwable tr) {
            tr.printStackTrace();
            data = null;
        }
        return data;
    }

    /**
     * Builds a new list instead of sharing starLevelInfoList. Unlike valueOf it has no catch, so
     * its exceptions reach the caller; writeToParcel catches them.
     */
    public StarLevel.Pojo toPojo() {
        StarLevel.Pojo pojo = new StarLevel.Pojo();
        pojo.stars = stars;
        pojo.rankingListUrl = rankingListUrl;
        if (starLevelInfoList != null) {
            pojo.starLevelInfoList = new ArrayList<StarLevelInfo.Pojo>();
            for (StarLevelInfo starLevelInfo : starLevelInfoList) {
                pojo.starLevelInfoList.add(starLevelInfo.toPojo());
            }
        }
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // The parcel carries the object as its JSON form.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String str = null;
        try {
            str = LoganSquare.serialize(toPojo());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
        // str stays null if serialization fails, and it is still written, so the reader always
        // consumes exactly one string.
        dest.writeString(str);
    }

    public static final Creator<StarLevel> CREATOR = new Creator<StarLevel>() {
        @Override
        public StarLevel createFromParcel(Parcel source) {
            StarLevel data = null;
            try {
                // Reads the single string written by writeToParcel; valueOf(String) already turns
                // parse errors into null.
                data = StarLevel.valueOf(source.readString());
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
            return data;
        }

        @Override
        public StarLevel[] newArray(int size) {
            return new StarLevel[size];
        }
    };

    /**
     * The JsonField names here are the keys the generated mapper reads and writes for these
     * fields.
     */
    @JsonObject
    public static class Pojo {
        @JsonField(name = "star_level_infos")
        public
        List<StarLevelInfo.Pojo> starLevelInfoList;

        @JsonField(name = "stars")
        public
        float stars;

        @JsonField(name = "ranking_list_url")
        public
        String rankingListUrl;

    }
}
