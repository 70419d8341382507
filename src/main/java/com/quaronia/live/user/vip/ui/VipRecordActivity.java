/*
 * Shows a pull-to-refresh, scrolling list of VIP records that is paged by a string cursor.
 * onCreate inflates the binding, wires the adapter and listeners in initView, and calls
 * loadRecords for the first page. loadRecords requests the page named by pageCursor; its callback
 * replaces or appends items, stores the returned nextKey as the new cursor and sets the load-more
 * footer. Pull-to-refresh clears the cursor before loading, while load-more loads with the cursor
 * as it stands. binding must be set before initView and loadRecords, and adapter before any
 * response is applied.
 */
package com.quaronia.live.user.vip.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.databinding.ActivityVipRecordBinding;
import com.quaronia.live.user.vip.adapter.VipRecordAdapter;
import com.quaronia.live.user.vip.data.VipRecordData;
import com.quaronia.live.user.vip.data.VipRecordItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.RxTransformers;
import unnamed.VipApi;
import kotlin.jvm.internal.Intrinsics;

public final class VipRecordActivity extends TitledActivity {
    public ActivityVipRecordBinding binding;
    public VipRecordAdapter adapter;
    // Cursor of the next page; empty means the first page is loaded next.
    @NotNull
    public String pageCursor = "";

    /**
     * Pull-to-refresh handler. Clearing the cursor first makes loadRecords fetch page one, and
     * makes its response replace the list instead of appending to it.
     */
    public static final void resetAndReload(VipRecordActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.pageCursor = "";
        activity.loadRecords();
    }

    /**
     * Calls can overlap, such as a refresh during a load-more, so the callback compares cursors
     * before it uses a response.
     */
    public final void loadRecords() {
        ActivityVipRecordBinding binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The spinner shows only for a first-page load; later pages use the adapter's load-more
        // footer instead.
        binding.swipeRefreshLayout.setRefreshing(TextUtils.isEmpty(this.pageCursor));
        // Captured so the callback can tell whether pageCursor changed while this request was
        // pending.
        final String requestCursor = this.pageCursor;
        VipApi.getInstance().getVipRecords(this.pageCursor).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<VipRecordData>() {
            @Override
            public void onSuccess(@Nullable VipRecordData data) {
                // Ignores a response whose cursor no longer matches. If a load for "abc" is
                // pending and a refresh resets the cursor to "", the "abc" page arrives, "abc"
                // differs from "", and it is dropped rather than appended to the refreshed list.
                if(!TextUtils.equals(requestCursor, VipRecordActivity.this.pageCursor)) {
                    return;
                }
                // Read before pageCursor is overwritten below, so it still describes the requested
                // page: empty means page one, and the list is replaced.
                boolean equal = TextUtils.isEmpty(VipRecordActivity.this.pageCursor);
                if(data != null) {
                    List<VipRecordItem> list = data.list;
                    if(list != null) {
                        VipRecordActivity activity = VipRecordActivity.this;
                        if(equal) {
                            VipRecordAdapter adapter = activity.adapter;
                            if(adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                adapter = null;
                            }

                            adapter.setNewInstance(list);
                        } else {
                            VipRecordAdapter adapter = activity.adapter;
                            if(adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                adapter = null;
                            }

                            adapter.addData(list);
                        }
                    }
                }

                VipRecordActivity activity = VipRecordActivity.this;
                String nextKey;
                if(data != null) {
                    nextKey = data.nextKey;
                } else {
                    nextKey = null;
                }

                // A null nextKey is stored as "", so pageCursor stays non-null and the check below
                // can treat null and empty alike as the last page.
                activity.pageCursor = nextKey == null?"":nextKey;
                if(TextUtils.isEmpty(VipRecordActivity.this.pageCursor)) {
                    VipRecordAdapter adapter = VipRecordActivity.this.adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        adapter = null;
                    }

                    // No next cursor: the footer is marked finished and stops asking for more.
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    VipRecordAdapter adapter = VipRecordActivity.this.adapter;
                    if(adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        adapter = null;
                    }

                    // More pages remain: the footer returns to idle so the load-more listener can
                    // fire again.
                    adapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                ActivityVipRecordBinding binding = VipRecordActivity.this.binding;
                if(binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                binding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onFailed(e);
                VipRecordAdapter adapter = VipRecordActivity.this.adapter;
                if(adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    adapter = null;
                }

                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Creates the adapter before anything reads this.adapter. The binding must already exist for
     * the listener and RecyclerView setup below.
     */
    public final void initView() {
        this.setCenterTitle(this.getString(2131822028));
        this.adapter = new VipRecordAdapter(2131559304);
        VipRecordAdapter adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        // Load-more keeps the current cursor, so it fetches the page after the last one applied.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage(this));
        ActivityVipRecordBinding binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.swipeRefreshLayout.setOnRefreshListener(() -> resetAndReload(this));
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        binding.recyclerView.setAdapter(adapter);
        binding = this.binding;
        if(binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = this.adapter;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }

        adapter.setEmptyView(2131559167);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityVipRecordBinding binding = ActivityVipRecordBinding.inflate(LayoutInflater.from(this));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if(this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        this.setContentView(binding.getRoot());
        this.initView();
        // pageCursor starts as "", so this first load shows the spinner and replaces the list.
        this.loadRecords();
    }

    /**
     * Load-more handler; unlike resetAndReload, it leaves pageCursor as it is.
     */
    public static final void loadNextPage(VipRecordActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.loadRecords();
    }
}
