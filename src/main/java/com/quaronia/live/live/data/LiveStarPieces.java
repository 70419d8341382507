/*
 * Plain data holder for a star piece entry: five strings mapped to JSON keys by LoganSquare, with
 * the numerator and denominator kept as text.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class LiveStarPieces {
    @JsonField(name = "denominator")
    public String denominator;

    @JsonField(name = "numerator")
    public String numerator;

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "pic_url")
    public String picUrl;

    @JsonField(name = "title")
    public String title;
}
