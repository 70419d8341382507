/*
 * Describes three optional parts of a JSON object: a LiveTryTask, a text value and a nested count.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveExtraInfo {

    @JsonField(name = "live_pop_info")
    public LiveTryTask livePopInfo;

    @JsonField(name = "show_history_pass_callback")
    public String showHistoryPassCallback;

    @JsonField(name = "super_new_star_info")
    public SuperNewStarInfo superNewStarInfo;

    @JsonObject
    public static class SuperNewStarInfo {

        /**
         * Stays 0 when the key is absent.
         */
        @JsonField(name = "now_no1_times")
        public int nowNo1Times;
    }
}
