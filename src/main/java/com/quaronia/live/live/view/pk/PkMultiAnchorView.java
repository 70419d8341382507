/*
 * Shows the anchor-side multi-anchor PK panel and drives one round from start to result. A start
 * request returns a StartPk that goes to the PkMultiListener; the caller then passes it to
 * startPk, which runs a five-frame countdown unless the round began long enough ago. After that
 * come the VS animation and the stage-1 timer. The timer view reports back through pkListener, and
 * onPkStageChanged shows a stored PkResult or asks the listener for one. The preparing flag, the
 * stored result and two subscription holders are shared across these calls. Status, stage, leader
 * and remaining time are mirrored into the PkTracker singleton.
 */
package com.quaronia.live.live.view.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.databinding.ViewPkMultiAnchorBinding;
import com.quaronia.live.live.data.LinkAnchorItem;
import com.quaronia.live.live.data.LinkPkingVitality;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.live.data.LivePkStage;
import com.quaronia.live.live.data.LiveTypeInfo;
import com.quaronia.live.live.data.MultiPkNext;
import com.quaronia.live.live.data.PkResult;
import com.quaronia.live.live.data.StartPk;
import com.quaronia.live.live.data.Vitality;
import com.quaronia.live.live.data.providable.LiveRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import unnamed.MuteClickListener;
import unnamed.OnViewClickListener;
import unnamed.PkMultiListener;
import unnamed.PkStageListener;
import unnamed.PkTracker;
import unnamed.RxTransformers;
import kotlin.Unit;
import unnamed.ViewExtensionsKt;

/**
 * Every constructor calls initView, so binding is set before any other method can run.
 */
public final class PkMultiAnchorView extends RelativeLayout {

    @NotNull
    public static final Companion Companion = new Companion(null);

    // Countdown frames, one per second of the preparing phase
    @NotNull
    public final Integer[] countdownImages = new Integer[]{2131231764, 2131231763, 2131231762, 2131231761, 2131231760};

    /**
     * Inflated in initView and attached to this view; every other method reads its children
     * through it.
     */
    public ViewPkMultiAnchorBinding binding;

    /**
     * Holds the start-request subscriptions added by addDisposable; it is created lazily and
     * disposed by cancelCountdown. The countdown subscription is not kept here.
     */
    @Nullable
    public CompositeDisposable disposables;

    /**
     * Forwards the timer view's close event with its stage to the listener, if one is set.
     */
    @NotNull
    public final LivePkAnchorTimeCountView.OnCloseListener timeCountListener = new LivePkAnchorTimeCountView.OnCloseListener() {
        @Override
        public void onClose(int stage) {
            PkMultiListener pkMultiListener = PkMultiAnchorView.this.listener;
            if (pkMultiListener != null) {
                pkMultiListener.onClose(stage);
            }
        }
    };

    /**
     * Each timer tick goes to the listener and to PkTracker's remaining time; stage changes are
     * handled by onPkStageChanged.
     */
    @NotNull
    public final PkStageListener pkListener = new PkStageListener() {
        @Override
        public void onPkTimeChanged(long time) {
            PkMultiListener pkMultiListener = PkMultiAnchorView.this.listener;
            if (pkMultiListener != null) {
                pkMultiListener.onTick(time);
            }
            PkTracker.getInstance().setRemainTime(time);
        }

        @Override
        public void onPkStageChanged(int stage) {
            PkMultiAnchorView.this.onPkStageChanged(stage);
        }
    };

    @Nullable
    public Live live;
    /**
     * Stays 0 until setLiveData runs, and requestStartPk sends it as a string.
     */
    public long liveId;

    @Nullable
    public PkMultiListener listener;

    /**
     * Keeps a result that arrives before stage 1 ends so that onPkStageChanged(1) can show it. It
     * is cleared by showPkResult, startPk, reset and handleMultiPkNext.
     */
    @Nullable
    public PkResult pendingResult;

    @Nullable
    public StartPk pendingStartPk;
    /**
     * True while the preparing countdown runs; startPk ignores new data while it is set.
     */
    public boolean preparing;

    /**
     * The running countdown subscription, disposed before a new countdown starts and by reset and
     * handleMultiPkNext.
     */
    @Nullable
    public Disposable countdownDisposable;

    /**
     * Refers to the restart dialog while it is open and is set back to null when it is dismissed.
     */
    @Nullable
    public CommonDialog.ConfirmDialogBuilder commonDialog;

    public PkMultiAnchorView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    public PkMultiAnchorView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkMultiAnchorView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Runs when the countdown completes: it clears preparing so a later startPk is accepted, hides
     * the countdown image and starts the round.
     */
    public static final void startPkAfterCountdown(PkMultiAnchorView pkMultiAnchorView, StartPk startPk) {
        pkMultiAnchorView.preparing = false;
        View ivPkCountdown = pkMultiAnchorView.binding.ivPkCountdown;
        ivPkCountdown.setVisibility(View.GONE);
        pkMultiAnchorView.startPkAnimation(startPk);
    }

    /**
     * Also used directly when the countdown is skipped. The stage-1 timer starts from
     * part1RemainTime, which scheduleCountdown may already have shortened.
     */
    public final void startPkAnimation(StartPk startPkStatus) {
        View pkAnimView = this.binding.pkAnimView;
        pkAnimView.setVisibility(View.VISIBLE);
        this.binding.pkAnimView.startDefaultVsAnim();
        View tvPkAgain = this.binding.tvPkAgain;
        tvPkAgain.setVisibility(View.GONE);
        PkTracker.getInstance().setStatus("pking");
        View timeCountView = this.binding.timeCountView;
        timeCountView.setVisibility(View.VISIBLE);
        this.binding.timeCountView.updateStage(startPkStatus.part1RemainTime, 1, null);
    }

    /**
     * Lets a Kotlin Function1 serve as the subscriber for each countdown tick.
     */
    public static final void dispatchTick(Function1 function, Object obj) {
        function.invoke(obj);
    }

    public static final void dismissDialog(PkMultiAnchorView pkMultiAnchorView) {
        pkMultiAnchorView.commonDialog = null;
    }

    /**
     * The member list is set to anchor mode, and the play-again button opens the restart
     * confirmation.
     */
    public final void initView(Context context) {
        ViewPkMultiAnchorBinding inflate = ViewPkMultiAnchorBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
        inflate.timeCountView.setListeners(timeCountListener, pkListener);
        this.binding.recyclerView.setIsAudience(false);
        final class RestartClick extends Lambda implements Function1 {
            public RestartClick() {
                super(1);
            }

            public void onClick(@NotNull View it) {
                PkMultiAnchorView.this.showRestartDialog();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        TextView tvPkAgain = this.binding.tvPkAgain;
        ViewExtensionsKt.setOnSingleClick$default(tvPkAgain, 0, new RestartClick(), 1, null);
    }

    /**
     * The fetched StartPk is only handed to the listener; nothing here starts the round. A failure
     * shows a toast only when the exception is recoverable. The subscription is registered so that
     * cancelCountdown or reset can dispose it.
     */
    public final void requestStartPk() {
        LiveRepository.getInstance().getStartPkInfo(String.valueOf(liveId)).subscribe(new ApiCallback<StartPk>() {
            @Override
            public void onFailed(@NotNull ApiException e) {
                if (e.isRecoverable()) {
                    Toaster.show(2131821739);
                }
            }

            @Override
            public void onSuccess(@NotNull StartPk data) {
                PkMultiListener pkMultiListener = PkMultiAnchorView.this.listener;
                if (pkMultiListener != null) {
                    pkMultiListener.onStartPk(data);
                }
            }

            @Override
            public void onStart(@NotNull Disposable d) {
                PkMultiAnchorView.this.addDisposable(d);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void showPkResult(@NotNull PkResult pkResult) {
        List<Vitality> list = pkResult.vitality;
        if (list == null || list.isEmpty()) {
            return;
        }
        this.binding.recyclerView.updateVitality(pkResult);
        String leaderLid = String.valueOf(list.get(0).lid);
        PkTracker.getInstance().setLeaderLid(leaderLid);
        PkTracker.getInstance().setStatus("interacting");
        this.binding.timeCountView.updateStage(pkResult.part2RemainTime, 2, "win".equals(pkResult.result) ? getResources().getString(2131821527) : "lose".equals(pkResult.result) ? getResources().getString(2131821527) : getResources().getString(2131821518));
        View tvPkAgain = this.binding.tvPkAgain;
        tvPkAgain.setVisibility(View.VISIBLE);
        this.pendingResult = null;
    }

    public final void showRestartDialog() {
        // Confirming requests a new start; the dialog's message warns that this ends the current
        // PK at once. The dialog cannot be cancelled by touching outside it, so only its buttons
        // close it.
        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(com.blankj.utilcode.util.ActivityUtils.getTopActivity()).setMessage("再来一局会立即结束当前PK\n确定重新开启吗？").setShowNegativeButton(true).setPositiveText(getResources().getString(2131821840)).setOnPositiveClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                PkMultiAnchorView.this.requestStartPk();
            }
        }).setNegativeText(getResources().getString(2131820859)).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).setOnDismissListener(() -> dismissDialog(this));
        this.commonDialog = builder;
        builder.show();
    }

    /**
     * Ignored while a countdown is running, so a repeated start cannot restart it midway.
     * Otherwise it hides the timer and the play-again button, stops the timer, clears scores and
     * schedules the countdown.
     */
    public final void startPk(@NotNull StartPk data) {
        if (this.preparing) {
            return;
        }

        this.pendingStartPk = data;
        this.pendingResult = null;
        View tvPkAgain = this.binding.tvPkAgain;
        tvPkAgain.setVisibility(View.GONE);
        View timeCountView = this.binding.timeCountView;
        timeCountView.setVisibility(View.GONE);
        this.binding.timeCountView.stopTimer();
        this.binding.recyclerView.resetVitality();
        scheduleCountdown(data);
    }

    /**
     * Any earlier countdown is disposed first so two sequences never drive the same image.
     */
    public final void scheduleCountdown(StartPk startPk) {
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        // More than 5 seconds since the PK began: skip the preparing countdown
        long time = ((System.currentTimeMillis() / 1000) - startPk.beginTime) - 5;
        // The time is in seconds since beginTime minus 5, so the countdown is skipped once at
        // least five seconds have passed. For example, beginTime two seconds ago gives -3, and the
        // countdown runs.
        if (!(time < 0)) {
            this.preparing = false;
            View ivPkCountdown = this.binding.ivPkCountdown;
            ivPkCountdown.setVisibility(View.GONE);
            startPkAnimation(startPk);
            return;
        }

        // Shortens stage 1 by the countdown seconds that exceed part0RemainTime. For example,
        // part0RemainTime 3 and part1RemainTime 300 give 300 - (5 - 3) = 298.
        startPk.part1RemainTime -= 5 - startPk.part0RemainTime;
        this.preparing = true;
        View ivPkCountdown2 = this.binding.ivPkCountdown;
        ivPkCountdown2.setVisibility(View.VISIBLE);
        this.binding.ivPkCountdown.setImageResource(countdownImages[0]);
        // Emits 0 to 5, the first value at once and the rest one second apart, then completes and
        // starts the round about five seconds after subscribing.
        Flowable flowable = Flowable.intervalRange(0L, 6L, 0L, 1L, TimeUnit.SECONDS).compose(RxTransformers.applySchedulers()).doOnComplete(() -> startPkAfterCountdown(this, startPk));
        final class CountdownTick extends Lambda implements Function1 {
            public CountdownTick() {
                super(1);
            }

            public void onTick(Long l) {
                Logger.debug("PkMultiAnchorView", "PreparingTime : " + l);
                long longValue = l.longValue();
                // Ticks 0 to 4 select the five frames; tick 5 only marks the end, and as an index
                // it would be outside the array.
                if (longValue < 5) {
                    binding.ivPkCountdown.setImageResource(countdownImages[(int) l.longValue()]);
                }
            }

            @Override
            public Object invoke(Object o) {
                onTick((Long) o);
                return Unit.INSTANCE;
            }
        }
        Function1 tick = new CountdownTick();
        this.countdownDisposable = flowable.subscribe((o) -> dispatchTick(tick, o));
    }

    public final void updateVitality(@NotNull LinkPkingVitality vitalityData) {
        this.binding.recyclerView.updateVitalityData(vitalityData);
    }

    /**
     * Removes the member with this live id from the list.
     */
    public final void updateTime(long liveId) {
        this.binding.recyclerView.removeUser(liveId);
    }

    /** Shows the anchor of live lid as muted or not in the member list. */
    public final void setMuteStatus(@NotNull String lid, boolean mute) {
        this.binding.recyclerView.updateMuteState(lid, mute);
    }

    public final void setMuteClickListener(@NotNull MuteClickListener listener) {
        this.binding.recyclerView.setMuteClickListener(listener);
    }

    public final void setPkMultiInfo(@NotNull List<? extends LinkAnchorItem> list) {
        PkMultiInfoView recyclerView = this.binding.recyclerView;
        // Second argument left at its default value
        recyclerView.setAnchorItems(list, false);
    }

    public final void setPkMultiListener(@Nullable PkMultiListener pkMultiListener) {
        this.listener = pkMultiListener;
    }

    public final void setPkMultiResult(@NotNull PkResult pkResult) {
        this.pendingResult = pkResult;
    }

    /**
     * Returns the view to its idle state: it is hidden, the list is cleared, the timer is stopped
     * and the countdown is disposed. The first frame is restored and the animation is stopped.
     * Clearing preparing lets the next startPk run.
     */
    public final void reset() {
        setVisibility(View.GONE);
        this.pendingResult = null;

        this.binding.recyclerView.clearList();
        this.binding.timeCountView.stopTimer();
        View timeCountView = this.binding.timeCountView;
        timeCountView.setVisibility(View.GONE);
        View tvPkAgain = this.binding.tvPkAgain;
        tvPkAgain.setVisibility(View.GONE);
        this.preparing = false;
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.binding.ivPkCountdown.setImageResource(countdownImages[0]);
        View ivPkCountdown = this.binding.ivPkCountdown;
        ivPkCountdown.setVisibility(View.GONE);
        View pkAnimView = this.binding.pkAnimView;
        pkAnimView.setVisibility(View.GONE);

        this.binding.pkAnimView.stopAnim();

        cancelCountdown();
    }

    public final void setLiveData(@NotNull Live live) {
        this.live = live;
        this.liveId = live.liveId;
        this.binding.recyclerView.setLiveData(live);
    }

    /**
     * Disposes only the request subscriptions held in disposables, not countdownDisposable.
     */
    public final void cancelCountdown() {
        if (this.disposables != null) {
            this.disposables.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new container
     * replaces it after cancelCountdown.
     */
    public final void addDisposable(Disposable disposable) {
        if (this.disposables == null || this.disposables.isDisposed()) {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            this.disposables = compositeDisposable;
            compositeDisposable.add(disposable);
            return;
        }
        this.disposables.add(disposable);
    }

    /**
     * Refreshes the member list when the message has one, then stops any countdown or timer and
     * hides the round's controls. Unlike reset, it leaves this view visible and keeps the list.
     */
    public final void handleMultiPkNext(@NotNull MultiPkNext multiPkNext) {
        LiveTypeInfo liveTypeInfo = multiPkNext.liveTypeInfo;
        if (liveTypeInfo != null) {
            ArrayList<LinkAnchorItem> arrayList = liveTypeInfo.list;
            if (arrayList != null) {
                setPkMultiInfo(arrayList);
            }
        }

        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        View ivPkCountdown = this.binding.ivPkCountdown;
        ivPkCountdown.setVisibility(View.GONE);
        this.preparing = false;
        this.binding.timeCountView.stopTimer();
        View timeCountView = this.binding.timeCountView;
        timeCountView.setVisibility(View.GONE);
        View tvPkAgain = this.binding.tvPkAgain;
        tvPkAgain.setVisibility(View.GONE);
        this.pendingResult = null;
    }

    public final void updateLid(@NotNull String lid, boolean flag) {
        this.binding.recyclerView.updateMuteState(lid, flag);
    }

    /**
     * The punishment ended before its countdown did (the gift goal was reached): the stage 2 timer
     * is stopped and the stage ends as if its countdown had run out.
     */
    public final void endPunishment() {
        this.binding.timeCountView.stopTimer();
        onPkStageChanged(2);
    }

    /**
     * Only stage 1 triggers the result step: a stored result is shown, or else the listener is
     * asked for one, and then the listener is told the stage ended. Every stage value is recorded
     * in PkTracker.
     */
    public final void onPkStageChanged(@LivePkStage int stage) {
        if (stage == 1) {
            PkResult pkResult = this.pendingResult;
            if (pkResult != null) {
                showPkResult(pkResult);
            } else {
                PkMultiListener pkMultiListener2 = this.listener;
                if (pkMultiListener2 != null) {
                    pkMultiListener2.requestPkResult(stage);
                }
            }

            PkMultiListener pkMultiListener3 = this.listener;
            if (pkMultiListener3 != null) {
                pkMultiListener3.onPkStageEnd();
            }
        }
        PkTracker.getInstance().setStage(stage);
    }

    /**
     * Has no members; the second constructor only delegates to the first.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
