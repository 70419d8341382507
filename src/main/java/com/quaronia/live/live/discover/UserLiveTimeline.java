/*
 * Data model for a user's live timeline: a layout code, a stat id and a list of entries, each
 * holding an optional live and an optional replay, plus the fields inherited from
 * BaseNextKeyListPojo.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.data.Live;

import java.util.List;

@JsonObject
public class UserLiveTimeline extends BaseNextKeyListPojo {
    @JsonField(name = {"layout_type"})
    public int layoutType;
    /**
     * Starts as an empty string; parsing a JSON null or an object or array under "stat_id" sets it
     * to null.
     */
    @JsonField(name = {"stat_id"})
    public String statId = "";
    /**
     * Stays null when the key is missing or its value is not an array.
     */
    @JsonField(name = {"timeline"})
    public List<LiveDiscoverItemEntity> timeline;

    @JsonObject
    public static class LiveDiscoverItemEntity {
        @JsonField(name = {"live"})
        public Live.Pojo live;
        @JsonField(name = {"replay"})
        public Live.Pojo replay;
    }
}
