/*
 * Holds one bullet-chat message: a type string, plain text, and an ordered list of UiItem pieces
 * read from the JSON key "content".
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class BulletChat {

    /**
     * Defaults to "normal" when the JSON has no type key; an explicit JSON null overrides it.
     */
    @JsonField(name = "type")
    public String type = "normal";
    @JsonField(name = "text")
    public String text;
    /**
     * Read from "content", which inside UiItem names a plain string instead.
     */
    @JsonField(name = "content")
    public List<UiItem> items;

    @JsonObject
    public static class UiItem {
        @JsonField(name = "type")
        public String type;

        @JsonField(name = "text_color")
        public String textColor;

        @JsonField(name = "content")
        public String content;

        @JsonField(name = "width")
        public int width;

        @JsonField(name = "height")
        public int height;
    }
}
