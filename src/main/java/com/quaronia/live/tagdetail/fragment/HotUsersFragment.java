/*
 * Lists the users tied to a tag in a vertical list that pages in more entries. loadMore asks a
 * TagDataProvider for the page after cursor. loaderCallback replaces the list when cursor was
 * empty, appends otherwise, saves the next cursor, and marks the last page when that cursor comes
 * back empty. Row taps follow or unfollow through a UserInfoProvider, open a profile through
 * Router, or start HotUserAlbumActivity_ with this fragment's tag arguments. Follow errors and
 * FollowUserEvent posts both rewrite the matching row's follow flags and rebind that row.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.tagdetail.activity.HotUserAlbumActivity_;
import com.quaronia.live.tagdetail.adapter.HotUsersAdapter;
import com.quaronia.live.tagdetail.view.HotUsersNormalView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.ContextCallback;
import unnamed.FollowCallback;
import unnamed.HotUserData;
import unnamed.HotUsersCallback;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.TagDataProvider;
import unnamed.UserInfoProvider;

@EFragment(2131558802)
public class HotUsersFragment extends PullToRefreshRecyclerFragment<HotUsersAdapter> {

    public static final String TAG = HotUsersFragment.class.getSimpleName();

    /**
     * Kept as text: logEvent sends it as it is, and it is parsed to a long only when the album
     * activity opens.
     */
    @FragmentArg
    public String tagId;

    @FragmentArg
    public String tagType;

    @FragmentArg
    public String tagName;

    @FragmentArg
    public String tagSense;

    @FragmentArg
    public String moduleId;

    @FragmentArg
    public String preModuleId;

    public TagDataProvider loader;

    public UserInfoProvider followHelper;

    /**
     * An empty cursor makes the next page replace the list; an empty cursor returned by a load
     * marks the last page.
     */
    public String cursor = "";

    /**
     * Set by loadMore and cleared in hideLoading, so extra loadMore calls are ignored until the
     * load finishes.
     */
    public boolean isLoading = false;

    public boolean isLastPage = false;

    public FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowError(User user, Throwable e) {
            if (e.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(2131820602);
            }

            if (e.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(2131822586);
            }

            if (e.getMessage().equals(String.valueOf(200802))) {
                Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(getContext()));
            }

            // The error inverts the follow flag back, and getUserPosition finds that user's row so
            // only that row is rebound.
            user.follow = !user.follow;

            int pos = adapter.getUserPosition(user);
            HotUserData item = adapter.getItem(pos);
            adapter.update(pos, item);
        }

    };

    public HotUsersCallback loaderCallback = new HotUsersCallback() {
        @Override
        public void onHotUserListLoaded(String newCursor, List<HotUserData> hotUsers) {
            // A null or empty page leaves the adapter alone, but cursor and isLastPage are still
            // updated below.
            if (hotUsers != null && hotUsers.size() > 0) {
                if (TextUtils.isEmpty(cursor)) {
                    adapter.update(hotUsers);
                } else {
                    adapter.append(hotUsers);
                }
            }

            // Assigned after the test above, which must see the previous cursor to choose between
            // replace and append.
            cursor = newCursor;
            isLastPage = TextUtils.isEmpty(cursor);

            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
        }

    };

    public HotUsersNormalView.OnNormalViewClickListener clickListener = new HotUsersNormalView.OnNormalViewClickListener() {
        @Override
        public void onFollowUser(User user) {
            if (user.follow) {
                followHelper.follow(user);
            } else {
                followHelper.unfollow(user);
            }
        }

        @Override
        public void onShowsClick(User user) {
            Context context = contextRef.get();
            if (context != null) {
                // Long.parseLong throws for a null or non-numeric tagId such as "abc". The catch
                // then prints the trace and no activity starts, although logEvent has already run.
                try {
                    logEvent("talent_card_tapped", "card_talent_list");
                    context.startActivity(
                            HotUserAlbumActivity_.intent(context)
                                    .uid(user.uid)
                                    .tagId(Long.parseLong(tagId))
                                    .tagName(tagName)
                                    .tagType(tagType)
                                    .tagSense(tagSense)
                                    .moduleId(moduleId)
                                    .preModuleId(preModuleId)
                                    .get());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public void onViewUser(User user) {
            Context context = contextRef.get();
            if (context != null) {
                logEvent("user_icon_tapped", "icon_talent_list");

                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

    };

    public final void logEvent(String actionName, String functionTapped) {
        Context context = contextRef.get();

        if (context != null) {
            Map<String, String> labels = new HashMap<>();
            labels.put("function_tapped", functionTapped);
            labels.put("tag_name", tagName);
            labels.put("tag_id", tagId);
            NiceLogAgent.onActionDelayEventByWorker(context, actionName, labels);
        }
    }

    @AfterViews
    public void initViews() {
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), 0, DensityUtils.dp2px(16.0f)));
    }

    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }

        isLoading = true;

        // The arguments go in this order: tag fields first, then cursor, then moduleId before
        // preModuleId.
        loader.loadHotUserList(tagId, tagType, tagName, tagSense, cursor, moduleId, preModuleId);
    }

    @Override
    public boolean hasMore() {
        return !isLastPage;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loader = new TagDataProvider();
        loader.setCallback(loaderCallback);

        followHelper = new UserInfoProvider();
        followHelper.setListener(followCallback);

        adapter = new HotUsersAdapter();

        adapter.setOnNormalViewClickListener(clickListener);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * With the default thread mode, the handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(final FollowUserEvent event) {
        User user = event.user;
        int pos = adapter.getUserPosition(user);
        // A result of -1 means the user is not in the list, and then nothing changes.
        if (pos != -1) {
            HotUserData item = adapter.getItem(pos);
            User itemUser = item.user;

            itemUser.follow = user.follow;
            itemUser.followMe = user.followMe;

            adapter.update(pos, item);
        }
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }

        // Clearing cursor and isLastPage lets the next loadMore fetch the first page again and
        // replace the list.
        cursor = "";
        isLastPage = false;
    }

    public final void hideLoading() {
        // Called from both callback paths, so the refresh indicator stops and the loadMore guard
        // opens after every load.
        setRefreshing(false);
        isLoading = false;
    }

}
