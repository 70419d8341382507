/*
 * Holds a comment's id and text together with a flag named need_complete_name in JSON, each bound
 * by its @JsonField name.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LegalComment {
    @JsonField(name = "id")
    public long id;

    @JsonField(name = "content")
    public String content;

    @JsonField(name = "need_complete_name")
    public boolean needCompleteName;
}
