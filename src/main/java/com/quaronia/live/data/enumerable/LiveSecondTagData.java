/*
 * Holds one second-level live tag: a language-aware name, a tag type string and a selected flag.
 * LoganSquare binds these fields to the JSON keys "name", "tag_type" and "selected".
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveSecondTagData {
    @JsonField(name = "name")
    public StringWithLan name;
    @JsonField(name = "tag_type")
    public String tagType;
    @JsonField(name = "selected")
    public boolean selected;
}
