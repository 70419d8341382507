/*
 * Holds one gift-task list and two flags. LoganSquare fills them by their @JsonField keys through
 * LiveWishIconData$$JsonObjectMapper.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishIconData {

    /**
     * Null when the key is absent or not an array. Elements that were not objects are stored as
     * null.
     */
    @JsonField(name = "wish_gift_task")
    public List<LiveGiftInfo> wishGiftTask;

    /**
     * Both flags default to false when their keys are missing.
     */
    @JsonField(name = "is_close")
    public boolean closed;

    @JsonField(name = "is_finish")
    public boolean finished;

}
