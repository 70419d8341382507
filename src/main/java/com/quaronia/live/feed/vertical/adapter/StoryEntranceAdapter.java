/*
 * Shows story scenes in a RecyclerView, choosing one of three item views from each scene's type
 * and attaching a click handler at bind time. The handler looks the scene up again from the
 * holder's current adapter position. On a plain story item, position 0 posts a camera-entrance
 * event. Live and FM scenes open a live room, first asking for confirmation on mobile data.
 * Live-list and recommended-live scenes route to discovery pages, question scenes fetch their live
 * on a worker, and other scenes post a story-viewing event for every scene after position 0. The
 * scene list is shared with callers through getItems, and append and removeItem change it in
 * place.
 */
package com.quaronia.live.feed.vertical.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.StoryEntranceItemView;
import com.quaronia.live.feed.vertical.views.StoryEntranceLiveItemView;
import com.quaronia.live.feed.vertical.views.StoryEntranceLiveItemView_;
import com.quaronia.live.feed.vertical.views.StoryEntranceQAItemView;
import com.quaronia.live.feed.vertical.views.StoryEntranceQAItemView_;
import com.quaronia.live.helpers.events.StoryCameraEntranceEvent;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.live.event.DiscoverHotLiveDetail;
import com.quaronia.live.main.home.event.HomeTopTabSelectEvent;
import com.quaronia.live.story.data.StoryMedia;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DataManager;
import unnamed.LiveApi2;
import unnamed.LiveSlideItem;
import unnamed.LoadResult;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.ResponseSubscriber;
import unnamed.SlideItem;
import com.quaronia.live.story.data.SceneType;
import unnamed.StoryViewingEvent;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.OnViewClickListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 故事入口adapter
 *
 */
public class StoryEntranceAdapter extends RecyclerView.Adapter<StoryEntranceAdapter.StoryEntranceViewHolder> {

    private static final String TAG = "StoryEntranceAdapter";
    /**
     * Held weakly, so the adapter does not by itself keep the context from being collected; get()
     * may return null after that.
     */
    WeakReference<Context> contextRef;
    /**
     * update and updateOldData replace this list by reference, while append and removeItem change
     * it in place, so a list passed in must be mutable before those are used.
     */
    List<StoryScene> scenes;

    public StoryEntranceAdapter(Context context, List<StoryScene> scenes) {
        this.contextRef = new WeakReference<Context>(context);
        this.scenes = scenes;
    }

    @Override
    public StoryEntranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The codes come from getItemViewType: 1 is a plain story item, 2 is the live carousel
        // item for REC_LIVES and REC_LIVE_ENTRANCE, and 3 is the question item.
        switch (viewType) {
            case 1:
                return new StoryEntranceViewHolder(new StoryEntranceItemView(context));
            case 2:
                return new StoryEntranceViewHolder(StoryEntranceLiveItemView_.create(context));
            case 3:
                return new StoryEntranceViewHolder(StoryEntranceQAItemView_.create(context));
            default:
                break;
        }
        return null;
    }

    /**
     * 更新数据
     *
     * @param scenes
     */
    public void update(List<StoryScene> scenes) {
        try {
            // Replaces the list and redraws every row; any Throwable along the way is sent to
            // CrashReporter instead of propagating.
            this.scenes = scenes;
            notifyDataSetChanged();
        } catch (Throwable e) {
            CrashReporter.report(e);
        }
    }

    /**
     * 追加数据
     *
     * @param scenes
     */
    public void append(List<StoryScene> scenes) {
        // Appends to the current list in place and redraws the whole data set rather than only the
        // new range.
        this.scenes.addAll(scenes);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     *
     * @param scene
     */
    public void append(int location, StoryScene scene) {
        // Inserts at location and shifts later scenes right; location must lie between 0 and size
        // inclusive, or add throws IndexOutOfBoundsException.
        this.scenes.add(location, scene);
        notifyDataSetChanged();
    }

    public void removeItem(int location) {
        // The scene is removed before notifyItemRemoved so that the RecyclerView sees the reduced
        // count; the rows from location onward are then asked to rebind.
        this.scenes.remove(location);
        notifyItemRemoved(location);
        notifyItemRangeChanged(location, getItemCount());
    }

    /**
     * 更新旧数据，当旧数据不存在时更新
     *
     * @param scenes
     */
    public void updateOldData(List<StoryScene> scenes) {
        // Only fills an absent or empty list. For example, calling this with 5 scenes while 3 are
        // shown leaves the 3 in place.
        if (this.scenes == null || this.scenes.size() == 0) {
            this.scenes = scenes;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(final StoryEntranceViewHolder holder, int position) {
        // The three branches match the view types from onCreateViewHolder. Each binds the scene at
        // the bound position, but each click reads the scene again by adapter position, because
        // inserts and removals can move the row after binding.
        if (holder != null && holder.itemView != null && holder.itemView instanceof StoryEntranceItemView) {
            final StoryEntranceItemView itemView = (StoryEntranceItemView) holder.itemView;
            final StoryScene scene = scenes.get(position);
            itemView.setData(scene);
            itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public final void onViewClick(final View v) {
                    // getAdapterPosition returns -1 when the holder no longer maps to an item, for
                    // example during a removal, and such a click is dropped.
                    int position = holder.getAdapterPosition();
                    Logger.e(TAG, "position = " + position);
                    if (position == -1) {
                        return;
                    }
                    // 第一项为拍摄入口
                    if (position == 0) {
                        EventBus.getDefault().post(new StoryCameraEntranceEvent());
                        return;
                    }
                    StoryScene scene = scenes.get(position);

                    // LIVE and FM taps follow the same flow; openLiveScene picks the live type
                    // from scene.type.
                    if (scene.type == SceneType.LIVE) {
                        try {
                            // An id of 0 has no live to open, so the tap ends here without being
                            // logged.
                            if (scene.id == 0) {
                                return;
                            }
                            Context context = contextRef.get();
                            // On a network that is not Wi-Fi, a confirmation dialog comes first
                            // unless mobile playback was already allowed. Accepting sets the
                            // static flag, so later taps skip the dialog.
                            if (!NetworkUtils.isWifi(context) && !NiceApplication.allowMobileNetworkPlay) {
                                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
                                builder.message = context.getString(R.string.live_network_watch_tip);
                                builder.cancelable = false;
                                builder.canceledOnTouchOutside = false;
                                builder.positiveText = context.getString(R.string.continue_watch);
                                builder.positiveListener = new View.OnClickListener() {
                                    public final void onClick(View v) {
                                        NiceApplication.allowMobileNetworkPlay = true;
                                        openLiveScene(scene);
                                    }
                                };
                                builder.negativeText = context.getString(R.string.cancel_watch);
                                builder.negativeListener = new CommonDialog.DialogCallback();
                                builder.show();
                            } else {
                                openLiveScene(scene);
                            }
                            // The tap is logged once the dialog is shown or the scene is opened,
                            // so a tap whose dialog is then cancelled is still counted.
                            long liveId = scene.id;
                            Map<String, String> params = new HashMap<>();
                            params.put("function_tapped", "icon_story_live");
                            params.put("live_id", String.valueOf(liveId));
                            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(),
                                    "feed_live_watch_tapped", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.report(e);
                        }
                    } else if (scene.type == SceneType.LIVE_LIST) {//直播列表跳转
                        // Without a channel there is no route target, and the tap does nothing.
                        if (scene.channel != null) {
                            try {
                                Router.routeUri(Uri.parse("http://www.router-host.example/slide_discover?api=/social/discover" +
                                                "&title=%E7%9B%B4%E6%92%AD&type=8&page_type=feed&log_id=menu_live&pageid=menu_live" +
                                                "&channel=" + scene.channel),
                                        new ContextCallback(contextRef.get()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (scene.type == SceneType.FM) {
                        try {
                            if (scene.id == 0) {
                                return;
                            }
                            // Same confirmation flow as LIVE; here openLiveScene marks the opened
                            // live as FM_LIVE because scene.type is FM.
                            Context context = contextRef.get();
                            if (!NetworkUtils.isWifi(context) && !NiceApplication.allowMobileNetworkPlay) {
                                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(context);
                                builder.message = context.getString(R.string.live_network_watch_tip);
                                builder.cancelable = false;
                                builder.canceledOnTouchOutside = false;
                                builder.positiveText = context.getString(R.string.continue_watch);
                                builder.positiveListener = new View.OnClickListener() {
                                    public final void onClick(View v) {
                                        NiceApplication.allowMobileNetworkPlay = true;
                                        openLiveScene(scene);
                                    }
                                };
                                builder.negativeText = context.getString(R.string.cancel_watch);
                                builder.negativeListener = new CommonDialog.DialogCallback();
                                builder.show();
                            } else {
                                openLiveScene(scene);
                            }
                            long liveId = scene.id;
                            Map<String, String> params = new HashMap<>();
                            // FM taps are logged under the same event name and function value as
                            // LIVE taps.
                            params.put("function_tapped", "icon_story_live");
                            params.put("live_id", String.valueOf(liveId));
                            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(),
                                    "feed_live_watch_tapped", params);
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReporter.report(e);
                        }
                    } else {
                        // Builds the viewer list without the camera entry at index 0, so the
                        // tapped position drops by one. Tapping position 3 of [camera, A, B, C]
                        // gives openScenes [A, B, C] and index 2, which is C.
                        List<StoryScene> openScenes = new ArrayList<>();
                        for (int i = 1; i < scenes.size(); i++) {
                            openScenes.add(scenes.get(i));
                        }
                        final StoryViewingEvent event = new StoryViewingEvent(openScenes, position - 1, itemView.getAnimView(), v);
                        try {
                            StoryScene openScene = openScenes.get(position - 1);
                            // Reads the media type of the cell the scene is currently showing.
                            // VIDEO and IMAGE both post the event through differently annotated
                            // methods, and any other type posts nothing.
                            final StoryMedia.Type mediaType = openScene.cells.get(openScene.currentPosition()).media.type;
                            switch (mediaType) {
                                case VIDEO:
                                    openStoryVideoScene(event);
                                    break;
                                case IMAGE:
                                    openStoryImageScene(event);
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ignored) {
                            // If looking up the cell or its media fails, the event is still
                            // posted, directly and without the performance-hook methods, so the
                            // viewer opens anyway.
                            ignored.printStackTrace();
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            });
        } else if (holder.itemView != null && holder.itemView instanceof StoryEntranceLiveItemView) {
            final StoryEntranceLiveItemView itemView = (StoryEntranceLiveItemView) holder.itemView;
            final StoryScene scene = scenes.get(position);
            itemView.setData(scene);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    int position = holder.getAdapterPosition();
                    Logger.e(TAG, "position = " + position);
                    if (position == -1) {
                        return;
                    }

                    StoryScene scene = scenes.get(position);

                    if (scene.type == SceneType.REC_LIVES) {
                        // The index of the live that the carousel currently shows is read from the
                        // clicked view. A view that is not a live item gives -1, and -1 or an
                        // index past the list drops the click.
                        final int currentLiveIndex = v instanceof StoryEntranceLiveItemView
                                ? ((StoryEntranceLiveItemView) v).getCurrentLiveIndex() : -1;
                        if (scene == null || scene.lives == null
                                || currentLiveIndex == -1 || currentLiveIndex >= scene.lives.size()) {
                            return;
                        }
                        // The tap is logged on the UI thread before the routing work is queued.
                        logLiveRecTapped();
                        // Routing is prepared on a worker. The dialog, when needed, is posted back
                        // with runOnUiThread because Android dialogs must be built on the UI
                        // thread.
                        WorkerPool.execute(new Runnable() {
                            @Override
                            public final void run() {
                                try {
                                    // The channel item is a hot channel for the /live/discover
                                    // endpoint, with type and pageid passed as a JSON string.
                                    String title = contextRef.get().getString(R.string.hot);
                                    JSONObject params = new JSONObject();
                                    params.put("type", "hot");
                                    params.put("pageid", "featured_lives");
                                    String rawParams = params.toString();
                                    final LiveDiscoverChannelItem channelItem = new LiveDiscoverChannelItem(
                                            title, "/live/discover", rawParams);
                                    // Routes straight away on Wi-Fi or once mobile playback has
                                    // been allowed. Otherwise it asks first, and accepting sets
                                    // the flag and routes to the same live with the same list and
                                    // channel.
                                    if (NetworkUtils.isWifi(contextRef.get()) || NiceApplication.allowMobileNetworkPlay) {
                                        Router.routeUri(Router.buildLiveUri(scene.lives.get(currentLiveIndex), scene.lives, "feed", channelItem, String.valueOf(scene.sourceId)),
                                                new ContextCallback(contextRef.get()));
                                    } else {
                                        WorkerPool.runOnUiThread(new Runnable() {
                                            @Override
                                            public final void run() {
                                                CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(contextRef.get());
                                                builder.message = contextRef.get().getString(R.string.live_network_watch_tip);
                                                builder.cancelable = false;
                                                builder.canceledOnTouchOutside = false;
                                                builder.positiveText = contextRef.get().getString(R.string.continue_watch);
                                                builder.positiveListener = new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View v) {
                                                        try {
                                                            NiceApplication.allowMobileNetworkPlay = true;
                                                            Router.routeUri(Router.buildLiveUri(scene.lives.get(currentLiveIndex), scene.lives, "feed", channelItem, String.valueOf(scene.sourceId)),
                                                                    new ContextCallback(contextRef.get()));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                };
                                                builder.negativeText = contextRef.get().getString(R.string.cancel_watch);
                                                builder.negativeListener = new CommonDialog.DialogCallback();
                                                builder.show();
                                            }
                                        });
                                    }
                                } catch (Throwable e) {
                                    // Any Throwable from building or routing is only printed, and
                                    // the click has no other effect.
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else if (scene.type == SceneType.REC_LIVE_ENTRANCE) {
                        // Unlike REC_LIVES, a view that is not a live item defaults to index 0
                        // here instead of dropping the click.
                        final int currentLiveIndex = v instanceof StoryEntranceLiveItemView
                                ? ((StoryEntranceLiveItemView) v).getCurrentLiveIndex() : 0;
                        // Stored layout type: 1 switches the home top tab to index 1 before
                        // posting the detail, 0 routes to the discovery page afterwards, and other
                        // values do neither.
                        int homePageLayoutIndex = PreferenceUtils.getInt("key_home_page_layout_type", 0);
                        // The detail is built when the channel list observable emits, and each
                        // emission posts a detail and logs a tap again.
                        DataManager.getInstance().getListObservable().subscribe(list -> openLiveListDetail(scene, currentLiveIndex, homePageLayoutIndex, list));
                    }
                }
            });
        } else if (holder.itemView != null && holder.itemView instanceof StoryEntranceQAItemView) {
            final StoryEntranceQAItemView itemView = (StoryEntranceQAItemView) holder.itemView;
            final StoryScene scene = scenes.get(position);
            itemView.setData(scene);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    Logger.e(TAG, "position = " + position);
                    if (position == -1) {
                        return;
                    }

                    // The question scene is loaded off the UI thread, using the position captured
                    // when the click happened.
                    WorkerPool.execute(() -> loadQAScene(position, itemView));
                }

                private void loadQAScene(int position, StoryEntranceQAItemView itemView) {
                    try {
                        StoryScene scene = scenes.get(position);
                        // Scenes of any other type in this view do nothing when tapped.
                        if (scene.type == SceneType.QA) {
                            // Fetches the live by scene id; both success and failure switch to the
                            // UI thread before touching the item view.
                            LiveApi2.getLive(scene.id)
                                    .subscribe(new ResponseSubscriber() {
                                        @Override
                                        public void onSuccess(Object result) {
                                            final Live live = (Live) result;
                                            WorkerPool.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    Context context = itemView.getContext();
                                                    // A live without a pic is not opened, and no message
                                                    // is shown.
                                                    if (live.pic != null) {
                                                        Router.routeUri(Router.buildLiveUri(live), context);
                                                    }
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            WorkerPool.runOnUiThread(new Runnable() {
                                                @Override
                                                public final void run() {
                                                    // A failed fetch only shows the generic
                                                    // operate-failed toast.
                                                    ToastUtils2.show(itemView.getContext(), R.string.operate_failed);
                                                }
                                            });
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Wraps each live of the scene in a LiveSlideItem and posts a sticky DiscoverHotLiveDetail, so
     * a subscriber that registers later still receives it. Layout 0 then routes to the discovery
     * page itself. If currentLiveIndex is past the list, get throws IndexOutOfBoundsException and
     * nothing is posted or routed.
     */
    private void openLiveListDetail(StoryScene scene, int currentLiveIndex, int homePageLayoutIndex, List<LiveDiscoverChannelItem> list) throws Exception {
        if (scene.lives != null) {
            List<SlideItem> liveSlideItems = new ArrayList<>();
            for (Live live : scene.lives) {
                liveSlideItems.add(new LiveSlideItem(live));
            }
            // The selected live's id marks which slide the detail starts on.
            long streamId = ((Live) liveSlideItems.get(currentLiveIndex).data).liveId;
            // The scene's nextKey travels with the slide items as the paging key of the load
            // result.
            LoadResult loadResult = new LoadResult(liveSlideItems, scene.nextKey);

            // The tab switch is posted before the sticky detail.
            if (homePageLayoutIndex == 1) {
                EventBus.getDefault().post(new HomeTopTabSelectEvent(1));
            }
            DiscoverHotLiveDetail detail = new DiscoverHotLiveDetail(list, loadResult, streamId,
                    String.valueOf(scene.sourceId), scene.channel);
            EventBus.getDefault().postSticky(detail);
        }

        // This runs even when scene.lives is null, in which case the route opens with no detail
        // posted.
        if (homePageLayoutIndex == 0) {
            Uri uripage = Uri.parse("http://www.router-host.example/slide_discover?api=/social/discover" +
                    "&title=%E7%9B%B4%E6%92%AD&type=8&page_type=feed&log_id=menu_live&pageid=menu_live");
            Router.routeUri(uripage, new ContextCallback(contextRef.get()));
        }

        // This tap log is written in addition to any logging done by the caller.
        logLiveRecTapped();
    }

    private void logLiveRecTapped() {
        // Logging errors are caught so they cannot interrupt the click that triggered them.
        try {
            final Map<String, String> params = new HashMap<>();
            params.put("function_tapped", "live_rec_feed");
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(),
                    "live_rec_tapped", params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder. For example, a REC_LIVE_ENTRANCE scene returns 2 and
        // gets a StoryEntranceLiveItemView_, while LIVE, FM and LIVE_LIST scenes fall through to
        // 1.
        StoryScene scene = scenes.get(position);

        if (scene.type == SceneType.QA) {
            return 3;
        } else if (scene.type == SceneType.REC_LIVES || scene.type == SceneType.REC_LIVE_ENTRANCE) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // scenes must be non-null by the time the RecyclerView asks for the count.
        return scenes.size();
    }

    /**
     * Same body as openStoryVideoScene; the two differ only in the performance hook name on the
     * annotation.
     */
    @PerformanceHookMultiEnter("enter_story_viewing_pic")
    private void openStoryImageScene(StoryViewingEvent event) {
        EventBus.getDefault().post(event);
    }

    @PerformanceHookMultiEnter("enter_story_viewing_video")
    private void openStoryVideoScene(StoryViewingEvent event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Builds a minimal Live from the scene's id, picture and owner uid, sets its status to LIVING,
     * and routes to it. FM scenes also log fm_live_play_entered with playback or live according to
     * Live.hasPlayback, and a failure in that log does not stop the route.
     */
    final void openLiveScene(StoryScene scene) {
        try {
            Context context = contextRef.get();
            Live live = new Live();
            live.liveId = scene.id;
            live.pic = scene.livePic;
            User userPub = new User();
            userPub.uid = scene.userId;
            live.user = userPub;
            live.status = Live.LiveStatus2.LIVING;
            live.type = scene.type == SceneType.FM ? Live.LiveType.FM_LIVE : Live.LiveType.LIVE;
            try {
                if (live.type == Live.LiveType.FM_LIVE) {
                    Map<String, String> params = new HashMap<>();
                    params.put("function_tapped", "story");
                    params.put("live_id", String.valueOf(live.liveId));
                    params.put("type", Live.hasPlayback(live) ? "playback" : "live");
                    NiceLogAgent.onActionDelayEventByWorker(context,
                            "fm_live_play_entered", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Router.routeUri(Router.buildLiveUri(live), new ContextCallback(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it bypasses the
     * notify calls.
     */
    public List<StoryScene> getItems() {
        return scenes;
    }

    /**
     * A plain holder; all binding is decided in onBindViewHolder from the class of the item view.
     */
    public static final class StoryEntranceViewHolder extends RecyclerView.ViewHolder {
        public StoryEntranceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
