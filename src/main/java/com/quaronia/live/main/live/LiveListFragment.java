/*
 * Shows one discover channel as a two-column, cursor-paged grid of live streams. requestLives
 * fetches a page for the channel. handleLiveData replaces the adapter contents on the first page
 * (empty pageCursor) and appends deduplicated items on later pages. It then rebuilds lives from
 * the adapter and publishes it to EventBusManager under channelName. seenIds, pageCursor,
 * noMoreData and loadingMore form the paging state: onRefresh resets them, loadMore checks the
 * flags, and finishLoading clears the loading flags after each response or error.
 * LiveListAppendEvent posts append items through the same dedup path, and exposure callbacks
 * report shown live ids.
 */
package com.quaronia.live.main.live;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.LiveListData;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.event.LiveListAppendEvent;
import com.quaronia.live.main.live.adapter.LiveListAdapter;
import com.quaronia.live.main.live.view.LiveListItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.AdapterItem;
import unnamed.EventBusManager;
import unnamed.ExposureItem;
import unnamed.ImageRequestFilter;
import unnamed.LiveFeedLogger;
import unnamed.LiveListApi;
import unnamed.LiveLogger;
import unnamed.Logger;
import unnamed.OnLiveClickListener;
import unnamed.Router;
import unnamed.RxTransformers;
import io.reactivex.disposables.Disposable;

public class LiveListFragment extends PullToRefreshRecyclerFragment<LiveListAdapter> {
    public static final String TAG = LiveListFragment.class.getSimpleName();
    /**
     * Empty means the next response is handled as a first page: the contents are replaced and
     * seenIds is seeded.
     */
    public String pageCursor = "";
    public boolean loadingMore = false;
    /**
     * Set when a response has no next cursor; hasMore and loadMore read it.
     */
    public boolean noMoreData = false;
    /**
     * Live items currently in the adapter, in adapter order; click indices and the EventBusManager
     * list both come from it.
     */
    public final List<Live> lives = new ArrayList();
    public String channelName = "hot";
    public LiveDiscoverChannelItem channelItem;
    public String sortType;


    public final void requestLives() {
        // channelItem must have been set by onCreate from the arguments. The request is disposed
        // automatically when the fragment reaches ON_STOP.
        LiveListApi.fetchLiveList(channelItem.type.value, pageCursor)
                .compose(RxTransformers.applySchedulers())
                .as(RxTransformers.autoDisposeOn(this, Lifecycle.Event.ON_STOP))
                .subscribe(this::handleLiveData, this::onLoadError);
    }

    private void handleLiveData(LiveListData data) throws Exception {
        List<AdapterItem> liveList = new ArrayList<>();
        // A missing or empty page counts as no data and takes the empty-view branch.
        if (data.discover != null && data.discover.live != null && !data.discover.live.isEmpty()) {
            LiveListFragment.this.hideEmptyView();
            List<AdapterItem> recVideoList = new ArrayList<>();
            for (int i = 0; i < data.discover.live.size(); i++) {
                Live live = Live.fromPojo(data.discover.live.get(i));
                live.statId = data.statId;
                // Only LIVE-type entries become grid items (type 2) and others are dropped, though
                // on a first page their ids still go into seenIds.
                if (live.type == Live.LiveType.LIVE) {
                    recVideoList.add(new AdapterItem(2, live));
                }
                // pageCursor is advanced only after this loop, so it still tells whether this is a
                // first page.
                if (TextUtils.isEmpty(pageCursor)) {
                    seenIds.add(live.liveId);
                }
            }

            if (TextUtils.isEmpty(pageCursor)) {
                final RecyclerView.LayoutManager layoutManager = getListView().getLayoutManager();
                // A first page scrolls to the top before the adapter contents are replaced.
                if (layoutManager instanceof GridLayoutManager) {
                    ((GridLayoutManager) layoutManager).scrollToPositionWithOffset(0, 0);
                }
                if (!recVideoList.isEmpty()) {
                    liveList.addAll(recVideoList);
                }
                adapter.update(liveList);
            } else {
                // Later pages go through appendFiltered, which drops ids already shown.
                appendFiltered(recVideoList);
            }
            // Rebuilt from the adapter rather than from the response, so it matches what is
            // displayed after dedup.
            lives.clear();
            List<AdapterItem> list = adapter.getItems();
            for (AdapterItem item : list) {
                if (item.getType() == 2) {
                    lives.add((Live) item.getData());
                }
            }
            EventBusManager.getInstance().setLiveList(channelName, lives);
            // A null or empty next cursor ends paging, and loadMore then refuses further requests
            // until onRefresh.
            pageCursor = data.next;
            noMoreData = TextUtils.isEmpty(data.next);
            finishLoading();
        } else {
            // The empty view appears only when nothing is shown or the request was for a first
            // page; an empty later page keeps the existing items. pageCursor and noMoreData are
            // left untouched here.
            if (adapter.getItemCount() == 0 || TextUtils.isEmpty(pageCursor)) {
                showEmptyView();
            }
            finishLoading();
        }
    }

    private void onLoadError(Throwable e) throws Exception {
        // Errors only clear the loading flags and leave the cursor, so the same page can be
        // requested again.
        finishLoading();
    }

    @Override
    public boolean hasMore() {
        return !noMoreData;
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    public final OnLiveClickListener itemClickListener = new OnLiveClickListener() {

        @Override
        public void onLiveClick(@NonNull Live live) {
            LiveFeedLogger.logLiveFeedTapped(getContext(), "live_click", sortType, indexOfLive(lives, live));
            openLiveDetail(live, false);
        }
    };

    /**
     * Returns the position of the first Live with the same liveId, or 0 when none matches or the
     * list is empty. With ids [4, 9], live 9 gives 1 and live 5 gives 0, the same as the first
     * entry.
     */
    public final int indexOfLive(List<Live> lives, @NonNull Live live) {
        int index = 0;
        if (lives != null && !lives.isEmpty()) {
            int size = lives.size();
            for (int i = 0; i < size; ++i) {
                if (lives.get(i).liveId == live.liveId) {
                    index = i;
                    break;
                }
            }
            Logger.info(TAG, "list.size() : " + lives.size() + " index : " + index);
            return index;
        }
        return index;
    }

    public final void openLiveDetail(
            Live live,
            boolean isRec
    ) {
        try {
            // isRec routes to the live's own URI; otherwise the single-live URI carries the list
            // index, the channel and the current cursor. Any exception, including one from a null
            // URI here, is caught and printed.
            if (isRec) {
                Uri uri = Router.buildLiveUriOrNull(live).buildUpon().appendQueryParameter("page_from", "live_hot_single").build();
                Router.routeUri(uri, new ContextCallback(getContext()));
            } else {
                int index = indexOfLive(lives, live);
                Uri uri = Router.buildSingleLiveUri(index, channelName, pageCursor)
                        .buildUpon().appendQueryParameter("page_from", "live_newest_live").build();
                Router.routeUri(uri, new ContextCallback(getContext()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideEmptyView() {
        try {
            blankTipContainer.removeAllViews();
            blankTipContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces anything in blankTipContainer with one centred 12sp text view that fills it.
     */
    public final void showEmptyView() {
        try {
            blankTipContainer.removeAllViews();
            TextView tipView = new TextView(getContext());
            tipView.setTextSize(12.0F);
            tipView.setTextColor(ContextCompat.getColor(getContext(), 2131100024));
            tipView.setGravity(Gravity.CENTER);
            tipView.setText(getString(2131821479));
            tipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            blankTipContainer.addView(tipView);
            blankTipContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LiveListFragment newInstance(LiveDiscoverChannelItem channelItem) {
        LiveListFragment liveFragment = new LiveListFragment();
        Bundle args = new Bundle();
        args.putParcelable("channelItem", channelItem);
        liveFragment.setArguments(args);
        return liveFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // sortType is sent only with the feed click and exposure logs.
        sortType = "newest";
        if (getArguments() != null) {
            LiveDiscoverChannelItem item = (LiveDiscoverChannelItem) getArguments().getParcelable("channelItem");
            channelItem = item;
            if (item != null) {
                channelName = item.type.value;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next response is handled as a first page, and clears seenIds so
        // earlier ids are not filtered out.
        pageCursor = "";
        loadingMore = false;
        noMoreData = false;
        seenIds.clear();
    }

    public Disposable disposable;

    @Override
    public void onStop() {
        super.onStop();
        // Disposes the separate disposable field; requestLives' own subscription is already bound
        // to ON_STOP.
        disposableQuietRefresh();
        Logger.info(TAG, "onStop : disposableQuietRefresh");
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void disposableQuietRefresh() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void loadMore() {
        // loadingMore stays true until finishLoading runs, so load-more triggers during a request
        // are ignored.
        if (loadingMore || noMoreData) return;
        loadingMore = true;
        requestLives();
    }

    /**
     * Live ids shown since the last refresh: a first page seeds it, and appendFiltered checks and
     * extends it.
     */
    public final HashSet<Long> seenIds = new HashSet<>();

    /**
     * Removes from the caller's list, in place, every Live whose id is in seenIds or appeared
     * earlier in the same list, records the new ids, and appends what remains. With seenIds {1, 2}
     * and ids [2, 3, 3], only [3] is appended and seenIds becomes {1, 2, 3}. Items whose data is
     * not a Live pass through unfiltered. If filtering throws, the list is appended in whatever
     * state it reached.
     */
    public final void appendFiltered(List<AdapterItem> items) {
        if (adapter == null) return;
        if (items == null || items.isEmpty()) {
            return;
        }
        // 去重（防止重复）
        Logger.debug(TAG, "filterAppend 1, set size: " + seenIds.size() + "list size:" + items.size());
        try {
            Iterator<AdapterItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                AdapterItem it = iterator.next();
                if (it == null) continue;
                if (it.getData() instanceof Live) {
                    Live item = (Live) it.getData();
                    if (item == null) continue;
                    if (seenIds.contains(item.liveId)) { // 已存在就跳过
                        Logger.debug(TAG, "filterAppend remove:" + item.liveId);
                        iterator.remove();
                        continue;
                    }
                    seenIds.add(item.liveId);
                }
            }
            Logger.debug(TAG, "filterAppend 2, set size: " + seenIds.size() + "list size:" + items.size());

            if (!items.isEmpty()) {
                adapter.append(items);
            }
            Logger.debug(TAG, "filterAppend 3, adapter size: " + adapter.getItemCount());
        } catch (Exception e) {
            adapter.append(items);
        }

    }

    /**
     * Receives only items that pass the filter set in onViewCreated, so each one's data is an
     * AdapterItem wrapping a Live. Ids and exposure times are joined with commas and the trailing
     * comma is dropped: ids 5 and 7 give 5,7.
     */
    private void reportExposure(@NonNull List list) {
        if (list.isEmpty()) return;
        final StringBuilder liveids = new StringBuilder();
        final StringBuilder expTimes = new StringBuilder();
        for (ExposureItem item : (List<ExposureItem>) list) {
            liveids.append(((Live) ((AdapterItem) item.getData()).getData()).liveId).append(",");
            expTimes.append(item.getExposureTime()).append(",");
        }
        final String live_ids = liveids.substring(0, liveids.length() - 1);
        final String times = expTimes.substring(0, expTimes.length() - 1);
        Logger.info("Exposure", live_ids + '\n' + times);
        LiveLogger.logLiveFeedExpose(getContext(), sortType, live_ids);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new LiveListAdapter();
        adapter.setListener(itemClickListener);
        // The filter limits exposure reporting to type 2 live items, which the casts in
        // reportExposure rely on.
        adapter.setExposureListener(this::reportExposure, new ImageRequestFilter() {
            @Override
            public boolean test(@Nullable ExposureItem<?> item) {
                return item != null && item.getData() instanceof AdapterItem && ((AdapterItem) item.getData()).getType() == 2;
            }
        });
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new LiveListItemDecoration());
        // The isRegistered check keeps a recreated view from registering twice; unregistering
        // happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveListAppendEvent event) {
        // The event's cursor field is compared with channelName, so only events for this channel
        // apply. Only pageCursor is taken from the event; lives and noMoreData are not updated
        // here.
        if (!TextUtils.isEmpty(event.getCursor()) && TextUtils.equals(channelName, event.getCursor())) {
            List<AdapterItem> liveList = new ArrayList<>();
            for (Live live : event.getLives()) {
                liveList.add(new AdapterItem(2, live));
            }
            pageCursor = event.getNextCursor();
            LiveListFragment.this.appendFiltered(liveList);
        }
    }

    /**
     * Called after each response and error: it ends the refresh spinner and allows the next
     * loadMore.
     */
    public final void finishLoading() {
        setRefreshing(false);
        loadingMore = false;
    }
}
