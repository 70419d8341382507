/*
 * Shows a paged gift bill for a live room and user, fetched from GiftBillRepository.getGiftBill
 * with the bill type's API type and a cursor. loadMore starts a request guarded by isLoading.
 * onGiftBillLoaded stores the response, updates the activity header, passes rows to showItems and
 * moves the cursor to nextKey, and both result paths end in finishLoading. The first page replaces
 * the rows and, for every type except USER, gains a total-income row of view type 0; later pages
 * are appended. Pull-to-refresh is enabled only while the list rests at its top.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.fragments.AdapterNiceVerticalRecyclerFragment;
import com.quaronia.live.live.data.GiftBillItem;
import com.quaronia.live.live.pojo.GiftBill;
import com.quaronia.live.live.view.BillTopItemView;
import com.quaronia.live.live.view.BillTopItemView_;
import com.quaronia.live.live.view.TotalIncomeView;
import com.quaronia.live.live.view.TotalIncomeView_;

import java.util.ArrayList;
import java.util.List;

import unnamed.BillType;
import unnamed.CommonDialog;
import unnamed.GiftBillRepository;
import unnamed.Logger;
import unnamed.DensityUtils;

public class BillFragment extends AdapterNiceVerticalRecyclerFragment {
    public static final String TAG = BillFragment.class.getSimpleName();
    public ViewGroup rootView;
    public TextView emptyView;
    public long liveId;
    public long userId;
    public boolean isStreaming = false;
    /**
     * Stops overlapping getGiftBill requests. It is set in loadMore and cleared only by
     * finishLoading.
     */
    public boolean isLoading = false;
    public NiceSwipeRefreshLayout refreshLayout;
    public BillType billType;
    /**
     * An empty cursor means the next request is for the first page, which showItems treats as a
     * replacement rather than an append.
     */
    public String cursor = "";
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Latest response. The activity header, the details dialog and the total-income row all read
     * it.
     */
    public GiftBill giftBill;
    public long activityId;
    public LinearLayoutManager layoutManager;

    /**
     * BillType is stored as a Serializable and cast back in onCreate.
     */
    public static BillFragment newInstance(long liveId, long userId, long activityId, BillType billType, boolean isStreaming) {
        BillFragment fragment = new BillFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lid", liveId);
        bundle.putLong("uid", userId);
        bundle.putBoolean("streaming", isStreaming);
        bundle.putSerializable("bill_type", billType);
        bundle.putLong("activity_id", activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        liveId = getArguments().getLong("lid");
        userId = getArguments().getLong("uid");
        isStreaming = getArguments().getBoolean("streaming");
        billType = (BillType) getArguments().getSerializable("bill_type");
        activityId = getArguments().getLong("activity_id");
        adapter = new BillItemAdapter(billType);
    }

    @Override
    public boolean canLoadMore() {
        return !autoLoadMore;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflateView(R.layout.fragment_bill, inflater, container, savedInstanceState);
        // Clears the cursor before the view exists, so the first request asks for page one.
        onRefresh();
        return rootView;
    }

    @Nullable
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(contextRef2.get());
    }

    @Nullable
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
    }

    @Override
    public void prepareRefresh() {
        Logger.info(TAG, " onLayoutRefresh  isRefreshing=" + refreshLayout.isRefreshing() + ";\tisNeedAutoRefresh=" + adapterAttached);
        setRefreshingState(true);
        // adapterAttached works as a one-shot flag: the first refresh after it is set resets the
        // progress offset, then clears it.
        if (adapterAttached) {
            refreshLayout.resetProgressViewOffset();
            adapterAttached = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup layout = (ViewGroup) view;
        try {
            emptyView = layout.findViewById(R.id.empty);
            recyclerView = layout.findViewById(android.R.id.list);
            // Kept in a field because the scroll listener below asks it for the first visible
            // position.
            layoutManager = (LinearLayoutManager) createLayoutManager();
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(createItemAnimator());
            recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                    contextRef2.get(),
                    R.color.divider_in_bill,
                    1,
                    DensityUtils.dp2px(62.0F)));
            recyclerView.setLongClickable(false);
            recyclerView.addOnScrollListener(getEndlessScrollListener());

            refreshLayout = layout.findViewById(R.id.swipe_refresh_layout);
            refreshLayout.setColorSchemeResources(R.color.nice_red);
            refreshLayout.setOnRefreshListener(this::refreshData);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Checked only when scrolling comes to rest.
                    if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        try {
                            // A result of 0, or -1 when nothing is visible such as with an empty
                            // list, enables pull-to-refresh. Any lower starting position disables
                            // it.
                            if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                                refreshLayout.setEnabled(true);
                            } else {
                                refreshLayout.setEnabled(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            titleView = layout.findViewById(R.id.title_view);
            subtitleView = layout.findViewById(R.id.subtitle_view);
            subtitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details dialog opens only for activity bills whose response included a
                    // detail.
                    if (billType == BillType.ACTIVITY) {
                        if (giftBill != null && giftBill.detail != null) {
                            CommonDialog.builder(getContext())
                                    .setTitle(giftBill.detail.title)
                                    .setMessage(giftBill.detail.content)
                                    .setCancelable(false)
                                    .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                                    .show();
                        }
                    }
                }
            });
            // The title and subtitle are shown only for activity bills.
            if (billType == BillType.ACTIVITY) {
                titleView.setVisibility(View.VISIBLE);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
                subtitleView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRefreshingState(boolean refreshing) {
        Logger.info(TAG, "setRefreshing ==>" + refreshing + ";\tisRefreshing=" + refreshLayout.isRefreshing());
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // subscribe sends the result to onGiftBillLoaded and any error to onGiftBillError.
        GiftBillRepository.getGiftBill(liveId, userId, activityId, billType.getApiType(), cursor)
                .subscribe(this::onGiftBillLoaded, this::onGiftBillError);
    }

    @Override
    public void onRefresh() {
        // Only clears the cursor and fetches nothing itself, so the next loadMore starts again
        // from the first page.
        cursor = "";
    }

    private void onGiftBillLoaded(GiftBill giftBill) throws Exception {
        this.giftBill = giftBill;

        updateActivityHeader();
        // showItems runs before the cursor is overwritten, so it still sees the cursor this page
        // was requested with and can tell the first page from later ones.
        showItems(giftBill.vitality, giftBill.list);
        // For example, a first request with an empty cursor replaces the rows, and a nextKey of
        // "k1" becomes the cursor with autoLoadMore false. The next page is then requested with
        // "k1" and appended, and a response with an empty nextKey sets autoLoadMore true.
        autoLoadMore = TextUtils.isEmpty(cursor = giftBill.nextKey);
        finishLoading();
    }

    public final void showItems(String vitality, List<GiftBillItem> items) {
        // An empty page shows the type-specific empty text. Rows are cleared only on the first
        // page, so an empty later page keeps the earlier rows.
        if (items == null || items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(cursor)) {
                ((BillItemAdapter) adapter).updateData(new ArrayList<>());
            }
            if (billType == BillType.TOP) {
                emptyView.setText(R.string.bill_topic_empty_content);
            } else {
                emptyView.setText(R.string.empty_msg_bill);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(cursor)) {
                // On the first page every type except USER gets an extra item with billType 0 that
                // carries vitality in extra. It is inserted at the front of the response list
                // itself and rendered as a TotalIncomeView.
                if (billType != BillType.USER) {
                    GiftBillItem item = new GiftBillItem();
                    item.extra = vitality;
                    item.billType = 0;
                    items.add(0, item);
                }
                ((BillItemAdapter) adapter).updateData(items);
            } else {
                ((BillItemAdapter) adapter).appendData(items);
            }
        }
    }

    public final void updateActivityHeader() {
        // The header changes only for activity bills with a detail: the title comes from the
        // response's title and the subtitle from the detail's title.
        if (billType == BillType.ACTIVITY) {
            if (giftBill != null && giftBill.detail != null) {
                titleView.setText(giftBill.title);
                subtitleView.setText(giftBill.detail.title);
            }
        }
    }

    private void onGiftBillError(Throwable throwable) throws Exception {
        // Rows already shown stay, and the empty text appears only when nothing has loaded. The
        // cursor is unchanged, so the next loadMore retries the same page.
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }

        finishLoading();
        Logger.error(TAG, "getGiftBill error: " + throwable.getMessage());
    }

    /**
     * Every response and error ends here, stopping the refresh spinner and allowing the next
     * loadMore.
     */
    public final void finishLoading() {
        setRefreshingState(false);
        isLoading = false;
    }

    /**
     * Inner class: binding reads the fragment's giftBill, userId and isStreaming directly.
     */
    public class BillItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public BillType billType;
        public List<GiftBillItem> items;
        public int itemHeight;

        public BillItemAdapter(BillType billType) {
            this.billType = billType;
            this.items = new ArrayList<>();
            itemHeight = DensityUtils.dp2px(72.0F);
        }

        public void updateData(List<GiftBillItem> items) {
            // Keeps the list it is given rather than a copy, so later appendData calls add to that
            // same list.
            this.items = items;
            notifyDataSetChanged();
        }

        public void appendData(List<GiftBillItem> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // An item's billType field serves as the view type: 0 for the total-income row, any
            // other value for a bill row.
            return items.get(position).billType;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The total-income row binds with giftBill.sense, which onGiftBillLoaded sets before
            // showItems adds that row.
            if (viewHolder.getItemViewType() == 0) {
                ((TotalIncomeView) viewHolder.itemView).bind(items.get(i), billType, giftBill.sense);
            } else {
                ((BillTopItemView) viewHolder.itemView).bind(userId, billType, items.get(i), isStreaming);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = null;
            // The total-income row wraps its content, while bill rows get the fixed itemHeight of
            // 72dp.
            if (i == 0) {
                view = TotalIncomeView_.create(viewGroup.getContext(), null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                view = BillTopItemView_.build(viewGroup.getContext(), null);
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        itemHeight));
            }
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }


}
