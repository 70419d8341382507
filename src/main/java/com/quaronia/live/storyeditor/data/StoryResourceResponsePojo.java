/*
 * Holds the lens list read from a story resource response under the JSON key "LensFilter", and
 * stays null when the key is absent.
 */
package com.quaronia.live.storyeditor.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.nicestory.filter.bean.LensInfo;

import java.util.List;

@JsonObject
public class StoryResourceResponsePojo {
    @JsonField(name = "LensFilter")
    public List<LensInfo> lensFilters;
}
