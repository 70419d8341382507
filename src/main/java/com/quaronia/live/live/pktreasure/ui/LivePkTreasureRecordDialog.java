/*
 * Shows a dialog that lists PK treasure records page by page and loads the first page once its
 * view is created. nextKey is the cursor for the next request: an empty key asks for the first
 * page, whose items replace the list, and any other key appends the returned items.
 * Pull-to-refresh clears the key and reloads, the adapter's load-more hook asks for the next page,
 * and each reply stores the key the server returned, ending load-more when that key is empty.
 */
package com.quaronia.live.live.pktreasure.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.FragmentPkTreasureRecordBinding;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.pktreasure.adapter.PkTreasureRecordAdapter;
import com.quaronia.live.live.pktreasure.data.PkTreasureRecordData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.DensityUtils;
import unnamed.RxTransformers;

public final class LivePkTreasureRecordDialog extends KtBaseVBDialogFragment<FragmentPkTreasureRecordBinding> {
    @Nullable
    public CloseListener closeListener;

    /**
     * Empty means the next loadData call fetches the first page and replaces the list.
     */
    @NotNull
    public String nextKey = "";

    public PkTreasureRecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pk_treasure_record;
    }

    @NotNull
    @Override
    public FragmentPkTreasureRecordBinding initBinding(@NotNull final View view) {
        FragmentPkTreasureRecordBinding binding = FragmentPkTreasureRecordBinding.bind(view);
        return binding;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is 451 dp, converted to pixels for the screen density.
        setSize(-1, DensityUtils.dp2px(451));
        setAnimStyle(R.style.dialog_upward_anim);
        setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NotNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadData, because the callback in loadData uses the adapter
        // that initViews creates.
        initViews();
        loadData();
    }

    public final void initViews() {
        FragmentPkTreasureRecordBinding binding = requireBinding();
        // The back image only dismisses the dialog; the empty image dismisses it and also notifies
        // closeListener.
        binding.backImage.setOnClickListener(v -> handleCancelClick(v));
        binding.emptyImage.setOnClickListener(v -> handleCloseClick(v));

        adapter = new PkTreasureRecordAdapter(R.layout.item_pk_treasure_record);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        binding.swipeRefresh.setOnRefreshListener(() -> resetAndReload());
        binding.recordList.setAdapter(adapter);
        binding.recordList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The loading layout stands in as the empty view until the first page arrives.
        adapter.setEmptyView(R.layout.layout_loading);
    }

    private void handleCancelClick(View view) {
        dismissAllowingStateLoss();
    }

    private void handleCloseClick(View view) {
        dismissAllowingStateLoss();
        // Copied into a local so that the null check and the call see the same value.
        CloseListener closeListener = this.closeListener;
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    private void onLoadMore() {
        loadData();
    }

    private void resetAndReload() {
        nextKey = "";
        loadData();
    }

    public final void loadData() {
        // The refresh spinner shows only for first-page loads; later pages rely on the adapter's
        // load-more footer instead.
        requireBinding().swipeRefresh.setRefreshing(TextUtils.isEmpty(nextKey));
        // Captures the key this request was sent with, because nextKey may be changed by a refresh
        // before the reply comes back.
        final String requestKey = nextKey;
        LiveRepository.getInstance()
                .getPkTreasureRecords(nextKey)
                .as(RxTransformers.bindLifecycle(LivePkTreasureRecordDialog.this))
                .subscribe(new ApiCallback<PkTreasureRecordData>() {
                    @Override
                    public void onSuccess(@Nullable PkTreasureRecordData data) {
                        // A reply whose key no longer matches nextKey belongs to a superseded
                        // request and is ignored.
                        if (!TextUtils.equals(requestKey, nextKey)) {
                            return;
                        }
                        // The key sent with this request decides between replacing and appending.
                        boolean isFirstPage = TextUtils.isEmpty(requestKey);
                        // A null reply or a null items list leaves the list as it is, but nextKey
                        // is still updated below.
                        if (data != null && data.items != null) {
                            if (isFirstPage) {
                                adapter.setNewInstance(data.items);
                            } else {
                                adapter.addData(data.items);
                            }
                        }
                        String next = data != null ? data.nextKey : null;
                        // A null reply or a null key is stored as "", so for example data == null
                        // ends load-more instead of asking for the same page again.
                        nextKey = next == null ? "" : next;
                        // an empty next key means there are no more pages
                        if (TextUtils.isEmpty(nextKey)) {
                            // Stops further load-more calls until a refresh resets the key.
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the spinner that loadData turned on at its start.
                        requireBinding().swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onFailed(@NotNull ApiException e) {
                        super.onFailed(e);
                        // nextKey is left as it is, so a load-more retry asks for the same page
                        // again.
                        adapter.getLoadMoreModule().loadMoreFail();
                    }
                });
    }

    public final void setCloseListener(@NotNull CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}
