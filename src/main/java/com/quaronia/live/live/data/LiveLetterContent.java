/*
 * Holds a list of letter items parsed from the list key.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LiveLetterContent {
    @JsonField(name = "list")
    public List<LiveLetterItem> list;

    @JsonObject
    public static class LiveLetterItem {
        @JsonField(name = "content")
        public String content;
        @JsonField(name = "id")
        public int id;
        public boolean selected;
    }
}
