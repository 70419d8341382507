/*
 * A titled group of red envelope entries. list is null when the key is missing or is not an array,
 * and it can hold null entries.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class RedEnvelopeList {
    @JsonField(name = "list")
    public List<RedEnvelopeInfo> list;
    @JsonField(name = "title")
    public String title;
    @JsonField(name = "sub_title")
    public String subTitle;
}
