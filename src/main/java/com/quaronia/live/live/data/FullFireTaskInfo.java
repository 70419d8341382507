/*
 * Holds a response with an available hot time, two localized texts and a list of task items, on
 * top of the fields it inherits from BaseRespData. Each JSON key is bound by its @JsonField name.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class FullFireTaskInfo extends BaseRespData {
    @JsonField(name = "available_hot_time")
    public int availableHotTime;
    @JsonField(name = "available_hot_time_content")
    public StringWithLan availableHotTimeContent;
    @JsonField(name = "task_content")
    public StringWithLan taskContent;
    /**
     * Stays null when the key is absent or its value is not an array.
     */
    @JsonField(name = "task_list")
    public List<FullFireTaskItem> taskList;
}
