/*
 * Shows a paged gift ranking list in a RecyclerView, with a header tab bar that switches between
 * the weekly and total rankings. loadMore blocks overlapping loads and calls loadData with the
 * current paging key. loadData fetches a page from GiftBillRepository, then bindBillItems either
 * rebuilds the whole list for the first page (empty key) or appends entries for later pages.
 * requestSeq lets only the newest request's reply take effect, and hideLoading resets the refresh
 * and loading state after each reply.
 */
package com.quaronia.live.coin.fragments;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.coin.adapter.GiftRankingListAdapter;
import com.quaronia.live.coin.view.RankingBarView;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.pojo.GiftBill;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AdapterItem;
import unnamed.BillType;
import io.reactivex.functions.Consumer;
import unnamed.EmptyViewData;
import unnamed.GiftBillRepository;
import unnamed.GiftBillHolder;
import unnamed.RankingTitleHolder;
import unnamed.DensityUtils;

@EFragment
public class GiftRankingListFragment extends PullToRefreshRecyclerFragment<GiftRankingListAdapter> {

    @FragmentArg
    public StarLevel starLevel;
    @FragmentArg
    public long uid;
    @FragmentArg
    public boolean isShowIncome;

    @FragmentArg
    public boolean isStreaming;

    @FragmentArg
    public BillType billTypeEnum;

    /**
     * Ranking period sent to the repository: "weekly" for tab 0 and "total" for any other tab.
     */
    public String rankType;
    /**
     * Paging key: empty means the first page, and each reply replaces it with its nextKey.
     */
    public String lastId;
    public boolean isLoading;
    public boolean isLastPage;
    public int itemWidth;
    /**
     * Bumped on every loadData call, and replies carrying an older number are dropped, so a late
     * reply for the previous tab cannot overwrite the new list.
     */
    private int requestSeq;


    public GiftRankingListFragment() {
        rankType = "weekly";
        lastId = "";
    }

    public final List<AdapterItem> buildHeaderItems() {
        List<AdapterItem> headerItems = new ArrayList<>();
        StarLevel starLevel1 = this.starLevel;
        // A default StarLevel keeps the header row present when no argument was supplied.
        if (starLevel1 == null) {
            starLevel1 = new StarLevel();
        }
        // item types: 0 star level, 1 tab bar
        headerItems.add(new AdapterItem(0, starLevel1));
        headerItems.add(new AdapterItem(1, 0));
        return headerItems;
    }

    public final void bindBillItems(String vitality, List<GiftBillItem> items, final String key) {
        if (getActivity() == null)
            return;
        List<AdapterItem> assembleItems = new ArrayList<>();
        // The empty-state row appears only for a first page with no entries; an empty later page
        // appends nothing.
        if (TextUtils.isEmpty(key) && (items == null || items.size() == 0)) {
            EmptyViewData data = new EmptyViewData();
            data.setWidth(itemWidth);
            data.setText(getString(R.string.present_not_about_top_stars));
            // item type 5: empty view
            assembleItems.add(new AdapterItem(5, data));
        } else if (items != null) {
            for (GiftBillItem item : items) {
                GiftBillHolder holder = new GiftBillHolder();
                holder.setGiftBillItem(item);
                holder.setChecked(isStreaming);
                holder.setBillId(uid);
                holder.setReceiver(billTypeEnum);
                // item type 3: bill entry
                assembleItems.add(new AdapterItem(3, holder));
            }
        }
        if (TextUtils.isEmpty(key)) {
            List<AdapterItem> headerItems = buildHeaderItems();
            // The title row is added only for non-USER bill types with a non-empty vitality. It
            // sits after the star-level and tab rows and before the entries.
            if (billTypeEnum != BillType.USER && !TextUtils.isEmpty(vitality)) {
                RankingTitleHolder titleHolder = new RankingTitleHolder();
                titleHolder.setBillType(billTypeEnum);
                titleHolder.setVitality(vitality);
                // item type 2: ranking title
                headerItems.add(new AdapterItem(2,
                        titleHolder));
            }
            headerItems.addAll(assembleItems);
            // The first page rebuilds the list through update, while later pages pass only their
            // new entries to append.
            adapter.update(headerItems);
        } else {
            adapter.append(assembleItems);
        }
    }

    /**
     * 隐藏进度条
     */
    public final void hideLoading() {
        setRefreshing(false);
        // Clearing the flag lets loadMore start the next page.
        isLoading = false;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).hideProgressDialog();
        }
    }

    @AfterViews
    public void initViews() {
        recyclerView.setItemAnimator(createItemAnimator());
        int spanCount = 2;
        // The divider decoration uses a span count of 3 for non-USER lists and 2 for USER lists.
        if (billTypeEnum != BillType.USER) {
            spanCount = 3;
        }
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(), R.color.divider_bg, spanCount, DensityUtils.dp2px(62f)));
        recyclerView.setLongClickable(false);
        adapter.setOnTabClickListener(new RankingBarView.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                if (position == 0) {
                    rankType = "weekly";
                } else {
                    rankType = "total";
                }
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                }
                // onRefresh only resets paging state, so loadMore must follow it to actually fetch
                // the first page of the chosen ranking.
                onRefresh();
                loadMore();
            }
        });
    }

    public final void loadData(final String key) {
        // Incremented before subscribing, so any reply still pending from an earlier call now
        // carries a stale number.
        final int seq = ++requestSeq;
        GiftBillRepository.getGiftBill(0L, uid, 0L, rankType, key)
                .subscribe(new Consumer<GiftBill>() {
                    @Override
                    public void accept(GiftBill bill) throws Exception {
                        if (seq != requestSeq) {
                            return;
                        }
                        bindBillItems(bill.vitality, bill.list, key);
                        lastId = bill.nextKey;
                        // An empty or null nextKey marks the last page, and hasMore then returns
                        // false.
                        isLastPage = TextUtils.isEmpty(bill.nextKey);
                        hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed first page rebuilds the list with just the header rows and the
                        // empty-state row, because vitality is empty and there are no items. A
                        // failed later page leaves the list as it was.
                        if (TextUtils.isEmpty(key)) {
                            bindBillItems("", null, "");
                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef.get(), RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public boolean hasMore() {
        return !isLastPage;
    }

    @Override
    public void onCreate(@Nullable Bundle
                                 savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen width minus 160dp, used as the width of the empty-state view.
        itemWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(120f + 40f);
        adapter = new GiftRankingListAdapter();
    }

    @Override
    public void onRefresh() {
        lastId = "";
        isLastPage = false;
        // Clearing isLoading lets the following loadMore start even while an earlier page is
        // pending; requestSeq then discards that earlier reply.
        isLoading = false;
    }

    @Override
    public void loadMore() {
        // Stops repeated scroll triggers from starting overlapping loads until hideLoading clears
        // the flag.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadData(lastId);
    }

}
