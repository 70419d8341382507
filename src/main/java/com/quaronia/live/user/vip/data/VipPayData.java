/*
 * JSON model for a VIP purchase response. On top of the BaseRespData fields it holds the account
 * coin balance, a renewal flag and the list of sale items. Each sale item has an id and a
 * product_id, price and coin values, and renewal counterparts of both.
 */
package com.quaronia.live.user.vip.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class VipPayData extends BaseRespData {
    @JsonField(name = "product_sales")
    public List<VipSaleItem> productSales;

    @JsonField(name = "account_coin")
    public int accountCoin;

    @JsonField(name = "is_renewal")
    public boolean isRenewal;

    /**
     * Being static, the item can be created with new VipPayData.VipSaleItem() and needs no outer
     * instance, which is how its mapper builds one.
     */
    @JsonObject
    public static class VipSaleItem {
        @JsonField(name = "id")
        public String id;

        @JsonField(name = "coin")
        public int coin;

        @JsonField(name = "price")
        public String price;

        @JsonField(name = "renewals_price")
        public String renewalsPrice;

        @JsonField(name = "renewals_coin")
        public int renewalsCoin;

        @JsonField(name = "product_id")
        public String productId;
    }
}
