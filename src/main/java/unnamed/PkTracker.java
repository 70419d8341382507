package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.live.data.CheckPkMultiNext;
import com.quaronia.live.live.data.CheckPkMultiStart;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkCheckInvite;
import com.quaronia.live.live.data.PkFollowsData;
import com.quaronia.live.live.data.PkInviteResult;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The state of the multi-anchor PK this room takes part in, shared by the anchor screen, the
 * audience view and the PK dialogs. It keeps the state ("none", "inviting", "preparing",
 * "pking", "interacting", "end"), the PK id, the anchors, the outgoing invites, and the stage
 * and time of the running countdown, and it polls the server where the socket may miss a
 * message: the answer to an invite, the start of a round, and the next round or the end.
 */
public final class PkTracker {
    public static final String TAG = "PkTracker";

    public static volatile PkTracker instance;

    public String liveId;
    public String pkId;
    public String state = "none";
    /**
     * The state of this anchor's own outgoing invite: "inviting" or "none".
     */
    public String inviteState = "none";
    public String leaderLid;
    public int stage;
    public long remainTime;
    /**
     * Set once the current round has started, so a repeated start does nothing.
     */
    public boolean active;

    /**
     * Every anchor of the PK, this room included, in the server's order.
     */
    public final List<LinkAnchorItem> anchors = new ArrayList<>();
    /**
     * Invites sent by this anchor and not answered yet, by invitee uid.
     */
    public final Map<String, Pair<PkFollowsData.PkFollowsItem, PkInviteResult>> invitingItems = new LinkedHashMap<>();

    @Nullable
    public TrackerStateListener stateListener;
    @Nullable
    public PkStageListener stageListener;
    @Nullable
    public CheckInviteListener inviteListener;
    @Nullable
    public ExitListener exitListener;
    @Nullable
    public MultiPkListener multiPkListener;

    public Disposable inviteCheckDisposable;
    public Disposable startCheckDisposable;
    public Disposable nextCheckDisposable;
    public CompositeDisposable disposables;

    /**
     * Keys of the events already passed on, so a poll that sees the same answer again does not
     * repeat it.
     */
    public String lastStartKey;
    public String lastExitKey;
    public String lastNextKey;

    private PkTracker() {
    }

    public static PkTracker getInstance() {
        if (instance == null) {
            synchronized (PkTracker.class) {
                if (instance == null) {
                    instance = new PkTracker();
                }
            }
        }
        return instance;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPkId() {
        return pkId;
    }

    /**
     * Takes the server's part of the round (part0 is the preparing countdown, part1 the PK,
     * part2 the interaction after it); any other value is taken as the state itself.
     */
    public void setNowPart(@Nullable String nowPart) {
        if (TextUtils.isEmpty(nowPart)) {
            return;
        }
        switch (nowPart) {
            case "part0":
                setStatus("preparing");
                break;
            case "part1":
                setStatus("pking");
                break;
            case "part2":
                setStatus("interacting");
                break;
            default:
                setStatus(nowPart);
                break;
        }
    }

    public void setStatus(@NonNull String status) {
        if (TextUtils.equals(state, status)) {
            return;
        }
        Logger.info(TAG, "state : " + state + " -> " + status);
        state = status;
        if (stateListener != null) {
            stateListener.onStateChanged(status);
        }
    }

    public String getState() {
        return state;
    }

    public String getPkState() {
        return state;
    }

    public void setInviteState(@NonNull String inviteState) {
        this.inviteState = inviteState;
    }

    public boolean isPking() {
        return "pking".equals(state);
    }

    public boolean isInteracting() {
        return "interacting".equals(state);
    }

    public boolean isInviting() {
        return "inviting".equals(state);
    }

    /**
     * The PK part is over (stage 1 has ended) and the punishment countdown of stage 2 has not.
     */
    public boolean isPunishing() {
        return isInteracting() && stage == 1;
    }

    /**
     * True from the preparing countdown to the end of the interaction, when a new anchor joining
     * ends the round.
     */
    public boolean isInPk() {
        return "preparing".equals(state) || isPking() || isInteracting();
    }

    public boolean isMultiPk() {
        return !TextUtils.isEmpty(pkId) && !"none".equals(state) && !"end".equals(state);
    }

    /**
     * True while this anchor has sent an invite that is not answered yet.
     */
    public boolean isInviter() {
        return "inviting".equals(inviteState) || !invitingItems.isEmpty();
    }

    public boolean isActive() {
        return active;
    }

    public void setStageListener(@Nullable PkStageListener stageListener) {
        this.stageListener = stageListener;
    }

    public void setStateListener(@Nullable TrackerStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * Each tick of the running countdown; passed on to the stage listener.
     */
    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
        if (stageListener != null) {
            stageListener.onPkTimeChanged(remainTime);
        }
    }

    /**
     * The stage whose countdown has just ended; passed on to the stage listener.
     */
    public void setStage(int stage) {
        this.stage = stage;
        if (stageListener != null) {
            stageListener.onPkStageChanged(stage);
        }
    }

    public void setLeaderLid(String leaderLid) {
        this.leaderLid = leaderLid;
    }

    public void startTracking() {
        active = true;
    }

    /**
     * A new round starts from its preparing countdown with no result of the last one.
     */
    public void prepare() {
        leaderLid = null;
        stage = 0;
        remainTime = 0;
    }

    /**
     * Starts watching the given PK for its start, the anchors that leave it and the next round.
     */
    public void startTracking(String pkId, @Nullable MultiPkCallback callback) {
        setMultiCallback(pkId, callback);
    }

    public void setMultiCallback(String pkId, @Nullable MultiPkCallback callback) {
        this.pkId = pkId;
        listenExit(pkId, callback);
    }

    public void addCallback(String pkId, @Nullable MultiPkCallback callback) {
        setMultiCallback(pkId, callback);
    }

    /**
     * Once a round runs, its next round, its end and a rematch are watched instead of its start.
     */
    public void setMultiEndListener(String pkId, @Nullable MultiPkEndListener listener) {
        this.pkId = pkId;
        stopListenExit();
        listenMultiPk(pkId, listener);
    }

    public void addEndListener(String pkId, @Nullable MultiPkEndListener listener) {
        setMultiEndListener(pkId, listener);
    }

    /**
     * Forgets the last round (its result, countdown, start and watches) but keeps the anchors.
     */
    public void clearState() {
        active = false;
        prepare();
        stopListenExit();
        stopListenMultiPk();
    }

    /**
     * Back to idle, as when the live room closes.
     */
    public void reset() {
        clearState();
        resetRangeCheck();
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        pkId = null;
        inviteState = "none";
        anchors.clear();
        invitingItems.clear();
        stateListener = null;
        stageListener = null;
        state = "none";
    }

    public void updateAnchors(@Nullable List<LinkAnchorItem> list) {
        anchors.clear();
        if (list != null) {
            anchors.addAll(list);
        }
    }

    /**
     * The anchors other than this room's own.
     */
    @NonNull
    public List<LinkAnchorItem> filterAnchors(@Nullable List<LinkAnchorItem> list) {
        List<LinkAnchorItem> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (LinkAnchorItem item : list) {
            if (item != null && !TextUtils.equals(item.lid, liveId)) {
                result.add(item);
            }
        }
        return result;
    }

    @NonNull
    public List<LinkAnchorItem> getMultiInfo() {
        return new ArrayList<>(anchors);
    }

    @NonNull
    public List<LinkAnchorItem> getPkMultiInfo() {
        return getMultiInfo();
    }

    /**
     * The other anchors still in the PK; empty when this anchor is alone.
     */
    @NonNull
    public List<LinkAnchorItem> getMembers() {
        return filterAnchors(anchors);
    }

    public void removeMember(long uid) {
        Iterator<LinkAnchorItem> iterator = anchors.iterator();
        while (iterator.hasNext()) {
            LinkAnchorItem item = iterator.next();
            if (item.userInfo != null && item.userInfo.uid == uid) {
                iterator.remove();
            }
        }
    }

    public void addInvitingItem(@NonNull PkFollowsData.PkFollowsItem item, @NonNull PkInviteResult result) {
        invitingItems.put(String.valueOf(item.inviteeUid), Pair.create(item, result));
    }

    @Nullable
    public Pair<PkFollowsData.PkFollowsItem, PkInviteResult> getInviteInfo(long uid) {
        return invitingItems.get(String.valueOf(uid));
    }

    public void removeInvitee(@Nullable String inviteeUid) {
        if (inviteeUid != null) {
            invitingItems.remove(inviteeUid);
        }
    }

    public void stopInviting() {
        inviteState = "none";
        resetRangeCheck();
    }

    /**
     * Polls whether the invited anchor has agreed: every 5 s after a 3 to 5 s delay, 12 times.
     * An agreement goes to the listener and ends the polling; so does the last poll.
     */
    public void startMultiPk(@NonNull String linkPkId, @NonNull String otherUid, @Nullable CheckInviteListener listener) {
        resetRangeCheck();
        this.pkId = linkPkId;
        this.inviteListener = listener;
        final int count = 12;
        inviteCheckDisposable = Flowable.intervalRange(0L, count, randomDelaySeconds(), 5, TimeUnit.SECONDS)
                .compose(RxTransformers.applyObservableSchedulers())
                .subscribe(tick -> requestInviteCheck(linkPkId, otherUid, tick == count - 1));
        addDisposable(inviteCheckDisposable);
    }

    /**
     * Ends the invite polling, as when the agreement came over the socket.
     */
    public void resetRangeCheck() {
        inviteListener = null;
        if (inviteCheckDisposable != null) {
            inviteCheckDisposable.dispose();
            if (disposables != null) {
                disposables.delete(inviteCheckDisposable);
            }
            inviteCheckDisposable = null;
        }
    }

    public final void requestInviteCheck(String linkPkId, String otherUid, boolean last) {
        LiveRepository.getInstance().checkPkMultiInvite(linkPkId, otherUid).subscribe(new ApiCallback<PkCheckInvite>() {
            Disposable request;

            @Override
            public void onSuccess(PkCheckInvite data) {
                CheckInviteListener listener = inviteListener;
                if (listener == null) {
                    return;
                }
                if (data != null && data.agree) {
                    resetRangeCheck();
                    listener.onInviteChecked(data);
                } else if (last) {
                    resetRangeCheck();
                }
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                request = disposable;
                addDisposable(disposable);
            }

            @Override
            public void onAfter() {
                // Runs after a success, a failure or a dropped request alike.
                if (disposables != null && request != null) {
                    disposables.delete(request);
                }
            }
        });
    }

    /**
     * Polls the start of a round of the given PK every 5 s, with the anchors that leave it and
     * the move to a next round.
     */
    public void listenExit(@NonNull String pkId, @Nullable ExitListener listener) {
        stopListenExit();
        if (TextUtils.isEmpty(pkId)) {
            return;
        }
        this.exitListener = listener;
        startCheckDisposable = Flowable.interval(randomDelaySeconds(), 5, TimeUnit.SECONDS)
                .compose(RxTransformers.applyObservableSchedulers())
                .subscribe(tick -> requestStartCheck(pkId));
        addDisposable(startCheckDisposable);
    }

    public void stopListenExit() {
        exitListener = null;
        lastStartKey = null;
        lastExitKey = null;
        if (startCheckDisposable != null) {
            startCheckDisposable.dispose();
            if (disposables != null) {
                disposables.delete(startCheckDisposable);
            }
            startCheckDisposable = null;
        }
    }

    public final void requestStartCheck(String pkId) {
        LiveRepository.getInstance().checkPkMultiStart(pkId, liveId).subscribe(new ApiCallback<CheckPkMultiStart>() {
            Disposable request;

            @Override
            public void onSuccess(CheckPkMultiStart data) {
                ExitListener listener = exitListener;
                if (listener == null || data == null || !TextUtils.equals(pkId, PkTracker.this.pkId)) {
                    return;
                }
                if (data.liveTypeInfo != null) {
                    listener.onLiveTypeInfo(data.liveTypeInfo);
                }
                ExitLinkPk exit = data.exitLinkPk;
                if (exit != null) {
                    String key = exit.linkPkId + ":" + exit.uid;
                    if (!TextUtils.equals(key, lastExitKey)) {
                        lastExitKey = key;
                        listener.onExitLinkPk(exit);
                    }
                }
                MultiPkNext next = data.multiPkNext;
                if (next != null && !TextUtils.equals(next.linkPkId, lastNextKey)) {
                    lastNextKey = next.linkPkId;
                    listener.onMultiPkNext(next);
                }
                StartPk start = data.checkResult;
                if (data.isStart && start != null) {
                    String key = start.linkPkId + ":" + start.beginTime;
                    if (!TextUtils.equals(key, lastStartKey)) {
                        lastStartKey = key;
                        listener.onCheckPkMultiStart(data);
                    }
                }
                if (data.end) {
                    stopListenExit();
                }
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                request = disposable;
                addDisposable(disposable);
            }

            @Override
            public void onAfter() {
                // Runs after a success, a failure or a dropped request alike.
                if (disposables != null && request != null) {
                    disposables.delete(request);
                }
            }
        });
    }

    /**
     * Polls the running round of the given PK every 5 s for the next round, its end and a
     * rematch. The end stops the polling.
     */
    public void listenMultiPk(@NonNull String pkId, @Nullable MultiPkListener listener) {
        stopListenMultiPk();
        if (TextUtils.isEmpty(pkId)) {
            return;
        }
        this.multiPkListener = listener;
        nextCheckDisposable = Flowable.interval(randomDelaySeconds(), 5, TimeUnit.SECONDS)
                .compose(RxTransformers.applyObservableSchedulers())
                .subscribe(tick -> requestNextCheck(pkId));
        addDisposable(nextCheckDisposable);
    }

    public void stopListenMultiPk() {
        multiPkListener = null;
        lastNextKey = null;
        if (nextCheckDisposable != null) {
            nextCheckDisposable.dispose();
            if (disposables != null) {
                disposables.delete(nextCheckDisposable);
            }
            nextCheckDisposable = null;
        }
    }

    public final void requestNextCheck(String pkId) {
        LiveRepository.getInstance().checkPkMultiNext(pkId, liveId).subscribe(new ApiCallback<CheckPkMultiNext>() {
            Disposable request;

            @Override
            public void onSuccess(CheckPkMultiNext data) {
                MultiPkListener listener = multiPkListener;
                if (listener == null || data == null || !TextUtils.equals(pkId, PkTracker.this.pkId)) {
                    return;
                }
                MultiPkNext next = data.multiPkNext;
                if (next != null && !TextUtils.equals(next.linkPkId, lastNextKey)) {
                    lastNextKey = next.linkPkId;
                    listener.onMultiPkNext(next);
                }
                StartPk rePk = data.agreeRepk;
                if (rePk != null && !TextUtils.equals(rePk.linkPkId + ":" + rePk.beginTime, lastStartKey)) {
                    lastStartKey = rePk.linkPkId + ":" + rePk.beginTime;
                    listener.onAgreeRePk(rePk);
                }
                if (data.end || data.multiPkEnd != null) {
                    stopListenMultiPk();
                    setStatus("end");
                    listener.onMultiPkEnd(data.multiPkEnd);
                }
            }

            @Override
            public void onStart(@NonNull Disposable disposable) {
                request = disposable;
                addDisposable(disposable);
            }

            @Override
            public void onAfter() {
                // Runs after a success, a failure or a dropped request alike.
                if (disposables != null && request != null) {
                    disposables.delete(request);
                }
            }
        });
    }

    public final void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Returns 3, 4 or 5, so rooms do not all poll at the same moment.
     */
    public final long randomDelaySeconds() {
        return 3 + new Random().nextInt(3);
    }

    public interface TrackerStateListener {
        void onStateChanged(@NonNull String state);
    }

    public interface CheckInviteListener {
        void onInviteChecked(@NonNull PkCheckInvite checkInvite);
    }

    /**
     * What the running round of a PK turns into.
     */
    public interface MultiPkListener {
        void onMultiPkNext(@NonNull MultiPkNext multiPkNext);

        void onMultiPkEnd(@Nullable MultiPkEnd multiPkEnd);

        void onAgreeRePk(@NonNull StartPk agreeRePk);
    }

    /**
     * A PK waiting for its round to start: the start, the anchors that leave, the next round and
     * the anchors' info.
     */
    public interface ExitListener {
        void onMultiPkNext(@NonNull MultiPkNext multiPkNext);

        void onExitLinkPk(@Nullable ExitLinkPk exitLinkPk);

        void onCheckPkMultiStart(@NonNull CheckPkMultiStart data);

        void onLiveTypeInfo(@NonNull LiveTypeInfo liveTypeInfo);
    }

    /**
     * The anchor's side of {@link ExitListener}.
     */
    public interface MultiPkCallback extends ExitListener {
    }

    /**
     * The anchor's side of {@link MultiPkListener}.
     */
    public interface MultiPkEndListener extends MultiPkListener {
    }
}
