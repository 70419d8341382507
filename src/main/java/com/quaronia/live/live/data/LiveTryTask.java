/*
 * Holds a flag, an end time, tip text, and current and total counts read from JSON; the counts are
 * 0 and the flag false when their keys are absent.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveTryTask {

    @JsonField(name = "flag")
    public boolean flag;
    @JsonField(name = "end_time")
    public String endTime;
    @JsonField(name = "now_num")
    public int nowNum;
    @JsonField(name = "tips")
    public String tips;
    @JsonField(name = "totle_num")
    public int totalNum;
}
