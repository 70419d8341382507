/*
 * Socket payloads for a live room arrive as Intents, are decoded on one worker thread, and are
 * batched into shared buffers that a timer task drains every 500 ms to the registered listeners,
 * filtered by live id. handleMessage puts Intents on intentQueue, and runMessageLoop polls them
 * and calls processMessage. processMessage drops payloads for other rooms and repeated ids, merges
 * counters and most notice types into currentMessage, puts one-off events on outputQueue, and
 * appends comments, notices, gifts and red packet status to pending buffers. MessageDispatchTask
 * swaps each buffer for a fresh one under the instance lock, then calls every listener whose
 * getLid matches. getInstance starts both threads, and setCurrentLid must be given the room id, or
 * every payload is dropped.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.MuteOtherSideTip;
import com.quaronia.live.data.enumerable.PkBoxGuideData;
import com.quaronia.live.data.enumerable.PkPropItem;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.data.enumerable.TaskFinishInLive;
import com.quaronia.live.data.enumerable.UserLevelUpInLive;
import com.quaronia.live.live.data.ClassEvent;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.LiveComment;
import com.quaronia.live.live.data.LiveHotScore;
import com.quaronia.live.live.data.LiveMaskTip;
import com.quaronia.live.live.data.LiveNormalDialog;
import com.quaronia.live.live.data.LiveNormalToast;
import com.quaronia.live.live.data.LiveNoticeMessage;
import com.quaronia.live.live.data.LiveOpenManager;
import com.quaronia.live.live.data.LiveStarPieces;
import com.quaronia.live.live.data.LiveUpdateMsg;
import com.quaronia.live.live.data.LiveWishIconData;
import com.quaronia.live.live.data.MessageDivide;
import com.quaronia.live.live.data.MuteAnchorInfo;
import com.quaronia.live.live.data.PkPartEnd;
import com.quaronia.live.live.data.RankListData;
import com.quaronia.live.live.data.RedPacketInfo;
import com.quaronia.live.live.data.RemainAnchorTask;
import com.quaronia.live.live.data.ShopBubbleData;
import com.quaronia.live.live.data.ShoppingCart;
import com.quaronia.live.live.data.SystemNotice;
import com.quaronia.live.live.data.TaskFinishTips;
import com.quaronia.live.live.gift.data.BulletChat;
import com.quaronia.live.live.gift.data.LiveActionInfo;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.data.Mp4Resource;
import com.quaronia.live.live.pktreasure.data.PkTreasureIconData;
import com.quaronia.live.settings.data.model.AppUpdateData;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * processMessage, handleMp4Resource and the buffer swaps in MessageDispatchTask all hold this
 * instance's monitor, so appends and swaps of the same list cannot interleave.
 */
public class LiveMessageHelper {
    public final static String TAG = "mj2";
    /**
     * Static, but rewritten by every constructor call from a string resource; it is passed to
     * LiveComment.generateSpan for every comment that is not of type MESSAGE.
     */
    public static String defaultName;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static LiveMessageHelper instance;
    /**
     * Single-thread scheduler that runs MessageDispatchTask every 500 ms; startHandler shuts down
     * and replaces it each time it runs.
     */
    public ScheduledExecutorService messageScheduler;
    /**
     * Scratch list local to one processMessage call: filled from the payload's comments, turned
     * into chat items, then cleared before the call returns.
     */
    public List<LiveComment> pendingComments = new ArrayList<>();
    /**
     * Scratch list, like pendingComments, for "message" and accepted "message_divide" notices; it
     * is cleared at the end of every processMessage call.
     */
    public List<SystemNotice> pendingNotices = new ArrayList<>();
    /**
     * Accumulates join-type notices across payloads until the dispatcher swaps it out and hands it
     * to onNotices.
     */
    public List<SystemNotice> joinNotices = new ArrayList<>();
    public List<LiveGift> pendingGifts = new ArrayList<>();
    /**
     * Filled about one second after a "prop_car_coming" notice, by handleMp4Resource on an RxJava
     * io thread rather than the loop thread.
     */
    public List<Mp4Resource> pendingMp4Resources = new ArrayList<>();
    /**
     * Holds "system_comment" notices until the dispatcher passes them to onNoticeMessages.
     */
    public List<LiveNoticeMessage> pendingNoticeMessages = new ArrayList<>();
    /**
     * Single-thread executor whose only task is runMessageLoop; startThread replaces it.
     */
    public ThreadPoolExecutor handlerExecutor;
    /**
     * Unbounded queue fed by handleMessage on the caller's thread and drained by runMessageLoop.
     */
    public final LinkedBlockingQueue<Intent> intentQueue = new LinkedBlockingQueue<>();
    /**
     * Volatile because the loop thread reads it while other threads set it; once false, the loop
     * ends within about one 100 ms poll timeout.
     */
    public volatile boolean running = false;

    /**
     * Copy-on-write so the dispatch thread can iterate it while listeners are added or removed
     * from other threads.
     */
    public List<MessageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Pairs of live id and chat item, built from every comment and most text notices, and
     * delivered through onExtraMessages.
     */
    public List<Pair<Long, ChatItem>> pendingMessages = new ArrayList<>();
    /**
     * Only comments flagged as bullets, paired with their live id and delivered through
     * onComments.
     */
    public List<Pair<Long, LiveComment>> pendingLiveComments = new ArrayList<>();
    /**
     * Holds just the latest red packet status; a newer payload replaces an undelivered one, and
     * the dispatcher clears it after reading.
     */
    public volatile RedPacketParams pendingStatus;
    /**
     * Merged room state: processMessage overwrites its fields, and each tick clones and recycles
     * it, so only the latest value of each field per tick reaches listeners.
     */
    public final LiveRoomInfo currentMessage = new LiveRoomInfo();
    /**
     * One-off events, each in its own LiveRoomInfo, so two events of the same kind in one tick are
     * not merged the way currentMessage fields are.
     */
    public final LinkedBlockingQueue<LiveRoomInfo> outputQueue = new LinkedBlockingQueue<>();
    public final Logger errorHandler = new Logger();

    /**
     * Used to skip the user's own comments and gifts; at 0 the comment check is off.
     */
    public long selfUid = 0;
    /**
     * Volatile because the dispatch thread reads it while callers on other threads change it
     * through setCurrentLid.
     */
    public volatile long currentLid = 0;
    /**
     * Live id for which the "receive" analytics event was last logged, so it is logged once per
     * room rather than once per payload.
     */
    public long reportedLid = 0;

    /**
     * Chooses which "message_divide" notices are kept: 1 keeps "anchor" ones, 2 keeps "audience"
     * ones, and any other value keeps neither.
     */
    public int viewerRole = 0;
    /**
     * nid of the last accepted payload; only a repeat of the immediately preceding nid is dropped,
     * not older ones.
     */
    public long lastMsgId = 0;

    public final Runnable msgRunnable;

    /**
     * Creates the helper on first use and calls startHandler whenever running is false, so a call
     * after stopRunning restarts both the loop thread and the dispatch scheduler.
     */
    public static LiveMessageHelper getInstance() {
        if (instance == null) {
            instance = new LiveMessageHelper();
        }
        if (!instance.running) {
            instance.startHandler();
        }
        return instance;
    }

    /**
     * Reads the current user's uid and the default name, so a current user and the application
     * context must be available when the helper is first built.
     */
    public LiveMessageHelper() {
        msgRunnable = this::runMessageLoop;
        selfUid = UserManager.getInstance().getCurrentUser().uid;
        defaultName = NiceApplication.getApplication().getApplicationContext().getString(R.string.live_hold_kiss);
    }

    /**
     * Runs from the one-second Single timer set up for "prop_car_coming"; it is synchronized so
     * its append cannot interleave with the dispatcher swapping pendingMp4Resources.
     */
    private synchronized void handleMp4Resource(LiveUpdateMsg msg, Long aLong) throws Exception {
        Mp4Resource mp4Resource = LoganSquare.parse(msg.systemNotice.content, Mp4Resource.class);
        pendingMp4Resources.add(mp4Resource);
    }

    /**
     * Timer task that drains every buffer once per tick; it holds the helper through a
     * WeakReference, so the scheduled task does not keep it strongly reachable.
     */
    public static class MessageDispatchTask implements Runnable {

        public final WeakReference<LiveMessageHelper> owner;

        public MessageDispatchTask(LiveMessageHelper instance) {
            owner = new WeakReference<>(instance);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            LiveMessageHelper instance = owner.get();
            if (instance == null) {
                Logger.info(instance.TAG, "instance is null");
                return;
            }
            // With no listeners the tick returns before draining anything, so the buffers keep
            // growing until a listener registers.
            if (instance.listeners == null || instance.listeners.isEmpty()) {
                return;
            }
            try {
                // Polls until an entry for the current live id turns up; mismatching entries
                // polled first are discarded. At most one entry is handled per tick, e.g. with
                // queue [A lid 5, B lid 7, C lid 7] and current lid 7, A is dropped, B is
                // delivered and C waits for the next tick.
                if (!instance.outputQueue.isEmpty()) {
                    LiveRoomInfo liveRoomInfo = null;
                    // skip queued messages until one of the current live room is found
                    do {
                        liveRoomInfo = instance.outputQueue.poll();
                        if (liveRoomInfo == null) {
                            continue;
                        }
                        if (instance.getCurrentLid() == 0 || liveRoomInfo.lid != instance.getCurrentLid()) {
                            continue;
                        }
                        break;
                    } while (!instance.outputQueue.isEmpty());
                    // Listeners get the clone, and the polled original is recycled only after
                    // every matching listener has been called.
                    if (liveRoomInfo != null && !liveRoomInfo.isEmpty()) {
                        LiveRoomInfo copy = liveRoomInfo.clone();
                        for (final MessageListener listener : instance.listeners) {
                            if (listener.getLid() == copy.lid) {
                                listener.onMessage(copy);
                            }
                        }
                        liveRoomInfo.recycle();
                    }
                }
                // Clone and recycle happen under the lock so a processMessage call cannot set a
                // field between copying and resetting; a field written there would otherwise be
                // lost.
                final LiveRoomInfo currentMessage = instance.currentMessage;
                if (!currentMessage.isEmpty()) {
                    final LiveRoomInfo copy;
                    synchronized (instance) {
                        copy = currentMessage.clone();
                        currentMessage.recycle();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        if (listener.getLid() == copy.lid) {
                            listener.onMessage(copy);
                        }
                    }
                }
                // The list is swapped for a new one under the lock rather than cleared, so
                // processMessage can keep appending while this tick filters the old list outside
                // the lock. Each listener gets only the pairs whose id matches, e.g. pairs
                // (7,a),(5,b) give a listener with lid 7 the list [a]; a listener with no match
                // gets an empty list.
                if (!instance.pendingMessages.isEmpty()) {
                    final List<Pair<Long, ChatItem>> pendingMessages;
                    synchronized (instance) {
                        pendingMessages = instance.pendingMessages;
                        instance.pendingMessages = new ArrayList<>();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        // fromIterable over a list is synchronous, so blockingGet returns right
                        // away on this thread.
                        final List<ChatItem> list = Flowable
                                .fromIterable(pendingMessages)
                                .filter(new ExtraMessageLidFilter(listener.getLid()))
                                .map(new ExtraMessageMapper()).toList().blockingGet();
                        listener.onExtraMessages(list);
                    }
                }
                // Same swap-and-filter as above, for bullet comments only, delivered through
                // onComments.
                if (!instance.pendingLiveComments.isEmpty()) {
                    final List<Pair<Long, LiveComment>> pendingLiveComments;
                    synchronized (instance) {
                        pendingLiveComments = instance.pendingLiveComments;
                        instance.pendingLiveComments = new ArrayList<>();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        final List<LiveComment> list = Flowable
                                .fromIterable(pendingLiveComments)
                                .filter(new LiveCommentLidFilter(listener.getLid()))
                                .map(new LiveCommentMapper()).toList().blockingGet();
                        listener.onComments(list);
                    }
                }

                // Gifts are matched on gift.lid, which processMessage stamps with the payload's
                // live id before queueing.
                if (instance.pendingGifts.size() > 0) {
                    final List<LiveGift> pendingGifts;
                    synchronized (instance) {
                        pendingGifts = instance.pendingGifts;
                        instance.pendingGifts = new ArrayList<>();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        final List<LiveGift> list = Flowable
                                .fromIterable(pendingGifts)
                                .filter(new GiftFilter(listener.getLid())).toList().blockingGet();
                        listener.onGifts(list);
                    }
                }

                // Resources are matched on their own getLid value.
                if (instance.pendingMp4Resources.size() > 0) {
                    final List<Mp4Resource> pendingMp4Resources;
                    synchronized (instance) {
                        pendingMp4Resources = instance.pendingMp4Resources;
                        instance.pendingMp4Resources = new ArrayList<>();
                    }
                for (final MessageListener listener : instance.listeners) {
                    final List<Mp4Resource> list = Flowable
                            .fromIterable(pendingMp4Resources)
                            .filter(new Mp4ResourceFilter(listener.getLid())).toList().blockingGet();
                    listener.onMp4Resources(list);
                }
            }

                // Join notices are matched on the lid that processMessage copied from
                // currentMessage when queueing them.
                if (instance.joinNotices.size() > 0) {
                    final List<SystemNotice> pendingNotices;
                    synchronized (instance) {
                        pendingNotices = instance.joinNotices;
                        instance.joinNotices = new ArrayList<>();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        final List<SystemNotice> list = Flowable
                                .fromIterable(pendingNotices)
                                .filter(new SystemNoticeFilter(listener.getLid())).toList().blockingGet();
                        listener.onNotices(list);
                    }
                }

                // Same swap-and-filter for "system_comment" notices, matched on the lid set when
                // they were queued.
                if (instance.pendingNoticeMessages.size() > 0) {
                    final List<LiveNoticeMessage> pendingNoticeMessages;
                    synchronized (instance) {
                        pendingNoticeMessages = instance.pendingNoticeMessages;
                        instance.pendingNoticeMessages = new ArrayList<>();
                    }
                    for (final MessageListener listener : instance.listeners) {
                        final List<LiveNoticeMessage> list = Flowable
                                .fromIterable(pendingNoticeMessages)
                                .filter(new NoticeMessageFilter(listener.getLid())).toList().blockingGet();
                        listener.onNoticeMessages(list);
                    }
                }

                // Read then cleared, so each status is handed over once, and only to listeners of
                // the id stamped on it.
                if (instance.pendingStatus != null) {
                    final RedPacketParams status = instance.pendingStatus;
                    instance.pendingStatus = null;
                    for (final MessageListener listener : instance.listeners) {
                        if (listener.getLid() == status.lid) {
                            listener.onStatus(status);
                        }
                    }
                }
            } catch (Exception e) {
                // The catch ends just this tick, and the remaining buffers wait for the next one;
                // an exception escaping run would stop scheduleAtFixedRate from scheduling further
                // runs.
                AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "MyTimerTask run", "error:" + e.toString());
                e.printStackTrace();
                Logger.d(instance.TAG, e.toString());
            }
        }

        /**
         * Strips the live id from each pair once filtering is done.
         */
        public static class ExtraMessageMapper implements Function<Pair<Long, ChatItem>, ChatItem> {
            @Override
            public ChatItem apply(Pair<Long, ChatItem> pair) {
                return pair.second;
            }
        }


        /**
         * Keeps pairs whose first element, unboxed from Long, equals the listener's live id.
         */
        public static class ExtraMessageLidFilter implements Predicate<Pair<Long, ChatItem>> {
            public final long lid;

            public ExtraMessageLidFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(Pair<Long, ChatItem> chatItem) {
                return chatItem.first == lid;
            }
        }

        /**
         * Strips the live id from each bullet-comment pair after filtering.
         */
        public static class LiveCommentMapper implements Function<Pair<Long, LiveComment>, LiveComment> {
            @Override
            public LiveComment apply(Pair<Long, LiveComment> pair) {
                return pair.second;
            }
        }

        /**
         * Keeps bullet-comment pairs whose first element, unboxed from Long, equals the listener's
         * live id.
         */
        public static class LiveCommentLidFilter implements Predicate<Pair<Long, LiveComment>> {
            public final long lid;

            public LiveCommentLidFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(Pair<Long, LiveComment> pair) {
                return pair.first == lid;
            }
        }

        /**
         * Keeps gifts whose lid field equals the listener's live id.
         */
        public static class GiftFilter implements Predicate<LiveGift> {
            public final long lid;

            public GiftFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(LiveGift gift) {
                return gift.lid == lid;
            }
        }

        /**
         * Keeps MP4 resources whose getLid value equals the listener's live id.
         */
        public static class Mp4ResourceFilter implements Predicate<Mp4Resource> {
            public final long lid;

            public Mp4ResourceFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(Mp4Resource mp4Resource) {
                return mp4Resource.getLid() == lid;
            }
        }

        /**
         * Keeps join notices whose lid field equals the listener's live id.
         */
        public static class SystemNoticeFilter implements Predicate<SystemNotice> {
            public final long lid;

            public SystemNoticeFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(SystemNotice notice) {
                return notice.lid == lid;
            }
        }

        /**
         * Keeps notice messages whose lid field equals the listener's live id.
         */
        public static class NoticeMessageFilter implements Predicate<LiveNoticeMessage> {
            public final long lid;

            public NoticeMessageFilter(long lid) {
                this.lid = lid;
            }

            @Override
            public boolean test(LiveNoticeMessage notice) {
                return notice.lid == lid;
            }
        }
    }

    /**
     * Runs on the loop thread under the instance lock. An exception thrown after the filters
     * leaves lastMsgId and the counters already applied, but skips the comments, gifts and status
     * later in the same payload.
     */
    public final synchronized void processMessage(byte[] data) throws JSONException, IOException {
        LiveUpdateMsg msg = LiveUpdateMsg.parseSocketMessage(data);
        if (msg == null) {
            return;
        }
        // 过滤掉别的直播间的消息
        if (msg.lid == 0 || msg.nid == lastMsgId) {
            return;
        }
        if (msg.lid != currentLid) {
            Logger.info(TAG, "msg.lid : " + msg.lid + ", currentLid : " + currentLid);
            return;
        }
        // Logs "receive" on the first accepted payload for each new room.
        if (reportedLid != currentLid) {
            Analytics.log(currentLid, "receive");
            reportedLid = currentLid;
        }
        lastMsgId = msg.nid;
        currentMessage.lid = msg.lid;
        // Negative counts are treated as absent, so 0 still overwrites; coin and virality need a
        // value above 0, e.g. a payload with liveCoin 0 leaves the previous coin value in place.
        if (msg.likeNum >= 0) {
            currentMessage.likeNum = msg.likeNum;
        }
        if (msg.audienceAccNum >= 0) {
            currentMessage.audienceAccNum = msg.audienceAccNum;
        }
        if (msg.audienceNum >= 0) {
            currentMessage.audienceNum = msg.audienceNum;
        }
        if (msg.liveCoin > 0) {
            currentMessage.liveCoin = msg.liveCoin;
        }
        if (msg.liveVirality > 0) {
            currentMessage.liveVirality = msg.liveVirality;
        }
        // Set only for event types that must not be overwritten within a tick; those go onto
        // outputQueue below instead of into currentMessage.
        LiveRoomInfo pendingMessage = null;
        if (msg.systemNotice != null && msg.systemNotice.type != null) {
            // Lower-cased so a type such as "NewCome" still matches its case label; the lowered
            // string is also what link data receives.
            String type = msg.systemNotice.type.toLowerCase();
            Logger.info(TAG, "type : " + msg.systemNotice.type + " content : " + msg.systemNotice.content);
            switch (type) {
                // Join notices are stamped with the room id so the dispatcher's per-listener
                // filter can match them.
                case "newcome":
                case "user_level_come":
                case "vip_come":
                case "comment_notice":
                    msg.systemNotice.lid = currentMessage.lid;
                    this.joinNotices.add(msg.systemNotice);
                    break;
                case "link_multi_pk_invite":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.multiPkInvite = new PkMultiMessage(msg.systemNotice.content);
                    break;
                case "link_pk_invite":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.pkInvite = new PkSocketMessage(msg.systemNotice.content);
                    break;
                case "activity_entrance_list":
                    // A parse failure here propagates out of processMessage to runMessageLoop's
                    // catch.
                    currentMessage.activityEntrances = LoganSquare.parseList(msg.systemNotice.content, LiveActionInfo.class);
                    break;
                case "pk_box_guide":
                    currentMessage.pkBoxGuide = LoganSquare.parse(msg.systemNotice.content, PkBoxGuideData.class);
                    break;
                case "bullet_chat":
                    currentMessage.bulletChat = LoganSquare.parse(msg.systemNotice.content, BulletChat.class);
                    break;
                case "shopping_cart":
                    currentMessage.shoppingCart = LoganSquare.parse(msg.systemNotice.content, ShoppingCart.class);
                    break;
                case "shopping_list_change":
                    currentMessage.shopBubbleData = LoganSquare.parse(msg.systemNotice.content, ShopBubbleData.class);
                    break;
                case "task_finish":
                    currentMessage.taskFinishInLive = LoganSquare.parse(msg.systemNotice.content, TaskFinishInLive.class);
                    break;
                case "levelup":
                    currentMessage.levelUp = LoganSquare.parse(msg.systemNotice.content, UserLevelUpInLive.class);
                    break;
                case "wish_gift_task":
                case "close_wish_gift_task":
                    currentMessage.wishIconData = LoganSquare.parse(msg.systemNotice.content, LiveWishIconData.class);
                    break;
                case "full_fire_task_info":
                    currentMessage.fullFireTaskInfo = LoganSquare.parse(msg.systemNotice.content, LiveStarPieces.class);
                    break;
                case "treasure_box_progress":
                case "treasure_box_num":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.treasureIconData = LoganSquare.parse(msg.systemNotice.content, PkTreasureIconData.class);
                    break;
                case "send_pk_prop_notice":
                    // Unlike the other parses, a bad payload is caught here, so the rest of the
                    // message is still processed and no event is queued.
                    PkPropItem item = null;
                    try {
                        item = LoganSquare.parse(msg.systemNotice.content, PkPropItem.class);
                    }   catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (item != null) {
                        pendingMessage = new LiveRoomInfo();
                        pendingMessage.pkPropItem = item;
                        // Marks whether the prop targets the room being watched, by comparing its
                        // lid with the room id.
                        pendingMessage.pkPropItem.setCurrentAnchor(currentMessage.lid == item.lid);
                    }
                    break;
                case "prop_car_coming":
                    // Delayed by one second on the io scheduler; the lambda keeps this msg and
                    // reads its notice content when the timer fires.
                    Single.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).subscribe(aLong -> handleMp4Resource(msg, aLong));
                    break;
                case "red_packet_infos":
                    currentMessage.redPacketInfo = LoganSquare.parse(msg.systemNotice.content, RedPacketInfo.class);
                    break;
                case "live_hot_score":
                    currentMessage.liveHotScore = LoganSquare.parse(msg.systemNotice.content, LiveHotScore.class);
                    break;
                case "remind_anchor_task":
                    currentMessage.remainAnchorTask = LoganSquare.parse(msg.systemNotice.content, RemainAnchorTask.class);
                    break;
                case "refresh_star_level_infos":
                    StarLevel.Pojo starLevel = LoganSquare.parse(msg.systemNotice.content, StarLevel.Pojo.class);
                    // The parsed plain object is converted through StarLevel.valueOf before it is
                    // stored.
                    currentMessage.starLevel = StarLevel.valueOf(starLevel);
                    break;
                case "refresh_gift_list":
                    // True only when the content is "yes" in any letter case; anything else, null
                    // included, gives false.
                    currentMessage.refreshGiftList = "yes".equalsIgnoreCase(msg.systemNotice.content);
                    break;
                case "refresh_star_pieces":
                    currentMessage.starPieces = LoganSquare.parse(msg.systemNotice.content, LiveStarPieces.class);
                    break;
                case "big_star_live_info":
                    currentMessage.bigStarLiveInfo = LoganSquare.parse(msg.systemNotice.content, RankListData.class);
                    break;
                case "super_star_live_info":
                    currentMessage.superStarLiveInfo = LoganSquare.parse(msg.systemNotice.content, RankListData.class);
                    break;
                case "hour_list":
                    currentMessage.hourList = LoganSquare.parse(msg.systemNotice.content, RankListData.class);
                    break;
                case "refresh_star_rank":
                    currentMessage.starRank = LoganSquare.parse(msg.systemNotice.content, ClassEvent.class);
                    break;
                case "link_pking_vitality":
                    currentMessage.linkPkingVitality = LoganSquare.parse(msg.systemNotice.content, LinkPkingVitality.class);
                    break;
                case "version_update":
                    currentMessage.appUpdateData = LoganSquare.parse(msg.systemNotice.content, AppUpdateData.class);
                    break;
                case "contribution_change":
                    currentMessage.contribution = msg.systemNotice.content;
                    break;
                case "pk_part_end":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.pkPartEnd = LoganSquare.parse(msg.systemNotice.content, PkPartEnd.class);
                    break;
                // Both punishment types are matched and ignored, so they do not fall through to
                // default.
                case "pk_punishment":
                case "pk_punishment_gift":
                    break;
                case "message_divide":
                    final MessageDivide messageDivide = LoganSquare.parse(msg.systemNotice.content, MessageDivide.class);
                    // The notice is kept only when its client matches the viewer role; its content
                    // is replaced by the inner message, and it then follows the same path as
                    // "message".
                    if (messageDivide != null && !TextUtils.isEmpty(messageDivide.getClient())) {
                        if ("anchor".equals(messageDivide.getClient()) && viewerRole == 1) {
                            msg.systemNotice.content = messageDivide.getMessage();
                            pendingNotices.add(msg.systemNotice);
                        }
                        if ("audience".equals(messageDivide.getClient()) && viewerRole == 2) {
                            msg.systemNotice.content = messageDivide.getMessage();
                            pendingNotices.add(msg.systemNotice);
                        }
                    }
                    break;
                case "message":
                    pendingNotices.add(msg.systemNotice);
                    break;
                case "audiences_live_link_invite":
                case "audiences_live_link_cancel":
                case "audiences_live_link_refuse":
                case "audiences_push_stream_success":
                case "audiences_push_stream_fail":
                case "audiences_push_stream_start":
                case "audiences_push_stream_stop":
                case "anchor_live_link_invite":
                case "anchor_live_link_stop":
                case "server_live_link_stop":
                case "anchor_live_link_cancel":
                case "anchor_live_link_refuse":
                case "anchor_live_link_agree":
                case "anchor_pull_stream_success":
                case "anchor_pull_stream_fail":
                    pendingMessage = new LiveRoomInfo();
                    // The lower-cased type is passed along, so the link data sees the same
                    // spelling as the case labels.
                    pendingMessage.aLinkData = new LiveALinkData(type, msg.systemNotice.content);
                    break;
                case "live_link_mic_invite":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.liveLinkMicData = new LiveLinkMicData(type, msg.systemNotice.content);
                    break;
                case "live_link_mic_start":
                case "live_link_mic_cancel":
                case "live_link_mic_refuse":
                case "live_link_mic_stop":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.liveLinkMicData = new LiveLinkMicData(type, msg.systemNotice.content);
                    break;
                case "live_anchor_open_admin":
                    currentMessage.openManager = LoganSquare.parse(msg.systemNotice.content, LiveOpenManager.class);
                    break;
                case "live_normal_dialog":
                    currentMessage.liveNormalDialog = LoganSquare.parse(msg.systemNotice.content, LiveNormalDialog.class);
                    break;
                case "live_normal_toast":
                    currentMessage.liveNormalToast = LoganSquare.parse(msg.systemNotice.content, LiveNormalToast.class);
                    break;
                case "anchor_mute_other_side_tip":
                    currentMessage.muteOtherSideTip = LoganSquare.parse(msg.systemNotice.content, MuteOtherSideTip.class);
                    break;
                case "live_mask_tips":
                    currentMessage.maskTip = LoganSquare.parse(msg.systemNotice.content, LiveMaskTip.class);
                    break;
                case "system_comment":
                    LiveNoticeMessage noticeMessage = new LiveNoticeMessage(msg.systemNotice.content, msg.systemNotice.kind, msg.systemNotice.cid);
                    Logger.info(TAG, "add into queue : " + noticeMessage.toString());
                    noticeMessage.lid = currentMessage.lid;
                    pendingNoticeMessages.add(noticeMessage);
                    break;
                case "task_finish_tips":
                    currentMessage.taskFinishTips = LoganSquare.parse(msg.systemNotice.content, TaskFinishTips.class);
                    break;
                case "live_tips":
                    // Unlike the other types this one uses org.json; optString gives "" when the
                    // key is missing, and malformed JSON throws JSONException to the caller.
                    JSONObject jsonObject = new JSONObject(msg.systemNotice.content);
                    currentMessage.liveTipsUrl = jsonObject.optString("android_new_tips_url");
                    break;
                case "anchor_edit_mute":
                    pendingMessage = new LiveRoomInfo();
                    pendingMessage.muteAnchorInfo = LoganSquare.parse(msg.systemNotice.content, MuteAnchorInfo.class);
                    break;
                // Other types (live_status, system_notice, publish_config...) are kept as the
                // notice the screens act on by its type. Only the last one per tick survives.
                default:
                    currentMessage.notice = msg.systemNotice;
                    break;
            }
        }
        if (pendingMessage != null) {
            pendingMessage.lid = msg.lid;
            // When more than 20 events are waiting, the whole backlog is dropped before the new
            // one is added, e.g. with 21 queued the new event becomes the only entry.
            if (outputQueue.size() > 20) {
                outputQueue.clear();
            }
            outputQueue.offer(pendingMessage);
        }
        if (msg.comments != null && msg.comments.size() > 0) {
            // Comment uids are strings, so the numeric uid is compared as text; with selfUid 0 no
            // comment is skipped.
            final String myUid = String.valueOf(selfUid);
            for (final LiveComment comment : msg.comments) {
                if (selfUid > 0 && myUid.equalsIgnoreCase(comment.uid)) {
                    continue;
                }
                pendingComments.add(comment);
            }
        }
        // Anonymous comments are added without the self check.
        if (msg.anonymousComments != null && msg.anonymousComments.size() > 0) {
            pendingComments.addAll(msg.anonymousComments);
        }

        // Every comment becomes a chat item even if decorating it fails; the failure is only
        // logged, and bullet comments are also queued for onComments.
        for (final LiveComment comment : pendingComments) {
            try {
                comment.avatarUri = Uri.parse(comment.userAvatar);
                if (LiveComment.Type.MESSAGE == comment.type) {
                    comment.displayText = comment.content;
                } else {
                    comment.displayText = LiveComment.generateSpan(defaultName, comment);
                }
            } catch (Exception e) {
                errorHandler.error(e);
            }
            final LiveCommentItem item = new LiveCommentItem(comment);
            pendingMessages.add(new Pair<>(msg.lid, item));
            if (comment.isBullet) {
                pendingLiveComments.add(new Pair<>(msg.lid, comment));
            }
        }

        // Notices of kind "newcome" get no chat item; a notice whose kind is null throws inside
        // the try and is skipped.
        for (final SystemNotice notice : pendingNotices) {
            if (notice == null) {
                continue;
            }
            try {
                if (!notice.kind.equals("newcome")) {
                    SystemChatItem systemChatItem = new SystemChatItem(notice);
                    pendingMessages.add(new Pair<>(msg.lid, systemChatItem));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both scratch lists are emptied here, so the next payload starts with none of this
        // payload's comments or notices.
        pendingComments.clear();
        pendingNotices.clear();

        if (msg.liveGift != null) {
            // Gifts sent by the user are skipped; others are stamped with the payload's live id
            // for the dispatcher's filter.
            if (msg.liveGift.uid != selfUid) {
                msg.liveGift.lid = msg.lid;
                Logger.info(TAG, msg.liveGift.toString());
                pendingGifts.add(msg.liveGift);
            }
        }

        // Replaces any status still waiting to be delivered; only the newest reaches listeners.
        if (msg.redEnvelopePacket != null) {
            msg.redEnvelopePacket.lid = msg.lid;
            pendingStatus = msg.redEnvelopePacket;
        }
    }

    /**
     * The 100 ms poll timeout lets the loop recheck running even when no Intents arrive. An
     * interrupt, as from shutdownNow, ends the loop; any other exception is reported and the loop
     * goes on with the next Intent. Only msg_type 0 Intents are decoded.
     */
    private void runMessageLoop() {
        while (running) {
            try {
                final Intent intent = intentQueue.poll(100, TimeUnit.MILLISECONDS);
                if (intent == null) {
                    continue;
                }
                int msgType = intent.getIntExtra("msg_type", 0);
                byte[] message = intent.getByteArrayExtra("nice_push_service_key_update_live");
                if (msgType == 0) {
                    processMessage(message);
                }
            } catch (final InterruptedException e) {
                break;
            } catch (final Exception e) {
                AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "msgRunnable", "error:" + e.toString());
                CrashReporter.report(e);
                e.printStackTrace();
            }
        }

        AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "msgRunnable", "error: flag is " + running);
    }

    /**
     * Returns at once if already running. Otherwise it shuts down any previous executor, which
     * interrupts its loop thread, and starts a fresh single-thread executor for the loop.
     */
    public final void startThread() {
        if (running) {
            return;
        }
        running = true;
        try {
            if (handlerExecutor != null) {
                handlerExecutor.shutdownNow();
            }
        } catch (final Exception ignored) {
        }

        try {
            handlerExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory("LiveMessageHandleHelper"));
            handlerExecutor.execute(msgRunnable);
        } catch (final Exception e) {
            AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "startThread", "error:" + e.toString());
        }

        AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "startThread", "");
    }

    /**
     * Starts the loop thread, then replaces the dispatch scheduler with a new one that ticks every
     * 500 ms after a 500 ms delay. If setup throws, running is reset so the next getInstance call
     * tries again.
     */
    public final void startHandler() {
        try {
            startThread();
            try {
                if (messageScheduler != null) {
                    messageScheduler.shutdownNow();
                }
            } catch (Exception ignored) {
            }
            messageScheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("nice-live-msg"));
            messageScheduler.scheduleAtFixedRate(new MessageDispatchTask(this), 500, 500, TimeUnit.MILLISECONDS);
        } catch (final Exception e) {
            running = false;
            AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "startHandler", "error:" + e.toString());
        }

        AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "startHandler", "");
    }

    /**
     * Intents with msg_type 0 or 1 are queued, and others are dropped; offer on this unbounded
     * queue does not block the caller.
     */
    public void handleMessage(final Intent intent) {
        if (intent == null) {
            AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "handleMessage", "error: intent is null");
            return;
        }
        try {
            int msgType = intent.getIntExtra("msg_type", 0);
            if (msgType == 0 || msgType == 1) {
                intentQueue.offer(intent);
            }

        } catch (final Throwable e) {
            AnalyticsLogger.reportSocketError("LiveMessageHandleHelper", "handleMessage", "error:" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Null is ignored; the list allows duplicates, so a listener added twice receives each batch
     * twice.
     */
    public void addMessageListener(@Nullable MessageListener listener) {
        Logger.d(TAG, "addMessageListener " + listener);
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Removes only the first occurrence of the listener.
     */
    public void removeMessageListener(@Nullable MessageListener listener) {
        Logger.d(TAG, "removeMessageListener " + listener);
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    public void clearMessageListener() {
        Logger.info(TAG, "clearMessageListener");
        listeners.clear();
    }

    /**
     * Recreates the list if it was set to null, so callers always get a boolean.
     */
    public boolean isListenersEmpty() {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        return listeners.isEmpty();
    }

    /**
     * Stops only the loop thread; the dispatch scheduler keeps ticking and can still deliver what
     * is already buffered.
     */
    public void stopRunning() {
        running = false;
    }

    /**
     * Logs "enter" only when the id changes to a nonzero value. While the id is 0, processMessage
     * drops every payload and the dispatcher delivers no queued event for the current room.
     */
    public void setCurrentLid(long lid) {
        final boolean isNew = currentLid != lid;
        currentLid = lid;
        if (isNew && lid != 0) {
            Analytics.log(lid, "enter");
        }
    }

    public long getCurrentLid() {
        return currentLid;
    }

    /**
     * Read by the "message_divide" case in processMessage.
     */
    public void setViewerRole(int role) {
        this.viewerRole = role;
    }

    /**
     * Overrides the uid read from the current user in the constructor.
     */
    public void setSelfUid(long myUid) {
        this.selfUid = myUid;
    }

    /**
     * Callbacks run on the dispatch scheduler's thread. getLid decides which entries each listener
     * receives, and the batch lists can be empty.
     */
    public interface MessageListener {
        void onComments(List<LiveComment> comments);

        void onExtraMessages(List<ChatItem> extraMessages);

        void onGifts(List<LiveGift> gifts);

        void onStatus(RedPacketParams status);

        void onMessage(LiveRoomInfo currentMessage);

        long getLid();

        void onMp4Resources(List<Mp4Resource> resources);

        void onNotices(List<SystemNotice> pendingNotices);

        void onNoticeMessages(List<LiveNoticeMessage> pendingNotices);
    }
}
