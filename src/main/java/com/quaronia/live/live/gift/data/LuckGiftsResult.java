/*
 * Response model filled from JSON by its mapper: a list of gifts under "gift", the remain_coin
 * count, the rotary_id string and an optional special_gift_info object, on top of the fields
 * inherited from BaseRespData.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class LuckGiftsResult extends BaseRespData {

    @JsonField(name = "gift")
    public List<LiveGiftInfo> gifts;

    /**
     * Stays 0 when remain_coin is absent, since parsing starts from a new instance.
     */
    @JsonField(name = "remain_coin")
    public int remainCoin;

    @JsonField(name = "rotary_id")
    public String rotaryId;

    /**
     * Has no accessor methods, so the mapper reads and writes this field directly.
     */
    @JsonField(name = "special_gift_info")
    public SpecialGiftInfo specialGiftInfo;

    public List<LiveGiftInfo> getGifts() {
        return gifts;
    }

    public int getRemainCoin() {
        return remainCoin;
    }

    public String getRotaryId() {
        return rotaryId;
    }

    public void setGifts(List<LiveGiftInfo> gifts) {
        this.gifts = gifts;
    }

    public void setRemainCoin(int remainCoin) {
        this.remainCoin = remainCoin;
    }

    public void setRotaryId(String rotaryId) {
        this.rotaryId = rotaryId;
    }

    @JsonObject
    public static class SpecialGiftInfo {

        @JsonField(name = "title")
        public String title;

        @JsonField(name = "gift")
        public LiveGiftInfo gift;

    }

}
