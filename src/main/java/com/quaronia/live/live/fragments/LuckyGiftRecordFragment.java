/*
 * Shows the current user's lucky-gift award records as a paged list with pull-to-refresh and
 * load-more. Every request goes through requestRecords with the user's uid and a key: an empty key
 * asks for the first page, any other key is the cursor from the previous response. RecordCallback
 * takes the same key and uses it to decide whether to replace the list and finish a refresh, or to
 * append and finish a load-more. After each success it stores the response's nextKey as cursor for
 * the next load-more. The back image asks the PageSwitchListener to switch to the explain page.
 */
package com.quaronia.live.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.databinding.FragmentLuckyGiftRecordBinding;
import com.quaronia.live.live.data.LuckyAwardRecord;
import com.quaronia.live.live.data.providable.LiveRepository;
import com.quaronia.live.live.dialog.LuckyGiftPromptDialog;
import com.quaronia.live.live.view.adapter.LuckyRecordAdapter;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import unnamed.ApiCallback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DensityUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import unnamed.OnViewClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RxTransformers;

public final class LuckyGiftRecordFragment extends KtBaseVBFragment<FragmentLuckyGiftRecordBinding> {
    @NotNull
    public static final Companion companion = new Companion(null);
    @Nullable
    public LuckyGiftPromptDialog.PageSwitchListener promptListener;
    /**
     * Holds nextKey from the last successful response. It is "" before any response and after a
     * refresh, and can become null when the response has no nextKey. A null or empty cursor makes
     * the next load-more behave like a refresh, because RecordCallback treats such a key as a
     * first-page request.
     */
    @Nullable
    public String cursor = "";
    @NotNull
    public LuckyRecordAdapter adapter = new LuckyRecordAdapter();

    public LuckyGiftRecordFragment() {
        super(2131558780);
    }

    /**
     * The key goes both to the repository and to RecordCallback, so each response is handled in
     * the same mode (first page or next page) in which it was requested.
     */
    public final void requestRecords(String keyword) {
        LiveRepository.getInstance().getLuckyAwardRecords(String.valueOf(Me.getCurrentUser().uid), keyword)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new RecordCallback(keyword, this));
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        requireBinding().emptyView.setText(getString(2131821798));
        requireBinding().emptyView.getTxtView().setTextColor(ContextCompat.getColor(requireContext(), 2131099955));
        requireBinding().refreshHeader.setColorSchemeResources(2131100017);
        requireBinding().refreshLayout.setEnableRefresh(true);
        requireBinding().refreshLayout.setEnableLoadMore(true);
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                // Clearing the cursor first means a load-more fired before this refresh answers
                // sends "" instead of a key from the old list.
                cursor = "";
                // Mask 1 selects the default argument, so this requests the first page with an
                // empty key.
                requestFirstPage$default(LuckyGiftRecordFragment.this, null, 1, null);
            }

            @Override
            public void onLoadMore(@NotNull RefreshLayout refreshLayout) {
                Intrinsics.checkNotNullParameter(refreshLayout, "refreshLayout");
                // Sends the stored cursor; a successful response overwrites it with the next key.
                requestPage(LuckyGiftRecordFragment.this, cursor);
            }
        });
        requireBinding().recordList.setLayoutManager(new LinearLayoutManager(getContext()));
        requireBinding().recordList.setItemAnimator(null);
        requireBinding().recordList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
                Intrinsics.checkNotNullParameter(outRect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(parent, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // The base call keeps the default offsets; only the bottom is then set, to 8 dp in
                // pixels.
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dp2px(8);
            }
        });
        requireBinding().recordList.setAdapter(adapter);
        requireBinding().backImage.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                LuckyGiftPromptDialog.PageSwitchListener promptListener = getPromptListener(LuckyGiftRecordFragment.this);
                if (promptListener != null) {
                    promptListener.showExplain();
                }
            }
        });
        // The first page loads as soon as the view is set up, without waiting for a pull gesture.
        requestFirstPage$default(this, null, 1, null);
    }

    /**
     * Static accessors and setters so that RecordCallback and the anonymous listeners can reach
     * this fragment's fields.
     */
    public static final LuckyRecordAdapter getAdapter(LuckyGiftRecordFragment fragment) {
        return fragment.adapter;
    }

    public static final FragmentLuckyGiftRecordBinding getBinding(LuckyGiftRecordFragment fragment) {
        return fragment.requireBinding();
    }

    public static final LuckyGiftPromptDialog.PageSwitchListener getPromptListener(LuckyGiftRecordFragment fragment) {
        return fragment.promptListener;
    }

    public static final String getCursor(LuckyGiftRecordFragment fragment) {
        return fragment.cursor;
    }

    public static final void requestPage(LuckyGiftRecordFragment fragment, String key) {
        fragment.requestRecords(key);
    }

    public static final void setCursor(LuckyGiftRecordFragment fragment, String cursor) {
        fragment.cursor = cursor;
    }

    /**
     * Bit 0 of mask replaces str with "". For example, mask 1 calls requestRecords("") and mask 0
     * passes str through unchanged. The last parameter is ignored.
     */
    public static void requestFirstPage$default(LuckyGiftRecordFragment fragment, String str, int mask, Object unused) {
        if ((mask & 1) != 0) {
            str = "";
        }
        fragment.requestRecords(str);
    }

    @Override
    @NotNull
    public FragmentLuckyGiftRecordBinding initBinding(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentLuckyGiftRecordBinding bind = FragmentLuckyGiftRecordBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        return bind;
    }

    public final void setPromptListener(@NotNull LuckyGiftPromptDialog.PageSwitchListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.promptListener = listener;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final LuckyGiftRecordFragment create() {
            return new LuckyGiftRecordFragment();
        }
    }

    /**
     * Static callback that holds the key it was created with and a strong reference to the
     * fragment, and updates that fragment's views and cursor.
     */
    public static final class RecordCallback extends ApiCallback<LuckyAwardRecord> {
        public final String keyword;
        public final LuckyGiftRecordFragment fragment;

        public RecordCallback(String keyword, LuckyGiftRecordFragment fragment) {
            this.keyword = keyword;
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(@NotNull LuckyAwardRecord data) {
            Intrinsics.checkNotNullParameter(data, "data");
            // A null or empty key marks a first-page response: finish the refresh, then replace
            // the list.
            if (this.keyword == null || this.keyword.length() == 0) {
                getBinding(this.fragment).refreshLayout.finishRefresh();
                List<LuckyAwardRecord.LuckyGiftUserAwardItem> items = data.luckyGiftUserAward;
                // With no items the empty view is shown and the adapter is cleared; otherwise the
                // empty view is hidden and the list is replaced through setNewInstance.
                if (items == null || items.isEmpty()) {
                    getBinding(this.fragment).emptyView.setVisibility(View.VISIBLE);
                    getAdapter(this.fragment).setList(CollectionsKt.emptyList());
                } else {
                    getBinding(this.fragment).emptyView.setVisibility(View.GONE);
                    getAdapter(this.fragment).setNewInstance(data.luckyGiftUserAward);
                }
                // A first page without nextKey marks the list as having no more data, so load-more
                // stops at once.
                if (TextUtils.isEmpty(data.nextKey)) {
                    getBinding(this.fragment).refreshLayout.setNoMoreData(true);
                }
            } else {
                // A next-page response always hides the empty view and appends only when the page
                // has items, so earlier rows are never cleared here.
                getBinding(this.fragment).emptyView.setVisibility(View.GONE);
                List<LuckyAwardRecord.LuckyGiftUserAwardItem> list = data.luckyGiftUserAward;
                if (list != null && !list.isEmpty()) {
                    BaseQuickAdapter adapter = getAdapter(this.fragment);
                    List<LuckyAwardRecord.LuckyGiftUserAwardItem> items = data.luckyGiftUserAward;
                    Intrinsics.checkNotNullExpressionValue(items, "list");
                    adapter.addData(items);
                }
                // Load-more finishes normally only when there is a nextKey and this page had
                // items. For example, nextKey "k2" with three items allows more loading; "k2" with
                // zero items, or an empty nextKey, ends loading with no more data.
                if (!TextUtils.isEmpty(data.nextKey)) {
                    List<LuckyAwardRecord.LuckyGiftUserAwardItem> items = data.luckyGiftUserAward;
                    if (items != null && !items.isEmpty()) {
                        getBinding(this.fragment).refreshLayout.finishLoadMore();
                    } else {
                        getBinding(this.fragment).refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    getBinding(this.fragment).refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // Runs after both branches and stores nextKey even when it is null or empty, which
            // sends the next load-more down the first-page path.
            setCursor(this.fragment, data.nextKey);
        }

        @Override
        public void onFailed(@NotNull ApiException e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The key picks which gesture failed: empty means the refresh, otherwise the
            // load-more. The cursor is left unchanged, so a retry sends the same key.
            if (TextUtils.isEmpty(this.keyword)) {
                getBinding(this.fragment).refreshLayout.finishRefresh(false);
            } else {
                getBinding(this.fragment).refreshLayout.finishLoadMore(false);
            }
        }
    }
}
