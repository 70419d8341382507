/*
 * Shows the users who praised a photo or live replay identified by sid, paging through
 * UserInfoProvider with a text cursor. loadMore asks for the page after cursor, then either
 * replaces or appends the adapter data; onRefresh clears the cursor and the no-more flag before
 * the base class loads again. While resumed, the fragment is registered on the default EventBus
 * and copies follow changes from FollowUserEvent into the listed users; onPause unregisters it.
 * Tapping a user routes to that user's page.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import unnamed.ContextCallback;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.helpers.events.FollowUserEvent;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger;
import unnamed.Router;
import unnamed.LabeledList;
import io.reactivex.functions.Consumer;
import unnamed.UserInfoProvider;
import unnamed.ItemListener;
import unnamed.FriendFollowAdapter;

/**
 * 照片或录播的赞用户列表
 */

@EFragment
public class PraisedUserListFragment extends PullToRefreshListFragment<FriendFollowAdapter> {
    // 照片或录播的id
    @FragmentArg
    public long sid;
    // 是否来自录播
    @FragmentArg
    public boolean isFromLiveReplay;

    /**
     * Paging cursor: empty means start from the first page; after each reply it holds that reply's
     * subtitle.
     */
    public String cursor;
    public String pageName = "";

    @AfterViews
    public void initViews() {
        // The list adapter is made here, once the views exist, and receives the user click
        // listener.
        listAdapter = new FriendFollowAdapter(getActivity(), getChildFragmentManager());
        listAdapter.setListener(userItemListener);
    }

    public ItemListener userItemListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            Logger.debug("PraisedUserListFragment", "view user");
            Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
        }
    };

    /**
     * Set once a reply comes back with an empty subtitle; from then on loadMore only stops the
     * spinners, until onRefresh clears the flag.
     */
    public boolean hasNoMore = false;

    @Override
    public void loadMore() {
        if (hasNoMore) {
            updateRefreshing(false);
            setRefreshing(false);
            return;
        }

        UserInfoProvider.getPraisedUsers(isFromLiveReplay,
                sid, cursor)
                .subscribe(new Consumer<LabeledList<UserWithRelation>>() {
                    @Override
                    public void accept(LabeledList<UserWithRelation> result) throws Exception {
                        // An empty subtitle marks the last page, so onLoadEnd is called and later
                        // loadMore calls return early.
                        if (TextUtils.isEmpty(result.subtitle)) {
                            hasNoMore = true;
                            onLoadEnd();
                        }
                        // With an empty cursor (the first page after a refresh) and rows already
                        // shown, the reply replaces them, even when it is empty; otherwise a
                        // non-empty reply is appended. Example: 20 rows are shown and onRefresh
                        // sets cursor to "", so a reply of 8 items leaves 8 rows; the next reply
                        // of 8, with the cursor now set, makes 16.
                        if (result.items.size() > 0
                                || (listAdapter.getCount() > 0 && TextUtils.isEmpty(cursor))) {
                            if (listAdapter.getCount() > 0 && TextUtils.isEmpty(cursor)) {
                                listAdapter.setData(result.items);
                            } else {
                                listAdapter.addData(result.items);
                            }
                        }
                        // Stored only after the branch above, so that branch tests the cursor this
                        // request was made with.
                        cursor = result.subtitle;

                        updateRefreshing(false);
                        setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    // On error only the spinners stop; cursor and hasNoMore are left as they were,
                    // so the next loadMore asks for the same page again.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        updateRefreshing(false);
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; when the fragment is created through
        // PraisedUserListFragment_, the arguments are read before that call, so the suffix matches
        // isFromLiveReplay.
        pageName = "PraisedUserListFragment" + (isFromLiveReplay ? "/liveReplay" : "/photo");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final FollowUserEvent event) {
        // The sticky event is removed at once so it is not delivered again, for example on the
        // next register in onResume.
        EventBus.getDefault().removeStickyEvent(event);

        User currentUser = event.user;
        if (currentUser == null || currentUser.uid == 0L) {
            return;
        }

        // 关注或取消关注
        List<UserWithRelation> userList = listAdapter.getData();
        // Every entry with a matching uid gets the new follow flags, and setData runs again for
        // each match to redraw the list.
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).uid == currentUser.uid) {
                userList.get(i).followMe = event.user.followMe;
                userList.get(i).follow = event.user.follow;

                listAdapter.setData(userList);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        setActivityPreviousPage(pageName, false);

        // 取消订阅
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh() {
        cursor = "";
        hasNoMore = false;
    }

    /**
     * Always true, so whether the list has ended is decided instead by hasNoMore inside loadMore.
     */
    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        setActivityCurrentPage(pageName, false);

        // 添加订阅
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContentView(2131558481, inflater, container, savedInstanceState);
    }
}
