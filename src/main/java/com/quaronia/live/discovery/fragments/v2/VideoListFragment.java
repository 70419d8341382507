/*
 * Plays a vertically paged feed of short videos, one centered item at a time. Pages of shows are
 * loaded with a cursor key that is restored from preferences in onCreate and saved again in
 * onDestroy. Each first page is wrapped in top and bottom spacer rows (id -1), and later pages go
 * in before the bottom spacer. activeView holds the centered row: page changes, lifecycle
 * callbacks and EventBus events play, pause or release its video, and a scroll listener fades the
 * overlays of it and its neighbours. Taps are accepted only on the active row, and each one is
 * logged with its video id.
 */
package com.quaronia.live.discovery.fragments.v2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.view.ChatInputView;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.activities.VideoListActivity;
import com.quaronia.live.discovery.adapter.VideoListAdapter;
import com.quaronia.live.discovery.views.VideoCenterRecyclerView;
import com.quaronia.live.discovery.views.VideoItemView;
import com.quaronia.live.fragments.ShowDetailFragmentType;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.helpers.events.ActiveVideoViewEvent;
import com.quaronia.live.helpers.events.VideoFollowStatusUpdateEvent;
import com.quaronia.live.helpers.events.VideoZanStatusUpdateEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.live.share.popups.PopupShareWindowHelper;
import com.quaronia.live.video.events.KeyDownEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.PagedUserList;
import unnamed.ShareDialogDismissListener;
import unnamed.ShareDialogHelper;
import unnamed.ShareDialogListener;
import unnamed.ShareUtils;
import unnamed.ShareScene;
import unnamed.ShareChannel;
import unnamed.PageType;
import unnamed.ListResultCallback;
import unnamed.FollowCallback;
import unnamed.EventTracker;
import unnamed.Analytics;
import unnamed.UserInfoProvider;
import unnamed.LoginChecker;
import unnamed.Router;
import unnamed.ContextCallback;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import unnamed.PreferenceUtils;
import io.reactivex.functions.Consumer;
import org.greenrobot.eventbus.EventBus;
import unnamed.RecyclerViewUtils;
import unnamed.ShowCache;

/**
 * 视频列表页
 */
@EFragment
public class VideoListFragment extends TitledFragment {
    /**
     * Screen size is read once, when the class loads. Both the spacer heights and the overlay-fade
     * math use these cached values.
     */
    static final int SCREEN_WIDTH = DensityUtils.getScreenWidth();
    static final int SCREEN_HEIGHT = DensityUtils.getScreenHeight();
    /**
     * onCreate replaces this with the first show in the "discover_video" cache when that cache is
     * non-empty. The first page load then moves it to the head of the list.
     */
    @FragmentArg
    protected Show enterShow;
    @ViewById
    protected ChatInputView chatInputView;
    @ViewById
    protected VideoCenterRecyclerView videoRecyclerView;
    @ViewById
    protected NiceSwipeRefreshLayout refreshLayout;
    /**
     * Set once a response carries an empty next key. loadMore then stops requesting, and nothing
     * in this class clears it again.
     */
    boolean noMoreData;
    /**
     * Keeps loadMore from starting a second request while one is in flight. The success consumer
     * and both error handlers clear it.
     */
    boolean loading;
    /**
     * Cursor sent with the next request. It is replaced by the response's key only after that page
     * has been applied.
     */
    String nextKey;
    /**
     * Cursor restored in onCreate. While nextKey still equals it, an incoming page counts as the
     * first page: the list is rebuilt instead of extended.
     */
    String initialNextKey;
    /**
     * Row that is currently centered and playing. Most handlers compare a show's id with this
     * row's data and ignore every other row. It stays null until the first page has laid out.
     */
    VideoItemView activeView;
    VideoListAdapter adapter;
    LinearLayoutManager layoutManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Cleared while the share popup is open, so resumePlayback cannot restart the video under it.
     * It is set again when the popup is dismissed, in onPause, and by ActiveVideoViewEvent index
     * 0.
     */
    private boolean allowResume = true;

    /**
     * Keyboard visibility at the last layout pass, so the global layout listener reacts only to
     * changes.
     */
    boolean keyboardShown = false;
    private EventTracker eventTracker;
    /**
     * Applies one page of shows. A first page replaces the adapter content with spacers around it
     * and activates row 1 after a delay. A later page is added in front of the existing bottom
     * spacer.
     */
    private Consumer<PagedUserList<Show>> listConsumer = new Consumer<PagedUserList<Show>>() {
        @Override
        public final void accept(PagedUserList<Show> pagedUserList) throws Exception {
            // The key is kept aside here and assigned to nextKey only at the end, so the
            // first-page check below still compares the key of the request that produced this
            // page.
            String str = pagedUserList.nextKey;
            List<Show> list = pagedUserList.items;

            // An empty or null key marks the last page, but the items on it are still shown.
            if (TextUtils.isEmpty(pagedUserList.nextKey)) {
                noMoreData = true;
            }
            if (list != null && list.size() > 0) {
                if (TextUtils.equals(nextKey, initialNextKey)) {
                    // enterShow is moved to the front only while the adapter is still empty, not
                    // on a later reload.
                    if (adapter.getItemCount() == 0 && enterShow != null) {
                        // 把进入时的show移到列表头部
                        int size = list.size();
                        // Drops copies of enterShow (matched by id) from the page so it does not
                        // show up twice once it is prepended.
                        for (int i2 = 0; i2 < size; ++i2) {
                            Show show = list.get(i2);
                            if (show != null && show.id == enterShow.id) {
                                list.remove(i2);
                                size--;
                            }
                        }
                        list.add(0, enterShow);
                    }

                    // The top spacer's height comes from the first real show's first image.
                    Show show = list.get(0);
                    ShortVideo shortVideo = new ShortVideo();
                    shortVideo.resolutionWidth = DensityUtils.getScreenWidth();
                    // Height is half the screen space left after the image is scaled to screen
                    // width. For a 1080×1920 screen and imageRatio 0.75: 1080 / 0.75 = 1440, and
                    // (1920 − 1440) / 2 = 240 pixels.
                    shortVideo.resolutionHeight = (int) ((SCREEN_HEIGHT - SCREEN_WIDTH * (1.0f) / show.images.get(0).imageRatio) / 2.0f);
                    // keyShow 的showId是-1
                    Show keyShow = new Show();
                    // The scroll listener checks for id -1 and does not fade toward spacer rows.
                    keyShow.id = -1;
                    keyShow.shortVideo = shortVideo;
                    list.add(0, keyShow);
                    // Bottom spacer, sized from the page's last show.
                    list.add(createPlaceholderShow(list));
                    adapter.update(list);

                    // Waits 200 ms for the new rows to lay out, then takes child 1. With the list
                    // at its start, child 1 is the row just below the top spacer.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            activeView = (VideoItemView) layoutManager.getChildAt(1);
                            updateActiveItem();

                            if (activeView != null) {
                                activeView.replay();
                            }
                        }
                    }, 200);
                } else {
                    // The page gets its own trailing spacer. It goes in at the old spacer's index,
                    // and the last row (the old spacer, pushed to the end) is then removed, so one
                    // spacer stays at the bottom.
                    list.add(createPlaceholderShow(list));
                    adapter.append(adapter.getItemCount() - 1, list);
                    adapter.remove(adapter.getItemCount() - 1);
                }
            }
            // The cursor advances even when the page had no items.
            nextKey = str;
            if (adapter != null) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            // Clearing this lets the next page change near the end request again.
            loading = false;
        }
    };
    /**
     * Does the same reset as the error consumer in loadMore: stops the spinner and clears loading
     * so a later page change can retry.
     */
    private ListResultCallback listResultCallback = new ListResultCallback() {
        @Override
        public final void onError(Throwable th) {
            if (adapter != null) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
            loading = false;
        }
    };

    private UserInfoProvider followActionHelper;
    /**
     * Follow results for the user of the active row.
     */
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public final void onFollowSuccess() {
            if (activeView != null) {
                activeView.setFollowState(true);
            }
        }

        @Override
        public final void onFollowError(User user, Throwable th) {
            // When the error message equals this code, the user is sent to the follow-apply page
            // for that user. Any other error is dropped.
            if ("200802".equals(th.getMessage())) {
                Router.routeUri(Router.buildFollowApplyUri(user.uid),
                        new ContextCallback(VideoListFragment.this.getActivity()));
            }
        }
    };
    /**
     * Both callbacks act only when the reported position plus one equals activeView's adapter
     * position, so taps on other rows are ignored. Any exception is printed and swallowed.
     */
    private VideoItemView.FakeViewClickListener fakeViewClickListener = new VideoItemView.FakeViewClickListener() {
        @Override
        public final void onFakeViewShow(int positon) {
            try {
                if (videoRecyclerView.getChildAdapterPosition(activeView) == positon + 1) {
                    Router.routeUri(Router.buildUserUri(activeView.getData().user),
                            new ContextCallback(getContext()));
                    clickLog("video_profile");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFakeViewHide(int positon) {
            try {
                if (videoRecyclerView.getChildAdapterPosition(activeView) == positon + 1) {
                    if (activeView.getData().user.follow) {
                        return;
                    }

                    // The login prompt is checked before the blocked check, and the click is still
                    // logged when the login prompt is shown. A blocked user gets a tip and returns
                    // before logging.
                    if (LoginChecker.needLogin()) {
                        LoginChecker.showLogin(getActivity());
                    } else if (activeView.getData().user.blockMe) {
                        LoginChecker.showBlockedTip(getActivity());
                        return;
                    } else {
                        // The outcome arrives later through followCallback.
                        VideoListFragment.this.followActionHelper.follow(activeView.getData().user);
                    }
                    clickLog("video_follow");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each callback first checks that the tapped show is the active row's show.
     */
    private VideoItemView.VideoClickListener videoClickListener = new VideoItemView.VideoClickListener() {
        @Override
        public final void onClick(Show show) {
            try {
                // The cast assumes the host is a VideoListActivity. Any exception thrown here is
                // caught and printed.
                if (activeView != null && activeView.getData() != null && show.id == activeView.getData().id) {
                    ((VideoListActivity) getActivity()).zan(show);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onLike(Show show) {
            try {
                if (activeView != null && activeView.getData() != null && show.id == activeView.getData().id) {
                    // The flag is stored before routing, so it is already set when the show page
                    // opens.
                    PreferenceUtils.putBoolean("key_discover_show_keyboard", true);
                    Router.routeUri(Router.buildShowUri(activeView.getData(),
                            null, ShowDetailFragmentType.NORMAL, null),
                            new ContextCallback(getContext()));
                    clickLog("video_comment");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onFollow(Show show) {
            try {
                if (activeView != null && activeView.getData() != null && show.id == activeView.getData().id) {
                    // Pauses playback and blocks resume. The popup's dismiss listener unblocks
                    // resume but does not restart the video itself.
                    pausePlayback();
                    allowResume = false;

                    // Each non-null share request gets a stat extra built from the photo-share
                    // scene and its own channel.
                    for (Map.Entry<ShareChannel, ShareRequest> entry : activeView.getData().getShareRequests().entrySet()) {
                        if (entry.getValue() != null) {
                            entry.getValue().extra = ShareUtils.buildStatExtra(
                                    ShareScene.SHARE_PHOTO,
                                    entry.getKey());
                        }
                    }

                    // The listener is put on the shared helper instance before the popup is shown,
                    // so dismissing this popup sets allowResume again.
                    PopupShareWindowHelper.getInstance(getActivity()).dismissListener = new PopupShareWindowHelper.OnDismissListener() {
                        @Override
                        public final void onDismiss() {
                            allowResume = true;
                        }
                    };

                    PopupShareWindowHelper.getInstance(getActivity())
                            .showPopupShareWindowSimple(activeView.getData(), PageType.H5,
                                    new PopupShareWindowHelper.ShareResultListener() {
                                        @Override
                                        public final void onStart(ShareChannel sharePlatform, ShareRequest shareRequest) {
                                        }

                                        @Override
                                        public final void onError(ShareChannel sharePlatform, ShareRequest shareRequest, Throwable th) {
                                        }

                                        @Override
                                        public final void onSuccess(ShareChannel sharePlatform, ShareRequest shareRequest) {
                                            // Only a successful share is logged, using the
                                            // platform name.
                                            shareLog(sharePlatform.platformName);
                                        }

                                        @Override
                                        public final void onCancelled(ShareChannel sharePlatform, ShareRequest shareRequest, Throwable th) {
                                        }
                                    });
                    clickLog("video_share");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 打开扬声器
        PreferenceUtils.putBoolean("key_video_voice_mute", false);

        List<Show> list = ShowCache.getInstance("discover_video").getShows();

        if (list != null && list.size() > 0) {
            enterShow = list.get(0);
        }

        // Adapter and layout manager are built here, before setupViews attaches them. Because they
        // outlive the view, a rebuilt view gets the rows already loaded.
        adapter = new VideoListAdapter(getContext());
        adapter.setOnVideoClickListener(videoClickListener);
        adapter.setOnFakeViewClickListener(fakeViewClickListener);
        layoutManager = new LinearLayoutManager(getContext());

        eventTracker = new EventTracker();
        eventTracker.callback = listResultCallback;
        followActionHelper = new UserInfoProvider();
        followActionHelper.listener = followCallback;
        // Starting value for the keyboard transition check in setupViews.
        keyboardShown = DensityUtils.getKeyboardHeight(getContext()) > 0 ? true : false;
        // Restores the saved cursor so the feed continues where the last visit stopped. The empty
        // default makes the first request send an empty key.
        initialNextKey = PreferenceUtils.getString("key_video_list_next_key", "");
        nextKey = initialNextKey;

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @AfterViews
    protected final void setupViews() {
        chatInputView.setInputView(refreshLayout);
        // On each keyboard show/hide transition, scrolls back to the active row so it stays
        // centered.
        chatInputView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                try {
                    int bottom = DensityUtils.getKeyboardHeight(getContext());

                    if ((keyboardShown && bottom <= 0) || (!keyboardShown && bottom > 0)) {
                        keyboardShown = !keyboardShown;
                        videoRecyclerView.smoothScrollToPosition(getCurrentPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Swipe-to-refresh is turned off. The layout serves only as a loading spinner for the
        // first load.
        refreshLayout.setSwipeTouchEnable(false);

        // Keeps up to three off-screen rows bound, so nearby rows are not rebound on each page.
        videoRecyclerView.setItemViewCacheSize(3);
        videoRecyclerView.setAdapter(adapter);
        videoRecyclerView.setLayoutManager(layoutManager);
        // onPageChangeStarted releases the current player before the new page settles.
        // onPageSelected then resumes the same row or switches to a new one.
        videoRecyclerView.setOnPageChangedListener(new VideoCenterRecyclerView.OnPageChangedListener() {
            @Override
            public final void onPageChangeStarted() {
                releasePlayback();
            }

            @Override
            public final void onPageSelected(int position) {
                VideoItemView videoItemView = (VideoItemView) VideoListFragment.this.layoutManager.findViewByPosition(position);

                // Landing back on the same row resumes its video instead of replaying it.
                if (videoItemView == activeView) {
                    resumePlayback();
                } else {
                    activeView = videoItemView;

                    if (activeView != null) {
                        activeView.replay();
                    }

                    updateActiveItem();

                    // Second-to-last is the last real show before the bottom spacer. With 12 rows
                    // (spacer, 10 shows, spacer), selecting position 10 loads more.
                    if (position == adapter.getItemCount() - 2) {
                        loadMore();
                    }
                }
            }
        });
        // Fades overlays by how far each row's center is from the screen's middle. Rows that are
        // missing count as height 0.
        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // RecyclerView also calls onScrolled with zero deltas after a layout. Those calls
                // are skipped.
                if (dx == 0 && dy == 0) {
                    return;
                }

                try {
                    int childAdapterPosition = videoRecyclerView.getChildAdapterPosition(activeView);
                    View prevView = layoutManager.findViewByPosition(childAdapterPosition - 1);
                    View nextView = layoutManager.findViewByPosition(childAdapterPosition + 1);
                    int activeHeight = activeView == null ? 0 : activeView.getMeasuredHeight();
                    int prevHeight = prevView == null ? 0 : prevView.getMeasuredHeight();
                    int nextHeight = nextView == null ? 0 : nextView.getMeasuredHeight();
                    float activeProgress;

                    if (activeView != null) {
                        int[] location = new int[2];
                        activeView.getLocationOnScreen(location);
                        float halfActive = activeHeight / 2.0f;
                        int activeCenter = (int) (location[1] + halfActive);

                        // Active center at or below the middle: progress is 1 at the middle and
                        // falls to 0 at end. With a 1920 screen, active height 800 and next height
                        // 800, end = 960 + 400 + 400 = 1760, and a center at 1360 gives (1760 −
                        // 1360) / 800 = 0.5.
                        if (activeCenter >= (int) (SCREEN_HEIGHT / 2.0f)) {
                            // When the row above is a spacer or missing, the active row stays
                            // fully at 1.
                            if (prevView != null && ((VideoItemView) prevView).getData().id != -1L) {
                                int start = (int) (SCREEN_HEIGHT / 2.0f);
                                int end = (int) (SCREEN_HEIGHT / 2.0f + halfActive + nextHeight / 2.0f);
                                activeProgress = (end - activeCenter) * 1.0f / (end - start);
                            } else {
                                activeProgress = 1.0f;
                            }
                            float rest = 1.0f - activeProgress;
                            activeView.setOverlayAlpha(activeProgress, rest, rest);
                        } else {
                            // Active center above the middle: progress rises from 0 at start to 1
                            // at the middle. The row below must exist and not be a spacer;
                            // otherwise progress stays 1.
                            if (nextView != null && ((VideoItemView) nextView).getData().id != -1L) {
                                int start = (int) (SCREEN_HEIGHT / 2.0f - halfActive - prevHeight / 2.0f);
                                activeProgress = (activeCenter - start) * 1.0f / ((int) (SCREEN_HEIGHT / 2.0f) - start);
                            } else {
                                activeProgress = 1.0f;
                            }

                            activeView.setOverlayAlpha(activeProgress, 0.0f, 1.0f - activeProgress);
                        }
                    } else {
                        // With no active row, 0 is passed on as the next row's second value.
                        activeProgress = 0.0f;
                    }

                    if (prevView != null) {
                        int[] location = new int[2];
                        prevView.getLocationOnScreen(location);
                        float halfPrev = prevHeight / 2.0f;
                        int prevCenter = (int) (location[1] + halfPrev);
                        int start = (int) (SCREEN_HEIGHT / 2.0f - activeHeight / 2.0f - halfPrev);
                        int end = (int) (SCREEN_HEIGHT / 2.0f);

                        // The previous row goes from 0 at start to 1 when its center reaches the
                        // middle. Outside that window it gets the resting values.
                        if (prevCenter >= start && prevCenter <= end) {
                            float progress = (prevCenter - start) * 1.0f / (end - start);
                            ((VideoItemView) prevView).setOverlayAlpha(progress, 0.0f, 1.0f - progress);
                        } else {
                            ((VideoItemView) prevView).setOverlayAlpha(0.0f, 0.0f, 1.0f);
                        }
                    }
                    if (nextView == null) {
                        return;
                    }

                    int[] location = new int[2];
                    nextView.getLocationOnScreen(location);
                    float halfNext = nextHeight / 2.0f;
                    int nextCenter = (int) (location[1] + halfNext);
                    int start = (int) (SCREEN_HEIGHT / 2.0f);
                    int end = (int) (SCREEN_HEIGHT / 2.0f + activeHeight / 2.0f + halfNext);

                    // Outside its window, the next row gets resting values plus activeProgress in
                    // the second slot.
                    if (nextCenter < start || nextCenter > end) {
                        ((VideoItemView) nextView).setOverlayAlpha(0.0f, activeProgress, 1.0f);
                        return;
                    }

                    // The next row reaches 1 when its center is at the middle and 0 at end. The
                    // row after it gets this progress as its second value.
                    float progress = (end - nextCenter) * 1.0f / (end - start);

                    ((VideoItemView) nextView).setOverlayAlpha(progress, activeProgress, 1.0f - progress);
                    View afterNextView = layoutManager.findViewByPosition(childAdapterPosition + 2);

                    if (afterNextView == null) {
                        return;
                    }

                    ((VideoItemView) afterNextView).setOverlayAlpha(0.0f, progress, 1.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Starts the first load only when the adapter has no rows yet. An adapter that already has
        // rows skips the request.
        if (adapter.getItemCount() == 0) {
            refreshLayout.startRefreshing();
            loadMore();
        }
    }

    /**
     * Gives the active row full overlay, replay and touch, and syncs its like state. Its direct
     * neighbours lose touch and replay and get resting overlays. Any exception is printed.
     */
    final void updateActiveItem() {
        try {
            if (activeView != null) {
                activeView.setOverlayAlpha(1.0f, 0.0f, 0.0f);
                activeView.setReplayVisible(true);
                activeView.setTouchAble(true);
                refreshZan(activeView.getData().zaned);
            }

            int childAdapterPosition = videoRecyclerView.getChildAdapterPosition(activeView);
            View findViewByPosition = layoutManager.findViewByPosition(childAdapterPosition - 1);

            if (findViewByPosition != null) {
                VideoItemView videoItemView = (VideoItemView) findViewByPosition;
                videoItemView.setTouchAble(false);
                videoItemView.setReplayVisible(false);
                videoItemView.setOverlayAlpha(0.0f, 0.0f, 1.0f);
            }
            View findViewByPosition2 = layoutManager.findViewByPosition(childAdapterPosition + 1);
            if (findViewByPosition2 != null) {
                VideoItemView videoItemView2 = (VideoItemView) findViewByPosition2;
                videoItemView2.setTouchAble(false);
                videoItemView2.setReplayVisible(false);
                videoItemView2.setOverlayAlpha(0.0f, 1.0f, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (z) {
            pausePlayback();
        } else {
            resumePlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayback();
        // The wake lock is built once with the numeric flags and tag given here. It is acquired on
        // every resume and released in onPause, so it is held only while the fragment is resumed.
        if (powerManager == null || wakeLock == null) {
            powerManager = (PowerManager) NiceApplication.getApplication().getSystemService("power");
            wakeLock = powerManager.newWakeLock(536870922, "VideoListFragment");
        }
        wakeLock.acquire();
    }

    @Override
    public void onPause() {
        // Re-enables resume, so a share popup that was open at pause time does not block resume
        // when the fragment returns.
        allowResume = true;
        pausePlayback();
        PowerManager.WakeLock lock = wakeLock;
        if (lock != null) {
            lock.release();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the player first, then logs how long the active video was watched. The value is
        // divided by 1000, so 12500 becomes "12.5". Logging happens only when both that value and
        // the video id are non-zero.
        releasePlayback();

        if (activeView != null) {
            try {
                long currentTime = activeView.pausedDuration;
                long videoId = activeView.show.shortVideo.vid;

                if (currentTime > 0 && videoId != 0) {
                    JSONObject log = new JSONObject();
                    log.put("sid", String.valueOf(videoId));
                    log.put("duration", String.valueOf(currentTime / 1000.0f));
                    Analytics.log("recommend_video", log);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Saves the cursor so the next visit starts after the last page loaded.
        PreferenceUtils.putString("key_video_list_next_key", nextKey);
        super.onDestroy();
    }

    /**
     * @return 当前播放视频在列表中的位置
     */
    final int getCurrentPosition() {
        // Returns -1 when no row is active.
        return activeView == null ? -1 : videoRecyclerView.getChildAdapterPosition(activeView);
    }

    /**
     * 恢复当前播放
     */
    final void resumePlayback() {
        // Resumes only if resume is allowed, a row is active and not already playing, and the
        // share popup is not showing.
        if (allowResume && activeView != null && !activeView.isVideoPlaying()
                && !PopupShareWindowHelper.getInstance(getActivity()).popupShowing) {
            activeView.play();
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        if (activeView != null && activeView.isVideoPlaying()) {
            activeView.pause();
        }
    }

    /**
     * 释放播放
     */
    final void releasePlayback() {
        if (activeView != null) {
            activeView.finishPlayback();
        }
    }

    /**
     * Returns early while a request is in flight or after the last page. Both success and error
     * paths clear loading.
     */
    final void loadMore() {
        if (loading || noMoreData) {
            return;
        }

        loading = true;
        EventTracker.loadVideoList(nextKey).subscribe(listConsumer, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable obj) throws Exception {
                if (adapter != null) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                loading = false;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActiveVideoViewEvent event) {
        // Index 0 unblocks and resumes playback. Index 1 advances to the next show, unless the
        // active row is the last real show (position itemCount − 2 or later), in which case it
        // resumes instead.
        switch (event.index) {
            case 0:
                allowResume = true;
                resumePlayback();
                break;
            case 1:
                if (getCurrentPosition() < adapter.getItemCount() - 2) {
                    // 平滑滚动到下一个视频
                    VideoCenterRecyclerView centerRecyclerView = videoRecyclerView;
                    try {
                        // isDragging is set before scrolling, so a second advance that arrives
                        // meanwhile is ignored. This method resets it only when an exception
                        // occurs.
                        if (!centerRecyclerView.isDragging.get()) {
                            centerRecyclerView.isDragging.set(true);
                            VideoItemView centerView = (VideoItemView) RecyclerViewUtils.findCenterView(centerRecyclerView);
                            int position = centerRecyclerView.getChildAdapterPosition(centerView);
                            int nextPosition = position + 1;
                            VideoItemView nextView = (VideoItemView) centerRecyclerView.getLayoutManager().findViewByPosition(nextPosition);
                            // The distance between the two rows' centers: half the centered row
                            // plus half the next row. Heights of 800 and 800 scroll by 800 pixels.
                            int distance = (int) (centerView == null ? 0.0f
                                    : centerView.getMeasuredHeight() / 2.0f + nextView.getMeasuredHeight() / 2.0f);
                            if (centerRecyclerView.pageChangedListener != null && position != nextPosition) {
                                // Releases the current player through the same listener a manual
                                // swipe uses.
                                centerRecyclerView.pageChangedListener.onPageChangeStarted();
                            }
                            // Stores the current and target positions on the view before the
                            // scroll starts.
                            centerRecyclerView.currentPosition = position;
                            centerRecyclerView.targetPosition = nextPosition;
                            centerRecyclerView.smoothScrollBy(0, distance);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        centerRecyclerView.isDragging.set(false);
                    }
                } else {
                    resumePlayback();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyDownEvent event) {
        if (activeView != null) {
            activeView.handleVolumeKey(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoZanStatusUpdateEvent event) {
        try {
            // Updates the active show's zaned value, then passes it to refreshZan. Events for
            // other videos are ignored.
            if (activeView != null && activeView.getData().id == event.videoId) {
                activeView.getData().zaned = event.zanStatus;
                refreshZan(event.zanStatus);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoFollowStatusUpdateEvent event) {
        try {
            // Applies the new follow state only when the event's user is the active row's user.
            if (activeView != null && activeView.getData().user.getId() == event.userId) {
                activeView.setFollowState(event.followed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public VideoItemView getCurActiveView() {
        return activeView;
    }

    /**
     * Runs on the UI thread and sets the like state on the row one position after activeView.
     */
    public void refreshZan(final boolean zan) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                int childAdapterPosition = videoRecyclerView.getChildAdapterPosition(activeView);
                View findViewByPosition = layoutManager.findViewByPosition(childAdapterPosition + 1);

                if (findViewByPosition != null) {
                    ((VideoItemView) findViewByPosition).setLikeState(zan);
                }
            }
        });
    }

    /**
     * str is passed to the dialog's send listener. Nothing happens without an active row whose
     * first image exists.
     */
    public void showShareDialog(String str) {
        if (activeView != null && activeView.getData() != null && activeView.getData().images != null
                && activeView.getData().images.get(0) != null) {
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = getFragmentManager();
            Show data = activeView.getData();

            ShareDialogHelper.Callback callback = new ShareDialogHelper.Callback() {
                @Override
                public final void onShared() {
                    shareLog("nice_user");
                }
            };
            // instanceof is false for null, so a null activity passes this check. A finishing
            // activity does not.
            if (!(activity instanceof Activity) || !((Activity) activity).isFinishing()) {
                DialogPhotoShareFragment fragment = DialogPhotoShareFragment_.builder().type(data.type).build();
                if (!TextUtils.isEmpty(data.images.get(0).picUrl)) {
                    fragment.setImageUri(data.images.get(0).picUrl);
                }
                // Text is chosen in order: content if present, otherwise up to two tag brand
                // titles.
                if (!TextUtils.isEmpty(data.content)) {
                    fragment.setContent(data.content);
                } else if (data.tags != null && data.tags.size() >= 2) {
                    fragment.setTag1(data.tags.get(0).brand.title);
                    fragment.setTag2(data.tags.get(1).brand.title);
                } else if (data.tags != null && data.tags.size() > 0) {
                    fragment.setTag1(data.tags.get(0).brand.title);
                }
                // The send and dismiss listeners are attached after show().
                fragment.show(fragmentManager, "");
                fragment.sendListener = new ShareDialogHelper.SendListener(str, data, callback, activity, fragment);
                fragment.dismissListener = new ShareDialogDismissListener(fragment);
            }
        }
    }

    /**
     * Logs the tapped function with the active video's id. Any exception, such as when there is no
     * active row, is printed and swallowed.
     */
    public void clickLog(String str) {
        try {
            Context context = getContext();

            if (context != null) {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", str);
                map.put("video_id", String.valueOf(activeView.getData().shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_select_tapped", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as clickLog, sent under the share-success event.
     */
    public void shareLog(String str) {
        try {
            Context context = getContext();

            if (context != null) {
                Map<String, String> map = new HashMap<>();
                map.put("function_tapped", str);
                map.put("video_id", String.valueOf(activeView.getData().shortVideo.vid));
                NiceLogAgent.onActionDelayEventByWorker(context, "video_share_success", map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an id -1 spacer sized from the list's last show, using the same formula as the top
     * spacer. The list must be non-empty, and its last show must have at least one image.
     */
    private static Show createPlaceholderShow(final List<Show> list) {
        final Show show = list.get(list.size() - 1);
        final ShortVideo shortVideo = new ShortVideo();
        shortVideo.resolutionWidth = DensityUtils.getScreenWidth();
        shortVideo.resolutionHeight = (int) ((VideoListFragment.SCREEN_HEIGHT - VideoListFragment.SCREEN_WIDTH * 1.0f / show.images.get(0).imageRatio) / 2.0f);
        final Show show2 = new Show();
        show2.id = -1;
        show2.shortVideo = shortVideo;
        return show2;
    }
}
