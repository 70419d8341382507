/*
 * Response that adds a single list of LiveGiftInfo under the key wish_gift_list to BaseRespData.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishGiftListData extends BaseRespData {

    /**
     * Null when the key is missing or not an array, and may contain null entries.
     */
    @JsonField(name = "wish_gift_list")
    public List<LiveGiftInfo> wishGiftList;
}
