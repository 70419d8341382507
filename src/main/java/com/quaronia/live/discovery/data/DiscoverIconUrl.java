/*
 * Holds one icon address read from the "icon_url" JSON key; setIconUrl is what parsing calls to
 * fill it.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DiscoverIconUrl {
    @JsonField(name = {"icon_url"}) public String iconUrl;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
