/*
 * Two-column staggered grid of a brand user's shared shows, paged by a cursor string. loadMore
 * asks the ShowDataProvider for the page after cursor for the user argument, guarded by loading
 * and reachedEnd. loadCallback then replaces the adapter contents when the old cursor was empty or
 * appends otherwise, stores the returned cursor, and treats an empty one as the end. onRefresh
 * only resets the paging state, and tapping an item opens the show through Router.
 */
package com.quaronia.live.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.BrandAccountRecommendDetailsAdapter;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.profile.BrandAccountRecommendDetailView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.DensityUtils;
import unnamed.AdapterItem;
import unnamed.NetworkUtils;
import unnamed.Router;
import unnamed.ShowDataListener;
import unnamed.ShowDataProvider;

@EFragment
public class BrandAccountRecommendDetailsFragment extends PullToRefreshRecyclerFragment<BrandAccountRecommendDetailsAdapter> {
    public ShowDataProvider recommendPresenter;
    /**
     * Empty means the next result replaces the list instead of appending to it.
     */
    public String cursor = "";
    /**
     * Set when a page comes back with an empty next cursor; hasMore reports its negation.
     */
    public boolean reachedEnd = false;
    /**
     * Keeps a second loadMore from sending a request while one is in flight.
     */
    public boolean loading = false;
    @FragmentArg
    public User user;
    public ShowDataListener loadCallback = new ShowDataListener() {
        @Override // unnamed.ShowDataListener
        public void onLoaded(String nextPageCursor, List<AdapterItem> items) {
            BrandAccountRecommendDetailsFragment.this.stopLoading();
            // An empty next cursor means there are no further pages.
            if (TextUtils.isEmpty(nextPageCursor)) {
                BrandAccountRecommendDetailsFragment.this.reachedEnd = true;
            }
            // Checks the old cursor before it is overwritten below, e.g. the first page with
            // cursor "" replaces the rows and stores "c1"; the next page with "c1" appends, and an
            // empty cursor returned then ends paging.
            if (TextUtils.isEmpty(BrandAccountRecommendDetailsFragment.this.cursor)) {
                List<AdapterItem> itemsEntities = items;
                if (itemsEntities == null) {
                    // A null first page clears the list.
                    itemsEntities = new ArrayList<>();
                }
                BrandAccountRecommendDetailsFragment.this.adapter.update(itemsEntities);
            } else if (items != null && items.size() > 0) {
                BrandAccountRecommendDetailsFragment.this.adapter.append(items);
            }
            BrandAccountRecommendDetailsFragment.this.cursor = nextPageCursor;
        }

        @Override // unnamed.ShowDataListener
        public void onError(Throwable e) {
            BrandAccountRecommendDetailsFragment.this.stopLoading();
            // A toast appears only when attached and the network is unavailable; other errors just
            // stop loading.
            if (BrandAccountRecommendDetailsFragment.this.contextRef != null && BrandAccountRecommendDetailsFragment.this.contextRef.get() != null && !NetworkUtils.isNetworkAvailable(BrandAccountRecommendDetailsFragment.this.contextRef.get())) {
                Toaster.show(BrandAccountRecommendDetailsFragment.this.getString(R.string.nonetwork));
            }
        }
    };

    public final void stopLoading() {
        setRefreshing(false);
        this.loading = false;
    }

    public final void shareShow(Show show) {
        // Does nothing when detached or for a null show; otherwise routes to the show's URI.
        if (getContext() != null && show != null) {
            Router.routeUriWithContext(Router.buildShowUri(show), getContext());
        }
    }

    @Override
    public void loadMore() {
        if (!this.loading && this.user != null) {
            this.loading = true;
            if (!this.reachedEnd) {
                // Requests the page after cursor for the brand user's uid.
                this.recommendPresenter.getBrandShareList(this.cursor, this.user.uid);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Provider and listener are set up before any load can be requested.
        this.recommendPresenter = new ShowDataProvider();
        this.recommendPresenter.setListener(this.loadCallback);
        // onAttach has already run, so contextRef is set here.
        this.adapter = new BrandAccountRecommendDetailsAdapter(this.contextRef.get());
        this.adapter.setOnSingleClickListener(new BrandAccountRecommendDetailView.OnSingleClickListener() {
            @Override // com.quaronia.live.views.profile.BrandAccountRecommendDetailView.OnSingleClickListener
            public void onClick(Show show) {
                BrandAccountRecommendDetailsFragment.this.shareShow(show);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next load replaces the list; no request is made here.
        this.cursor = "";
        this.reachedEnd = false;
        this.loading = false;
    }

    @Override // com.quaronia.live.fragments.PullToRefreshRecyclerFragment
    public boolean hasMore() {
        return !this.reachedEnd;
    }

    @AfterViews
    public void initViews() {
        // Adds the column spacing below.
        this.recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override // com.quaronia.live.fragments.PullToRefreshRecyclerFragment
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override // com.quaronia.live.fragments.PullToRefreshRecyclerFragment
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans; 1 is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(2, 1);
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast assumes the item views are laid out by the staggered grid.
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int left = 0;
            int top = 0;
            int right = 0;
            // Views of any other type get zero offsets.
            if (view instanceof BrandAccountRecommendDetailView) {
                top = DensityUtils.dp2px(12.0f);
                // The left column gets 16dp outside and 6dp inside and the right column the
                // mirror, so the gap between the columns is 12dp.
                if (spanIndex == 0) {
                    left = DensityUtils.dp2px(16.0f);
                    right = DensityUtils.dp2px(6.0f);
                } else if (spanIndex == 1) {
                    left = DensityUtils.dp2px(6.0f);
                    right = DensityUtils.dp2px(16.0f);
                }
            }
            rect.left = left;
            rect.right = right;
            rect.top = top;
            // No bottom offset; vertical spacing comes only from the 12dp top offset.
            rect.bottom = 0;
        }
    }
}
