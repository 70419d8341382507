/*
 * No constructor sets shopItem, so it stays null until it is assigned directly.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.ShopItemData;

//提醒售卖商品
public class RemindSellEvent {
    public ShopItemData shopItem;
    public ShopItemData getShopItem() {
        return shopItem;
    }
}
