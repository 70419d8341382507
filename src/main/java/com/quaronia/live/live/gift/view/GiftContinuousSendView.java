/*
 * Shows a three-second repeat-send countdown. A click notifies the listener and restarts the
 * countdown; if the three seconds pass with no further click, the view hides itself and reports
 * the end. start() resets state, pulses the whole view, spins the icon and subscribes two RxJava
 * streams into the shared disposables holder. The first is a label countdown fed by
 * CountdownSource through CountdownConsumer, and the second is a 3 s Single whose callback runs
 * stop(). Both start() and stop() dispose earlier subscriptions before going on, so only one
 * countdown is live at a time.
 */
package com.quaronia.live.live.gift.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.quaronia.live.databinding.ViewContinuousSendGiftBinding;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

import kotlin.jvm.internal.DefaultConstructorMarker;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Flowable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Logger;
import io.reactivex.Single;
import unnamed.RxTransformers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

public final class GiftContinuousSendView extends FrameLayout {

    @NotNull
    public static final Companion Companion = new Companion(null);


    /**
     * Assigned by initView from every constructor. Each access null-checks it and throws Kotlin's
     * uninitialized-property exception if it is null.
     */
    public ViewContinuousSendGiftBinding binding;

    @NotNull
    public final ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    @NotNull
    public final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    @Nullable
    public CompositeDisposable disposables;

    @Nullable
    public ContinuousClickListener listener;
    /**
     * Set true by start and false by stop; startIfIdle reads it so that it does not restart a
     * countdown in progress.
     */
    public boolean running;

    public GiftContinuousSendView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public GiftContinuousSendView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public GiftContinuousSendView(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    /**
     * Adapts a Kotlin Function1 to the flatMap mapper used in start, casting its result to a
     * Publisher; the only caller passes CountdownSource.INSTANCE.
     */
    public static final Publisher mapToPublisher(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Publisher) function1.invoke(obj);
    }

    /**
     * Adapts a Function1 to an RxJava consumer so CountdownConsumer receives each countdown value;
     * the function's return value is dropped.
     */
    public static final void consumeValue(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Runs when the 3 s Single fires. stop() hides the view and disposes both subscriptions first,
     * and only then is the listener, if any, told the countdown ended.
     */
    public static final void onTimerFinished(GiftContinuousSendView giftContinuousSendView, Long l) {
        Intrinsics.checkNotNullParameter(giftContinuousSendView, "this$0");
        giftContinuousSendView.stop();
        ContinuousClickListener continuousClickListener = giftContinuousSendView.listener;
        if (continuousClickListener != null) {
            continuousClickListener.onCountdownFinished();
        }
    }

    /**
     * Without a listener a click does nothing and no countdown starts. With one, the listener
     * hears the click before start restarts the three seconds, so repeated clicks keep extending
     * the window.
     */
    public static final void handleClick(GiftContinuousSendView giftContinuousSendView, View view) {
        Intrinsics.checkNotNullParameter(giftContinuousSendView, "this$0");
        ContinuousClickListener continuousClickListener = giftContinuousSendView.listener;
        if (continuousClickListener != null) {
            continuousClickListener.onContinuousClick();
            giftContinuousSendView.start();
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void initView(Context context) {
        // Attaching to this FrameLayout makes the inflated layout its child, so the click listener
        // set next covers the whole view.
        ViewContinuousSendGiftBinding viewContinuousSendGiftBindingInflate = ViewContinuousSendGiftBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(viewContinuousSendGiftBindingInflate, "inflate(...)");
        this.binding = viewContinuousSendGiftBindingInflate;
        setOnClickListener(view -> handleClick(this, view));
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding = this.binding;
        if (viewContinuousSendGiftBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewContinuousSendGiftBinding = null;
        }
        viewContinuousSendGiftBinding.count.setText("3s");
        android.view.animation.LinearInterpolator linearInterpolator = new android.view.animation.LinearInterpolator();
        this.rotateAnimation.setInterpolator(linearInterpolator);
        this.rotateAnimation.setDuration(3000L);
        // Keeps the icon at its last rotated frame instead of snapping back when the turn ends.
        this.rotateAnimation.setFillAfter(true);
        this.scaleAnimation.setDuration(600L);
        // The pulse runs 0.8, 1.0, 0.8 until cancelled.
        this.scaleAnimation.setRepeatMode(Animation.REVERSE);
        this.scaleAnimation.setRepeatCount(Animation.INFINITE);
    }

    public final void disposeAll() {
        CompositeDisposable disposableHolder = this.disposables;
        if (disposableHolder != null) {
            disposableHolder.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new holder is
     * created whenever the current one is missing or already disposed.
     */
    public final void addDisposable(Disposable disposable) {
        CompositeDisposable disposableHolder = this.disposables;
        if (disposableHolder == null || disposableHolder.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        CompositeDisposable disposableHolder2 = this.disposables;
        Intrinsics.checkNotNull(disposableHolder2);
        disposableHolder2.add(disposable);
    }

    @SuppressLint({"SetTextI18n"})
    public final void start() {
        this.running = true;
        // Dropping the previous subscriptions first stops an earlier finishing timer from hiding
        // the view partway through this new countdown.
        disposeAll();
        // Cancelling and clearing lets both animations restart from their first frame on every
        // click.
        this.scaleAnimation.cancel();
        this.rotateAnimation.cancel();
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding = this.binding;
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding2 = null;
        if (viewContinuousSendGiftBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewContinuousSendGiftBinding = null;
        }
        viewContinuousSendGiftBinding.icon.clearAnimation();
        setVisibility(View.VISIBLE);
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding3 = this.binding;
        if (viewContinuousSendGiftBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewContinuousSendGiftBinding3 = null;
        }
        viewContinuousSendGiftBinding3.count.setText("3s");
        startAnimation(this.scaleAnimation);
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding4 = this.binding;
        if (viewContinuousSendGiftBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewContinuousSendGiftBinding2 = viewContinuousSendGiftBinding4;
        }
        viewContinuousSendGiftBinding2.icon.startAnimation(this.rotateAnimation);
        // After a 300 ms delay the tick is flat-mapped to CountdownSource's 1, 2, 3. The label
        // then reads 2s at about 0.3 s, 1s at 1.3 s and 0s at 2.3 s.
        Flowable flowableO = Flowable.timer(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).flatMap(o -> mapToPublisher(CountdownSource.INSTANCE, o)).compose(RxTransformers.flowableTransformer());
        final CountdownConsumer countdownConsumer = new CountdownConsumer();
        Disposable countdownDisposable = flowableO.subscribe(o -> consumeValue(countdownConsumer, o));
        Intrinsics.checkNotNull(countdownDisposable);
        addDisposable(countdownDisposable);
        // A separate 3 s timer that ends the countdown through onTimerFinished, shortly after the
        // label has reached 0s.
        Disposable timerDisposable = Single.timer(3L, TimeUnit.SECONDS).compose(RxTransformers.observableTransformer()).subscribe(l -> onTimerFinished(this, l));
        Intrinsics.checkNotNull(timerDisposable);
        addDisposable(timerDisposable);
    }

    // Shows the seconds left of the countdown.
    class CountdownConsumer extends Lambda<Unit> implements Function1<Long, Unit> {

        CountdownConsumer() {
            super(1);
        }

        public final void consume(Long aLong) {
            Long l = aLong;
            Intrinsics.checkNotNull(l);
            // Counts down from three: value 1 shows 2s, 2 shows 1s and 3 shows 0s.
            long j = 3 - l.longValue();
            Logger.log("GiftContinuousSendView", "time : " + j);
            ViewContinuousSendGiftBinding viewContinuousSendGiftBinding = binding;
            if (viewContinuousSendGiftBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                viewContinuousSendGiftBinding = null;
            }
            viewContinuousSendGiftBinding.count.setText(j + "s");
        }

        @Override
        public Unit invoke(Long aLong) {
            consume(aLong);
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts only when no countdown is live; calling start directly restarts a running one
     * instead.
     */
    public final void startIfIdle() {
        if (isRunning()) {
            return;
        }
        start();
    }

    public final boolean isRunning() {
        return this.running;
    }

    @SuppressLint({"SetTextI18n"})
    public final void stop() {
        // Clearing the flag first lets startIfIdle start again. The steps below undo start, hiding
        // the view with GONE so it frees its space and resetting the label to 3s.
        this.running = false;
        this.scaleAnimation.cancel();
        this.rotateAnimation.cancel();
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding = this.binding;
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding2 = null;
        if (viewContinuousSendGiftBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewContinuousSendGiftBinding = null;
        }
        viewContinuousSendGiftBinding.icon.clearAnimation();
        setVisibility(View.GONE);
        // This also cancels the finishing timer, so a stop called from outside, such as on detach,
        // does not lead to onCountdownFinished.
        disposeAll();
        ViewContinuousSendGiftBinding viewContinuousSendGiftBinding3 = this.binding;
        if (viewContinuousSendGiftBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            viewContinuousSendGiftBinding2 = viewContinuousSendGiftBinding3;
        }
        viewContinuousSendGiftBinding2.count.setText("3s");
    }

    public final void setOnContinuousClickListener(@NotNull ContinuousClickListener continuousClickListener) {
        Intrinsics.checkNotNullParameter(continuousClickListener, "listener");
        this.listener = continuousClickListener;
    }

    /**
     * Stopping on detach disposes both subscriptions, so no timer later updates a view that has
     * left the window.
     */
    @Override // android.view.View
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * onContinuousClick fires on each click just before the restart; onCountdownFinished fires
     * once the 3 s timer has run and the view is already hidden.
     */
    public interface ContinuousClickListener {
        void onContinuousClick();

        void onCountdownFinished();
    }

}
