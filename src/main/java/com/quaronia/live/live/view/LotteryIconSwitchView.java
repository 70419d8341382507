/*
 * An image view that can flip between two images on a timer and report its current state when
 * tapped. show() makes it visible, resets it to the first image and, only if a stored preference
 * flag is on, starts a background interval. Each tick goes through EvenTimeFilter, and the
 * resulting Boolean is stored in iconOn and picks the image. hide() and every new show() dispose
 * the previous subscription first, so at most one timer from this view is running. The click
 * callback reads iconOn, so the listener receives the state of the image shown last.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.disposables.Disposable;
import unnamed.ViewExtensionsKt;
import io.reactivex.Observable;
import kotlin.Unit;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.RxTransformers;
import unnamed.ViewAutoDispose;
import unnamed.PreferenceUtils;

public final class LotteryIconSwitchView extends AppCompatImageView {
    @Nullable
    public Disposable disposable;
    @Nullable
    public OnIconClickListener clickListener;
    /**
     * True while the first image is meant to be shown; the constructor, show() and each timer tick
     * write it, and the click handler reads it.
     */
    public boolean iconOn;

    public interface OnIconClickListener {
        void onIconClicked(final boolean iconOn);
    }

    public LotteryIconSwitchView(@NotNull final Context context) {
        this(context, null);
    }

    public final void hide() {
        final Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.setVisibility(GONE);
    }

    public final void show() {
        this.setVisibility(VISIBLE);
        final Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        this.iconOn = true;
        this.setImageResource(2131232167);
        // With the preference off or missing, the icon stays on the first image and no timer is
        // started.
        if (!PreferenceUtils.getBoolean("gashapon_icon_show", false)) {
            return;
        }
        // Alternates the icon between its two states on every other tick.
        final Observable u = Observable.interval(1000L, 3600L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).map(o -> applyFilter(EvenTimeFilter.INSTANCE, o)).compose(RxTransformers.transformer());
        // The handle is kept so that hide() or the next show() can stop this timer before another
        // one starts.
        this.disposable = ViewAutoDispose.bind(u, this).subscribe(o -> applyIconState(this, (Boolean) o));
    }

    /**
     * Casts the function's untyped result back to Boolean for the map step.
     */
    private static final Boolean applyFilter(final Function1 filter, final Object p0) {
        return (Boolean) filter.invoke(p0);
    }

    public LotteryIconSwitchView(@NotNull final Context context, @Nullable final AttributeSet set) {
        this(context, set, 0);
    }

    public LotteryIconSwitchView(@NotNull final Context context, @Nullable final AttributeSet set, final int n) {
        super(context, set, n);
        // Starts in the same state that show() resets to: the flag on and the first image set.
        this.iconOn = true;
        this.setScaleType(ScaleType.FIT_CENTER);
        this.setImageResource(2131232167);
        final class IconClickCallback extends Lambda implements Function1 {
            public IconClickCallback() {
                super(1);
            }

            public final void handleClick(@NotNull View it) {
                final OnIconClickListener listener = LotteryIconSwitchView.this.clickListener;
                if (listener != null) {
                    listener.onIconClicked(LotteryIconSwitchView.this.iconOn);
                }
            }

            @Override
            public Object invoke(Object it) {
                handleClick((View) it);
                return Unit.INSTANCE;
            }
        }
        // Registers the click handler through the single-click helper; each click forwards the
        // current iconOn to the listener, if one is set.
        ViewExtensionsKt.setOnSingleClick$default(this, 0, new IconClickCallback(), 1, null);
    }

    public final void setOnLotteryIconClickListener(@Nullable final OnIconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * true selects the first image and false the second, so iconOn and the displayed image change
     * together.
     */
    private static final void applyIconState(final LotteryIconSwitchView lotteryIconSwitchView, final Boolean o) {
        lotteryIconSwitchView.iconOn = o;
        if (o) {
            lotteryIconSwitchView.setImageResource(2131232167);
        }
        else {
            lotteryIconSwitchView.setImageResource(2131231726);
        }
    }
}
