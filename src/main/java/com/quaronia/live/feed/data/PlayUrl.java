package com.quaronia.live.feed.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Where a live stream or its playback is pulled from: the main url and a backup, plus the rtmp
 * and hls urls a route link can carry.
 */
public class PlayUrl implements Parcelable {
    public String url;
    public String backupUrl;
    public String rtmpUrl;
    public String hlsUrl;
    /**
     * Preset ips for the playback and the live url's host; empty means the host is resolved by
     * DNS. No JSON key of Pojo carries them, so they are set only locally.
     */
    public String playbackIp;
    public String liveIp;

    public PlayUrl() {
    }

    public PlayUrl(Parcel in) {
        url = in.readString();
        backupUrl = in.readString();
        rtmpUrl = in.readString();
        hlsUrl = in.readString();
    }

    public String getUrl() {
        return url;
    }

    /**
     * A missing url or backup object leaves that url null.
     */
    public static PlayUrl valueOf(Pojo pojo) {
        PlayUrl playUrl = new PlayUrl();
        if (pojo != null) {
            playUrl.url = pojo.url == null ? null : pojo.url.url;
            playUrl.backupUrl = pojo.backupUrl == null ? null : pojo.backupUrl.url;
        }
        return playUrl;
    }

    public Pojo toPojo() {
        Pojo pojo = new Pojo();
        pojo.url = new Pojo.UrlPojo();
        pojo.url.url = url;
        pojo.backupUrl = new Pojo.UrlPojo();
        pojo.backupUrl.url = backupUrl;
        return pojo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(backupUrl);
        dest.writeString(rtmpUrl);
        dest.writeString(hlsUrl);
    }

    public static final Parcelable.Creator<PlayUrl> CREATOR = new Parcelable.Creator<PlayUrl>() {
        @Override
        public PlayUrl createFromParcel(Parcel source) {
            return new PlayUrl(source);
        }

        @Override
        public PlayUrl[] newArray(int size) {
            return new PlayUrl[size];
        }
    };

    @Override
    public String toString() {
        return "PlayUrl{url='" + url + "', backupUrl='" + backupUrl + "', rtmpUrl='" + rtmpUrl + "', hlsUrl='" + hlsUrl + "'}";
    }

    @JsonObject
    public static class Pojo {
        @JsonField(name = {"url"})
        public UrlPojo url;

        @JsonField(name = {"backup_url"})
        public UrlPojo backupUrl;

        @JsonObject
        public static class UrlPojo {
            @JsonField(name = {"url"})
            public String url;
        }
    }
}
