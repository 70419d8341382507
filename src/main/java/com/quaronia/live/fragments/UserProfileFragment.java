/*
 * Shows one user's profile screen: a pull-to-zoom header over a three-column grid of that user's
 * shows and lives, plus follow, chat, share and a per-user action menu. After the views are bound,
 * the user is reloaded from the server. bindUser then picks which content layouts are visible, and
 * loadData pages thumbnails through ShowDataProvider into the adapter, with nextKey carrying the
 * cursor between pages. Scrolling fades the expanded header into a collapsed title, and pulling
 * the header reloads everything. The click handlers, network callbacks and EventBus subscribers
 * all share the user, the follow-in-progress flag, the loading flag and one adapter, and onAttach
 * must run first because it registers for events and starts the thumbnail queue that onDetach
 * releases.
 */
package com.quaronia.live.fragments;

import android.app.Activity;
import unnamed.HttpClient;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.live.data.enumerable.ChangeAvatarTagEvent;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.data.jsonmodels.UserListPojo;
import com.quaronia.live.helpers.events.AvatarInfoUpdatedEvent;
import com.quaronia.live.helpers.events.FollowUserEvent;
import com.quaronia.live.helpers.events.ProfileBlurAvatarHideEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.events.ShowDeletedEvent;
import com.quaronia.live.helpers.events.UserInfoUpdateEvent;
import com.quaronia.live.helpers.events.UserNotExistsEvent;
import com.quaronia.live.helpers.events.VideoFollowStatusUpdateEvent;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogEditTextFragment_;
import com.quaronia.live.helpers.popups.dialogfragments.DialogProfileShareFragment;
import com.quaronia.live.helpers.popups.dialogfragments.DialogProfileShareFragment_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.event.LiveBlockMeEvent;
import com.quaronia.live.main.friends.event.FollowClickEvent;
import com.quaronia.live.settings.activities.MyQrcodeActivity_;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.settings.activities.ReportActivity_;
import com.quaronia.live.share.utils.ShareHelper;
import com.quaronia.live.views.decoration.PhotoGridDecoration;
import com.facebook.device.yearclass.YearClass;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.quaronia.ui.zoom.PullZoomBaseView;
import com.quaronia.ui.zoom.PullZoomRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.AppVersionUtils;
import unnamed.ChatDataProvider;
import unnamed.FollowListener;
import unnamed.PageType;
import unnamed.PopupHelper;
import unnamed.ShowListCallback;
import unnamed.UserManager;
import unnamed.BlockCallback;
import unnamed.BlockHolder;
import unnamed.BlockRequestCallback;
import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.FollowActionHelper;
import unnamed.UserInfoProvider;
import unnamed.FollowCallback;
import unnamed.HeaderZoomCallback;
import unnamed.KeyboardUtils2;
import unnamed.LoadCallback;
import unnamed.ShowDataProvider;
import unnamed.LoginChecker;
import unnamed.Logger;
import unnamed.ThumbnailQueue;
import unnamed.PreferenceUtils;
import unnamed.ShareChannel;
import unnamed.ShowType;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import unnamed.Router;
import unnamed.UserListDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableMap;
import unnamed.ResponseSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

@EFragment
public class UserProfileFragment extends BaseFragment {
    /**
     * All header fade thresholds derive from this width in pixels. In dp terms the fade starts at
     * 150, the fade range is 75, and the remaining 150 is where the collapsed title fades in, so
     * the three constants below always sum back to this width.
     */
    private static final float avatarDesignWidth = DensityUtils.dp(375.0f);
    private static final float zoomFadeStart = (float) (avatarDesignWidth * 0.4);
    private static final float zoomFadeRange = (float) (avatarDesignWidth * 0.2);
    /**
     * With a 375 dp width this is 375 - 150 - 75 = 150 dp, the divisor for the collapsed title's
     * alpha in onScrolled.
     */
    private static final float zoomFadeRest = avatarDesignWidth - zoomFadeStart - zoomFadeRange;
    /**
     * The popup last shown by showPopupMenu; the menu handlers dismiss it through this field after
     * acting.
     */
    private PopupWindow popupWindow;
    ShowThumbnailListViewAdapterV2 adapter;
    List<ShowThumbnailData> thumbnailList;
    /**
     * The cursor returned with the last loaded page; onLoadMore only requests another page while
     * it is non-empty.
     */
    String nextKey;
    /**
     * Follow requester for the profile owner, created in afterViews; its results go to
     * followCallbackForUser.
     */
    UserInfoProvider followRequester;
    /**
     * Follow state handed to the adapter together with the user; bindUser resets it to false and
     * the follow callbacks set it.
     */
    boolean following;
    @ViewById
    protected RelativeLayout titleBarLayout;
    @ViewById
    protected RelativeLayout headerOverlayLayout;
    @ViewById
    protected PullZoomRecyclerView recyclerView;
    @ViewById
    protected RelativeLayout privateContentLayout;
    @ViewById
    protected RelativeLayout publicContentLayout;
    @ViewById
    protected RelativeLayout emptyStateLayout;
    @ViewById
    protected RelativeLayout blockedLayout;
    @ViewById
    protected TextView emptyStateText;
    @ViewById
    protected RelativeLayout statusBarLayout;
    @ViewById
    protected RelativeLayout contentLayout;
    @ViewById
    protected View headerBackground;
    @ViewById
    protected View headerShadow;
    @ViewById
    protected NiceSwipeRefreshLayout refreshLayout;
    @ViewById
    protected RelativeLayout collapsedTitleLayout;
    @ViewById
    protected RelativeLayout auxiliaryLayout;
    @ViewById
    protected RelativeLayout chatLayout;
    @ViewById
    protected RelativeLayout shareLayout;
    @ViewById
    protected TextView nameText;
    @ViewById
    protected RelativeLayout extraLayout;
    /**
     * The profile's user. afterViews does nothing when it is null, and the copy loaded from the
     * server later replaces this instance.
     */
    @FragmentArg
    protected User user;
    @FragmentArg
    protected String fromPage;
    protected ViewGroup rootGroup;
    /**
     * Copied into the adapter and onto the user's statId before each page request.
     */
    @FragmentArg
    protected String statSource = "";
    @FragmentArg
    protected String preModuleId;
    @FragmentArg
    protected String blurAvatarUrl;
    /**
     * True while a page request is in flight; changed only through setLoading so the scroll
     * listener sees the same value.
     */
    private boolean loading = false;
    /**
     * Weak, so the fragment does not keep the header's avatar view alive; cleared in onDestroy.
     */
    private WeakReference<RemoteDraweeView> avatarViewRef;
    /**
     * Set while the scroll state is 0 and cleared the first time another state is reported, so the
     * collapsed-header reset in onScrolled runs once per change of state.
     */
    private boolean scrolledToTop = false;
    /**
     * Added to the scroll distance when computing the collapsed title alpha, so the title reaches
     * full opacity 50 dp before the scroll reaches the full design width.
     */
    private float headerOffset = DensityUtils.dp(50.0f);
    /**
     * The adapter calls back with the header views it has inflated, and the pull-zoom list needs
     * them before it can zoom.
     */
    private HeaderZoomCallback zoomCallback = new HeaderZoomCallback() {
        @Override
        public void onZoomReady(ViewGroup headerContainer, View zoomView) {
            recyclerView.setHeaderContainer(headerContainer);
            recyclerView.setZoomView(zoomView);
        }
    };

    /**
     * True for tablets and for a few device checks in AppVersionUtils. These screens get no header
     * delay and have the header background hidden on low-end devices.
     */
    private static boolean isCompactScreen() {
        return AppVersionUtils.isTablet() || (AppVersionUtils.isMeizu() && AppVersionUtils.isFullScreenStyle()) || AppVersionUtils.isSamsung();
    }

    /**
     * Used only if the swipe layout itself triggers a refresh; afterViews turns swipe touch off,
     * so refreshing normally starts from the pull-zoom listener.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadUserProfile(true);
        }
    };

    /**
     * Pull-to-zoom on the header replaces swipe-to-refresh: pulling shows the spinner, and
     * releasing while it spins reloads the profile.
     */
    private PullZoomBaseView.OnPullZoomListener pullZoomListener = new PullZoomBaseView.OnPullZoomListener() {
        @Override
        public void onPullZooming() {
            // Skipped while a page is loading. No spinner is set, so onPullZoomEnd then finds
            // nothing refreshing and does not start a second reload.
            if (!refreshLayout.isRefreshing() && !loading) {
                refreshLayout.setRefreshing(true);
            }
        }

        @Override
        public void onPullZoomEnd() {
            if (refreshLayout.isRefreshing()) {
                loadUserProfile(true);
                // Recommended friends keep their own follow flags; this copies the last acted-on
                // friend's flag back into the list so the refreshed row matches.
                if (currentUser != null && recommendFriends != null && recommendFriends.size() > 0) {
                    try {
                        updateRecommendFriends(currentUser);
                        adapter.setRecommendFriends(recommendFriends);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Host activity, set in onAttach; it opens show details, the share sheet and error handling.
     */
    private WeakReference<BaseActivity> listenerRef;
    private ShowListCallback showItemListener = new ShowListCallback() {
        @Override
        public void onUserSelected(User user) {
            try {
                final Uri uri = Router.buildUserUri(user);
                Router.routeUri(uri, new ContextCallback(UserProfileFragment.this.getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onShowsLoaded(List<Show> shows, int index) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", user.uid);
                jsonObject.put("nextkey", nextKey);
                jsonObject.put("module_id", shows.get(index).moduleId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                listenerRef.get().onViewShowDetail(shows, index, PageType.USER, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onBrandClick(Brand brand) {
            try {
                Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onShowSelected(Show show) {

        }
    };
    /**
     * The recommended friend last acted on through profileMenuListener; followCallback updates it,
     * and updateRecommendFriends copies its flag into the list.
     */
    private User currentUser;
    /**
     * Cached device check for isSupportHighResPic: 0 means not yet checked, 1 supported, -1 not
     * supported.
     */
    private int highResSupport = 0;
    private List<RecommendFriend> recommendFriends;
    /**
     * Shared by both follow listeners and all of their callbacks. It is set when a follow or
     * unfollow request starts. It is cleared by the success callbacks, by followCallbackForUser's
     * onError, or by cancelling the unfollow confirmation. Any follow click while it is set is
     * ignored.
     */
    boolean followInProgress = false;
    /**
     * Follow button in the profile header; acts on the profile owner through followRequester.
     */
    private FollowListener headerActionListener = new FollowListener() {
        @Override
        public void onFollowClick() {
            // A logged-out viewer is sent to login before any request state is touched.
            if (LoginChecker.needLogin()) {
                LoginChecker.login(getActivity());
                return;
            }
            if (followInProgress) {
                return;
            }
            // Unfollowing asks for confirmation first. Following happens at once unless the owner
            // has blocked the viewer, in which case only a tip is shown.
            if (user != null && user.follow) {
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
                builder.title = getResources().getString(R.string.ask_to_unfollow);
                builder.positiveText = getString(R.string.ok);
                builder.negativeText = getString(R.string.cancel);
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followInProgress = true;
                        followRequester.unfollow(user);
                        // Posted as soon as the request is sent, before the server answers.
                        EventBus.getDefault().post(new FollowClickEvent(user.uid, false, user.followMe));
                    }
                };
                builder.negativeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followInProgress = false;
                    }
                };
                builder.cancelable = false;
                builder.show();
            } else if (user.blockMe) {
                LoginChecker.showBlockedTip(getActivity());
            } else {
                followInProgress = true;
                followRequester.follow(user);
                EventBus.getDefault().post(new FollowClickEvent(user.uid, true, user.followMe));
            }
        }

        public void onMessageClick() {

        }

        public void onMoreClick() {

        }
    };

    /**
     * On one's own profile the button shares directly. Otherwise it builds the menu and relabels
     * items found by view tag, matching the cases of menuItemClickListener: 0 share, 1 remark, 2
     * story visibility, 4 block, 5 mute. Any failure while building the menu is caught and logged,
     * and no popup is shown.
     */
    @Click
    protected final void showPopupMenu() {
        if (user != null && user.isMe()) {
            pullProfileForSharing();
            return;
        }
        PopupHelper.dismissPopup();
        try {
            Activity activity = getActivity();
            Context context = getActivity();
            final User user = this.user;
            PopupHelper.createPopupFromArray(context, R.array.popup_profile, menuItemClickListener);
            TextView tv = (TextView) PopupHelper.popupWindow.getContentView().findViewWithTag(0);
            // Only the exact value "female" switches the share label; every other gender keeps the
            // default text.
            if (user.gender.equals("female")) {
                tv.setText(R.string.share_her_profile);
            }
            TextView followUserTv = (TextView) PopupHelper.popupWindow.getContentView().findViewWithTag(1);
            TextView storyVisibleTv = (TextView) PopupHelper.popupWindow.getContentView().findViewWithTag(2);
            storyVisibleTv.setText(user.storyBlock ? context.getString(R.string.allow_viewing_my_story) : context.getString(R.string.do_not_let_him_lock_at_my_story));
            TextView blockTv = (TextView) PopupHelper.popupWindow.getContentView().findViewWithTag(4);
            TextView muteTv = (TextView) PopupHelper.popupWindow.getContentView().findViewWithTag(5);
            // The remark item is hidden unless the viewer follows this user.
            if (!user.follow) {
                followUserTv.setVisibility(View.GONE);
            }
            String muteStr = !user.muted ? context.getString(R.string.block_this_user_message) : context.getString(R.string.unblock_this_user_message);
            muteTv.setText(muteStr);
            // Block label: it reads unblock when the user is already blocked; otherwise it uses
            // the related-user wording when either side follows the other, and the plain block
            // text when neither does.
            String blockStr = user.followMe || user.follow ? context.getString(R.string.profile_add_related_to_blacklist) : context.getString(R.string.block_user);
            blockTv.setText(user.userBlock ? context.getString(R.string.unblock_user) : blockStr);
            PopupHelper.showAtBottom(activity, activity.findViewById(R.id.main));
            // Kept so the menu handlers can dismiss this popup after an item is chosen.
            popupWindow = PopupHelper.popupWindow;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the injected views exist. It wires the follow requester, header timing, blurred
     * avatar prefetch, grid and refresh controls, then calls loadUserProfile(false), so the first
     * page of shows goes through loadData's append path.
     */
    @AfterViews
    protected final void afterViews() {
        if (user == null)
            return;
        followRequester = new UserInfoProvider();
        followRequester.listener = followCallbackForUser;

        // Header sizing waits 500 ms, except on compact screens, where it runs without delay.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                adjustHeaderHeight();
            }
        }, isCompactScreen() ? 0 : 500);

        if (user != null && !TextUtils.isEmpty(user.getName())) {
            nameText.setText(user.getName());
        }
        // prefetch the avatar through the blur postprocessor
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // Reads the user on the worker thread; a failure is sent to the crash reporter
                // instead of being thrown.
                final User u = user;
                try {
                    if (u != null && !TextUtils.isEmpty(u.avatar) && contextRef != null) {
                        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(user.avatar));
                        builder.setPostprocessor(new IterativeBoxBlurPostProcessor(5));
                        ImageRequest imageRequest = builder.build();
                        Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, null);
                    }
                } catch (Exception e) {
                    CrashReporter.report(e);
                    e.printStackTrace();
                }
            }
        });
        // This one listener drives both paging and the header fade.
        recyclerView.addScrollListener(loadMoreListener);
        adapter = new ShowThumbnailListViewAdapterV2(user, showItemListener, profileMenuListener, headerActionListener);
        adapter.setShowViewListener(showItemListener);
        adapter.setUpdateZoomViewCallback(zoomCallback);
        // Three columns: ordinary thumbnails take one span each, full-width rows take all three.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = adapter.getItemViewType(position);
                // these row types take the full width of the three columns
                return itemViewType == 0 || itemViewType == 1 || itemViewType == 4 || itemViewType == 5 || itemViewType == 9 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setModel(0);
        recyclerView.setOnPullZoomListener(pullZoomListener);
        // Cells are spaced 1.5 dp apart. headerCount tells the decoration how many leading rows
        // are headers, and updateSpanSize keeps it current when the user changes.
        itemDecoration = new PhotoGridDecoration(3, DensityUtils.dp(1.5f), false);
        itemDecoration.headerCount = user != null ? user.getUserProfileHeaders().size() : 0;
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        // Shows the avatar from the passed-in user before the server copy arrives.
        adapter.updateFakeUserAvatar(user);
        loadUserProfile(false);
        refreshLayout.setColorSchemeResources(R.color.pull_to_refresh_color);
        refreshLayout.setOnRefreshListener(refreshListener);
        // With swipe gestures off, refreshes come from the pull-zoom listener; the spinner is
        // drawn 65 dp down.
        refreshLayout.setSwipeTouchEnable(false);
        refreshLayout.setProgressViewOffset(true, 0, DensityUtils.dp(65.0f));
    }

    /**
     * Checks run in order: login, then the chat limit, then whether the user blocked the viewer's
     * chat, and the chat opens only when all of them pass. The tap is logged once login is
     * confirmed, even if a later check stops it.
     */
    @Click
    protected final void onChatClick() {
        try {
            if (LoginChecker.needLogin()) {
                LoginChecker.login(getActivity());
                return;
            }
            logUserProfileTapped("Menu_Chat");
            // With chatLimit "yes", the chat opens only when followMe is true. Any other value,
            // including null, means no limit.
            if (user != null && "yes".equals(user.chatLimit) && !user.followMe) {
                ToastUtils2.makeText(getActivity(), getString(R.string.chat_limit_not_followed), Toast.LENGTH_SHORT).show();
                return;
            }
            if (user != null && user.chatBlockMe) {
                ToastUtils2.makeText(getActivity(), R.string.chat_blocked_tip, Toast.LENGTH_LONG).show();
                return;
            }
            // The chat URI carries the uid and the URI-encoded display name for the router.
            Uri uri = Uri.parse("http://www.app.example/chat/uid/" + user.uid + "?senderName=" + Uri.encode(user.getName()));
            Router.routeUri(uri, new ContextCallback(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the QR code screen from the held activity reference.
     */
    @Click
    protected final void onQrcodeClick() {
        Intent intent = new Intent(activityRef.get(), MyQrcodeActivity_.class);
        activityRef.get().startActivity(intent);
    }

    /**
     * Reloads the user through FollowActionHelper.loadUser and rebinds the screen. needRefresh
     * passes through bindUser to loadData: true replaces the grid, false appends to it. A null
     * result posts UserNotExistsEvent. Errors are only logged and leave the current screen as it
     * is.
     */
    private void loadUserProfile(final boolean needRefresh) {
        FollowActionHelper.loadUser(user, false)
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        User u = (User) o;
                        if (refreshLayout != null) {
                            if (refreshLayout.isRefreshing()) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                        if (u != null) {
                            PreferenceUtils.putString("key_profile_avatar_liked", "no");
                            // The server copy replaces the user field before bindUser reads it.
                            user = u;
                            bindUser(needRefresh);
                        } else {
                            EventBus.getDefault().post(new UserNotExistsEvent(false));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Keeps only a weak handle on the avatar view carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProfileBlurAvatarHideEvent event) {
        avatarViewRef = new WeakReference<>(event.avatarView);
    }

    /**
     * Sticky, so a deletion posted before registration is still delivered; it is removed so it is
     * handled once. The list returns to the top and reloads in replace mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onShowDeletedConfirmedEvent(final ShowDeletedEvent event) {
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().removeStickyEvent(event);
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                    loadUserProfile(true);
                }
            }
        });
    }

    /**
     * Follow button on recommended-friend rows. It works like headerActionListener, but it acts on
     * the friend stored in currentUser, creates a new profileActionRequester each time and reports
     * to followCallback, which updates the recommendation list instead of the profile owner.
     */
    private FollowListener profileMenuListener = new FollowListener() {
        @Override
        public void onFollow(User user) {
            currentUser = user;
            // A null friend leaves currentUser null and does nothing else.
            if (currentUser == null) {
                return;
            }
            if (LoginChecker.needLogin()) {
                LoginChecker.login(getActivity());
                return;
            }
            if (followInProgress) {
                return;
            }
            // A new requester is created per click; the confirmation dialog's listener uses
            // whichever requester was created last.
            profileActionRequester = new UserInfoProvider();
            profileActionRequester.listener = followCallback;
            if (currentUser.follow) {
                CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getChildFragmentManager());
                builder.title = getResources().getString(R.string.ask_to_unfollow);
                builder.positiveText = getString(R.string.ok);
                builder.negativeText = getString(R.string.cancel);
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followInProgress = true;
                        profileActionRequester.unfollow(currentUser);
                    }
                };
                builder.negativeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        followInProgress = false;
                    }
                };
                builder.cancelable = false;
                builder.show();
            } else if (currentUser.blockMe) {
                LoginChecker.showBlockedTip(getActivity());
            } else {
                followInProgress = true;
                profileActionRequester.follow(user);
            }
        }
    };

    /**
     * Hides the keyboard, then on the UI thread rewrites the url of each non-null share request of
     * the user, in place, through ShareHelper.getShareUrl, and asks the host activity to show the
     * share sheet. If hiding the keyboard fails, only a warning is logged and sharing continues.
     */
    public void pullProfileForSharing() {
        try {
            KeyboardUtils2.hideSoftInput((Context) activityRef.get(), contentLayout);
        } catch (Exception e) {
            Logger.warn("UserProfileFragment", "---to share, hide softinput ---");
        }
        try {
            WorkerPool.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (Map.Entry<ShareChannel, ShareRequest> entry : user.getShareRequests().entrySet()) {
                            ShareRequest shareRequest = entry.getValue();
                            if (shareRequest != null) {
                                ShareChannel platform = entry.getKey();
                                String url = ShareHelper.getShareUrl(shareRequest.url);
                                shareRequest.url = url;
                            }
                        }
                        listenerRef.get().onShareShow(user, PageType.USER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            CrashReporter.report(e);
            e.printStackTrace();
        }
    }

    /**
     * Requester for recommended-friend follow actions; profileMenuListener replaces it on every
     * click.
     */
    private UserInfoProvider profileActionRequester;
    /**
     * Results for recommended-friend follows. Each success clears followInProgress. Only when
     * currentUser's flag actually changes does it set the flag, copy it into recommendFriends and
     * push the list to the adapter.
     */
    private FollowCallback followCallback = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            followInProgress = false;
            if (currentUser == null || currentUser.follow) return;
            currentUser.follow = true;
            try {
                updateRecommendFriends(currentUser);
                adapter.setRecommendFriends(recommendFriends);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnfollowSuccess() {
            followInProgress = false;
            if (currentUser == null || !currentUser.follow) return;
            currentUser.follow = false;
            try {
                updateRecommendFriends(currentUser);
                adapter.setRecommendFriends(recommendFriends);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is also kept in rootGroup.
        return rootGroup = (ViewGroup) inflateView(R.layout.fragment_user_profile, inflater, container);
    }

    /**
     * Logs a tap event with the owner's uid (or "0" when there is no user) and the function name;
     * failures are swallowed.
     */
    public void logUserProfileTapped(String functionName) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user != null ? String.valueOf(user.uid) : "0");
            params.put("Function_Tapped", functionName);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "user_profile_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the whole screen from the user field and picks one of four layouts. A blocked
     * profile that is not one's own hides everything and stops. The own profile shows the public
     * content and share button. A private profile, or one that blocked the viewer, hides all
     * sections and gets the private notice. Any other profile shows the private-content and chat
     * sections. Shows are loaded from an empty cursor only for the own and open profiles.
     */
    private void bindUser(boolean needRefresh) {
        if (!TextUtils.isEmpty(user.getName())) {
            nameText.setText(user.getName());
        }
        // Checked before the adapter is touched, so a blocked profile never loads shows.
        if (!user.isMe() && user.isBlocked) {
            recyclerView.setVisibility(View.GONE);
            privateContentLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            publicContentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            blockedLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The adapter gets the new user before the list is recreated, so the header rows reflect
        // it even before any page arrives.
        adapter.setStatId(statSource);
        following = false;
        adapter.setUser(user, following);
        updateSpanSize();
        adapter.updateUser(user);
        // A fresh list for each bind; the non-refresh path of loadData appends into it.
        thumbnailList = new ArrayList<>();
        if (user.isMe()) {
            privateContentLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            publicContentLayout.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            blockedLayout.setVisibility(View.GONE);
        } else if (isPrivateProfile() || user.blockMe) {
            privateContentLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            publicContentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            blockedLayout.setVisibility(View.GONE);
        } else {
            blockedLayout.setVisibility(View.GONE);
            privateContentLayout.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.VISIBLE);
            publicContentLayout.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
        if (user.blockMe || isPrivateProfile()) {
            refreshEmptyState();
        } else {
            if (thumbnailList != null && thumbnailList.size() > 0) {
                thumbnailList.clear();
            }
            // The empty cursor asks for the first page.
            loadData("", needRefresh);
        }
    }

    /**
     * Thumbnail queue created and started in onAttach and released in onDetach; loadData hands
     * each appended page to it.
     */
    ThumbnailQueue performanceTracker;

    /**
     * Requests one page of the owner's shows starting at cursor; an empty cursor means the first
     * page, and a call made while a page is loading is dropped. Results are mapped to grid items
     * off the main thread. They then either replace the list (isRefresh) or are appended and
     * queued for thumbnail loading. nextKey becomes the cursor returned with the page.
     */
    private void loadData(final String cursor, final boolean isRefresh) {
        Logger.debug("UserProfileFragment", "loadData " + cursor);
        if (loading) {
            return;
        }
        Logger.debug("UserProfileFragment", "loadData real " + cursor);
        setLoading(true);
        ShowDataProvider eventTracker = new ShowDataProvider();
        eventTracker.setListener(new LoadCallback() {
            @Override
            public void onResult(List<Object> items, final String cursor) {
                Observable source = Observable.fromIterable(items);
                Function mapper = new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // Item types: 6 for a video show, 2 for any other show, 3 for a live. Any
                        // other object yields an empty ShowThumbnailData with no type or content
                        // assigned.
                        ShowThumbnailData data = new ShowThumbnailData();
                        if (o instanceof Show) {
                            data.show = (Show) o;
                            if (data.show.type == ShowType.VIDEO) {
                                data.type = 6;
                            } else {
                                data.type = 2;
                            }
                        }
                        // Checked separately from Show, so an object that is neither still
                        // produces an item.
                        if (o instanceof Live) {
                            data.type = 3;
                            data.live = (Live) o;
                        }
                        return data;
                    }
                };
                ObjectHelper.requireNonNull(mapper, "mapper is null");
                // Mapping runs on the computation scheduler and the list is delivered on the main
                // thread; 16 is only the initial capacity of the collected list.
                RxJavaPlugins.onAssembly(new ObservableMap(source, mapper))
                        .toList(16)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                final List list = (List) o;
                                if (user != null) {
                                    // cursor is the next-page key, so the post guide item is added
                                    // to the owner's own batch when no further page key came back.
                                    if (user.isMe() && TextUtils.isEmpty(cursor)) {
                                        list.add(adapter.getPostGuideItem());
                                    }
                                    // Refresh swaps in the new batch as the adapter's whole data,
                                    // so earlier pages are dropped.
                                    if (isRefresh) {
                                        if (refreshLayout != null) {
                                            refreshLayout.setRefreshing(false);
                                        }
                                        WorkerPool.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (thumbnailList != null && thumbnailList.size() > 0) {
                                                    thumbnailList.clear();
                                                }
                                                thumbnailList = list;
                                                updateSpanSize();
                                                adapter.update(thumbnailList);
                                            }
                                        });
                                    } else {
                                        // Append path: the batch joins thumbnailList and the
                                        // adapter. The queue gets the owner's avatar (avatar120
                                        // when is_thumb is set, otherwise originAvatar), the batch
                                        // and the device's high-resolution support.
                                        thumbnailList.addAll(list);
                                        adapter.add(list);
                                        try {
                                            String thumb = user.is_thumb ? user.avatar120 : user.originAvatar;
                                            ThumbnailQueue tracker = performanceTracker;
                                            boolean supportHighResPic = isSupportHighResPic(getContext());
                                            tracker.loadInBackground(thumb, list, supportHighResPic);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The loading flag clears and the empty state is rechecked
                                    // after every delivered batch.
                                    setLoading(false);
                                    refreshEmptyState();
                                } else {
                                    EventBus.getDefault().post(new UserNotExistsEvent(false));
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object throwable) throws Exception {
                                setLoading(false);
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
                // Set as soon as the page arrives, before the mapped list is delivered on the main
                // thread.
                nextKey = cursor;
            }

            @Override
            public void onError(Throwable e) {
                refreshEmptyState();
                setLoading(false);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

        // The request carries statSource through the user's statId, which is overwritten on each
        // call.
        User target = user;
        target.statId = statSource;
        eventTracker.getProfileShows(target, cursor);
    }

    /**
     * Positions and shows the empty or private notice below the header. The top margin is 468 dp
     * when user.level is non-zero and 410 dp otherwise. Restricted profiles get the private notice
     * at once. For other profiles the adapter is checked 500 ms later, and the own-profile or
     * other-profile empty text shows when it holds 2 items or fewer.
     */
    final void refreshEmptyState() {
        // Returns early when there is no user, view or activity, so a late call after detach
        // changes nothing.
        if (user == null || emptyStateLayout == null || getActivity() == null) return;
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        int topMargin = user != null && user.level != 0 ? DensityUtils.dp(468.0f) : DensityUtils.dp(410.0f);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyStateLayout.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        emptyStateLayout.setLayoutParams(layoutParams);
        // Both views are hidden first, so each call starts from a known state.
        emptyStateLayout.setVisibility(View.GONE);
        emptyStateText.setVisibility(View.GONE);
        if (user.blockMe || isPrivateProfile()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            emptyStateText.setVisibility(View.VISIBLE);
            emptyStateText.setText(getString(R.string.private_access_notice));
        } else {
            WorkerPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads the adapter as it is 500 ms after the call, not at call time.
                    if (adapter.getItemCount() <= 2) {
                        emptyStateLayout.setVisibility(View.VISIBLE);
                        emptyStateText.setVisibility(View.VISIBLE);
                        if (activityRef != null && activityRef.get() != null) {
                            if (user.isMe()) {
                                emptyStateText.setText(activityRef.get().getString(R.string.publist_first_picture));
                            } else {
                                emptyStateText.setText(activityRef.get().getString(R.string.others_photo_page_empty_tip));
                            }
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * Sets up what lasts for the attachment: the host reference, EventBus registration (guarded so
     * it happens once) and a newly started thumbnail queue. Sticky events waiting at registration
     * arrive here, before the views exist, which is why those handlers check the adapter first.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must be a BaseActivity. If it is not, the cast failure is
            // caught and listenerRef stays null.
            listenerRef = new WeakReference<>((BaseActivity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        performanceTracker = new ThumbnailQueue("UserProfileFragment");
        performanceTracker.start();
    }

    @Override
    public void onDestroy() {
        // Only the weak reference is cleared; the view itself is not touched.
        if (avatarViewRef != null) {
            avatarViewRef.clear();
        }
        super.onDestroy();
    }

    /**
     * Undoes onAttach: unregisters from EventBus and releases the thumbnail queue.
     */
    @Override
    public void onDetach() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (performanceTracker != null) {
            performanceTracker.release();
        }
        super.onDetach();
    }

    private ScrollLoadMoreListener loadMoreListener = new ScrollLoadMoreListener(12) {
        @Override
        public void onLoadMore() {
            Logger.debug("UserProfileFragment", "onLoadMore");
            // An empty nextKey means there is no further page, so no request is made.
            if (!TextUtils.isEmpty(nextKey)) {
                loadData(nextKey, false);
            }
        }

        // Fades the expanded header out and the collapsed title in, based on the header's vertical
        // offset. In dp: at an offset of 150 or less the header is fully shown. At 187.5 the
        // overlay alpha is 1 - 37.5/75 = 0.5. Past 225 the overlay is 0 and the title alpha is
        // (min(50 + offset, 375) - 225) / 150, which is 0.5 for an offset of 250 and reaches 1 at
        // 325.
        @Override
        public void onScrolled(int scrollState, int dx, int dy) {
            // Stays 0 in the first two ranges, so the collapsed title is hidden while the header
            // is visible.
            float collapsedHeaderAlpha = 0;
            if (scrollState == 0) {
                scrolledToTop = true;
                // When nothing moved, the alphas are left unchanged.
                if (dx != 0 || dy != 0) {
                    float scrollY = Math.abs((float) recyclerView.getHeaderRawYMarginTop());
                    float collapsingHeaderAlpha;
                    // Upward and downward scrolls apply the same formula.
                    if (dy > 0) {
                        if (scrollY <= zoomFadeStart) {
                            collapsingHeaderAlpha = 1;
                        } else if (scrollY <= zoomFadeStart + zoomFadeRange) {
                            collapsingHeaderAlpha = 1 - (scrollY - zoomFadeStart) / zoomFadeRange;
                        } else {
                            collapsedHeaderAlpha = (Math.min(headerOffset + scrollY, avatarDesignWidth) - zoomFadeRange - zoomFadeStart) / zoomFadeRest;
                            collapsingHeaderAlpha = 0;
                        }
                        headerOverlayLayout.setAlpha(collapsingHeaderAlpha);
                        collapsedTitleLayout.setAlpha(collapsedHeaderAlpha);
                        headerBackground.setAlpha(collapsingHeaderAlpha);
                        headerShadow.setAlpha(Math.min(1, collapsedHeaderAlpha));
                    } else if (dy < 0) {
                        if (scrollY <= zoomFadeStart) {
                            collapsingHeaderAlpha = 1;
                        } else if (scrollY <= zoomFadeStart + zoomFadeRange) {
                            collapsingHeaderAlpha = 1 - (scrollY - zoomFadeStart) / zoomFadeRange;
                        } else {
                            collapsedHeaderAlpha = (Math.min(headerOffset + scrollY, avatarDesignWidth) - zoomFadeRange - zoomFadeStart) / zoomFadeRest;
                            collapsingHeaderAlpha = 0;
                        }
                        headerOverlayLayout.setAlpha(collapsingHeaderAlpha);
                        collapsedTitleLayout.setAlpha(collapsedHeaderAlpha);
                        headerBackground.setAlpha(collapsingHeaderAlpha);
                        headerShadow.setAlpha(Math.min(1, collapsedHeaderAlpha));
                    }
                }
            } else if (scrolledToTop) {
                scrolledToTop = false;
                collapsedTitleLayout.setAlpha(1);
                headerOverlayLayout.setAlpha(0);
                headerBackground.setAlpha(0);
                headerShadow.setAlpha(1);
            }
        }
    };

    /**
     * Prepares the header overlay after the views exist. Huawei devices without a notch get a
     * semi-transparent black background. On devices that are not high-end, the background and
     * shadow are stretched to screen height, the background is hidden on compact screens, and the
     * status bar check below is queued.
     */
    protected final void adjustHeaderHeight() {
        headerOverlayLayout.setVisibility(View.VISIBLE);
        if (AppVersionUtils.isHuawei() && !AppVersionUtils.hasNotch()) {
            headerBackground.setBackgroundColor(Color.parseColor("#66000000"));
        }
        if (!AppVersionUtils.isHighEndDevice()) {
            if (isCompactScreen()) {
                headerBackground.setVisibility(View.INVISIBLE);
                headerShadow.setVisibility(View.VISIBLE);
            } else {
                headerBackground.setVisibility(View.VISIBLE);
                headerShadow.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = headerBackground.getLayoutParams();
            layoutParams.height = DensityUtils.screenHeight();
            headerBackground.setLayoutParams(layoutParams);
            layoutParams = headerShadow.getLayoutParams();
            layoutParams.height = DensityUtils.screenHeight();
            headerShadow.setLayoutParams(layoutParams);
            // Posted to the title bar so it runs after layout. If the window has a status bar
            // background view, the device maker, model and SDK level are sent to the crash
            // reporter as a diagnostic exception; nothing is thrown.
            titleBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        View statusBarBackground = getActivity().findViewById(android.R.id.statusBarBackground);
                        if (statusBarBackground != null) {
                            String manufacturer = Build.MANUFACTURER;
                            String model = Build.MODEL;
                            int sdkInt = Build.VERSION.SDK_INT;
                            Exception e = new Exception("manufacturer=" + manufacturer + "; model=" + model + "; sdk=" + sdkInt);
                            CrashReporter.report(e);
                        }
                    } catch (Throwable throwable) {
                        CrashReporter.report(throwable);
                    }
                }
            });
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Results of follow actions on the profile owner. Success updates the owner's follow flag and
     * follower count, redraws the header, and broadcasts the change as a sticky FollowUserEvent
     * and a VideoFollowStatusUpdateEvent.
     */
    private FollowCallback followCallbackForUser = new FollowCallback() {
        @Override
        public void onFollowSuccess() {
            followInProgress = false;
            user.follow = true;
            user.followersNum++;
            EventBus.getDefault().postSticky(new FollowUserEvent(user));
            following = true;
            adapter.setUser(user, following);

            // The recommendation dialog shows at most once per 24 hours (86,400,000 ms). A missing
            // or unparseable stored time counts as 0 and allows it, and the time is saved only
            // when a non-empty list is actually shown.
            long lastRecommendTime;
            try {
                String time = PreferenceUtils.getString("key_latest_show_recommend_user_dialog_time", "");
                lastRecommendTime = Long.parseLong(time);
            } catch (Exception e) {
                e.printStackTrace();
                lastRecommendTime = 0;
            }
            if (lastRecommendTime == 0 || System.currentTimeMillis() - lastRecommendTime > 24 * 60 * 60 * 1000) {
                UserInfoProvider.getRecommendByFollowUsers().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List list = (List) o;
                        if (list != null && list.size() > 0) {
                            // The dialog is shown before its list and adapter are set; an adapter
                            // is created only if the dialog has none yet.
                            final UserListDialog dialog = new UserListDialog(getActivity(), R.style.MyDialog);
                            dialog.show();
                            dialog.users = list;
                            if (dialog.adapter == null) {
                                dialog.adapter = dialog.new UserAdapter(dialog.getContext(), list);
                            }
                            Logger.info("SAM", "users:" + list.size());
                            dialog.recyclerView.setAdapter(dialog.adapter);
                            Window dialogWindow = dialog.getWindow();
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);
                            // The dialog is centered and as wide as the screen minus 78 dp.
                            lp.width = DensityUtils.screenWidth() - DensityUtils.dp(78.0f);
                            dialog.getWindow().setAttributes(lp);
                            PreferenceUtils.putString("key_latest_show_recommend_user_dialog_time", String.valueOf(System.currentTimeMillis()));
                        }
                    }
                });
            }
            EventBus.getDefault().post(new VideoFollowStatusUpdateEvent(user.uid, true));
        }

        @Override
        public void onRecommendFriendsLoaded(List<RecommendFriend> list) {
            recommendFriends = list;
            try {
                adapter.setRecommendFriends(recommendFriends);
                logUserProfileRecommendTapped("showed");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUnfollowSuccess() {
            followInProgress = false;
            user.follow = false;
            user.followersNum--;
            EventBus.getDefault().postSticky(new FollowUserEvent(user));
            following = false;
            adapter.setUser(user, following);
            adapter.setRecommendFriends(null);
            EventBus.getDefault().post(new VideoFollowStatusUpdateEvent(user.uid, false));
        }

        @Override
        public void onError(Throwable error) {
            followInProgress = false;
            if (error.getMessage().equals("100305")) {
                ToastUtils2 toastUtils2 = ToastUtils2.makeText(getActivity(), R.string.add_you_to_blacklist_tip, Toast.LENGTH_SHORT);
                toastUtils2.setGravity(Gravity.CENTER, 0, 0);
                toastUtils2.show();
            }
            if (error.getMessage().equals("100304")) {
                ToastUtils2 toastUtils2 = ToastUtils2.makeText(getActivity(), R.string.you_add_him_to_blacklist_tip, Toast.LENGTH_SHORT);
                toastUtils2.setGravity(Gravity.CENTER, 0, 0);
                toastUtils2.show();
            }
            if (error.getMessage().equals("200802")) {
                Router.routeUri(Router.buildAccountUri(user.uid), new ContextCallback(getActivity()));
            }
            if (listenerRef.get() != null) {
                if (!error.getMessage().equals("100305")) {
                    error.getMessage().equals("100304");
                }
                listenerRef.get().onError(error);
            }
        }
    };
    /**
     * Dispatches on the tag of the tapped item; the tags match those that showPopupMenu relabels.
     */
    private View.OnClickListener menuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch ((Integer) v.getTag()) {
                // Share: the popup is dismissed first and sharing starts 300 ms later.
                case 0: {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullProfileForSharing();
                        }
                    }, 300);
                }
                break;
                // Remark: the dialog is prefilled with the existing remark and uses the owner's
                // name as its hint.
                case 1: {
                    final DialogEditTextFragment dialog = DialogEditTextFragment_.builder().build();
                    dialog.setTitle(getString(R.string.set_remark));
                    dialog.hint = user.name;
                    if (!TextUtils.isEmpty(user.remarkName)) {
                        dialog.setContent(user.remarkName);
                    }
                    dialog.show(getFragmentManager(), "");
                    dialog.positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String remark = dialog.getText();
                            // A length of 1 or 2 is rejected as too short, and over 30 as too
                            // long; in both cases the dialog stays open. 0 and 3 to 30 are sent.
                            int len = TextLengthUtils.getLength(remark);
                            if (len < 3 && len > 0) {
                                ToastUtils2.makeText(getActivity(), R.string.nick_name_too_short, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (len > 30) {
                                ToastUtils2.makeText(getActivity(), R.string.nick_name_too_long, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            long uid = user.uid;
                            UserInfoProvider.setRemarkName(uid, remark).subscribe(new Consumer() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // The remark is updated locally only when the server call
                                    // emits a value.
                                    user.remarkName = (String) o;
                                }
                            });
                            dialog.dismiss();
                        }
                    };
                    dialog.negativeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    };
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
                // Story visibility toggles from the current storyBlock: story/block is called when
                // it is false, story/unblock when it is true. On success storyBlock takes the
                // value reported back, and every outcome shows a toast.
                case 2: {
                    BlockHolder brx = new BlockHolder();
                    brx.callback = new BlockCallback() {
                        @Override
                        public void onResult(boolean isSuccess, boolean storyVisible) {
                            String toast = "";
                            if (isSuccess) {
                                toast = getString(R.string.operate_success);
                                user.storyBlock = storyVisible;
                            } else {
                                toast = getString(R.string.operate_failed_and_try);
                            }
                            ToastUtils2.makeText(contextRef.get(), toast, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtils2.makeText(contextRef.get(), getString(R.string.operate_failed_and_try), Toast.LENGTH_SHORT).show();
                        }
                    };
                    String uid = String.valueOf(user.uid);
                    boolean visible = !user.storyBlock;
                    final BlockRequestCallback request = new BlockRequestCallback(brx, visible, uid);
                    final Map<String, String> params = new ArrayMap<>();
                    try {
                        params.put("uid", uid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    HttpClient.request(visible ? "story/block" : "story/unblock", params, request).load();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
                // Report: opens the report screen for this user; the popup closes only if the
                // launch succeeds.
                case 3: {
                    try {
                        startActivity(ReportActivity_.intent(getActivity())
                                .setUser(user)
                                .reportType(ReportActivity.ReportType.USER)
                                .get());
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Block: blocking needs confirmation, unblocking does not. Either way a toggle
                // result of "yes" marks the user blocked and unfollowed, any other result marks
                // them unblocked, and the header is redrawn as not following.
                case 4: {
                    if (!user.userBlock) {
                        CommonDialog.ConfirmDialogBuilder builder = new CommonDialog.ConfirmDialogBuilder(getActivity().getSupportFragmentManager());
                        builder.title = getActivity().getString(R.string.set_user_block_tip);
                        builder.positiveListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final User target = user;
                                FollowActionHelper.toggleBlock(target).subscribe(new Consumer() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        String result = (String) o;
                                        target.userBlock = result.equals("yes");
                                        if ("yes".equalsIgnoreCase(result)) {
                                            target.follow = false;
                                        }
                                        following = false;
                                        adapter.setUser(target, following);
                                    }
                                });
                                // The popup is dismissed right away, without waiting for the
                                // toggle result.
                                PopupWindow popupWindow = UserProfileFragment.this.popupWindow;
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                            }
                        };
                        builder.negativeListener = new CommonDialog.DialogCallback();
                        builder.show();
                    } else {
                        final User target = user;
                        FollowActionHelper.toggleBlock(target).subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                String result = (String) o;
                                target.userBlock = result.equals("yes");
                                if ("yes".equalsIgnoreCase(result)) {
                                    target.follow = false;
                                }
                                following = false;
                                adapter.setUser(target, following);
                            }
                        });
                        PopupWindow popupWindow = UserProfileFragment.this.popupWindow;
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                }
                break;
                // Mute: toggles on the server and sets muted from the result, with no
                // confirmation.
                case 5: {
                    FollowActionHelper.toggleMute(user).subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            String result = (String) o;
                            try {
                                user.muted = result.equals("yes");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
                // Cancel only closes the popup.
                case 6: {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Asks the device year class once and caches the answer in highResSupport. A year of 2013 or
     * later counts as supported. For example, a device classed as 2012 caches -1, and later calls
     * return false without asking again.
     */
    public boolean isSupportHighResPic(Context context) {
        if (highResSupport == 0) {
            final int deviceLevel = YearClass.get(context);
            if (deviceLevel >= 2013) {
                highResSupport = 1;
            } else {
                highResSupport = -1;
            }
        }
        return highResSupport == 1;
    }

    private PhotoGridDecoration itemDecoration;

    /**
     * Keeps the grid decoration's header count in step with the current user's header rows;
     * bindUser and loadData's refresh path call it before updating the adapter.
     */
    final void updateSpanSize() {
        itemDecoration.headerCount = user != null ? user.getUserProfileHeaders().size() : 0;
    }

    /**
     * Sticky, and removed at once so the update applies once. Before afterViews the adapter is
     * null, so only the user field changes, and afterViews builds the adapter from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final AvatarInfoUpdatedEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        user = event.user;
        if (adapter != null) {
            bindUser(false);
        }
    }

    /**
     * Replaces the avatar tags, and an empty list also resets the user's tag info. Before the
     * adapter exists the event is only removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final ChangeAvatarTagEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        if (adapter == null) {
            return;
        }
        user.avatarTags = event.tagList;
        if (user.avatarTags.size() == 0) {
            user.resetUserAvatarTagInfo();
        }
        bindUser(false);
    }

    /**
     * Removes live items whose liveId equals the event's userId from the adapter; a null event, a
     * 0 id or an empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LiveBlockMeEvent event) {
        if (thumbnailList == null || thumbnailList.size() == 0) {
            return;
        }
        if (event == null || event.userId == 0) {
            return;
        }
        try {
            for (ShowThumbnailData data : thumbnailList) {
                if (data.type == 3) {
                    Live live = data.live;
                    if (live != null && live.liveId == event.userId) {
                        adapter.removedData(data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handled like the avatar update: the sticky event is consumed, and the user is rebound once
     * the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final UserInfoUpdateEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        user = event.user;
        if (adapter != null) {
            bindUser(false);
        }
    }

    /**
     * Private means another user's private account that the viewer does not follow; the own
     * profile and followed users never count as private here.
     */
    private boolean isPrivateProfile() {
        return user != null && !user.isMe() && !user.follow && user.privateAccount;
    }

    /**
     * Writes both copies of the flag, so loadData's guard and the scroll listener agree.
     */
    final void setLoading(boolean loading) {
        this.loading = loading;
        loadMoreListener.loading = loading;
    }

    /**
     * Analytics for the recommendations row; failures are swallowed.
     */
    public void logUserProfileRecommendTapped(String functionName) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("Function_Tapped", functionName);
            NiceLogAgent.onActionDelayEventByWorker(getActivity(), "rec_more_friends_tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a chat share, but only while attached to an activity.
     */
    public void logShareProfileToUserTapped(String shareFrom, String shareToUid) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("share_from", shareFrom);
            params.put("share_to_uid", shareToUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog for sending this profile as a chat card to toUid. On confirm it builds share
     * JSON with sub_type user and a display3 object holding the avatar, name, description,
     * verified flag and profile link. It sends this with the dialog's text and closes the dialog
     * without waiting for the result.
     */
    public void showShareDialog(final String toUid) {
        if (user == null) return;
        final DialogProfileShareFragment shareDialog = DialogProfileShareFragment_.builder().build();
        if (user != null) {
            shareDialog.setUser(user);
        }
        shareDialog.show(getFragmentManager(), "");
        shareDialog.confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toUid must be numeric. Sharing to the current user's own uid is dropped silently
                // and leaves the dialog open.
                if (Integer.valueOf(toUid) == UserManager.getInstance().getCurrentUser().uid) {
                    return;
                }
                JSONObject shareData = new JSONObject();
                try {
                    shareData.put("sub_type", "user");
                    shareData.put("display_type", "display3");
                    JSONObject display3 = new JSONObject();
                    if (user != null) {
                        // Empty fields are left out of the card instead of being sent empty.
                        if (!TextUtils.isEmpty(user.avatar)) {
                            display3.put("icon", user.avatar);
                        }
                        if (!TextUtils.isEmpty(user.name)) {
                            display3.put("title", user.name);
                            display3.put("list_info", "[用户]#" + user.name);
                        }
                        if (!TextUtils.isEmpty(user.description)) {
                            display3.put("description", user.description);
                        }
                        display3.put("is_verified", user.verified);
                        display3.put("link", Router.buildUserUri(user));
                    }
                    shareData.put("display3", display3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ChatDataProvider.SendCallback sendCallback = new ChatDataProvider.SendCallback() {
                    @Override
                    public void onSuccess(long cid, long mid, int ctime, JSONObject response) {
                        logShareProfileToUserTapped("profile", toUid);
                        EventBus.getDefault().post(new RefreshChatListEvent());
                        ToastUtils2.makeText(getActivity(), R.string.send_suc, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(int code, JSONObject response) {
                        if (getActivity() != null) {
                            // Code 200200 gets the not-allowed-to-talk message and every other
                            // failure gets the generic one; nothing is shown once detached.
                            if (code == 200200) {
                                ToastUtils2.makeText(getActivity(), R.string.not_allow_talk, Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtils2.makeText(getActivity(), R.string.send_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                ChatDataProvider.sendShareWithoutSource(toUid, "0", shareData.toString(), shareDialog.text, sendCallback);
                shareDialog.dismiss();
            }
        };
        shareDialog.cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        };
    }

    /**
     * Copies currentUser's follow flag onto every recommended friend with the same uid, and does
     * nothing for a null or empty list or a null user. For example, after following uid 42 from
     * the row, the entry for 42 gets follow true, so the next adapter update draws it as followed.
     */
    public void updateRecommendFriends(User currentUser) {
        if (recommendFriends != null && recommendFriends.size() > 0 && recommendFriends != null && currentUser != null) {
            for (int i = 0; i < recommendFriends.size(); i++) {
                if (recommendFriends.get(i).user.uid == currentUser.uid) {
                    recommendFriends.get(i).user.follow = currentUser.follow;
                }
            }
        }
    }
}
