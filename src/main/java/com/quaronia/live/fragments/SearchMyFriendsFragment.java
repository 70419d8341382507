/*
 * Shows recommended friends in a paged list below two fixed invite entries, and shares invitation
 * links through WeChat contacts or QQ. onCreate seeds the adapter with those entries, registers
 * for delete events and requests the invite document. loadMore then pages through
 * getNiceRecommendFriends: each result's subtitle becomes the next cursor, and an empty subtitle
 * ends paging. onRefresh only resets the paging state and advances requestGeneration, so replies
 * to older requests are dropped. Share requests are filled per language from the
 * "invite_friends_doc" preference, fall back to string resources, and report their outcome to
 * shareListener.
 */
package com.quaronia.live.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.adapters.SearchMyFriendsAdapter;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.SearchInviteFirendType;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.RecommendFriendsItemDeleteEvent;
import com.quaronia.live.views.InviteFriendsView;
import com.quaronia.live.views.RecommendFriendsItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.AdapterItem;
import unnamed.AppVersionUtils;
import unnamed.FollowCallback;
import unnamed.Logger;
import unnamed.LabeledList;
import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.DensityUtils;
import unnamed.ShareCallbacks;
import unnamed.ShareChannel;
import unnamed.ShareRouter;
import unnamed.ShareScene;
import unnamed.UserInfoProvider;

@EFragment(2131558802)
public class SearchMyFriendsFragment extends PullToRefreshRecyclerFragment<SearchMyFriendsAdapter> {
    /**
     * Filled from the "preModuleId" argument before onCreate runs, so the invite-document request
     * made there already carries it.
     */
    @FragmentArg
    public String preModuleId = "";
    @FragmentArg
    public String fromModuleId = "";

    public String sourceId = "";

    public static final String TAG = "SearchMyFriendsFragment";
    /**
     * An empty cursor means the next result replaces the list as the first page; otherwise it
     * holds the previous page's subtitle.
     */
    public String cursor = "";
    /**
     * onRefresh bumps this value; loadMore captures it so its callbacks can tell whether a refresh
     * happened while the request was in flight.
     */
    private int requestGeneration = 0;
    /**
     * True while a page request is pending, so loadMore skips overlapping calls; the handlers,
     * errorListener and onRefresh clear it.
     */
    public boolean loading = false;
    /**
     * Set when a page arrives with an empty subtitle; hasMore reports its negation, and only
     * onRefresh clears it.
     */
    public boolean reachedEnd = false;

    /**
     * Created in onCreate only to carry errorListener; the requests in this class go through
     * static UserInfoProvider methods.
     */
    public UserInfoProvider friendService;

    /**
     * Runs through the subclass's onViewChanged once the view exists; the decoration is given 16dp
     * converted to pixels.
     */
    @AfterViews
    public void initViews() {
        logInviteTapped("invite_friend");
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(contextRef.get(), 0, DensityUtils.dp2px(16.0f)));
    }

    @Override
    public boolean hasMore() {
        return !this.reachedEnd;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Example: with the adapter holding the two invite entries and a first page of friends A and
     * B, the list becomes [WeChat entry, QQ entry, A, B]; a later page holding only C appends C.
     */
    private void handlePageResult(LabeledList result) throws Exception {
        LabeledList labeledList = result;
        List items = result.items;
        if (TextUtils.isEmpty(this.cursor)) {
            // 第一页：保留顶部的邀请入口
            List merged = new ArrayList<>();
            AdapterItem item = (this.adapter).getItem(0);
            // A missing item, or one of type 2, at the top is not carried into the rebuilt list.
            if (!(item == null || item.getType() == 2)) {
                merged.add(0, item);
            }
            AdapterItem secondItem = (this.adapter).getItem(1);
            if (!(item == null || item.getType() == 2)) {
                merged.add(1, secondItem);
            }
            merged.addAll(items);
            this.adapter.update(merged);
        } else if (items != null && items.size() > 0) {
            this.adapter.append(items);
        }
        // For example, subtitle "p2" makes the next loadMore send "p2", while an empty subtitle
        // marks the end so hasMore turns false.
        if (TextUtils.isEmpty(labeledList.subtitle)) {
            this.reachedEnd = true;
        }
        this.cursor = labeledList.subtitle;
        this.loading = false;
        setRefreshing(false);
    }

    /**
     * Cursor and reachedEnd stay as they were, so the next loadMore asks for the same page again.
     */
    private void handlePageError(Throwable it) throws Exception {
        this.loading = false;
        setRefreshing(false);
    }

    @SuppressLint({"CheckResult"})
    @Override
    public void loadMore() {
        if (!this.loading) {
            this.loading = true;
            // Suppose 0 is captured here and onRefresh raises requestGeneration to 1 before the
            // reply arrives. Both handlers below then skip that reply, so the old page is not
            // merged into the refreshed list.
            final int generation = this.requestGeneration;
            // autoDispose(this) ties the subscription to this fragment. The result and the error
            // both go through the handlers below, unless a refresh came after the request.
            UserInfoProvider.getNiceRecommendFriends(this.fromModuleId, true, this.cursor, preModuleId, sourceId).compose(RxTransformers.applySchedulers()).as(RxTransformers.autoDispose(this)).subscribe(result -> {
                if (generation == requestGeneration) {
                    handlePageResult(result);
                }
            }, it -> {
                if (generation == requestGeneration) {
                    handlePageError(it);
                }
            });
        }
    }

    /**
     * Clearing loading lets the next loadMore start at once, even while an older request is still
     * pending; the generation check discards that older reply.
     */
    @Override
    public void onRefresh() {
        this.cursor = "";
        this.reachedEnd = false;
        this.loading = false;
        this.requestGeneration++;
    }

    /**
     * Attached to friendService in onCreate; it clears the same state as handlePageError.
     */
    public final FollowCallback errorListener = new FollowCallback() {
        @Override
        public void onError(Throwable error) {
            loading = false;
            setRefreshing(false);
        }
    };

    /**
     * Success is logged only for WeChat contacts and QQ. Error, cancel and failure each show their
     * own string resource as a toast.
     */
    public final ShareCallbacks.ShareListener shareListener = new ShareCallbacks.ShareListener() {
        @Override
        public void onSuccess(ShareChannel channel, ShareRequest request) {
            if (channel == ShareChannel.WECHAT_CONTACTS) {
                logInviteTapped("invite_weichat_success");
            }
            if (channel == ShareChannel.QQ) {
                logInviteTapped("invite_qq_success");
            }
        }

        @Override
        public void onError(ShareChannel channel, ShareRequest request, Throwable it) {
            Toaster.show(2131822276);
        }

        @Override
        public void onCancelled(ShareChannel channel, ShareRequest request, Throwable cancelCause) {
            Toaster.show(2131822293);
        }

        @Override
        public void onFailure(ShareChannel channel, ShareRequest request, Throwable it) {
            Toaster.show(2131822275);
        }

        @Override
        public Context getContext() {
            return activityRef.get();
        }
    };

    /**
     * Show taps open the show; avatar, name and view-user taps all open the same user page. None
     * of them does anything when activityRef yields null.
     */
    public final RecommendFriendsItemView.OnRecommendActionListener friendItemListener = new RecommendFriendsItemView.OnRecommendActionListener() {
        @Override
        public void onShowClick(Show show) {
            Context context = activityRef.get();
            if (context != null) {
                try {
                    new JSONObject().put("module_id", show.moduleId);
                    Router.routeUri(Router.buildShowUri(show), new ContextCallback(context));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onAvatarClick(User user) {
            Context context = activityRef.get();
            if (context != null) {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

        @Override
        public void onUserNameClick(User user) {
            Context context = activityRef.get();
            if (context != null) {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

        @Override
        public void onViewUser(User user) {
            Context context = activityRef.get();
            if (context != null) {
                Router.routeUri(Router.buildUserUri(user), new ContextCallback(context));
            }
        }

        @Override
        public void onFollowed() {
        }
    };

    /**
     * The adapter and both invite entries must exist before any page arrives, because
     * handlePageResult keeps positions 0 and 1 on the first page.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.adapter = new SearchMyFriendsAdapter();
        this.adapter.setRecommendFriendsListener(friendItemListener);
        this.adapter.setTypeClickListener(inviteTypeListener);


        // Invite types 0 and 1 are the values inviteTypeListener treats as WeChat and QQ. The
        // entries use view types 4 and 3, not type 2, which the first page drops.
        SearchInviteFirendType weixinType = new SearchInviteFirendType(0);
        AdapterItem weixinItem = new AdapterItem(4, weixinType);
        this.adapter.append(weixinItem);

        SearchInviteFirendType qqType = new SearchInviteFirendType(1);
        AdapterItem qqItem = new AdapterItem(3, qqType);
        this.adapter.append(qqItem);

        this.friendService = new UserInfoProvider();
        this.friendService.setListener(this.errorListener);


        // EventBus throws if a subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadFriendsList();
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(RecommendFriendsItemDeleteEvent event) {
        try {
            RecommendFriend recommendFriend = event.friend;
            if (recommendFriend == null) return;
            int count = this.adapter.getItems().size();
            int position = -1;
            for (int i = 0; i < count; i++) {
                if (this.adapter.getItem(i).getData() instanceof RecommendFriend
                        && ((RecommendFriend) this.adapter.getItem(i).getData()).user.uid == recommendFriend.user.uid) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                this.adapter.remove(position);
                this.adapter.notifyDataSetChanged();
                UserInfoProvider.unlikeRecommendUser(recommendFriend.user.uid, recommendFriend.preModuleId, recommendFriend.moduleId).subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 按语言读取微信邀请文案和链接，缺失时使用本地资源
     */
    public final ShareRequest buildWechatInviteRequest(Context context) {
        // Any exception outside the inner JSON block makes the method return null, and
        // shareViaWechatContacts hands that null to ShareRouter.
        try {
            String lang;
            // Language key into the invite document.
            if (AppVersionUtils.isChineseVersion(NiceApplication.getApplication())) {
                lang = "cn";
            } else {
                lang = "en";
            }
            String title = "";
            String content = "";
            String url = "";
            try {
                // Expects "wechat_contact_title" and "wechat_contact" objects keyed by language,
                // the latter also holding "url". Reading stops at the first missing key: a missing
                // title, for example, leaves all three fields empty.
                JSONObject inviteDoc = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
                title = inviteDoc.getJSONObject("wechat_contact_title").getString(lang);
                content = inviteDoc.getJSONObject("wechat_contact").getString(lang);
                url = inviteDoc.getJSONObject("wechat_contact").getString("url") + "&uid=" + Me.getCurrentUser().uid;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each empty field falls back on its own; the content resource is a format string
            // given the current user's name.
            if (TextUtils.isEmpty(title)) {
                title = context.getString(2131821370);
            }
            if (TextUtils.isEmpty(content)) {
                content = String.format(context.getResources().getString(2131821369), Me.getCurrentUser().name);
            }
            if (TextUtils.isEmpty(url)) {
                // The fallback URL also gets the uid, so both sources end in "&uid=" plus the
                // current user's uid.
                url = context.getString(2131821379);
                url += "&uid=" + Me.getCurrentUser().uid;
            }
            return ShareRequest.newBuilder().setText(title).setDescription(content).setUrl(url).setChannel(ShareScene.INVITE_FRIEND, ShareChannel.WECHAT_CONTACTS).build();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按语言读取QQ邀请文案和链接，缺失时使用本地资源
     */
    public final ShareRequest buildQqInviteRequest(Context context) {
        // Same lookup as the WeChat builder, but under "qq_title" and "qq" with its own fallback
        // URL resource. There is no outer catch, so an exception outside the JSON block reaches
        // the caller.
        String lang;
        if (AppVersionUtils.isChineseVersion(NiceApplication.getApplication())) {
            lang = "cn";
        } else {
            lang = "en";
        }
        String title = "";
        String content = "";
        String url = "";


        try {
            JSONObject inviteDoc = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
            Logger.debug(TAG, "inviteDoc " + inviteDoc);
            title = inviteDoc.getJSONObject("qq_title").getString(lang);
            content = inviteDoc.getJSONObject("qq").getString(lang);
            url = inviteDoc.getJSONObject("qq").getString("url") + "&uid=" + Me.getCurrentUser().uid;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(content)) {
            content = String.format(context.getResources().getString(2131821369), Me.getCurrentUser().name);
        }
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(2131821370);
        }
        if (TextUtils.isEmpty(url)) {
            url = context.getString(2131821371);
            url += "&uid=" + Me.getCurrentUser().uid;
        }

        return ShareRequest.newBuilder().setText(title).setDescription(content).setUrl(url).setChannel(ShareScene.INVITE_FRIEND, ShareChannel.QQ).build();
    }

    /**
     * Builds the invite with the current activity; the outcome comes back through shareListener.
     */
    public final void shareViaQq() {
        ShareRequest requst = this.buildQqInviteRequest(this.activityRef.get());
        ShareRouter.getInstance().share(ShareChannel.QQ, requst, shareListener);
    }

    public final void shareViaWechatContacts() {
        ShareRequest request = buildWechatInviteRequest(this.activityRef.get());
        ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACTS, request, shareListener);
    }

    /**
     * The request is subscribed without handlers, so nothing here uses its reply.
     */
    public final void loadFriendsList() {
        UserInfoProvider.getInviteFriendsDoc(this.preModuleId, this.sourceId).subscribe();
    }

    /**
     * Sends an invite_friends_tapped event whose single function_tapped entry names the action,
     * for example invite_qq.
     */
    public final void logInviteTapped(String function) {
        Map<String, String> map = new HashMap<>(1);
        map.put("function_tapped", function);
        NiceLogAgent.onActionEvent(getContext(), "invite_friends_tapped", map);
    }

    /**
     * Type 0 shares to WeChat contacts and type 1 to QQ, each after logging the tap; any other
     * value is ignored.
     */
    public final InviteFriendsView.TypeClickListener inviteTypeListener = (type) -> {
        switch (type) {
            case 0:
                logInviteTapped("invite_weichat");
                shareViaWechatContacts();
                break;
            case 1:
                logInviteTapped("invite_qq");
                shareViaQq();
                break;

        }
    };
}
