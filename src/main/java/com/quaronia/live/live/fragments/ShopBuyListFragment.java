/*
 * Shows the shopping list of one live session, with a coupon header, an optional activity row and
 * a row for each shop item. onViewCreated finds the views, and initViews sets up the header click
 * and the adapter before loadShopList requests the data. bindShoppingList rebuilds the shared
 * items list, sets the visibility of the header, the empty view and the list, passes the items to
 * the adapter, and then calls scrollToSelected. An item given earlier through setShoppingData
 * stays pending until a bind finds it at a position other than 0 and scrolls to it.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.live.data.LiveShoppingList;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.view.adapter.ShopListDialogAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterItem;
import unnamed.LiveLogger;
import unnamed.OnPageSelectListener;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.ShopApi;

public class ShopBuyListFragment extends BaseFragment {
    public ShopListDialogAdapter adapter;
    public AppCompatTextView emptyView;
    public AppCompatTextView headerView;
    /**
     * One list is reused for every bind: it is cleared and refilled, then the same instance is
     * passed to the adapter.
     */
    public List<AdapterItem> items = new ArrayList<>();
    public String liveId;
    public RecyclerView recyclerView;
    public OnPageSelectListener selectListener;
    /**
     * Stays set until scrollToSelected finds a target, so it still applies to a later bind when no
     * match is found.
     */
    public ShopItemData selectedItem;

    public static ShopBuyListFragment newInstance(String liveId2) {
        ShopBuyListFragment fragment = new ShopBuyListFragment();
        Bundle args = new Bundle();
        args.putString("lid", liveId2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.liveId = getArguments().getString("lid");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_shop_buy_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.headerView = (AppCompatTextView) view.findViewById(R.id.btn_use_cupon);
        this.emptyView = (AppCompatTextView) view.findViewById(R.id.tv_list_empty);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcv_list);
        initViews();
        loadShopList();
    }

    public final void initViews() {
        // Starts visible; bindShoppingList hides it if the response has no coupon count.
        this.headerView.setVisibility(View.VISIBLE);
        this.headerView.setOnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(@NonNull View v) {
                if (ShopBuyListFragment.this.selectListener != null) {
                    // Asks the host to switch to page 1, then logs the click.
                    ShopBuyListFragment.this.selectListener.onPageSelected(1);
                }
                LiveLogger.logRedPacketCouponClick(ShopBuyListFragment.this.getContext(), ShopBuyListFragment.this.liveId);
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(null);
        this.adapter = new ShopListDialogAdapter();
        this.recyclerView.setAdapter(this.adapter);
    }

    public void setSelectListener(OnPageSelectListener selectListener2) {
        this.selectListener = selectListener2;
    }

    public void setShoppingData(ShopItemData item) {
        this.selectedItem = item;
    }

    public void loadShopList() {
        // The subscription is registered through addSubscription. Only a success consumer is given
        // here.
        addSubscription(ShopApi.getShoppingList(this.liveId).compose(RxTransformers.observableTransformer()).subscribe(list -> bindShoppingList(list)));
    }

    private void bindShoppingList(LiveShoppingList data) throws Exception {
        // A null response leaves every view as it was.
        if (data != null) {
            this.items.clear();
            // An empty coupon count both hides the header and clears its text.
            if (TextUtils.isEmpty(data.getCouponCount())) {
                this.headerView.setVisibility(View.GONE);
                this.headerView.setText("");
            } else {
                this.headerView.setVisibility(View.VISIBLE);
                this.headerView.setText(data.getCouponCount());
            }
            if (data.getActivity() != null) {
                // The activity row, when present, is added before the products, so it takes
                // position 0.
                this.items.add(new AdapterItem(1, data.getActivity()));
            }
            if (data.getList() == null || data.getList().isEmpty()) {
                this.emptyView.setVisibility(View.VISIBLE);
            } else {
                ArrayList<ShopItemData> shopdata = data.getList();
                int len = shopdata.size();
                for (int i = 0; i < len; i++) {
                    // Items are selectable only when getAdminAnchor() returns 1. liveId must parse
                    // as a decimal long here, because parseLong throws NumberFormatException
                    // otherwise.
                    shopdata.get(i).setSelectable(data.getAdminAnchor() == 1);
                    shopdata.get(i).setUpdateTime(Long.parseLong(this.liveId));
                    this.items.add(new AdapterItem(0, shopdata.get(i)));
                }
                this.emptyView.setVisibility(View.GONE);
            }
            // The list is hidden only when there is neither an activity nor a product. With just
            // an activity, the empty text and the activity row both show.
            if (this.items.isEmpty()) {
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.recyclerView.setVisibility(View.VISIBLE);
            }
            this.adapter.update(this.items);
            // Runs after update, so the positions searched are the ones the adapter now shows.
            scrollToSelected();
        }
    }

    // Scrolls to the last list entry matching the preselected item; position 0 is not scrolled to.
    public final void scrollToSelected() {
        if (this.selectedItem == null) {
            return;
        }
        List<AdapterItem> list = this.items;
        if (list != null && !list.isEmpty()) {
            int len = this.items.size();
            int targetPosition = 0;
            // Example: with an activity at 0 and products at 1 to 3, a match on the product at
            // index 2 gives target 2. Without an activity, a match on the first product gives 0,
            // so no scroll happens and selectedItem is kept.
            for (int i = 0; i < len; i++) {
                AdapterItem current = this.items.get(i);
                if (current.getData() instanceof ShopItemData) {
                    ShopItemData cur = (ShopItemData) current.getData();
                    if (this.selectedItem.getItemId() == cur.getItemId()) {
                        targetPosition = i;
                    }
                }
            }
            if (targetPosition == 0) {
                return;
            }
            RecyclerView.LayoutManager llm = this.recyclerView.getLayoutManager();
            if (llm instanceof LinearLayoutManager) {
                ((LinearLayoutManager) llm).scrollToPositionWithOffset(targetPosition, DensityUtils.dpToPx(58.0f));
            }
            // Cleared once a target is found, even when the layout manager is not linear, so later
            // binds do not scroll again.
            this.selectedItem = null;
        }
    }
}
