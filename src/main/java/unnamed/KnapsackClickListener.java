package unnamed;

import com.quaronia.live.prop.data.PropShopItem;

/**
 * Actions on the prop selected in the gift panel's knapsack page.
 */
public interface KnapsackClickListener {
    void onUse(PropShopItem item);

    void onRevokeUse(PropShopItem item);

    void onRenew(PropShopItem item);
}
