/*
 * Holds an img string and a show_time number, each bound to its JSON key for the LoganSquare
 * mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class PkBoxGuideData {
    @JsonField(name = "img")
    public String img;
    @JsonField(name = "show_time")
    public long showTime;
}
