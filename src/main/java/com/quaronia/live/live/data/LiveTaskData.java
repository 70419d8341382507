/*
 * Holds a live task's description, level, progress and status, all kept as strings from their JSON
 * keys; any field whose key is absent stays null.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveTaskData {

    @JsonField(name = "live_task_desc")
    public String liveTaskDesc;
    @JsonField(name = "live_task_level")
    public String liveTaskLevel;
    @JsonField(name = "live_task_progress")
    public String liveTaskProgress;
    @JsonField(name = "live_task_status")
    public String liveTaskStatus;

}
