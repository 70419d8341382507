/*
 * Shows a paged list of follow notices, each a user with their follow relation, and lets the
 * viewer follow, unfollow or accept a follow request from each row. Pages come from
 * UserInfoProvider.getFollowNotices keyed by a cursor string: an empty cursor replaces the
 * adapter's list, any other value appends, and each page's subtitle becomes the next cursor.
 * Follow changes are posted as FollowUserEvent on the default EventBus, and this fragment also
 * subscribes to that event to patch matching rows, so its own posts come back to it. The adapter
 * is built in onCreate from the context reference stored in onAttach.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.helpers.events.FollowUserEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.BlockHelper;
import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.AppVersionUtils;
import unnamed.ActivityEventListener;
import unnamed.FollowCallback;
import unnamed.ItemListener;
import unnamed.LabeledList;
import unnamed.Logger;
import unnamed.NewFriendsAdapter;
import unnamed.Router;
import unnamed.UserActionListener2;
import unnamed.UserInfoProvider;

@EFragment
public class NewFriendsFragment extends PullToRefreshListFragment<NewFriendsAdapter> {
    /**
     * Held weakly so the fragment does not keep the host activity alive; set only when the host
     * implements ActivityEventListener.
     */
    private WeakReference<ActivityEventListener> errorHandler;
    /**
     * Set true when a follow or unfollow request starts, and false when it finishes, fails or the
     * unfollow dialog is dismissed.
     */
    private boolean requesting = false;
    /**
     * Paging key sent with each request; empty means the first page, and each page's subtitle
     * replaces it.
     */
    private String cursor;
    /**
     * Set once a page arrives with no subtitle or no items; hasMore reports its negation and
     * onRefresh clears it.
     */
    private boolean loadEnded;
    private WeakReference<Context> context;
    /**
     * Passed unchanged to getFollowNotices; stays -1 until setNoticeId is called.
     */
    private int noticeId = -1;

    /**
     * Opens the tapped user's profile by routing a URI built from that user.
     */
    private final ItemListener userClickListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            ContextCallback callback = new ContextCallback(getActivity());
            Router.routeUri(Router.buildUserUri(user), callback);
        }
    };


    @Override
    public boolean hasMore() {
        Logger.debug("NewFriendsFragment", "on onLoadMore");
        return !loadEnded;
    }

    @Override
    public void loadMore() {
        Logger.debug("NewFriendsFragment", "loadMore");
        String platform;
        // Language code for the request: "cn" when the app reports Chinese, otherwise "en".
        if (AppVersionUtils.isChinese(NiceApplication.getApplication())) {
            platform = "cn";
        } else {
            platform = "en";
        }
        UserInfoProvider.getFollowNotices(cursor, noticeId, platform)
                .subscribe(new Consumer<LabeledList<UserWithRelation>>() {
                    @Override
                    public void accept(LabeledList<UserWithRelation> page) {
                        List<UserWithRelation> items = page.items;
                        // Loading ends when the next cursor (subtitle) is empty or the page has no
                        // items, but the items are still applied below: a last page of 3 users
                        // with an empty subtitle is shown, then no further pages are requested.
                        if (TextUtils.isEmpty(page.subtitle)) {
                            loadEnded = true;
                            onLoadEnd();
                        } else if (items == null || items.size() <= 0) {
                            loadEnded = true;
                            onLoadEnd();
                        }
                        // cursor still holds the value used for this request, so an empty one
                        // marks a first page or refresh and replaces the list instead of
                        // appending.
                        if (TextUtils.isEmpty(cursor)) {
                            listAdapter.setUsers(items);
                        } else {
                            listAdapter.appendUsers(items);
                        }
                        updateRefreshing(false);
                        setRefreshing(false);
                        // Stored last because the set-or-append choice above depends on the old
                        // value.
                        cursor = page.subtitle;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The refresh indicator stops on failure too; the error reaches the host
                        // only while the weakly held listener is still alive.
                        updateRefreshing(false);
                        setRefreshing(false);
                        if (errorHandler != null && errorHandler.get() != null) {
                            errorHandler.get().onError(throwable);
                        }
                    }
                });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host must implement ActivityEventListener; if the cast fails, the context reference and
            // the EventBus registration below are skipped too.
            errorHandler = new WeakReference<>((ActivityEventListener) context);
            this.context = new WeakReference<>(context);
            // Guards against registering twice if the fragment is attached again.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the context captured in onAttach, which the lifecycle runs before onCreate.
        listAdapter = new NewFriendsAdapter(context.get());
        listAdapter.setListener(userClickListener);
        listAdapter.setActionListener(followListener);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateContentView(R.layout.fragment_following_list, inflater, container, savedInstanceState);
        // onRefresh here only resets the paging state, so the next load starts from the first
        // page.
        onRefresh();
        return view;
    }

    @Override
    public void onDestroy() {
        // Balances the registration made in onAttach so no events arrive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowUserEvent userEvent) {
        User user = userEvent.user;
        // Events without a user, or with uid 0, are ignored.
        if (user == null || user.uid == 0) {
            return;
        }
        List<UserWithRelation> followUserModels = listAdapter.getUsers();
        // Copies both relation flags onto every row with the same uid and resets the adapter with
        // the same list once per match.
        for (int i = 0; i < followUserModels.size(); i++) {
            if (followUserModels.get(i).uid == user.uid) {
                followUserModels.get(i).followMe = userEvent.user.followMe;
                followUserModels.get(i).follow = userEvent.user.follow;
                listAdapter.setUsers(followUserModels);
            }
        }
    }

    @Override
    public void onRefresh() {
        cursor = "";
        setRefreshing(false);
        loadEnded = false;
    }

    /**
     * Row actions: onUserSelected toggles following, onUserRemoved accepts a pending follow
     * request.
     */
    private final UserActionListener2 followListener = new UserActionListener2() {
        @Override
        public void onUserSelected(final User user) {
            // Restricted accounts see a notice and no request is sent.
            if (BlockHelper.isRestricted()) {
                BlockHelper.showRestriction(getActivity());
                return;
            }
            // A new provider for each tap; its callbacks change the passed user and post a
            // FollowUserEvent so subscribers, this fragment included, update.
            final UserInfoProvider provider = new UserInfoProvider();
            provider.setListener(new FollowCallback() {
                @Override
                public void onError(Throwable throwable) {
                    requesting = false;
                    // server error codes arrive as the exception message
                    if (String.valueOf(100305).equals(throwable.getMessage())) {
                        Toaster.show(R.string.y_follow_action_slow);
                    }
                    if (String.valueOf(100304).equals(throwable.getMessage())) {
                        Toaster.show(R.string.y_live_unable_follow_yourself);
                    }
                    // Code 200802 opens the follow-apply screen for this user instead of showing a
                    // toast.
                    if (String.valueOf(200802).equals(throwable.getMessage())) {
                        ContextCallback callback = new ContextCallback(getContext());
                        Router.routeUri(Router.buildFollowApplyUri(user.uid), callback);
                    }
                    // The host listener still receives the error after any code-specific handling
                    // above.
                    if (errorHandler.get() != null) {
                        errorHandler.get().onError(throwable);
                    }
                }

                @Override
                public void onFollowSuccess() {
                    requesting = false;
                    user.follow = true;
                    // For example 10 followers becomes 11; the posted event then carries the
                    // updated user.
                    user.followersNum = user.followersNum + 1;
                    EventBus.getDefault().post(new FollowUserEvent(user));
                    if (listAdapter != null && listAdapter.getCount() > 0) {
                        listAdapter.refresh();
                    }
                }

                @Override
                public void onUnfollowSuccess() {
                    requesting = false;
                    user.follow = false;
                    user.followersNum = user.followersNum - 1;
                    EventBus.getDefault().post(new FollowUserEvent(user));
                    if (listAdapter != null && listAdapter.getCount() > 0) {
                        listAdapter.refresh();
                    }
                }
            });
            // Unfollowing needs confirmation in a dialog that cannot be dismissed by cancel;
            // following is sent at once unless the other user has blocked the viewer.
            if (user.follow) {
                new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager())
                        .setMessage(getResources().getString(R.string.unfollow_user_confirm))
                        .setNegativeText(getString(R.string.x_cancel))
                        .setPositiveText(getString(R.string.y_chat_unfollow))
                        .setOnPositiveClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requesting = true;
                                provider.unfollow(user);
                            }
                        })
                        .setOnNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requesting = false;
                            }
                        })
                        .setCancelable(false).show();
            } else {
                if (user.blockMe) {
                    BlockHelper.showBlockedNotice(getActivity());
                    return;
                }
                requesting = true;
                provider.follow(user);
            }
        }

        @Override
        public void onUserRemoved(final User user) {

            // Accepts the request by its notice id; on success the user is marked as following the
            // viewer and their follows count rises by one.
            UserInfoProvider.acceptFollowApply(user.followInfo.noticeId).subscribe(new Consumer<JSONObject>() {
                @Override
                public void accept(JSONObject response) {
                    user.followMe = true;
                    user.followsNum = user.followsNum + 1;
                    if (listAdapter != null && listAdapter.getCount() > 0) {
                        listAdapter.refresh();
                    }
                }
            });

        }
    };

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Takes effect on the next loadMore request.
     */
    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }
}
