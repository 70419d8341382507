/*
 * Models the live discover feed: a layout code, a stat id, a list of recommended lives and a list
 * of discover entries, plus the fields inherited from BaseNextKeyListPojo. Each entry can carry a
 * live, a replay and a list of cards.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.live.data.Live;

import java.util.List;

@JsonObject
public class LiveDiscoverTimeline extends BaseNextKeyListPojo {
    /**
     * Stays 0 when the key is missing or cannot be read as a number.
     */
    @JsonField(name = {"layout_type"})
    public int layoutType;
    /**
     * Starts as an empty string, but an explicit JSON null or an object or array under "stat_id"
     * sets it to null while parsing.
     */
    @JsonField(name = {"stat_id"})
    public String statId = "";
    @JsonField(name = {"recommend_live_list"})
    public List<Live.Pojo> recommendLives;
    @JsonField(name = {"discover"})
    public List<LiveDiscoverItemEntity> discoverItems;

    /**
     * Every field is optional; any one missing from the JSON stays null.
     */
    @JsonObject
    public static class LiveDiscoverItemEntity {
        @JsonField(name = {"live"})
        public Live.Pojo live;
        @JsonField(name = {"replay"})
        public Live.Pojo replay;
        @JsonField(name = {"cards"})
        public List<LiveDiscoverCardItem.Pojo> cards;
    }
}
