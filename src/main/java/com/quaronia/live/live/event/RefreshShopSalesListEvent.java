/*
 * Carries a single boolean refresh flag, readable through the field or getRefresh.
 */
package com.quaronia.live.live.event;

// 刷新出售商品列表
public class RefreshShopSalesListEvent {
    public boolean refresh;

    public RefreshShopSalesListEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getRefresh() {
        return refresh;
    }
}
