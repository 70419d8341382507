/*
 * Shows a pull-to-refresh list of feed items and keeps a single active video view in step with the
 * fragment's lifecycle, its visibility and EventBus events. Pages come from FeedLoader by cursor
 * on WorkerPool threads. dataConsumer either replaces the adapter's rows (empty requestKey) or
 * appends to them, then stores the next cursor and the no-more flag. Scroll callbacks drive
 * FeedCalculator, the link-ad UI toggle and the top spacer height. EventBus subscribers track the
 * active video, forward key presses, patch comment rows and restore scroll positions. Registration
 * happens on a worker thread in onCreate and is undone in onDestroy. A photo-share path renders a
 * share image and can send a share message through a dialog.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import android.widget.Toast;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.events.ChangeLinkADNewUIEvent;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.MainActivity;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.feed.vertical.views.FeedShowView;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.helpers.events.DestroyFeedAddCommentViewEvent;
import com.quaronia.live.helpers.events.DestroyFeedShowViewEvent;
import com.quaronia.live.helpers.events.DestroyFeedZanUserViewEvent;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.InflateFeedInputViewEvent;
import com.quaronia.live.helpers.events.ListViewScrollEnableEvent;
import com.quaronia.live.helpers.events.ListViewScrollEvent;
import com.quaronia.live.helpers.events.PhotoShareEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.events.WifiStatusChangedEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.live.receivers.WifiConnectChangedReceiver;
import com.quaronia.live.story.data.event.PauseFeedVideoEvent;
import com.quaronia.live.story.data.event.ResumeFeedVideoEvent;
import com.quaronia.live.video.events.ActiveViewEvent;
import com.quaronia.live.video.events.KeyDownEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.DataChangeNotifier;
import unnamed.PageType;
import unnamed.ShowType;
import unnamed.FeedCommentListener;
import unnamed.PositionCalculator;
import unnamed.FeedCalculator;
import unnamed.FeedCalculatorImpl;
import unnamed.TagViewHelper;
import unnamed.ListTagViewHelper;
import unnamed.ChatDataProvider;
import unnamed.Analytics;
import unnamed.ActiveVideoInfo;
import unnamed.FeedAdapter;
import unnamed.FeedCardData;
import unnamed.ItemType;
import unnamed.CardItem;
import unnamed.CommentItem;
import unnamed.ListItem;
import unnamed.FeedItemMatcher;
import unnamed.LiveReplayItem;
import unnamed.ShowItem;
import unnamed.ActivityEventListener;
import unnamed.ItemListener;
import unnamed.UriHelper;
import unnamed.FeedStatManager;
import unnamed.Router;
import unnamed.FeedItemView;
import unnamed.DisplayOptions;
import unnamed.FeedShowBinder;
import unnamed.LikeAvatarFactory;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedLoader;
import unnamed.FeedTracker;
import unnamed.OnTagsLoadedListener;
import io.reactivex.schedulers.Timed;
import unnamed.ShareScene;
import unnamed.ShareUtils;
import unnamed.ShareChannel;

/**
 * The adapter is a FeedAdapter built for ItemType.FEED_VIDEO in onCreate. The class also answers
 * the MainFragmentFragment callbacks for network tips, restart and back press.
 */
public class VideoFeedFragment extends PullToRefreshFeedFragment<FeedAdapter> implements MainFragmentFragment {

    /**
     * Used as the log tag and as the page name passed to setCurrentPage2 and setPreviousPage2.
     */
    private static final String TAG = "VideoFeedFragment";
    /**
     * Stays null until setOnFeedCommentListener is called. onScrollStateChanged checks for null
     * before telling it that a touch scroll began.
     */
    private FeedCommentListener commentListener;
    /**
     * Weak so the fragment does not hold its host context. Set in onAttach and read when the share
     * image is created in onSharePhoto.
     */
    WeakReference<Context> contextRef;
    /**
     * Created once in setupViews around the list view and passed to every FeedCalculator call.
     * Calculations scheduled before setupViews receive null.
     */
    TagViewHelper tagViewHelper;
    /**
     * Installed on the adapter in onCreate. It shows the blank tip when there is no adapter or it
     * has no rows, and hides it otherwise. Any exception is printed and swallowed so a data change
     * cannot crash the list.
     */
    private DataChangeNotifier.Listener dataChangedListener = new DataChangeNotifier.Listener() {
        @Override
        public final void onDataChanged() {
            Logger.d(TAG, "-----onDataChanged------");
            try {
                if (adapter == null || adapter.getCount() <= 0) {
                    showBlankTip(null);
                    return;
                }
                hideBlankTip();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * At most one pending delayed ScrollTask is kept here. A new idle scroll state cancels it
     * before scheduling another.
     */
    private Future<?> scheduledScroll;

    /**
     * An empty cursor means the next load fetches the first page and replaces the list. onRefresh
     * clears it, and dataConsumer sets it to the page's nextKey.
     */
    private String cursor = "";
    /**
     * Set at the start of loadMore and cleared by either consumer, so a second loadMore call while
     * a request is in flight returns at once.
     */
    boolean isLoading = false;
    /**
     * Derived in dataConsumer from an empty nextKey. canLoadMore returns its negation.
     */
    boolean noMore = false;
    /**
     * Volatile because the loader consumers write it on a WorkerPool thread. Either consumer sets
     * it to false after the first result or error.
     */
    volatile boolean isFirstLoad = true;
    /**
     * These four hold the last fully specified ListViewScrollEvent values. They stay -1 until one
     * arrives, and later events pass -1 to fall back to them.
     */
    private int savedFirstPos = -1;
    private int savedYOffset = -1;
    private int savedPos = -1;
    private int savedHeight = -1;
    /**
     * Highest first-visible position seen in onScroll while the adapter has rows. A full list
     * replacement resets it to -1.
     */
    private int lastMaxPos = -1;

    /**
     * Volatile because ScrollTask reads it on MainActivity's scheduled executor thread. Set only
     * by onHiddenChanged.
     */
    private volatile boolean isHidden = false;

    /**
     * Volatile for the same reason as isHidden. onResume clears it and onPause sets it.
     */
    private volatile boolean isPaused = false;

    /**
     * Last state from onScrollStateChanged, handed to FeedCalculator.onScroll on each scroll
     * callback.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private WeakReference<ActivityEventListener> profileListenerRef;
    /**
     * The calculator receives this list instance at construction. Whenever feedItems is
     * reassigned, dataConsumer also assigns the calculator's items so both refer to the same list.
     */
    List<ListItem> feedItems = new ArrayList<>();
    final FeedCalculator feedCalculator = new FeedCalculatorImpl(new PositionCalculator(), feedItems);
    /**
     * Both helpers are created once in onCreate, placed into the adapter's DisplayOptions, and
     * cleared in onDestroyView.
     */
    private LikeAvatarFactory imageLoader;
    FeedShowBinder viewCleaner;
    /**
     * Set only after registerReceiver succeeds, so onDestroy unregisters only a receiver that was
     * registered.
     */
    private boolean wifiReceiverRegistered;
    private WifiConnectChangedReceiver wifiReceiver = new WifiConnectChangedReceiver();
    /**
     * Handles clicks from feed rows by building a route URI and opening it with the current
     * activity. Each handler catches its own exceptions. onDestroy sets the field to null.
     */
    ItemListener actionListener = new ItemListener() {
        @Override
        public final void onUserClick(User user) {
            try {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onShowClick(List<Show> list, int i) {
            try {
                // The clicked show is list.get(i), opened at index 0 in NORMAL mode. An index
                // outside the list throws and is caught below.
                Router.routeUri(Router.buildShowUri(list.get(i), 0, ShowDetailFragmentType.NORMAL), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onStickerClick(Sticker sticker) {
            try {
                Router.routeUri(Router.buildStickerUri(sticker), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onBrandClick(Brand showBrand) {
            try {
                Router.routeUri(Router.buildBrandUri(showBrand), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onShareShow(Show show) {
            try {
                // Forwards to the host's ActivityEventListener with source COLLECT.
                profileListenerRef.get().onShareShow(show, PageType.COLLECT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onImageClick(ArrayList<String> arrayList, View view, Show onShowMultiPhotoDetailWithView, int i) {
            try {
                // Only a MainActivity host can open the multi-photo detail; with any other host
                // the click does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onShowMultiPhotoDetailWithView(arrayList, view, onShowMultiPhotoDetailWithView, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Created in onCreate and driven by onResume, onPause and onDestroy. It also tracks each page
     * of shows handled by dataConsumer.
     */
    private FeedTracker feedTracker;
    /**
     * Optional pic_url overrides keyed by show id, read when the share message packet is built.
     */
    private Map<Long, String> picUrlMap = new HashMap<Long, String>();
    /**
     * The last show received by onSharePhoto, used later by showShareDialog.
     */
    private Show sharedShow;

    /**
     * Builds the fragment with the given arguments bundle attached.
     */
    public static VideoFeedFragment newInstance(Bundle arguments) {
        VideoFeedFragment fragment = new VideoFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.e(TAG, "feed onAttach " + System.currentTimeMillis());
        contextRef = new WeakReference<>(context);
        try {
            // The cast throws when the host does not implement ActivityEventListener. The reference then
            // stays unset, and onShareShow ends in its catch block.
            profileListenerRef = new WeakReference<>((ActivityEventListener) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the view helpers before the adapter, because the adapter's DisplayOptions take the
     * click listener, viewCleaner and imageLoader. The null checks keep existing helpers when
     * onCreate runs again on the same instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (viewCleaner == null) {
            viewCleaner = new FeedShowBinder(getActivity());
        }
        if (imageLoader == null) {
            imageLoader = new LikeAvatarFactory(getActivity());
        }
        feedTracker = new FeedTracker("VideoFeedFragment");
        adapter = new FeedAdapter(getActivity(), null, ItemType.FEED_VIDEO);
        adapter.setOnDataChangedListener(dataChangedListener);
        DisplayOptions.Builder builder = new DisplayOptions.Builder();
        builder.userListener = actionListener;
        builder.showBinder = viewCleaner;
        builder.multiLikeAvatarFactory = imageLoader;
        adapter.displayOptions = builder.build();
        onFragmentRestart();
        FeedStatManager.getInstance().application = NiceApplication.getApplication();
        // EventBus registration runs on a worker thread. The Wi-Fi receiver is registered only
        // inside the not-yet-registered branch and only while an activity is attached, so a repeat
        // onCreate does not register it twice.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (!EventBus.getDefault().isRegistered(VideoFeedFragment.this)) {
                    EventBus.getDefault().register(VideoFeedFragment.this);
                    if (!wifiReceiverRegistered) {
                        try {
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                            if (getActivity() != null) {
                                getActivity().registerReceiver(wifiReceiver, filter);
                                wifiReceiverRegistered = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * ASYNC mode delivers this on a background thread. The status is only logged.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(WifiStatusChangedEvent event) {
        Logger.i(TAG, " [WifiConnectChangedReceiver]>>>> " + event.status);
    }

    private boolean listScrollEnabled = true;

    /**
     * While this flag is false, the touch listener installed in setupViews consumes every touch,
     * so the list cannot be dragged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEnableEvent event) {
        listScrollEnabled = event.enabled;
    }

    /**
     * Nothing in this class sets it back to false, so the leave time is stored only on the first
     * hide of this instance.
     */
    private boolean leaveTimeRecorded = false;

    /**
     * Hiding the fragment writes the refresh flag and leave time, marks the previous page and
     * pauses the active video even if it is not flagged active. Showing it marks the current page
     * and resumes the video only when its record is flagged active.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        Logger.e(TAG, "quiet_refresh: onHiddenChanged()");
        Logger.e(TAG, "quiet_refresh: hidden = " + hidden);
        if (hidden) {
            PreferenceUtils.putBoolean("should_refresh_feed_story", false);
            if (!leaveTimeRecorded) {
                Logger.e(TAG, "quiet_refresh: onHiddenChanged()-记录时间");
                PreferenceUtils.putLong("leave_feed_time_seconds", System.currentTimeMillis());
                leaveTimeRecorded = true;
            }
            setPreviousPage2(TAG);
            if (activeVideoInfo != null && activeVideoInfo.view != null&& activeVideoInfo.view instanceof FeedItemView) {
                FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
                videoContainer.pause();
            }
        } else {
            setCurrentPage2(TAG);
            if (activeVideoInfo != null && activeVideoInfo.active&&activeVideoInfo.view!=null&& activeVideoInfo.view instanceof FeedItemView) {
                FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
                videoContainer.resume();
            }
        }
    }

    /**
     * Resumes only when the fragment is visible and the active record is flagged active. A hidden
     * fragment keeps its video paused until onHiddenChanged shows it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.e(TAG, "quiet_refresh: onResume()");
        Logger.e(TAG, "quiet_refresh: isLoading = " + isLoading);
        feedTracker.resume();
        this.isPaused = false;
        if (!isHidden) {
            if (activeVideoInfo != null && activeVideoInfo.active&&activeVideoInfo.view!=null&& activeVideoInfo.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + activeVideoInfo.view + " onResume");
                FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
                videoContainer.resume();
            }
        }
    }

    /**
     * When the fragment is visible it pauses the active video whatever its active flag. When
     * hidden, onHiddenChanged has already paused it.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.e(TAG, "quiet_refresh: onPause()");
        this.isPaused = true;
        if (!isHidden) {
            if (activeVideoInfo != null &&activeVideoInfo.view!=null &&activeVideoInfo.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + activeVideoInfo.view + " onPause");
                FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
                videoContainer.pause();
            }
        }
        if (feedTracker != null) {
            feedTracker.pause();
        }
    }

    /**
     * Order of teardown: release the player, destroy the tracker, post the three destroy events
     * (-1 in the first two), unregister from EventBus on a worker thread, drop the click listener,
     * then unregister the Wi-Fi receiver.
     */
    @Override
    public void onDestroy() {
        if (activeVideoInfo != null&&activeVideoInfo.view!=null&& activeVideoInfo.view instanceof FeedItemView) {
            FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
            videoContainer.release();
        }
        if (feedTracker != null) {
            feedTracker.destroy();
        }
        EventBus.getDefault().post(new DestroyFeedZanUserViewEvent(-1));
        EventBus.getDefault().post(new DestroyFeedShowViewEvent(-1));
        EventBus.getDefault().post(new DestroyFeedAddCommentViewEvent());

        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                if (EventBus.getDefault().isRegistered(VideoFeedFragment.this)) {
                    EventBus.getDefault().unregister(VideoFeedFragment.this);
                }
            }
        });
        actionListener = null;
        try {
            if (wifiReceiverRegistered && getActivity() != null)
                getActivity().unregisterReceiver(wifiReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Each clear is wrapped separately, so a failure in the first still lets the second run before
     * the base view is destroyed.
     */
    @Override
    public void onDestroyView() {
        try {
            viewCleaner.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            imageLoader.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnFeedCommentListener(FeedCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * Stops both the pull-to-refresh and the load-more indicators.
     */
    final void finishLoading() {
        setRefreshing(false);
        setLoadingMore(false);
    }

    /**
     * Only resets paging state. The next loadMore then sees an empty cursor, pauses and drops the
     * active video, and requests the first page.
     */
    @Override
    public final void onRefresh() {
        Logger.e(TAG, "feed onRefresh " + System.currentTimeMillis());
        cursor = "";
        setLoadingMore(false);
    }

    /**
     * The touch listener is attached only when the list view exists.
     */
    @Override
    public final void setupViews() {
        if (this.tagViewHelper == null) {
            this.tagViewHelper = new ListTagViewHelper(getListView());
        }
        if (getListView() != null) {
            getListView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true marks the touch as consumed, which blocks scrolling while
                    // ListViewScrollEnableEvent has disabled it.
                    return !listScrollEnabled;
                }
            });
        }
    }

    @Override
    public final boolean canLoadMore() {
        return !noMore;
    }

    /**
     * A hidden feed stops the indicators without loading. A load already in flight makes the call
     * return without touching the indicators. Otherwise it marks loading, shows the load-more
     * indicator and posts CheckNetWorkEvent before requesting the page for the current cursor.
     */
    @Override
    public void loadMore() {
        if (isHidden) {
            finishLoading();
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        setLoadingMore(true);
        EventBus.getDefault().post(new CheckNetWorkEvent());
        // A first-page load replaces every row, so the active video is paused and its record
        // dropped. Otherwise pause/resume calls could reach a view that no longer belongs to the
        // list.
        if (TextUtils.isEmpty(cursor)) {
            if (activeVideoInfo != null && activeVideoInfo.view != null&& activeVideoInfo.view instanceof FeedItemView) {
                System.out.println("qqqqqqqqqq======" + activeVideoInfo.view + " pauseAllActiviePlayer");
                FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
                videoContainer.pause();
                activeVideoInfo.view = null;
                activeVideoInfo = null;
            }
        }
        // Both subscription and delivery use the WorkerPool executor. The consumers therefore run
        // off the UI thread and post their view work back to it.
        FeedLoader.getInstance().load(cursor).subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                .observeOn(Schedulers.from(WorkerPool.getExecutor()))
                .subscribe(this.dataConsumer, this.errorConsumer);

    }

    /**
     * Debounces measurement: each idle state with items cancels the pending task and schedules a
     * new one 500 ms later on MainActivity's executor. Idle states at 0 ms and 300 ms give one
     * measurement at 800 ms. Hosts other than MainActivity get no delayed measurement.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !feedItems.isEmpty()) {
            if (scheduledScroll != null) {
                scheduledScroll.cancel(true);
                scheduledScroll = null;
            }
            if (getContext() instanceof MainActivity) {
                scheduledScroll = ((MainActivity) getContext()).getScheduledExecutorService().schedule(new ScrollTask(view, scrollState), 500, TimeUnit.MILLISECONDS);
            }
        }
        // Only the start of a finger-driven scroll notifies the comment listener; fling and idle
        // states do not.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL && commentListener != null) {
            commentListener.onTouchScroll();
        }
    }

    /**
     * Holds the list and the scroll state captured when the idle state was reported.
     */
    final class ScrollTask implements Runnable {

        private AbsListView listView;

        private int scrollState;

        public ScrollTask(AbsListView listView, int scrollState) {
            this.listView = listView;
            this.scrollState = scrollState;
        }

        @Override
        public final void run() {
            // Runs on MainActivity's scheduled executor and measures on the UI thread. A paused
            // or hidden feed skips the measurement. The stored scrollState is only logged.
            if (isPaused || isHidden) {
                Logger.e("VideoTagView", "scrollState==" + scrollState + " cancel calculate " + isPaused + ", ishidden " + isHidden);
                return;
            }
            final AbsListView list = listView;
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Uses the visible range at the moment the UI thread runs this, not at
                    // scheduling time.
                    feedCalculator.calculate(tagViewHelper, list.getFirstVisiblePosition(), list.getLastVisiblePosition());
                }
            });
        }
    }

    /**
     * The ad show whose 2-second link-ad check is pending. While it stays at the top, later scroll
     * callbacks do not schedule another check. The delayed task clears it.
     */
    private Show pendingLinkADShow;

    /**
     * Called for every scroll step. It updates FeedCalculator, toggles the link-ad UI, resizes the
     * top spacer and records the deepest position. Each part has its own try block so one failure
     * does not skip the others.
     */
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!feedItems.isEmpty()) {
            feedCalculator.onScroll(tagViewHelper, firstVisibleItem, scrollState);
        }
        try {
            // Only a Show at the top position is considered. Other row data leaves the link-ad
            // state unchanged.
            if (adapter.getCount() > 0 && adapter.getFeedItem(firstVisibleItem).data instanceof Show) {
                final Show show = (Show) adapter.getFeedItem(firstVisibleItem).data;
                if (show.isAd() && show.adExtraInfo != null && show.adExtraInfo.linkADTest == 1) {
                    // A link-ad test 1 (ab_test) ad at the top turns the new link-ad UI on after 2 s. The delayed
                    // check turns it on only if the same show is still at the top. Any other
                    // show turns the UI off at once. The event is sticky, so later subscribers get
                    // the last value.
                    if (pendingLinkADShow != show) {
                        pendingLinkADShow = show;
                        WorkerPool.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pendingLinkADShow = null;
                                try {
                                    int top = getListView().getFirstVisiblePosition();
                                    // Checks bounds before reading, since the list may have shrunk
                                    // during the 2 seconds.
                                    if (top < adapter.getCount() && adapter.getFeedItem(top).data == show) {
                                        EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(true));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                } else {
                    // Posted on every scroll callback while a non-link-ad show is at the top.
                    EventBus.getDefault().postSticky(new ChangeLinkADNewUIEvent(false));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Away from the top the spacer is 0. At position 0 it is the 48 dp value from
            // DensityUtils plus the first child's y, which goes negative as the row scrolls up. If
            // the conversion yields 144 and the child sits at y = -40, the spacer becomes 104.
            int topEnmpty = 0;
            if (firstVisibleItem == 0) {
                ViewGroup firstChild = (ViewGroup) getListView().getChildAt(0);
                topEnmpty = DensityUtils.dp2px(48);
                if (firstChild != null) {
                    topEnmpty = (int) (topEnmpty + firstChild.getY());
                }
            }
            try {
                // New layout params are set only when the height changes, so ordinary scroll steps
                // do not cause a relayout.
                if (topEmptyHeight != topEnmpty) {
                    topEmptyHeight = topEnmpty;
                    if (topEmptyView != null) {
                        topEmptyView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topEnmpty));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Keeps a running maximum. Scrolling back up leaves it unchanged.
            if (firstVisibleItem > lastMaxPos && adapter.getCount() > 0) {
                lastMaxPos = firstVisibleItem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The one video view this fragment controls, with its active flag. Every pause, resume and
     * release call checks that its view is a FeedItemView first.
     */
    private ActiveVideoInfo activeVideoInfo;
    /**
     * Events of other feed types are ignored. Each VIDEO event replaces the record, including one
     * with visible false, so later resume calls see that flag and skip the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveViewEvent event) {
        if (event.state != ItemType.FEED_VIDEO) {
            return;
        }
        System.out.println("qqqqqqq====ActiveViewEvent=" + event.view + ",active=" + event.visible + ",type=" + event.type);
        switch (event.type) {
            case VIDEO:
                activeVideoInfo = new ActiveVideoInfo(event.view, event.visible);
                break;
        }
    }

    /**
     * Key presses go only to an active view that is a FeedShowView. Other view types drop them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (activeVideoInfo != null && activeVideoInfo.view != null && activeVideoInfo.view instanceof FeedShowView) {
            ((FeedShowView) activeVideoInfo.view).dispatchKeyDown(event);
        }
    }

    /**
     * Patches the adapter after a comment change. The matchers return 0 for a match and -1
     * otherwise. The failure type does nothing, and every type returns after its branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedCommentStatusEvent event) {
        try {
            final FeedCardData card = event.comment;
            if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT) {
                try {
                    // Finds the row holding this card's comments.
                    int i = adapter.indexOf(new FeedAdapter.Matcher() {
                        @Override
                        public int compare(Object item) {
                            if (FeedItemMatcher.matchesComment(card, (ListItem) item)) {
                                return 0;
                            }
                            return -1;
                        }
                    });
                    // If the card has no comments left, the comment row is removed; otherwise it
                    // is rebuilt from the card's updated data.
                    if (i != -1) {
                        if (card.comments == null || card.comments.size() == 0) {
                            adapter.removeItem(i);
                        } else {
                            adapter.setItem(i, new CommentItem(card));
                        }
                    }
                    // After 10 ms the card's own row is rebuilt as a CardItem, found again because
                    // the removal above may have moved indexes.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int m = adapter.indexOf(new FeedAdapter.Matcher() {
                                @Override
                                public int compare(Object item) {
                                    if (FeedItemMatcher.matchesCard(card, (ListItem) item)) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            if (m != -1) {
                                adapter.setItem(m, new CardItem(card));
                            }
                        }
                    }, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC) {
                try {
                    // First tries to replace an existing comment row in place; success is false
                    // when no such row exists.
                    boolean success = adapter.replaceItem(new FeedAdapter.Matcher() {
                        @Override
                        public int compare(Object item) {
                            if (FeedItemMatcher.matchesComment(card, (ListItem) item)) {
                                return 0;
                            }
                            return -1;
                        }
                    }, new CommentItem(card));
                    // A live-replay card is matched by live lid, any other card by show id.
                    final boolean finalIsLiveReplay = FeedCardData.isLiveReplay(card);
                    if (!success) {
                        int m = adapter.indexOf(new FeedAdapter.Matcher() {
                            @Override
                            public int compare(Object item) {
                                if (finalIsLiveReplay) {
                                    if (item instanceof LiveReplayItem && card.live != null && ((LiveReplay) ((ListItem) item).data).lid == card.live.lid) {
                                        return 0;
                                    }
                                } else if (item instanceof ShowItem && card.show != null && ((Show) ((ListItem) item).data).id == card.show.id) {
                                    return 0;
                                }
                                return -1;
                            }
                        });
                        // The comment goes two rows below its card.
                        if (m != -1) {
                            // Card row found at 5 means the comment row is inserted at 7. If the
                            // card row is not in the adapter, nothing is inserted.
                            adapter.insertItem(m + 2, new CommentItem(card));
                        }
                    }
                    // As in the delete case, the card row is rebuilt after 10 ms so its display
                    // matches the new comment.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int m = adapter.indexOf(new FeedAdapter.Matcher() {
                                @Override
                                public int compare(Object item) {
                                    if (FeedItemMatcher.matchesCard(card, (ListItem) item)) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            if (m != -1) {
                                adapter.setItem(m, new CardItem(card));
                            }
                        }
                    }, 10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_FAILED) {
                try {
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restores a list position on request from a MainActivity. The event's fields are reused:
     * visibleItemCount carries a y offset, totalItemCount a fixed amount, and scrollState the
     * height, where 0 means the list's own height.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEvent event) {
        if (event.context != null && event.context instanceof MainActivity) {
            try {
                // A value of -1 falls back to the last complete values received.
                final int firstVisibleItem = event.firstVisibleItem == -1 ? savedFirstPos : event.firstVisibleItem;
                final int topEnmpty = event.visibleItemCount == -1 ? savedYOffset : event.visibleItemCount;
                final int fix = event.totalItemCount == -1 ? savedPos : event.totalItemCount;
                int height = event.scrollState == 0 ?
                        getListView().getHeight() : event.scrollState == -1 ? savedHeight : event.scrollState;
                // Values are saved only when the first three fields are all given; the height is
                // then saved whether it came from the event, the list or the previous save.
                if (event.firstVisibleItem != -1 && event.visibleItemCount != -1 && event.totalItemCount != -1) {
                    savedFirstPos = firstVisibleItem;
                    savedYOffset = topEnmpty;
                    savedPos = fix;
                    savedHeight = height;
                }
                // Offset from the top, clamped at 0. Height 1600, offset 400 and fix 200 place
                // firstVisibleItem 1000 px below the top; height 500 with the same values gives 0.
                final int p = Math.max(0, height - topEnmpty - fix);
                // Posted to the list's queue so the selection is applied on the UI thread after
                // pending layout.
                getListView().post(new Runnable() {
                    public final void run() {
                        getListView().setSelectionFromTop(firstVisibleItem, p);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles only SHARE events whose contextName matches this fragment's context string. It shows
     * the cover, remembers the show for showShareDialog, then renders an offscreen OneImgTagView
     * in shareImageContainer. When its tags load, that view's content becomes a share image.
     */
    public void onSharePhoto(PhotoShareEvent onShowShareDurationEvent) {

        if (onShowShareDurationEvent.type != PhotoShareEvent.Type.SHARE) {
            return;
        }
        if (!onShowShareDurationEvent.contextName.equals(getContext().toString())) {
            return;
        }
        try {
            shareImageContainer.removeAllViews();
            shareCoverView.setVisibility(View.VISIBLE);
            // A null show keeps the previously remembered sharedShow.
            if (onShowShareDurationEvent.show != null)
                sharedShow = onShowShareDurationEvent.show;

            final Show b1 = onShowShareDurationEvent.show;
            if (b1 == null||b1.images == null||b1.images.size()==0) {
                return;
            }
            // A reduced copy carrying only id, user and the first image, so the tag view renders a
            // single picture.
            final Show show = new Show();
            show.id = b1.id;
            show.user = b1.user;
            show.images = Collections.singletonList(b1.images.get(0));
            // Clicks and tag taps are disabled because the view exists only to be captured into an
            // image.
            final OneImgTagView view = new OneImgTagView(NiceApplication.getApplication());
            view.setIsNeedShowTag(true);
            view.useSharpRatio = true;
            view.setIsWebPEnabled(true);
            view.setOnSingleClickListener(null);
            view.setOnDoubleClickListener(null);
            view.setOnTagClickListener(null);
            view.tagClickable = false;
            view.setOnTagsLoadedListener(new OnTagsLoadedListener() {
                @Override
                public void onTagsLoaded() {
                    Logger.i(TAG, "onTagsLoaded=====");
                    // Builds the share image file from the container and the author's avatar, then
                    // turns the file into a URI for the share requests.
                    final Uri uri = Uri.fromFile(UriHelper.createShareImage(
                            b1.user.avatar, contextRef.get(), shareImageContainer));
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each non-null request gets stat extras for its channel, and null
                                // entries are skipped.
                                for (Map.Entry<ShareChannel, ShareRequest> entry : b1.getShareRequests().entrySet()) {
                                    if (entry.getValue() == null) {
                                        continue;
                                    }
                                    entry.getValue().extra = ShareUtils.buildStatExtra(ShareScene.SHARE_PHOTO,entry.getKey());
                                    // QQ, QZONE and FACEBOOK keep their requests without the image
                                    // URI but still get the stat extras; every other channel gets
                                    // a rebuilt request carrying the image.
                                    if (entry.getKey() == ShareChannel.QQ
                                            || entry.getKey() == ShareChannel.QZONE
                                            || entry.getKey() == ShareChannel.FACEBOOK) {
                                    } else {
                                        entry.setValue(ShareRequest.toBuilder(entry.getValue()).setImage(uri).build());
                                    }
                                }
                                // Passes the show, with its share requests just edited, to the
                                // host's share handler, then resets the offscreen view and hides
                                // the cover.
                                actionListener.onShareShow(b1);
                                view.resetViews();
                                shareCoverView.setVisibility(View.GONE);
                            } catch (Exception e) {
                                CrashReporter.report(e);
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            view.setData(show);
            shareImageContainer.addView(view);
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Opens a share dialog for sharedShow. Its send button posts a share message to userId, and
     * its cancel button only dismisses it. Nothing happens unless the show has a non-null first
     * image.
     */
    public void showShareDialog(final String userId) {
        if (sharedShow == null || sharedShow.images == null || sharedShow.images.isEmpty() || sharedShow.images.get(0) == null) {
            return;
        }
        final DialogPhotoShareFragment shareDialog = DialogPhotoShareFragment_.builder()
                .type(sharedShow.type)
                .build();
        // Dialog text: the show's content when present, otherwise the brand titles of the first
        // two tags, otherwise the first tag's brand title.
        if (!TextUtils.isEmpty(sharedShow.images.get(0).picUrl)) {
            shareDialog.setImageUri(sharedShow.images.get(0).picUrl);
        }
        if (!TextUtils.isEmpty(sharedShow.content)) {
            shareDialog.setContent(sharedShow.content);
        } else if(sharedShow.tags!=null&&sharedShow.tags.size()>=2){
            List<Tag> tags = sharedShow.tags;
            shareDialog.setTag1(tags.get(0).brand.title);
            shareDialog.setTag2(tags.get(1).brand.title);
        } else if(sharedShow.tags!=null&&sharedShow.tags.size()>0) {
            List<Tag> tags = sharedShow.tags;
            shareDialog.setTag1(tags.get(0).brand.title);
        }

        shareDialog.show(getFragmentManager(), "");
        shareDialog.sendListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending to the current user's own id does nothing, and the dialog stays open.
                if(Integer.valueOf(userId)== Me.getCurrentUser().uid){
                    return;
                }
                // Builds the message packet: sub_type and display type 1 for video, show and type
                // 0 otherwise, with display_type display1. The display1 object holds the picture,
                // list text, description, sharp ratio and a show link. A failure while filling it
                // is printed and the packet is sent as far as it was built.
                JSONObject object = new JSONObject();
                try {
                    if (sharedShow.type == ShowType.VIDEO){
                        object.put("sub_type", "video");
                    }else{
                        object.put("sub_type", "show");
                    }
                    object.put("display_type", "display1");
                    JSONObject display1 = new JSONObject();
                    String picUrl = sharedShow.images.get(0).picUrl;

                    // A URL stored in picUrlMap for this show id takes precedence over the first
                    // image's picUrl.
                    display1.put("pic_url", picUrlMap.containsKey(sharedShow.id) ? picUrlMap.get(sharedShow.id) : picUrl);
                    // With content "hi", list_info is the type prefix plus "hi" and description
                    // becomes "#hi". With no content and tags titled A and B, description is
                    // "A#B", list_info is the prefix plus "#A#B", and description becomes "#A#B".
                    String description = "";
                    if (!TextUtils.isEmpty(sharedShow.content)) {
                        description = sharedShow.content;
                        if (sharedShow.type == ShowType.VIDEO){
                            display1.put("list_info", "[视频]"+description);
                        }else {
                            display1.put("list_info", "[照片]"+description);
                        }

                    } else {
                        if (sharedShow.tags != null && sharedShow.tags.size() >= 2) {
                            List<Tag> tags = sharedShow.tags;
                            if (!TextUtils.isEmpty(tags.get(0).brand.title))
                                description = tags.get(0).brand.title;
                            if (!TextUtils.isEmpty(tags.get(1).brand.title))
                                description += ("#" + tags.get(1).brand.title);
                        }else if (sharedShow.tags != null && sharedShow.tags.size() == 1) {
                            List<Tag> tags = sharedShow.tags;
                            description = tags.get(0).brand.title;
                        }
                        if (sharedShow.type == ShowType.VIDEO){
                            display1.put("list_info", "[视频]#"+description);
                        }else {
                            display1.put("list_info", "[照片]#"+description);
                        }

                    }
                    if (!TextUtils.isEmpty(description)) {
                        description = "#" + description;
                    }
                    if (sharedShow.type == ShowType.VIDEO){
                        display1.put("type", 1);
                    }else{
                        display1.put("type", 0);
                    }
                    display1.put("description", description);
                    display1.put("sharp_ratio", sharedShow.images.get(0).sharpRatio);
                    display1.put("link", Router.buildShowUri(sharedShow, 0, ShowDetailFragmentType.NORMAL));
                    object.put("display1", display1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // On success it logs the event with userId, asks chat lists to refresh and shows
                // the sent toast. On failure it does nothing if detached. Code 200200 shows
                // not_allow_talk; any other code shows send_fail.
                ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSuccess(long from_id, long to_id, int ctime, JSONObject packet) {
                        Analytics.logEvent(getActivity(),"photo",userId);
                        EventBus.getDefault().post(new RefreshChatListEvent());
                        ToastUtils2.makeText(getActivity(), R.string.send_suc,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int err_code,JSONObject packet) {
                        if (getActivity()==null){
                            return;
                        }
                        if (err_code == 200200) {
                            ToastUtils2.makeText(getActivity(), R.string.not_allow_talk,Toast.LENGTH_SHORT).show();
                        }else{
                            ToastUtils2.makeText(getActivity(),R.string.send_fail,Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                // The dialog is dismissed right after the send starts, without waiting for the
                // callback.
                ChatDataProvider.sendShareWithoutSource(userId, "0", object.toString(), shareDialog.shareText, callback);
                shareDialog.dismiss();
            }
        };

        shareDialog.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        };
    }

    /**
     * Both network-tip callbacks forward to the base class's no-network view.
     */
    @Override
    public void onShowNoNetworkTips() {
        showNoNetworkView();
    }

    @Override
    public void onHideNoNetworkTips() {
        hideNoNetworkView();
    }

    /**
     * Marks this fragment as the current page, as onHiddenChanged does when the fragment is shown.
     */
    @Override
    public void onFragmentRestart() {
        setCurrentPage2(TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PauseFeedVideoEvent event) {
        pauseVisibleVideo();
    }

    /**
     * Pauses only a view flagged active, unlike onPause and onHiddenChanged, which pause whatever
     * view is recorded.
     */
    public void pauseVisibleVideo() {
        if (activeVideoInfo != null && activeVideoInfo.active&&activeVideoInfo.view!=null&& activeVideoInfo.view instanceof FeedItemView) {
            FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
            videoContainer.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ResumeFeedVideoEvent event) {
        resumeVisibleVideo();
    }

    /**
     * Resumes only a view flagged active. It is triggered by ResumeFeedVideoEvent.
     */
    public void resumeVisibleVideo() {
        if (activeVideoInfo != null && activeVideoInfo.active&&activeVideoInfo.view!=null&& activeVideoInfo.view instanceof FeedItemView) {
            FeedItemView videoContainer = (FeedItemView) activeVideoInfo.view;
            videoContainer.resume();
        }
    }

    /**
     * Runs on a WorkerPool thread. It reports the error and clears the loading flags there, then
     * stops the indicators and shows the no-network view on the UI thread. isLoading is reset so a
     * later loadMore can retry.
     */
    private Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public final void accept(final Throwable throwable) throws Exception {
            throwable.printStackTrace();
            CrashReporter.report(throwable);
            isLoading = false;
            isFirstLoad = false;
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        setRefreshing(false);
                        setLoadingMore(false);
                        throwable.printStackTrace();
                        onShowNoNetworkTips();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finishLoading();
                }
            });
        }
    };

    /**
     * Runs on a WorkerPool thread for each loaded page. It drops stale results, stores the next
     * cursor, then replaces or appends rows on the UI side and re-measures. It finally updates the
     * paging flags and indicators.
     */
    private Consumer<Timed<FeedLoader.Result>> dataConsumer = new Consumer<Timed<FeedLoader.Result>>() {
        // Kept across loads on this consumer instance. A result timed at 1000 followed by one at
        // 990 or 1000 means the second is ignored.
        long lastTimestamp = -1;
        @Override
        public final void accept(final Timed<FeedLoader.Result> integerTimed) throws Exception {
            final Timed<FeedLoader.Result> result = integerTimed;
            final FeedLoader.Result result1 = result.value();
            long timestamp = result.time();
            // Results older than the last handled one are dropped.
            if (timestamp <= lastTimestamp) {
                return;
            }
            lastTimestamp = timestamp;
            final List<ListItem> show = result1.page.shows;
            final String id = result1.page.requestKey;
            final String cursor2 = result1.page.nextKey;
            int index = result1.position;
            if (isFirstLoad) {
                index = 0;
            }
            // Stored before the UI work so the next loadMore already uses nextKey.
            cursor = cursor2;
            // A page is applied when its list exists and is either non-empty or carries a
            // requestKey. An empty requestKey replaces every row; any other key appends. A null
            // list, or an empty list with no key, shows the blank tip instead.
            if (show != null&&(show.size() != 0||!(TextUtils.isEmpty(id)))) {
                if (TextUtils.isEmpty(id)) {
                    lastMaxPos = -1;
                    WorkerPool.post(new Runnable() {
                        public final void run() {
                            Logger.i(TAG, "==   handleUpdateData   ==");
                            // Passes viewCleaner max counts for keys 0 through 9, all 0 except key
                            // 9 set to 1, before the new rows are bound.
                            SparseIntArray keys = new SparseIntArray();
                            keys.put(0, 0);
                            keys.put(1, 0);
                            keys.put(2, 0);
                            keys.put(3, 0);
                            keys.put(4, 0);
                            keys.put(5, 0);
                            keys.put(6, 0);
                            keys.put(7, 0);
                            keys.put(8, 0);
                            keys.put(9, 1);
                            viewCleaner.setMaxCounts(keys);
                            adapter.setItems(show);
                            // The calculator is reset and pointed at the new list because it holds
                            // its own reference, which would otherwise still be the old list.
                            feedItems = show;
                            ((FeedCalculatorImpl) feedCalculator).reset();
                            ((FeedCalculatorImpl) feedCalculator).items = feedItems;
                            if (feedItems.size() > 0) {
                                // Posted to the list so the measurement reads the visible range
                                // after the new rows are laid out.
                                getListView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        feedCalculator.calculate(tagViewHelper, getListView().getFirstVisiblePosition(), getListView().getLastVisiblePosition());
                                    }
                                });
                            }
                        }
                    });
                } else {
                    WorkerPool.runOnUiThread(new Runnable() {
                        public void run() {
                            adapter.addItems(show);
                            // After appending, the adapter's own list becomes the shared list for
                            // the calculator.
                            feedItems = adapter.items;
                            ((FeedCalculatorImpl) feedCalculator).items = feedItems;
                            if (feedItems.size() > 0) {
                                getListView().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        feedCalculator.calculate(tagViewHelper, getListView().getFirstVisiblePosition(), getListView().getLastVisiblePosition());
                                    }
                                });
                            }
                        }
                    });
                }
                // Every applied page is tracked, whether it replaced or appended rows.
                feedTracker.track(show);
            } else {
                Logger.e(TAG, "show list null");
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBlankTip(null);
                    }
                });
            }
            // A first-page result posts this event even when it showed the blank tip.
            if (TextUtils.isEmpty(id)) {
                EventBus.getDefault().post(new InflateFeedInputViewEvent());
            }
            isFirstLoad = false;
            // An empty nextKey ends paging. The UI step then shows the no-more-data footer after
            // stopping the indicators.
            noMore = TextUtils.isEmpty(cursor2);
            isLoading = false;
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideNoNetworkView();
                    finishLoading();
                    if (noMore) {
                        showNoMoreData();
                    }
                }
            });
        }
    };

    /**
     * Returning false leaves back-press handling to the host.
     */
    @Override
    public boolean onHandleBackPressed() {
        return false;
    }
}
