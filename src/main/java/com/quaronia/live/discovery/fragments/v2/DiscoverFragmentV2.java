/*
 * Shows a paged discovery feed of shows in a two- or three-column staggered grid. A
 * scroll-triggered load requests one page keyed by nextKey. On the first page it also merges a
 * recommended-live stream. Both feed a single consumer that replaces or appends adapter items, or
 * posts the live header on the EventBus. When the merged stream completes, shows are gathered for
 * player prefetch and ad display reporting, and loading is cleared. A video entrance view at
 * adapter position 1 plays only while the fragment is resumed, shown and active, driven by
 * lifecycle callbacks and a guard the view queries.
 */
package com.quaronia.live.discovery.fragments.v2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.discovery.adapter.DiscoverAdapter;
import com.quaronia.live.discovery.data.BaseItemData;
import unnamed.AdapterItem;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.quaronia.live.discovery.data.DiscoverChannelData;
import com.quaronia.live.discovery.data.DiscoverLiveEntrance;
import com.quaronia.live.discovery.data.DiscoverVideoEntrance;
import com.quaronia.live.discovery.views.DiscoverShowEntranceView;
import com.quaronia.live.discovery.views.DiscoverShowTagView;
import com.quaronia.live.discovery.views.DiscoverVideoEntranceView;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.fragments.PullToRefreshDiscoverRecyclerFragment;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.helpers.events.RefreshVideoEvent;
import com.quaronia.live.main.home.event.HideNetErrorViewEvent;
import com.quaronia.live.main.home.views.DiscoverLocationItemView;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PlaybackSourceType;
import unnamed.UserListRequest;
import unnamed.DiscoverApi;
import unnamed.ShowViewListener;
import unnamed.PlayerController;
import unnamed.ShowDoubleTapHandler;
import unnamed.LocationGuideHelper;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import de.keyboardsurfer.android.widget.crouton.Configuration;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class DiscoverFragmentV2 extends PullToRefreshDiscoverRecyclerFragment<DiscoverAdapter> implements MainFragmentFragment {

    /**
     * Its param goes into every list request, and loadMore dereferences it, so it must be set
     * before the first load.
     */
    @FragmentArg
    protected DiscoverChannelData.DiscoverChannel channel;

    /**
     * 0 marks the hot list (adapter hot flag, "hot_detail" source). 1 enables nearby refresh
     * logging and the location prompt item, and reports "near_detail".
     */
    @FragmentArg
    protected int listType;

    /**
     * Picks 2 or 3 grid columns. TWO alone allows the double-tap tip; THREE alone allows the
     * inserted video entrance item.
     */
    @FragmentArg
    protected SpanMode spanMode = SpanMode.TWO;

    /**
     * Paging cursor sent with each list request. Empty means the next loadMore is treated as a
     * first page; onRefresh resets it to empty.
     */
    private String nextKey = "";
    /**
     * Set when the server returns an empty, non-null nextKey. canLoadMore returns its negation.
     */
    private boolean noMoreData = false;
    /**
     * Guards loadMore against overlapping requests. Only finishLoading clears it, after an error,
     * after stream completion, or after a first page is applied.
     */
    private boolean loading = false;
    /**
     * Together with paused and inactive, decides whether the video entrance may play, see
     * isActivelyVisible.
     */
    private boolean hidden = false;
    private boolean paused = false;
    private boolean inactive = false;
    /**
     * True only while the tip has never been marked "yes" in preferences and the grid has two
     * columns. Cleared once the tip is shown.
     */
    private boolean showDoubleTapTip = false;

    /**
     * Holds shows collected after each load, used by onScrolled2 to decide which ads to report.
     * The check in refreshCompleteAction lets it reach 21 entries at most. Example: at size 20 one
     * more is added, then every further add is refused.
     */
    private List<Show> shows = new ArrayList<>();
    /**
     * First visible position at the last ad report. refreshCompleteAction sets it to -1, so the
     * first forward scroll after a load reports again.
     */
    private int lastFirstVisibleItem;
    private int firstVisibleIndex, lastVisibleIndex, visibleCount;

    private PlayerController playerController;
    /**
     * Read only in onCreate, so a change after the adapter exists does not reach it.
     */
    public static boolean isShowlike = false;

    /**
     * Id of the last touched show, recorded by onShowTouch and consumed (set to -1) by the next
     * ACTION_DOWN in handleTouchEvent.
     */
    private long pendingTouchShowId;

    /**
     * Receives item callbacks from the adapter. Click opens the detail list, remove drops the
     * item, touch arms double-tap handling, and sticker click opens the sticker page.
     */
    private ShowViewListener showListener = new ShowViewListener() {
        @Override
        public final void onShowClick(Show show) {
            showPhotoDetailView(show);
        }

        @Override
        public final void onShowRemove(final Show show) {
            if (show == null || adapter == null || adapter.getItemCount() <= 0) {
                return;
            }
            final List<AdapterItem> items = adapter.getItems();
            if (items == null || items.size() <= 0) {
                return;
            }
            // offset becomes the index of the first show item, and position counts from it.
            // Example: items [header, entrance, showA, tag, showB] give offset 2, so removing
            // showB logs position 4 - 2 = 2.
            int offset = -1;
            for (int i = 0; i < items.size(); i++) {
                AdapterItem item = items.get(i);
                if (item != null && item.type == 0) {
                    if (offset == -1) {
                        offset = i;
                    }
                    if (show.id == ((Show)item.data).id) {
                        final int position = i - offset;
                        // The removal is logged on a worker thread. The activity is fetched inside
                        // the task because it may be gone by the time it runs.
                        WorkerPool.execute(new Runnable() {
                            @Override
                            public final void run() {
                                Activity activity = activityRef.get();
                                if (activity == null) {
                                    return;
                                }
                                if (activity instanceof BaseActivity) {
                                    BaseActivity baseActivity = (BaseActivity)activity;
                                    String pageId = baseActivity.getCurrentPageId();
                                    UserListRequest.logShowRemoved(position, pageId, "", 0L, "", show);
                                }
                            }
                        });
                        // Removal uses the absolute adapter index, and break stops at the first
                        // show with a matching id.
                        adapter.remove(i);
                        break;
                    }
                }
            }
        }

        @Override
        public final void onShowTouch(Show show) {
            pendingTouchShowId = show.id;
        }

        @Override
        public final void onStickerClick(long stickerId) {
            // Opens the sticker detail screen with the sticker id and a fixed type of 1.
            Intent intent = new Intent(getContext(), StickerDetailActivity.class);
            intent.putExtra("id", stickerId);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    };

    /**
     * The video entrance view asks this before playing, so playback starts only when
     * isActivelyVisible is true.
     */
    private DiscoverVideoEntranceView.PlayGuard playControlCallback = () -> isActivelyVisible();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tip is offered only if the preference has never been set to "yes" and the grid has
        // two columns.
        showDoubleTapTip = !"yes".equals(PreferenceUtils.getString("key_discover_double_tap_tip", "")) && spanMode == SpanMode.TWO;

        adapter = new DiscoverAdapter(getActivity(), spanMode);
        adapter.setShowViewListener(showListener);
        adapter.setPlayControlCallback(playControlCallback);
        adapter.setShowLike(isShowlike);
        adapter.setIsHot(listType == 0);
        onFragmentRestart();

        // Created after the adapter. onResume, onPause and onDestroy call it unconditionally, so
        // it must exist before any of them runs.
        playerController = new PlayerController("DiscoverFragmentV2");

        // EventBus throws on a second registration of the same subscriber, hence the check.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is assigned before pauseVideoEntrance, so isActivelyVisible is already false and
        // the video is really stopped.
        this.hidden = hidden;
        if (hidden) {
            pauseVideoEntrance(true);
            setPreviousPage2("DiscoverFragmentV2");
        } else {
            Logger.e("DiscoverFragmentV2", "discover_player:onHiddenChanged()-refresh");
            playVideoEntrance();
            setCurrentPage2("DiscoverFragmentV2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before playVideoEntrance so its visibility check can pass.
        paused = false;
        if (adapter != null && adapter.getItemCount() > 0) {
            Logger.e("DiscoverFragmentV2", "discover_player:onResume()-refresh");
            playVideoEntrance();
            adapter.logAllDisplayShow("onResume");
        }
        // Both run even with an empty list. The adapter is non-null here because onCreate builds
        // it.
        playerController.onResume();
        adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set first so pauseVideoEntrance sees the fragment as inactive and stops the video. When
        // hidden, the stop already happened in onHiddenChanged.
        paused = true;
        if (!hidden) {
            pauseVideoEntrance(true);
        }
        Logger.e("DiscoverFragmentV2", "discover_player:onPause()-pause");
        playerController.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerController.onDestroy();
        // Removes any pending or showing double-tap tip so it does not appear after the fragment
        // is gone.
        Crouton.cancelAllCroutons();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        // The entrance is looked up while the list view still exists, before super tears the view
        // down.
        DiscoverVideoEntranceView videoEntrance = findVideoEntranceView();
        if (videoEntrance != null) {
            videoEntrance.stopVideo();
        }
        super.onDestroyView();
    }

    @Override
    public final void prepareRefresh() {
        Logger.e("DiscoverFragmentV2", "prepareRefresh " + loading);
    }

    @Override
    public final void onRefresh() {
        Logger.e("DiscoverFragmentV2", "onRefresh " + loading);
        // A refresh that arrives during a load keeps the current cursor and shows, so the running
        // request's page is not lost.
        if (!loading) {
            nextKey = "";
            noMoreData = false;
            if (shows != null) {
                shows.clear();
            }
            Crouton.cancelAllCroutons();
        }
    }

    @Override
    public final boolean canLoadMore() {
        return !noMoreData;
    }

    /**
     * Runs after view injection, so recyclerView and tipViewContainer from the base class are
     * available.
     */
    @AfterViews
    protected final void setupListView() {
        recyclerView.setHasFixedSize(true);
        // The 40dp bottom padding leaves room below the last row.
        recyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(40.0F));
        recyclerView.addItemDecoration(new SpacingItemDecoration(spanMode));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The tip appears once, when the vertical scroll offset first passes 500px. The
                // flag is cleared before showing so later scroll events do not repeat it, and the
                // preference makes this permanent.
                if (showDoubleTapTip && recyclerView.computeVerticalScrollOffset() > 500) {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return;
                    }
                    showDoubleTapTip = false;
                    tipViewContainer.setVisibility(View.VISIBLE);
                    Crouton crouton = Crouton.make(activity, new DoubleTapTipView(activity), tipViewContainer);
                    Configuration.Builder builder = new Configuration.Builder();
                    // The tip stays 5000 ms and slides in and out from the top.
                    builder.setDuration(5000);
                    builder.setInAnimation(R.anim.abc_slide_in_top);
                    builder.setOutAnimation(R.anim.abc_slide_out_top);
                    crouton.setConfiguration(builder.build()).show();
                    PreferenceUtils.putString("key_discover_double_tap_tip", "yes");
                }
            }
        });
        refreshOnViewCreated = false;
    }

    /**
     * Sends a nearby refresh event. refresh_type is omitted when empty, and location reports
     * whether fine-location permission is granted. Any failure is printed, not thrown.
     */
    public void logRefreshTapped(String functionTapped, String refreshType) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("function_tapped", functionTapped);

            if (!TextUtils.isEmpty(refreshType)) {
                params.put("refresh_type", refreshType);
            }

            params.put("location", hasLocPermisson() ? "yes" : "no");

            NiceLogAgent.onActionEvent(contextRef.get(), "nearby_refresh_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context, so it needs no fragment or activity state.
     */
    public static boolean hasLocPermisson() {
        return LocationGuideHelper.hasPermission(NiceApplication.getApplication().getApplicationContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void onRefreshStarted(View view) {
        super.onRefreshStarted(view);
        // A pull-down refresh is logged as "dropdown" only for the nearby list.
        if (listType == 1) {
            logRefreshTapped("refresh", "dropdown");
        }
    }

    @Override
    public void reload() {
        super.reload();
        if (listType == 1) { // 附近
            // A tab reload on the nearby list is logged on a worker thread as "tab".
            WorkerPool.execute(new Runnable() {
                @Override
                public void run() {
                    logRefreshTapped("refresh", "tab");
                };
            });

        }
    }

    @Override
    public final void loadMore() {
        if (loading) {
            return;
        }
        loading = true;

        EventBus.getDefault().post(new CheckNetWorkEvent());

        // Captured before the request, because updatePagingState rewrites nextKey as soon as the
        // page arrives.
        final boolean firstPage = TextUtils.isEmpty(nextKey);
        if (!firstPage && listType == 1) {
            logRefreshTapped("nextpage", "");
        }

        // doOnSuccess updates the paging state before the page reaches itemDataConsumer, and the
        // single is turned into a one-item Flowable so it can be merged.
        Flowable observable = DiscoverApi.getInstance()
                .loadDiscoverList(nextKey, channel.param, false)
                .doOnSuccess(response -> updatePagingState(response))
                .flatMapPublisher(Flowable::just);

        // On a first page the recommended-live stream is merged in. Its results arrive as type 2.
        // lastFeedId is reset so the first live result is always posted.
        if (firstPage && TextUtils.isEmpty(nextKey)) {
            observable =observable.mergeWith(
                    DiscoverApi.getInstance().loadRecommendLive(false)
                            .map(result -> toRecommendLives(result))
            );
            itemDataConsumer.lastFeedId = -1;
        }

        // Work runs on the computation scheduler and results are delivered on the main thread with
        // unbounded demand. refreshCompleteAction runs only after every merged source completes.
        addSubscription(observable
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(itemDataConsumer, errorHandler, refreshCompleteAction, FlowableInternalHelper.RequestMax.INSTANCE));

        // The entrance refetches only on a first page, and only if the view at position 1 is
        // currently laid out.
        DiscoverVideoEntranceView videoEntrance = findVideoEntranceView();
        if (firstPage && videoEntrance != null) {
            videoEntrance.fetchVideoEntrance();
        }
    }

    /**
     * Reloads the recommended live entry and replaces adapter item 0 with it. Exceptions thrown
     * while setting up the subscription are printed.
     */
    public void refreshLive() {
        try {
            if (adapter == null) {
                return;
            }
            addSubscription(
                    DiscoverApi.getInstance().loadRecommendLive(true)
                            .subscribe((result) -> {
                                updateHeaderItem(result);
                            })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty results are ignored. Otherwise position 0 is overwritten, so the live header must sit
     * at index 0.
     */
    private void updateHeaderItem(Timed<BaseItemData> result) throws Exception {
        if (result.value() == null || result.value().data == null) {
            return;
        }
        adapter.update(0, result.value());
    }

    /**
     * The video entrance is expected at adapter position 1. Null is returned when that position is
     * not laid out or holds a different view.
     */
    private DiscoverVideoEntranceView findVideoEntranceView() {
        View view = getListView().getLayoutManager().findViewByPosition(1);
        if (view instanceof DiscoverVideoEntranceView) {
            return (DiscoverVideoEntranceView)view;
        }
        return null;
    }

    /**
     * Playback is allowed only when all three flags are false.
     */
    private boolean isActivelyVisible() {
        return !paused && !hidden && !inactive;
    }

    private void playVideoEntrance() {
        DiscoverVideoEntranceView videoEntrance = findVideoEntranceView();
        if (videoEntrance != null && isActivelyVisible()) {
            videoEntrance.startVideo2();
        }
    }

    /**
     * Stops the video only when the fragment is not actively visible. With fetch true, the
     * entrance reloads its data either way.
     */
    private void pauseVideoEntrance(boolean fetch) {
        DiscoverVideoEntranceView videoEntrance = findVideoEntranceView();
        if (videoEntrance != null) {
            if (!isActivelyVisible()) {
                Logger.e("DiscoverFragmentV2", "----discover_player : pauseVideoEntrance");
                videoEntrance.stopVideo();
            }
            if (fetch) {
                videoEntrance.fetchVideoEntrance();
            }
        }
    }

    private void onLoadError(Throwable error) throws Exception {
        error.printStackTrace();
        finishLoading();
    }

    /**
     * Stops the refresh indicator and reopens loadMore.
     */
    private void finishLoading() {
        setRefreshing(false);
        loading = false;
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(
                spanMode == SpanMode.TWO ? 2 : 3,
                StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public final RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    public void onFragmentRestart() {
        setCurrentPage2("DiscoverFragmentV2");
    }

    /**
     * Collects every show item in adapter order and finds the tapped show's index among them, for
     * the swipeable detail list. Example: shows A, B, C with other items between them make tapping
     * C give currentIndex 2. A missing id leaves 0, and duplicate ids take the last match.
     */
    public void showPhotoDetailView(Show show) {
        if (show == null || adapter == null || adapter.getItemCount() <= 0) {
            return;
        }

        List<AdapterItem> items = adapter.getItems();
        if (items == null || items.size() <= 0) {
            return;
        }

        List<Show> params = new ArrayList<Show>();
        int currentIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            AdapterItem item = items.get(i);
            if (item.type == 0) {
                params.add((Show)item.data);
                if (((Show)item.data).id == show.id) {
                    currentIndex = params.size() - 1;
                }
            }
        }

        JSONObject reportParams = new JSONObject();
        // A JSON failure skips only the remaining keys. Routing still happens with what was put.
        try {
            reportParams.put("nextkey", nextKey);
            reportParams.put("api", "discover/indexPage");
            reportParams.put("source", listType == 0 ? "hot_detail" : "near_detail");
            if (show.getAdInfo() != null && !TextUtils.isEmpty(show.getAdInfo().getAdId())) {
                reportParams.put("ad_id", show.getAdInfo().getAdId());
            }
            if (show.isAd()) {
                reportParams.put("from_page", "discover");
            }
            if (!TextUtils.isEmpty(show.moduleId)) {
                reportParams.put("module_id", show.moduleId);
            }
            if (show.tagApiParams != null) {
                reportParams.put("api_params_tag_name", show.tagApiParams.tagName);
                reportParams.put("api_params_tag_sense", show.tagApiParams.tagSense);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        // Opens the show list at currentIndex, tagged with the discover playback source and the
        // report params.
        Router.routeUri(Router.buildShowListUri(params, "DiscoverFragmentV2", currentIndex, PlaybackSourceType.DISCOVER, ShowDetailFragmentType.NORMAL, null, reportParams), new ContextCallback(context));
    }

    public boolean handleTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN after onShowTouch armed an id. Other events return false and
        // keep the pending id.
        if (pendingTouchShowId > 0 && ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean result = false;
            if (adapter != null) {
                List<AdapterItem> items = adapter.getItems();
                if (items != null && items.size() > 0) {
                    int currIndex = -1;
                    // The loop keeps the last index whose show id matches.
                    for (int i = 0; i < items.size(); i++) {
                        AdapterItem item = items.get(i);
                        if (item != null && item.type == 0 && pendingTouchShowId == ((Show)item.data).id) {
                            currIndex = i;
                        }
                    }
                    if (currIndex >= 0) {
                        new ShowDoubleTapHandler().handle(currIndex, pendingTouchShowId, ev, recyclerView.getLayoutManager(), showListener);
                        result = true;
                    }
                }
            }
            // Cleared whether or not a match was found, so one touch is handled at most once. The
            // return is true only when ShowDoubleTapHandler took the event.
            pendingTouchShowId = -1;

            return result;
        }

        return false;
    }

    @Override
    public void onShowNoNetworkTips() {
        // The text is refreshed only when the tip turns visible, which avoids redundant updates.
        if (noNetworkTip != null && noNetworkTip.getVisibility() != View.VISIBLE) {
            noNetworkTip.refreshText();
            noNetworkTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if (noNetworkTip != null && noNetworkTip.getVisibility() == View.VISIBLE) {
            noNetworkTip.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onScrolled2(RecyclerView listView, int dx, int dy) {
        // Nothing is reported until refreshCompleteAction has collected shows.
        if (shows == null || shows.size() == 0) {
            return;
        }
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager linearLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                // getChildCount is the number of laid-out children, capped at 4. Example: first
                // visible 6 with 10 children checks indexes 6 to 9, and with only 8 items the end
                // is clamped to 7.
                int lastVisibleItem = linearLayoutManager.getChildCount();
                int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPositions(null)[0];

                firstVisibleIndex = 0;
                visibleCount = 0;
                lastVisibleIndex = 0;

                firstVisibleIndex = firstVisibleItem;
                visibleCount = lastVisibleItem >= 4 ? 4 : lastVisibleItem;
                lastVisibleIndex = firstVisibleIndex + visibleCount - 1;

                // Reporting happens only when the first visible position moves forward. Scrolling
                // back or staying still reports nothing.
                if (lastFirstVisibleItem < firstVisibleItem) {
                    List<AdapterItem> items = adapter.getItems();
                    lastVisibleIndex = lastVisibleIndex < items.size() ? lastVisibleIndex : items.size() - 1;
                    for (int i = firstVisibleIndex; i <= lastVisibleIndex; i++) {
                        AdapterItem item = items.get(i);
                        // An ad is reported only if it is also in the collected shows list,
                        // matched by equals.
                        if (item != null && item.type == 0 && shows.contains(item.data) && ((Show)item.data).isAd()) {
                            AdLogAgent.getInstance().reportDisplay((Show)item.data);
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * A null nextKey leaves the paging state untouched. An empty one marks the end, so canLoadMore
     * turns false.
     */
    private void updatePagingState(UserListRequest.Result listRequest) throws Exception {
        if (listRequest.nextKey != null) {
            nextKey = listRequest.nextKey;
            noMoreData = TextUtils.isEmpty(listRequest.nextKey);
        }
    }

    /**
     * Handles each emitted result on the main thread. Type 1 is a feed page; type 2 is a
     * recommended-live entry.
     */
    final class ItemDataConsumer implements Consumer<UserListRequest.Result> {

        /**
         * Time of the last posted live entry. Older or equal results are dropped.
         */
        volatile long lastFeedId = -1;

        @Override
        public final void accept(UserListRequest.Result listRequest) throws Exception {
            Logger.e("DiscoverFragmentV2", "itemData.type " + listRequest.type + " " + listRequest.time +" "+ lastFeedId);
            try {
                long feedId = listRequest.time;
                List<AdapterItem> items = listRequest.items;
                switch (listRequest.type) {
                    case 1:
                        // An empty requestKey marks a first page, which replaces all items. Any
                        // other page is appended.
                        if (TextUtils.isEmpty(listRequest.requestKey)) {
                            // A location prompt item (type 5) goes first when the home layout
                            // preference is 1, location permission is missing, and this is the
                            // nearby list.
                            if (PreferenceUtils.getInt("key_home_page_layout_type", 0) ==  1 && !adapter.isHasLocPermission() && listType == 1) {
                                items.add(0, new BaseItemData(5, null));
                            }
                            if (spanMode == SpanMode.THREE && PreferenceUtils.getBoolean("key_discover_show_video_entrance", false)) {
                                // The video entrance item (type 4) is inserted at index 1 unless
                                // already there. Example: a one-item list gets it appended at
                                // index 1, while an empty list gets none.
                                if (!items.isEmpty() && (items.size() < 2 || items.get(1).type != 4)) {
                                    items.add(1, new BaseItemData(4, null));
                                }
                            }
                            adapter.update(items);
                            Logger.e("DiscoverFragmentV2", "discover_player:updateData()-refresh");
                            playVideoEntrance();
                            // A first page ends loading here, so the spinner stops before the
                            // merged live stream completes.
                            finishLoading();
                        } else {
                            adapter.append(items);
                        }
                        break;
                    case 2:
                        // Posts the first item only if its time is newer. Example: with lastFeedId
                        // at -1, any non-negative time is posted.
                        if (feedId > lastFeedId) {
                            EventBus.getDefault().post(items.get(0));
                            lastFeedId = feedId;
                        }

                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps one live item into a type-2 result stamped with the Timed time, so the consumer routes
     * it to the EventBus branch.
     */
    private static UserListRequest.Result toRecommendLives(Timed<BaseItemData> result) throws Exception {
        Logger.e("DiscoverFragmentV2", "call getRecommendLives");
        List<AdapterItem> liveList = new ArrayList<>();
        liveList.add(result.value());
        return new UserListRequest.Result(liveList, "", "xx", null, result.time(), 2);
    }

    /**
     * Runs when the merged stream completes. It builds prefetch input from the adapter items,
     * resets ad reporting, extends shows, and clears loading.
     */
    private Action refreshCompleteAction = new Action() {
        @Override
        public final void run() {
            EventBus.getDefault().post(new HideNetErrorViewEvent());
            List<AdapterItem> items = adapter.getItems();
            if (items != null && items.size() > 0) {
                try {
                    List<Show> showParams = new ArrayList<Show>();
                    Show show;
                    for (AdapterItem data : items) {
                        show = null;
                        switch (data.type) {
                            case 0:
                                show = (Show)data.data;
                                break;
                            // A live entrance (type 1) becomes a bare Show carrying only its
                            // picture, so the player can prefetch it.
                            case 1:
                                show = new Show();
                                Image image = new Image();
                                image.picUrl = ((DiscoverLiveEntrance)data.data).picUrl;
                                show.images = Collections.singletonList(image);
                                break;
                            default:
                                break;
                        }
                        if (show != null) {
                            showParams.add(show);
                        }
                    }
                    // Prefetching runs on a worker thread with the freshly built list.
                    WorkerPool.execute(() -> playerController.prefetch(showParams));
                    lastFirstVisibleItem = -1;
                    // Starts at the current size, so only shows beyond those already held are
                    // added, subject to the size check.
                    for (int j = shows != null ? shows.size() : 0; j < showParams.size(); j++) {
                        if (shows != null && shows.size() <= 20) { // !这里限制数量
                            shows.add(showParams.get(j));
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            finishLoading();
        }
    };

    private ItemDataConsumer itemDataConsumer = new ItemDataConsumer();
    private Consumer<Throwable> errorHandler = error -> onLoadError(error);

    /**
     * Swaps the show in the laid-out video entrance and rebinds it, creating the entrance data
     * when missing. The event is dropped if the entrance is not on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshVideoEvent refreshVideoEvent) {
        if (refreshVideoEvent.show == null) {
            return;
        }
        DiscoverVideoEntranceView videoEntrance = findVideoEntranceView();
        if (videoEntrance != null) {
            Show show = refreshVideoEvent.show;
            if (show != null) {
                if (videoEntrance.entrance == null) {
                    videoEntrance.entrance = new DiscoverVideoEntrance();
                }
                videoEntrance.entrance.show = show;
                videoEntrance.setData(videoEntrance.entrance);
            }
        }
    }

    /**
     * Sets per-item spacing by view type and column. Every offset not set stays 0.
     */
    public static final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private SpanMode spanMode;

        public SpacingItemDecoration(SpanMode spanMode) {
            this.spanMode = spanMode;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
            int position = parent.getChildAdapterPosition(view);
            int left = 0, right = 0, top = 0, bottom = 0;
            // The first adapter item gets 12dp on top.
            if (position == 0) {
                top = DensityUtils.dp2px(12.0F);
            }
            // Tag views get 16dp on their outer side and 6dp on their inner side, mirrored by
            // span. A tag at position 1 in span 1 also gets the 12dp top, so it lines up with
            // position 0.
            if (view instanceof DiscoverShowTagView) {
                if (spanIndex == 1) {
                    if (position == 1) {
                        top = DensityUtils.dp2px(12.0F);
                    }
                    left = DensityUtils.dp2px(6.0F);
                    right = DensityUtils.dp2px(16.0F);
                } else {
                    left = DensityUtils.dp2px(16.0F);
                    right = DensityUtils.dp2px(6.0F);
                }
                bottom = DensityUtils.dp2px(12.0F);
            } else if (view instanceof DiscoverShowEntranceView) {
                // Only entrance views in span index 1 get 1.5dp side gaps. All entrance views get
                // 1.5dp below.
                if (spanIndex == 1) {
                    left = DensityUtils.dp2px(1.5f);
                    right = DensityUtils.dp2px(1.5f);
                }
                bottom = DensityUtils.dp2px(1.5f);
            } else if (view instanceof DiscoverVideoEntranceView) {
                bottom = DensityUtils.dp2px(1.5f);
            } else if (view instanceof DiscoverLocationItemView) {
                // Location items are inset by 11dp on both sides.
                left = DensityUtils.dp2px(11.0F);
                right = DensityUtils.dp2px(11.0F);
            }
            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }
    }

    /**
     * Column count for the grid: TWO means 2 spans, THREE means 3.
     */
    public enum SpanMode {
        TWO, THREE
    }

    /**
     * Content for the double-tap crouton, inflated from the tip layout into this view.
     */
    static final class DoubleTapTipView extends RelativeLayout {

        public DoubleTapTipView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.view_tip_double_tap, this);
        }

    }
}
