/*
 * Holds one banner entry made of an activity id, a picture and a url, each bound to its JSON key
 * for the LoganSquare mapper.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class ProfileBannerItem {
    @JsonField(name = "activity_id")
    public String activityId;
    @JsonField(name = "pic")
    public String pic;
    @JsonField(name = "url")
    public String url;
}
