/*
 * Model for the wish icon state: the wish gift task list plus finish and close flags, mapped by
 * LiveWishIconData$$JsonObjectMapper.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishIconData {
    @JsonField(name = "is_close")
    public boolean isClose;
    @JsonField(name = "is_finish")
    public boolean isFinish;
    @JsonField(name = "wish_gift_task")
    public List<LiveGiftInfo> wishGiftTask;
}
