/*
 * Response model holding the list of wish gifts under "wish_gift_list", plus the fields inherited
 * from BaseRespData.
 */
package com.quaronia.live.live.wish;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.live.gift.data.LiveGiftInfo;

import java.util.List;

@JsonObject
public class LiveWishGiftListData extends BaseRespData {
    @JsonField(name = "wish_gift_list")
    public List<LiveGiftInfo> wishGiftList;
}
