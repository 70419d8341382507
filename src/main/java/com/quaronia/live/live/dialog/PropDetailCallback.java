/*
 * Receives results from the prop detail fragment opened by the renew action. A purchase updates
 * the gift panel's balance, keeps the larger lastDay, redraws the item and refreshes the level.
 * Too few coins closes the detail fragment and opens recharge with the source prop_renew.
 */
package com.quaronia.live.live.dialog;

import com.hjq.toast.Toaster;
import com.quaronia.live.prop.data.PropShopItem;
import com.quaronia.live.prop.ui.PropDetailFragment;

public final class PropDetailCallback implements PropDetailFragment.Listener {

    public final LiveGiftRechargeDialog dialog;
    public final PropShopItem item;
    public final PropDetailFragment fragment;

    @Override
    public void onBuySuccess(int coin, int lastDay) {
        LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.setBalance(String.valueOf(coin));
        Toaster.show(2131822027);
        // lastDay only grows; a smaller returned value is ignored.
        if (lastDay > item.lastDay) {
            item.lastDay = lastDay;
        }
        LiveGiftRechargeDialog.bindingOf(dialog).giftPanel.updateKnapsackItem(item);
        dialog.refreshUserLevel();
    }

    @Override
    public void onInsufficient() {
        fragment.dismissAllowingStateLoss();
        dialog.showRechargePage("prop_renew");
    }

    public PropDetailCallback(LiveGiftRechargeDialog dialog, PropShopItem propShopItem, PropDetailFragment propDetailFragment) {
        this.dialog = dialog;
        this.item = propShopItem;
        this.fragment = propDetailFragment;
    }
}
