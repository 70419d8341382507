/*
 * Response model holding a list of titled groups, each with entries that carry title, type, url
 * and icon strings. The mappers in this package use these annotations for the JSON keys. Fields
 * inherited from BaseRespData are filled through their own mapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class ActivityCenterData extends BaseRespData {

    /**
     * The JSON key is "list". The value is null when the key is absent or its value is not an
     * array.
     */
    @JsonField(name = "list")
    public List<ItemData> items;

    @JsonObject
    public static class ItemData {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "list")
        public List<InnerItem> items;

    }

    @JsonObject
    public static class InnerItem {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "type")
        public String type;

        @JsonField(name = "url")
        public String url;

        @JsonField(name = "icon")
        public String icon;

    }

}
