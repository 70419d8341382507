/*
 * Response holding a list of GiftBillItem entries, a live income string and a hidden flag on top
 * of the fields BaseRespData carries. Its JSON mapper fills the list and income through the
 * setters below and writes the flag directly.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class PkRankListData extends BaseRespData {
    @JsonField(name = "list")
    public List<GiftBillItem> giftList;
    @JsonField(name = "live_income")
    public String liveIncome;
    @JsonField(name = "is_hidden")
    public boolean hidden;


    /**
     * The mapper creates an empty instance with this constructor and then assigns each field it
     * finds.
     */
    public PkRankListData() {
    }


    public List<GiftBillItem> getGiftList() {
        return giftList;
    }


    public String getLiveIncome() {
        return liveIncome;
    }

    public void setGiftList(List<GiftBillItem> giftList) {
        this.giftList = giftList;
    }

    public void setLiveIncome(String liveIncome) {
        this.liveIncome = liveIncome;
    }

}
