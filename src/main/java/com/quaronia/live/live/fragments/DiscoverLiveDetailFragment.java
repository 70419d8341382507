/*
 * Shows one discovery channel as a two-column staggered grid of live items. Pages load through
 * DiscoverLoader with a cursor, and onRefresh and reload reset that cursor to empty. onCreate
 * wires the adapter's listener, reads the page id from the channel's JSON param and registers on
 * EventBus, and onDestroy unregisters. Each load result either replaces the adapter content or
 * appends to it, stores the next cursor and marks the end when that cursor is empty. A
 * DiscoverHotLiveDetail given through setHotLiveDetail makes the next completed load scroll its
 * live into view once, and a LiveBlockMeEvent removes the blocked user's lives.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.fragments.v3.RVScrollEvent;
import com.quaronia.live.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.router.routers.RouteStartPublish;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DensityUtils;
import unnamed.DiscoverLiveViewListener;
import unnamed.DiscoverLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.ContextCallback;
import unnamed.LoadResult;
import unnamed.Logger;
import unnamed.PageTracker;
import unnamed.PreferenceUtils;
import unnamed.ScrollPositionTracker;
import unnamed.SlideItem;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.ViewType;

/**
 * Field defaults below hold only until the subclass with the trailing underscore copies the
 * arguments present in the Bundle, which it does before this class's onCreate runs.
 */
@EFragment
public class DiscoverLiveDetailFragment extends DragToRefreshLiveDetailRecyclerFragment {

    private static final String TAG2 = DiscoverLiveDetailFragment.class.getSimpleName();

    /**
     * Key passed to DiscoverLoader and to the adapter on every load; stays "timeline" unless the
     * builder set another key.
     */
    @FragmentArg
    protected String dataKey = "timeline";
    /**
     * Copied into showFab in onCreate, so it must be set before onCreate to affect the floating
     * button.
     */
    @FragmentArg
    protected boolean showPub = false;
    /**
     * When true, prepareRefresh never triggers the refresh layout's auto refresh.
     */
    @FragmentArg
    protected boolean isOnMainDiscover = false;

    /**
     * Guards loadMore against overlapping requests; it is set before the request and cleared only
     * inside the load callback.
     */
    private boolean isLoading = false;
    /**
     * Cursor sent with the next request; empty means start from the first page. It is updated only
     * when a result has items or a non-empty lastIndex.
     */
    private String lastCursor = "";
    /**
     * Set by getPageFromParam from the channel param's pageid entry, empty on any parse failure;
     * later handed to the publish route.
     */
    private String pageId = "";

    /**
     * Read by loadMore for the API and serialized param, and by getPageFromParam for the page id.
     */
    @FragmentArg
    public LiveDiscoverChannelItem liveDiscoverChannelItem;

    private DiscoverLiveViewListener discoverLiveViewListener;
    /**
     * Makes the switch to setClipToPadding(false) happen at most once, on the first result whose
     * layoutType is 2.
     */
    private boolean clipPaddingApplied = false;

    private int itemSpacing = 16;

    /**
     * Pending scroll target; scrollToOffset clears it once the scroll has run, so it only affects
     * the load that finds it set.
     */
    private DiscoverHotLiveDetail hotLiveDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener routes user taps to the user page and share taps to shareLive, and it
        // enables swipe refresh only while the reported scroll state is 0.
        adapter = new DiscoverLiveDetailAdapter();
        discoverLiveViewListener = new DiscoverLiveViewListener() {
            @Override
            public void onUserClick(User user) {
                // Routing failures are printed and ignored, so a bad user link ends the tap
                // quietly.
                try {
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int i) {
                enableDisableSwipeRefresh(i == 0);
            }

            @Override
            public void onShareLive(Live live) {
                shareLive(live);
            }
        };
        ((DiscoverLiveDetailAdapter) adapter).setDiscoverLiveViewListener(discoverLiveViewListener);
        ((DiscoverLiveDetailAdapter) adapter).setViewFrom("discover");
        // showFab is taken from the argument here, after the arguments have been copied into the
        // fields.
        showFab = showPub;
        // Called for its side effects of setting pageId and tracking the page; the return value is
        // not needed here.
        getPageFromParam();
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posts RVScrollEvent(1) on a downward step of more than 50 px away from the top. It posts
        // RVScrollEvent(0) on an upward step of more than 20 px or whenever the first visible item
        // is position 0. Steps in between post nothing; for example, dy 30 at position 5 leaves
        // the last posted state in place.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int scrolledY = 0;
            ScrollPositionTracker tracker = null;
            int position = -1;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolledY += dy;
                tracker = ScrollPositionTracker.of(recyclerView);
                position = tracker.getFirstVisiblePosition();

                if (dy > 50 && position != 0) {
                    EventBus.getDefault().post(new RVScrollEvent(1));
                } else if (dy < -20 || position == 0){
                    EventBus.getDefault().post(new RVScrollEvent(0));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Parses the channel's serialized param as JSON and keeps its pageid. A missing key gives an
     * empty string through optString. A null channel or a null or malformed param ends in the
     * catch, and the page is still tracked with the empty id.
     */
    public String getPageFromParam() {
        try {
            pageId = new JSONObject(liveDiscoverChannelItem.paramSerializable).optString("pageid");
        } catch (Exception e) {
            pageId = "";
            e.printStackTrace();
        }

        PageTracker.trackPage(pageId, pageId);
        return pageId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only a weak reference is kept, so this field does not keep the context reachable.
            contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected final void setupListView() {
        // Spacing depends on the item's view type and column; see GridItemDecoration.
        recyclerView.addItemDecoration(new GridItemDecoration());
        // 禁用默认的 itemAnimator
        recyclerView.setItemAnimator(null);
        itemSpacing = DensityUtils.dp2px(9.0f);
    }

    @Override
    public void onRefresh() {
        // Clearing the cursor makes the next loadMore start from the first page.
        lastCursor = "";
    }

    @Override
    public boolean canLoadMore() {
        // isLoadEnd is set by each load callback from whether the next cursor came back empty.
        return !isLoadEnd;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        try {
            List<SlideItem> mList = ((DiscoverLiveDetailAdapter) adapter).getSlideLiveDiscoverItemList();
            if (mList == null || mList.size() == 0) {
                return;
            }

            // A user id of 0 is treated like a missing event, and nothing is removed.
            if (event == null || event.userId == 0) {
                return;
            }

            // Iterates over a copy, so deleting through the adapter does not disturb the loop.
            for (SlideItem item : new ArrayList<>(mList)) {
                if (item.data instanceof Live) {
                    long id = ((Live)item.data).ownerUid;
                    if (id == event.userId) {
                        int index = mList.indexOf(item);
                        ((DiscoverLiveDetailAdapter) adapter).delete(index);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        // A second call while a request is pending is dropped rather than queued.
        if (isLoading) {
            return;
        }
        isLoading = true;
        setRefreshing(true);

        //加载数据
        DiscoverLoader.load(dataKey, liveDiscoverChannelItem.api, liveDiscoverChannelItem.paramSerializable, lastCursor,
                new DiscoverLoader.LoadCallback() {
                    @Override
                    public void onLoaded(LoadResult result, String lastIndex, String cursor) {
                        // Only layoutType 2 turns clipping off, and only the first time it is
                        // seen.
                        if (result.layoutType == 2 && !clipPaddingApplied) {
                            recyclerView.setClipToPadding(false);
                            clipPaddingApplied = true;
                        }

                        // No items and no lastIndex means nothing came back for a fresh request.
                        // The list and cursor stay as they are, and only a toast is shown.
                        if (result.items.size() == 0 && TextUtils.isEmpty(lastIndex)) {
                            showNoMoreToast();
                        } else {
                            // An empty lastIndex means a first page, which replaces the adapter's
                            // content; otherwise the items are appended after the existing ones.
                            if (TextUtils.isEmpty(lastIndex)) {
                                ((DiscoverLiveDetailAdapter) adapter).update(result.items, dataKey, liveDiscoverChannelItem, cursor);
                            } else {
                                ((DiscoverLiveDetailAdapter) adapter).append(result.items, dataKey, liveDiscoverChannelItem, cursor);
                            }
                            lastCursor = cursor;
                        }

                        setRefreshing(false);

                        // Runs in every branch, including the toast case. An empty next cursor
                        // makes canLoadMore false until a later load returns a cursor again.
                        isLoadEnd = TextUtils.isEmpty(cursor);
                        isLoading = false;

                        //处理热点详情
                        int count = adapter.getItemCount();
                        DiscoverHotLiveDetail discoverHotLiveDetail = hotLiveDetail;

                        // Only a detail with channel data and a non-zero live id triggers the
                        // jump, and the adapter supplies that live's position.
                        if (discoverHotLiveDetail != null && discoverHotLiveDetail.channelData != null
                                && discoverHotLiveDetail.liveId != 0) {
                            final int appointPosition = ((DiscoverLiveDetailAdapter) adapter)
                                    .getAppointPosition(discoverHotLiveDetail.liveId);
                            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof StaggeredGridLayoutManager) {
                                final int cardWidth = DensityUtils.dp2px(408.0f);
                                // Offset places a 408dp card in the middle of the screen height
                                // minus 50dp. For example, on a 2000 px screen at 3x density,
                                // (2000 − 150 − 1224) / 2 = 313 px from the top.
                                final int offsetToClipPadding =
                                        (DensityUtils.getScreenHeight() - DensityUtils.dp2px(50.0f) - cardWidth) / 2;
                                // The scroll is posted to the UI thread, and hotLiveDetail stays
                                // set until it runs.
                                WorkerPool.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        scrollToOffset(layoutManager, appointPosition, offsetToClipPadding);
                                    }
                                });
                            }
                        }
                    }
                }, null, false);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns; GridItemDecoration and scrollToOffset both cast to the staggered
        // grid types and rely on this manager.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    private void scrollToOffset(RecyclerView.LayoutManager layoutManager, int position, int offset) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        manager.scrollToPositionWithOffset(position, offset);
        // Clearing here keeps later loads from jumping back to the same live.
        hotLiveDetail = null;
    }

    private void showNoMoreToast() {
        try {
            // Any exception from showing the toast is ignored.
            ToastUtils2.makeText(getActivity(), R.string.no_more_content, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    /**
     * 重新请求数据并刷新adapter
     **/
    @Override
    public void reload() {
        // Clearing the cursor first makes loadMore request the first page. If a load is already
        // running, loadMore returns without one, but the list is still scrolled to the top.
        lastCursor = "";
        loadMore();
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollListToTop();
            }
        });
    }

    private void scrollListToTop() {
        getListView().scrollToPosition(0);
    }

    @Override
    public void prepareRefresh() {
        Logger.debug(TAG2, " onLayoutRefresh  isRefreshing=" + refreshLayout.isRefreshing() + ";\tisNeedAutoRefresh="
                + isNeedAutoRefresh);
        // The refresh indicator is always shown, but auto refresh fires only off the main discover
        // page and only while isNeedAutoRefresh is still set.
        setRefreshing(true);
        if (!isOnMainDiscover && isNeedAutoRefresh) {
            // Cleared first: autoRefresh runs refreshData, which comes back here.
            isNeedAutoRefresh = false;
            refreshLayout.autoRefresh();
        }
    }

    private void resetListPosition() {
        getListView().scrollToPosition(0);
    }

    public void scrollToTop() {
        // Can be called from any thread, because the scroll itself is posted to the UI thread.
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetListPosition();
            }
        });
    }

    public void setHotLiveDetail(DiscoverHotLiveDetail hotLiveDetail) {
        // Takes effect when the next load completes, not immediately.
        this.hotLiveDetail = hotLiveDetail;
    }

    @Override
    protected final void onFABClick() {
        // Logs the tap with the stored live_access value, which is "no" when nothing was stored,
        // then opens the live publish screen for this page id.
        final String liveAccess = PreferenceUtils.getString("live_access", "no");
        HashMap<String, String> params = new HashMap<>();
        params.put("status", liveAccess);
        NiceLogAgent.onActionDelayEventByWorker(this.getActivity(), "live_icon_tapped", params);
        Intent intent = RouteStartPublish.onStartPublishOnlyLive(getActivity(), pageId);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistration is handed to a WorkerPool task rather than done inline.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                unregisterEventBus();
            }
        });
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * TYPE_LIVE_2 items get 16dp on the outer edge and 8dp toward the other column, so the two
     * columns are 16dp apart, plus 12dp above and below. TYPE_REPLAY_2 items get 6dp on every side
     * except a bottom of −6dp, which lets the next item overlap upward. Every other type gets no
     * offset.
     */
    public final class GridItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            final int childAdapterPosition = parent.getChildAdapterPosition(view);
            // The cast relies on the StaggeredGridLayoutManager from createLayoutManager.
            final StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Span index 0 is the left column and 1 is the right one, matching the two spans
            // created by createLayoutManager.
            int column = layoutParams.getSpanIndex();
            final int itemType = adapter.getItemViewType(childAdapterPosition);
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;

            if (itemType == ViewType.TYPE_LIVE_2.ordinal()) {
                if (column == 0) {
                    left = DensityUtils.dp2px(16.0f);
                    right = DensityUtils.dp2px(8.0f);
                } else if (column == 1) {
                    left = DensityUtils.dp2px(8.0f);
                    right = DensityUtils.dp2px(16.0f);
                }

                top = DensityUtils.dp2px(12.0f);
                bottom = DensityUtils.dp2px(12.0f);
            } else if (itemType == ViewType.TYPE_REPLAY_2.ordinal()) {
                left = DensityUtils.dp2px(6.0f);
                right = DensityUtils.dp2px(6.0f);
                top = DensityUtils.dp2px(6.0f);
                bottom = DensityUtils.dp2px(-6.0f);
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
