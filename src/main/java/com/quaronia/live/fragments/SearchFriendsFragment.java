/*
 * Lists a user's friends found on the platform chosen in the "pageType" argument, in a
 * pull-to-refresh list that pages by key. onAttach reads the platform before onCreate builds the
 * adapter and hands the platform to it. loadMore requests the page for nextKey. An empty key means
 * the first page: its users replace the list, or, if there are none, a hint is shown in the host
 * activity. Later pages are appended. An empty next key from the server marks the end. While
 * registered with EventBus, FollowUserEvents update the follow state of matching rows on the main
 * thread.
 */
package com.quaronia.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.auth.R;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.helpers.events.FollowUserEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CrashReporter;
import unnamed.FollowCallback;
import unnamed.ItemListener;
import unnamed.Logger;
import unnamed.SearchFriendsAdapter;
import unnamed.UserInfoProvider;

public class SearchFriendsFragment extends PullToRefreshListFragment<SearchFriendsAdapter> {
    /**
     * Read from the "pageType" argument in onAttach and also passed to the adapter.
     */
    public SearchFriendsDetailActivity.SearchType platform;
    public boolean endReached;
    public ItemListener listener;
    /**
     * A weak reference to the host activity whose views showPlatformHint changes; if it has been
     * cleared, the resulting exception is caught there.
     */
    public WeakReference<Activity> activityRef;
    /**
     * An empty key means the next loadMore fetches the first page and replaces the list instead of
     * appending.
     */
    public String nextKey = "";

    public static SearchFriendsFragment newInstance(Bundle bundle) {
        SearchFriendsFragment fragment = new SearchFriendsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean hasMore() {
        return !endReached;
    }

    /**
     * Clears the end flag, so hasMore() reports true again, and resets the paging key to the first page.
     */
    @Override
    public void onRefresh() {
        endReached = false;
        nextKey = "";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters here to pair with the registration in onViewCreated, so no more events
        // arrive once the fragment is detached.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Chooses the empty-list message for the platform, with any other platform value leaving it
     * empty. It then shows the tips panel in the host activity and hides that activity's search
     * view.
     */
    public final void showPlatformHint() {
        String tips = "";
        switch (platform) {
            case INSTAGRAM:
                tips = getString(R.string.no_follow_users_in_instagram);
                break;
            case WEIBO:
                tips = getString(R.string.no_follow_users_in_weibo);
                break;
            case PHONE:
                tips = getString(R.string.no_follow_users_in_phone);
                break;
        }
        try {
            activityRef.get().findViewById(R.id.search_friend_tips).setVisibility(View.VISIBLE);
            ((TextView) activityRef.get().findViewById(R.id.search_friends_message)).setText(tips);
            activityRef.get().findViewById(R.id.search).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMore() {
        UserInfoProvider provider = new UserInfoProvider();
        provider.setListener(new FollowCallback() {
            @Override
            public void onFriendsLoaded(List<UserWithRelation> users, String next, int followCount) {
                Logger.debug("SearchFriendsFragment", "nextKey is: " + nextKey + " next is: "
                        + next);
                // The branch is decided by the key used for this request, before nextKey is
                // updated below.
                if (nextKey.isEmpty()) {
                    if (users.size() == 0) {
                        showPlatformHint();
                    } else {
                        listAdapter.setUsers(users);
                    }
                } else {
                    listAdapter.appendUsers(users);
                }
                endReached = TextUtils.isEmpty(next);
                if (TextUtils.isEmpty(next)) {
                    onLoadEnd();
                }
                nextKey = next;
                // The refresh indicator is cleared on every successful load, whether the page was
                // first, later or last.
                SearchFriendsFragment.this.updateRefreshing(false);
                SearchFriendsFragment.this.setRefreshing(false);
            }
        });
        provider.searchFriends(platform, nextKey);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Logger.debug("SearchFriendsFragment", "onattach");
        super.onAttach(context);
        if (getArguments() == null) {
            CrashReporter.logError("SearchFriendsFragment", "Error getting argument from "
                    + "ShowNotificationFragment");
            return;
        }
        activityRef = new WeakReference<>(getActivity());
        platform = (SearchFriendsDetailActivity.SearchType) this.getArguments().getSerializable("pageType");
        try {
            listener = (ItemListener) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debug("SearchFriendsFragment", "oncreate");
        super.onCreate(savedInstanceState);
        listAdapter = new SearchFriendsAdapter(getActivity(), getFragmentManager());
        SearchFriendsAdapter adapter = listAdapter;
        adapter.setType(platform);
        listAdapter.setItemListener(userViewListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent event) {
        User user = event.user;
        List<UserWithRelation> sources = listAdapter.getUsers();
        if (user == null || user.uid == 0L) {
            return;
        }
        for (int i = 0; i < sources.size(); i++) {
            if (sources.get(i).uid == user.uid) {
                sources.get(i).followMe =
                        event.user.followMe;
                listAdapter.setUsers(sources);
            }
        }
    }

    /**
     * Forwards row clicks to the host activity's ItemListener, if onAttach found one.
     */
    public ItemListener userViewListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            if (listener != null) {
                listener.onViewUser(user);
            }
        }
    };
}
