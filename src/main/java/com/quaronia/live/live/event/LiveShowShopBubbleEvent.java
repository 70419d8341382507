/*
 * Carries one shop item in a mutable public field that the getter returns as is.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.ShopItemData;

//直播间-商品弹出气泡
public class LiveShowShopBubbleEvent {
    public ShopItemData shopItem;

    public LiveShowShopBubbleEvent(ShopItemData shopItem) {
        this.shopItem = shopItem;
    }

    public ShopItemData getShopItem() {
        return shopItem;
    }
}
