/*
 * Shows a paged, two-column staggered grid of shows for one tag album, or for a recommended tag
 * when preType is "tag_recommend_list", and fetches each page through a TagDataProvider. The
 * fields cursor, endReached and loading carry the paging state. loadMore sets loading and asks for
 * the page after cursor. The callback clears loading, marks the end when no next cursor comes
 * back, and stores the next cursor. onRefresh resets all three so the next loadMore starts from
 * the first page again. A show click routes to that show's URI, and a header click routes to a
 * brand page built from the tag.
 */
package com.quaronia.live.tagwall.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.tagwall.adapter.TagWallAblumDetailAdapter;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.tagwall.bean.TagV2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.ContextCallback;
import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.NetworkUtils;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.HotUsersCallback;
import unnamed.TagDataProvider;

@EFragment
public class TagWallAlbumDetailFragment extends PullToRefreshRecyclerFragment<TagWallAblumDetailAdapter> {

    @FragmentArg
    public TagAlbumV2 tagAlbum;
    @FragmentArg
    public String tagName;
    @FragmentArg
    public String tagParentName;
    @FragmentArg
    public String tagParentSense;
    @FragmentArg
    public String tagSense;

    @FragmentArg
    public String preType;

    @FragmentArg
    public User user;

    /**
     * Set only on a first page in album mode whose picUrl is "tag"; getTagV2 returns it and is
     * null until then.
     */
    public TagV2 tag;
    public TagDataProvider albumRequester;
    /**
     * An empty cursor means no page has been shown yet, and the callback uses this to choose
     * between replacing and appending items.
     */
    public String cursor = "";
    public boolean endReached = false;
    public boolean loading = false;
    /**
     * Receives every page result and error from albumRequester, which is wired to it in onCreate.
     */
    public HotUsersCallback listener = new HotUsersCallback() {
        @Override
        public void onTagAlbumDetailLoaded(String nextCursor, TagV2 tag, List<AdapterItem> data) {
            TagWallAlbumDetailFragment.this.finishLoading();
            // An empty next cursor ends paging, so hasMore returns false until onRefresh clears
            // endReached.
            if (TextUtils.isEmpty(nextCursor)) {
                TagWallAlbumDetailFragment.this.endReached = true;
            }
            // This reads the cursor sent with the request, before the last line of this method
            // overwrites it, so it still tells whether this result is the first page.
            if (TextUtils.isEmpty(TagWallAlbumDetailFragment.this.cursor)) {
                if (data == null) {
                    data = new ArrayList<>();
                }
                // The first page starts with the tag header item
                if (TagWallAlbumDetailFragment.this.preType != null && TagWallAlbumDetailFragment.this.preType.equals("tag_recommend_list")) {
                    data.add(0, new AdapterItem(1, tag));
                } else if (tag != null && "tag".equals(TagWallAlbumDetailFragment.this.tagAlbum.picUrl)) {
                    data.add(0, new AdapterItem(1, tag));
                    TagWallAlbumDetailFragment.this.tag = tag;
                }
                // update replaces all items. For example, a first page with no data and no header
                // leaves the grid empty.
                TagWallAlbumDetailFragment.this.adapter.update(data);
            } else if (data != null && data.size() > 0) {
                TagWallAlbumDetailFragment.this.adapter.append(data);
            }
            TagWallAlbumDetailFragment.this.cursor = nextCursor;
        }

        @Override
        public void onError(Throwable throwable) {
            TagWallAlbumDetailFragment.this.finishLoading();
            // The toast shows only when a context is still held and the network is down. Any other
            // error only stops the spinner.
            if (TagWallAlbumDetailFragment.this.contextRef != null && TagWallAlbumDetailFragment.this.contextRef.get() != null && !NetworkUtils.isConnected(TagWallAlbumDetailFragment.this.contextRef.get())) {
                Toaster.show(TagWallAlbumDetailFragment.this.getString(2131821792));
            }
        }
    };

    /**
     * Every response path calls this, so both the spinner and the loading guard are released.
     */
    public final void finishLoading() {
        setRefreshing(false);
        this.loading = false;
    }

    public final void shareShow(Show show) {
        if (getContext() == null || show == null) {
            return;
        }
        Router.routeUriWithContext(Router.buildShowUri(show), getContext());
    }

    @Override
    public boolean hasMore() {
        return !this.endReached;
    }

    @Override
    public void loadMore() {
        // The guard stops a second request from starting while one is in flight.
        if (this.loading) {
            return;
        }
        this.loading = true;
        if (!this.endReached) {
            // Recommend mode sends the four tag name and sense arguments. Album mode instead needs
            // user and tagAlbum to be non-null.
            if (this.preType != null && this.preType.equals("tag_recommend_list")) {
                this.albumRequester.loadRecommendDetail(this.cursor, this.tagParentName, this.tagParentSense, this.tagName, this.tagSense);
            } else {
                this.albumRequester.loadTagAlbumDetail(this.cursor, this.user.uid, this.tagAlbum.title, this.tagAlbum.picUrl, this.tagAlbum.subtitle, String.valueOf(this.tagAlbum.updateTime));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider and its callback are set up here, before any loadMore can run.
        this.albumRequester = new TagDataProvider();
        this.albumRequester.setCallback(this.listener);
        this.adapter = new TagWallAblumDetailAdapter();
        this.adapter.setOnTitleItemClickListener(new TagWallAblumDetailAdapter.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(TagV2 tagData) {
                Router.routeUri(Router.buildBrandUri(TagWallAlbumDetailFragment.this.toBrand(tagData)), new ContextCallback(TagWallAlbumDetailFragment.this.getContext()));
            }
        });
        this.adapter.setShowViewListener(new DiscoverShowViewListener() {
            @Override
            public void onShowClick(Show show) {
                TagWallAlbumDetailFragment.this.shareShow(show);
            }

            @Override
            public void onShowLongClick(Show show) {
            }

            @Override
            public void onHideClick(Show show) {
            }
        });
    }

    /**
     * If position 0 is a header, of view type 1, the first show is at index 1. For example,
     * [header, showA] returns showA. The cast needs that item's data to be a Show.
     */
    public Show getShareShow() {
        // Skip the header item when the list starts with one
        return (Show) (this.adapter).getItem(this.adapter.getItemViewType(0) == 1 ? 1 : 0).getData();
    }

    public TagV2 getTagV2() {
        return this.tag;
    }

    /**
     * Copies the tag into a Brand. If an exception is thrown part way, for example on a null type,
     * the fields set so far are kept and the rest stay at their defaults.
     */
    public final Brand toBrand(TagV2 tagDadta) {
        Brand brandData = new Brand();
        try {
            brandData.secondaryId = tagDadta.tagId;
            brandData.pic = tagDadta.cover;
            brandData.title = tagDadta.title;
            brandData.type = Brand.PoiType.fromRaw(tagDadta.type.raw);
            brandData.sense = tagDadta.subtitle;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brandData;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two spans, laid out vertically, since 1 is StaggeredGridLayoutManager.VERTICAL.
        return new StaggeredGridLayoutManager(2, 1);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @AfterViews
    public void initViews() {
        this.recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    /**
     * This only resets the paging state and does not fetch a page itself.
     */
    @Override
    public void onRefresh() {
        this.cursor = "";
        this.endReached = false;
        this.loading = false;
    }

    /**
     * Adds spacing only around DiscoverShowView cells. The left column gets 16dp outside and 6dp
     * inside, and the right column is mirrored, so the gap between columns is 12dp, the same as
     * the top offset.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This cast needs the StaggeredGridLayoutManager set up in createLayoutManager. The
            // span index, not the adapter position, picks the side.
            int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int left = 0;
            int right = 0;
            int bottom = 0;
            int top = 0;
            if (view instanceof DiscoverShowView) {
                top = DensityUtils.toPx(12.0f);
                if (position == 0) {
                    left = DensityUtils.toPx(16.0f);
                    right = DensityUtils.toPx(6.0f);
                } else if (position == 1) {
                    left = DensityUtils.toPx(6.0f);
                    right = DensityUtils.toPx(16.0f);
                }
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
