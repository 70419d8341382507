/*
 * Holds a list of filter configs, each with an id, an index and a selected flag, mapped from JSON
 * by LoganSquare.
 */
package com.quaronia.live.editor.bean;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import unnamed.BooleanTypeConverter;

@JsonObject
public class FilterConfigList{
    @JsonField(name="list")
    public List<FilterConfig> configs;

    @JsonObject
    public static class FilterConfig {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "index")
        public int index;

        /**
         * selected is read and written through BooleanTypeConverter instead of as a plain JSON
         * boolean.
         */
        @JsonField(name = "selected", typeConverter = BooleanTypeConverter.class)
        public boolean selected;
    }
}
