/*
 * Plain data for one discovery entrance: a title and its color, click and picture addresses, and a
 * list of icons, each field tied to the snake_case JSON key named in its annotation.
 */
package com.quaronia.live.discovery.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class DiscoverLiveEntrance {
    @JsonField(name = {"title_color"}) public String titleColor;
    @JsonField(name = {"title"}) public String title;
    @JsonField(name = {"icons"}) public List<DiscoverIconUrl> icons;
    @JsonField(name = {"sub_icon_url"}) public String subIconUrl;
    @JsonField(name = {"pic_100_url"}) public String pic100Url;
    @JsonField(name = {"pic_url"}) public String picUrl;
    @JsonField(name = {"click_url"}) public String clickUrl;
}
