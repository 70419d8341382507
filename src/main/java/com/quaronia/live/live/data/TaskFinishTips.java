/*
 * Holds one int, task_tips_type, which its JSON mapper fills and writes.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class TaskFinishTips {
    @JsonField(name = {"task_tips_type"})
    public int taskTipsType;
}
