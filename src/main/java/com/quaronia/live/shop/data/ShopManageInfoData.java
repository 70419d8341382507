/*
 * Response body for shop management: an application object, a shop object and a type string,
 * alongside the fields inherited from BaseRespData.
 */
package com.quaronia.live.shop.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

@JsonObject
public class ShopManageInfoData extends BaseRespData {
    //申请信息
    @JsonField(name = "apply_info")
    public ApplyInfo applyInfo;

    //店铺信息
    @JsonField(name = "shop_info")
    public ShopInfoData shopInfo;

    /**
     * Read from and written to the JSON key "type", not "manageType".
     */
    @JsonField(name = "type")
    public String manageType;
}
