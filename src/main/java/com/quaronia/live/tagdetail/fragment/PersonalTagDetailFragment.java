/*
 * Shows one user's tag detail page as a two-column staggered grid with pull to refresh and cursor
 * paging. onCreate builds a TagDataProvider whose results come back through loadCallback, and
 * loadMore asks it for the page after cursor. The first page (empty cursor) replaces the adapter
 * content with a header item followed by the results; later pages are appended. The loading and
 * noMore flags keep requests from overlapping and end paging once a response carries an empty next
 * cursor. A scroll listener shows the owning activity's title once the header has scrolled more
 * than 64dp off the top, and hides it when the header comes back.
 */
package com.quaronia.live.tagdetail.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.tagdetail.activity.PersonalTagDetailActivity;
import com.quaronia.live.tagdetail.adapter.PersonalTagDetailAdapter;
import com.quaronia.live.tagdetail.view.PersonalTagHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.HotUsersCallback;
import unnamed.NetworkUtils;
import unnamed.PersonalTagDetailItem;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.TagDataProvider;

@EFragment
public class PersonalTagDetailFragment extends PullToRefreshRecyclerFragment<PersonalTagDetailAdapter> {
    @FragmentArg
    public String uid;
    @FragmentArg
    public String tagId;
    @FragmentArg
    public String tagName;
    @FragmentArg
    public String tagType;
    @FragmentArg
    public String sense;
    @FragmentArg
    public String normalizeId;

    /**
     * Cursor for the next page; an empty value means the next response is treated as the first
     * page and gets the header.
     */
    public String cursor = "";
    public TagDataProvider loader;
    /**
     * Set once a page arrives with an empty next cursor; hasMore reports its inverse.
     */
    public boolean noMore = false;
    /**
     * True from loadMore until finishLoading, so a second request cannot start while one is
     * outstanding.
     */
    public boolean loading = false;
    public PersonalTagDetailItem tagInfo;
    /**
     * Records whether the activity currently shows the title, so showTitle and hideTitle run only
     * when that state changes.
     */
    public boolean titleShown = false;
    /**
     * 64dp in pixels, set in initViews; this is the scroll distance past which the title appears.
     */
    public int headerHeight;
    /**
     * Cached title text, built from tagInfo on the first showTitle call.
     */
    public String title;

    @AfterViews
    public void initViews() {
        headerHeight = DensityUtils.dp2px(64.0F);
        recyclerView.addItemDecoration(new PersonalTagSpacesItemDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While the header is still the first child, its top is compared with
                // -headerHeight. With headerHeight 192px, a top of -200 shows the title and a top
                // of -150 hides it. Once the header has left the screen entirely, the title is
                // shown.
                if (recyclerView.getChildAt(0) instanceof PersonalTagHeaderView) {
                    // 滚动的是否出了顶部的 header 范围
                    if (recyclerView.getChildAt(0).getTop() < -headerHeight && !titleShown) {
                        titleShown = true;
                        showTitle();
                    } else if (recyclerView.getChildAt(0).getTop() >= -headerHeight && titleShown) {
                        titleShown = false;
                        hideTitle();
                    }
                } else {
                    if (!titleShown) {
                        titleShown = true;
                        showTitle();
                    }
                }
            }
        });
    }

    public final void setIImgVisible(boolean isVisible) {
        // Does nothing unless the fragment is attached to a live PersonalTagDetailActivity.
        if (activityRef != null && activityRef.get() != null && activityRef.get() instanceof PersonalTagDetailActivity) {
            if (isVisible) {
                ((PersonalTagDetailActivity) activityRef.get()).showIImg();
            } else {
                ((PersonalTagDetailActivity) activityRef.get()).hideIImg();
            }
        }
    }
    @Override
    public boolean hasMore() {
        return !noMore;
    }

    @Override
    public void loadMore() {
        // Returns early while a request is outstanding; the provider reports back through
        // loadCallback.
        if (loading) {
            return;
        }
        loading = true;
        if (!noMore) {
            loader.loadPersonalTagDetail(cursor, uid, tagId, tagName, tagType, sense, normalizeId);
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next loadMore fetches the first page and rebuilds the header; this
        // method starts no load itself.
        cursor = "";
        noMore = false;
        loading = false;
    }


    /**
     * Stops both the pull-to-refresh spinner and the loading guard; both callback paths call it.
     */
    public final void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    /**
     * Receives TagDataProvider results; onCreate sets it as the loader's callback.
     */
    public HotUsersCallback loadCallback = new HotUsersCallback() {
        @Override
        public void onError(Throwable e) {
            finishLoading();
            Activity currentActivity = activityRef.get();
            // The user is told only when the device has no network; any other error just ends
            // loading.
            if (currentActivity != null && !NetworkUtils.isNetworkAvailable(currentActivity)) {
                Toaster.show(getString(2131821792));
            }
        }

        @Override
        public void onPersonalTagDetailLoaded(String nextCursor, boolean isLogin, PersonalTagDetailItem tag, List<AdapterItem> allItems) {
            // Image visibility follows whether the response reports a logged-in user.
            setIImgVisible(isLogin);
            finishLoading();
            // An empty next cursor marks this page as the last one.
            if (TextUtils.isEmpty(nextCursor)) {
                noMore = true;
            }
            if (TextUtils.isEmpty(cursor)) { //第一页填充 header
                // A null result list becomes an empty one, so the first page still shows the
                // header. The tag is kept in tagInfo for the title and the header background
                // image.
                if (allItems == null) {
                    allItems = new ArrayList<>();
                }
                tagInfo = tag;
                // item type 0 is the header
                allItems.add(0, new AdapterItem(0, tag));
                // update replaces whatever the adapter held, so a refresh drops the older pages.
                adapter.update(allItems);
            } else if (allItems != null && allItems.size() > 0) {
                adapter.append(allItems);
            }
            // Stored after the first-page check above, because that check depends on the old
            // cursor value.
            cursor = nextCursor;
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider and adapter are built here, before initViews adds the decoration and scroll
        // listener.
        loader = new TagDataProvider();
        loader.setCallback(loadCallback);
        adapter = new PersonalTagDetailAdapter(getContext());
        // Only a tap opens a show; the long-press and hide callbacks do nothing here.
        adapter.setShowViewListener(new DiscoverShowViewListener() {
            @Override
            public void onShowClick(Show show) {
                openShow(show);
            }

            @Override
            public void onShowLongClick(Show show) {

            }

            @Override
            public void onHideClick(Show show) {

            }
        });
    }

    public final void openShow(Show show) {
        // Skips when the fragment is detached or no show is given.
        if (getContext() == null || show == null) {
            return;
        }

        Router.routeUriWithContext(Router.buildShowUri(show), getContext());
    }


    /**
     * Null until the first page has loaded and set tagInfo.
     */
    public String getHeaderBgImgUrl() {
        return tagInfo == null ? null : tagInfo.getBgImgUrl();
    }

    public final void showTitle() {
        if (TextUtils.isEmpty(title)) {
            // The format string receives the name of tagInfo's user; the result is built once and
            // reused afterwards.
            title = String.format(getResources().getString(2131821889), tagInfo.getUser().getName());
        }
        ((PersonalTagDetailActivity) activityRef.get()).showTitleText(title);
    }

    public final void hideTitle() {
        ((PersonalTagDetailActivity) activityRef.get()).hideTitleText();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; the decoration below spaces items by their span index.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    public static class PersonalTagSpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Sets the RecyclerView's top padding to zero on every offset pass and keeps its other
            // paddings.
            parent.setPadding(parent.getPaddingLeft(), 0, parent.getPaddingRight(), parent.getPaddingBottom());
            // The span index is 0 for the left column and 1 for the right.
            int position = ((StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams()).getSpanIndex();
            int space = DensityUtils.dp2px(16.0F);
            int spaceSmall = DensityUtils.dp2px(6.0F);
            int spaceTop = 0;
            int spaceLeft = 0;
            int spaceRight = 0;
            int spaceBottom = 0;
            // Only show cards get offsets: 12dp on top, 16dp on the outer side and 6dp on the
            // inner side. The left column therefore gets left 16dp and right 6dp, and the right
            // column the mirror of that; every other view gets zero on all sides.
            if (view instanceof DiscoverShowView) {
                spaceTop = DensityUtils.dp2px(12.0F);
                if (position == 0) {
                    spaceLeft = space;
                    spaceRight = spaceSmall;
                } else if (position == 1) {
                    spaceLeft = spaceSmall;
                    spaceRight = space;
                }
            }
            outRect.left = spaceLeft;
            outRect.right = spaceRight;
            outRect.top = spaceTop;
            outRect.bottom = spaceBottom;
        }
    }
}
