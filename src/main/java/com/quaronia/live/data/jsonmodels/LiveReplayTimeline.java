/*
 * Page of a replay timeline: the timeline list of LiveReplay.Pojo entries plus whatever fields
 * BaseNextKeyListPojo carries.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.live.data.enumerable.LiveReplay;

import java.util.List;

@JsonObject
public class LiveReplayTimeline extends BaseNextKeyListPojo {
    @JsonField(name = "timeline")
    public List<LiveReplay.Pojo> timeline;
}
