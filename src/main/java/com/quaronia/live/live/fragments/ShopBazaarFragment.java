/*
 * Shows a paged list of shop items for one live session and lets the anchor add an item to the
 * live room. Paging is keyed: a refresh calls loadData with an empty key, and a load-more passes
 * the next key saved from the last response. loadData first stores the requested key in nextKey,
 * and the callbacks read it to decide between replacing and appending rows and between the refresh
 * and load-more finish calls. Only after that does it store the server's next key. Tapping the
 * select button on an unselected row sends an update request; on success the row is marked
 * selected and redrawn, and a refresh event is posted on the EventBus. The page refreshes
 * automatically once its views exist and again each time it becomes visible to the user.
 */
package com.quaronia.live.live.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.common.http.model.EmptyData;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.live.data.BazaarListData;
import com.quaronia.live.live.data.ShopItemData;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.event.RefreshShopManagerListEvent;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ApiCallback;
import unnamed.LiveMixHelper;
import unnamed.OnPageSelectListener;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

public class ShopBazaarFragment extends BaseFragment {
    public BazzarAdapter adapter;
    public boolean anchor;
    public String liveId;
    /**
     * An empty value means the first page. While a request runs it holds the requested key, and
     * after a success it holds the key of the next page.
     */
    public String nextKey = "";
    /**
     * May be null, so every use checks it first.
     */
    public OnPageSelectListener selectListener = null;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    /**
     * Binds one shop item row: its image, name, stock, price, sales and select state.
     */
    public static class BazzarAdapter extends BaseQuickAdapter<ShopItemData, BaseViewHolder> {
        public BazzarAdapter() {
            super(R.layout.live_shop_bazaar_item);
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, ShopItemData item) {
            RemoteDraweeView remoteDraweeView = (RemoteDraweeView) helper.getView(R.id.sdv_shop_item);
            // An empty URL clears the image view.
            if (!TextUtils.isEmpty(item.getImageUrl())) {
                remoteDraweeView.setUri(Uri.parse(item.getImageUrl()));
            } else {
                remoteDraweeView.clearUri();
                remoteDraweeView.setUri("");
            }
            helper.setText(R.id.tv_item_name, item.getName());
            // The stock label is followed directly by the piece count.
            helper.setText(R.id.tv_item_status, "库存" + item.getPieceCount());
            helper.setText(R.id.tv_item_price, LiveMixHelper.createPriceSpannable(item.getOriginalPrice(), item.getPrice()));
            CharSequence charSequence = "销量";
            // With no sales value the label appears alone; otherwise the value is appended to it.
            helper.setText(R.id.tv_item_desc, TextUtils.isEmpty(item.getSales()) ? charSequence : (charSequence + item.getSales()));
            // Returning early keeps the unselected text and color below from overwriting the
            // selected styling.
            if (item.isSelected()) {
                helper.setText(R.id.tv_item_select, "已添加");
                helper.setTextColorRes(R.id.tv_item_select, R.color.shop_status_text_color);
                return;
            }
            helper.setText(R.id.tv_item_select, "添加到直播间");
            helper.setTextColorRes(R.id.tv_item_select, R.color.color_ff4e6a);
        }
    }

    public static ShopBazaarFragment newInstance(String liveId2, boolean anchor2) {
        Bundle args = new Bundle();
        args.putString("lid", liveId2);
        args.putBoolean("isAnchor", anchor2);
        ShopBazaarFragment fragment = new ShopBazaarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.liveId = getArguments().getString("lid");
            this.anchor = getArguments().getBoolean("isAnchor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_shop_bazaar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rcv_list);
        // Asks the host to switch to page 0.
        view.findViewById(R.id.iv_pre).setOnClickListener(new OnViewClickListener() {

            @Override
            public void onViewClick(@NonNull View view) {
                if (ShopBazaarFragment.this.selectListener != null) {
                    ShopBazaarFragment.this.selectListener.onPageSelected(0);
                }
            }
        });
        this.refreshLayout.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ShopBazaarFragment shopBazaarFragment = ShopBazaarFragment.this;
                // Load-more sends the key the last response returned.
                shopBazaarFragment.loadData(shopBazaarFragment.nextKey);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // An empty key makes loadData replace the list instead of appending to it.
                ShopBazaarFragment.this.loadData("");
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setItemAnimator(null);
        this.adapter = new BazzarAdapter();
        // Without this registration, taps on the select view would not reach the child-click
        // listener.
        this.adapter.addChildClickViewIds(R.id.tv_item_select);
        this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public final void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                ShopBazaarFragment.this.onItemChildClick(baseQuickAdapter, view, i);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        // Starts the refresh callback, which loads the first page.
        this.refreshLayout.autoRefresh();
    }

    private void onItemChildClick(BaseQuickAdapter adapter2, View view, int position) {
        if (view.getId() == R.id.tv_item_select) {
            addToLive(position);
        }
    }

    public final void addToLive(final int position) {
        final ShopItemData item = this.adapter.getItem(position);
        // Items already added send nothing.
        if (!item.isSelected()) {
            LiveRepository.getInstance().updateLiveInfo(this.liveId, String.valueOf(item.getItemId())).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<EmptyData>() {

                @Override
                public void onSuccess(EmptyData data) {
                    Toaster.show("添加成功");
                    // Marking the item and notifying its position re-runs convert, so the row
                    // shows the selected label and color.
                    item.setSelected(true);
                    ShopBazaarFragment.this.adapter.notifyItemChanged(position);
                    // Lets other screens that listen for this event reload their shop lists.
                    EventBus.getDefault().post(new RefreshShopManagerListEvent());
                }

                @Override
                public void onFailed(@NonNull ApiException e) {
                    // The item stays unselected, so a later tap sends the request again.
                    Toaster.show(R.string.err_data_api_msg);
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SmartRefreshLayout smartRefreshLayout = this.refreshLayout;
        // refreshLayout is null before onViewCreated, so an early visibility change does nothing.
        // After that, each time the page becomes visible it reloads from the first page.
        if (smartRefreshLayout != null && isVisibleToUser) {
            smartRefreshLayout.autoRefresh();
        }
    }

    public void setSelectListener(OnPageSelectListener selectListener2) {
        this.selectListener = selectListener2;
    }

    public final void loadData(String key) {
        // Stored before the request so both callbacks can tell a refresh from a load-more by this
        // value.
        this.nextKey = key;
        LiveRepository.getInstance().getBazaarList(this.liveId, this.nextKey).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<BazaarListData>() {

            @Override
            public void onSuccess(BazaarListData data) {
                // The requested key is passed along, so an empty key replaces the rows and any
                // other key appends to them.
                ShopBazaarFragment.this.applyData(data.getList(), ShopBazaarFragment.this.nextKey);
                // Example: a refresh whose response carries next key "k" calls finishRefresh. The
                // load-more with "k" then gets an empty next key, which calls
                // finishLoadMoreWithNoMoreData and ends paging.
                if (TextUtils.isEmpty(ShopBazaarFragment.this.nextKey)) {
                    if (TextUtils.isEmpty(data.getNextkey())) {
                        ShopBazaarFragment.this.refreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        ShopBazaarFragment.this.refreshLayout.finishRefresh();
                    }
                } else if (TextUtils.isEmpty(data.getNextkey())) {
                    ShopBazaarFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    ShopBazaarFragment.this.refreshLayout.finishLoadMore();
                }
                // Saved only after the branches above, because they must still see the requested
                // key.
                ShopBazaarFragment.this.nextKey = data.getNextkey();
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                // On failure nextKey keeps the requested key, so the next load-more asks for the
                // same page again.
                if (TextUtils.isEmpty(ShopBazaarFragment.this.nextKey)) {
                    ShopBazaarFragment.this.refreshLayout.finishRefresh();
                } else {
                    ShopBazaarFragment.this.refreshLayout.finishLoadMore();
                }
            }
        });
    }

    public final void applyData(List<ShopItemData> newList, String key) {
        // A null list counts as empty, so a refresh that returns null clears the rows.
        List<ShopItemData> newList2 = newList == null ? new ArrayList<>() : newList;
        if (TextUtils.isEmpty(key)) {
            this.adapter.setNewInstance(newList2);
        } else {
            this.adapter.addData(newList2);
        }
    }
}
