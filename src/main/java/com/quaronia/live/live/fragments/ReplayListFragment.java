/*
 * Shows one user's live replays as a pull-to-refresh list that loads further pages as it scrolls,
 * and reacts to bus events from the replay list screen. Pages come from
 * LiveReplayZanApi.getReplayList, keyed by the nextKey cursor: loadMore stores it, onRefresh
 * clears it, and loadingMore and loadedAll decide whether another request may start. Main-thread
 * event handlers open playback at a tapped replay, copy scroll positions onto this list, reload
 * after a deletion, build the share popup and patch comment rows in place. The fragment registers
 * with the default EventBus in onCreate and unregisters in onDestroy, so events reach it for its
 * whole lifetime, not only while it is visible.
 */
package com.quaronia.live.live.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.PullToRefreshListFragment;
import com.quaronia.live.helpers.events.FeedCommentStatusEvent;
import com.quaronia.live.helpers.events.ListViewScrollEvent;
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent;
import com.quaronia.live.helpers.events.LiveReplayViewAllEvent;
import com.quaronia.live.helpers.events.ReplayDeletedEvent;
import com.quaronia.live.live.activities.LiveReplayListActivity;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.view.NiceLiveShareMiniProgramView;
import com.quaronia.live.share.popups.PopupShareWindowHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.CommentFeedItem;
import unnamed.CommentItem;
import unnamed.DisplayOptions;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FeedCardData;
import unnamed.FeedCommentListener;
import unnamed.FeedItemMatcher;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.ItemListener;
import io.reactivex.schedulers.Schedulers;
import unnamed.LikeAvatarFactory;
import unnamed.ListItem;
import unnamed.LiveReplayItem;
import unnamed.LiveReplayZanApi;
import unnamed.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PagedUserList;
import unnamed.PageType;
import unnamed.ReplayAdapter;
import unnamed.ResponseSubscriber;
import unnamed.ScreenTracker;
import com.quaronia.live.live.data.LiveShareData;
import unnamed.ShareChannel;
import unnamed.ContextCallback;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import unnamed.UriHelper;
import unnamed.Router;

@EFragment
public class ReplayListFragment extends PullToRefreshListFragment<ReplayAdapter> {
    /**
     * Only uid is read from it, and both loadMore and the view-all handler dereference it, so it
     * must be set before the first load.
     */
    @FragmentArg
    protected User user;
    @FragmentArg
    protected String preStatId;
    /**
     * Passed unchanged as the last argument of every replay list request.
     */
    protected String sourceTag;
    private boolean firstLoad = true;
    private boolean loadedAll = false;
    /**
     * Cursor for the next page. The empty string asks for the first page; it is also sent as
     * "nextkey" in the playback extras.
     */
    private String nextKey = "";
    /**
     * Stops overlapping requests: set true before each request and set back to false in both
     * onSuccess and onError.
     */
    private boolean loadingMore = false;
    private LikeAvatarFactory playerHelper;
    private WeakReference<Context> contextRef;
    private ScreenTracker tracker;
    private FeedCommentListener feedCommentListener;
    private NiceLiveShareMiniProgramView miniProgramView;
    // last complete scroll position, reused when an event leaves a value at -1
    private int scrollFirstItem = -1;
    private int scrollVisibleCount = -1;
    private int scrollTotalCount = -1;
    private int scrollViewHeight = -1;

    /**
     * Opens the tapped user's page through Router; any exception from building or routing the URI
     * is printed and swallowed. onCreate hands it to the adapter through the display options, and
     * onDestroy sets it to null.
     */
    private ItemListener userActionListener = new ItemListener() {
        @Override
        public void onUserClick(User user) {
            try {
                Uri uri = Router.buildUserUri(user);
                Router.routeUri(uri, new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps an existing helper if onCreate runs again on the same instance;
        // onDestroyView releases it.
        if (playerHelper == null) {
            playerHelper = new LikeAvatarFactory(getActivity());
        }
        listAdapter = new ReplayAdapter(getActivity());
        DisplayOptions.Builder optionsBuilder = new DisplayOptions.Builder();
        optionsBuilder.userListener = userActionListener;
        optionsBuilder.multiLikeAvatarFactory = playerHelper;
        listAdapter.displayOptions = optionsBuilder.build();

        // greenrobot EventBus throws if an already registered subscriber registers again, so
        // registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tracker = new ScreenTracker("ReplayListFragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A weak reference keeps the routing in the view-all handler from holding the context;
        // get() can return null once that context is gone.
        contextRef = new WeakReference<>(context);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflateContentView(R.layout.fragment_replay_list, inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        tracker.onPause();
    }

    @Override
    public void onDestroyView() {
        try {
            if (playerHelper != null) {
                playerHelper.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Closes the tracking session that onResume and onPause open and close.
        tracker.onDestroy();
        super.onDestroy();
        // Unregistering here, not in onPause, means events still arrive while the fragment is in
        // the back stack without a view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        userActionListener = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Logger.debug("ReplayListFragment", "onViewCreated");
        // The 10 dp bottom padding is applied before super.onViewCreated.
        getListView().setPadding(0, 0, 0,
                DensityUtils.dpToPx(10F));
        super.onViewCreated(view, savedInstanceState);
        // Laid out at 210 by 168 dp but INVISIBLE, so it can be rendered to an image for
        // mini-program sharing without being seen. It is attached only when the root view is a
        // ViewGroup.
        miniProgramView = new NiceLiveShareMiniProgramView(view.getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(210f), DensityUtils.dpToPx(168f));
        miniProgramView.setLayoutParams(params);
        miniProgramView.setVisibility(View.INVISIBLE);
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(miniProgramView);
        }
    }

    @Override
    public void onRefresh() {
        // With an empty cursor the next response carries an empty key, so onSuccess replaces the
        // rows instead of appending to them.
        nextKey = "";
        endlessScrollListener.setLoading(false);
    }

    @Override
    public final boolean hasMore() {
        return !loadedAll;
    }

    @Override
    public void loadMore() {
        // A second call while a request is still running returns at once without issuing another
        // request.
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        endlessScrollListener.setLoading(true);
        ResponseSubscriber subscriber =
                new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        // The result is cast to PagedUserList; its key is the cursor this page was
                        // requested with, and nextKey is the cursor for the page after it.
                        PagedUserList userList = (PagedUserList) result;
                        firstLoad = false;
                        List<ListItem> resultList = userList.items;
                        String prevCursor = userList.key;
                        String nextCursor = userList.nextKey;
                        // Example: the first page (key "") with 20 rows goes through setItems; a
                        // later page with key "abc" is appended. An empty first page clears the
                        // adapter and leaves nextKey unchanged.
                        if (resultList.size() == 0 && TextUtils.isEmpty(prevCursor)) {
                            listAdapter.setItems(resultList);
                        } else {
                            if (TextUtils.isEmpty(prevCursor)) {
                                listAdapter.setItems(resultList);
                            } else {
                                listAdapter.appendItems(resultList);
                            }
                            tracker.addItems(resultList);
                            nextKey = nextCursor;
                        }
                        setRefreshing(false);
                        endlessScrollListener.setLoading(false);
                        // An empty nextKey marks the final page: hasMore then returns false and
                        // onLoadEnd runs once for this load.
                        loadedAll = TextUtils.isEmpty(userList.nextKey);
                        if (loadedAll) {
                            onLoadEnd();
                        }
                        loadingMore = false;
                    }

                    @Override
                    public void onError(Throwable ex) {
                        setRefreshing(false);
                        endlessScrollListener.setLoading(false);
                        String requestcode = ex.getMessage();
                        // Only an error whose message equals this fixed code shows the
                        // private-access notice. The activity check skips the toast when the
                        // fragment has been detached.
                        if (TextUtils.equals(requestcode, "200710")) {
                            if (getActivity() != null) {
                                ToastUtils2.makeText(getActivity(), R.string.private_access_notice, Toast.LENGTH_LONG)
                                        .show();
                            }
                        }
                        // The flags are reset so that a later scroll can retry; loadedAll and
                        // nextKey keep their old values.
                        loadingMore = false;
                        firstLoad = false;
                    }
                };

        LiveReplayZanApi.getReplayList(user.uid, nextKey, preStatId, sourceTag)
                .subscribe(subscriber);
    }

    /**
     * Collects only the replay rows, in listAdapter order. The position is an index into that filtered
     * list, not into the listAdapter. Example: rows [header, A, comment, B] opened on B give list [A,
     * B] and position 1. If ids repeat, the last match wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveReplayViewAllEvent event) {
        // Any exception while building the list or routing is printed and ignored, so a bad row
        // cannot break event delivery.
        try {
            LiveReplay replay = event.liveReplay;
            if (replay == null) {
                return;
            }
            final List<LiveReplay> replayList = new ArrayList<>();
            int position = -1;
            for (ListItem item : listAdapter.items) {
                if (item instanceof LiveReplayItem) {
                    replayList.add((LiveReplay) item.data);
                    if (((LiveReplay) item.data).lid == replay.lid) {
                        position = replayList.size() - 1;
                    }
                }
            }

            Logger.info("ReplayListFragment", "LiveReplay list ===  size=" + replayList.size()
                    + ";\tindex=" + position);

            // Nothing is opened when the tapped replay is not among the loaded rows.
            if (position == -1 || replayList.size() == 0) {
                return;
            }

            // The current cursor and the user's uid go into the playback URI's extras; a
            // JSONException only drops that field.
            JSONObject extras = new JSONObject();
            try {
                extras.put("nextkey", nextKey);
                extras.put("uid", user.uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Playback opens at the filtered index with VIEW_COMMENT and a 0L value, using the
                // still-living context if there is one.
                Uri uri = Router.buildPlaybackUri(replayList, position, PlaybackDetailFragment.CommentType
                        .VIEW_COMMENT, 0L, extras);
                Router.routeUri(uri, new ContextCallback(contextRef.get()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ListViewScrollEvent e) {
        if (e.context == null) {
            return;
        }
        if (e.context instanceof LiveReplayListActivity) {
            try {
                int firstVisibleItem = e.firstVisibleItem;
                int visibleItemCount = e.visibleItemCount;
                int totalItemCount = e.totalItemCount;
                int viewSize = e.scrollState;

                // A field of -1 falls back to the last complete position. Example: the event (5,
                // -1, 40) with saved values (3, 8, 40) gives first 5, visible 8, total 40.
                firstVisibleItem =
                        (firstVisibleItem == -1) ? scrollFirstItem : firstVisibleItem;
                visibleItemCount =
                        visibleItemCount == -1 ? scrollVisibleCount : visibleItemCount;
                totalItemCount = totalItemCount == -1 ? scrollTotalCount : totalItemCount;
                // The event's scrollState field is used as a view height: 0 takes this list's
                // current height, and -1 takes the saved height.
                if (viewSize == 0) {
                    viewSize = getListView().getHeight();
                } else if (viewSize == -1) {
                    viewSize = scrollViewHeight;
                }

                // The original event fields are tested, not the filled-in copies, so a partial
                // event never overwrites the saved set.
                if (e.firstVisibleItem != -1 && e.visibleItemCount != -1 && e.totalItemCount != -1) {
                    scrollFirstItem = firstVisibleItem;
                    scrollVisibleCount = visibleItemCount;
                    scrollTotalCount = totalItemCount;
                    scrollViewHeight = viewSize;
                }
                final int firVisibleItem = firstVisibleItem;
                // Clamped at zero. Example: height 900, visible 8 and total 40 give an offset of
                // 852; height 30 gives 0.
                int listHeaderHeight = Math.max(0, viewSize - visibleItemCount - totalItemCount);
                final int topOffset = listHeaderHeight;
                // The final copies let the Runnable capture these values; setSelectionFromTop runs
                // through WorkerPool on the UI thread.
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getListView().setSelectionFromTop(firVisibleItem, topOffset);
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReplayDeletedEvent event) {
        try {
            // The matcher returns 0 for a replay row whose live id equals the deleted live's id
            // and -1 for every other row.
            int position = listAdapter.findIndex(new ReplayAdapter.Matcher() {
                @Override
                public int compare(Object o) {
                    ListItem item = (ListItem) o;
                    if (item instanceof LiveReplayItem) {
                        if (event.live.liveId == ((LiveReplay) item.data).live.liveId) {
                            return 0;
                        }
                    }
                    return -1;
                }
            });
            if (position != -1) {
                // On a match the whole list is reloaded rather than only that row removed; a
                // deletion not shown in this list is ignored.
                reload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveOptionsWindowEvent e) {
        // Reacts only to share options from a LiveReplayListActivity whose data is a Live; every
        // other option or payload is ignored.
        if (e.context == null) {
            return;
        }
        if (e.context instanceof LiveReplayListActivity) {
            try {
                LiveOptionsWindowEvent.WindowOption type =
                        e.option;
                Object data = e.data;
                if (type == LiveOptionsWindowEvent.WindowOption.share) {
                    if (data instanceof Live) {
                        try {
                            Live live =
                                    (Live) data;
                            LiveShareData params = new LiveShareData(live);
                            // The owner gets five share channels plus DELETE, other users' lives
                            // with privacy enabled get the same five plus REPORT, and all other
                            // lives get only REPORT.
                            if (live.user.isMe()) {
                                params.platforms = new ShareChannel[]{
                                        ShareChannel.WECHAT_CONTACTS,
                                        ShareChannel.WECHAT_MOMENT,
                                        ShareChannel.WEIBO,
                                        ShareChannel.QQ,
                                        ShareChannel.QZONE,
                                        ShareChannel.DELETE
                                };
                            } else if (live.privacy.isEnabled()) {
                                params.platforms = new ShareChannel[]{
                                        ShareChannel.WECHAT_CONTACTS,
                                        ShareChannel.WECHAT_MOMENT,
                                        ShareChannel.WEIBO,
                                        ShareChannel.QQ,
                                        ShareChannel.QZONE,
                                        ShareChannel.REPORT};
                            } else {
                                params.platforms = new ShareChannel[]{
                                        ShareChannel.REPORT
                                };
                            }
                            // When the contacts channel request is a mini-program share, the popup
                            // waits until a preview image has been rendered; the early return
                            // keeps showShareWindow from running twice.
                            if (params.shareRequests.containsKey(ShareChannel.WECHAT_CONTACTS)) {
                                final ShareRequest request =
                                        params.shareRequests.get(ShareChannel.WECHAT_CONTACTS);
                                if (request.type == ShareRequest.MediaType2.MINI_PROG) {
                                    // A new uniquely named .png under the application's "photo"
                                    // cache directory receives the rendered view.
                                    File image =
                                            new File(
                                                    DiskCache.getOrCreateDir(NiceApplication
                                                            .getApplication(),
                                                            "photo"),
                                                    FileUtils.generateUniqueName(".png"));
                                    // The configured background URL and the live's cover are
                                    // loaded into the hidden view, and shareWithImage is passed as
                                    // the callback.
                                    miniProgramView.setImages(
                                            Uri.parse(AppConfig.Config.getInstance().getConfig().miniProgramBgUrl),
                                            Uri.parse(live.getCover()),
                                            () -> shareWithImage(image, params, request));
                                    return;
                                }
                            }
                            showShareWindow(params);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Saves the hidden view to the file on the io scheduler and handles the result on the main
     * thread. On success the request's image is set; doFinally opens the popup after success or
     * failure, so a failed save still shows sharing, only without the image. addDisposable ties
     * the subscription to this fragment.
     */
    private void shareWithImage(File image, LiveShareData params, final ShareRequest request) {
        addDisposable(UriHelper.saveViewToFile(miniProgramView, image)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> showShareWindowAfterPrepare(params))
                .subscribe(file -> setShareImageUri(request, file)));
    }

    private void showShareWindowAfterPrepare(LiveShareData params) throws Exception {
        showShareWindow(params);
    }

    //请求分享图片后设置分享图片
    private static void setShareImageUri(final ShareRequest request, File file)
            throws Exception {
        // Stores a file URI string, so the share request points at the local png.
        request.image = Uri.fromFile(file).toString();
    }

    /**
     * Every share result callback is empty, so no outcome of a share changes this screen.
     */
    private void showShareWindow(LiveShareData params) {
        PopupShareWindowHelper.createHelper(getActivity()).showPopupShareWindowSimple(params, PageType.NONE,
                new PopupShareWindowHelper.ShareResultListener() {
                    @Override
                    public void onCancelled(ShareChannel platform, ShareRequest request, Throwable e) {

                    }

                    @Override
                    public void onError(ShareChannel platform, ShareRequest request, Throwable e) {

                    }

                    @Override
                    public void onSuccess(ShareChannel platform, ShareRequest request) {

                    }

                    @Override
                    public void onStart(ShareChannel platform, ShareRequest request) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FeedCommentStatusEvent event) {
        try {
            final FeedCardData comment = event.comment;
            if (event.type == FeedCommentStatusEvent.FeedCommentStatusType.TYPE_DELETE_COMMENT) {
                try {
                    int position = listAdapter.findIndex(new ReplayAdapter.Matcher() {

                        @Override
                        public int compare(Object o) {
                            ListItem item = (ListItem) o;
                            if (FeedItemMatcher.matchesComment(comment, item)) {
                                return 0;
                            }
                            return -1;
                        }
                    });
                    // If the deleted comment leaves none behind, its row is removed; otherwise the
                    // row is rebuilt from the updated data.
                    if (position != -1) {
                        if (comment.comments == null || comment.comments.size() == 0) {
                            listAdapter.removeItem(position);
                        } else {
                            listAdapter.replaceItem(position, new CommentItem(comment));
                        }
                    }
                    // After 10 ms the feed row is searched again, because the removal above may
                    // have shifted positions, and it is replaced so it reflects the new comment
                    // state.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int position = listAdapter.findIndex(new ReplayAdapter.Matcher() {

                                @Override
                                public int compare(Object o) {
                                    ListItem item = (ListItem) o;
                                    if (FeedItemMatcher.matchesFeed(comment, item)) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            if (position != -1) {
                                listAdapter.replaceItem(position, new CommentFeedItem(comment));
                            }
                        }
                    }, 10);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (event.type ==
                    FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_SUC) {
                try {
                    // updateItem replaces an existing comment row for this card; a false result
                    // means no such row was there to update.
                    boolean inserted = listAdapter.updateItem(new ReplayAdapter.Matcher() {
                        @Override
                        public int compare(Object o) {
                            ListItem item = (ListItem) o;
                            if (FeedItemMatcher.matchesComment(comment, item)) {
                                return 0;
                            }
                            return -1;
                        }
                    }, new CommentItem(comment));
                    // Only live replay cards can add a comment row under a replay, and only when
                    // comment.live is present.
                    final boolean finalIsReplay = FeedCardData.isLiveReplay(comment);
                    if (!inserted) {
                        int position = listAdapter.findIndex(new ReplayAdapter.Matcher() {
                            @Override
                            public int compare(Object o) {
                                ListItem item = (ListItem) o;
                                if (finalIsReplay && item instanceof LiveReplayItem
                                        && comment.live != null) {
                                    if (((LiveReplay) item.data).lid == comment.live.lid) {
                                        return 0;
                                    }
                                }
                                return -1;
                            }
                        });
                        if (position != -1) {
                            // The new comment row goes two rows below the replay. Example: a
                            // replay at index 4 puts the comment at index 6.
                            listAdapter.insertItem(position + 2,
                                    new CommentItem(comment));
                        }
                    }
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int position = listAdapter.findIndex(new ReplayAdapter.Matcher() {
                                @Override
                                public int compare(Object o) {
                                    ListItem item = (ListItem) o;
                                    if (FeedItemMatcher.matchesFeed(comment, item)) {
                                        return 0;
                                    }
                                    return -1;
                                }
                            });
                            if (position != -1) {
                                listAdapter.replaceItem(position, new CommentFeedItem(comment));
                            }
                        }
                    }, 10);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (event.type ==
                    FeedCommentStatusEvent.FeedCommentStatusType.TYPE_UPLOAD_COMMENT_FAILED) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnFeedCommentListener(FeedCommentListener listener) {
        // Only one listener is kept; a later call replaces it, and null turns the drag callback
        // off.
        feedCommentListener = listener;
    }

    @Override
    public final void onScrollDragging() {
        // Forwards a touch drag of the list to the listener, if one is set.
        if (feedCommentListener != null) {
            feedCommentListener.onTouchScroll();
        }
    }

    @Override
    public final void onLoadEnabled() {
        // Assumes the host is a LiveReplayListActivity; the cast throws for any other host.
        LiveReplayListActivity activity = (LiveReplayListActivity) getActivity();
        activity.hideTitleBarAnimation();
    }

    @Override
    public final void onLoadStart() {
        LiveReplayListActivity activity = (LiveReplayListActivity) getActivity();
        activity.showTitleBarAnimation();
    }
}
