/*
 * Plain holder for four strings mapped to JSON keys of the same names. Any of them is null when
 * its key is absent.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class NiceCoinVerifyData {
    @JsonField(name = "btns")
    public String btns;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "display")
    public String display;

    @JsonField(name = "title")
    public String title;

}
