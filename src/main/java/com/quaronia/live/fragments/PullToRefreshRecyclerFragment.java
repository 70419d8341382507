/*
 * Pull-to-refresh for a recycler fragment. onViewCreated always uses the fragment root as the
 * container and moves its children into a new NiceSwipeRefreshLayout. A pull then calls
 * onRefreshStarted with that container.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;

public abstract class PullToRefreshRecyclerFragment<T extends RecyclerView.Adapter<?>> extends AdapterRecyclerFragment<T> {

    public NiceSwipeRefreshLayout swipeRefreshLayout;
    public ViewGroup container;

    /**
     * Not final, so it can be replaced before onViewCreated registers it.
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onRefreshStarted(container);
        }
    };

    /**
     * Moves children from index 0 until none remain, keeping their order. Then inserts the swipe
     * layout at index 0 with full size.
     */
    public static void wrapContainer(ViewGroup parent, NiceSwipeRefreshLayout swipe) {
        while (true) {
            View child = parent.getChildAt(0);
            if (child == null) {
                break;
            }

            parent.removeViewAt(0);
            swipe.addView(child);
        }

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(swipe, 0, lp);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Ignored until both the adapter and the swipe layout exist.
        if (adapter != null && swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Always overwrites any container set earlier with the root view.
        container = (ViewGroup) view;

        swipeRefreshLayout = new NiceSwipeRefreshLayout(container.getContext());
        swipeRefreshLayout.setColorSchemeResources(R.color.text_pink);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setStartDependView(getListView());
        wrapContainer(container, swipeRefreshLayout);
    }

    @Override
    public void onInitialEmpty() {
        swipeRefreshLayout.resetProgressViewOffset();
    }

}
