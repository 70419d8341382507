/*
 * Shows a paged list of prop records in a RecyclerView with pull-to-refresh and load-more. The
 * cursor field holds the paging state: empty means the first page, and after each successful
 * response it holds the next key. loadRecords sends the current cursor to PropRepository. On
 * success it replaces the list if the request was sent with an empty cursor, or appends to it
 * otherwise, then marks load-more as complete or ended. Refresh clears the cursor before loading,
 * while load-more keeps it. initView has to run before the first loadRecords, because the
 * callbacks use the adapter it creates.
 */
package com.quaronia.live.prop.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.databinding.ActivityPropRecordBinding;
import com.quaronia.live.prop.adapter.PropRecordAdapter;
import com.quaronia.live.prop.data.PropRecordData;
import com.quaronia.live.prop.data.PropRecordItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.PropRepository;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RxTransformers;

/**
 * 礼物记录页面
 */
public final class PropRecordActivity extends TitledActivity {
    public ActivityPropRecordBinding binding;
    /**
     * An empty string stands for the first page. It is never null, because a missing nextKey is
     * stored as empty.
     */
    @NotNull
    public String cursor = "";
    public PropRecordAdapter adapter;

    /**
     * Refresh handler. Clearing the cursor first makes the request a reload, so its results
     * replace the list.
     */
    public static final void onCreate$lambda$0(PropRecordActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.cursor = "";
        this$0.loadRecords();
    }

    /**
     * Load-more handler. It keeps the cursor, so the request fetches the page after the last one
     * shown.
     */
    public static final void onCreate$lambda$1(PropRecordActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadRecords();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPropRecordBinding binding = ActivityPropRecordBinding.inflate(LayoutInflater.from(this));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        this.setContentView(binding.getRoot());
        // initView comes before loadRecords because the response handlers need the adapter it
        // creates.
        this.initView();
        this.loadRecords();
    }

    public final void loadRecords() {
        ActivityPropRecordBinding binding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The refresh spinner shows only for first-page loads; a load-more request leaves it off.
        binding.refreshLayout.setRefreshing(TextUtils.isEmpty((CharSequence) this.cursor));
        // Captured so the response is judged by the cursor it was sent with. A refresh that clears
        // cursor while an append is in flight does not turn that append into a reload.
        final String requestCursor = this.cursor;
        PropRepository.getInstance().getPropRecords(this.cursor).as(RxTransformers.bindLifecycle(this)).subscribe(new ApiCallback<PropRecordData>() {
            @Override
            public void onSuccess(@Nullable PropRecordData data) {
                PropRecordAdapter currentAdapter;
                PropRecordAdapter recordAdapter;
                // The cursor this request was made with tells a reload from an append.
                boolean isReload = TextUtils.isEmpty((CharSequence) requestCursor);

                PropRecordActivity activity;
                // With no data or no list the adapter is left untouched, but the cursor below is
                // still updated.
                if (data != null) {
                    List<PropRecordItem> dataList = data.userPropDetails;

                    if (dataList != null) {
                        if (isReload) {
                            currentAdapter = PropRecordActivity.this.adapter;
                            if (PropRecordActivity.this.adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                recordAdapter = null;
                            } else {
                                recordAdapter = currentAdapter;
                            }

                            // setNewInstance replaces the whole list for a reload; addData below
                            // appends a later page.
                            recordAdapter.setNewInstance(dataList);
                        } else {
                            currentAdapter = PropRecordActivity.this.adapter;
                            if (PropRecordActivity.this.adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                recordAdapter = null;
                            } else {
                                recordAdapter = currentAdapter;
                            }

                            recordAdapter.addData(dataList);
                        }
                    }
                }

                String key;
                activity = PropRecordActivity.this;
                currentAdapter = null;
                if (data != null) {
                    key = data.nextKey;
                } else {
                    key = null;
                }

                // A missing nextKey becomes the empty string, so cursor stays non-null.
                if (key == null) {
                    key = "";
                }

                activity.cursor = key;
                // An empty next key means there are no more pages. For example, a first page with
                // nextKey abc keeps load-more open, and a later page with no nextKey ends it.
                if (TextUtils.isEmpty((CharSequence) PropRecordActivity.this.cursor)) {
                    recordAdapter = PropRecordActivity.this.adapter;
                    if (PropRecordActivity.this.adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    } else {
                        currentAdapter = recordAdapter;
                    }

                    currentAdapter.getLoadMoreModule().loadMoreEnd(true);
                } else {
                    recordAdapter = PropRecordActivity.this.adapter;
                    if (PropRecordActivity.this.adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    } else {
                        currentAdapter = recordAdapter;
                    }

                    currentAdapter.getLoadMoreModule().loadMoreComplete();
                }

            }

            @Override
            public void onAfter() {
                super.onAfter();
                ActivityPropRecordBinding binding = PropRecordActivity.this.binding;
                if (PropRecordActivity.this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }

                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailed(@NotNull ApiException e) {
                Intrinsics.checkNotNullParameter(e, "e");
                super.onFailed(e);
                PropRecordAdapter recordAdapter = PropRecordActivity.this.adapter;
                if (PropRecordActivity.this.adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    recordAdapter = null;
                }

                recordAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Creates the adapter before anything else, since every later step and both response callbacks
     * read it. Then it enables load-more and registers the load-more and refresh handlers.
     */
    public final void initView() {
        this.setCenterTitle(this.getString(2131822028));
        this.adapter = new PropRecordAdapter(2131559255);
        PropRecordAdapter recordAdapter = this.adapter;
        PropRecordAdapter emptyViewAdapter = null;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            recordAdapter = null;
        }

        recordAdapter.getLoadMoreModule().setEnableLoadMore(true);
        PropRecordActivity activity = this;
        recordAdapter = this.adapter;
        PropRecordAdapter loadMoreAdapter = recordAdapter;
        if (recordAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            loadMoreAdapter = null;
        }

        loadMoreAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onCreate$lambda$1(activity));
        ActivityPropRecordBinding binding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.refreshLayout.setOnRefreshListener(() -> onCreate$lambda$0(activity));
        binding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        RecyclerView recyclerView = binding.recyclerView;
        PropRecordAdapter listAdapter = this.adapter;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            listAdapter = null;
        }

        // The list gets its adapter and then a vertical LinearLayoutManager; the empty view is set
        // last on the same adapter.
        recyclerView.setAdapter((RecyclerView.Adapter) listAdapter);
        binding = this.binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this)));
        recordAdapter = this.adapter;
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        } else {
            emptyViewAdapter = recordAdapter;
        }

        emptyViewAdapter.setEmptyView(2131559167);
    }
}
