/*
 * Shows one recommended-friend card at the top of the feed, hosting a RecommendFriendsView child
 * that is built on first use and reused. setData decides whether to show a card: if a close time
 * saved in preferences is under 24 hours old nothing appears; otherwise it uses the friend already
 * on the data item or asks RecommendFriendsManagerV3 for one. EventBus registration follows window
 * attach and detach, so the hide and follow handlers only run while the view is on screen. Hiding
 * removes the card, saves the close time, logs the tap and tells the server; following the shown
 * user loads a replacement.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import unnamed.HttpClient;
import androidx.collection.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.managers.RecommendFriendsManagerV3;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.events.HideFeedRecommendFriendsEvent;
import com.quaronia.live.views.RecommendFriendsView;
import com.quaronia.live.views.RecommendFriendsView_;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiRequest;
import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.RecommendFriendData;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

/**
 * 推荐关注头部视图.
 */
public class HeaderRecommendFriendView
        extends RelativeLayout
        implements FeedItemView2<RecommendFriendData> {
    private RecommendFriendsView friendsView;
    private ItemListener listener;
    private RecommendFriendData data;
    private RecommendFriend recommendFriend;

    public HeaderRecommendFriendView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void setType(final ItemType type) {

    }

    @Override
    public RecommendFriendData getData() {
        return null;
    }

    private int position = 0;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(final int position) {
        this.position = position;
    }

    @Override
    public void setData(final RecommendFriendData data) {
        // Rebinds only when the item changes: either side is null or the ids differ. A rebind with
        // the same id does nothing, so scrolling back does not reload or re-log the card.
        if (this.data == null || data == null || data.id != this.data.id) {
            Logger.e("RecommendFriendsView",
                     "setData " + (this.data != null ? this.data.id : 0) + " " + (data != null ? data.id : 0));
            this.data = data;
            // Null data clears the reference and returns early, leaving any existing child card in
            // place.
            if (this.data == null) {
                return;
            }
            if (shouldShowWindow()) {
                // Three cases: no friend and not yet loaded starts an async load; no friend but
                // already loaded removes the card; a cached friend is bound directly.
                if (this.data.friend == null && !this.data.loaded) {
                    loadRecommendFriend();
                } else {
                    final RecommendFriend friend = this.data.friend;
                    try {
                        if (friend == null) {
                            removeAllViews();
                            friendsView = null;
                        } else {
                            setRecommendFriend(friend);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Set even when the 24-hour window suppresses the card.
            this.data.shown = true;
        }
    }

    @Override
    public void setListener(final ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false only when a parsable saved close time is less than 86,400,000 ms (24 h) old.
     * Example: closed at T, now T+3,600,000 gives false; at T+90,000,000 gives true. An empty or
     * unparsable value falls through to true.
     */
    private static boolean shouldShowWindow() {
        // 关闭卡片后 24 小时内不再显示
        final String lastClosedTime =
                PreferenceUtils.getString("set_recommend_friends_window_close_time", "");
        try {
            if (!TextUtils.isEmpty(lastClosedTime)
                && System.currentTimeMillis() - Long.parseLong(lastClosedTime)
                   < (24 * 60 * 60
                      * 1000)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 关闭推荐卡片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final HideFeedRecommendFriendsEvent event) {
        // Logging sits in its own try, so a logging failure still lets the card be hidden.
        try {
            try {
                final HashMap<String,String> map = new HashMap<>();
                map.put("from", "feed_top");
                map.put("function_tapped", "hide");
                if (recommendFriend != null && recommendFriend.user != null) {
                    map.put("user_id", String.valueOf(recommendFriend.user.uid));
                }
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "friends_rec_tapped", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            removeAllViews();
            // Nulling the child makes the next setRecommendFriend build a fresh one instead of
            // updating the view just removed from this layout.
            friendsView = null;
            // This timestamp is what shouldShowWindow reads, so the card stays suppressed for 24
            // hours, including in later setData calls.
            PreferenceUtils.putString("set_recommend_friends_window_close_time",
                              String.valueOf(System.currentTimeMillis()));
            // Sends the close request with an empty parameter map.
            HttpClient.request("feed/closeFeedTopRecommendCard", new ArrayMap<String,String>(), null)
                    .load();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注事件
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FollowUserEvent event) {
        // Removing the sticky event means it is not delivered again when a view registers later.
        EventBus.getDefault().removeStickyEvent(event);
        final User user = event.user;
        // Acts only if the followed user is the one on the current card: that user is deleted from
        // the manager on a worker thread and a replacement is loaded unless the 24-hour window is
        // active. A null child data or user throws and is swallowed by the catch.
        try {
            // 如果某在刚好在推荐关注里面
            if (friendsView != null && friendsView.getData().user.uid == user.uid) {
                // 被关注,删除
                WorkerPool.execute(new Runnable(){
                    @Override
                    public void run() {
                        RecommendFriendsManagerV3.getInstance().deleteFriend(user,
                                                                             "from view followed");
                    }
                });
                if (shouldShowWindow()) {
                    loadRecommendFriend();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null friend from the manager removes the card and drops the child, the same as a
     * loaded-but-empty data item in setData.
     */
    private void loadRecommendFriend() {
        RecommendFriendsManagerV3.getInstance()
                .getOneRecommendFriend(new RecommendFriendsManagerV3.OnLoadedListener(){
                    @Override
                    public void onLoaded(final RecommendFriend friend) {
                        try {
                            if (friend != null) {
                                setRecommendFriend(friend);
                            } else {
                                HeaderRecommendFriendView.this.removeAllViews();
                                friendsView = null;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * The listener is handed to the child only when the child is first created; a later
     * setListener does not reach an existing child.
     */
    private void setRecommendFriend(final RecommendFriend friend) {
        if (friendsView == null) {
            friendsView = RecommendFriendsView_.build(getContext(), null);
            friendsView.setListener(listener);
            addView(friendsView);
        }
        friendsView.setData(friend);
        logRecommendFriendShown(friend);
        this.recommendFriend = friend;
        // Each friend put on screen is then deleted from the manager on a worker thread.
        WorkerPool.execute(new Runnable(){
            @Override
            public void run() {
                RecommendFriendsManagerV3.getInstance().deleteFriend(friend.user,
                                                                     "delete urser from getLocalList");
            }
        });
    }


    private void logRecommendFriendShown(final RecommendFriend friend) {
        // A uid of 0 skips the shown-event log.
        if (friend.user.uid != 0) {
            try {
                final HashMap<String,String> map = new HashMap<>();
                map.put("Username", friend.user.name);
                map.put("User_ID", String.valueOf(friend.user.uid));
                map.put("Detailed_Reason", friend.getReason());
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "Rec_Feed_User_Showed", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
