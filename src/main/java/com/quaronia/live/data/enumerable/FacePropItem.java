/*
 * Describes one face prop, with id defaulting to -1 until parsed. isSelected, isLoading, isLoaded
 * and propPath carry no JsonField, so they never appear in the JSON.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class FacePropItem {
    @JsonField(name = "cover")
    public String cover;
    @JsonField(name = "id")
    public int id = -1;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "url")
    public String url;

    public boolean isSelected = false;
    public boolean isLoading = false;
    public boolean isLoaded = false;

    public String propPath = "";
}
