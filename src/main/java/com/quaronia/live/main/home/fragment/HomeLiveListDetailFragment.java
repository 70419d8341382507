/*
 * Shows one discover channel as a two-column staggered list of live and replay cards, paged by a
 * server cursor. loadMore fetches the channel's timeline with the current cursor and turns each
 * entry into a slide item for the adapter. It replaces the list when the cursor is empty and
 * appends otherwise, then stores the response's next cursor. reload and onRefresh clear the cursor
 * to start over. Entries carrying cards are posted on the event bus instead of being listed, a
 * block event removes the blocked owner's items, and ItemOffsetDecoration spaces the two-column
 * cards by column.
 */
package com.quaronia.live.main.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.adapter.DiscoverLiveDetailAdapter;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.discover.LiveDiscoverTimeline;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.live.fragments.DragToRefreshLiveDetailRecyclerFragment;
import com.quaronia.live.main.home.event.HomeLiveCardsUpdateEvent;
import com.quaronia.live.router.routers.RouteStartPublish;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.DiscoverLiveViewListener;
import unnamed.LiveCards;
import unnamed.LiveDiscoverApi;
import unnamed.LiveSlideItem;
import unnamed.PageTracker;
import unnamed.PreferenceUtils;
import unnamed.ReplaySlideItem;
import unnamed.SlideItem;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.ViewType;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class HomeLiveListDetailFragment extends DragToRefreshLiveDetailRecyclerFragment {
    private static final String TAG3 = "HomeLiveListDetailFragment";

    /**
     * Channel this list shows; its api path and param string drive every timeline request, and its
     * param JSON supplies the page id.
     */
    @FragmentArg
    public LiveDiscoverChannelItem liveDiscoverChannelItem;

    /**
     * Passed to the adapter with each update or append; stays "timeline" when no argument is
     * given.
     */
    @FragmentArg
    protected String pageType = "timeline";

    /**
     * Copied into showFab in onCreate.
     */
    @FragmentArg
    protected boolean showPub = true;


    /**
     * True while a timeline request is running, so loadMore does not start a second one; cleared
     * in both the success and the error path.
     */
    boolean isLoading = false;
    /**
     * Cursor for the next page; empty means the next response replaces the list instead of
     * appending to it.
     */
    String cursor = "";
    /**
     * Read from the channel's "pageid" parameter and used for page tracking and for the publish
     * screen.
     */
    private String pageId = "";

    /**
     * Set once clip-to-padding has been turned off for the two-column layout, so that is done only
     * on the first such response.
     */
    boolean paddingClipped = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass fills the argument fields before this runs, so showPub already holds the
        // caller's value here.
        showFab = showPub;
        // Layout mode comes from the stored home layout preference, 0 when none is saved.
        layoutMode = PreferenceUtils.getInt("key_home_page_layout_type", 0);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated onCreate from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected final void setupViews() {
        // Resolves pageId and records the page view before the adapter is built.
        getPageFromParam();
        adapter = new DiscoverLiveDetailAdapter();
        ((DiscoverLiveDetailAdapter) adapter).setDiscoverLiveViewListener(discoverLiveViewListener);
        ((DiscoverLiveDetailAdapter) adapter).setViewFrom("discover");
        // Adds the column-based spacing used by the two-column card types.
        recyclerView.addItemDecoration(new ItemOffsetDecoration());
        // With no item animator, adapter updates redraw items in place.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public final void onRefresh() {
        // Only clears the cursor; the next loadMore then fetches the first page and replaces the
        // list rather than appending.
        cursor = "";
    }

    @Override
    public final boolean canLoadMore() {
        // isLoadEnd is set when a response has an empty next cursor, so paging stops after the
        // last page.
        return !isLoadEnd;
    }

    private void scrollToTop() {
        getListView().scrollToPosition(0);
    }

    @Override
    public final void loadMore() {
        // A request in flight already covers this call; when the cursor changed meanwhile, its
        // response handler starts the new request.
        if (isLoading) return;
        isLoading = true;
        setRefreshing(true);
        // Remembers which cursor this request was for, so a response that arrives after the cursor
        // changed can be recognised.
        final String requestCursor = cursor;
        addSubscription(LiveDiscoverApi.getTimeline(liveDiscoverChannelItem.api, cursor, liveDiscoverChannelItem.paramSerializable)
                .subscribe(timeline -> {
                    setRefreshing(false);
                    // The cursor moved while waiting. For example, reload set it from "abc" to "",
                    // so the response for "abc" is dropped and a new request for "" starts
                    // instead, keeping stale pages out of the adapter.
                    if (!TextUtils.equals(requestCursor, cursor)) {
                        isLoading = false;
                        loadMore();
                        return;
                    }
                    // An empty next cursor marks the last page.
                    isLoadEnd = TextUtils.isEmpty(timeline.next);
                    isLoading = false;

                    // Layout type 1 builds the full-width live/replay cards and type 2 the
                    // two-column ones. Any other value adds no grid items.
                    if (timeline.layoutType == 2 && !paddingClipped) {
                        // Turned off only for layout type 2, and only once; nothing here turns it
                        // back on.
                        recyclerView.setClipToPadding(false);
                        paddingClipped = true;
                    }

                    // A page with items is converted; an empty or missing item list goes to the
                    // else branch below.
                    if (timeline.discoverItems != null && !timeline.discoverItems.isEmpty()) {
                        List<SlideItem> slideItemList = new ArrayList<>();
                        List<LiveDiscoverTimeline.LiveDiscoverItemEntity> liveDiscoverItemEntities = timeline.discoverItems;
                        for (LiveDiscoverTimeline.LiveDiscoverItemEntity liveDiscoverItemEntity : liveDiscoverItemEntities) {
                            // Each entry is converted in its own try, so a failing entry is
                            // skipped and the rest of the page is still shown.
                            try {
                                // An entry is used as a live, else as a replay, else as cards; an
                                // entry holding more than one of these counts only as the first.
                                if (liveDiscoverItemEntity.live != null) {
                                    Live live = Live.fromPojo(liveDiscoverItemEntity.live);
                                    // Every item on a page carries the page's statId.
                                    live.statId = timeline.statId;
                                    if (timeline.layoutType == 1)
                                        slideItemList.add(new LiveSlideItem(live, ViewType.TYPE_LIVE.ordinal()));
                                    else if (timeline.layoutType == 2)
                                        slideItemList.add(new LiveSlideItem(live, ViewType.TYPE_LIVE_2.ordinal()));
                                } else if (liveDiscoverItemEntity.replay != null) {
                                    Live live = Live.fromPojo(liveDiscoverItemEntity.replay);
                                    live.statId = timeline.statId;
                                    if (timeline.layoutType == 1)
                                        slideItemList.add(new ReplaySlideItem(live, ViewType.TYPE_REPLAY.ordinal()));
                                    else if (timeline.layoutType == 2)
                                        slideItemList.add(new ReplaySlideItem(live, ViewType.TYPE_REPLAY_2.ordinal()));
                                } else if (liveDiscoverItemEntity.cards != null && !liveDiscoverItemEntity.cards.isEmpty()) {
                                    // Cards are not listed. For a channel whose param string
                                    // contains "hot" they are posted as a
                                    // HomeLiveCardsUpdateEvent, which the host fragment uses for
                                    // its banner; for other channels they are dropped.
                                    if (liveDiscoverChannelItem.paramSerializable.contains("hot")) {
                                        LiveCards homeLiveCards = LiveCards.parse(liveDiscoverItemEntity.cards);
                                        EventBus.getDefault().post(new HomeLiveCardsUpdateEvent(homeLiveCards));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The cursor is still the one sent, so an empty value means this response
                        // is the first page.
                        if (TextUtils.isEmpty(cursor)) {
                            ((DiscoverLiveDetailAdapter) adapter).update(slideItemList, pageType,
                                    liveDiscoverChannelItem, timeline.next);
                        } else {
                            ((DiscoverLiveDetailAdapter) adapter).append(slideItemList, pageType,
                                    liveDiscoverChannelItem, timeline.next);
                        }
                        // Stored after the adapter call so the emptiness test above still sees the
                        // requested cursor.
                        cursor = timeline.next;
                    } else {
                        // An empty first page clears the list and shows the no-more-content toast;
                        // an empty later page leaves the list unchanged.
                        if (TextUtils.isEmpty(cursor)) {
                            ((DiscoverLiveDetailAdapter) adapter).update(new ArrayList<>(), pageType,
                                    liveDiscoverChannelItem, timeline.next);
                            try {
                                // Any exception from building or showing the toast is ignored, so
                                // the cursor below is still stored.
                                ToastUtils2.makeText(getActivity(), R.string.no_more_content,
                                        Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                        // Also stored for an empty page, so the next call pages on from it, or
                        // canLoadMore stops paging if it is empty.
                        cursor = timeline.next;
                    }
                }, throwable -> {
                    // A failed request keeps the cursor, so the next loadMore retries the same
                    // page.
                    setRefreshing(false);
                    isLoading = false;
                }));
    }

    @Override
    public void reload() {
        // Clearing the cursor makes loadMore replace the list. If a load is already running,
        // loadMore returns at once, and the running load's response starts the first-page load.
        cursor = "";
        loadMore();
        // Scrolls to the top through WorkerPool's UI-thread runner, without waiting for the new
        // page to arrive.
        WorkerPool.runOnUiThread(() -> scrollToTop());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveBlockMeEvent event) {
        // Any failure during lookup or removal is logged and ends the removal.
        try {
            List<SlideItem> slideItems = ((DiscoverLiveDetailAdapter) adapter).getSlideLiveDiscoverItemList();
            if (slideItems == null || slideItems.size() == 0)
                return;
            // A zero user id is treated as no user, so nothing is removed.
            if (event == null || event.userId == 0)
                return;
            // Iterates a copy so the loop is not disturbed if delete changes the list it came
            // from; indexOf finds each item's position in that list at the moment of removal.
            for (SlideItem slideItem : new ArrayList<>(slideItems)) {
                if (slideItem.data instanceof Live) {
                    if (((Live) slideItem.data).ownerUid == event.userId) {
                        int position = slideItems.indexOf(slideItem);
                        ((DiscoverLiveDetailAdapter) adapter).delete(position);
                        // The whole list is refreshed after each removal.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callbacks: user taps open that user's page, shares go to shareLive, and scroll state
     * toggles pull-to-refresh.
     */
    private DiscoverLiveViewListener discoverLiveViewListener = new DiscoverLiveViewListener() {
        @Override
        public void onUserClick(User user) {
            try {
                // Routing failures are logged, and the tap does nothing else.
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShareLive(Live live) {
            shareLive(live);
        }

        @Override
        public void onScrollStateChanged(int state) {
            // Pull-to-refresh is enabled only while the list is idle (state 0) and disabled during
            // drags and flings, so the swipe gesture does not compete with scrolling.
            enableDisableSwipeRefresh((state == 0));
        }
    };

    public String getPageFromParam() {
        try {
            // optString gives "" when "pageid" is missing, and invalid or absent JSON lands in the
            // catch with the same result; for {"type":"hot","pageid":"featured_lives"} the page id
            // is featured_lives.
            JSONObject jsonObject = new JSONObject(liveDiscoverChannelItem.paramSerializable);
            pageId = jsonObject.optString("pageid");
        } catch (Exception e) {
            pageId = "";
            e.printStackTrace();
        }
        // Page tracking runs on every call, even with an empty id.
        PageTracker.trackPage(pageId, pageId);
        return pageId;
    }

    @Override
    public final void onFABClick() {
        // The stored access status, "no" when unset, is sent with the tap event.
        String live_access = PreferenceUtils.getString("live_access", "no");
        HashMap<String, String> params = new HashMap<>();
        params.put("status", live_access);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "live_icon_tapped", params);
        // Opens the publish screen tagged with this list's page id, sliding it in from the bottom.
        startActivity(RouteStartPublish.onStartPublishOnlyLive(getActivity(), pageId));
        getActivity().overridePendingTransition(R.anim.popup_bottom_in, R.anim.popup_anim_no);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical spans; ItemOffsetDecoration reads each item's span index, 0 or 1, from this
        // manager's layout params.
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public void setAppointPosition(long liveId) {
        // A zero id or an empty list means there is nothing to scroll to.
        if (liveId == 0) return;

        if (adapter.getItemCount() == 0) return;

        int position = ((DiscoverLiveDetailAdapter) adapter).getAppointPosition(liveId);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            // The offset centres a 408 dp item in the width left after 138 dp. For example, with a
            // screen width of 1200 and the two conversions giving 276 and 816, the offset is (1200
            // - 276 - 816) / 2 = 54.
            int itemWidth = DensityUtils.dp2px(408);
            int paddingLeft = (DensityUtils.screenWidth() - DensityUtils.dp2px(138) - itemWidth) / 2;
            WorkerPool.runOnUiThread(() -> scrollToPosition2(manager, position, paddingLeft));
        }
    }

    /**
     * Callers pass a manager already checked to be a StaggeredGridLayoutManager; the offset places
     * the item that far from the list's start edge.
     */
    private static void scrollToPosition2(RecyclerView.LayoutManager manager, int position, int paddingLeft) {
        ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset(position, paddingLeft);
    }

    /**
     * 设置间距
     */
    public final class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adapter position of this child, used to pick the spacing by view type.
            int viewPosition = parent.getChildAdapterPosition(view);
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int columnPosition = layoutParams.getSpanIndex(); // 0:left or 1:right
            int type = adapter.getItemViewType(viewPosition);
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // Two-column live cards get 16 dp at the outer edge and 8 dp at the inner one, so the
            // columns are 16 dp apart with 16 dp at each side; 12 dp above and below gives 24 dp
            // between rows.
            if (type == ViewType.TYPE_LIVE_2.ordinal()) {
                if (columnPosition == 0) {
                    left = DensityUtils.dp2px(16F);
                    right = DensityUtils.dp2px(8F);
                } else if (columnPosition == 1) {
                    left = DensityUtils.dp2px(8F);
                    right = DensityUtils.dp2px(16F);
                }
                top = DensityUtils.dp2px(12F);
                bottom = DensityUtils.dp2px(12F);
            } else if (type == ViewType.TYPE_REPLAY_2.ordinal()) {
                left = DensityUtils.dp2px(6F);
                right = DensityUtils.dp2px(6F);
                top = DensityUtils.dp2px(6F);
                bottom = DensityUtils.dp2px(-6F);
            }

            // Every other view type gets no offset.
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }
}
