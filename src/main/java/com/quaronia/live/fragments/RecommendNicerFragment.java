/*
 * Shows a paged list of recommended users in a pull-to-refresh list. loadMore fetches one page per
 * call from FollowPresenter.loadRecommendFriends using cursor. It replaces the adapter contents
 * when the cursor is empty and appends otherwise, then stores the response subtitle as the next
 * cursor. onRefresh resets the paging state and bumps requestGeneration, so callbacks from
 * requests started before the reset return early. Taps on items route to user or show pages.
 * RecommendFriendsItemDeleteEvent, received while the fragment is registered on EventBus between
 * onCreate and onDestroy, removes the matching user locally and asks the server to drop it.
 */
package com.quaronia.live.fragments;

import android.content.Context;
import unnamed.ContextCallback;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecommendNicerAdapter;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent;
import com.quaronia.live.views.RecommendFriendsItemView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.NetworkUtils;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ApiCallback;
import io.reactivex.functions.Consumer;
import unnamed.LabeledList;
import unnamed.AdapterItem;
import unnamed.Router;
import unnamed.FollowPresenter;
import unnamed.ToastUtils2;

@EFragment
public class RecommendNicerFragment extends PullToRefreshRecyclerFragment<RecommendNicerAdapter> {
    /**
     * An empty cursor marks the first page: loadMore tests it to choose update over append, so it
     * must only be cleared by onRefresh.
     */
    public String cursor = "";
    public boolean noMore = false;
    /**
     * Set when a request starts and cleared by that request's callbacks, but only if they still
     * belong to the current generation; onRefresh also clears it.
     */
    public boolean loading = false;
    /**
     * Example: loadMore captures 0, the user refreshes and this becomes 1, then the old page
     * arrives; 0 != 1, so it is not appended to the reset list.
     */
    private int requestGeneration = 0;

    /**
     * Attached to the adapter in onCreate; each handler reads contextRef and silently does nothing
     * if the context is gone.
     */
    public RecommendFriendsItemView.OnRecommendActionListener recommendFriendsListener = new RecommendFriendsItemView.OnRecommendActionListener() {
        @Override
        public void onAvatarClick(User user) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
        }

        @Override
        public void onUserNameClick(User user) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
        }

        @Override
        public void onShowClick(Show show) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            // JSONObject.put declares JSONException; if it throws, routeUri is skipped and the
            // error is only printed.
            try {
                JSONObject extras = new JSONObject();

                extras.put("module_id", show.moduleId);
                Router.routeUri(Router.buildShowUri(show), new ContextCallback(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFollowed() {
        }

        @Override
        public void onViewUser(User user) {
            Context context = contextRef.get();
            if (context == null) {
                return;
            }
            Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
        }

    };

    @AfterViews
    public void initViews() {
        // Gaps between items come from the decoration, with 16dp converted to pixels for the
        // screen density; it reads activityRef, so the activity must be attached by the time views
        // are set up.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(activityRef.get(), 1, DensityUtils.dp2px(16.0f)));
    }

    @Override
    public boolean hasMore() {
        // Stays true until a response returns an empty subtitle, and returns to true only through
        // onRefresh.
        return !noMore;
    }

    @Override
    public void onRefresh() {
        // Clearing cursor makes the next page replace the list; clearing loading lets a new
        // request start even while an old one is in flight, whose callbacks the generation bump
        // then voids.
        cursor = "";
        noMore = false;
        loading = false;
        requestGeneration++;
    }

    @Override
    public void loadMore() {
        // Overlapping calls are dropped so the same cursor is not requested twice.
        if (loading) {
            return;
        }

        loading = true;
        // Captured per request; both callbacks compare it with the field to detect a refresh in
        // between.
        final int generation = requestGeneration;

        FollowPresenter.loadRecommendFriends(cursor).subscribe(new Consumer<LabeledList<AdapterItem>>() {
            @Override
            public void accept(LabeledList<AdapterItem> recommendFriendListRes) {
                if (generation != requestGeneration) {
                    return;
                }
                List<AdapterItem> data = recommendFriendListRes.items;

                // cursor still holds the value this request was sent with, because it is replaced
                // only further down.
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(data);
                } else {
                    adapter.append(data);
                }
                // A null or empty nextKey ends paging. hasMore then stays false until
                // onRefresh.
                if (TextUtils.isEmpty(recommendFriendListRes.subtitle)) {
                    noMore = true;
                }
                // Assigned after the update/append choice above; swapping the order would make the
                // first page append instead of replace.
                cursor = recommendFriendListRes.subtitle;

                // Cleared only after the cursor is updated, so the next loadMore asks for the
                // following page.
                loading = false;
                setRefreshing(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (generation != requestGeneration) {
                    return;
                }
                loading = false;
                setRefreshing(false);

                // activityRef may be empty once the fragment is detached; paging state is already
                // reset above, so only the toast is skipped.
                Context context = activityRef.get();
                if (context == null) {
                    return;
                }
                // Only loss of connectivity is reported; other errors stay silent, and since
                // cursor is unchanged the next loadMore retries the same page.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils2.show(R.string.network_none);
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Built from contextRef, so a context must be present when the list is created.
        return new LinearLayoutManager(contextRef.get());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter exists before any view is built, and the click listener goes with it.
        adapter = new RecommendNicerAdapter();
        adapter.setRecommendFriendsListener(recommendFriendsListener);

        // EventBus throws if an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {

        // Unregistering before super.onDestroy stops events from reaching the adapter of a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter is changed on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecommendFriendsItemDeleteEvent event) {
        try {
            final RecommendFriend itemModel = event.friend;
            if (itemModel == null) {
                return;
            }

            // Linear search by user uid; items whose data is not a RecommendFriend are skipped,
            // and the first match wins. -1 means no match.
            int position = -1;
            for (int i = 0; i < adapter.getItems().size(); i++) {
                if (adapter.getItem(i).getData() instanceof RecommendFriend) {
                    final RecommendFriend item = (RecommendFriend) (adapter).getItem(i).getData();
                    if (item.user.uid == itemModel.user.uid) {
                        position = i;
                        break;
                    }
                }

            }

            // The server delete is sent only when the user was found in the list; with no match,
            // the event does nothing.
            if (position != -1) {
                adapter.remove(position);
                adapter.notifyDataSetChanged();

                FollowPresenter.deleteRecommendFriend(itemModel.user.uid, itemModel.preModuleId, itemModel.moduleId).subscribe();
            }
        } catch (Exception e) {
            // Any exception here, such as a friend with no user, is printed and swallowed.
            e.printStackTrace();
        }
    }
}
