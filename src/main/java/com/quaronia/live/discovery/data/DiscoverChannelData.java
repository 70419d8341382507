/*
 * Holds the discover channel list and its shared settings as plain public fields.
 * DiscoverChannelData$$JsonObjectMapper and its nested mappers fill and read these fields under
 * the JSON key names given in each @JsonField.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

@JsonObject
public class DiscoverChannelData {
    @JsonField(name = "channel")
    public List<DiscoverChannel> channels;
    @JsonField(name = "common")
    public Common common;


    @JsonObject
    public static class DiscoverChannel implements Serializable {
        @JsonField(name = "text")
        public String text;
        @JsonField(name = "api")
        public String api;
        @JsonField(name = "is_main")
        public String isMain;
        @JsonField(name = "param")
        public HashMap<String, String> param;
    }

    @JsonObject
    public static class Common {
        @JsonField(name = "show_desc_like")
        public String showDescLike;
    }


}
