/*
 * Shows the signed-in user's chat conversations, loading them from the server page by page,
 * caching each page in ChatListDao, and falling back to that local cache when a load fails. A load
 * starts with an empty cursor: the first page replaces the adapter's data, and every later page,
 * fetched by following the page's next cursor, is appended. Reloads are triggered by
 * pull-to-refresh, by onResume once needReload is set, by RefreshChatListEvent on EventBus, and by
 * a chat-update broadcast. Deleting a chat from the long-press dialog removes it on the server
 * first, then deletes the local row, message table and draft, and finally updates the list on the
 * main thread. Two lifecycles must stay paired: the broadcast receiver is registered in onCreate
 * and unregistered in onDetach, and the EventBus subscription is registered in onViewCreated and
 * unregistered in onDestroy.
 */
package com.quaronia.live.chat.fragment;

import android.content.BroadcastReceiver;
import unnamed.ContextCallback;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.activities.SearchMyFriendsActivity;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.chat.adapter.ChatListAdapter;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.pojo.ChatListPojo;
import com.quaronia.live.chat.view.InviteFriendHeader;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.fragments.MainFragmentFragment;
import com.quaronia.live.helpers.events.CheckNetWorkEvent;
import com.quaronia.live.helpers.events.RefreshChatListEvent;
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent;
import com.quaronia.live.views.NoNetworkTipView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.Logger;
import unnamed.CommonDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.OnViewClickListener;
import unnamed.LiveSdk;
import unnamed.ChatDataProvider;
import unnamed.RxTransformers;
import unnamed.ClickUtils;
import unnamed.BlockHelper;
import unnamed.UserManager;
import unnamed.CrashReporter;
import unnamed.LoginChecker;
import unnamed.LiveStatsReporter;
import unnamed.UserRepository;
import com.quaronia.common.http.model.HttpResult;
import unnamed.ApiCallback;
import unnamed.WorkerPool;
import unnamed.ChatDraftDb;
import io.reactivex.SingleEmitter;
import unnamed.ChatListDao;
import unnamed.ChatMsgDao;
import io.reactivex.Single;
import unnamed.PreferenceUtils;
import unnamed.ChatPage;
import unnamed.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.PushManager;

/**
 * Implements MainFragmentFragment, whose callbacks show and hide the no-network tip and handle the
 * back key.
 */
@EFragment
public class NiceChatFragment extends BaseFragment implements MainFragmentFragment {
    /**
     * Stays false until a full-list load has either bound a first page or failed, so onResume
     * reloads only after one load attempt has run.
     */
    public boolean needReload = false;

    public ChatListAdapter adapter;

    /**
     * Created only when an activity is attached at onCreate; unregisterChatReceiver catches any
     * failure when it is null.
     */
    public ChatMsgReceiver chatMsgReceiver;
    public NoNetworkTipView noNetworkTipView;
    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;

    public ImageView imageView;
    /**
     * Read from preferences in onCreate, before onViewCreated uses it to choose the invite header
     * and the empty-state button.
     */
    public boolean showInviteFriend;

    /**
     * Runs on the io scheduler inside deleteChatFromServer. It passes the server message through
     * unchanged, so the downstream subscriber still receives it after the list row, the chat's
     * message table and the friend's draft are removed.
     */
    public static String deleteLocalChat(ChatListData item, String str) throws Exception {
        ChatListDao.getInstance().deleteByCid(item.getCid());
        ChatMsgDao.getInstance().dropTable(ChatMsgDao.getInstance().getPhotoTableName(item.getCid()));
        ChatDraftDb.getInstance().deleteDraft(item.getFriend());
        return str;
    }

    /**
     * Runs on the main thread after the server and local deletes. The broadcast carries
     * from=delete_chat_msg so receivers can tell a deletion apart from a new message.
     */
    private void onChatDeleted(ChatListData item, String str) throws Exception {
        this.adapter.remove(item);
        updateEmptyView(this.adapter.getData().isEmpty());
        if (getActivity() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("live_nice_push_new_message");
            sendIntent.putExtra("from", "delete_chat_msg");
            getActivity().sendBroadcast(sendIntent);
        }
    }

    /**
     * A null or empty lists field gives an empty page, not an error. Each page's rows are saved to
     * ChatListDao before they are bound, which keeps the local fallback as fresh as the last page
     * loaded.
     */
    public static ChatPage parseChatPage(ChatListPojo pojo) throws Exception {
        List<ChatListData> data = new ArrayList<>();
        List<ChatListData.Pojo> pojos = pojo.lists;
        if (pojos != null && !pojos.isEmpty()) {
            for (ChatListData.Pojo p : pojo.lists) {
                data.add(ChatListData.fromPojo(p));
            }
        }
        ChatListDao.getInstance().saveAll(data);
        unnamed.Logger.e("load_all_list", "list size: " + data.size());
        return new ChatPage(pojo.next, data);
    }

    /**
     * The cursor that requested the page picks the binding. An empty cursor means a first page,
     * which replaces the list; any other cursor means a follow-up page, which is appended.
     */
    private void handleAllListResult(String cursor, ChatPage page) throws Exception {
        this.refreshLayout.finishRefresh();
        if (TextUtils.isEmpty(cursor)) {
            bindAllList(page);
        } else {
            bindMoreList(page);
        }
    }

    /**
     * Marks needReload so the next onResume retries the server, and shows whatever the local cache
     * holds in the meantime.
     */
    private void onLoadAllListError(Throwable t) throws Exception {
        unnamed.Logger.e("load_all_list", "fail and start load local data, exception:" + t.getMessage());
        this.refreshLayout.finishRefresh();
        this.needReload = true;
        unnamed.Logger.info("NiceChatFragment", "loadAllList error loadLocalData");
        loadLocalData();
    }

    public static void onLoadLocalError(Throwable t) throws Exception {
        unnamed.Logger.e("load_local_data", "fail exception:" + t.getMessage());
    }

    /**
     * Only rows with a user (user > 0) can have a draft, so the draft store is read only for them,
     * by the friend's uid.
     */
    public static ChatListData fillDraftText(ChatListData item) throws Exception {
        if (item.user > 0L) {
            item.setDraftText(ChatDraftDb.getInstance().getDraft(item.getFriend()));
        }
        return item;
    }

    /**
     * An empty or null cache shows the empty state, which also marks every chat read and zeroes
     * the tab badge. Exceptions are printed and swallowed so a failed bind cannot crash the
     * fragment.
     */
    private void bindLocalData(List<ChatListData> list) throws Exception {
        try {
            this.refreshLayout.finishRefresh();
            if (list == null || list.isEmpty()) {
                showEmptyState();
                this.adapter.setNewInstance(new ArrayList<>());
                unnamed.Logger.e("load_local_data", "local size empty");
            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
                this.adapter.setNewInstance(list);
                unnamed.Logger.e("load_local_data", "local size:" + list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every server load starts from offset 0; only the cursor moves paging forward.
     */
    public static void emitInitialPage(SingleEmitter<Long> emitter) throws Exception {
        emitter.onSuccess(0L);
    }

    /**
     * Emits the largest message id in the chat's message table, which loadChatPageLocal passes to
     * removeMessage.
     */
    public static void queryChatLocal(long chatId, SingleEmitter<Long> emitter) throws Exception {
        emitter.onSuccess(ChatMsgDao.getInstance().getMaxId(ChatMsgDao.getInstance().getPhotoTableName(chatId)));
    }

    public static Single<ChatListPojo> loadChatPageRemote(String cursor, Long offset) throws Exception {
        return ChatDataProvider.loadChatList(cursor, offset);
    }

    /**
     * Despite its name, this calls UserRepository.removeMessage and maps the result to its success
     * flag. singleOrError makes the Single fail unless exactly one result arrives.
     */
    public static Single<Boolean> loadChatPageLocal(long chatId, Long messageId) throws Exception {
        return UserRepository.getInstance().removeMessage(chatId, messageId).map(HttpResult::isSuccess).singleOrError();
    }

    /**
     * The message table and the list row are removed whatever the server flag was; the flag is
     * only passed through to onDeleteComplete.
     */
    public static Boolean deleteChatLocalById(long chatId, Boolean result) throws Exception {
        ChatMsgDao.getInstance().dropTable(ChatMsgDao.getInstance().getPhotoTableName(chatId));
        ChatListDao.getInstance().deleteByCid(chatId);
        return result;
    }

    private void onDeleteComplete(Boolean ignored) throws Exception {
        if (getActivity() != null) {
            LiveSdk.refreshUnread(getActivity());
        }
    }

    /**
     * Called on WorkerPool from onCreate, so push setup stays off the main thread.
     */
    public static void initChatSdk() {
        PushManager.getInstance().init(NiceApplication.getApplication());
    }

    /**
     * Unread is zeroed locally before anything else, so the badge clears even when the chat is not
     * opened. Only chatType 0 is acted on. For a limited friend (friendLimit 1), the chat is cleared
     * and the friend's profile opened instead of a conversation. LiveStatsReporter.report runs on
     * every path except a fast click or the friendLimit 1 path. Exceptions are caught so a stale
     * position cannot crash the list.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        unnamed.Logger.info("NiceChatFragment", "position : " + position + " , getItemCount " + adapter.getData().size());
        try {
            if (unnamed.ClickUtils.isFastClick()) {
                return;
            }
            ChatListData item = this.adapter.getItem(position);
            if (item.getUnReadCount() > 0) {
                item.setUnReadCount(0);
                // The adapter position is offset by the header count because the invite header
                // occupies row 0 when shown. For example, tapping item 0 with the header present
                // notifies adapter row 1.
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            }
            if (item.getChatType() == 0) {
                if (item.getFriendLimit() == 1) {
                    deleteChatItem(item.getCid());
                    User user = new User();
                    user.setUid(item.getFriend());
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
                    return;
                }
                Intent intent = new Intent(getActivity(), NiceChatActivity.class);
                intent.putExtra("cid", item.getCid());
                intent.putExtra("uid", item.getFriend());
                intent.putExtra("userName", item.getDisplayName());
                intent.putExtra("mid", item.getId());
                intent.putExtra("vipMedal", item.getVipMedal());
                startActivity(intent);
            }
            LiveStatsReporter.report();
        } catch (Exception e) {
            e.printStackTrace();
            unnamed.Logger.d("NiceChatFragment", e.toString());
        }
    }

    /**
     * The position is checked against the current count because it can be stale. Returning true
     * reports the long press as consumed.
     */
    private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            this.showDeleteDialog((ChatListData) adapter.getItem(position));
        }
        return true;
    }

    private void onInviteHeaderClick(View v) {
        openFriendSearch();
        logInviteTapped("chat");
    }

    /**
     * Sets needReload so later resumes refresh. An empty first page clears the adapter and shows
     * the empty state, which also marks all chats read.
     */
    public final void bindAllList(ChatPage pocket) {
        this.needReload = true;
        List<ChatListData> dataList = pocket.getList();
        if (dataList != null && !dataList.isEmpty()) {
            this.adapter.setNewInstance(dataList);
            unnamed.Logger.e("load_all_list", "success bind refresh, size:" + dataList.size());
            updateEmptyView(false);
        } else {
            this.adapter.setNewInstance(new ArrayList<>());
            showEmptyState();
            unnamed.Logger.e("load_all_list", "success bind refresh, empty");
        }
        // A non-empty next cursor chains another load. That load arrives with a non-empty cursor,
        // so handleAllListResult routes it to bindMoreList. For example, "" → page with next "a" →
        // loadAllList("a") → appended, and so on until next is empty.
        if (!TextUtils.isEmpty(pocket.getNext())) {
            loadAllList(pocket.getNext());
        }
    }

    /**
     * An empty follow-up page appends nothing and leaves the empty-state view as it was.
     */
    public final void bindMoreList(ChatPage pocket) {
        List<ChatListData> dataList = pocket.getList();
        if (dataList != null && !dataList.isEmpty()) {
            this.adapter.addData(dataList);
            unnamed.Logger.e("load_all_list", "success bind load more, size:" + dataList.size());
        } else {
            unnamed.Logger.e("load_all_list", "success bind load more, empty");
        }
        if (!TextUtils.isEmpty(pocket.getNext())) {
            loadAllList(pocket.getNext());
        }
    }

    private void onDeleteConfirmed(ChatListData data, View v) {
        deleteChatFromServer(data);
    }

    /**
     * Used for the limited-friend tap. It removes the chat's last message on the server and then
     * drops the local data, but it does not remove the row from the adapter.
     */
    public final void deleteChatItem(long chatId) {
        deleteChatInBackground(chatId);
    }

    /**
     * Besides switching views, this marks every cached chat read, zeroes the application's chat
     * count, and posts RefreshMainBtnTabNumEvent so the bottom tab badge updates. Failures are
     * reported and logged, not thrown.
     */
    public final void showEmptyState() {
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
        try {
            ChatListDao.getInstance().markAllRead();
            NiceApplication.getApplication().noticeNum.chatNum = 0;
            EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
        } catch (Exception e) {
            CrashReporter.report("MarkReadError", e);
            unnamed.Logger.e("NiceChatFragment", e);
        }
    }

    public final void registerChatReceiver() {
        try {
            if (getActivity() != null) {
                chatMsgReceiver = new ChatMsgReceiver();
                IntentFilter filter = new IntentFilter("live_nice_push_service_chat_update_list_msg_action");
                getActivity().registerReceiver(chatMsgReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same action as onChatDeleted, but with no extra, sent after a receiver-triggered reload.
     */
    public final void sendRefreshBroadcast() {
        Intent sendIntent = new Intent();
        sendIntent.setAction("live_nice_push_new_message");
        if (getActivity() != null) {
            getActivity().sendBroadcast(sendIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records this screen as the current page before the receiver is registered.
        onFragmentRestart();
        showInviteFriend = PreferenceUtils.getBoolean("key_show_chat_invite_friend", false);
        registerChatReceiver();
        unnamed.WorkerPool.execute(() -> {
            initChatSdk();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onViewCreated. The isRegistered check covers a fragment
        // whose view was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregisterChatReceiver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshChatListEvent event) {
        unnamed.Logger.info("NiceChatFragment", "RefreshChatListEvent : loadAllList");
        // An empty cursor forces a full reload that replaces the list.
        loadAllList("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setPreviousPage2("NiceChatFragment");
        } else {
            setCurrentPage2("NiceChatFragment");
        }
    }

    @Override
    public void onHideNoNetworkTips() {
        if (this.noNetworkTipView != null && this.noNetworkTipView.getVisibility() == View.VISIBLE) {
            this.noNetworkTipView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Set before super.onResume so the base class already sees this fragment as the current
        // tab.
        this.isCurrentIndex = true;
        super.onResume();
        // A hidden fragment is skipped; onHiddenChanged only records page names and does not
        // reload.
        if (!this.isHidden() && this.needReload) {
            loadAllList("");
        }
    }

    @Click
    public void onSearchClick() {
        // Blocked users get no search screen; the other entry point, openFriendSearch, checks two
        // other block states.
        if (BlockHelper.isBlocked()) {
            return;
        }
        startActivity(CommentConnectUserActivity_.intent(this.getActivity()).setType(1).get());
    }

    @Override
    public void onShowNoNetworkTips() {
        if (this.noNetworkTipView != null && this.noNetworkTipView.getVisibility() != View.VISIBLE) {
            this.noNetworkTipView.refreshText();
            this.noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, and onViewCreated can run
        // again when the view is recreated before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Top padding equal to the status bar height keeps the toolbar below the status bar.
        view.findViewById(R.id.toolbar).setPadding(0, unnamed.StatusBarUtils.getStatusBarHeight(), 0, 0);
        this.emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        TextView emptyTextView = (TextView) view.findViewById(R.id.me_tv_text);
        ImageView emptyImageView = (ImageView) view.findViewById(R.id.me_iv_text);
        emptyTextView.setText(R.string.empty_chat);
        emptyImageView.setImageResource(R.drawable.img_nomessage);
        Button addFollowButton = view.findViewById(R.id.btn_add_follow);
        addFollowButton.setOnClickListener(new unnamed.OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // Logged-out users are sent to login. Logged-in users have the tap logged before
                // the fast-click check, so a rapid repeat is still logged but does not open search
                // twice.
                if (UserManager.isLoggedOut()) {
                    if (NiceChatFragment.this.getActivity() != null) {
                        LoginChecker.startLogin(NiceChatFragment.this.getActivity());
                    }
                } else {
                    NiceChatFragment.this.logInviteTapped("empty_chat");
                    if (unnamed.ClickUtils.isFastClick()) {
                        return;
                    }
                    NiceChatFragment.this.openFriendSearch();
                }
            }
        });
        // Logged out, the empty layout is shown at once with its text hidden and the button turned
        // into a login prompt. Logged in, the button appears only when the invite feature is on.
        if (UserManager.isLoggedOut()) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            addFollowButton.setText(getString(R.string.empty_login));
            addFollowButton.setVisibility(View.VISIBLE);
        } else {
            addFollowButton.setText(R.string.add_followed);
            addFollowButton.setVisibility(showInviteFriend ? View.VISIBLE : View.GONE);
        }
        this.refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.refresh_list);
        this.recyclerView = (RecyclerView)view.findViewById(R.id.chat_list);
        this.refreshLayout.setOnRefreshListener(layout -> {
            this.onRefreshRequested(layout);
        });
        // Built-in load-more is off because follow-up pages are fetched automatically by chaining
        // from bindAllList and bindMoreList.
        this.refreshLayout.setEnableLoadMore(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No item animator, so setNewInstance and the unread-count notifyItemChanged redraw
        // without animation.
        this.recyclerView.setItemAnimator(null);
        this.noNetworkTipView = (NoNetworkTipView)view.findViewById(R.id.no_network_tip);
        this.imageView = (ImageView)view.findViewById(2131362922);
        this.adapter = new ChatListAdapter();
        this.adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View v, int position) -> {
            onItemClick(adapter, v, position);
        });
        this.adapter.setOnItemLongClickListener((BaseQuickAdapter<?, ?> adapter, View v, int position) -> {
            return onItemLongClick(adapter, v, position);
        });
        this.recyclerView.setAdapter(this.adapter);
        // Adding a header shifts adapter row numbers, which is why onItemClick adds
        // getHeaderLayoutCount.
        if (showInviteFriend) {
            InviteFriendHeader headerView = new InviteFriendHeader(getContext());
            headerView.setOnClickListener((View v) -> {
                onInviteHeaderClick(v);
            });
            this.adapter.addHeaderView(headerView);
        }
        // autoRefresh fires the refresh listener and so loadAllList(""); a logged-out user never
        // triggers a server load from here.
        if (!UserManager.isLoggedOut()) {
            this.refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_nice_chat, container, false);
    }

    @Override
    public void onFragmentRestart() {
        setCurrentPage2("NiceChatFragment");
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * Either block state silently ignores the tap.
     */
    public final void openFriendSearch() {
        if (BlockHelper.isRestricted()) {
            return;
        }
        if (BlockHelper.isLimited()) {
            return;
        }
        startActivity(new Intent(getContext(), SearchMyFriendsActivity.class));
    }

    public final void unregisterChatReceiver() {
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(chatMsgReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty list goes through showEmptyState, so it also marks all chats read.
     */
    public final void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            showEmptyState();
        } else {
            this.emptyLayout.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the positive button deletes; the negative button uses a plain dialog callback.
     */
    public final void showDeleteDialog(ChatListData data) {
        unnamed.CommonDialog.builder(this.getChildFragmentManager()).setTitle(this.getString(R.string.delete_chat_msg)).setMessage(this.getString(R.string.delete_chat_msg_content)).setOnPositiveClickListener((View v) -> {
            this.onDeleteConfirmed(data, v);
        }).setNegativeText(this.getString(R.string.cancel)).setOnNegativeClickListener(new unnamed.CommonDialog.DialogCallback()).show();
    }

    /**
     * The server delete runs first (a failed result goes no further). Local cleanup happens on the
     * worker inside map, and the adapter is updated only after both complete.
     */
    public final void deleteChatFromServer(ChatListData data) {
        this.addSubscription(UserRepository.getInstance().deleteChat(data).filter(HttpResult::isSuccess).map(r -> String.valueOf(r.getMsg())).observeOn(Schedulers.io()).map(str -> {
            return deleteLocalChat(data, str);
        }).compose(RxTransformers.applySchedulers()).subscribe(str -> {
            this.onChatDeleted(data, str);
        }));
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadAllList("");
    }

    /**
     * The chain creates an offset of 0 on io, fetches the page for cursor, parses and caches it,
     * then binds on the main thread. A failure at any step falls back to the local cache.
     */
    public final void loadAllList(final String cursor) {
        long uid = Me.getCurrentUser().uid;
        // the chat list is not loaded for these two accounts
        if (uid != 64 && uid != 235449) {
            unnamed.Logger.info("NiceChatFragment", "loadAllList");
            // Posted before every attempt so the network check runs alongside the load.
            EventBus.getDefault().post(new CheckNetWorkEvent());
            this.addSubscription(Single.<Long>create(emitter -> {
                emitInitialPage(emitter);
            }).subscribeOn(Schedulers.io()).flatMap(offset -> {
                return loadChatPageRemote(cursor, offset);
            }).map(pojo -> {
                return parseChatPage(pojo);
            }).compose(RxTransformers.applySchedulers()).subscribe(page -> {
                this.handleAllListResult(cursor, page);
            }, error -> {
                onLoadAllListError(error);
            }));
        } else {
            // The refresh indicator still has to stop when no load is made, otherwise
            // pull-to-refresh would keep spinning.
            this.refreshLayout.finishRefresh();
        }
    }

    /**
     * Reads at most 3000 rows from page 0, fills each row's draft on io, and binds the collected
     * list on the main thread. bindLifecycle ties the subscription to this fragment's lifecycle
     * rather than to addSubscription.
     */
    public final void loadLocalData() {
        unnamed.Logger.info("NiceChatFragment", "loadLocalData");
        ChatListDao.getInstance().loadPage(0, 3000).subscribeOn(Schedulers.io()).map(data -> {
            return fillDraftText(data);
        }).toList().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(data -> {
            bindLocalData(data);
        }, error -> {
            onLoadLocalError(error);
        });
    }

    /**
     * Skipped when the fragment has no context. The function value tells which entry point was
     * used, "chat" for the header and "empty_chat" for the empty-state button.
     */
    public final void logInviteTapped(String function) {
        Context context = this.getContext();
        if (context != null) {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            com.quaronia.common.analytics.NiceLogAgent.onActionDelayEventByWorker(context, "invite_friends_tapped", attrs);
        }
    }

    /**
     * Reads the chat's highest local message id, asks the server to remove that message, drops the
     * chat's local data, then refreshes the unread count on the main thread.
     */
    public final void deleteChatInBackground(long chatId) {
        this.addSubscription(Single.<Long>create(emitter -> {
            queryChatLocal(chatId, emitter);
        }).subscribeOn(Schedulers.io()).flatMap(messageId -> {
            return loadChatPageLocal(chatId, messageId);
        }).map(result -> {
            return deleteChatLocalById(chatId, result);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            this.onDeleteComplete(result);
        }));
    }

    /**
     * Besides reloading the list, it re-broadcasts live_nice_push_new_message, so other listeners
     * refresh after a chat update.
     */
    public class ChatMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            unnamed.Logger.d("NiceChatFragment", "onReceive " + intent.getAction());
            long uid = Me.getCurrentUser().uid;
            if (uid != 64 && uid != 235449 && "live_nice_push_service_chat_update_list_msg_action".equals(intent.getAction())) {
                unnamed.Logger.info("NiceChatFragment", "ChatMsgBroadcastReceiver : loadAllList");
                NiceChatFragment.this.loadAllList("");
                NiceChatFragment.this.sendRefreshBroadcast();
            }
        }
    }
}
