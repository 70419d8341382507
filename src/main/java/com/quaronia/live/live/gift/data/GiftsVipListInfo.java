/*
 * Response model that adds the list under the gift_list key to the fields inherited from
 * BaseRespData.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class GiftsVipListInfo extends BaseRespData {
    @JsonField(name = "gift_list")
    public List<LiveGiftInfo> giftList;
}
