/*
 * Loads a user's friend list page by page into a FriendSearchAdapter, using the string `keyword`
 * as the paging cursor. An empty cursor asks for the first page and replaces the list, and any
 * other cursor appends the next page. The provider hands back the next cursor, and an empty one
 * ends paging. Follow events arriving over EventBus update the followMe flag of matching rows. A
 * container added in onViewCreated is shown when a page comes back empty or loading fails.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.helpers.events.FollowUserEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FollowCallback;
import unnamed.FriendSearchAdapter;
import unnamed.ItemListener;
import unnamed.Logger;
import unnamed.UserInfoProvider;

public class SearchWeiboFriendsFragment extends PullToRefreshListFragment<FriendSearchAdapter> {
    /**
     * Host context cast to ItemListener in onAttach; stays null when the host does not implement
     * it, so every use is null-checked.
     */
    private ItemListener listener;
    /**
     * Read from the "isShowFollowFriends" argument and passed unchanged to the provider; stays
     * false when no arguments were set.
     */
    private boolean showFollowFriends;
    /**
     * Paging cursor: "" means the next load fetches the first page, otherwise it holds the value
     * the provider returned for the following page.
     */
    private String keyword;
    /**
     * Set once the provider returns an empty cursor; only onRefresh clears it again.
     */
    private boolean reachedEnd = false;

    /**
     * Given to the adapter so a tapped row's user reaches the host listener, if there is one.
     */
    ItemListener searchListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            Logger.debug("SearchWeiboFriendsFragm", "searchFriendsListener");
            if(listener != null) {
                listener.onViewUser(user);
            }
        }
    };

    /**
     * The args bundle is where onAttach looks for the boolean "isShowFollowFriends".
     */
    public static SearchWeiboFriendsFragment newInstance(Bundle args) {
        SearchWeiboFriendsFragment searchFriendsFragment = new SearchWeiboFriendsFragment();
        searchFriendsFragment.setArguments(args);
        return searchFriendsFragment;
    }

    @Override
    public boolean hasMore() {
        // A null last item also counts as no more data; any exception from this lookup is only
        // printed, and the answer then falls back to reachedEnd.
        try {
            if (this.listAdapter.getItem(this.listAdapter.getCount() - 1) == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return !this.reachedEnd;
    }

    // 没有微博好友界面的容器。
    private RelativeLayout noFriendsContainer;

    @Override
    public void onAttach(@NonNull Context context) {
        Logger.debug("SearchWeiboFriendsFragm", "onattach");
        // Reset on every attach so a reattached fragment starts again from the first page.
        keyword = "";
        super.onAttach(context);
        // The ClassCastException is swallowed, so hosts are not required to implement
        // ItemListener.
        try {
            listener = (ItemListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        if(getArguments() != null) {
            showFollowFriends = getArguments().getBoolean("isShowFollowFriends");
        }
        // Paired with the unregister in onDetach, keeping one EventBus registration per attach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("SearchWeiboFriendsFragm", "oncreate");
        super.onCreate(savedInstanceState);

        this.listAdapter = new FriendSearchAdapter(getActivity(), getFragmentManager());
        listAdapter.setListener(searchListener);
    }

    @Override
    public void onDetach() {
        Logger.debug("SearchWeiboFriendsFragm", "ondetach");
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void loadMore() {
        Logger.debug("SearchWeiboFriendsFragm", "loadMore");
        loadWeiboUsers();
    }

    public void loadWeiboUsers() {
        // Each load builds a fresh provider and callback; the callback captures this fragment to
        // update its adapter and state.
        UserInfoProvider userInfoProvider = new UserInfoProvider();
        userInfoProvider.setListener(new FollowCallback() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateRefreshing(false);
                setRefreshing(false);
                showNoWeiboFriendsView();
            }

            @Override
            public void onFriendsLoaded(List<UserWithRelation> newList, String keyword, int total) {
                setRefreshing(false);

                // Tested before the field is overwritten below: first call with "" uses setItems;
                // if the provider returns "k2", that is stored, and the next call with "k2" uses
                // appendItems.
                if (TextUtils.isEmpty(SearchWeiboFriendsFragment.this.keyword)) {
                    listAdapter.setItems(newList);
                } else {
                    listAdapter.appendItems(newList);
                }

                // A null or empty page shows the no-friends container regardless of rows loaded
                // earlier.
                if(newList == null || newList.size() == 0) {
                    showNoWeiboFriendsView();
                }

                // The callback parameter shadows the field, so the qualified name is needed to
                // store the next cursor.
                SearchWeiboFriendsFragment.this.keyword = keyword;
                updateRefreshing(false);
                // An empty returned cursor marks the last page; reachedEnd then makes
                // loadWeiboUsers return early.
                if(TextUtils.isEmpty(keyword)) {
                    reachedEnd = true;
                    onLoadEnd();
                }
            }
        });

        // Checked after the callback is built; once paging has ended only the indicators are
        // cleared and no request is made.
        if(reachedEnd) {
            updateRefreshing(false);
            setRefreshing(false);
            return;
        }
        Logger.info("SearchWeiboFriendsFragm", "isShowFollowFriends:" + showFollowFriends);
        userInfoProvider.loadWeiboFriendsPage(keyword, showFollowFriends);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        User user = event.user;
        FriendSearchAdapter adapter = this.listAdapter;
        // Null users and uid 0 are ignored; otherwise every entry with the same uid takes the
        // event's followMe value.
        if (user != null && user.uid != 0) {
            List<UserWithRelation> list = adapter.getItems();
            for(int i=0; i < list.size(); i++) {
                if(list.get(i).uid == user.uid) {
                    list.get(i).followMe = event.user.followMe;
                    adapter.setItems(list);
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging without loading; the next loadMore starts from "" and therefore replaces
        // the list.
        reachedEnd = false;
        keyword = "";
        setRefreshing(false);
        Logger.debug("SearchWeiboFriendsFragm", "onRefresh");
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noFriendsContainer = ((ViewGroup)view).findViewById(R.id.no_weibo_friends_container);

        // Inflated without a parent, so its layout params are set explicitly to fill the
        // container.
        View inviteWeiboFriendsView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_invite_weibo_friends, null);
        inviteWeiboFriendsView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        noFriendsContainer.addView(inviteWeiboFriendsView);
    }

    /**
     * 显示没有微博好友的界面。
     */
    public void showNoWeiboFriendsView() {
        // The container is assigned only in onViewCreated, so calls made before then do nothing.
        if(noFriendsContainer != null) {
            noFriendsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏没有微博好友的界面。
     */
    public void hideNoWeiboFriendsView() {
        if(noFriendsContainer != null)
            noFriendsContainer.setVisibility(View.GONE);
    }
}
