/*
 * Shows the items on sale in a live room and offers four actions on each: move to top, take off
 * shelf, remind, and open the product link. loadData fetches with getLiveSale, fills
 * SaleListAdapter and reports the list size to the host through SaleCountListener.
 * RefreshShopSalesListEvent from the management tab changes that count at once and marks the list
 * to reload when next shown. Taking an item off here reloads this list and posts
 * RefreshShopManagerListEvent so the management tab catches up. The bus subscription lasts from
 * onViewCreated to onDestroyView.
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
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.live.data.LiveSaleData;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.RefreshShopManagerListEvent;
import com.quaronia.live.live.event.RefreshShopSalesListEvent;
import com.quaronia.live.live.view.adapter.SaleListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.LiveLogger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.Router;
import unnamed.RxTransformers;

public class ShopSaleListFragment extends BaseFragment implements ReloadableFragment {

    private SmartRefreshLayout refreshLayout;
    private SaleListAdapter adapter;
    private String liveId;
    private boolean anchor;
    /**
     * Set by RefreshShopSalesListEvent and used by setUserVisibleHint, which starts one refresh
     * and clears it.
     */
    private boolean needRefresh;
    private boolean openShop;

    public static ShopSaleListFragment newInstance(String liveId, boolean anchor) {
        Bundle fragmentArgs = new Bundle();
        fragmentArgs.putString("lid", liveId);
        fragmentArgs.putBoolean("isAnchor", anchor);
        ShopSaleListFragment fragment = new ShopSaleListFragment();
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
        return inflater.inflate(R.layout.fragment_shop_sale_list, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated, so events stop once the view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshShopSalesListEvent event) {
        // The count changes now but the list waits until this tab is next shown; e.g. a put-on
        // event with a count of 5 makes the title show 6 at once.
        needRefresh = true;
        if (saleCountListener != null) {
            saleCountListener.onSaleCountChanged(event.getRefresh());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // EventBus throws on a second registration of the same subscriber, so the check lets a
        // recreated view register without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setEnableLoadMore(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);

        View emptyView = View.inflate(getContext(), R.layout.layout_live_empty_goods, null);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText(R.string.live_complete_gift_info_success);

        adapter = new SaleListAdapter(anchor);
        adapter.setEmptyView(emptyView);
        // These four child ids are the only taps handled; onItemChildClick maps each one to a
        // single action.
        adapter.addChildClickViewIds(R.id.sale_extract, R.id.sale_off_shelf, R.id.remind, R.id.product_container);
        adapter.setOnItemChildClickListener((adapter, clickedView, position) -> onItemChildClick(adapter, clickedView, position));

        recyclerView.setAdapter(adapter);

        refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // needRefresh is cleared only when refreshLayout exists, so a pending refresh waits until
        // the view has been created.
        if (isVisibleToUser && needRefresh) {
            if (refreshLayout != null) {
                needRefresh = false;
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Set by ShopGoodsFragment before the view is created; the null checks below let this fragment
     * run without a host listener.
     */
    private ShopGoodsFragment.SaleCountListener saleCountListener;

    public void setSaleCountListener(ShopGoodsFragment.SaleCountListener saleCountListener) {
        this.saleCountListener = saleCountListener;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up before the id is checked, so each handled tap works on the row at
        // the clicked position.
        ShopItemData data = this.adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.sale_extract) {
            setTop(data);
        } else if (id == R.id.sale_off_shelf) {
            takeOffShelf(data, position);
        } else if (id == R.id.remind) {
            remind(data);
        } else if (id == R.id.product_container) {
            openProduct(data);
        }
    }

    public final void takeOffShelf(ShopItemData data, int position) {
        LiveLogger.logLiveSellingFrom(getContext(), "product_off_line", liveId, String.valueOf(data.getItemId()), "selling");
        // On success the whole list is reloaded, not changed in place, which also resets the
        // host's count through onSaleCountSet, and the management tab is told to refresh its shelf
        // flags.
        LiveRepository.getInstance().updatePkState(liveId, String.valueOf(data.getItemId()))
                .as(RxTransformers.bindLifecycle(getViewLifecycleOwner()))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        loadData();
                        EventBus.getDefault().post(new RefreshShopManagerListEvent());
                    }

                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    public final void openProduct(ShopItemData data) {
        // Items with no link do nothing when tapped.
        if (!TextUtils.isEmpty(data.getLinkUrl())) {
            Router.routeUriWithContext(Uri.parse(data.getLinkUrl()), getContext());
        }
    }

    public final void remind(ShopItemData data) {
        LiveLogger.logLiveSellingGoods(getContext(), "click_remind", liveId, String.valueOf(data.getItemId()));
        // Success only shows a toast; the list is not reloaded.
        LiveRepository.getInstance().updateLiveSwitch(liveId, String.valueOf(data.getItemId()))
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        Toaster.show("提醒成功");
                    }

                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    public final void setTop(ShopItemData data) {
        LiveLogger.logLiveSellingGoods(getContext(), "product_istop", liveId, String.valueOf(data.getItemId()));
        // After success the list is fetched again, so the rows shown match the server's state
        // after the change.
        LiveRepository.getInstance().updateLiveFlag(liveId, String.valueOf(data.getItemId()))
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<EmptyData>() {
                    @Override
                    public void onSuccess(EmptyData emptyData) {
                        loadData();
                    }

                    @Override
                    public void onFailed(@NotNull ApiException exception) {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    public final void loadData() {
        LiveRepository.getInstance().getLiveSale(liveId)
                .as(RxTransformers.bindLifecycle(this))
                .subscribe(new ApiCallback<LiveSaleData>() {
                    @Override
                    public void onSuccess(LiveSaleData liveSaleData) {
                        // The count sent here replaces the host's running count: 0 for a null or
                        // empty list, otherwise the item count, e.g. 3 items give a title count of
                        // 3.
                        if (liveSaleData.getShopItems() == null || liveSaleData.getShopItems().isEmpty()) {
                            adapter.setUseEmpty(true);
                            adapter.setNewInstance(new ArrayList<>());
                            if (saleCountListener != null) {
                                saleCountListener.onSaleCountSet(0);
                            }
                        } else {
                            adapter.setUseEmpty(false);
                            adapter.setNewInstance(liveSaleData.getShopItems());
                            if (saleCountListener != null) {
                                saleCountListener.onSaleCountSet(liveSaleData.getShopItems().size());
                            }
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
     * Does nothing before the view exists; ShopGoodsFragment.refreshSaleList calls this.
     */
    @Override
    public void reload() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * ShopGoodsFragment passes its openShop value here when it creates this fragment and again on
     * each setOpenShop.
     */
    public void setOpenShop(boolean openShop) {
        this.openShop = openShop;
    }

}
