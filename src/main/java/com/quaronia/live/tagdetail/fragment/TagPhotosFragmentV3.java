/*
 * Lists Show items fetched for one tag (and optionally one uid) in a two-column staggered grid,
 * with pull-to-refresh and cursor paging. onAttach builds a TagDetail and the other query values
 * from the fragment arguments. loadMore passes them to ShowDataProvider, and loadCallback wraps
 * each returned Show as a type-4 AdapterItem: it replaces the list when the cursor is empty and
 * appends otherwise. The result's subtitle becomes the next cursor, and an empty subtitle ends
 * paging. isLoading blocks overlapping requests and is cleared on success, on error, or when the
 * call throws.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.tagdetail.adapter.TagPhotosAdapter;
import com.quaronia.live.tagdetail.bean.TagDetail;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.LabeledList;
import unnamed.LoadCallback;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.ShowDataProvider;

@EFragment
public class TagPhotosFragmentV3 extends PullToRefreshRecyclerFragment<TagPhotosAdapter> {
    private long showId;
    /**
     * Null or empty means the next page is the first one, so its items replace the list; otherwise
     * it holds the last result's subtitle and new items are appended.
     */
    private String cursor;
    /**
     * Set by loadMore and cleared by resetLoading, so this fragment has at most one request
     * outstanding.
     */
    private boolean isLoading;
    private ShowDataProvider presenter = new ShowDataProvider();
    /**
     * Set when a page arrives with an empty subtitle; hasMore returns its negation, and onRefresh
     * clears it.
     */
    private boolean isEnd = false;
    private TagDetail tagDetail;
    /**
     * Stays -1 when the uid argument is absent, and is passed to the provider unchanged.
     */
    private long uid = -1;
    private String preModuleId;
    private String sense = "";

    private static int dividerSize;

    @AfterViews
    void initViews() {
        if (dividerSize == 0) {
            dividerSize = DensityUtils.dpToPx(1.5f);
        }
        // The bottom padding gives 12dp of space after the last row, because the item decoration
        // adds no bottom offset.
        recyclerView.setPadding(0, 0, 0, DensityUtils.dpToPx(12f));
        recyclerView.addItemDecoration(new SpacesItemDecoration());

        // The listener is attached to this new provider, which replaces the one from the field
        // initializer, so results from loadMore reach loadCallback only once initViews has run.
        presenter = new ShowDataProvider();
        presenter.setListener(loadCallback);
        adapter = new TagPhotosAdapter();
        adapter.enableShowViewHideMode(false);
        adapter.setListener(itemListener);
        //允许有稳定的id
        adapter.setHasStableIds(true);
    }

    private LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            // cursor is not changed on error, so after isLoading is cleared the next loadMore asks
            // for the same page again.
            resetLoading();
        }

        @Override
        public void onLoad(LabeledList<Show> result) {
            // A null or empty subtitle means there is no next cursor, so this is the last page.
            if (TextUtils.isEmpty(result.subtitle)) {
                isEnd = true;
            }
            // An empty page leaves the adapter unchanged, but cursor and isEnd are still updated
            // below.
            if (result.items.size() > 0) {
                List<AdapterItem> list = new ArrayList<>();
                for (Show item : result.items) {
                    // Type 4 is the type removeShow matches on, and its cast depends on these
                    // items holding a Show.
                    list.add(new AdapterItem(4, item));
                }
                // Tested before cursor is overwritten below, so the test reflects the request that
                // produced this page. An empty cursor means a first page, e.g. right after
                // onRefresh, so its items replace the list.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(list);
                } else {
                    adapter.append(list);
                }
            }
            // For example, subtitle "abc" makes the next loadMore ask for the page after "abc"; an
            // empty subtitle also sets isEnd above.
            cursor = result.subtitle;
            resetLoading();
        }
    };

    private DiscoverShowViewListener itemListener = new DiscoverShowViewListener() {
        @Override
        public void onShowClick(Show show) {
            jumpToShow(show);
        }

        @Override
        public void onShowLongClick(Show show) {
            showId = show.id;
        }

        @Override
        public void onHideClick(Show show) {
            removeShow(show);
        }
    };

    /**
     * Removes only the first type-4 item whose Show has the same id, and leaves any later
     * duplicates. Does nothing for a null show or an empty adapter.
     */
    private void removeShow(Show show) {
        if (show != null && adapter != null && adapter.getItemCount() > 0) {
            List<AdapterItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    AdapterItem item = items.get(i);
                    // The cast is valid because onLoad wraps a Show in every type-4 item.
                    if (item != null && item.getType() == 4 && show.id == ((Show) item.getData()).id) {
                        adapter.remove(i);
                        // Stops at the first match; going on after remove would skip an item,
                        // since the later items shift down by one index.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Shared by the success, error and exception paths; it also stops the pull-to-refresh
     * indicator.
     */
    private void resetLoading() {
        setRefreshing(false);
        isLoading = false;
    }

    /**
     * Assumes two columns. Column 0 gets 16dp on its outer left and 6dp on its inner side, column
     * 1 the mirror, which leaves a 12dp gap between columns. Every item gets 16dp on top and
     * nothing below.
     */
    private static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The cast needs the StaggeredGridLayoutManager from createLayoutManager; layout
            // params from any other manager would throw ClassCastException.
            StaggeredGridLayoutManager.LayoutParams lp = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams());
            int spanIndex = lp.getSpanIndex();
            int left = 0;
            int right = 0;
            int top = DensityUtils.dpToPx(16f);
            int bottom = 0;
            // Any span index other than 0 or 1 keeps zero left and right offsets and gets only the
            // top offset.
            if (spanIndex == 0) {
                left = DensityUtils.dpToPx(16f);
                right = DensityUtils.dpToPx(6f);
            } else if (spanIndex == 1) {
                left = DensityUtils.dpToPx(6f);
                right = DensityUtils.dpToPx(16f);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;

        }
    }

    private void jumpToShow(Show show) {
        // Does nothing when the fragment has no context (e.g. when detached) or when show is null.
        if (getContext() != null && show != null) {
            Router.routeUriWithContext(Router.buildShowUri(show), this.getContext());
        }
    }

    @Override
    public StaggeredGridLayoutManager createLayoutManager() {
        // Two spans, matching the two span cases handled in SpacesItemDecoration.
        return new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    /**
     * Only resets paging state and starts no request. The next loadMore then fetches the first
     * page and, because cursor is empty, replaces the list.
     */
    @Override
    public void onRefresh() {
        cursor = "";
        isEnd = false;
        isLoading = false;
    }

    @Override
    public boolean hasMore() {
        return !isEnd;
    }

    @Override
    public void loadMore() {
        // Drops the call while a request is outstanding; only loadCallback or the catch below
        // clear the flag.
        if (isLoading) {
            return;
        }
        isLoading = true;
        try {
            // If tagDetail.locationType is null, this line throws before any request is sent, and
            // the catch clears isLoading so later calls are not blocked.
            presenter.getPublishedShowsByUid(uid, cursor, tagDetail.tagId, tagDetail.locationType.raw, preModuleId, sense);
        } catch (Exception e) {
            e.printStackTrace();
            resetLoading();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Rebuilt on every attach from the arguments, which must be set, as the Builder does. A
        // missing long key reads as 0, except uid, which falls back to -1.
        tagDetail = new TagDetail();
        tagDetail.tagId = getArguments().getLong("key_tag_info_id");
        tagDetail.tagName = getArguments().getString("key_tag_info_name");
        tagDetail.shareTitle = getArguments().getString("key_tag_info_sense");
        uid = getArguments().getLong("key_tag_info_uid", -1L);
        preModuleId = getArguments().getString("key_tag_pre_module_id");

        try {
            // A failed parse is swallowed, which leaves locationType as whatever TagDetail holds
            // by default; loadMore dereferences it.
            tagDetail.locationType = TagDetail.TagLocationType.fromRaw(getArguments().getString("key_tag_info_type"));
        } catch (Exception e) {
            // ignore
        }
    }
}
