package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * content may hold null entries, because its mapper keeps null results.
 */
@JsonObject
public class DiscoverSubCategories {
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "content")
    public List<DiscoverDetail.SubCategory> content;
}
