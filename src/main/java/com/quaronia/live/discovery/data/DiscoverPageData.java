/*
 * Turns a parsed DiscoverPageData.Pojo into the page model. fromPojo copies the three plain fields
 * and converts shows through DiscoverShows.fromPojo.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

public final class DiscoverPageData {
    @JsonObject
    public static class Pojo {
        @JsonField(name = "shows")
        public DiscoverShows.Pojo shows;
        @JsonField(name = "nextkey")
        public String nextKey;
        @JsonField(name = "channel_style")
        public String channelStyle;
        @JsonField(name = "live_entrance")
        public DiscoverLiveEntrance liveEntrance;
    }

    public DiscoverShows shows;
    public String nextKey;
    public String channelStyle;
    public DiscoverLiveEntrance liveEntrance;

    /**
     * pojo must not be null, because its fields are read without a check. liveEntrance is the same
     * object as in the Pojo, not a copy, and a null shows stays null.
     */
    public static DiscoverPageData fromPojo(Pojo pojo) {
        DiscoverPageData data = new DiscoverPageData();
        data.nextKey = pojo.nextKey;
        data.channelStyle = pojo.channelStyle;
        data.liveEntrance = pojo.liveEntrance;
        data.shows = DiscoverShows.fromPojo(pojo.shows);
        return data;
    }
}
