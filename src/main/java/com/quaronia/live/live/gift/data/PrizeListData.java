/*
 * Response model for a list of PrizeListItem entries with a total count, the remaining coin count
 * and a boolean discount flag, on top of the BaseRespData fields.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PrizeListData extends BaseRespData {
    /**
     * Initial values 0 and false remain when the matching keys are absent, since parsing starts
     * from a new instance.
     */
    @JsonField(name = "remain_coin")
    public int remainCoin = 0;
    @JsonField(name = "gift_totle")
    public int giftTotal = 0;

    @JsonField(name = "discount_gift_redspot")
    public boolean discountRedspot = false;

    /**
     * Null when gift_list is missing or not an array.
     */
    @JsonField(name = "gift_list")
    public List<PrizeListItem> gifts;

    public List<PrizeListItem> getGifts() {
        return gifts;
    }

    public int getGiftTotal() {
        return giftTotal;
    }

    public int getRemainCoin() {
        return remainCoin;
    }

    public boolean isDiscountRedspot() {
        return discountRedspot;
    }

    public void setDiscountRedspot(boolean discountRedspot) {
        this.discountRedspot = discountRedspot;
    }

    public void setGifts(List<PrizeListItem> gifts) {
        this.gifts = gifts;
    }

    public void setGiftTotal(int giftTotal) {
        this.giftTotal = giftTotal;
    }

    public void setRemainCoin(int remainCoin) {
        this.remainCoin = remainCoin;
    }
}
