/*
 * Shows the audience side of a multi-anchor PK in a live room: the anchor list with vitality, a
 * preparing countdown, a VS animation and a stage timer. State arrives three ways. setLiveData and
 * loadLiveTypeInfo pass server room info through applyPkInfo and restoreState, handleMessage
 * dispatches socket messages by type, and PkTracker listener callbacks call the same entry points.
 * The view switches between two PkTracker modes: startPk and the running branches of restoreState
 * listen through listenMultiPk, while onMultiPkNext, onAgreePk and the inviting state listen
 * through listenExit, and resetPk stops both. Phase lives in pkId, pkState, pkStage, preparing and
 * pending, and resetPk (also run on detach) clears it and cancels the countdown and network work.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.model.HttpResult;
import com.quaronia.live.databinding.ViewPkMultiAudienceBinding;
import com.quaronia.live.live.data.AgreePk;
import com.quaronia.live.live.data.CheckPkMultiStart;
import com.quaronia.live.live.data.ExitLinkPk;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LivePkResult;
import com.quaronia.live.live.data.LivePkStage;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.LiveTypeInfoData;
import com.quaronia.live.live.data.MultiPkEnd;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import unnamed.PkMultiMessage;
import unnamed.PkStageListener;
import unnamed.PkTracker;
import unnamed.AudienceListenerAdapter;
import unnamed.RxTransformers;
import unnamed.RxSchedulers;
import kotlin.Unit;

public final class PkMultiAudienceView extends RelativeLayout {

    public static final Companion companion = new Companion(null);
    /**
     * Assigned in initView, which every constructor calls. Each access checks for null and throws
     * the uninitialized-property exception, so it is non-null once construction returns.
     */
    public ViewPkMultiAudienceBinding binding;
    /**
     * Copied from live.liveId in setLiveData and passed to PkTracker as a string; the other
     * methods read live.liveId directly.
     */
    public long liveId;
    /**
     * Kept apart from disposables so that resumePk, onMultiPkNext and resetPk can cancel just the
     * preparing countdown; disposeDisposables does not touch it.
     */
    @Nullable
    public Disposable countdownDisposable;
    /**
     * Collects the network subscriptions of loadLiveTypeInfo and fetchPkResult through
     * addDisposable. resetPk disposes it, and addDisposable creates a fresh one on the next
     * request.
     */
    @Nullable
    public CompositeDisposable disposables;
    /**
     * true from startCountdown until the countdown completes, the PK is reset, the next round
     * begins, or resumePk goes straight to the PK timer.
     */
    public boolean preparing;
    /**
     * Current link PK id, set by applyPkInfo, startPk, onMultiPkNext and onAgreePk and cleared by
     * resetPk. subscribePkEvents, subscribeExitEvents and fetchPkResult do nothing while it is
     * null or empty, and showIfPending uses it to choose between showing at once and loading room
     * info first.
     */
    @Nullable
    public String pkId;
    /**
     * Phase string: "preparing" from startCountdown, "pking" from showPkAnimation, "interacting"
     * from updatePkResult, or whatever nowPart restoreState received. updatePkResult returns early
     * once it is "interacting", and initPkMultiResult needs it non-empty.
     */
    @Nullable
    public String pkState;
    /**
     * Set by showIfPending and cleared by resetPk. applyPkInfo changes the view's visibility only
     * while this is true, so room info that arrives before showIfPending does not show the view.
     */
    public boolean pending;
    /**
     * Result held from a pk_result message by setPkMultiResult, so that onPkStageChanged(1) can
     * apply it without a request. updatePkResult clears it after a successful apply, and startPk
     * and resetPk clear it too.
     */
    @Nullable
    public PkResult pkResult;
    @Nullable
    public StartPk startPk;
    @Nullable
    public Live live;
    /**
     * Set to 0 by startPk and resetPk and to the given stage by onPkStageChanged. Only the value 1
     * triggers result handling, both there and in setPkMultiResult.
     */
    public int pkStage;
    /**
     * Five drawable resource ids shown in order by the preparing countdown. Index 0 is set when
     * the countdown starts or is reset, and ticks 0 to 4 select indices 0 to 4.
     */
    @NotNull
    public final Integer[] countdownImages = new Integer[]{Integer.valueOf(2131231764), Integer.valueOf(2131231763), Integer.valueOf(2131231762), Integer.valueOf(2131231761), Integer.valueOf(2131231760)};
    /**
     * Registered as timeCountView's time listener in initView.
     */
    @NotNull
    public final PkStageListener timeListener = new AudienceListenerAdapter(this);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * All three constructors call initView right after the super call, so binding and the
     * listeners are in place before any other method runs.
     */
    public PkMultiAudienceView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    /**
     * Completion action of the startCountdown stream. It clears preparing so start messages are
     * accepted again, hides the countdown image, then starts the VS animation and the stage-1
     * timer with the seconds that startCountdown was given.
     */
    public static final void hidePreparingAndStart(PkMultiAudienceView this$0, int finalRemainingTime2) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.preparing = false;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this$0.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        ImageView imageView = viewPkMultiAudienceBinding.ivPkCountdown;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
        imageView.setVisibility(View.GONE);
        this$0.showPkAnimation(finalRemainingTime2);
    }

    /**
     * Handles a pk_result message. The result is always stored but is applied only at stage 1;
     * before that it waits for onPkStageChanged(1) to pick it up. A null result at stage 1 is
     * stored and ignored. A non-null result with a null vitality list makes
     * checkNotNullExpressionValue throw.
     */
    private final void setPkMultiResult(PkResult pkMultiResult) {
        this.pkResult = pkMultiResult;
        Logger.log("PkMultiAudienceView", "长连接数据  setPkMultiResult " + this.pkStage + "\n" + pkMultiResult);
        if (this.pkStage == 1 && pkMultiResult != null) {
            List vitality = pkMultiResult.vitality;
            Intrinsics.checkNotNullExpressionValue(vitality, "vitality");
            Logger.log("PkMultiAudienceView", "长连接数据 updatePkMultiResult : " + pkMultiResult.vitality);
            updatePkResult(pkMultiResult);
        }
    }

    /**
     * Moves to the next round. It takes the new link PK id, refreshes only the anchor list
     * (loadLiveTypeInfo(true) skips applyPkInfo), cancels any countdown and clears preparing so
     * the next start_pk is not dropped, and hides the countdown and timer. It then leaves PK
     * listening for exit listening. pkId must be set before subscribeExitEvents so the exit
     * listener is registered under the new id.
     */
    public final void onMultiPkNext(MultiPkNext multiPkNext) {
        this.pkId = multiPkNext.linkPkId;
        loadLiveTypeInfo(true);
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.preparing = false;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        ImageView imageView = viewPkMultiAudienceBinding.ivPkCountdown;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
        imageView.setVisibility(View.GONE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding2 = null;
        }
        viewPkMultiAudienceBinding2.timeCountView.reset();
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
        if (viewPkMultiAudienceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding3 = null;
        }
        View view = viewPkMultiAudienceBinding3.timeCountView;
        Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
        view.setVisibility(View.GONE);
        PkTracker.getInstance().stopListenMultiPk();
        subscribeExitEvents();
    }

    /**
     * Static forwarder that hands a finished stage number to onPkStageChanged.
     */
    public static final void dispatchPkStageFinish(PkMultiAudienceView this$0, int i) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onPkStageChanged(i);
    }

    /**
     * Records the stage. On stage 1 it applies the cached pkResult if a pk_result message came
     * earlier. Otherwise it asks the server through fetchPkResult(false), which waits one second
     * and also ends in updatePkResult. Other stages are only recorded.
     */
    public final void onPkStageChanged(@LivePkStage int i) {
        this.pkStage = i;
        if (i == 1) {
            PkResult pkResult = this.pkResult;
            if (pkResult == null) {
                Logger.log("PkMultiAudienceView", "onPkPartFinish " + this.pkStage + " : getPkMultiResult(false)");
                // Mask bit 1 is set, so the bridge passes false and the fetched result goes to
                // updatePkResult.
                fetchPkResult$default(this, false, 1, null);
                return;
            }
            Intrinsics.checkNotNull(pkResult);
            updatePkResult(pkResult);
        }
    }

    /**
     * Marks the view as wanted. Without a pkId it loads room info on the applyPkInfo path, which
     * sets pkId and shows the view only if the info describes a multi PK. With a pkId it shows the
     * view at once.
     */
    public final void showIfPending() {
        this.pending = true;
        String currentPkId = this.pkId;
        if (currentPkId == null || currentPkId.length() == 0) {
            loadLiveTypeInfo$default(this, false, 1, null);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts or restarts a round from start_pk, agree_repk or a PkTracker callback. It clears the
     * cached result, resets stage and vitality, runs the countdown or the timer according to the
     * server times, and then switches PkTracker from exit listening to PK listening.
     */
    public final void startPk(@NotNull StartPk data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // A start that arrives while the preparing countdown runs is dropped. preparing is cleared
        // only by hidePreparingAndStart, by resumePk's direct path, by onMultiPkNext and by resetPk.
        if (this.preparing) {
            return;
        }
        // Dropping the previous round's result keeps onPkStageChanged(1) from applying it to this
        // round.
        this.pkResult = null;
        this.pkId = data.linkPkId;
        this.startPk = data;
        this.pkStage = 0;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.resetVitality();
        resumePk(data.beginTime, data.part0RemainTime, data.part1RemainTime);
        PkTracker.getInstance().stopListenExit();
        subscribePkEvents();
    }

    /**
     * Shows and starts the default VS animation, marks the phase "pking", and shows the timer at
     * stage 1 with the given seconds and no result text.
     */
    public final void showPkAnimation(int remainingSeconds) {
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        View pkAnimView = viewPkMultiAudienceBinding.pkAnimView;
        Intrinsics.checkNotNullExpressionValue(pkAnimView, "pkAnimView");
        pkAnimView.setVisibility(View.VISIBLE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding2 = null;
        }
        viewPkMultiAudienceBinding2.pkAnimView.startDefaultVsAnim();
        this.pkState = "pking";
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
        if (viewPkMultiAudienceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding3 = null;
        }
        View view = viewPkMultiAudienceBinding3.timeCountView;
        Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
        view.setVisibility(View.VISIBLE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding4 = this.binding;
        if (viewPkMultiAudienceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding4 = null;
        }
        viewPkMultiAudienceBinding4.timeCountView.updateStage(remainingSeconds, 1, null);
    }

    /**
     * countdownSeconds does not drive the ticks. It is carried through hidePreparingAndStart to
     * showPkAnimation as the stage-1 time. Setting preparing makes startPk ignore new starts until
     * the countdown completes or is cancelled.
     */
    public final void startCountdown(int countdownSeconds) {
        this.pkState = "preparing";
        this.preparing = true;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        ImageView imageView = viewPkMultiAudienceBinding.ivPkCountdown;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
        imageView.setVisibility(View.VISIBLE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding2 = null;
        }
        // Setting the first frame before subscribing shows it at once; tick 0 sets the same frame
        // again.
        viewPkMultiAudienceBinding2.ivPkCountdown.setImageResource(this.countdownImages[0].intValue());
        // Ticks 0..5 once per second, then hides the countdown and starts the PK
        Flowable intervalStream = Flowable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers());
        final PkMultiAudienceView preparingCountdownListener = this;
        // The first tick fires with no delay, so completion comes after tick 5, about five seconds
        // in. A disposed stream does not complete, so cancelling countdownDisposable also keeps
        // the VS animation from starting.
        Flowable countdownStream = intervalStream.doOnComplete(() -> PkMultiAudienceView.hidePreparingAndStart(preparingCountdownListener, countdownSeconds));
        final PkMultiAudienceView pkMultiAudienceView = this;
        final class CountdownTick extends Lambda implements Function1 {
            public CountdownTick() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onTick((Long) o);
                return Unit.INSTANCE;
            }

            public final void onTick(Long l) {
                Logger.log("PkMultiAudienceView", "PreparingTime : " + l);
                Intrinsics.checkNotNull(l);
                // The guard keeps the index within 0 to 4 for the five-entry array. Tick 5 has no
                // frame, so the last image stays until completion hides it.
                if (l.longValue() < 5) {
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = pkMultiAudienceView.binding;
                    if (viewPkMultiAudienceBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding3 = null;
                    }
                    viewPkMultiAudienceBinding3.ivPkCountdown.setImageResource(pkMultiAudienceView.countdownImages[(int) l.longValue()].intValue());
                }
            }
        }
        final Function1 countdownTick = new CountdownTick();
        // Stored so that resumePk, onMultiPkNext and resetPk can dispose it.
        this.countdownDisposable = countdownStream.subscribe(tick -> PkMultiAudienceView.invokeFunction(countdownTick, tick));
    }

    /**
     * Adapter that lets a Function1 serve as the subscribe consumer.
     */
    public static final void invokeFunction(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    /**
     * Chooses between the preparing countdown and going straight to the PK timer, using server
     * times. preStartTime is in epoch seconds, since it is compared with currentTimeMillis divided
     * by 1000. The countdown runs only while preparing time remains and fewer than five seconds
     * have passed since the begin time.
     */
    public final void resumePk(long preStartTime, int preRemainingTime, int remainingTime) {
        // Disposing first keeps at most one countdown alive when a start arrives again.
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // For example, now = 1000 s and begin = 997 s gives 3. With a non-zero preRemainingTime
        // that takes the countdown path; at 5 or more it takes the direct path.
        long preTimePass = (System.currentTimeMillis() / 1000) - preStartTime;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = null;
        if (preRemainingTime != 0 && preTimePass < 5) {
            ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
            if (viewPkMultiAudienceBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewPkMultiAudienceBinding2 = null;
            }
            viewPkMultiAudienceBinding2.timeCountView.reset();
            ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
            if (viewPkMultiAudienceBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewPkMultiAudienceBinding = viewPkMultiAudienceBinding3;
            }
            View view = viewPkMultiAudienceBinding.timeCountView;
            Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
            view.setVisibility(View.GONE);
            // With remainingTime 300 and preRemainingTime 3, this passes 300 - (5 - 3) = 298 as
            // the stage-1 time shown after the countdown. The countdown itself still runs all six
            // ticks.
            startCountdown(remainingTime - (5 - preRemainingTime));
            return;
        }
        // The direct path clears preparing so later start messages are accepted, hides the
        // countdown image and shows the PK with the full remainingTime.
        this.preparing = false;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding4 = this.binding;
        if (viewPkMultiAudienceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewPkMultiAudienceBinding = viewPkMultiAudienceBinding4;
        }
        ImageView imageView = viewPkMultiAudienceBinding.ivPkCountdown;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
        imageView.setVisibility(View.GONE);
        showPkAnimation(remainingTime);
    }

    /**
     * A null message or an empty type is ignored, and unknown types fall to default. For
     * multi_pk_next, agree_repk and start_pk, checkNotNullExpressionValue throws if the matching
     * payload is missing.
     */
    public final void handleMessage(@Nullable PkMultiMessage message) {
        if (message == null) {
            return;
        }
        String messageType = message.getType();
        if (messageType == null || messageType.length() == 0) {
            return;
        }
        String type = message.getType();
        if (type != null) {
            switch (type) {
                case "multi_pk_end":
                    resetPk();
                    break;
                case "pk_result":
                    setPkMultiResult(message.result);
                    break;
                case "exit_link_pk":
                    onExitLinkPk(message);
                    break;
                case "multi_pk_next": {
                    MultiPkNext multiPkNext = message.next;
                    Intrinsics.checkNotNullExpressionValue(multiPkNext, "multiPkNext");
                    onMultiPkNext(multiPkNext);
                    break;
                }
                case "agree_repk": {
                    StartPk agreeRePk = message.agreeRepk;
                    Intrinsics.checkNotNullExpressionValue(agreeRePk, "agreeRePk");
                    startPk(agreeRePk);
                    break;
                }
                case "start_pk": {
                    StartPk startPkData = message.startPk;
                    Intrinsics.checkNotNullExpressionValue(startPkData, "startPk");
                    startPk(startPkData);
                    break;
                }
                case "agree_pk":
                    onAgreePk(message);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a new set when there is none or the old one was disposed. A disposed
     * CompositeDisposable disposes anything added to it at once, so without this a request made
     * after resetPk would be cancelled immediately.
     */
    public final void addDisposable(Disposable disposable) {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        CompositeDisposable compositeDisposable2 = this.disposables;
        Intrinsics.checkNotNull(compositeDisposable2);
        compositeDisposable2.add(disposable);
    }

    /**
     * Listens for events of a running PK under pkId. Next round goes to onMultiPkNext, end shows
     * its message and resets, and an agreed rematch calls startPk. Does nothing without a pkId.
     */
    public final void subscribePkEvents() {
        String currentPkId = this.pkId;
        if (currentPkId == null || currentPkId.length() == 0) {
            return;
        }
        PkTracker pkTracker = PkTracker.getInstance();
        String listenedPkId = this.pkId;
        Intrinsics.checkNotNull(listenedPkId);
        pkTracker.listenMultiPk(listenedPkId, new PkTracker.MultiPkListener() {
            @Override
            public void onMultiPkNext(@NotNull MultiPkNext multiPkNext) {
                Intrinsics.checkNotNullParameter(multiPkNext, "multiPkNext");
                PkMultiAudienceView.this.onMultiPkNext(multiPkNext);
            }

            @Override
            public void onMultiPkEnd(@Nullable MultiPkEnd multiPkEnd) {
                if (multiPkEnd != null) {
                    Toaster.show(multiPkEnd.msg);
                }
                PkMultiAudienceView.this.resetPk();
            }

            @Override
            public void onAgreeRePk(@NotNull StartPk agreeRePk) {
                Intrinsics.checkNotNullParameter(agreeRePk, "agreeRePk");
                PkMultiAudienceView.this.startPk(agreeRePk);
            }
        });
    }

    /**
     * Listens between rounds or before a start under pkId. Next round goes to onMultiPkNext, an
     * exit shows its reason and resets, and a check result starts the PK only when checkResult is
     * present. The live type info callback does nothing.
     */
    public final void subscribeExitEvents() {
        String currentPkId = this.pkId;
        if (currentPkId == null || currentPkId.length() == 0) {
            return;
        }
        PkTracker pkTracker = PkTracker.getInstance();
        String listenedPkId = this.pkId;
        Intrinsics.checkNotNull(listenedPkId);
        pkTracker.listenExit(listenedPkId, new PkTracker.ExitListener() {
            @Override
            public void onMultiPkNext(@NotNull MultiPkNext multiPkNext) {
                Intrinsics.checkNotNullParameter(multiPkNext, "multiPkNext");
                PkMultiAudienceView.this.onMultiPkNext(multiPkNext);
            }

            @Override
            public void onExitLinkPk(@Nullable ExitLinkPk exitLinkPk) {
                if (exitLinkPk != null) {
                    Toaster.show(exitLinkPk.reason);
                }
                PkMultiAudienceView.this.resetPk();
            }

            @Override
            public void onCheckPkMultiStart(@NotNull CheckPkMultiStart data) {
                Intrinsics.checkNotNullParameter(data, "data");
                StartPk startPk = data.checkResult;
                if (startPk != null) {
                    PkMultiAudienceView.this.startPk(startPk);
                }
            }

            @Override
            public void onLiveTypeInfo(@NotNull LiveTypeInfo liveTypeInfo) {
                Intrinsics.checkNotNullParameter(liveTypeInfo, "liveTypeInfo");
            }
        });
    }

    /**
     * Returns the view to a hidden, idle state. It clears pending, pkId, pkResult, the stage, the
     * anchor list and the timer, cancels and rewinds the countdown to its first frame, stops the
     * VS animation, disposes the network subscriptions and stops both PkTracker listeners. live
     * and liveId stay set, so loadLiveTypeInfo still works after a reset.
     */
    public final void resetPk() {
        setVisibility(View.GONE);
        this.pending = false;
        this.pkId = null;
        this.pkResult = null;
        this.pkStage = 0;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = null;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.clearList();
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
        if (viewPkMultiAudienceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding3 = null;
        }
        viewPkMultiAudienceBinding3.timeCountView.reset();
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding4 = this.binding;
        if (viewPkMultiAudienceBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding4 = null;
        }
        View view = viewPkMultiAudienceBinding4.timeCountView;
        Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
        view.setVisibility(View.GONE);
        this.preparing = false;
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding5 = this.binding;
        if (viewPkMultiAudienceBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding5 = null;
        }
        viewPkMultiAudienceBinding5.ivPkCountdown.setImageResource(this.countdownImages[0].intValue());
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding6 = this.binding;
        if (viewPkMultiAudienceBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding6 = null;
        }
        ImageView imageView = viewPkMultiAudienceBinding6.ivPkCountdown;
        Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
        imageView.setVisibility(View.GONE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding7 = this.binding;
        if (viewPkMultiAudienceBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding7 = null;
        }
        View pkAnimView = viewPkMultiAudienceBinding7.pkAnimView;
        Intrinsics.checkNotNullExpressionValue(pkAnimView, "pkAnimView");
        pkAnimView.setVisibility(View.GONE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding8 = this.binding;
        if (viewPkMultiAudienceBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewPkMultiAudienceBinding2 = viewPkMultiAudienceBinding8;
        }
        viewPkMultiAudienceBinding2.pkAnimView.stopAnim();
        disposeDisposables();
        PkTracker.getInstance().stopListenExit();
        PkTracker.getInstance().stopListenMultiPk();
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the passed flag is replaced with
     * false.
     */
    public static void loadLiveTypeInfo$default(PkMultiAudienceView pkMultiAudienceView, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        pkMultiAudienceView.loadLiveTypeInfo(z);
    }

    /**
     * Does nothing before setLiveData. It fetches room info by live id. With updateInfoView true
     * it only replaces the anchor list, with vitality hidden, and leaves the phase alone. With
     * false it runs the full applyPkInfo, which can restore state, subscribe and show the view.
     */
    public final void loadLiveTypeInfo(final boolean updateInfoView) {
        if (this.live == null) {
            return;
        }
        LiveRepository liveRepository = LiveRepository.getInstance();
        Live live = this.live;
        Intrinsics.checkNotNull(live);
        liveRepository.getLiveTypeInfo(String.valueOf(live.liveId)).subscribe(new ApiCallback<LiveTypeInfoData>() {
            @Override
            public void onSuccess(@NotNull LiveTypeInfoData data) {
                ViewPkMultiAudienceBinding viewPkMultiAudienceBinding;
                Intrinsics.checkNotNullParameter(data, "data");
                if (updateInfoView) {
                    LiveTypeInfo liveTypeInfo = data.liveTypeInfo;
                    if (liveTypeInfo != null) {
                        ArrayList<LinkAnchorItem> arrayList = liveTypeInfo.list;
                        if (arrayList != null) {
                            ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = PkMultiAudienceView.this.binding;
                            if (viewPkMultiAudienceBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                viewPkMultiAudienceBinding = null;
                            } else {
                                viewPkMultiAudienceBinding = viewPkMultiAudienceBinding2;
                            }
                            PkMultiInfoView recyclerView = viewPkMultiAudienceBinding.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                            recyclerView.setAnchorItems(arrayList, false);
                            return;
                        }
                        return;
                    }
                    return;
                }
                PkMultiAudienceView.this.applyPkInfo(data.liveTypeInfo);
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                // Registering the subscription lets resetPk and detach cancel a request still in
                // flight.
                PkMultiAudienceView.this.addDisposable(d);
            }
        });
    }

    /**
     * Resetting on detach stops the countdown, pending requests and PkTracker listeners of a view
     * that is no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        resetPk();
    }

    /**
     * Adapter that lets a Function1 serve as the flatMap mapper.
     */
    public static final ObservableSource applyFetchResult(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (ObservableSource) function.invoke(value);
    }

    /**
     * Default-argument bridge: when bit 0 of the mask is set, the passed flag is replaced with
     * false.
     */
    public static void fetchPkResult$default(PkMultiAudienceView pkMultiAudienceView, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        pkMultiAudienceView.fetchPkResult(z);
    }

    /**
     * Needs live and pkId when called. It waits one second on RxSchedulers.io() and then requests
     * the result for the room owner's uid and for pkId as read when the timer fires. With true the
     * result goes to initPkMultiResult, which keeps pkState; with false it goes to updatePkResult,
     * which moves to "interacting". A null pkResult is ignored.
     */
    public final void fetchPkResult(final boolean updatePkStateOnly) {
        if (this.live == null) {
            return;
        }
        String currentPkId = this.pkId;
        if (currentPkId == null || currentPkId.length() == 0) {
            return;
        }
        Observable timerStream = Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(RxSchedulers.io());
        final class PkResultRequest extends Lambda<ObservableSource<? extends HttpResult<LivePkResult>>>
                implements Function1<Long, ObservableSource<? extends HttpResult<LivePkResult>>> {
            public PkResultRequest() {
                super(1);
            }

            @Override
            public final ObservableSource<? extends HttpResult<LivePkResult>> invoke(@NotNull Long it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LiveRepository liveRepository = LiveRepository.getInstance();
                Live live = PkMultiAudienceView.this.live;
                Intrinsics.checkNotNull(live);
                String string = String.valueOf(live.ownerUid);
                String resultPkId = PkMultiAudienceView.this.pkId;
                Intrinsics.checkNotNull(resultPkId);
                return liveRepository.getPkResult(string, resultPkId);
            }
        }
        final Function1 pkResultFetcher = new PkResultRequest();
        timerStream.flatMap(o -> PkMultiAudienceView.applyFetchResult(pkResultFetcher, o)).subscribe(new ApiCallback<LivePkResult>() {
            @Override
            public void onSuccess(@NotNull LivePkResult data) {
                Intrinsics.checkNotNullParameter(data, "data");
                PkResult pkResult = data.pkResult;
                if (pkResult != null) {
                    if (updatePkStateOnly) {
                        PkMultiAudienceView.this.initPkMultiResult(pkResult);
                    } else {
                        PkMultiAudienceView.this.updatePkResult(pkResult);
                    }
                }
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
                PkMultiAudienceView.this.addDisposable(d);
            }
        });
    }

    /**
     * Stores the room, passes its id to PkTracker and the room to the anchor list, then applies
     * the room's embedded liveTypeInfo. A PK already running when the viewer joins is thus
     * restored without a separate request.
     */
    public final void setLiveData(@NotNull Live live) {
        Intrinsics.checkNotNullParameter(live, "live");
        this.live = live;
        this.liveId = live.liveId;
        PkTracker.getInstance().setLiveId(String.valueOf(this.liveId));
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.setLiveData(live);
        applyPkInfo(live.liveTypeInfo);
    }

    /**
     * A string switch that compares hash codes first and confirms with equals. "ping", "lose" and
     * "win" map to string resources, and "lose" and "win" share one resource id. Null or any other
     * value returns null.
     */
    public final String getResultText(String result) {
        if (result != null) {
            int iHashCode = result.hashCode();
            if (iHashCode != 117724) {
                if (iHashCode != 3327765) {
                    if (iHashCode == 3441010 && result.equals("ping")) {
                        return getResources().getString(2131821518);
                    }
                } else if (result.equals("lose")) {
                    return getResources().getString(2131821527);
                }
            } else if (result.equals("win")) {
                return getResources().getString(2131821527);
            }
        }
        return null;
    }

    /**
     * Inflates the layout attached to this view, registers timeListener on the timer and marks the
     * anchor list as audience.
     */
    public final void initView(Context context) {
        ViewPkMultiAudienceBinding inflatedBinding = ViewPkMultiAudienceBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = inflatedBinding;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = null;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        inflatedBinding.timeCountView.setTimeListener(this.timeListener);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewPkMultiAudienceBinding = viewPkMultiAudienceBinding2;
        }
        viewPkMultiAudienceBinding.recyclerView.setIsAudience(true);
    }

    /**
     * Rebuilds the UI from the server phase nowPart; an empty nowPart changes nothing. pkState
     * takes nowPart first, even for unknown values that then return with no further work.
     * "inviting" hides the countdown and timer and listens for exits. "interacting" shows the
     * stage-2 timer with part2RemainTime, fetches the result and listens for PK events.
     */
    public final void restoreState(LiveTypeInfo liveTypeInfo) {
        String currentPart = liveTypeInfo.nowPart;
        if (currentPart == null || currentPart.length() == 0) {
            return;
        }
        String state = liveTypeInfo.nowPart;
        this.pkState = state;
        if (state != null) {
            switch (state) {
                case "inviting":
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
                    if (viewPkMultiAudienceBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding = null;
                    }
                    ImageView imageView = viewPkMultiAudienceBinding.ivPkCountdown;
                    Intrinsics.checkNotNullExpressionValue(imageView, "ivPkCountdown");
                    imageView.setVisibility(View.GONE);
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
                    if (viewPkMultiAudienceBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding2 = null;
                    }
                    View view = viewPkMultiAudienceBinding2.timeCountView;
                    Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
                    view.setVisibility(View.GONE);
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
                    if (viewPkMultiAudienceBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding3 = null;
                    }
                    viewPkMultiAudienceBinding3.timeCountView.reset();
                    subscribeExitEvents();
                    return;
                case "interacting":
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding4 = this.binding;
                    if (viewPkMultiAudienceBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding4 = null;
                    }
                    View countView = viewPkMultiAudienceBinding4.timeCountView;
                    Intrinsics.checkNotNullExpressionValue(countView, "timeCountView");
                    countView.setVisibility(View.VISIBLE);
                    ViewPkMultiAudienceBinding viewPkMultiAudienceBinding5 = this.binding;
                    if (viewPkMultiAudienceBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        viewPkMultiAudienceBinding5 = null;
                    }
                    viewPkMultiAudienceBinding5.timeCountView.updateStage(liveTypeInfo.part2RemainTime, 2, null);
                    Logger.log("PkMultiAudienceView", "initNowPart " + this.pkState + " : getPkMultiResult(true)");
                    fetchPkResult(true);
                    subscribePkEvents();
                    return;
                case "pking":
                    break;
                case "preparing":
                    break;
                default:
                    return;
            }
            // "pking" and "preparing" share this path. resumePk decides from beginTime whether the
            // countdown still runs, and it sets pkState again to "preparing" or "pking".
            resumePk(liveTypeInfo.beginTime, liveTypeInfo.part0RemainTime, liveTypeInfo.part1RemainTime);
            Logger.log("PkMultiAudienceView", "initNowPart " + this.pkState + " : getPkMultiResult(true)");
            // fetchPkResult(true) leads to initPkMultiResult. That fills in vitality here, and it
            // sets result text only in the "interacting" phase, which this path is not in.
            fetchPkResult(true);
            subscribePkEvents();
        }
    }

    /**
     * Accepts only info with type "pk", pkType "multi" and a non-empty anchor list; anything else,
     * including null, is ignored and pkId is left unchanged. Vitality is shown unless the phase is
     * "inviting". restoreState then rebuilds the phase.
     */
    public final void applyPkInfo(@Nullable LiveTypeInfo liveTypeInfo) {
        Collection<LinkAnchorItem> collection;
        if (liveTypeInfo == null) {
            return;
        }
        String infoType = liveTypeInfo.type;
        if ((infoType == null || infoType.length() == 0) || (collection = liveTypeInfo.list) == null || collection.isEmpty() || !TextUtils.equals("pk", liveTypeInfo.type) || !TextUtils.equals("multi", liveTypeInfo.pkType)) {
            return;
        }
        this.pkId = liveTypeInfo.linkId;
        boolean showVitality = !TextUtils.equals(liveTypeInfo.nowPart, "inviting");
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        PkMultiInfoView pkMultiInfoView = viewPkMultiAudienceBinding.recyclerView;
        ArrayList<LinkAnchorItem> list = liveTypeInfo.list;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        pkMultiInfoView.setAnchorItems(list, showVitality);
        restoreState(liveTypeInfo);
        // Visibility changes only after showIfPending asked for it.
        if (this.pending) {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restore path of fetchPkResult(true). Without vitality or without a pkState it does nothing.
     * It refreshes vitality, and only in "interacting" it sets the stage-2 timer with the result
     * text. Unlike updatePkResult it needs no result string, keeps pkState and leaves the cached
     * pkResult alone.
     */
    public final void initPkMultiResult(@NotNull PkResult pkResult) {
        Intrinsics.checkNotNullParameter(pkResult, "pkResult");
        Logger.log("PkMultiAudienceView", "initPkMultiResult : " + pkResult);
        Collection collection = pkResult.vitality;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = null;
        if (collection == null || collection.isEmpty()) {
            return;
        }
        String state = this.pkState;
        if (state == null || state.length() == 0) {
            return;
        }
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding2 = null;
        }
        viewPkMultiAudienceBinding2.recyclerView.updateVitality(pkResult);
        if (Intrinsics.areEqual(this.pkState, "interacting")) {
            ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
            if (viewPkMultiAudienceBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewPkMultiAudienceBinding = viewPkMultiAudienceBinding3;
            }
            viewPkMultiAudienceBinding.timeCountView.updateStage(pkResult.part2RemainTime, 2, getResultText(pkResult.result));
        }
    }

    /**
     * Stops PK listening, takes the new pkId if the message has one and otherwise keeps the old
     * one, listens for exits and starts, and refreshes only the anchor list.
     */
    public final void onAgreePk(PkMultiMessage message) {
        PkTracker.getInstance().stopListenMultiPk();
        AgreePk agreePk = message.agreePk;
        if (agreePk != null) {
            this.pkId = agreePk.linkPkId;
        }
        subscribeExitEvents();
        loadLiveTypeInfo(true);
    }

    /**
     * Drops one anchor from the list by uid; onExitLinkPk calls it when more than two anchors are
     * listed.
     */
    public final void removeUser(long userId) {
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.removeUser(userId);
    }

    /**
     * An exit naming this room's own live id ends the whole PK. Otherwise, it acts only if the
     * leaving uid is listed. With two or fewer entries it resets, since at most one anchor would
     * remain; with more it removes that anchor. For example, three anchors minus one leaves two,
     * while two anchors reset. An unlisted uid is ignored.
     */
    public final void onExitLinkPk(PkMultiMessage message) {
        if ((message != null ? message.exitLinkPk : null) == null) {
            return;
        }
        if (this.live != null) {
            Live live = this.live;
            Intrinsics.checkNotNull(live);
            // The room id is turned into a string to compare with the message's liveId.
            if (TextUtils.equals(String.valueOf(live.liveId), message.exitLinkPk.liveId)) {
                resetPk();
                return;
            }
        }
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = null;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        if (viewPkMultiAudienceBinding.recyclerView.hasUser(message.exitLinkPk.uid)) {
            ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
            if (viewPkMultiAudienceBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                viewPkMultiAudienceBinding2 = viewPkMultiAudienceBinding3;
            }
            if (viewPkMultiAudienceBinding2.recyclerView.getDataCount() <= 2) {
                resetPk();
            } else {
                removeUser(message.exitLinkPk.uid);
            }
        }
    }

    /**
     * Passes a live vitality update straight to the anchor list, whatever the phase.
     */
    public final void updateVitality(@NotNull LinkPkingVitality vitalityData) {
        Intrinsics.checkNotNullParameter(vitalityData, "vitalityData");
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.updateVitalityData(vitalityData);
    }

    /**
     * Applies a final result once. It needs non-empty vitality and a result string, and it returns
     * if the phase is already "interacting", so results from both the socket and the fetch do not
     * restart the stage-2 timer. It then moves to "interacting", refreshes vitality and shows the
     * stage-2 timer with part2RemainTime and the result text.
     */
    public final void updatePkResult(@NotNull PkResult pkResult) {
        Collection collection = pkResult.vitality;
        if (collection == null || collection.isEmpty() || TextUtils.isEmpty(pkResult.result)) {
            return;
        }
        if (TextUtils.equals(this.pkState, "interacting")) {
            return;
        }
        this.pkState = "interacting";
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding = this.binding;
        if (viewPkMultiAudienceBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding = null;
        }
        viewPkMultiAudienceBinding.recyclerView.updateVitality(pkResult);
        String resultText = getResultText(pkResult.result);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding2 = this.binding;
        if (viewPkMultiAudienceBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding2 = null;
        }
        View view = viewPkMultiAudienceBinding2.timeCountView;
        Intrinsics.checkNotNullExpressionValue(view, "timeCountView");
        view.setVisibility(View.VISIBLE);
        ViewPkMultiAudienceBinding viewPkMultiAudienceBinding3 = this.binding;
        if (viewPkMultiAudienceBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewPkMultiAudienceBinding3 = null;
        }
        viewPkMultiAudienceBinding3.timeCountView.updateStage(pkResult.part2RemainTime, 2, resultText);
        // Clearing the cache makes a later stage-1 change fetch anew rather than reuse this
        // result.
        this.pkResult = null;
    }

    /**
     * Cancels all registered network subscriptions; addDisposable creates a fresh set for the next
     * request. countdownDisposable is not in this set.
     */
    public final void disposeDisposables() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    /**
     * Constructor used for layout inflation with attributes; it runs the same initView setup.
     */
    public PkMultiAudienceView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    /**
     * Constructor with a default style attribute; it runs the same initView setup.
     */
    public PkMultiAudienceView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }
}
