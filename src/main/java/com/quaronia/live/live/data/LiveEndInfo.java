/*
 * Plain holder for an end-of-live summary; each @JsonField ties a public field to the JSON key
 * named in the annotation, and fields without the annotation are never touched by parsing.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LiveEndInfo {
    @JsonField(name = "status")
    public String status;
    /**
     * The only long here, read with getValueAsLong; every other number in this class is an int.
     */
    @JsonField(name = "end_time")
    public long endTime;
    @JsonField(name = "like_num")
    public int likeNum;
    @JsonField(name = "audience_num")
    public int audienceNum;
    @JsonField(name = "audience_accum_num")
    public int audienceAccumNum;
    @JsonField(name = "audience_ol_top_num")
    public int audienceOlTopNum;
    @JsonField(name = "comment_count")
    public int commentCount;
    @JsonField(name = "time_long")
    public int timeLong;
    /**
     * Null when the JSON had no top_list or held something other than an array there; entries may
     * be null where an element was not an object.
     */
    @JsonField(name = "top_list")
    public List<GiftBillItem> topList;
    @JsonField(name = "live_ncoin_income")
    public int liveNcoinIncome;
    @JsonField(name = "ticket_income")
    public String ticketIncome;
    @JsonField(name = "show_playback_btn")
    public String showPlaybackBtn;
    @JsonField(name = "follower_count_change")
    public int followerCountChange;
    /**
     * Not in the end-of-live data the mapper reads: the rank stays -1 (not shown) and the extra
     * info null (its line stays hidden).
     */
    public int rank = -1;
    public String extraInfo;
}
