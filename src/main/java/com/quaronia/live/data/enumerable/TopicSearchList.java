/*
 * Response model that holds a list of topic search results, filled from the list key by
 * TopicSearchList$$JsonObjectMapper on top of the BaseRespData fields.
 */
package com.quaronia.live.data.enumerable;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class TopicSearchList extends BaseRespData {
    @JsonField(name = "list")
    public List<TopicItem> list;

    @JsonObject
    public static class TopicItem {
        @JsonField(name = "title")
        public String title;

        @JsonField(name = "topic_id")
        public String topicId;

        @JsonField(name = "use_count")
        public String useCount;

        public boolean isUserBuild;

        public TopicItem() {
        }

        @Nullable
        private String topicText;
        /**
         * Built from title on first use and cached, so a later change to title is not reflected; a
         * null title yields the text #null.
         */
        public String getTopicText() {
            if(TextUtils.isEmpty(topicText)){
                topicText = "#" + title;
            }
            return topicText;
        }

        /**
         * Creates an item from a topic string alone and sets isUserBuild; JSON parsing uses the
         * no-argument constructor, so parsed items keep the flag false.
         */
        public TopicItem(String topic) {
            title = topic;
            isUserBuild = true;
        }
    }
}
