/*
 * Carries one shop item in a final field, read directly because no getter exists.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.ShopItemData;

//商品列表刷新
public class LiveShoppinListRefreshEvent {

    public final ShopItemData shopItem;
    public LiveShoppinListRefreshEvent(ShopItemData shopItem) {
        this.shopItem = shopItem;
    }
}
