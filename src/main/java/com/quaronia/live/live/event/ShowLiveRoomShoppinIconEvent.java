/*
 * Holds one shop item in a final field, fixed at construction and returned as is by getShopItem.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.ShopItemData;

//显示直播间的商品入口
public class ShowLiveRoomShoppinIconEvent {
    public final ShopItemData shopItem;

    public ShowLiveRoomShoppinIconEvent(ShopItemData shopItem) {
        this.shopItem = shopItem;
    }

    public ShopItemData getShopItem(){
        return shopItem ;
    }

}
