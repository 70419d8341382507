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
import com.quaronia.live.activities.SearchMyFriendsActivity_;
import com.quaronia.live.chat.activity.NiceChatActivity_;
import com.quaronia.live.chat.adapter.ChatListAdapter;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.pojo.ChatListPojo;
import com.quaronia.live.chat.view.InviteFriendHeader;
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
import unnamed.DialogHelper;
import unnamed.ChatApi;
import unnamed.RxTransformers;
import unnamed.ClickUtils;
import unnamed.ApiCallback;
import unnamed.WorkerPool;
import unnamed.ChatDraftManager;
import io.reactivex.SingleEmitter;
import unnamed.NavigationHelper;
import unnamed.ChatDbManager;
import unnamed.ChatMsgDbManager;
import io.reactivex.Single;
import unnamed.PreferenceUtils;
import unnamed.ReportHelper;
import unnamed.ChatPage;
import unnamed.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.StatusBarUtils;
import io.reactivex.schedulers.Schedulers;
import unnamed.PushManager;

@EFragment
public class NiceChatFragment extends BaseFragment implements MainFragmentFragment {
    /**
     * Set to true by every full-list load, whether it succeeds or fails. onResume reloads only
     * when this is true, so the first resume does not start a second fetch.
     */
    public boolean needReload = false;

    public ChatListAdapter adapter;

    public ChatMsgReceiver chatMsgReceiver;
    public NoNetworkTipView noNetworkTipView;
    public SmartRefreshLayout refreshLayout;

    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;

    public ImageView imageView;
    public boolean showInviteFriend;

    /**
     * Runs on the worker, and only after the server delete has emitted. It removes the chat row,
     * its messages (stored under the conversation key) and the draft (stored under the uid). The
     * server value passes through unchanged.
     */
    public static String deleteLocalChat(ChatListData item, String str) throws Exception {
        ChatDbManager.getInstance().deleteChat(item.getChatId());
        ChatMsgDbManager.getInstance().deleteMessages(ChatMsgDbManager.getInstance().getConversationKey(item.getChatId()));
        ChatDraftManager.getInstance().deleteDraft(item.getUid());
        return str;
    }

    /**
     * The item is removed first so the item count reflects the deletion. An emptied list switches
     * to the empty state, which also marks everything read. The "from" extra lets receivers tell a
     * deletion apart from a new message.
     */
    private void onChatDeleted(ChatListData item, String str) throws Exception {
        this.adapter.remove(item);
        updateEmptyView(this.adapter.getItemCount() <= 0);
        if (getActivity() != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction("live_nice_push_new_message");
            sendIntent.putExtra("from", "delete_chat_msg");
            getActivity().sendBroadcast(sendIntent);
        }
    }

    /**
     * Runs on the worker. The page is written to the local chat table before it reaches the UI,
     * which is what the local fallback later reads. The next cursor travels with the data in the
     * ChatPage.
     */
    public static ChatPage parseChatPage(ChatListPojo pojo) throws Exception {
        List<ChatListData> data = new ArrayList<>(pojo.list.size());
        List<ChatListData.Pojo> pojos = pojo.list;
        if (pojos != null && !pojos.isEmpty()) {
            for (ChatListData.Pojo p : pojo.list) {
                data.add(ChatListData.fromPojo(p));
            }
        }
        ChatDbManager.getInstance().saveChatList(data);
        unnamed.LogUtils.e("load_all_list", "list size: " + pojo.list.size());
        return new ChatPage(pojo.next, data);
    }

    /**
     * An empty cursor means a first page, which replaces the list. Any other cursor appends to it.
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
     * The remote list failed, so the list is rebuilt from the local database. needReload stays
     * true, so the next visible resume retries the remote load.
     */
    private void onLoadAllListError(Throwable t) throws Exception {
        unnamed.LogUtils.e("load_all_list", "fail and start load local data, exception:" + t.getMessage());
        this.refreshLayout.finishRefresh();
        this.needReload = true;
        unnamed.AppLogger.info("NiceChatFragment", "loadAllList error loadLocalData");
        loadLocalData();
    }

    public static void onLoadLocalError(Throwable t) throws Exception {
        unnamed.LogUtils.e("load_local_data", "fail exception:" + t.getMessage());
    }

    /**
     * A draft time of 0 or less means there is no draft, so the draft store is read only for
     * positive times.
     */
    public static ChatListData fillDraftText(ChatListData item) throws Exception {
        if (item.getDraftTime() > 0L) {
            item.setDraftText(ChatDraftManager.getInstance().getDraft(item.getUid()));
        }
        return item;
    }

    /**
     * Local data replaces the adapter contents outright. An empty or null result clears the list
     * and shows the empty state.
     */
    private void bindLocalData(List<ChatListData> list) throws Exception {
        try {
            this.refreshLayout.finishRefresh();
            if (list == null || list.isEmpty()) {
                showEmptyState();
                this.adapter.setNewInstance(new ArrayList<>());
                unnamed.LogUtils.e("load_local_data", "local size empty");
            } else {
                this.emptyLayout.setVisibility(8);
                this.recyclerView.setVisibility(0);
                this.adapter.setNewInstance(list);
                unnamed.LogUtils.e("load_local_data", "local size:" + list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first and every later remote request always starts at offset 0. Paging moves forward
     * only through the cursor.
     */
    public static void emitInitialPage(SingleEmitter<Long> emitter) throws Exception {
        emitter.onSuccess(0L);
    }

    /**
     * Emits the id of the newest stored message in this chat. The server clear uses it as the
     * point up to which messages are removed.
     */
    public static void queryChatLocal(long chatId, SingleEmitter<Long> emitter) throws Exception {
        emitter.onSuccess(ChatMsgDbManager.getInstance().getLastMessageId(ChatMsgDbManager.getInstance().getConversationKey(chatId)));
    }

    public static Single<ChatListPojo> loadChatPageRemote(String cursor, Long offset) throws Exception {
        return ChatApi.getChatList(cursor, offset);
    }

    public static Single<Boolean> loadChatPageLocal(long chatId, Long messageId) throws Exception {
        return ChatApi.clearChat(chatId, messageId);
    }

    /**
     * Local rows are removed only after the server clear call emits, so a failed clear leaves
     * local data in place.
     */
    public static Boolean deleteChatLocalById(long chatId, Boolean result) throws Exception {
        ChatMsgDbManager.getInstance().removeMessages(ChatMsgDbManager.getInstance().getConversationKey(chatId));
        ChatDbManager.getInstance().removeChat(chatId);
        return result;
    }

    private void onDeleteComplete(Boolean ignored) throws Exception {
        if (getActivity() != null) {
            unnamed.DialogHelper.show(getActivity());
        }
    }

    public static void initChatSdk() {
        PushManager.getInstance().init(NiceApplication.getApplication());
    }

    /**
     * Unread is zeroed locally before anything else, so the badge clears even when the chat is not
     * opened. Only status 0 is acted on. For type 1, the chat is deleted and its uid followed
     * instead of opening a conversation. ReportHelper.report runs on every path except a fast
     * click or the type 1 path. Exceptions are caught so a stale position cannot crash the list.
     */
    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        unnamed.AppLogger.info("NiceChatFragment", "position : " + position + " , getItemCount " + adapter.getData().size());
        try {
            if (unnamed.ClickUtils.isFastClick()) {
                return;
            }
            ChatListData item = this.adapter.getItem(position);
            if (item.getUnreadCount() > 0) {
                item.setUnReadCount(0);
                adapter.notifyItemChanged(position);
            }
            if (item.getStatus() == 0) {
                if (item.getType() == 1) {
                    deleteChatItem(item.getChatId());
                    User user = new User();
                    user.setUid(item.getUid());
                    Router.routeUri(Router.buildUserUri(user), new ContextCallback(getActivity()));
                    return;
                }
                NiceChatActivity_.intent(getActivity()).chatId(item.getChatId()).uid(item.getUid()).name(item.getName()).avatar(item.getAvatar()).source("").extra(item.getExtra()).start();
            }
            unnamed.ReportHelper.report();
        } catch (Exception e) {
            e.printStackTrace();
            unnamed.AppLogger.d("NiceChatFragment", e.toString());
        }
    }

    /**
     * The position is checked against the current count because it can be stale. Returning false
     * reports the long press as not consumed.
     */
    private boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            this.showDeleteDialog((ChatListData) adapter.getItem(position));
        }
        return false;
    }

    private void onInviteHeaderClick(View v) {
        openFriendSearch();
        logInviteTapped("chat");
    }

    /**
     * Replaces the whole list. A non-empty next cursor immediately requests the following page, so
     * every page is fetched in a chain rather than on scroll. Those later pages arrive with a
     * non-empty cursor and go through bindMoreList.
     */
    public final void bindAllList(ChatPage pocket) {
        this.needReload = true;
        List<ChatListData> dataList = pocket.getList();
        if (dataList != null && !dataList.isEmpty()) {
            this.adapter.setNewInstance(dataList);
            unnamed.LogUtils.e("load_all_list", "success bind refresh, size:" + dataList.size());
            updateEmptyView(false);
        } else {
            this.adapter.setNewInstance(new ArrayList<>());
            showEmptyState();
            unnamed.LogUtils.e("load_all_list", "success bind refresh, empty");
        }
        if (!TextUtils.isEmpty(pocket.getNext())) {
            loadAllList(pocket.getNext());
        }
    }

    /**
     * Appends. An empty page still follows its next cursor, so the chain stops only when the
     * server returns no cursor.
     */
    public final void bindMoreList(ChatPage pocket) {
        List<ChatListData> dataList = pocket.getList();
        if (dataList != null && !dataList.isEmpty()) {
            this.adapter.addData(dataList);
            unnamed.LogUtils.e("load_all_list", "success bind load more, size:" + dataList.size());
        } else {
            unnamed.LogUtils.e("load_all_list", "success bind load more, empty");
        }
        if (!TextUtils.isEmpty(pocket.getNext())) {
            loadAllList(pocket.getNext());
        }
    }

    private void onDeleteConfirmed(ChatListData data, View v) {
        deleteChatFromServer(data);
    }

    public final void deleteChatItem(long chatId) {
        deleteChatInBackground(chatId);
    }

    /**
     * An empty list means nothing is unread. All chats are marked read, the chat unread counter is
     * zeroed, and a tab-count refresh event is posted. A failure here is only logged, and the
     * empty layout stays shown.
     */
    public final void showEmptyState() {
        this.emptyLayout.setVisibility(0);
        this.recyclerView.setVisibility(8);
        try {
            ChatDbManager.getInstance().markAllRead();
            NiceApplication.getApplication().unreadCounter.chatCount = 0;
            EventBus.getDefault().post(new RefreshMainBtnTabNumEvent());
        } catch (Exception e) {
            unnamed.ErrorLogger2.d("MarkReadError", e);
            unnamed.AppLogger.e("NiceChatFragment", e);
        }
    }

    /**
     * Registered in onCreate and unregistered in onDetach. Nothing is registered if no activity is
     * attached.
     */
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
     * Carries no "from" extra, unlike the broadcast sent after a deletion.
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
        onFragmentRestart();
        // Read here because onViewCreated uses it to decide whether to show the invite button and
        // header.
        showInviteFriend = PreferenceUtils.getBoolean("key_show_chat_invite_friend", false);
        registerChatReceiver();
        unnamed.WorkerPool.execute(() -> {
            initChatSdk();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onViewCreated.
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
        unnamed.AppLogger.info("NiceChatFragment", "RefreshChatListEvent : loadAllList");
        loadAllList("");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onPageInvisible("NiceChatFragment", false);
        } else {
            onPageVisible("NiceChatFragment", false);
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
        this.isCurrentIndex = true;
        super.onResume();
        // Reloads only while this fragment is shown and after a previous load has set needReload.
        if (!this.isHidden() && this.needReload) {
            loadAllList("");
        }
    }

    @Click
    public void onSearchClick() {
        if (unnamed.ClickUtils.isBlocked()) {
            return;
        }
        startActivity(CommentConnectUserActivity_.intent(this.getActivity()).type(1).get());
    }

    @Override
    public void onShowNoNetworkTips() {
        if (this.noNetworkTipView != null && this.noNetworkTipView.getVisibility() != View.VISIBLE) {
            this.noNetworkTipView.refresh();
            this.noNetworkTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded so that recreating the view does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The toolbar's top padding equals the status bar height.
        view.findViewById(R.id.toolbar).setPadding(0, unnamed.StatusBarUtils.getStatusBarHeight(), 0, 0);
        this.emptyLayout = (RelativeLayout) view.findViewById(R.id.empty_layout);
        TextView emptyTextView = (TextView) view.findViewById(R.id.me_tv_text);
        ImageView emptyImageView = (ImageView) view.findViewById(R.id.me_iv_text);
        emptyTextView.setText(R.string.empty_chat);
        emptyImageView.setImageResource(R.drawable.img_nomessage);
        Button addFollowButton = view.findViewById(R.id.btn_add_follow);
        addFollowButton.setOnClickListener(new unnamed.OnViewClickListener() {
            @Override
            public void onSingleClick(@NonNull View view) {
                // Visitors are sent to login. Signed-in users have the tap logged before the
                // fast-click check, so a double tap logs twice but opens the search once.
                if (unnamed.ClickUtils.isVisitor()) {
                    if (NiceChatFragment.this.getActivity() != null) {
                        unnamed.NavigationHelper.toLogin(NiceChatFragment.this.getActivity());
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
        // A visitor always sees the empty layout, with the button turned into a login prompt.
        if (unnamed.ClickUtils.isVisitor()) {
            this.emptyLayout.setVisibility(0);
            emptyTextView.setVisibility(8);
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
        this.refreshLayout.setEnableLoadMore(false);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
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
        // The invite header exists only when the stored preference is set, matching the button
        // visibility above.
        if (showInviteFriend) {
            InviteFriendHeader headerView = new InviteFriendHeader(getContext());
            headerView.setOnClickListener((View v) -> {
                onInviteHeaderClick(v);
            });
            this.adapter.addHeaderView(headerView);
        }
        if (unnamed.ClickUtils.shouldAutoRefresh()) {
            this.refreshLayout.autoRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_nice_chat, container, false);
    }

    @Override
    public void onFragmentRestart() {
        onPageVisible("NiceChatFragment", false);
    }

    @Override
    public boolean onHandleBackPressed() {
        return false;
    }

    /**
     * Either check silently cancels opening the friend search.
     */
    public final void openFriendSearch() {
        if (unnamed.ClickUtils.isRestricted()) {
            return;
        }
        if (unnamed.ClickUtils.isLimited()) {
            return;
        }
        startActivity(SearchMyFriendsActivity_.intent(getContext()).get());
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

    public final void updateEmptyView(boolean isEmpty) {
        if (isEmpty) {
            showEmptyState();
        } else {
            this.emptyLayout.setVisibility(8);
            this.recyclerView.setVisibility(0);
        }
    }

    public final void showDeleteDialog(ChatListData data) {
        unnamed.CommonDialog.builder(this.getChildFragmentManager()).setTitle(this.getString(R.string.delete_chat_msg)).setMessage(this.getString(R.string.delete_chat_msg_content)).setOnPositiveClickListener((View v) -> {
            this.onDeleteConfirmed(data, v);
        }).setNegativeText(this.getString(R.string.cancel)).setOnNegativeClickListener(new unnamed.CommonDialog.DialogCallback()).show();
    }

    /**
     * The server delete runs first. Local cleanup happens on the worker inside map, and the
     * adapter is updated only after both complete.
     */
    public final void deleteChatFromServer(ChatListData data) {
        this.addDisposable(ChatApi.deleteChat(data.getChatId()).subscribeOn(Schedulers.io()).map(str -> {
            return deleteLocalChat(data, str);
        }).compose(RxTransformers.applySchedulers()).subscribe(str -> {
            this.onChatDeleted(data, str);
        }));
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadAllList("");
    }

    /**
     * An empty cursor loads the first page. When the two uids below match, no request is made, and
     * only the refresh layout's A() is called.
     */
    public final void loadAllList(final String cursor) {
        long uid = unnamed.ClickUtils.getCurrentUser().getUid();
        // the chat list is not loaded for these two accounts
        if (uid != 64 && uid != 235449) {
            unnamed.AppLogger.info("NiceChatFragment", "loadAllList");
            EventBus.getDefault().post(new CheckNetWorkEvent());
            this.addDisposable(Single.<Long>create(emitter -> {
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
            this.refreshLayout.finishRefresh();
        }
    }

    public final void loadLocalData() {
        unnamed.AppLogger.info("NiceChatFragment", "loadLocalData");
        // Reads at most 3000 chats starting at offset 0. Draft text is filled per item before the
        // results are collected into one list.
        ChatDbManager.getInstance().queryChats(0, 3000).subscribeOn(Schedulers.io()).map(data -> {
            return fillDraftText(data);
        }).toList().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindLifecycle(this)).subscribe(data -> {
            bindLocalData(data);
        }, error -> {
            onLoadLocalError(error);
        });
    }

    public final void logInviteTapped(String function) {
        Context context = this.getContext();
        if (context != null) {
            Map<String, String> attrs = new HashMap<>();
            attrs.put("function_tapped", function);
            com.quaronia.common.analytics.NiceLogAgent.onActionDelayEventByWorker(context, "invite_friends_tapped", attrs);
        }
    }

    /**
     * The order is: read the newest local message id, clear on the server up to that id, then
     * remove local rows. Each step needs the previous result.
     */
    public final void deleteChatInBackground(long chatId) {
        this.addDisposable(Single.<Long>create(emitter -> {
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
     * Each update reloads the first page and re-broadcasts "live_nice_push_new_message" without a
     * "from" extra.
     */
    public class ChatMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            unnamed.AppLogger.d("NiceChatFragment", "onReceive " + intent.getAction());
            long uid = unnamed.ClickUtils.getCurrentUser().getUid();
            // Uses the same two-uid exclusion as loadAllList.
            if (uid != 64 && uid != 235449 && "live_nice_push_service_chat_update_list_msg_action".equals(intent.getAction())) {
                unnamed.AppLogger.info("NiceChatFragment", "ChatMsgBroadcastReceiver : loadAllList");
                NiceChatFragment.this.loadAllList("");
                NiceChatFragment.this.sendRefreshBroadcast();
            }
        }
    }
}
