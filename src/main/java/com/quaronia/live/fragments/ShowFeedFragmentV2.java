/*
 * Drives the home feed list of shows, lives, replays and publish-progress cards, with a story
 * strip at its head. A page load runs FeedLoader on the WorkerPool executor, and feedConsumer
 * passes newer results to handleFeedListLoaded and handleShowList. On a first page these add the
 * story spacer, hand the pending recommend friend to row 1 and put queued publish cards at index
 * 2; updateFeedList then replaces the adapter rows on the UI thread, while appendFeedList adds
 * later pages. Story scenes come from StoryLoader through storyConsumer, which preloads leading
 * cells before showStoryResult fills storyEntranceView, and PublishManager calls
 * refreshPublishQueue, which turns requests into cards through renderPublishRequest and
 * updatePublishItem. EventBus events, registered from onCreate on a worker thread, remove or
 * reload rows and pause or resume the two tracked players, while nextCursor, loading, lastPage and
 * feedItems are shared by the loading path, the UI thread and the exposure helper.
 */
package com.quaronia.live.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.ShowRecommendFriendsWindowEvent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.activities.SearchMyFriendsActivity;
import com.quaronia.live.activities.StickerDetailActivity;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.managers.RecommendFriendsManagerV3;
import com.quaronia.live.feed.data.LiveShare;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.feed.vertical.views.FeedShowView;
import com.quaronia.live.feed.vertical.views.FeedStoryEntranceView;
import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.helpers.events.ADCardHideEvent;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.helpers.events.CloseNewUserPostGuideEvent;
import com.quaronia.live.helpers.events.DestroyFeedAddCommentViewEvent;
import com.quaronia.live.helpers.events.DestroyFeedLiveReplayViewEvent;
import com.quaronia.live.helpers.events.DestroyFeedShowViewEvent;
import com.quaronia.live.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.InflateFeedInputViewEvent;
import com.quaronia.live.helpers.events.ListViewScrollEnableEvent;
import com.quaronia.live.helpers.events.ListViewScrollEvent;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.helpers.events.OpenFindFriendsEvent;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent;
import com.quaronia.live.helpers.events.ReloadFeedDataEvent;
import com.quaronia.live.helpers.events.ReplayDeletedEvent;
import com.quaronia.live.helpers.events.RoundImgAnimEvent;
import com.quaronia.live.helpers.events.ShareLiveDeleteEvent;
import com.quaronia.live.helpers.events.ShowDeletedEvent;
import com.quaronia.live.helpers.events.StreamingEndEvent;
import com.quaronia.live.helpers.events.WifiStatusChangedEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LiveShareData;
import com.quaronia.live.live.view.NiceLiveShareMiniProgramView;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.main.home.event.EnableFeedListEvent;
import com.quaronia.live.publish.bean.PublishRequest;
import com.quaronia.live.publish.event.PublishRequestOperateEvent;
import com.quaronia.live.publish.video.bean.PublishVideoRequest;
import com.quaronia.live.receivers.WifiConnectChangedReceiver;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.story.data.StoryCell;
import com.quaronia.live.story.data.StoryMedia;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.live.story.data.event.AddStoryFragmentEvent;
import com.quaronia.live.story.data.event.PauseFeedVideoEvent;
import com.quaronia.live.story.data.event.QuietRefreshFeedStoryEvent;
import com.quaronia.live.story.data.event.RecLiveAnimEvent;
import com.quaronia.live.story.data.event.ResumeFeedVideoEvent;
import com.quaronia.live.video.events.ActiveViewEvent;
import com.quaronia.live.video.events.KeyDownEvent;
import com.quaronia.live.views.listview.NiceListView;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.monitor.annotations.PerformanceTimestampHook;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DataChangeNotifier;
import com.quaronia.common.analytics.extensions.ad.AdMacroReplacer;
import unnamed.PlaybackSourceType;
import unnamed.ShowType;
import unnamed.ShareChannel;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.FeedCommentListener;
import unnamed.ExposureCalculator;
import unnamed.ExposureHelper;
import unnamed.ExposureHelperImpl;
import unnamed.ScrollHelper;
import unnamed.ListScrollHelper;
import unnamed.SlideDirections;
import unnamed.FeedAdapter;
import unnamed.FeedInsertTask;
import unnamed.FeedCardData;
import unnamed.RecommendFriendData;
import unnamed.FeedItem;
import unnamed.StoryPreloader;
import unnamed.AppConfig;
import unnamed.UserListRequest;
import unnamed.ItemType;
import unnamed.FeedLoader;
import unnamed.StoryData;
import unnamed.FeedHelper;
import unnamed.FeedSortComparator;
import unnamed.ResumeFeedTask;
import unnamed.PlaybackHolder;
import unnamed.CardItem;
import unnamed.CommentItem;
import unnamed.ListItem;
import unnamed.LiveItem;
import unnamed.LiveReplayItem;
import unnamed.ShareLiveItem;
import unnamed.NewUserPostItem;
import unnamed.TipItem;
import unnamed.ShowItem;
import unnamed.SpacerItem;
import unnamed.FeedItemWrapper;
import unnamed.RecommendItem;
import unnamed.ActivityEventListener;
import unnamed.PageType;
import unnamed.ChatDataProvider;
import unnamed.ItemListener;
import unnamed.FeedTracker;
import unnamed.PopupHelper;
import unnamed.RecommendMenuListener;
import unnamed.FeedCardMenuListener;
import unnamed.Analytics;
import unnamed.FeedItemMatcher;
import unnamed.UriHelper;
import unnamed.FeedStatManager;
import unnamed.FeedStatTask;
import unnamed.PublishItem;
import unnamed.PublishImage;
import unnamed.PublishPhase;
import unnamed.PublishImageItem;
import unnamed.PublishManager;
import unnamed.PublishSubscriber;
import unnamed.PublishSource;
import unnamed.PublishVideoItem;
import unnamed.ChatShareHelper;
import unnamed.Router;
import unnamed.StoryLoader;
import unnamed.StoryLoadTask;
import unnamed.FeedItemView;
import unnamed.ResourceCleaner;
import unnamed.DisplayOptions;
import unnamed.FeedShowBinder;
import unnamed.LikeAvatarFactory;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import org.greenrobot.eventbus.EventBus;

public final class ShowFeedFragmentV2 extends PullToRefreshFeedFragment<FeedAdapter> implements MainFragmentFragment {
    /**
     * Receives onTouchScroll when the list enters touch scrolling (scroll state 1). It is set
     * through setOnFeedCommentListener and may stay null, which onScrollStateChanged checks before
     * calling it.
     */
    private FeedCommentListener commentListener;
    /**
     * Set in onAttach. storyConsumer, OpenFindFriendsEvent and the share toasts read it through
     * get(), which returns null once the context is gone; storyConsumer skips preloading in that
     * case.
     */
    WeakReference<Context> contextRef;
    /**
     * Last VIDEO view reported by ActiveViewEvent, with its visible flag stored as active.
     * Lifecycle and event code pause, resume or release its view only when that view is a
     * FeedItemView, and a first-page loadMore pauses it and drops the holder.
     */
    private PlaybackHolder videoHolder;
    /**
     * Same role as videoHolder, but for the LIVE view. WifiStatusChangedEvent with status 0 also
     * pauses it while it is active.
     */
    private PlaybackHolder liveHolder;
    private ScrollHelper scrollHelper;
    private FeedStoryEntranceView storyEntranceView;
    /**
     * Keeps one pending exposure check per settle. Each idle scroll state cancels the earlier
     * future before it schedules a new 500 ms ScrollCheckTask.
     */
    private Future<?> scheduledScroll;
    private WeakReference<ActivityEventListener> shareCallbackRef;
    /**
     * Passed to the adapter as showBinder. updateFeedList feeds it per-image-count totals, and
     * onDestroyView clears it.
     */
    private FeedShowBinder unreadBadge;
    private LikeAvatarFactory tipHelper;
    private FeedTracker feedTracker;
    /**
     * Result of the latest loadRecommendFriends lookup, waiting for the next first page.
     * handleShowList moves it into the RecommendFriendData at row 1 and then clears it.
     */
    private RecommendFriend pendingFriend;
    /**
     * True once the lookup has finished or the feature is off, even when no friend came back.
     * handleShowList copies it as the row's loaded flag, so a first page that arrives before the
     * lookup ends gets loaded false.
     */
    private boolean hasPendingFriend;
    boolean hasMore;
    private boolean wifiReceiverRegistered;
    /**
     * Show from the latest matching PhotoShareEvent, read by showShareDialog and sendShareToChat.
     * A share event without a show keeps the previous value.
     */
    private Show currentShow;
    /**
     * Runs when the adapter reports a data change. Any rows hide the blank tip, while zero rows or
     * a null adapter show it, and exceptions are only printed.
     */
    private DataChangeNotifier.Listener dataChangedListener = new DataChangeNotifier.Listener() {
        @Override
        public final void onDataChanged() {
            Logger.debug("ShowFeedFragmentV2", "-----onDataChanged------");

            try {
                if (adapter != null && adapter.getCount() > 0) {
                    hideBlankTip();
                    return;
                }

                showBlankTip(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Volatile because worker threads write it and the loading path reads it. The first handled
     * page passes 0 as its count, and both a successful load and an error clear the flag.
     */
    private volatile boolean firstLoad = true;
    private boolean lastPage = false;
    /**
     * Cursor for the next page, stored by handleShowList from each response. An empty value means
     * the next loadMore fetches a first page, which is what onRefresh sets up.
     */
    private String nextCursor = "";
    /**
     * Guards loadMore against overlapping requests. handleFeedListLoaded and onLoadError clear it
     * on the worker thread once a load ends either way.
     */
    private boolean loading = false;
    /**
     * Last complete position set from ListViewScrollEvent, reused when a later event passes -1 for
     * one of its values. All four stay -1 until the first complete event arrives.
     */
    private int lastFirstVisible = -1;
    private int lastVisibleCount = -1;
    private int lastTotalCount = -1;
    private int lastListHeight = -1;
    /**
     * Highest first-visible position already reported to AdLogAgent. A position is reported only
     * when it exceeds this, and a new first page resets it to -1 so reporting starts over.
     */
    private int lastAdPosition = -1;
    /**
     * hidden and paused are volatile because ScrollCheckTask reads them on the activity's
     * scheduler thread.
     */
    private volatile boolean hidden = false;
    private volatile boolean paused = false;
    private boolean hasStoryFeed = false;
    /**
     * Cards for publish requests still in the queue, keyed by requestId. handleShowList sorts them
     * with FeedSortComparator and splices them into each first page at index 2, and createFeedItem
     * can store null here for a media type other than IMAGE or VIDEO.
     */
    private Map<UUID, ListItem> publishItems = new ArrayMap<>();
    private List<PublishItem> pendingRequests = new ArrayList<>();
    /**
     * Requests whose local media attachPublishPreview applies to incoming shows. While this list
     * is empty, shows pass through unchanged.
     */
    List<PublishItem> publishRequests = new ArrayList<>();
    private boolean storyRefreshing = false;
    private boolean feedEnabled = true;
    /**
     * Makes the invite-friends check run once per fragment instance, on the first handled page,
     * whatever the preference says.
     */
    private boolean shouldInviteFriends = true;
    private int scrollStateValue = 0;
    /**
     * Points at adapter.items after every replace or append, and the exposure helper is given the
     * same reference. Because of this, indexes in this list match adapter positions.
     */
    private List<ListItem> feedItems = new ArrayList<>();
    private final ExposureHelper exposureHelper = new ExposureHelperImpl(new ExposureCalculator(), feedItems);
    /**
     * Set by PauseFeedVideoEvent and cleared by ResumeFeedVideoEvent. While it is set, onResume
     * leaves both players paused.
     */
    private boolean feedVideoPaused = false;
    private WifiConnectChangedReceiver wifiReceiver = new WifiConnectChangedReceiver();
    /**
     * Click handlers given to the adapter through DisplayOptions. Each one routes through Router
     * with the current activity and prints a routing exception instead of throwing it.
     * onStickerIdClick opens StickerDetailActivity directly with the id and type 1.
     */
    ItemListener actionListener = new ItemListener() {
        @Override
        public final void onUserClick(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(ShowFeedFragmentV2.this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onShowClick(List<Show> list, int position) {
            try {
                Router.routeUri(Router.buildShowUri(list.get(position), 0L, ShowDetailFragmentType.NORMAL),
                        new ContextCallback(ShowFeedFragmentV2.this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onStickerClick(Sticker sticker) {
            try {
                Router.routeUri(Router.buildStickerUri(sticker), new ContextCallback(ShowFeedFragmentV2.this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onStickerIdClick(long id) {
            Intent intent = new Intent(ShowFeedFragmentV2.this.getContext(), StickerDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("type", 1);
            ShowFeedFragmentV2.this.startActivity(intent);
        }

        @Override
        public final void onBrandClick(Brand brand) {
            try {
                Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(ShowFeedFragmentV2.this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onShareShow(Show show) {
            try {
                ShowFeedFragmentV2.this.shareCallbackRef.get().onShareShow(show, PageType.COLLECT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onImageClick(ArrayList<String> list, View view, Show show, int position) {
            try {
                if (ShowFeedFragmentV2.this.getActivity() instanceof MainActivity) {
                    ((MainActivity) ShowFeedFragmentV2.this.getActivity())
                            .onShowMultiPhotoDetailWithView(list, view, show, position);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Maps a show id to the cover URL it had before attachPublishPreview swapped in local file
     * URIs; only the first value per id is kept. sendShareToChat uses it as pic_url so a chat
     * message carries the remote cover.
     */
    Map<Long, String> originalCovers = new HashMap<>();
    /**
     * When false, the list's touch listener consumes every event, so the feed ignores touches. Set
     * by ListViewScrollEnableEvent.
     */
    private boolean touchEnabled = true;
    /**
     * Renders the mini-program card image of a shared live (the layout's offscreen share view).
     */
    private NiceLiveShareMiniProgramView downloader;
    private PublishManager.Callback publishListener;
    /**
     * Stops the leave time from being overwritten while the user stays away. It is set when a
     * leave time is saved and cleared by quietRefreshStory and loadStoryData.
     */
    private boolean leaveTimeRecorded;
    /**
     * Blocks a second quiet-refresh check until the feed is hidden or paused again.
     * quietRefreshStory sets it, and hiding or onPause clears it.
     */
    private boolean storyRefreshPending;
    private boolean skipQuietRefresh;
    private Consumer<StoryLoader.Result> storyConsumer;
    private Consumer<Throwable> errorConsumer;
    private Consumer<Timed<FeedLoader.Result>> feedConsumer;

    public ShowFeedFragmentV2() {
        // Handed to PublishManager through a weak reference in onCreate. Holding it in a field
        // keeps the lambda reachable for as long as the fragment is.
        publishListener = show -> refreshPublishQueue(show);
        leaveTimeRecorded = false;
        storyRefreshPending = false;
        skipQuietRefresh = false;
        // Runs on the WorkerPool executor. It preloads the first cell of up to ten scenes, then
        // posts the result to showStoryResult on the UI thread. Example: with 14 scenes, the cells
        // of scenes 0 to 9 are preloaded, and a scene with no cells or a cell without a media type
        // is skipped.
        storyConsumer = result -> {
            Context context = contextRef.get();
            List<StoryScene> scenes = result.scenes;
            if (scenes != null && scenes.size() != 0) {
                // preload the first cell of the leading scenes
                for (int i = 0; i < Math.min(10, scenes.size()); i++) {
                    StoryScene scene = scenes.get(i);
                    if (scene.cells != null && scene.cells.size() > 0) {
                        StoryCell cell = scene.cells.get(0);
                        if (cell != null && cell.media != null && cell.media.type != null && context != null) {
                            StoryPreloader preloader = StoryPreloader.getInstance(context);
                            if (StoryMedia.Type.IMAGE == cell.media.type) {
                                preloader.preload(cell.media.imageUrl);
                            } else if (StoryMedia.Type.VIDEO == cell.media.type && cell.media.video != null) {
                                preloader.preload(cell.media.video.url);
                                // Video cells also go to preloadVideos, but only while on Wi-Fi.
                                // Image cells only get a preload of their URL.
                                if (NetworkUtils.isWifi(preloader.context) && cell != null) {
                                    List<StoryCell> cells = new ArrayList<>();
                                    cells.add(cell);
                                    preloader.preloadVideos(262144L, cells);
                                }
                            }
                        }
                    }
                }
            }
            WorkerPool.runOnUiThread(() -> showStoryResult(result));
        };
        errorConsumer = this::onLoadError;
        feedConsumer = new Consumer<Timed<FeedLoader.Result>>() {
            // Time of the last applied result, kept per consumer instance. Starting at -1 lets the
            // first result through, and a result with an equal time is dropped as well.
            long lastLoadedTime = -1L;

            @Override
            public final void accept(Timed<FeedLoader.Result> value) throws Exception {
                FeedLoader.Result result = value.value();
                long time = value.time();
                // results older than the last handled one are dropped
                if (time > lastLoadedTime) {
                    lastLoadedTime = time;
                    // The feed response carries no batch-ad or story flags; a next key means more pages.
                    handleFeedListLoaded(result.page.shows, result.page.requestKey, result.page.nextKey,
                            false, result.unreadNum, !TextUtils.isEmpty(result.page.nextKey), false);
                }
            }
        };
    }

    private void showStoryResult(StoryLoader.Result result) {
        // Story results are applied only while hasStoryFeed and storyRefreshing are both false. A
        // null scene list changes nothing beyond the header refresh.
        if (!hasStoryFeed && !storyRefreshing) {
            refreshStoryHeader();
            storyRefreshing = false;
            FeedStoryEntranceView view = storyEntranceView;
            List<StoryScene> scenes = result.scenes;
            boolean keepPosition = result.keepPosition;
            if (scenes != null) {
                new ArrayList<>(scenes);
                // A placeholder scene goes in first. A non-empty result is then appended, linked
                // into the view's StoryData and hides the title, while an empty result shows the
                // title view instead.
                view.addPlaceholderScene();
                if (scenes != null && scenes.size() > 0) {
                    view.storyScenes.addAll(scenes);
                    if (view.data == null) {
                        view.data = new StoryData();
                    }
                    view.data.scenes = view.storyScenes;
                    if (view.titleLayout != null) {
                        view.titleLayout.setVisibility(View.GONE);
                    }
                } else {
                    view.addTitleView();
                    view.titleLayout.setVisibility(View.VISIBLE);
                }
                view.adapter.update(view.storyScenes);
                // With keepPosition false, the strip scrolls back to its first item after the
                // update.
                if (!keepPosition) {
                    view.recyclerView.smoothScrollToPosition(0);
                }
                Logger.error("FeedStoryEntranceView", "quiet_refresh: refreshUI()");
            }
        }
    }

    /**
     * Redraws the story entrance that heads the feed with its current scenes.
     */
    private void refreshStoryHeader() {
        if (storyEntranceView != null && storyEntranceView.adapter != null) {
            storyEntranceView.adapter.notifyDataSetChanged();
        }
    }

    private void refreshPublishQueue(Show show) {
        try {
            // PublishManager's current request list. A null or empty list leaves the feed
            // untouched.
            List<PublishItem> requests = PublishManager.getInstance().requests;
            if (requests != null && requests.size() > 0) {
                // Fewer queued requests than shown cards means a card's request has left the
                // queue, so the feed reloads after 200 ms. Example: 3 cards and 2 requests trigger
                // a reload.
                if (requests.size() < publishItems.values().size()) {
                    try {
                        WorkerPool.executeDelayed(this::reload, 200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                List<PublishItem> succeeded = new ArrayList<>();
                List<PublishItem> failed = new ArrayList<>();
                List<PublishItem> publishing = new ArrayList<>();
                List<PublishItem> idle = new ArrayList<>();
                try {
                    // group the queued requests by their phase
                    List<PublishItem> target = null;
                    for (PublishItem request : requests) {
                        switch (request.getPhase()) {
                            case FILE_COMPOSE_ING:
                            case FILE_COMPOSE_SUCCESS:
                            case GET_TOKEN_ING:
                            case GET_TOKEN_SUCCESS:
                            case UPLOAD_ING:
                            case UPLOAD_SUCCESS:
                            case PUBLISH_ING:
                                target = publishing;
                                break;
                            case PUBLISH_SUCCESS:
                                target = succeeded;
                                break;
                            case FILE_COMPOSE_ERROR:
                            case GET_TOKEN_ERROR:
                            case UPLOAD_ERROR:
                            case PUBLISH_ERROR:
                                target = failed;
                                break;
                            case IDLE:
                            case TERMINATED:
                                target = idle;
                                break;
                            default:
                                break;
                        }
                        target.add(request);
                    }

                    // A succeeded request first goes through renderPublishRequest, which removes
                    // its card from the adapter. The request then leaves the manager and the card
                    // map.
                    for (PublishItem request : succeeded) {
                        renderPublishRequest(request);
                        try {
                            PublishManager.getInstance().remove(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        publishItems.remove(request.requestId);
                    }

                    // Only IDLE requests are removed from the manager here. TERMINATED ones stay
                    // queued and get no card update in this pass.
                    for (PublishItem request : idle) {
                        if (request.getPhase() != PublishPhase.IDLE && request.getPhase() != PublishPhase.PUBLISH_SUCCESS) {
                            continue;
                        }
                        try {
                            PublishManager.getInstance().remove(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // needScrollTop is consumed after one scroll, so an in-progress request
                    // scrolls the list up once but has its card refreshed on every callback.
                    for (PublishItem request : publishing) {
                        if (request.needScrollTop) {
                            scrollToTop();
                            request.needScrollTop = false;
                        }
                        renderPublishRequest(request);
                    }

                    // Failed requests scroll the list to the top on every callback, which keeps
                    // their card in view.
                    for (PublishItem request : failed) {
                        scrollToTop();
                        renderPublishRequest(request);
                    }

                    // After any success, the list returns to the top and a
                    // TYPE_PUBLISH_REQUEST_SUCCESS notification goes out on EventBus.
                    // FeedLoadRunnable runs 200 ms later with the succeeded requests and the
                    // callback's show.
                    if (succeeded.size() > 0) {
                        scrollToTop();
                        EventBus bus = EventBus.getDefault();
                        NotificationCenter center = NotificationCenter.create();
                        center.type = "TYPE_PUBLISH_REQUEST_SUCCESS";
                        bus.post(center);
                        WorkerPool.executeDelayed(new FeedLoadRunnable(this, succeeded, show), 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onLoadError(Throwable error) throws Exception {
        // Called through errorConsumer on a worker thread. Clearing firstLoad and loading here
        // lets the next loadMore run, and the UI part stops both spinners and shows the no-network
        // view.
        error.printStackTrace();
        CrashReporter.report(error);
        firstLoad = false;
        loading = false;
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    ShowFeedFragmentV2.this.setRefreshing(false);
                    ShowFeedFragmentV2.this.setLoadingMore(false);
                    error.printStackTrace();
                    ShowFeedFragmentV2.this.onShowNoNetworkTips();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Kept outside the try so the spinners are reset even when a call above throws.
                ShowFeedFragmentV2.this.resetLoadState();
            }
        });
    }

    public static ShowFeedFragmentV2 newInstance(Bundle bundle) {
        ShowFeedFragmentV2 fragment = new ShowFeedFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Maps an IMAGE request to PublishImageItem and a VIDEO request to PublishVideoItem; any other
     * media type yields null. The casts assume the request's class matches its mediaType.
     */
    private static ListItem createFeedItem(PublishItem item) {
        ListItem model;
        switch (item.mediaType) {
            case IMAGE:
                model = new PublishImageItem((PublishRequest) item);
                break;
            case VIDEO:
                model = new PublishVideoItem((PublishVideoRequest) item);
                break;
            default:
                model = null;
                break;
        }
        return model;
    }

    /**
     * Runs on the worker thread that delivered the page, and the order of steps matters.
     * handleShowList must still see firstLoad true for the very first page. lastPage and loading
     * are also updated before the posted UI runnable reads lastPage.
     */
    @WorkerThread
    @PerformanceTimestampHook("feed_first_loaded")
    private void handleFeedListLoaded(List<ListItem> list, String cursor, String nextCursor, boolean hasBatchAds,
                                      int totalCount, boolean hasMore, boolean hasStory) {
        this.hasMore = hasMore;
        hasStoryFeed = hasStory;
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ShowFeedFragmentV2.this.hideNoNetworkView();
            }
        });

        // The first handled page passes 0 as its count and later ones pass the response's unread
        // number. updateFeedList only logs this value.
        handleShowList(list, cursor, nextCursor, firstLoad ? 0 : totalCount);
        firstLoad = false;
        // An empty next cursor marks the last page, and canLoadMore() reads this flag.
        lastPage = TextUtils.isEmpty(nextCursor);
        loading = false;
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // An empty cursor marks a first page. When the response carries a story flag, a
                // story refresh starts 1800 ms later unless one is already running.
                if (TextUtils.isEmpty(cursor)) {
                    try {
                        if (!ShowFeedFragmentV2.this.storyRefreshing && hasStory) {
                            ShowFeedFragmentV2.this.storyRefreshing = true;
                            ShowFeedFragmentV2 fragment = ShowFeedFragmentV2.this;
                            try {
                                WorkerPool.executeDelayed(() -> fragment.refreshStoryFeed(false), 1800);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                resetLoadState();
                if (lastPage) {
                    showNoMoreData();
                }

                if (TextUtils.isEmpty(cursor)) {
                    try {
                        // A first page also zeroes the followed-show notice count and asks the
                        // main tabs to redraw their numbers.
                        NiceApplication.getApplication().noticeNum.followShow = 0;
                        EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Shows the invite-friends prompt when the invite_friends preference reads yes,
                // then turns this check off for the rest of the fragment's life.
                if (shouldInviteFriends) {
                    if ("yes".equals(PreferenceUtils.getString("invite_friends", "no"))) {
                        ChatShareHelper.showInviteFriends(getContext());
                    }

                    shouldInviteFriends = false;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(QuietRefreshFeedStoryEvent event) {
        refreshStoryFeed(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LiveBlockMeEvent event) {
        // Removes each LiveItem owned by the blocking user. The loop walks a copy so removals do
        // not disturb it, and indexOf on feedItems gives the adapter position because feedItems is
        // adapter.items. An empty feed or a user id of 0 does nothing.
        List<ListItem> list = feedItems;
        if (list != null && list.size() != 0 && event != null && event.userId != 0L) {
            try {
                for (ListItem item : new ArrayList<>(feedItems)) {
                    if (item instanceof LiveItem && ((Live) ((LiveItem) item).data).ownerUid == event.userId) {
                        adapter.removeItem(feedItems.indexOf(item));
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Logger.error("ShowFeedFragmentV2", "feed onAttach " + System.currentTimeMillis());
        // Both references are rebuilt on each attach, so they follow the current host.
        contextRef = new WeakReference<>(context);

        try {
            // The host may not implement ActivityEventListener. Then the failed cast leaves
            // shareCallbackRef null, and the catch in onShareShow absorbs the resulting
            // exception.
            shareCallbackRef = new WeakReference<>((ActivityEventListener) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @PerformanceTimestampHook("feed_first_loaded")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger.error("ShowFeedFragmentV2", "feed onCreate " + System.currentTimeMillis());
        // The binder and the avatar factory are created only when missing, and onDestroyView later
        // releases them.
        if (unreadBadge == null) {
            unreadBadge = new FeedShowBinder(getActivity());
        }

        if (tipHelper == null) {
            tipHelper = new LikeAvatarFactory(getActivity());
        }

        feedTracker = new FeedTracker("ShowFeedFragmentV2");
        storyEntranceView = new FeedStoryEntranceView(getContext());
        // The adapter and its display options must exist before refreshStoryFeed(true), because a
        // story result writes into storyEntranceView, which the adapter shows.
        this.adapter = new FeedAdapter(this.getActivity(), storyEntranceView, ItemType.FEED_SHOW);

        this.adapter.setOnDataChangedListener(dataChangedListener);
        FeedAdapter adapter = this.adapter;
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.userListener = actionListener;
        builder.showBinder = this.unreadBadge;
        builder.multiLikeAvatarFactory = this.tipHelper;
        adapter.displayOptions = builder.build();
        // Passing true allows one retry of a failed story load. onFragmentRestart then marks this
        // page as the current one.
        refreshStoryFeed(true);
        onFragmentRestart();
        FeedStatManager.getInstance().application = NiceApplication.getApplication();
        PublishManager publishManager = PublishManager.getInstance();
        // The manager holds the callback only weakly, which is why publishListener is a field. The
        // Observable subscribes on the io scheduler and delivers to PublishSubscriber on the main
        // thread.
        publishManager.callbackRef = new WeakReference<>(publishListener);
        Observable.create(new PublishSource(publishManager)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PublishSubscriber(publishManager));
        // EventBus and the Wi-Fi receiver are registered on a worker thread, so events posted
        // before that task runs do not reach this fragment.
        WorkerPool.execute(this::registerListeners);
        // Posted sticky so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new AddStoryFragmentEvent());
    }

    private void registerListeners() {
        // The Wi-Fi receiver is registered only together with a fresh EventBus registration. With
        // no activity attached the flag stays false, and onDestroy then skips unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            if (!wifiReceiverRegistered) {
                try {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                    if (getActivity() != null) {
                        getActivity().registerReceiver(wifiReceiver, intentFilter);
                        wifiReceiverRegistered = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public final void onEvent(WifiStatusChangedEvent event) {
        // Delivered on an EventBus background thread. Status 0 pauses the live player when it is
        // active and a FeedItemView; status 1 and other values do nothing.
        int status = event.status;
        Logger.info("ShowFeedFragmentV2", " [WifiConnectChangedReceiver]>>>> " + status);
        if (status != 0) {
            if (status == 1) {
                return;
            }
        } else {
            PlaybackHolder holder = liveHolder;
            if (holder != null && holder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======  [closeWifiConnect] ====== ");
                ((FeedItemView) liveHolder.view).pause();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(RoundImgAnimEvent event) {
        RoundAnimImageView rai = null;
        try {
            // The story entrance is the first or second visible child, depending on whether a
            // spacer row sits above it. The header image chosen by the event's progress is then
            // marked animating and redrawn on the UI thread.
            if (getListView().getChildAt(0) instanceof FeedStoryEntranceView) {
                FeedStoryEntranceView fse = (FeedStoryEntranceView) getListView().getChildAt(0);
                rai = fse.getHeaderImageView(event.progress);
            } else if (getListView().getChildAt(1) instanceof FeedStoryEntranceView) {
                FeedStoryEntranceView fse = (FeedStoryEntranceView) getListView().getChildAt(1);
                rai = fse.getHeaderImageView(event.progress);
            }
            if (rai != null) {
                final RoundAnimImageView finalRai = rai;
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        finalRai.animating = true;
                        finalRai.invalidate();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ListViewScrollEnableEvent event) {
        // Setting enabled to false makes isTouchAllowed consume every touch on the list.
        touchEnabled = event.enabled;
    }

    @WorkerThread
    private void loadRecommendFriends() {
        // With the feature off, the pending friend is cleared but still marked loaded, so the next
        // first page gets an empty loaded row. Otherwise the manager's callback fills it in later.
        if (!FeedHelper.isRecommendFriendEnabled()) {
            pendingFriend = null;
            hasPendingFriend = true;
        } else {
            RecommendFriendsManagerV3.getInstance().getOneRecommendFriend(friend -> onRecommendFriendLoaded(friend));
        }
    }

    private void onRecommendFriendLoaded(RecommendFriend friend) {
        // A null friend leaves any earlier pending friend in place; hasPendingFriend is set either
        // way.
        if (friend != null) {
            this.pendingFriend = friend;
        }

        hasPendingFriend = true;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors onHiddenChanged for pager visibility. When shown, it also reattaches a missing
        // adapter and starts a refresh if the feed is empty. hasStoryView is 1 when the story
        // entrance is the first or second visible child.
        hidden = !isVisibleToUser;
        int hasStoryView = 0;
        if (this.getListView() != null && (this.getListView().getChildAt(0) instanceof FeedStoryEntranceView
                || this.getListView().getChildAt(1) instanceof FeedStoryEntranceView)) {
            hasStoryView = 1;
        }

        if (hidden) {
            postRecLiveAnimStart();
            PreferenceUtils.putBoolean("should_refresh_feed_story", false);
            storyRefreshPending = false;

            // The leave time is written once per absence, and only while the story entrance is on
            // screen. quietRefreshStory later compares against it.
            if (!leaveTimeRecorded && hasStoryView != 0) {
                Logger.error("ShowFeedFragmentV2", "quiet_refresh: onHiddenChanged()-\u8bb0\u5f55\u65f6\u95f4");
                PreferenceUtils.putLong("leave_feed_time_seconds", System.currentTimeMillis());
                leaveTimeRecorded = true;
            }

            setPreviousPage2("ShowFeedFragmentV2");
            if (videoHolder != null && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                ((FeedItemView) videoHolder.view).pause();
            }

            if (liveHolder != null && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                ((FeedItemView) liveHolder.view).pause();
            }
        } else {
            postRecLiveAnimStop();

            // Returning to the feed checks for a quiet story refresh unless one was already
            // checked since the last hide or pause.
            if (!storyRefreshPending && hasStoryView != 0) {
                quietRefreshStory();
            }

            setCurrentPage2("ShowFeedFragmentV2");
            if (videoHolder != null && videoHolder.active && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                ((FeedItemView) videoHolder.view).resume();
            }

            if (liveHolder != null && liveHolder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                ((FeedItemView) liveHolder.view).resume();
            }

            if (listView == null || adapter == null) {
                return;
            }

            // A list without an adapter gets this fragment's adapter back before the empty check.
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }

            // An empty adapter on becoming visible starts a pull refresh.
            if (adapter.getCount() == 0) {
                startRefresh();
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same hide and show handling as setUserVisibleHint, but without restoring the adapter or
        // starting a refresh.
        this.hidden = hidden;
        Logger.error("ShowFeedFragmentV2", "quiet_refresh: onHiddenChanged()");
        Logger.error("ShowFeedFragmentV2", "quiet_refresh: hidden = " + hidden);
        boolean hasStory = false;
        if (getListView() != null && (this.getListView().getChildAt(0) instanceof FeedStoryEntranceView
                || this.getListView().getChildAt(1) instanceof FeedStoryEntranceView)) {
            hasStory = true;
        }

        if (hidden) {
            postRecLiveAnimStart();
            PreferenceUtils.putBoolean("should_refresh_feed_story", false);
            storyRefreshPending = false;

            if (!leaveTimeRecorded && hasStory) {
                Logger.error("ShowFeedFragmentV2", "quiet_refresh: onHiddenChanged()-\u8bb0\u5f55\u65f6\u95f4");
                PreferenceUtils.putLong("leave_feed_time_seconds", System.currentTimeMillis());
                leaveTimeRecorded = true;
            }

            setPreviousPage2("ShowFeedFragmentV2");

            if (videoHolder != null && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                ((FeedItemView) videoHolder.view).pause();
            }

            if (liveHolder != null && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                ((FeedItemView) liveHolder.view).pause();
            }
        } else {
            postRecLiveAnimStop();
            if (!storyRefreshPending && hasStory) {
                quietRefreshStory();
            }

            setCurrentPage2("ShowFeedFragmentV2");
            if (videoHolder != null && videoHolder.active && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                ((FeedItemView) videoHolder.view).resume();
            }

            if (liveHolder != null && liveHolder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                ((FeedItemView) liveHolder.view).resume();
            }
        }
    }

    private static void postRecLiveAnimStart() {
        // These two helpers post RecLiveAnimEvent true when the feed is left and false when it
        // comes back.
        EventBus.getDefault().post(new RecLiveAnimEvent(true));
    }

    private static void postRecLiveAnimStop() {
        EventBus.getDefault().post(new RecLiveAnimEvent(false));
    }

    private void quietRefreshStory() {
        // Example: with leave time T, a return at T+200000 ms gives 200000 >= 180000, so the strip
        // refreshes and the flag is cleared. At T+100000 ms nothing happens unless
        // should_refresh_feed_story is set. A stored time of 0 never meets the time rule, and
        // skipQuietRefresh blocks only that rule.
        leaveTimeRecorded = false;
        storyRefreshPending = true;
        boolean shouldRefreshStory = PreferenceUtils.getBoolean("should_refresh_feed_story", false);
        long leaveTime = PreferenceUtils.getLong("leave_feed_time_seconds", 0L);
        // refresh when requested or after at least three minutes away from the feed
        if (shouldRefreshStory || !skipQuietRefresh && leaveTime != 0L && System.currentTimeMillis() - leaveTime >= 180000L) {
            refreshStoryFeed(false);
            PreferenceUtils.putBoolean("should_refresh_feed_story", false);
            Logger.error("ShowFeedFragmentV2", "quiet_refresh: \u9759\u9ed8\u5237\u65b0 feedStory");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Logger.error("ShowFeedFragmentV2", "quiet_refresh: onResume()");
        Logger.error("ShowFeedFragmentV2", "quiet_refresh: isLoading = " + loading);
        // Skipped while a page is loading, while hidden, or when a quiet refresh was already
        // checked. The story entrance must also be on screen.
        if (!loading && (getListView().getChildAt(0) instanceof FeedStoryEntranceView
                || getListView().getChildAt(1) instanceof FeedStoryEntranceView) && !this.hidden && !this.storyRefreshPending) {
            this.quietRefreshStory();
        }

        skipQuietRefresh = false;
        BaseActivity activity = (BaseActivity) getActivity();
        // The cast assumes the host is a BaseActivity, and ResumeFeedTask runs 500 ms later.
        WorkerPool.executeDelayed(new ResumeFeedTask(activity), 500);
        feedTracker.resume();
        paused = false;
        // Players resume only when the feed is visible and no PauseFeedVideoEvent is in force, and
        // only if their holder was last reported active.
        if (!this.hidden && !feedVideoPaused) {
            if (videoHolder != null && videoHolder.active && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + videoHolder.view + " onResume");
                ((FeedItemView) videoHolder.view).resume();
            }

            if (liveHolder != null && liveHolder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + liveHolder.view + " onResume");
                ((FeedItemView) liveHolder.view).resume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Logger.error("ShowFeedFragmentV2", "quiet_refresh: onPause()");
        // Pausing resets the quiet-refresh state so that the next return checks again.
        storyRefreshPending = false;
        PreferenceUtils.putBoolean("should_refresh_feed_story", false);

        // Saves the leave time once, and only while the story entrance is visible;
        // skipQuietRefresh suppresses it.
        if (!skipQuietRefresh && !leaveTimeRecorded && (getListView().getChildAt(0) instanceof FeedStoryEntranceView
                || getListView().getChildAt(1) instanceof FeedStoryEntranceView)) {
            Logger.error("ShowFeedFragmentV2", "quiet_refresh: onPause()- \u8bb0\u5f55\u65f6\u95f4");
            PreferenceUtils.putLong("leave_feed_time_seconds", System.currentTimeMillis());
            leaveTimeRecorded = true;
        }

        paused = true;
        // A hidden feed already paused its players when it was hidden, so only a visible feed
        // pauses them here.
        if (!hidden) {
            if (videoHolder != null && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + videoHolder.view + " onPause");
                ((FeedItemView) videoHolder.view).pause();
            }

            if (liveHolder != null && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + liveHolder.view + " onPause");
                ((FeedItemView) liveHolder.view).pause();
            }
        }

        if (feedTracker != null) {
            feedTracker.pause();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Saves the recommend-friend manager's local index each time the fragment stops.
        RecommendFriendsManagerV3.getInstance();
        RecommendFriendsManagerV3.saveLocalIndex();
    }

    @Override
    public final void onDestroy() {
        // Releases both players before teardown. Unlike pausing, release ignores the active flag.
        if (videoHolder != null && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
            ((FeedItemView) videoHolder.view).release();
        }

        if (liveHolder != null && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
            ((FeedItemView) liveHolder.view).release();
        }

        if (feedTracker != null) {
            feedTracker.destroy();
        }
        WorkerPool.runOnUiThread(ResourceCleaner::release);
        // Broadcasts destroy events for the zan-user, show, add-comment and replay views, passing
        // -1L where an id is taken.
        EventBus.getDefault().post(new DestroyFeedZanUserViewEvent(-1L));
        EventBus.getDefault().post(new DestroyFeedShowViewEvent(-1L));
        EventBus.getDefault().post(new DestroyFeedAddCommentViewEvent());
        EventBus.getDefault().post(new DestroyFeedLiveReplayViewEvent());
        // Unregistering runs on a worker thread, so EventBus can still deliver to this instance
        // until that task executes.
        WorkerPool.execute(() -> unregisterEventBus());
        actionListener = null;
        try {
            // Unregisters only if registerListeners registered the receiver. An exception here is
            // printed, so super.onDestroy still runs.
            if (wifiReceiverRegistered && getActivity() != null) {
                getActivity().unregisterReceiver(wifiReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onDestroyView() {
        try {
            // Each release sits in its own try, so a failure in the first does not skip the second
            // or super.onDestroyView.
            this.unreadBadge.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.tipHelper.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    public final void setOnFeedCommentListener(FeedCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    private void resetLoadState() {
        setRefreshing(false);
        setLoadingMore(false);
    }

    private void updateExposureAfterInsert() {
        // Used after FeedInsertTask adds rows. The helper is reset and pointed at the adapter's
        // list, then the visible rows are measured 500 ms later.
        feedItems = adapter.items;
        ((ExposureHelperImpl) exposureHelper).reset();
        if ((((ExposureHelperImpl) exposureHelper).items = feedItems).size() > 0) {
            getListView().postDelayed(() -> reportExposure(), 500L);
        }
    }

    private void reportExposure() {
        exposureHelper.calculate(scrollHelper, getListView().getFirstVisiblePosition(), getListView().getLastVisiblePosition());
    }

    private List<ListItem> buildShowItems(Show s) {
        // Builds the four rows a show occupies: ShowItem, FeedItemWrapper, CommentItem and
        // CardItem. If a builder throws, the rows added so far are returned.
        List<ListItem> items = new ArrayList<>();
        Show show = attachPublishPreview(s);

        try {
            items.add(new ShowItem(show));
            FeedItem.Builder itemBuilder = new FeedItem.Builder().show(show);
            itemBuilder.allCommentsLoaded = false;
            FeedItem feedItem = itemBuilder.build();
            items.add(new FeedItemWrapper(feedItem));
            FeedCardData.Builder cardBuilder = new FeedCardData.Builder().show(show);
            cardBuilder.comments = show.comments;
            cardBuilder.likeUsers = show.zans;
            FeedCardData cardData = cardBuilder.build();
            // The comment row and the card row share one FeedCardData, built from the show's
            // comments and like users.
            items.add(new CommentItem(cardData));
            items.add(new CardItem(cardData));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    // Points the show's media at the local files of a matching publish request, remembering the original cover.
    private Show attachPublishPreview(Show attachPreviewTarget) {
        List<PublishItem> requests = this.publishRequests;
        // With no queued requests, the show is returned untouched.
        if ((requests != null ? requests.size() : 0) <= 0) {
            return attachPreviewTarget;
        }

        for (PublishItem item : this.publishRequests) {
            if (item.mediaType == PublishItem.MediaType.IMAGE) {
                PublishRequest request = (PublishRequest) item;
                // An image request applies only when its image count equals the show's. Each show
                // image whose localKey equals a request key then gets all four URL sizes set to
                // that request image's local URI. Example: 3 images and 3 infos, where image 1
                // matches key k, so image 1 gets k's local URI.
                if (request.imageInfos.size() == attachPreviewTarget.images.size()) {
                    Image cover = attachPreviewTarget.images.get(0);
                    int size = attachPreviewTarget.images.size();
                    for (int i = 0; i < size; i++) {
                        Image image = attachPreviewTarget.images.get(i);
                        for (String key : request.imageInfos.keySet()) {
                            PublishImage publishImage = request.imageInfos.get(key);
                            String localKey = key;
                            if (!TextUtils.isEmpty(localKey) && !TextUtils.isEmpty(image.localKey) && localKey.equals(image.localKey)) {
                                // The first image's remote URL is saved once per show id, before
                                // any image is rewritten.
                                if (!this.originalCovers.containsKey(attachPreviewTarget.id)) {
                                    this.originalCovers.put(attachPreviewTarget.id, cover.picUrl);
                                }

                                String uri = publishImage.localImageUri.toString();
                                image.pic1080Url = uri;
                                image.pic640Url = uri;
                                image.pic320Url = uri;
                                image.picUrl = uri;
                            }
                        }
                    }
                }
                continue;
            }
            if (item.mediaType == PublishItem.MediaType.VIDEO) {
                PublishVideoRequest request = (PublishVideoRequest) item;
                // A video request matches when the short video's uuid equals requestId. The video
                // URL and the first image are then switched to the local files.
                if (attachPreviewTarget.shortVideo.uuid != null && attachPreviewTarget.shortVideo.uuid.equals(request.requestId)) {
                    if (!this.originalCovers.containsKey(attachPreviewTarget.id)) {
                        this.originalCovers.put(attachPreviewTarget.id, attachPreviewTarget.images.get(0).picUrl);
                    }

                    attachPreviewTarget.shortVideo.url = request.localUri.toString();
                    attachPreviewTarget.images.get(0).picUrl = request.coverLocalUri.toString();
                }
            }
        }
        return attachPreviewTarget;
    }

    /**
     * Works on the worker thread and changes the passed list in place. On a first page it adds the
     * spacer and publish cards, then hands the rows to the UI thread.
     */
    @WorkerThread
    @PerformanceHookMultiExit("feed_first_loaded")
    private void handleShowList(List<ListItem> list, String cursor, String nextCursor, int count) {
        this.nextCursor = nextCursor;
        // A null list or an empty first page shows the empty tip, while an empty later page still
        // takes the append path.
        if (list != null && (list.size() != 0 || !TextUtils.isEmpty(cursor))) {
            if (TextUtils.isEmpty(cursor)) {
                this.lastAdPosition = -1;

                try {
                    // A first page whose row 1 carries RecommendFriendData receives the pending
                    // friend. The friend is then consumed, so the next first page waits for a new
                    // lookup.
                    if (list.size() > 1) {
                        ListItem item = list.get(1);
                        if (item.data instanceof RecommendFriendData) {
                            RecommendFriendData friendData = (RecommendFriendData) item.data;
                            RecommendFriend friend = this.pendingFriend;
                            boolean loaded = this.hasPendingFriend;
                            friendData.friend = friend;
                            friendData.loaded = loaded;
                            this.pendingFriend = null;
                            this.hasPendingFriend = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // the story entrance always heads a first page
                if (list.size() > 1) {
                    if (list.get(0) != null && !(list.get(0) instanceof SpacerItem)) {
                        list.add(0, new SpacerItem(new StoryData(null)));
                    }
                } else if (list.size() == 1 && list.get(0) instanceof TipItem) {
                    list.add(new SpacerItem(new StoryData(null)));
                }

                try {
                    Logger.debug("ShowFeedFragmentV2", "handleShowListsize:" + this.publishItems.size());
                    Collection<ListItem> pending = this.publishItems.values();
                    ArrayList<ListItem> sorted = new ArrayList<>(pending);
                    Collections.sort(sorted, new FeedSortComparator());
                    // Publish cards go in at index 2, right after the two head rows. With fewer
                    // than two rows, addAll throws and the catch leaves the page without them.
                    list.addAll(2, sorted);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WorkerPool.runOnUiThread(() -> updateFeedList(list, count));

                // firstLoad is still true during the very first page, so only later first pages
                // clear the push badge.
                if (!firstLoad) {
                    WorkerPool.runOnUiThread(() -> clearPushBadge());
                }
            } else {
                // A page with a cursor is appended as is, without a spacer or publish cards.
                WorkerPool.runOnUiThread(() -> appendFeedList(list));
            }

            FeedTracker tracker = feedTracker;
            TextUtils.isEmpty(cursor);
            tracker.track(list);
        } else {
            Logger.error("ShowFeedFragmentV2", "show list null");
            WorkerPool.runOnUiThread(() -> showEmptyTip());
        }
        // Every first-page result, including an empty or null one, posts
        // InflateFeedInputViewEvent.
        if (TextUtils.isEmpty(cursor)) {
            EventBus.getDefault().post(new InflateFeedInputViewEvent());
        }
    }

    private void showEmptyTip() {
        showBlankTip(null);
    }

    /**
     * Replaces the adapter rows with a first page on the UI thread, after counting its shows by
     * image count for unreadBadge.
     */
    private void updateFeedList(List list, int count) {
        Logger.info("ShowFeedFragmentV2", "==   handleUpdateData   ==");
        // number of shows per image count, last slot for nine or more
        SparseIntArray imageCounts = new SparseIntArray();
        imageCounts.put(0, 0);
        imageCounts.put(1, 0);
        imageCounts.put(2, 0);
        imageCounts.put(3, 0);
        imageCounts.put(4, 0);
        imageCounts.put(5, 0);
        imageCounts.put(6, 0);
        imageCounts.put(7, 0);
        imageCounts.put(8, 0);
        imageCounts.put(9, 1);

        try {
            Iterator iterator = list.iterator();
            boolean firstShow = true;
            while (iterator.hasNext()) {
                ListItem item = (ListItem) iterator.next();
                if (item instanceof ShowItem) {
                    if (firstShow) {
                        try {
                            // The story header is refreshed on the first ShowItem only, and only
                            // when no story refresh is in flight.
                            if (!this.hasStoryFeed && !this.storyRefreshing) {
                                this.refreshStoryHeader();
                                this.storyRefreshing = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logger.info("ShowFeedFragmentV2", "isShowUnreadNumAvailable  ===  " + count);
                        firstShow = false;
                    }
                    // The slot is the image count minus one, capped at 9. One image goes to slot
                    // 0, three to slot 2, and ten or more to slot 9, while a show with no images
                    // lands under key -1.
                    int index = Math.min(9, ((Show) ((ShowItem) item).data).images.size() - 1);
                    imageCounts.put(index, imageCounts.get(index) + 1);
                }
            }

            // If a show has null images, the exception skips this histogram update, but the rows
            // below are still set.
            this.unreadBadge.setMaxCounts(imageCounts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Replacing the rows resets the exposure helper, points it at the new list, and measures
        // once the list has laid out.
        this.adapter.setItems(list);
        this.feedItems = this.adapter.items;
        ((ExposureHelperImpl) this.exposureHelper).reset();
        if ((((ExposureHelperImpl) this.exposureHelper).items = this.feedItems).size() > 0) {
            getListView().post(() -> this.reportExposureAfterUpdate());
        }
    }

    private void reportExposureAfterUpdate() {
        this.exposureHelper.calculate(this.scrollHelper, this.getListView().getFirstVisiblePosition(), this.getListView().getLastVisiblePosition());
    }

    private void clearPushBadge() {
        try {
            // Zeroes the followed-show count and broadcasts live_nice_clear_push_new_message with
            // from=show_feed. A missing activity ends in the catch.
            NiceApplication.getApplication().noticeNum.followShow = 0;
            Intent intent = new Intent();
            intent.setAction("live_nice_clear_push_new_message");
            intent.putExtra("from", "show_feed");
            getActivity().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void appendFeedList(List list) {
        // Unlike updateFeedList, the helper is not reset here; it only receives the current list
        // before measuring.
        this.adapter.addItems(list);
        this.feedItems = this.adapter.items;
        if ((((ExposureHelperImpl) this.exposureHelper).items = this.feedItems).size() > 0) {
            getListView().post(() -> reportExposureAfterAppend());
        }
    }

    private void reportExposureAfterAppend() {
        this.exposureHelper.calculate(this.scrollHelper, this.getListView().getFirstVisiblePosition(), this.getListView().getLastVisiblePosition());
    }

    @Override
    public final void onRefresh() {
        Logger.error("ShowFeedFragmentV2", "feed onRefresh " + System.currentTimeMillis());
        // Clearing the cursor makes the next loadMore take its first-page path.
        nextCursor = "";
        setLoadingMore(false);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void setupViews() {
        // Both helpers are created once, and the share view lookup waits until rootView exists.
        if (this.scrollHelper == null) {
            this.scrollHelper = new ListScrollHelper(this.getListView());
        }

        if (this.downloader == null && this.rootView != null) {
            this.downloader = this.rootView.findViewById(com.quaronia.live.R.id.shareMiniProgView);
        }

        if (this.getListView() != null) {
            // The lambda's return value decides whether the list's own touch handling is skipped.
            getListView().setOnTouchListener((view, event) -> isTouchAllowed(view, event));
        }
    }

    private boolean isTouchAllowed(View view, MotionEvent event) {
        // Returning true consumes the event, so touches reach the list only while touchEnabled is
        // true.
        return !this.touchEnabled;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(PublishRequestOperateEvent event) {
        try {
            PublishItem req = event.request;
            int optype = event.operateType;
            // operateType 1 drops the request and its card. Type 2 reattaches the manager's upload
            // listener, then restarts an image upload or resumes a video one. Other values do
            // nothing.
            if (optype != 1) {
                if (optype == 2) {
                    PublishManager pm = PublishManager.getInstance();
                    if (req.mediaType == PublishItem.MediaType.IMAGE) {
                        PublishRequest imgreq = (PublishRequest) req;
                        imgreq.listener = pm.uploadListener;
                        imgreq.startUpload();
                        return;
                    }
                    if (req.mediaType == PublishItem.MediaType.VIDEO) {
                        PublishVideoRequest vreq = (PublishVideoRequest) req;
                        vreq.listener = pm.uploadListener;
                        vreq.resume();
                    }
                }
            } else {
                // The card is removed from the adapter, the pending list and the card map, so a
                // later first page does not bring it back.
                PublishManager.getInstance().remove(req);
                try {
                    int index = this.adapter.indexOf(item -> indexOfPublishItem(req, (ListItem) item));
                    if (index != -1) {
                        this.adapter.removeItem(index);
                    }
                    this.pendingRequests.remove(req);
                    this.publishItems.remove(req.requestId);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReloadFeedDataEvent event) {
        reload();
    }

    private static int indexOfPublishItem(PublishItem publishItem, ListItem item) {
        // Adapter matchers return 0 for a match and -1 otherwise.
        if (item.data instanceof PublishItem && item.data.equals(publishItem)) {
            return 0;
        }
        return -1;
    }

    /**
     * Every call stores a fresh card for the request in publishItems before deciding whether to
     * show or drop it.
     */
    private void renderPublishRequest(PublishItem request) {
        Logger.debug("lll", "renderPublishRequest   phase" + request.phase + "  size:" + this.publishItems.size());
        this.publishItems.put(request.requestId, createFeedItem(request));
        // A succeeded request loses its card from both the adapter and the map. Any other phase
        // updates or inserts the card in the list.
        if (request.getPhase() == PublishPhase.PUBLISH_SUCCESS && this.publishItems.containsKey(request.requestId)) {
            try {
                int index = this.adapter.indexOf(item -> indexOfPublishRequest(request, (ListItem) item));
                if (index != -1) {
                    this.adapter.removeItem(index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.publishItems.remove(request.requestId);
            return;
        }

        try {
            this.updatePublishItem(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int indexOfPublishRequest(PublishItem publishItem, ListItem item) {
        if (item.data instanceof PublishItem && ((PublishItem) item.data).equals(publishItem)) {
            return 0;
        }
        return -1;
    }

    // Replaces the card of the request among the publish cards after position 2, or inserts it ordered by timeStamp.
    private void updatePublishItem(PublishItem request) {
        try {
            List items = this.adapter.items;
            // With an empty adapter nothing is drawn, and the card waits in publishItems for the
            // next first page.
            if (items != null && items.size() > 0) {
                int size = items.size();
                // Publish cards sit in one run that starts at index 2, after the story spacer and
                // the first feed row. handleShowList inserts them at the same index. The scan
                // stops at the first row whose data is not a PublishItem. If the run reaches the
                // end of the list, end is the list size.
                int insertIndex = 2;
                int end = 2;
                while (true) {
                    if (end >= size) {
                        end = size;
                        break;
                    }
                    ListItem model = (ListItem) items.get(end);
                    if (!(model.data instanceof PublishItem)) {
                        break;
                    }
                    if (((PublishItem) model.data).equals(request)) {
                        // A card already in the run is replaced in place by one built from the
                        // request's current state.
                        items.set(end, createFeedItem(request));
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                    end++;
                }

                // Cards are kept newest first. A new card goes before the first card with an older
                // timeStamp, or at the end of the run if there is none. Example: with cards at
                // 2..4 whose timeStamps are 30, 20 and 10, a request with 25 lands at index 3 and
                // a request with 5 lands at index 5.
                for (; insertIndex <= end; insertIndex++) {
                    if (insertIndex == end) {
                        items.add(insertIndex, createFeedItem(request));
                        break;
                    }

                    // Indexes before end were checked above to hold PublishItem data, so this cast
                    // holds.
                    PublishItem other = (PublishItem) ((ListItem) items.get(insertIndex)).data;
                    if (request.timeStamp > other.timeStamp) {
                        items.add(insertIndex, createFeedItem(request));
                        break;
                    }
                }

                this.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean canLoadMore() {
        // lastPage comes from each response's next cursor in handleFeedListLoaded.
        return !lastPage;
    }

    @Override
    @PerformanceTimestampHook("feed_first_loaded")
    public final void loadMore() {
        // A hidden feed does not load; the spinners are reset so the pull state does not stay on.
        if (hidden) {
            resetLoadState();
            return;
        }
        // When a load is already running, this call does nothing and leaves the spinner as it is.
        if (loading) {
            return;
        }
        loading = true;
        setLoadingMore(true);

        EventBus.getDefault().post(new CheckNetWorkEvent());
        // A first-page load pauses and forgets both players, reloads the stories and looks up a
        // recommend friend next to the feed request. The lookup and the feed run as separate
        // tasks, so the friend may not be ready when the page is handled.
        if (TextUtils.isEmpty(nextCursor)) {
            if (videoHolder != null && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + videoHolder.view + " pauseAllActiviePlayer");
                ((FeedItemView) videoHolder.view).pause();
                videoHolder.view = null;
                videoHolder = null;
            }

            if (liveHolder != null && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + liveHolder.view + " pauseAllActiviePlayer");
                ((FeedItemView) liveHolder.view).pause();
                liveHolder.view = null;
                liveHolder = null;
            }
            refreshStoryFeed(false);
            WorkerPool.execute(() -> loadRecommendFriends());
        }
        // Runs for first and later pages alike, and reads nextCursor when the task starts.
        WorkerPool.execute(() -> loadFeedList());
    }

    /**
     * feedConsumer's timestamp check filters out results that arrive out of order.
     */
    private void loadFeedList() {
        // Both subscribeOn and observeOn use the shared executor, so feedConsumer and
        // errorConsumer run off the main thread. UI work inside them goes through
        // WorkerPool.runOnUiThread.
        FeedLoader.getInstance().load(this.nextCursor)
                .subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                .observeOn(Schedulers.from(WorkerPool.getExecutor()))
                .subscribe(feedConsumer, errorConsumer);
    }

    private void refreshStoryFeed(final boolean retryOnError) {
        // Story loading always starts on the WorkerPool, whichever thread calls this.
        WorkerPool.execute(() -> loadStoryData(retryOnError));
    }

    private void loadStoryData(final boolean retryOnError) {
        Logger.verbose("ShowFeedFragmentV2", "loadStoryData " + retryOnError);
        // Clearing leaveTimeRecorded lets the next leave be recorded after this load.
        leaveTimeRecorded = false;
        if (StoryLoader.instance == null) {
            StoryLoader.instance = new StoryLoader();
        }

        StoryLoader loader = StoryLoader.instance;

        // The subscription goes through addSubscription. Results reach storyConsumer, and failures
        // reach onStoryLoadError with the same retry flag.
        addSubscription(Single.create(new StoryLoadTask(loader, false))
                .subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                .flatMap(new StoryLoader.Mapper())
                .subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                .observeOn(Schedulers.from(WorkerPool.getExecutor()))
                .subscribe(storyConsumer, e -> onStoryLoadError(retryOnError, e)));
    }

    private void onStoryLoadError(boolean retryOnError, Throwable e) throws Exception {
        e.printStackTrace();
        // Retries once, and the retry passes false, so its own failure is only printed. Example:
        // if onCreate's load fails, a second load runs, and a second failure stops there.
        if (retryOnError) {
            refreshStoryFeed(false);
        }
    }

    @Override
    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // 0 is idle and 1 is touch scrolling, as in AbsListView's scroll state constants.
        this.scrollStateValue = scrollState;
        // When scrolling settles with rows present, any earlier check is cancelled and a new one
        // is scheduled 500 ms later on MainActivity's executor. Other hosts get no check.
        if (scrollState == 0 && !this.feedItems.isEmpty()) {
            Future<?> future = this.scheduledScroll;
            if (future != null) {
                future.cancel(true);
                this.scheduledScroll = null;
            }

            if (this.getContext() instanceof MainActivity) {
                this.scheduledScroll = ((MainActivity) this.getContext()).getScheduledExecutorService()
                        .schedule(new ScrollCheckTask(view, scrollState), 500L, TimeUnit.MILLISECONDS);
            }
        }

        if (scrollState == 1) {
            FeedCommentListener listener = this.commentListener;
            if (listener != null) {
                listener.onTouchScroll();
            }
        }
    }

    private void logAdImpressions(Show show, List<String> urls) {
        // A null or empty URL list sends nothing; the macro rule comes from the show's ad info.
        if (urls != null && urls.size() != 0) {
            AdMacroReplacer.MacroParams.MacroParamsBuilder builder = AdMacroReplacer.MacroParams.MacroParamsBuilder.newBuilder();
            builder.macros = show.adExtraInfo.trackMacroRule;
            AdMacroReplacer.MacroParams params = builder.build();
            AdLogAgent.getInstance().sendTrackUrls(this.getContext(), show, urls, params);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        // Runs on every scroll callback and gives the helper the first visible position and the
        // last stored scroll state.
        if (!this.feedItems.isEmpty()) {
            this.exposureHelper.onScroll(this.scrollHelper, firstVisible, this.scrollStateValue);
        }
        try {
            if (adapter.getCount() > 0) {
                Object data = adapter.getFeedItem(firstVisible).data;
                if (data instanceof Show) {
                    Show show = (Show) data;
                    // onScroll fires many times while a link-style-1 ad is at the top, and each
                    // call schedules its own delayed check.
                    if (show.isAd() && show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                        // A link-style-1 ad gets the new-UI sticky event only after 2000 ms, and
                        // only if it is still at the top then. Any other show at the top posts
                        // false at once.
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                int top = view.getFirstVisiblePosition();
                                if (top < adapter.getCount() && adapter.getFeedItem(top).data == show) {
                                    EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(true));
                                }
                            }
                        }, 2000);
                    } else {
                        EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(false));
                    }

                    if (show.isAd() && show.adExtraInfo != null && show.adExtraInfo.videoEvent != null
                            && ((show.adExtraInfo.videoEvent.slideDownList != null && show.adExtraInfo.videoEvent.slideDownList.size() > 0)
                            || (show.adExtraInfo.videoEvent.slideUpList != null && show.adExtraInfo.videoEvent.slideUpList.size() > 0))
                            && exposureHelper instanceof ExposureHelperImpl) {
                        // When the helper reports DOWN, the slideUp list are logged; otherwise the
                        // slideDown one are. Each list is set to null after logging, so it fires
                        // at most once per Show object.
                        if (((ExposureHelperImpl) exposureHelper).direction == SlideDirections.Direction.DOWN) {
                            Logger.info("ShowFeedFragmentV2", String.format("slideup , slideUpList=%s",
                                    show.adExtraInfo.videoEvent.slideUpList != null ? show.adExtraInfo.videoEvent.slideUpList.size() : "null"));
                            logAdImpressions(show, show.adExtraInfo.videoEvent.slideUpList);
                            show.adExtraInfo.videoEvent.slideUpList = null;
                        } else {
                            Logger.info("ShowFeedFragmentV2", String.format("slidedown , slideDownList=%s",
                                    show.adExtraInfo.videoEvent.slideDownList != null ? show.adExtraInfo.videoEvent.slideDownList.size() : "null"));
                            logAdImpressions(show, show.adExtraInfo.videoEvent.slideDownList);
                            show.adExtraInfo.videoEvent.slideDownList = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (firstVisible == 0) {
            try {
                ViewGroup firstChild = (ViewGroup) this.getListView().getChildAt(0);
                DensityUtils.dp2px(48.0F);
                if (firstChild != null) {
                    firstChild.getY();
                }
            } catch (Exception e1) {
                try {
                    e1.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            }
        }

        try {
            // Display reports go out once for each new top position beyond the last reported one,
            // and only Show, Live and LiveReplay rows advance it. Example: after reporting 3,
            // scrolling back to 2 reports nothing until a new first page resets lastAdPosition.
            if (firstVisible > this.lastAdPosition && adapter.getCount() > 0) {
                final Object data = adapter.getFeedItem(firstVisible).data;
                if (data instanceof Show) {
                    this.lastAdPosition = firstVisible;
                    AdLogAgent.getInstance().reportDisplay((Show) data);
                    Show show = (Show) data;
                    if (show.isAd() && show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                int top = view.getFirstVisiblePosition();
                                if (top < adapter.getCount() && adapter.getFeedItem(top).data == show) {
                                    EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(true));
                                }
                            }
                        }, 2000);
                    } else {
                        EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(false));
                    }
                }

                // A replay is reported through its live.
                if (data instanceof Live) {
                    this.lastAdPosition = firstVisible;
                    AdLogAgent.getInstance().reportDisplay((Live) data);
                }
                if (data instanceof LiveReplay) {
                    this.lastAdPosition = firstVisible;
                    AdLogAgent.getInstance().reportDisplay(((LiveReplay) data).live);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowRecommendFriendsWindowEvent event) {
        String subtitle = event.subtitle;
        Activity activity = this.getActivity();
        // The popup is rebuilt from the recommend-friends menu array with the event's subtitle and
        // anchored to the activity's main view.
        PopupHelper.resetPopup();
        PopupHelper.createPopupFromArray(activity, com.quaronia.live.R.array.popup_show_recommend_friends, new RecommendMenuListener(activity, subtitle));
        PopupHelper.showAtBottom(activity, activity.findViewById(com.quaronia.live.R.id.main));
        PopupWindow popupWindow = PopupHelper.popupWindow;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(OpenFindFriendsEvent event) {
        Analytics.onEvent(this.contextRef.get(), "more");
        this.startActivity(new Intent(this.contextRef.get(), SearchMyFriendsActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(StreamingEndEvent event) {
        try {
            this.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LiveOptionsWindowEvent event) {
        // Only events raised from a MainActivity are handled, and each option returns after its
        // action.
        if (event.context != null && event.context instanceof MainActivity) {
            try {
                LiveOptionsWindowEvent.WindowOption option = event.option;
                Object data = event.data;
                // recommend opens the feed card menu for the event's data.
                if (option == LiveOptionsWindowEvent.WindowOption.recommend) {
                    Activity activity = this.getActivity();
                    PopupHelper.resetPopup();
                    PopupHelper.createPopupFromArray(activity, com.quaronia.live.R.array.pupup_show_feed_card_menu, new FeedCardMenuListener(activity, data));
                    PopupHelper.showAtBottom(activity, activity.findViewById(com.quaronia.live.R.id.main));
                    PopupWindow popupWindow = PopupHelper.popupWindow;
                    return;
                }
                // share accepts a LiveShare or a Live, each wrapped in LiveShareData. Other share
                // data falls through the checks below and does nothing.
                if (option == LiveOptionsWindowEvent.WindowOption.share && data instanceof LiveShare) {
                    try {
                        LiveShare share = (LiveShare) data;
                        this.startShare(new LiveShareData(share));
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (option == LiveOptionsWindowEvent.WindowOption.share && data instanceof Live) {
                    try {
                        Live live = (Live) data;
                        this.startShare(new LiveShareData(live));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // refresh routes to a fixed discover URI, but only for a RecommendItem, and hide
                // reloads the feed.
                if (option == LiveOptionsWindowEvent.WindowOption.refresh) {
                    if (data instanceof RecommendItem) {
                        Router.routeUri(Uri.parse("http://www.discover.example/slide_discover?api=/social/discover&title=demo\u76f4\u64ad&type=8&page_type=liveVideo_discover"),
                                new ContextCallback(this.getActivity()));
                    }
                    return;
                }
                if (option == LiveOptionsWindowEvent.WindowOption.hide) {
                    this.reload();
                    return;
                }
                LiveOptionsWindowEvent.WindowOption cancel = LiveOptionsWindowEvent.WindowOption.cancel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the channel list from ownership and the live's state, then opens the share window,
     * possibly after rendering a card image first.
     */
    private void startShare(LiveShareData params) {
        Live live = params.live;
        User user = params.user;
        if (live.user.isMe()) {
            // The live's owner gets DELETE and no REPORT. A shareable live that has ended drops
            // NICE. A live without share info offers only REPORT.
            params.platforms = new ShareChannel[]{ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.DELETE};
        } else if (live.shareRequests != null && !live.shareRequests.isEmpty()) {
            if (live.status == Live.LiveStatus2.END) {
                params.platforms = new ShareChannel[]{ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.REPORT};
            } else if (user != null && user.isMe()) {
                params.platforms = new ShareChannel[]{ShareChannel.NICE, ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.REPORT, ShareChannel.DELETE};
            } else {
                params.platforms = new ShareChannel[]{ShareChannel.NICE, ShareChannel.WECHAT_CONTACTS, ShareChannel.WECHAT_MOMENT, ShareChannel.WEIBO, ShareChannel.QQ, ShareChannel.QZONE, ShareChannel.REPORT};
            }
        } else {
            params.platforms = new ShareChannel[]{ShareChannel.REPORT};
        }

        // A contacts share request of MINI_PROG type needs a rendered card image. The window
        // therefore opens only after downloader draws the configured background and the live's
        // picture, and uploadShareImage saves the result as a new PNG in the photo cache
        // directory.
        if (params.shareRequests.containsKey(ShareChannel.WECHAT_CONTACTS)) {
            final ShareRequest request = params.shareRequests.get(ShareChannel.WECHAT_CONTACTS);
            if (request.type == ShareRequest.MediaType2.MINI_PROG) {
                // the mini program card needs a rendered image before the share window opens
                File file = new File(DiskCache.getOrCreateDir(NiceApplication.getApplication(), "photo"), FileUtils.generateUniqueName(".png"));
                downloader.setImages(Uri.parse(AppConfig.Holder.getInstance().getConfig().shareBackgroundUrl), Uri.parse(live.getPic()),
                        () -> uploadShareImage(file, params, request));
                return;
            }
        }

        this.showShareWindow(params);
    }

    private void uploadShareImage(final File file, final LiveShareData params, final ShareRequest request) {
        // doFinally opens the window whether saving succeeds or fails, but image is set only on
        // success.
        this.addSubscription(UriHelper.saveViewToFile(downloader, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> onShareImageReady(params))
                .subscribe(saved -> setShareImageUri(request, saved)));
    }

    /**
     * Runs from doFinally on the main thread, after the save either succeeds or fails.
     */
    private void onShareImageReady(LiveShareData params) throws Exception {
        this.showShareWindow(params);
    }

    private static void setShareImageUri(ShareRequest request, File file) throws Exception {
        // On success, the request's image becomes a file URI pointing at the saved PNG.
        request.image = Uri.fromFile(file).toString();
    }

    private void showShareWindow(LiveShareData params) {
        // Share progress is reported with long toasts, and a cancelled share shows nothing.
        PopupShareWindowHelper.getInstance(this.getActivity()).showPopupShareWindowSimple(params, PageType.NONE, new PopupShareWindowHelper.ShareResultListener() {
            @Override
            public final void onStart(ShareChannel platform, ShareRequest request) {
                ToastUtils2.makeText(ShowFeedFragmentV2.this.contextRef.get(), com.quaronia.live.R.string.sharing, Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onSuccess(ShareChannel platform, ShareRequest request) {
                ToastUtils2.makeText(ShowFeedFragmentV2.this.contextRef.get(), com.quaronia.live.R.string.share_sucs, Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onError(ShareChannel platform, ShareRequest request, Throwable e) {
                ToastUtils2.makeText(ShowFeedFragmentV2.this.contextRef.get(), com.quaronia.live.R.string.share_error, Toast.LENGTH_LONG).show();
            }

            @Override
            public final void onCancelled(ShareChannel platform, ShareRequest request, Throwable e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShowDeletedEvent event) {
        try {
            reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CloseNewUserPostGuideEvent event) {
        try {
            // Removes the first new-user post guide row, if there is one.
            int index = this.adapter.indexOf(item -> indexOfNewUserPost((ListItem) item));
            if (index != -1) {
                this.adapter.removeItem(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int indexOfNewUserPost(ListItem item) {
        return item instanceof NewUserPostItem ? 0 : -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ActiveViewEvent event) {
        // Only views from the FEED_SHOW list are tracked.
        if (event.state != ItemType.FEED_SHOW) {
            return;
        }

        System.out.println("qqqqqqq====ActiveViewEvent=" + event.view + ",active=" + event.visible + ",type=" + event.type);
        switch (event.type) {
            case LIVE:
                // Each event replaces the holder, so the latest reported LIVE or VIDEO view and
                // its visibility win; other types are ignored.
                liveHolder = new PlaybackHolder(event.view, event.visible);
                return;
            case VIDEO:
                videoHolder = new PlaybackHolder(event.view, event.visible);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(KeyDownEvent event) {
        PlaybackHolder activeVideo = videoHolder;
        // Key presses go only to a video view that is a FeedShowView.
        if (activeVideo != null && activeVideo.view != null && videoHolder.view instanceof FeedShowView) {
            ((FeedShowView) videoHolder.view).dispatchKeyDown(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ADCardHideEvent event) {
        try {
            // Finds the first row whose Show has the hidden ad's id. setItems with the same list
            // makes the adapter redraw after the removal.
            int size = adapter.items.size();
            int index = 0;

            while (true) {
                if (index >= size) {
                    index = -1;
                    break;
                }

                Object data = adapter.getFeedItem(index).data;
                if (data instanceof Show && ((Show) data).id == event.show.id) {
                    break;
                }

                index++;
            }

            if (index != -1) {
                adapter.items.remove(index);
                adapter.setItems(adapter.items);
            }

            // A non-empty hide URL is sent with a fire-and-forget request.
            if (!TextUtils.isEmpty(event.show.adHideInfo.getUrl())) {
                UserListRequest.hideAd(event.show.adHideInfo.getUrl()).subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(FeedCommentStatusEvent event) {
        try {
            final FeedCardData comment = event.comment;
            // After a delete, the comment row is replaced when comments remain and removed when
            // none do. The card row is updated 10 ms later.
            if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT) {
                try {
                    int index = this.adapter.indexOf(item -> indexOfCommentItem(comment, (ListItem) item));
                    if (index != -1) {
                        if (comment.comments != null && comment.comments.size() != 0) {
                            this.adapter.setItem(index, new CommentItem(comment));
                        } else {
                            this.adapter.removeItem(index);
                        }
                    }

                    WorkerPool.executeDelayed(() -> onCommentDeleted(comment), 10);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC) {
                try {
                    // After an upload, an existing comment row is replaced. If there is none, a
                    // new one goes two rows below the matching show or replay row. Example: a
                    // ShowItem at 10 gets its comment row at 12, after the FeedItemWrapper at 11.
                    boolean replaced = this.adapter.replaceItem(item -> indexOfCommentItemMatch(comment, (ListItem) item),
                            new CommentItem(comment));
                    final boolean isReplay = FeedCardData.isLiveReplay(comment);
                    if (!replaced) {
                        int index = this.adapter.indexOf(item -> indexOfCommentTarget(isReplay, comment, (ListItem) item));
                        if (index != -1) {
                            FeedAdapter feedAdapter = this.adapter;
                            index += 2;
                            feedAdapter.insertItem(index, new CommentItem(comment));
                        }
                    }

                    WorkerPool.executeDelayed(() -> onCommentUploaded(comment), 10);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            FeedCommentStatusEvent.FeedCommentStatusType type = event.type;
            FeedCommentStatusEvent.FeedCommentStatusType failed = FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_FAILED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCommentItem(final FeedCardData comment) {
        // Replaces the matching CardItem with a card built from the new data; no match leaves the
        // feed alone.
        int index = this.adapter.indexOf(new FeedAdapter.Matcher() {
            @Override
            public final int compare(Object o) {
                ListItem item = (ListItem) o;
                return !FeedItemMatcher.matchesCard(comment, item) ? -1 : 0;
            }
        });
        if (index != -1) {
            this.adapter.setItem(index, new CardItem(comment));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ListViewScrollEvent event) {
        if (event.context != null && event.context instanceof MainActivity) {
            try {
                int firstVisible = event.firstVisibleItem;
                int visibleCount = event.visibleItemCount;
                int totalCount = event.totalItemCount;
                // The event's scrollState field carries the height here. 0 means the list's own
                // height and -1 means the last cached one.
                int listHeight = event.scrollState;
                // -1 reuses the last known value, 0 means the list's own height
                if (firstVisible == -1) {
                    firstVisible = this.lastFirstVisible;
                }

                if (visibleCount == -1) {
                    visibleCount = this.lastVisibleCount;
                }

                if (totalCount == -1) {
                    totalCount = this.lastTotalCount;
                }

                if (listHeight == 0) {
                    listHeight = this.getListView().getHeight();
                } else if (listHeight == -1) {
                    listHeight = this.lastListHeight;
                }

                // The cache is refreshed only when the event supplied all three positions, so
                // partial events reuse it without changing it.
                if (event.firstVisibleItem != -1 && event.visibleItemCount != -1 && event.totalItemCount != -1) {
                    this.lastFirstVisible = firstVisible;
                    this.lastVisibleCount = visibleCount;
                    this.lastTotalCount = totalCount;
                    this.lastListHeight = listHeight;
                }

                // Example: height 1800, visibleCount 300 and totalCount 200 give an offset of
                // 1300, and sums above the height clamp to 0. The runnable is posted with this
                // offset and the first visible position.
                int offset = Math.max(0, listHeight - visibleCount - totalCount);
                getListView().post(new ScrollToPositionRunnable(this, firstVisible, offset));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ReplayDeletedEvent event) {
        try {
            // The feed reloads only when a row for the deleted replay's liveId is present.
            if (this.adapter.indexOf(new FeedAdapter.Matcher() {
                @Override
                public final int compare(Object o) {
                    ListItem item = (ListItem) o;
                    if (item instanceof LiveReplayItem && event.live.liveId == ((LiveReplay) item.data).live.liveId) {
                        return 0;
                    }
                    return -1;
                }
            }) != -1) {
                this.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ShareLiveDeleteEvent event) {
        try {
            // Same check for a shared live, matched by liveId.
            if (this.adapter.indexOf(new FeedAdapter.Matcher() {
                @Override
                public final int compare(Object o) {
                    ListItem item = (ListItem) o;
                    if (item instanceof ShareLiveItem && event.live.liveId == ((LiveShare) item.data).live.liveId) {
                        return 0;
                    }
                    return -1;
                }
            }) != -1) {
                this.reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public final void onEvent(EnableFeedListEvent event) {
        // The sticky event is removed on receipt so it applies once. A disabled feed limits touch
        // on a NiceListView.
        EventBus.getDefault().removeStickyEvent(event);
        if (this.getListView() instanceof NiceListView) {
            this.getListView().setLimitTouch(!event.enabled);
        }
    }

    private static int indexOfCommentItem(FeedCardData comment, ListItem item) {
        if (FeedItemMatcher.matchesComment(comment, item)) {
            return 0;
        }
        return -1;
    }

    private void onCommentDeleted(FeedCardData comment) {
        this.updateCommentItem(comment);
    }

    private static int indexOfCommentItemMatch(FeedCardData comment, ListItem item) {
        if (FeedItemMatcher.matchesComment(comment, item)) {
            return 0;
        }
        return -1;
    }

    private static int indexOfCommentTarget(boolean isReplay, FeedCardData comment, ListItem item) {
        // A replay comment matches its LiveReplayItem by lid; any other comment matches the
        // ShowItem with its show's id.
        if (isReplay) {
            if (item instanceof LiveReplayItem && comment.live != null && ((LiveReplay) item.data).lid == comment.live.lid) {
                return 0;
            }
        } else if (item instanceof ShowItem && comment.show != null && ((Show) item.data).id == comment.show.id) {
            return 0;
        }
        return -1;
    }

    private void onCommentUploaded(FeedCardData comment) {
        this.updateCommentItem(comment);
    }

    public final void onSharePhoto(PhotoShareEvent event) {
        // This acts only when the event's contextName equals this fragment's context string, so
        // share events for other screens are ignored.
        if (event.type == PhotoShareEvent.Type.SHARE && event.contextName.equals(this.getContext().toString())) {
            try {
                // The share container is emptied and its cover shown before the new view is added.
                shareImageContainer.removeAllViews();
                shareCoverView.setVisibility(View.VISIBLE);
                if (event.show != null) {
                    this.currentShow = event.show;
                }

                Show source = event.show;
                if (source != null && source.images != null && source.images.size() != 0) {
                    // The share view gets a copy that keeps only the id, the user and the first
                    // image, with all click handling turned off. ShareImageCallback takes over
                    // once its tags load, and a show without images stops after the cover is
                    // shown.
                    Show show = new Show();
                    show.id = source.id;
                    show.user = source.user;
                    show.images = Collections.singletonList(source.images.get(0));
                    OneImgTagView view = new OneImgTagView(NiceApplication.getApplication());
                    view.setIsNeedShowTag(true);
                    view.useSharpRatio = true;
                    view.setIsWebPEnabled(true);
                    view.setOnSingleClickListener(null);
                    view.setOnDoubleClickListener(null);
                    view.setOnTagClickListener(null);
                    view.tagClickable = false;
                    view.setOnTagsLoadedListener(new ShareImageCallback(this, source, view));
                    view.setData(show);
                    shareImageContainer.addView(view);
                    return;
                }
            } catch (Exception e) {
                CrashReporter.report(e);
                e.printStackTrace();
            }
        }
    }

    public final void showShareDialog(String userId) {
        Show show = this.currentShow;
        // The dialog shows the first image, then the content, or one or two tag brand titles when
        // there is no content.
        if (show != null && show.images.get(0) != null) {
            DialogPhotoShareFragment dialog = DialogPhotoShareFragment_.builder().type(this.currentShow.type).build();
            if (!TextUtils.isEmpty(this.currentShow.images.get(0).picUrl)) {
                dialog.setImageUri(this.currentShow.images.get(0).picUrl);
            }

            if (!TextUtils.isEmpty(this.currentShow.content)) {
                dialog.setContent(this.currentShow.content);
            } else {
                List<Tag> tags = this.currentShow.tags;
                if (tags != null && tags.size() >= 2) {
                    dialog.setTag1(tags.get(0).brand.title);
                    dialog.setTag2(tags.get(1).brand.title);
                } else if (tags != null && tags.size() > 0) {
                    dialog.setTag1(tags.get(0).brand.title);
                }
            }

            dialog.show(this.getFragmentManager(), "");
            // The send and cancel listeners are set after show().
            dialog.sendListener = view -> sendShareToChat(userId, dialog, view);
            dialog.cancelListener = view -> dismissShareDialog(dialog, view);
        }
    }

    private void sendShareToChat(final String userId, final DialogPhotoShareFragment dialog, View view) {
        // userId must parse as an int. Sending to the current user returns without dismissing the
        // dialog.
        if (Integer.valueOf(userId).intValue() == Me.getCurrentUser().uid) {
            return;
        }

        JSONObject message = new JSONObject();

        try {
            String description = "";
            if (this.currentShow.type == ShowType.VIDEO) {
                message.put("sub_type", "video");
            } else {
                message.put("sub_type", "show");
            }

            message.put("display_type", "display1");
            JSONObject display = new JSONObject();
            String picUrl = this.currentShow.images.get(0).picUrl;
            // pic_url uses the remote cover saved in originalCovers when this show's media was
            // swapped for local files.
            display.put("pic_url", this.originalCovers.containsKey(Long.valueOf(this.currentShow.id))
                    ? this.originalCovers.get(Long.valueOf(this.currentShow.id)) : picUrl);

            if (!TextUtils.isEmpty(this.currentShow.content)) {
                description = this.currentShow.content;
                if (this.currentShow.type == ShowType.VIDEO) {
                    display.put("list_info", "[\u89c6\u9891]" + description);
                } else {
                    display.put("list_info", "[\u7167\u7247]" + description);
                }
            } else {
                // Without content, the description joins the first two tag brand titles with '#'
                // or uses the only title. Example: tags A and B give a list_info of the type
                // prefix plus #A#B and a description of #A#B.
                if (this.currentShow.tags != null && this.currentShow.tags.size() >= 2) {
                    if (!TextUtils.isEmpty(this.currentShow.tags.get(0).brand.title)) {
                        description = this.currentShow.tags.get(0).brand.title;
                    }

                    if (!TextUtils.isEmpty(this.currentShow.tags.get(1).brand.title)) {
                        description = description + "#" + this.currentShow.tags.get(1).brand.title;
                    }
                } else if (this.currentShow.tags != null && this.currentShow.tags.size() == 1) {
                    description = this.currentShow.tags.get(0).brand.title;
                }

                if (this.currentShow.type == ShowType.VIDEO) {
                    display.put("list_info", "[\u89c6\u9891]#" + description);
                } else {
                    display.put("list_info", "[\u7167\u7247]#" + description);
                }
            }

            if (!TextUtils.isEmpty(description)) {
                description = "#" + description;
            }

            if (this.currentShow.type == ShowType.VIDEO) {
                // type is 1 for videos and 0 for anything else.
                display.put("type", 1);
            } else {
                display.put("type", 0);
            }

            display.put("description", description);
            display.put("sharp_ratio", this.currentShow.images.get(0).sharpRatio);
            display.put("link", Router.buildShowUri(this.currentShow, 0L, ShowDetailFragmentType.NORMAL));
            message.put("display1", display);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.makeText(getActivity(), com.quaronia.live.R.string.send_fail, Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return;
        }
        ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {
            @Override
            public final void onSuccess(long id, long toId, int time, JSONObject result) {
                Analytics.logEvent(ShowFeedFragmentV2.this.getActivity(), "photo", userId);
                EventBus.getDefault().post(new RefreshChatListEvent());
                ToastUtils2.makeText(ShowFeedFragmentV2.this.getActivity(), com.quaronia.live.R.string.send_suc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public final void onFailure(int code, JSONObject result) {
                if (ShowFeedFragmentV2.this.getActivity() != null) {
                    // Failure code 200200 shows the not_allow_talk message and any other code
                    // shows the send failure message. Nothing is shown once the activity is gone.
                    if (code == 200200) {
                        ToastUtils2.makeText(ShowFeedFragmentV2.this.getActivity(), com.quaronia.live.R.string.not_allow_talk, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ToastUtils2.makeText(ShowFeedFragmentV2.this.getActivity(), com.quaronia.live.R.string.send_fail, Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The dialog closes right after sending, before the callback reports a result.
        ChatDataProvider.sendShareWithoutSource(userId, "0", message.toString(), dialog.shareText, callback);
        dialog.dismiss();
    }

    private static void dismissShareDialog(DialogPhotoShareFragment dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public final void onShowNoNetworkTips() {
        showNoNetworkView();
    }

    @Override
    public final void onHideNoNetworkTips() {
        hideNoNetworkView();
    }

    @Override
    public final void onFragmentRestart() {
        setCurrentPage2("ShowFeedFragmentV2");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(PauseFeedVideoEvent event) {
        // The flag makes onResume keep both players paused until ResumeFeedVideoEvent clears it.
        feedVideoPaused = true;
        pauseVisibleVideo();
        if (liveHolder != null && liveHolder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
            ((FeedItemView) liveHolder.view).pause();
        }
    }

    public final void pauseVisibleVideo() {
        if (videoHolder != null && videoHolder.active && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
            ((FeedItemView) videoHolder.view).pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ResumeFeedVideoEvent event) {
        resumeVisibleVideo();
        if (liveHolder != null && liveHolder.active && liveHolder.view != null && liveHolder.view instanceof FeedItemView) {
            ((FeedItemView) liveHolder.view).resume();
        }
        feedVideoPaused = false;
    }

    public final void resumeVisibleVideo() {
        if (videoHolder != null && videoHolder.active && videoHolder.view != null && videoHolder.view instanceof FeedItemView) {
            ((FeedItemView) videoHolder.view).resume();
        }
    }

    public final boolean getIsStoryFeedScrolling() {
        ListView listView = getListView();
        // Reports the story strip's scrolling flag when the strip is the first or second visible
        // child, and false otherwise.
        if (listView.getChildAt(0) instanceof FeedStoryEntranceView) {
            return ((FeedStoryEntranceView) listView.getChildAt(0)).scrolling;
        }
        if (listView.getChildAt(1) instanceof FeedStoryEntranceView) {
            return ((FeedStoryEntranceView) listView.getChildAt(1)).scrolling;
        }
        return false;
    }

    private static int indexOfFeedContent(ListItem item) {
        // Matches rows that carry feed content: shows, lives, shared lives, replays and recommend
        // rows.
        if (item != null && (item instanceof ShowItem || item instanceof LiveItem || item instanceof ShareLiveItem
                || item instanceof LiveReplayItem || item instanceof RecommendItem)) {
            return 0;
        }
        return -1;
    }

    static void access$5700(ShowFeedFragmentV2 fragment, Show show) {
        if (show != null) {
            try {
                // Inserts the rows of a newly published show at the last content row's index,
                // using FeedInsertTask on the UI thread. It then refreshes exposure and hands the
                // show to FeedStatManager. A null show or a feed with no content row does nothing.
                int index = fragment.adapter.lastIndexOf(item -> indexOfFeedContent((ListItem) item));
                if (index != -1) {
                    List<ListItem> items = fragment.buildShowItems(show);
                    if (index == -1 || items == null || items.size() == 0) {
                        return;
                    }
                    FeedAdapter feedAdapter = fragment.adapter;
                    WorkerPool.runOnUiThread(new FeedInsertTask(feedAdapter, index, items));
                    WorkerPool.runOnUiThread(() -> fragment.updateExposureAfterInsert());
                    FeedStatManager statManager = FeedStatManager.getInstance();
                    WorkerPool.execute(new FeedStatTask(statManager, show));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onHandleBackPressed() {
        // Returning false leaves back presses to the host.
        return false;
    }

    /**
     * Carries the view and the scroll state seen when the list settled; the state is used only in
     * the skip log.
     */
    final class ScrollCheckTask implements Runnable {
        private AbsListView listView;
        private int scrollState;

        public ScrollCheckTask(AbsListView listView, int scrollState) {
            this.listView = listView;
            this.scrollState = scrollState;
        }

        @Override
        public final void run() {
            // Runs on the activity's scheduler thread. Measuring is posted to the list's thread,
            // and while paused or hidden a log line is written instead.
            if (!ShowFeedFragmentV2.this.paused && !ShowFeedFragmentV2.this.hidden) {
                listView.post(() -> ShowFeedFragmentV2.this.exposureHelper.calculate(ShowFeedFragmentV2.this.scrollHelper,
                        listView.getFirstVisiblePosition(), listView.getLastVisiblePosition()));
                return;
            }
            Logger.error("VideoTagView", "scrollState==" + scrollState + " cancel calculate "
                    + ShowFeedFragmentV2.this.paused + ", ishidden " + ShowFeedFragmentV2.this.hidden);
        }
    }
}
