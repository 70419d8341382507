/*
 * Describes a list response: a timeline array whose entries each wrap one story Pojo under
 * "story", plus whatever fields BaseNextKeyListPojo declares.
 */
package com.quaronia.live.story.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject public class StoryCellTimeLine extends BaseNextKeyListPojo
{
    @JsonObject
    static public class StoryCellItemEntity
    {
        @JsonField(name = "story")
        public StoryCell.Pojo story;
    }

    @JsonField(name = "timeline")
    public List<StoryCellItemEntity> timeline;
}
