/*
 * Shows a PK round countdown as "MM:SS" text and reports progress to a stage listener.
 * startCountdown cancels any running timer, sets the starting text, then subscribes to a
 * one-second interval whose ticks go through onTick into CountdownTickListener, which stores the
 * remaining seconds, rewrites the text and calls onPkTimeChanged. When the interval completes,
 * onPkTimeFinish clears isCounting, shows "00:00" and calls onPkStageChanged with the stage given
 * at start. remainTime, isCounting and listener are shared between the view and the tick callback.
 */
package com.quaronia.live.live.view.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quaronia.live.live.data.LivePkStage;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.Analytics;
import unnamed.LiveMessageHelper;
import unnamed.Logger;
import unnamed.PkStageListener;
import unnamed.RxTransformers;

public final class LivePkTimeCountTextView extends AppCompatTextView {

    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final String TAG = LivePkTimeCountTextView.class.getSimpleName();

    /**
     * Seconds left: set to duration at start, then to duration minus the tick value on each tick.
     */
    public long remainTime;
    @NotNull
    public final DecimalFormat minuteFormat = new DecimalFormat("00");
    @NotNull
    public final DecimalFormat secondFormat = new DecimalFormat("00");
    @Nullable
    public Disposable disposable;
    @Nullable
    public PkStageListener listener;
    /**
     * True from startCountdown until natural completion or stopCountdown.
     */
    public boolean isCounting;

    public LivePkTimeCountTextView(@NotNull Context context) {
        super(context);
    }

    public LivePkTimeCountTextView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LivePkTimeCountTextView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Splits seconds into whole minutes and leftover seconds, each padded to two digits; 125 gives
     * "02:05", zero or negative gives "00:00", and 6000 gives "100:00" because the pattern only
     * sets a minimum width.
     */
    public final String formatTime(long remainTime) {
        String minuteStr = "00";
        String secondStr = "00";

        if (remainTime > 0) {
            minuteStr = minuteFormat.format(remainTime / 60);
            Intrinsics.checkNotNullExpressionValue(minuteStr, "format(...)");
            secondStr = secondFormat.format(remainTime % 60);
            Intrinsics.checkNotNullExpressionValue(secondStr, "format(...)");
        }

        StringCompanionObject formatHelper = StringCompanionObject.INSTANCE;
        String format = String.format("%s:%s", Arrays.copyOf(new Object[]{minuteStr, secondStr}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    /**
     * Disposing stops further ticks and the completion callback, so a cancelled countdown never
     * reports onPkStageChanged. With no prior start the disposable is null and only the flag
     * changes; exceptions are printed, not thrown.
     */
    public final void stopCountdown() {
        try {
            isCounting = false;
            Disposable disposable = this.disposable;
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    public final void startCountdown(int duration, @LivePkStage int currentStage) {
        // Cancels any previous timer first so two subscriptions never write the same text.
        stopCountdown();

        // Shows the full duration right away, before any tick is delivered.
        setText(formatTime(duration));
        remainTime = duration;

        LivePkTimeCountTextView view = this;

        // Ticks once per second from 0 to duration, then finishes the PK countdown
        Flowable observable = Flowable.intervalRange(0L, duration + 1L, 0L, 1L, TimeUnit.SECONDS).compose(RxTransformers.transformer()).doOnComplete(() -> LivePkTimeCountTextView.onPkTimeFinish(view, currentStage));

        // Each tick value is turned into duration minus that value; with duration 3 the ticks 0 to
        // 3 display 00:03, 00:02, 00:01, 00:00, then completion fires.
        Function1 function = new CountdownTickListener(duration, view);

        // Kept so stopCountdown and resetText can cancel this subscription.
        disposable = observable.subscribe(p0 -> LivePkTimeCountTextView.onTick(function, p0));

        isCounting = true;
        Analytics.logEvent(
                LiveMessageHelper.getInstance().getCurrentLid(),
                duration,
                currentStage
        );
    }

    /**
     * Runs only when the interval completes; the stage passed on is the one captured at start.
     */
    public static final void onPkTimeFinish(LivePkTimeCountTextView view, int currentStage) {
        view.isCounting = false;
        view.setText("00:00");
        Logger.log(TAG, "listener.onPkTimeFinish() : " + currentStage);

        PkStageListener listener = view.listener;
        if (listener != null) {
            listener.onPkStageChanged(currentStage);
        }
    }

    public final void setListener(@Nullable PkStageListener pkStageListener) {
        this.listener = pkStageListener;
    }

    @SuppressLint("SetTextI18n")
    public final void resetText() {
        stopCountdown();
        setText("00:00");
    }

    public final long getRemainTime() {
        return this.remainTime;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Holds the duration and view captured at start so each tick can compute and show the
     * remaining time.
     */
    public static final class CountdownTickListener extends Lambda implements Function1 {
        public final int duration;
        public final LivePkTimeCountTextView view;

        @Override
        public Object invoke(Object o) {
            updateTime((Long) o);
            return Unit.INSTANCE;
        }

        /**
         * remainTime is stored before the text and listener update, so a listener calling
         * getRemainTime sees the new value. Exceptions, including from the listener, are logged
         * here instead of reaching the subscription.
         */
        public final void updateTime(Long l) {
            long remainTime;

            try {
                long duration = (long) this.duration;
                // A null tick throws and lands in the catch below.
                Intrinsics.checkNotNull(l);
                remainTime = duration - l;

                setRemainTime(view, remainTime);
                LivePkTimeCountTextView textView = view;
                String formatTime = formatRemainTime(textView, remainTime);
                textView.setText(formatTime);

                PkStageListener listener = getListener(view);
                if (listener != null) {
                    listener.onPkTimeChanged(remainTime);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                Logger.log(getLogTag(), "Exception : " + exception);
            }
        }

        public CountdownTickListener(int duration, LivePkTimeCountTextView view) {
            super(1);
            this.duration = duration;
            this.view = view;
        }
    }

    /**
     * These static accessors let CountdownTickListener reach the view's tag, listener, formatting
     * and remaining time.
     */
    public static final String getLogTag() {
        return TAG;
    }

    public static final PkStageListener getListener(LivePkTimeCountTextView view) {
        return view.listener;
    }

    public static final String formatRemainTime(LivePkTimeCountTextView view, long time) {
        return view.formatTime(time);
    }

    public static final void setRemainTime(LivePkTimeCountTextView view, long time) {
        view.remainTime = time;
    }

    /**
     * Forwards each emitted tick value to the tick listener.
     */
    public static final void onTick(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }
}
