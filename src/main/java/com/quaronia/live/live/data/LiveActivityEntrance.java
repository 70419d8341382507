/*
 * Describes one activity entrance: an activity id and a list of ActivityDetails, each holding four
 * text fields for background color, content, font size and text color, all bound to JSON names
 * through annotations.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LiveActivityEntrance {

    @JsonField(name = "activity_id")
    public String activityId;

    @JsonField(name = "details")
    public List<ActivityDetails> details;

    @JsonObject
    public static class ActivityDetails {

        @JsonField(name = "background_color")
        public String backgroundColor;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "font_size")
        public String fontSize;

        @JsonField(name = "text_color")
        public String textColor;
    }
}
