/*
 * Reacts to the new-message broadcast by pulling newer messages for one conversation and
 * refreshing the chat list. onReceive filters and throttles broadcasts through the shared static
 * lastReceiveTime, then calls loadMessagesAndNotify. That method reads the last stored mid on an
 * io thread, requests messages with it as the begin mid, stores them and calls insertNewMessage.
 * insertNewMessage updates the conversation's list row from its newest message when the row
 * exists. Otherwise it starts loadChatList, which follows next keys page by page until one is
 * empty and then signals a list change.
 */
package com.quaronia.live.chat.receiver;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.chat.activity.NiceChatActivity;
import com.quaronia.live.chat.data.ChatListData;
import com.quaronia.live.chat.data.ChatMsgData;
import com.quaronia.live.chat.pojo.ChatListPojo;
import com.quaronia.live.editor.activity.NicePhotoSelectActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatDataProvider;
import unnamed.ChatListDao;
import unnamed.ChatListResult;
import unnamed.ChatMsgDao;
import unnamed.LiveSdk;
import unnamed.RxTransformers;
import unnamed.UserManager;
import unnamed.WorkerPool;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReceivedNewMessageReceiver extends BroadcastReceiver {
    /**
     * Wall-clock millis of the last broadcast that passed the throttle; it is static, so every
     * receiver instance shares it for the life of the process.
     */
    public static long lastReceiveTime = 0;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            long userId = UserManager.getInstance().getUid();
            if (userId == 64 || userId == 235449) {
                return;
            }
            final String action = intent.getAction();
            if ("com.quaronia.live.received.new.message.action".equals(action)) {
                final long cid = intent.getLongExtra("nice_push_received_message_cid", 0L);
                // A missing extra defaults to 0, so broadcasts without a conversation id stop
                // here.
                if (cid <= 0) {
                    return;
                }
                if (System.currentTimeMillis() - lastReceiveTime < 1500) {
                    return;
                }
                // The quiet window depends on the foreground screen: 30 s on the photo picker, 1.5
                // s in a chat and 3 s otherwise. For example, a broadcast 2 s after the last
                // accepted one is dropped on the picker or elsewhere but processed in a chat.
                int delayValue = 3000;
                Activity activity = NiceApplication.getCurrentActivity();
                if (activity instanceof NicePhotoSelectActivity) {
                    delayValue = 30000;
                } else if (activity instanceof NiceChatActivity) {
                    delayValue = 1500;
                }
                if (System.currentTimeMillis() - lastReceiveTime <= delayValue) {
                    return;
                }
                // The stamp is set before loading starts, so broadcasts that arrive while the load
                // runs count against the window too.
                lastReceiveTime = System.currentTimeMillis();
                loadMessagesAndNotify(context, cid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新会话列表
     *
     * @param nextKey 分页key
     */
    @SuppressLint("CheckResult")
    public final void loadChatList(final String nextKey, final Context context) {
        // The highest stored id is read on io and the page for nextKey is requested. The page is
        // then converted and saved off the main thread. Only the decision to fetch another page
        // runs on the main thread.
        Single.<Long>create(emitter -> fetchCurrentUserId(emitter)).subscribeOn(Schedulers.io())
                .flatMap(userId -> createChatListObservable(nextKey, userId))
                .map(pojo -> toChatListResult(pojo))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleChatListResult(context, result));
    }

    public static void fetchCurrentUserId(SingleEmitter<Long> e) throws Exception {
        long userId;
        try {
            // Any failure reading the maximum id falls back to 0, so the chain still emits and the
            // request goes out with 0.
            userId = ChatListDao.getInstance().getMaxId();
        } catch (Exception ex) {
            ex.printStackTrace();
            userId = 0L;
        }
        e.onSuccess(userId);
    }

    public static Single<ChatListPojo> createChatListObservable(String nextKey, Long userId) throws Exception {
        return ChatDataProvider.loadChatList(nextKey, userId);
    }

    public static ChatListResult toChatListResult(final ChatListPojo pojo) throws Exception {
        // A null or empty lists gives an empty result list, which saveAll still receives.
        List<ChatListData> chatListDataList = new ArrayList<>(pojo.lists != null ? pojo.lists.size() : 0);
        if (pojo.lists != null && pojo.lists.size() > 0) {
            for (ChatListData.Pojo chatListPojo : pojo.lists) {
                ChatListData chatListData = ChatListData.fromPojo(chatListPojo);
                chatListDataList.add(chatListData);
            }
        }
        // Saving happens here, on the chain's worker thread, before the result reaches the main
        // thread.
        ChatListDao.getInstance().saveAll(chatListDataList);
        return new ChatListResult(pojo.next, chatListDataList);
    }

    private void handleChatListResult(Context context, ChatListResult response) throws Exception {
        // A null or empty next key means the last page is in. Otherwise the next page is requested
        // by re-entering loadChatList with a new chain.
        if (TextUtils.isEmpty(response.getNextKey())) {
            LiveSdk.notifyChatListChanged(context);
        } else {
            loadChatList(response.getNextKey(), context);
        }
    }

    public static void refreshChatList(Context context) {
        LiveSdk.notifyChatListChanged(context);
    }
    /**
     * 用该对话的最新一条消息更新会话列表
     *
     * @param cid     对话ID
     * @param context 上下文
     */
    @WorkerThread
    public final void insertNewMessage(long cid, Context context) {
        // Reads the newest stored message of the conversation, so the fetched messages must
        // already be saved when this runs.
        ChatMsgData.Msg msg = ChatMsgDao.getInstance().getLastMsg(ChatMsgDao.getInstance().getPhotoTableName(cid));
        ChatListData chatListData = new ChatListData(msg);
        // For a known conversation, the new row copies type, name and avatar from the stored row
        // before it is saved.
        if (ChatListDao.getInstance().hasCid(chatListData.getCid())) {
            ChatListData tempChatlistData = ChatListDao.getInstance().findByCid(cid);
            chatListData.setChatType(tempChatlistData.getChatType());
            chatListData.setChatName(tempChatlistData.getChatName());
            chatListData.setChatAvatarUrl(tempChatlistData.getChatAvatarUrl());
            ChatListDao.getInstance().save(chatListData);
            WorkerPool.post(() -> refreshChatList(context));
        } else {
            // An unknown conversation triggers a chat-list reload from the first page, keyed by an
            // empty string.
            loadChatList("", context);
        }
    }

    @SuppressLint("CheckResult")
    public final void loadMessagesAndNotify(final Context context, long cid) {
        // The last stored mid becomes the begin mid of the request. saveAndNotify runs inside map,
        // so storage and the list update finish before notifyMessagesLoaded is reached.
        Single.<Long>create(emitter -> loadMessagesByCid(cid, emitter)).subscribeOn(Schedulers.io())
                .flatMap(beginMid -> createMessageObservable(cid, beginMid))
                .map(messages -> saveAndNotify(cid, context, messages))
                .compose(RxTransformers.applySchedulers())
                .subscribe(messages -> notifyMessagesLoaded(context, messages));
    }

    public static void loadMessagesByCid(long cid, SingleEmitter<Long> emitter) throws Exception {
        emitter.onSuccess(ChatMsgDao.getInstance().getLastMid(ChatMsgDao.getInstance().getPhotoTableName(cid)));
    }

    public static Single<List<ChatMsgData.Msg>> createMessageObservable(long cid, Long beginMid) throws Exception {
        return ChatDataProvider.loadMessages(1, cid, beginMid);
    }

    /**
     * Messages must be stored before insertNewMessage, because it reads the newest message back
     * from the same table.
     */
    private List saveAndNotify(long cid, Context context, List messages) throws Exception {
        ChatMsgDao.getInstance().saveMsgList(messages, ChatMsgDao.getInstance().getPhotoTableName(cid));
        insertNewMessage(cid, context);
        return messages;
    }

    /**
     * The message list is not inspected, so any successful load, even an empty one, sends the
     * notification.
     */
    public static void notifyMessagesLoaded(Context context, List messages) throws Exception {
        LiveSdk.notifyNewMessage(context);
    }
}
