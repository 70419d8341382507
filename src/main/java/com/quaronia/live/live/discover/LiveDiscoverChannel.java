/*
 * Holds the channel items read from the JSON key "channel"; its mapper reads and writes that one
 * field.
 */
package com.quaronia.live.live.discover;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class LiveDiscoverChannel {
    @JsonField(name = {"channel"})
    public List<LiveDiscoverChannelItem> channelItems;
}
