/*
 * Shows one user's album for a tag as a two-column staggered grid that loads more pages on demand.
 * loadMore asks a TagDataProvider for the page after cursor. loaderCallback then replaces the list
 * when cursor was empty and appends otherwise, stores the next cursor, and marks the last page
 * when that cursor comes back empty. Follow taps on the title view go through a UserInfoProvider,
 * whose error callback inverts the flag back, and FollowUserEvent posts on the EventBus copy
 * follow flags onto the first item's user. Show taps open the show through Router, and
 * SpacesItemDecoration spaces the grid cells.
 */
package com.quaronia.live.tagdetail.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.discovery.views.DiscoverShowView;
import com.quaronia.live.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.tagdetail.adapter.HotUserAlbumAdapter;
import com.quaronia.live.tagdetail.view.HotUserAlbumTitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.AdapterItem;
import unnamed.DiscoverShowViewListener;
import unnamed.FollowCallback;
import unnamed.HotUserData;
import unnamed.HotUsersCallback;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.TagDataProvider;
import unnamed.UserInfoProvider;

@EFragment(2131558802)
public class HotUserAlbumFragment extends PullToRefreshRecyclerFragment<HotUserAlbumAdapter> {

    @FragmentArg
    public long uid;
    @FragmentArg
    public long tagId;
    @FragmentArg
    public String tagName;
    @FragmentArg
    public String tagType;
    @FragmentArg
    public String tagSense;
    @FragmentArg
    public String preModuleId;
    @FragmentArg
    public String moduleId;

    /**
     * Created in onCreate and tied to loaderCallback there, so loadMore depends on onCreate having
     * run first.
     */
    public TagDataProvider loader;

    /**
     * An empty cursor means the next result starts the list afresh; after each load it holds the
     * returned cursor, and an empty one marks the last page.
     */
    public String cursor = "";

    /**
     * Set by loadMore and cleared only by hideLoading, so extra loadMore calls are dropped until a
     * result or an error arrives.
     */
    public boolean isLoading = false;

    public boolean isLastPage = false;

    public UserInfoProvider followHelper;

    public HotUsersCallback loaderCallback = new HotUsersCallback() {
        @Override
        public void onHotUserAlbumsLoaded(String newCursor, List<AdapterItem> hotUsers) {
            if (hotUsers != null && hotUsers.size() >= 0) {
                // The test reads the old cursor, so it must come before the assignment below;
                // otherwise every page after the first would replace the list instead of being
                // appended.
                if (TextUtils.isEmpty(cursor)) {
                    recyclerView.scrollToPosition(0);
                    adapter.update(hotUsers);
                } else {
                    adapter.append(hotUsers);
                }
            }

            cursor = newCursor;
            isLastPage = TextUtils.isEmpty(cursor);

            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            // On failure cursor and isLastPage are left as they were, so the next loadMore asks
            // for the same page again.
            hideLoading();
        }

    };

    public FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowError(User user, Throwable e) {
            // Each code is compared with the exception message as decimal text. Whatever the
            // message, user.follow is inverted below, undoing the state that onFollowUser acted
            // on.
            if (e.getMessage().equals(String.valueOf(100305))) {
                Toaster.show(2131820602);
            }

            if (e.getMessage().equals(String.valueOf(100304))) {
                Toaster.show(2131822586);
            }

            if (e.getMessage().equals(String.valueOf(200802))) {
                Router.routeUri(Router.buildFollowApplyUri(user.uid), new ContextCallback(getContext()));
            }

            user.follow = !user.follow;

            // Only item 0 is rebound; onEvent reads the title user from that same position.
            AdapterItem item = adapter.getItem(0);
            adapter.update(0, item);
        }


    };

    public DiscoverShowViewListener showListener = new DiscoverShowViewListener() {
        @Override
        public void onShowClick(Show show) {
            HotUserAlbumFragment.this.openShow(show);
        }

        @Override
        public void onShowLongClick(Show show) {

        }

        @Override
        public void onHideClick(Show show) {

        }

    };

    public HotUserAlbumTitleView.OnTitleViewClickListener titleClickListener = new HotUserAlbumTitleView.OnTitleViewClickListener() {
        @Override
        public void onFollowUser(User user) {
            // user.follow is taken as the state to reach: true calls follow, false calls unfollow.
            if (user.follow) {
                followHelper.follow(user);
            } else {
                followHelper.unfollow(user);
            }
        }

        @Override
        public void onViewUser(User user) {
            Context context = contextRef.get();
            if (context != null) {
                logEvent("user_icon_tapped", "icon_talent_album");

                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

    };

    /**
     * Sends actionName with function_tapped, tag_name and tag_id labels; tagId goes in as decimal
     * text, so 42 becomes "42". Nothing is sent when contextRef yields null.
     */
    public final void logEvent(String actionName, String functionTapped) {
        Context context = contextRef.get();

        if (context != null) {
            Map<String, String> labels = new HashMap<>();
            labels.put("function_tapped", functionTapped);
            labels.put("tag_name", tagName);
            labels.put("tag_id", String.valueOf(tagId));
            NiceLogAgent.onActionDelayEventByWorker(context, actionName, labels);
        }
    }

    @AfterViews
    public void initViews() {
        // Runs through HotUserAlbumFragment_.onViewChanged after the views exist, so recyclerView
        // is set here.
        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    @Override
    public void loadMore() {
        if (isLoading) {
            return;
        }

        isLoading = true;

        loader.loadHotUserAlbums(cursor, uid, tagId, tagType, preModuleId, moduleId);
    }

    @Override
    public boolean hasMore() {
        return !isLastPage;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {

        // Two columns give span indexes 0 and 1, the only values SpacesItemDecoration pads.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        return layoutManager;
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration is guarded because EventBus throws when the same subscriber registers
        // twice.
        super.onCreate(savedInstanceState);

        loader = new TagDataProvider();
        loader.setCallback(loaderCallback);

        followHelper = new UserInfoProvider();
        followHelper.setListener(followCallback);

        adapter = new HotUserAlbumAdapter();

        adapter.setOnShowViewListener(showListener);

        adapter.setOnTitleClickListener(titleClickListener);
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
     * MAIN mode delivers the event on the main thread, where the adapter can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final FollowUserEvent event) {
        User user = event.user;
        // The data at position 0 is cast to HotUserData only when that position has view type 0.
        if (user != null && this.adapter.getItemViewType(0) == 0) {
            AdapterItem item = this.adapter.getItem(0);
            User titleUser = ((HotUserData) item.getData()).user;

            titleUser.follow = user.follow;
            titleUser.followMe = user.followMe;

            adapter.update(0, item);
        }
    }

    @Override
    public void onRefresh() {
        if (isLoading) {
            return;
        }

        // With an empty cursor the next loaded page scrolls to the top and replaces the adapter
        // contents.
        cursor = "";
        isLoading = false;
    }

    public final void hideLoading() {
        // Both the success and the error callback end here, which stops the refresh indicator and
        // lets loadMore run again.
        setRefreshing(false);
        isLoading = false;
    }

    public final void openShow(Show show) {
        if (getContext() == null) {
            return;
        }
        if (show != null) {
            Router.routeUriWithContext(Router.buildShowUri(show), getContext());
        }
    }

    /**
     * Only DiscoverShowView cells get offsets: 12dp on top, 16dp on the outer edge and 6dp on the
     * inner edge, so two cells side by side leave a 12dp gap (6 + 6). Any other view gets all-zero
     * offsets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            int top = 0;
            int right = 0;
            int left = 0;

            // The cast holds because createLayoutManager supplies a StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();

            final int spanIndex = param.getSpanIndex();

            if (view instanceof DiscoverShowView) {
                top = DensityUtils.dp2px(12.0f);
                if (spanIndex == 0) {
                    // left
                    left = DensityUtils.dp2px(16.0f);
                    right = DensityUtils.dp2px(6.0f);
                } else if (spanIndex == 1) {
                    left = DensityUtils.dp2px(6.0f);
                    right = DensityUtils.dp2px(16.0f);
                }
            }

            rect.left = left;
            rect.right = right;
            rect.top = top;
            // Rows are spaced only by the top offset, so the bottom offset stays zero.
            rect.bottom = 0;
        }
    }
}
