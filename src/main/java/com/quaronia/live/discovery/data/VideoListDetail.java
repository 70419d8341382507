/*
 * Holds one page of shows together with the key for the next page. It is built from the parsed
 * Pojo and passed between Android components as a Parcelable. fromPojo turns each Show.Pojo into a
 * Show through Show.valueOf. The Parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.quaronia.live.discovery.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

public class VideoListDetail implements Parcelable {
    public String nextKey;
    public List<Show> shows;

    public static VideoListDetail fromPojo(Pojo pojo) {
        VideoListDetail videoListDetail = new VideoListDetail();
        // An exception from Show.valueOf is only printed, so the result can hold nextKey plus only
        // the shows converted before the failure.
        try {
            videoListDetail.nextKey = pojo.nextKey;
            // Once this line has run, shows is not null; it stays empty when timeline is null or
            // empty.
            videoListDetail.shows = new ArrayList<>();
            if (pojo.timeline != null && pojo.timeline.size() > 0) {
                for (Show.Pojo pojo1 : pojo.timeline) {
                    videoListDetail.shows.add(Show.valueOf(pojo1));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return videoListDetail;
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "timeline")
        public List<Show.Pojo> timeline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nextKey);
        dest.writeTypedList(this.shows);
    }

    public VideoListDetail() {
    }

    protected VideoListDetail(Parcel in) {
        // Reads the string first and then the Show list, matching the order in writeToParcel.
        this.nextKey = in.readString();
        this.shows = in.createTypedArrayList(Show.CREATOR);
    }

    public static final Parcelable.Creator<VideoListDetail> CREATOR = new Parcelable.Creator<VideoListDetail>() {
        @Override
        public VideoListDetail createFromParcel(Parcel source) {
            return new VideoListDetail(source);
        }

        @Override
        public VideoListDetail[] newArray(int size) {
            return new VideoListDetail[size];
        }
    };
}
