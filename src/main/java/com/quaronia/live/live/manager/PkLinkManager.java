/*
 * Runs the PK linking polls from one shared instance. startInviteCheck and startPkCheck each run
 * an RxJava timer whose ticks query LiveRepository and pass results to their listener.
 * setRandomPkUser takes a batch of candidates and rotates the entries of userIds every 3 seconds
 * on the main thread through UserIdListener. It also polls the invite agree status every 3 seconds
 * until agreement or tick 20, after which clearState ends both. Timers and in-flight requests are
 * tracked in the shared CompositeDisposable, and ON_DESTROY disposes them and drops all four
 * listeners.
 */
package com.quaronia.live.live.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CheckInvite;
import com.quaronia.live.live.data.CheckPkIng;
import com.quaronia.live.live.data.RandomPkUser;
import com.quaronia.live.live.data.RandomUserItem;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.ImagePrefetcher;
import unnamed.Logger;
import unnamed.RxTransformers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * multi pk link manager for handle invite pking check
 * invite
 * polling get random user
 */
public class PkLinkManager implements LifecycleObserver {
    public static final String TAG = "PkLinkManager";

    public static PkLinkManager instance;
    public int pkState;
    /**
     * The entry last published by rotateUserTask; volatile so getCurrentUser sees it from any
     * thread.
     */
    public volatile String currentUser;
    /**
     * Sent with every agree-status request.
     */
    public String inviteCode = "";

    public RandomPkUser randomPkUser;
    /**
     * Holds each invitee's avatar value, in list order.
     */
    public final List<String> userIds = new ArrayList<>();
    /**
     * Position of the next entry rotateUserTask will publish.
     */
    public int currentIndex = 0;

    @Nullable
    public CheckPkListener checkPkListener;
    @Nullable
    public InviteListener inviteListener;
    @Nullable
    public UserIdListener userIdListener;

    /**
     * Each timer keeps its own handle so it can be cancelled alone; all of them are also in
     * disposables.
     */
    public Disposable timerDisposable;
    public Disposable connectDisposable;
    public Disposable pkCheckDisposable;
    public CompositeDisposable disposables;
    public AgreeListener agreeListener;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Publishes one entry and re-posts itself every 3 s until the handler's callbacks are removed;
     * an empty list stops the chain. The index wraps, so with 3 entries the picks run 0, 1, 2, 0.
     * An index left past the end of a shrunk list restarts at 0.
     */
    public final Runnable rotateUserTask = new Runnable() {
        @Override
        public void run() {
            if (userIds.isEmpty()) {
                return;
            }
            int max = userIds.size() - 1;
            if (currentIndex > max) {
                currentIndex = 0;
            }
            currentUser = userIds.get(currentIndex);
            if (userIdListener != null) {
                userIdListener.onUserSelected(currentUser);
            }

            if (currentIndex >= max) {
                currentIndex = 0;
            } else {
                currentIndex++;
            }

            mainHandler.postDelayed(this, 3000L);
        }
    };

    private PkLinkManager() {
    }

    /**
     * Ticks start at 0 and come 3 s apart after a 3 s delay, so tick 20 arrives about 63 s in. At
     * that tick the timeout is reported, and clearState nulls agreeListener and disposes this
     * timer. The requestAgreeStatus call that follows therefore returns at once.
     */
    private void onPollTick(Long aLong) throws Exception {
        if (aLong >= 20) {
            if (agreeListener != null) {
                agreeListener.onTimeout();
            }
            getInstance().clearState();
        }
        requestAgreeStatus(aLong);
    }

    public static PkLinkManager getInstance() {
        if (null == instance) {
            synchronized (PkLinkManager.class) {
                if (null == instance) {
                    instance = new PkLinkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier invite check and its listener. intervalRange emits ticks 0 to 11, 5 s
     * apart after a 3 to 5 s delay, so the check ends itself 58 to 60 s after starting.
     */
    public void startInviteCheck(final String targetUserId, final String liveId, final boolean only_follow_range, @Nullable InviteListener listener) {
        cancelInviteCheck();
        this.inviteListener = listener;
        connectDisposable = Flowable.intervalRange(0L, 12L, randomDelaySeconds(), 5, TimeUnit.SECONDS).compose(RxTransformers.applyObservableSchedulers()).subscribe(aLong -> requestInviteTick(targetUserId, liveId, only_follow_range, aLong));
        addDisposable(connectDisposable);
    }

    /**
     * A null or empty liveId returns early and leaves any running check in place. Otherwise the
     * old check is cancelled, and the new one runs every 5 s until cancelled.
     */
    public void startPkCheck(String liveId, @Nullable CheckPkListener listener) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        cancelPkCheck();
        this.checkPkListener = listener;
        pkCheckDisposable = Flowable.interval(randomDelaySeconds(), 5, TimeUnit.SECONDS).compose(RxTransformers.applyObservableSchedulers()).subscribe(aLong -> requestPkTick(liveId, aLong));
        addDisposable(pkCheckDisposable);
    }

    // reset state
    public void clearState() {
        agreeListener = null;
        currentIndex = 0;
        randomPkUser = null;
        userIds.clear();
        currentUser = null;
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A batch with the current batchId is ignored, so a repeated delivery restarts nothing.
     * Otherwise userIds is refilled before rotation restarts at the first entry, and
     * removeCallbacks keeps a single rotation chain. The handler is recreated here if onDestory
     * nulled it.
     */
    public PkLinkManager setRandomPkUser(RandomPkUser pkUser) {
        if (randomPkUser != null && TextUtils.equals(randomPkUser.batchId, pkUser.batchId)) {
            return this;
        }
        currentIndex = 0;
        randomPkUser = pkUser;
        fillUserIds();
        startPolling();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        // rotate user every 3 second
        mainHandler.removeCallbacks(rotateUserTask);
        mainHandler.post(rotateUserTask);
        return this;
    }

    /**
     * Disposing the old timer first keeps one poll running. Tick numbering restarts at 0, so each
     * new batch gets the full 20 ticks.
     */
    public final void startPolling() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Flowable.interval(3, 3, TimeUnit.SECONDS).compose(RxTransformers.applyObservableSchedulers()).subscribe(aLong -> onPollTick(aLong));
        addDisposable(timerDisposable);
    }

    public void cancelInviteCheck() {
        inviteListener = null;
        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
    }

    public void cancelPkCheck() {
        checkPkListener = null;
        if (pkCheckDisposable != null) {
            pkCheckDisposable.dispose();
            pkCheckDisposable = null;
        }
    }

    /**
     * Cancels everything added through addDisposable; the next add creates a fresh composite.
     */
    public final void disposeSubscriptions() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestory() {
        Logger.info(TAG, "观察到页面销毁");
        disposeSubscriptions();

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }

        clearState();
        cancelInviteCheck();
        cancelPkCheck();
        userIdListener = null;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new one is
     * created when the old one has been disposed.
     */
    public final void addDisposable(Disposable d) {
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }

        this.disposables.add(d);
    }

    /**
     * Returns without touching userIds when there is no batch or no invitees. The avatar values
     * are then prefetched. The prefetch result is ignored, but the subscription is tracked so
     * destroy can cancel it.
     */
    public final void fillUserIds() {
        if (randomPkUser == null || randomPkUser.inviteeList == null || randomPkUser.inviteeList.isEmpty()) {
            return;
        }
        userIds.clear();
        for (RandomUserItem item : randomPkUser.inviteeList) {
            userIds.add(item.avatar);
        }
        if (userIds.isEmpty()) {
            return;
        }

        final Single<Boolean> observable = ImagePrefetcher.prefetch(userIds);

        if (observable != null) {
            addDisposable(observable.subscribeOn(Schedulers.io()).subscribe());
        }
    }

    private void requestInviteTick(final String targetUserId, final String liveId, final boolean onlyFollowRange, Long aLong) throws Exception {
        requestInvite(targetUserId, liveId, onlyFollowRange);
    }

    /**
     * Only an agreed result reaches inviteListener; if that listener is gone, an analytics event
     * is logged instead. onStart tracks the request, and onAfter removes it with delete, which,
     * unlike remove, does not dispose it.
     */
    public final void requestInvite(final String userId, final String liveId, final boolean onlyFollowRange) {
        LiveRepository.getInstance().checkPkInvite(userId, liveId, onlyFollowRange).subscribe(new ApiCallback<CheckInvite>() {
            @Override
            public void onSuccess(@NonNull CheckInvite CheckInvite) {
                if (CheckInvite.agree) {
                    if (inviteListener != null) {
                        inviteListener.onInviteChecked(CheckInvite);
                    } else {
                        Analytics.logEvent(0L, "link_manager_follow_range_check", "agreed but checkAgreeListener is null");
                    }
                }
            }

            Disposable request;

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

    private void requestPkTick(String liveId, Long aLong) throws Exception {
        requestPkCheck(liveId);
    }

    /**
     * Every result, agreed or not, goes to checkPkListener; tracking works as in requestInvite.
     */
    public final void requestPkCheck(@NonNull String liveId) {
        LiveRepository.getInstance().checkPkIng(liveId)
                .compose(RxTransformers.applySingleSchedulers())
                .subscribe(new ApiCallback<CheckPkIng>() {
                    @Override
                    public void onSuccess(@NonNull CheckPkIng checkPkIng) {
                        if (checkPkListener != null) {
                            checkPkListener.onCheckPk(checkPkIng);
                        }
                    }

                    Disposable request;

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
     * No request is sent without an agreeListener, which is also the case after clearState. An
     * agreed answer with a checkResult reaches onAgree, and then clearState ends rotation and
     * polling; any other answer lets the poll continue.
     */
    public final void requestAgreeStatus(Long aLong) {
        if (agreeListener == null) {
            return;
        }
        Logger.info(TAG, "aLong : " + aLong);

        LiveRepository.getInstance().checkInvite(inviteCode).subscribe(new ApiCallback<CheckInvite>() {
            @Override
            public void onSuccess(@NonNull CheckInvite checkInvite) {
                if (checkInvite.agree && checkInvite.checkResult != null) {
                    if (agreeListener != null) {
                        agreeListener.onAgree(checkInvite.checkResult);
                    }
                    clearState();
                }
            }

            Disposable request;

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
     * nextInt(3) gives 0 to 2, so the delay is 3, 4 or 5 seconds.
     */
    public final long randomDelaySeconds() {
        Random rand = new Random();
        return 3 + rand.nextInt(3);
    }

    public int getPkState() {
        return pkState;
    }

    public PkLinkManager setUserIdListener(@Nullable UserIdListener listener) {
        userIdListener = listener;
        return this;
    }

    public PkLinkManager setInviteCode(@NonNull String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public void setPkState(int pkState) {
        this.pkState = pkState;
    }

    public PkLinkManager setAgreeListener(AgreeListener agreeListener) {
        this.agreeListener = agreeListener;
        return this;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public interface CheckPkListener {
        void onCheckPk(CheckPkIng checkPkIng);
    }

    public interface InviteListener {
        void onInviteChecked(@NonNull CheckInvite checkInvite);
    }

    public interface UserIdListener {
        void onUserSelected(String userId);
    }

    /**
     * onTimeout comes from the agree poll at tick 20; both callbacks are followed by clearState.
     */
    public interface AgreeListener {
        void onAgree(@NonNull AgreePk agreePk);

        void onTimeout();
    }
}
