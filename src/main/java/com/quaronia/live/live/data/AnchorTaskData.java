/*
 * Model for an anchor task response: a title, reward text, three toast texts and a list of
 * TaskItem entries. Each field is bound to a JSON key, and the class extends BaseRespData for the
 * shared response fields.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.StringWithLan;

import java.util.List;

@JsonObject
public class AnchorTaskData extends BaseRespData {
    @JsonField(name = "title")
    public StringWithLan title;

    @JsonField(name = "reward_content")
    public StringWithLan rewardContent;

    @JsonField(name = "task_list")
    public List<TaskItem> taskList;

    @JsonField(name = "toast1")
    public StringWithLan toast1;

    @JsonField(name = "toast2")
    public StringWithLan toast2;

    @JsonField(name = "toast3")
    public StringWithLan toast3;

    /**
     * Entry of task_list; it does not extend BaseRespData, so its mapper handles only these seven
     * keys.
     */
    @JsonObject
    public static class TaskItem {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "title")
        public StringWithLan title;
        
        @JsonField(name = "date")
        public String date;

        @JsonField(name = "progress")
        public StringWithLan progress;

        @JsonField(name = "icon")
        public String icon;

        @JsonField(name = "status")
        public String status;

        @JsonField(name = "button")
        public StringWithLan button;
    }
}
