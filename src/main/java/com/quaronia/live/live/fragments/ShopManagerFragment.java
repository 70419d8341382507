/*
 * Lists a live room's shop items and lets the user put each one on or off the shelf. A pull or
 * autoRefresh calls loadData, which fetches items with getLiveSaleByKey and gives them to
 * ManagerAdapter, showing an empty view when there are none. Tapping a row's action button checks
 * the item's selected flag and calls the matching repository method. On success it flips the flag
 * locally and posts RefreshShopSalesListEvent, so the sale list adjusts its count and reloads
 * later. reload refreshes at once, while setNeedRefresh puts the refresh off until the page is
 * next shown.
 */
package com.quaronia.live.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.LiveSaleData;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.RefreshShopSalesListEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.LiveLogger;
import unnamed.LiveMixHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;

public class ShopManagerFragment extends BaseFragment implements ReloadableFragment {

    private SmartRefreshLayout refreshLayout;
    private ManagerAdapter adapter;
    private String liveId;
    private boolean anchor;

    /**
     * Set by setNeedRefresh and cleared in setUserVisibleHint once a refresh has been started.
     */
    private boolean needRefresh;

    public static ShopManagerFragment newInstance(String liveId, boolean anchor) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("lid", liveId);
        fragmentArgs.putBoolean("isAnchor", anchor);
        ShopManagerFragment fragment = new ShopManagerFragment();
        fragment.setArguments(fragmentArgs);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            liveId = getArguments().getString("lid");
            anchor = getArguments().getBoolean("isAnchor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_management, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        // autoRefresh below fires this listener, so every load, the first included, goes through
        // loadData.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // Load-more is off; loadData replaces the whole list in one request.
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, notifyItemChanged after a shelf toggle redraws the row without
        // the default change animation.
        recyclerView.setItemAnimator(null);

        View emptyView = View.inflate(getContext(), R.layout.layout_live_empty_goods, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.live_complete_gift_info_success);

        adapter = new ManagerAdapter();
        adapter.setEmptyView(emptyView);
        // Only the action button is registered for child clicks, so taps elsewhere in a row are
        // not handled here.
        adapter.addChildClickViewIds(R.id.manager_action);
        adapter.setOnItemChildClickListener((adapter, clickedView, position) -> onItemChildClick(adapter, clickedView, position));

        recyclerView.setAdapter(adapter);

        // Starts the first load as soon as the views are ready.
        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // needRefresh is cleared only when refreshLayout exists, so a request made before the view
        // is created stays pending until a later visible hint finds the view.
        if (isVisibleToUser && needRefresh) {
            if (refreshLayout != null) {
                needRefresh = false;
                refreshLayout.autoRefresh();
            }
        }
    }

    public void setNeedRefresh() {
        needRefresh = true;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A selected item is currently on the shelf, so a tap takes it off; an unselected one is
        // put on.
        if (view.getId() == R.id.manager_action) {
            ShopItemData data = this.adapter.getItem(position);
            if (data.isSelected()) {
                takeOffShelf(data, position);
            } else {
                putOnShelf(data, position);
            }
        }
    }

    public final void takeOffShelf(ShopItemData data, int position) {
        LiveLogger.logLiveSellingFrom(getContext(), "product_off_line", liveId, String.valueOf(data.getItemId()), "management");
        // On success only this item's flag and row change, with no reload, and the event's false
        // tells the sale list that one item left it.
        LiveRepository.getInstance().updatePkState(liveId, String.valueOf(data.getItemId()))
                .as(RxTransformers.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        data.setSelected(false);
                        adapter.notifyItemChanged(position);

                        // ShopSaleListFragment decrements its tab count for this at once and
                        // reloads when it is next shown.
                        EventBus.getDefault().post(new RefreshShopSalesListEvent(false));
                    }

                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    public final void putOnShelf(ShopItemData data, int position) {
        LiveLogger.logLiveSellingGoods(getContext(), "product_on_line", liveId, String.valueOf(data.getItemId()));
        // The reverse of takeOffShelf, also sending the item's sellId: the flag becomes true, the
        // row redraws, and the event carries true so the sale count goes up by one.
        LiveRepository.getInstance().updateLinkAudience(liveId, String.valueOf(data.getItemId()), data.getSellId())
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        data.setSelected(true);
                        adapter.notifyItemChanged(position);
                        EventBus.getDefault().post(new RefreshShopSalesListEvent(true));
                    }

                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    public final void loadData() {
        LiveRepository.getInstance().getLiveSaleByKey(liveId)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LiveSaleData>() {
                    @Override
                    public void onSuccess(LiveSaleData liveSaleData) {
                        // A null list and an empty list both show the empty view, and the adapter
                        // gets a fresh empty list instead of null.
                        if (liveSaleData.getShopItems() == null || liveSaleData.getShopItems().isEmpty()) {
                            adapter.setUseEmpty(true);
                            adapter.setNewInstance(new ArrayList<>());
                        } else {
                            adapter.setUseEmpty(false);
                            adapter.setNewInstance(liveSaleData.getShopItems());
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Stops the refresh indicator started by autoRefresh or a pull.
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * Does nothing before the view exists; ShopGoodsFragment calls this while this tab is showing
     * and uses setNeedRefresh otherwise.
     */
    @Override
    public void reload() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Binds one ShopItemData per manager_list_item row; the action button's text and background
     * follow isSelected, matching the action onItemChildClick takes on a tap.
     */
    public static class ManagerAdapter extends BaseQuickAdapter<ShopItemData, BaseViewHolder> {

        public ManagerAdapter() {
            super(R.layout.manager_list_item);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, ShopItemData item) {
            // Rows are recycled, so both branches set the image, and an empty or null URL never
            // leaves a previous item's image on the row.
            RemoteDraweeView avatar = helper.getView(R.id.shop_product_avatar);
            // The URI is cleared when the image string is null or empty.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                avatar.setUri(Uri.parse(item.getImageUrl()));
            } else {
                avatar.clearUri();
                avatar.setUri("");
            }
            helper.setText(R.id.shop_product_name, item.getName());
            helper.setText(R.id.shop_count, "库存" + item.getPieceCount());
            helper.setText(R.id.shop_product_price, LiveMixHelper.createPriceSpannable(item.getOriginalPrice(), item.getPrice()));

            if (item.isSelected()) {
                helper.setText(R.id.manager_action, R.string.live_take_off_shelf);
                helper.setBackgroundResource(R.id.manager_action, R.drawable.bg_empty_two);
            } else {
                helper.setText(R.id.manager_action, R.string.live_buy_on_shelf);
                helper.setBackgroundResource(R.id.manager_action, R.drawable.live_buy_selector);
            }
        }
    }

}
