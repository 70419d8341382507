/*
 * Groups the recharge goods list, a coin url, two LiveGiftInfo lists and three integer graffiti
 * settings read from one JSON object. The integers default to 0 when their keys are absent.
 */
package com.quaronia.live.live.gift.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class GiftsRechargeInfo {
    /**
     * Null when the key is absent or its value is not an array; otherwise it holds one VirCoinInfo
     * per element, possibly null.
     */
    @JsonField(name = "recharge_goods_list")
    public List<VirCoinInfo> rechargeGoodsList;

    @JsonField(name = "coin_url")
    public String coinUrl;

    /**
     * 普通礼物列表
     */
    @JsonField(name = "gift_list")
    public List<LiveGiftInfo> giftList;

    /**
     * 涂鸦礼物列表
     */
    @JsonField(name = "graffiti_list")
    public List<LiveGiftInfo> graffitiList;

    /**
     * 涂鸦礼物个数
     */
    @JsonField(name = "graffiti_num_min")
    public int graffitiNumMin;

    /**
     * 涂鸦礼物个数
     */
    @JsonField(name = "graffiti_num_max")
    public int graffitiNumMax;

    /**
     * 涂鸦礼物发送开关
     */
    @JsonField(name = "graffiti_send_switch")
    public int graffitiSendSwitch;
}
