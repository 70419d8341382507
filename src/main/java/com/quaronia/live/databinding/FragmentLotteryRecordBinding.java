/*
 * Binds the fragment_lottery_record layout: a FrameLayout root holding a SimpleNoResultView, a
 * plain View with id status_bar_view, a SmartRefreshLayout and a RecyclerView. inflate builds the
 * tree and optionally attaches it, then bind resolves the four children by id in a fixed order.
 * bind packs them with the root into final fields. The lookups stop at the first missing view and
 * fail with that view's resource name.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.views.SimpleNoResultView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLotteryRecordBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final SimpleNoResultView emptyLayout;

    @NonNull
    public final View statusBarView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentLotteryRecordBinding(@NonNull FrameLayout rootView, @NonNull SimpleNoResultView emptyLayout,
            @NonNull View statusBarView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.statusBarView = statusBarView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLotteryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLotteryRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the inflated root even though it is not attached here.
        // attachToParent=true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_lottery_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLotteryRecordBinding bind(@NonNull View rootView) {
        // This guard reports a null rootView by name before any lookup or resource access is
        // tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id;
        // Each step overwrites id before its lookup, and break leaves the block with id still set
        // to the view that failed. For example, if refresh_layout is absent, empty_layout and
        // status_bar_view were already found, recycler_view is never tried, and the message names
        // refresh_layout.
        missingId: {
            id = R.id.empty_layout;
            SimpleNoResultView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.status_bar_view;
            View statusBarView = ViewBindings.findChildViewById(rootView, id);
            if (statusBarView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast requires the layout root to be
            // a FrameLayout.
            return new FragmentLotteryRecordBinding((FrameLayout) rootView, emptyLayout, statusBarView,
                    refreshLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
