/*
 * Carries one shop item in a mutable public field that its getter returns unchanged.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.ShopItemData;

//打开商品页
public class OpenShopItemEvent {
    public ShopItemData shopItem;

    public OpenShopItemEvent(ShopItemData shopItem) {
        this.shopItem = shopItem;
    }

    public ShopItemData getShopItem() {
        return shopItem;
    }
}
