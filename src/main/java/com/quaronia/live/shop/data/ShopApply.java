/*
 * Response model that adds one nested honest_money_config object to the BaseRespData fields; it is
 * null when absent.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ShopApply extends BaseRespData {
    @JsonField(name = "honest_money_config")
    public HonestMoneyConfig honestMoneyConfig;
}
