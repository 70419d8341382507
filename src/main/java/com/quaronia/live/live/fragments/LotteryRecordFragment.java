/*
 * Lists lottery draw records page by page: pull-to-refresh restarts from the first page and
 * load-more continues from a cursor. Loading starts lazily in onLazyLoad, and both refresh and
 * load-more go through loadRecords, where a loading flag allows one request at a time. A null or
 * empty key means the first page, whose rows replace the adapter's list and toggle the empty view;
 * a non-empty key appends rows instead. Each response's nextKey is kept in keyword for the next
 * load-more, and load-more is switched on only after a first page succeeds.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.databinding.FragmentLotteryRecordBinding;
import com.quaronia.live.databinding.ItemGachaMachineRecordBinding;
import com.quaronia.live.live.data.RotaryRecord;
import com.quaronia.live.live.data.providable.LiveRepository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;

public final class LotteryRecordFragment extends KtLazyVBFragment<FragmentLotteryRecordBinding> {
    public static final Companion companion = new Companion();
    /**
     * Set while a request is in flight and cleared in both callbacks; any loadRecords call made in
     * the meantime is dropped, not queued.
     */
    public boolean loading;
    /**
     * Cursor for the next page, copied from the last response's nextKey and overwritten only when
     * more pages exist.
     */
    public String keyword;

    /**
     * Binds one record row: the image from picUrl, the gift name into countText and the time text
     * into nameText.
     */
    public final BaseQuickAdapter<RotaryRecord.ItemRecord, BaseViewHolder> adapter = new BaseQuickAdapter<RotaryRecord.ItemRecord, BaseViewHolder>(R.layout.item_gacha_machine_record) {
        @Override
        public void convert(@NotNull BaseViewHolder holder, @NotNull RotaryRecord.ItemRecord item) {
            ItemGachaMachineRecordBinding itemBinding = ItemGachaMachineRecordBinding.bind(holder.itemView);
            itemBinding.iconView.setImageURI(item.picUrl);
            itemBinding.countText.setText(item.giftName);
            itemBinding.nameText.setText(item.addTimeTxt);
        }
    };

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty view's text is white and uses the gacha machine record title string.
        getBinding().emptyLayout.getTxtView().setTextColor(Color.WHITE);
        getBinding().emptyLayout.setText(getString(R.string.title_gacha_machine_record));
        getBinding().statusBarView.setBackgroundResource(R.color.transparent);
        getBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                // Refresh passes no key, so the first page is loaded again from scratch.
                LotteryRecordFragment.loadRecords$default(LotteryRecordFragment.this, null, 1, null);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                // Load-more continues from the cursor kept from the previous response.
                LotteryRecordFragment.this.loadRecords(LotteryRecordFragment.this.keyword);
            }
        });
        // Load-more stays off until a first page arrives; with keyword still null, loadRecords
        // would treat it as a refresh.
        getBinding().refreshLayout.setEnableLoadMore(false);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().recyclerView.setItemAnimator(null);
        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                // Leaves 8dp under every row, the last one included.
                outRect.bottom = DensityUtils.dp2px(8);
            }
        });
        getBinding().recyclerView.setAdapter(this.adapter);
    }

    // Loads from the start when no key is passed (bit 0 of mask set).
    public static void loadRecords$default(LotteryRecordFragment lotteryRecordFragment, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = null;
        }
        lotteryRecordFragment.loadRecords(str);
    }

    /**
     * A null key is sent as an empty string, and the same null-or-empty test decides refresh
     * versus load-more in both callbacks.
     */
    public final void loadRecords(String keyword2) {
        if (!this.loading) {
            this.loading = true;
            LiveRepository.getInstance().getRotaryRecords(keyword2 == null ? "" : keyword2).compose(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<RotaryRecord>() {
                @Override
                public void onFailed(@NotNull ApiException e) {
                    // Ends whichever indicator this request belongs to as failed, then frees the
                    // flag so the user can retry.
                    if (keyword2 == null || keyword2.length() == 0) {
                        getBinding().refreshLayout.finishRefresh(false);
                    } else {
                        getBinding().refreshLayout.finishLoadMore(false);
                    }
                    LotteryRecordFragment.this.loading = false;
                }

                @Override
                public void onSuccess(@NotNull RotaryRecord data) {
                    boolean empty = true;
                    // More pages exist only with a next key and a non-empty page.
                    boolean noMoreData = true;
                    if (!TextUtils.isEmpty(data.nextKey) && data.list != null && !data.list.isEmpty()) {
                        noMoreData = false;
                    }
                    // Load-more path: rows are appended, and noMoreData tells finishLoadMore
                    // whether the end is reached. For example, 10 rows with an empty nextKey are
                    // appended and the list is marked as having no more data.
                    if (!(keyword2 == null || keyword2.length() == 0)) {
                        if (!(data.list == null || data.list.isEmpty())) {
                            LotteryRecordFragment.this.adapter.addData(data.list);
                        }
                        getBinding().refreshLayout.finishLoadMore(0, true, noMoreData);
                    } else {
                        View view = getBinding().emptyLayout;
                        if (!(data.list == null || data.list.isEmpty())) {
                            empty = false;
                        }
                        // The empty view shows only when the first page has no rows.
                        view.setVisibility(empty ? View.VISIBLE : View.GONE);
                        // setList replaces every row shown before, which is why refresh discards
                        // pages that were appended earlier.
                        LotteryRecordFragment.this.adapter.setList(data.list);
                        // Load-more becomes available only once a first page has come back.
                        getBinding().refreshLayout.setEnableLoadMore(true);
                        getBinding().refreshLayout.finishRefresh(0, true, noMoreData);
                    }
                    // On the last page the old cursor is kept rather than cleared.
                    if (!noMoreData) {
                        LotteryRecordFragment.this.keyword = data.nextKey;
                    }
                    LotteryRecordFragment.this.loading = false;
                }
            });
        }
    }

    @Override
    public void onLazyLoad() {
        // The first display loads the first page, the same way refresh does.
        loadRecords$default(this, null, 1, null);
    }

    @Override
    @NotNull
    public FragmentLotteryRecordBinding initBinding(@NotNull View view) {
        FragmentLotteryRecordBinding bind = FragmentLotteryRecordBinding.bind(view);
        return bind;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final LotteryRecordFragment createInstance() {
            // No arguments are needed; the bundle is left empty.
            Bundle arguments = new Bundle();
            LotteryRecordFragment recordFragment = new LotteryRecordFragment();
            recordFragment.setArguments(arguments);
            return recordFragment;
        }
    }

    public LotteryRecordFragment() {
        super(R.layout.fragment_lottery_record);
    }
}
