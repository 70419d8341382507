/*
 * Adds pull-to-refresh to a list fragment. Once the view exists, every child of a container is
 * moved into a new NiceSwipeRefreshLayout. A pull calls onRefreshStarted with the container field.
 * updateRefreshing shows or hides the spinner, and when refreshing stops it ends load-more on a
 * NiceListView.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.views.listview.NiceListView;

public abstract class PullToRefreshListFragment<T extends BaseAdapter> extends AdapterListFragment<T> {

    public NiceSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Can be set before onViewCreated so that a view other than the fragment root is wrapped.
     */
    public ViewGroup container;

    public final SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            onRefreshStarted(container);
        }
    };

    /**
     * Takes the child at index 0 until getChildAt returns null, so order is kept: children [list,
     * empty] end up in swipe as [list, empty], and the parent holds only [swipe]. The swipe layout
     * is then inserted first with full size.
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

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(swipe, 0, lp);
    }

    @Override
    public void updateRefreshing(boolean isRefreshing) {
        if (listAdapter == null) { // not init
            return;
        }
        swipeRefreshLayout.setRefreshing(isRefreshing);
        // Load-more is finished only when refreshing stops; any exception while getting the list
        // view is printed.
        if (!isRefreshing) {
            try {
                if (getListView() instanceof NiceListView) {
                    ((NiceListView) getListView()).finishLoadMore();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onInitialEmpty() {
        swipeRefreshLayout.resetProgressViewOffset();
    }

    /**
     * Needs the null check because the swipe layout exists only after onViewCreated; this replaces
     * the list view set there.
     */
    public void setDependView(View view) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setStartDependView(view);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // The fallback to the root view is local only. A container field that was never set stays
        // null, and refreshListener passes that null on.
        ViewGroup container = this.container;
        if (container == null) {
            container = (ViewGroup) view;
        }

        swipeRefreshLayout = new NiceSwipeRefreshLayout(container.getContext());
        swipeRefreshLayout.setColorSchemeResources(R.color.text_pink);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setStartDependView(getListView());
        wrapContainer(container, swipeRefreshLayout);
    }

}
