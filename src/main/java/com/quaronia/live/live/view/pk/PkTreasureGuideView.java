/*
 * A timed guide overlay: an icon with a pulsing wave effect plus a second image that scales up and
 * down. show calls the listener's onStart, starts both effects and starts an Rx timer. When the
 * timer fires, timer$lambda$0 calls onTimeout, hides the view and stops the effects. hide disposes
 * the timer without calling onTimeout, and because show disposes any earlier timer, at most one
 * countdown can hide the view.
 */
package com.quaronia.live.live.view.pk;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.quaronia.live.databinding.ViewPkTreasureGuideBinding;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import unnamed.RxTransformers;
import unnamed.DensityUtils;

public final class PkTreasureGuideView extends FrameLayout {
    public ViewPkTreasureGuideBinding binding;
    @Nullable
    public ScaleAnimation scaleAnimation;
    @Nullable
    public TreasureGuideListener listener;
    @Nullable
    public Disposable disposable;

    /**
     * Timer callback: it notifies the listener first and then hides the view and stops the wave
     * and scale effects.
     */
    public static final void timer$lambda$0(PkTreasureGuideView this$0, Long it) {
        TreasureGuideListener treasureGuideListener = this$0.listener;
        if (treasureGuideListener != null) {
            treasureGuideListener.onTimeout();
        }
        this$0.setVisibility(GONE);
        this$0.stopAnimation();
    }

    public interface TreasureGuideListener {
        void onStart();

        void onTimeout();
    }

    public PkTreasureGuideView(@NotNull Context context) {
        super(context);
        initView(context);
    }

    public PkTreasureGuideView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PkTreasureGuideView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        ViewPkTreasureGuideBinding viewPkTreasureGuideBinding = ViewPkTreasureGuideBinding.inflate(
                LayoutInflater.from(context), this, true);
        this.binding = viewPkTreasureGuideBinding;
        // The scale animation is created once here and reused by every show, and stopAnimation
        // cancels it.
        createAnimation();
    }

    public final void hide() {
        // Disposing the timer first keeps a pending timeout from later calling onTimeout after the
        // guide was hidden on purpose.
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        stopAnimation();
        setVisibility(GONE);
    }

    public final void createAnimation() {
        // Scales from 1.0 to 1.2 on both axes, pivoting on the view's own top-left corner (0, 0
        // relative to itself), so growth goes right and down. Each 600 ms pass reverses without
        // end, so one grow-and-shrink cycle takes 1200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation.setDuration(600L);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        this.scaleAnimation = scaleAnimation;
    }

    public final void setOnTreasureGuideListener(@Nullable TreasureGuideListener listener) {
        this.listener = listener;
    }

    // Shows the guide and hides it again after the given number of seconds.
    public final void show(@NotNull String icon, long duration) {
        TreasureGuideListener treasureGuideListener = this.listener;
        if (treasureGuideListener != null) {
            treasureGuideListener.onStart();
        }
        setVisibility(VISIBLE);
        // The icon string is parsed as a Uri and loaded into the first image.
        this.binding.firstImageView.setUri(Uri.parse(icon));
        this.binding.waveView.setDuration(1200L);
        this.binding.waveView.setSpeed(800);
        this.binding.waveView.setStyle(Paint.Style.FILL);
        this.binding.waveView.setColor(ContextCompat.getColor(getContext(), 2131100072));
        this.binding.waveView.setInitialRadius(
                DensityUtils.dp2px(4.0f));
        this.binding.waveView.start();
        this.binding.secondImageView.setAnimation(this.scaleAnimation);
        this.binding.secondImageView.startAnimation(
                this.scaleAnimation);
        // Restarting the countdown: show(icon, 5) followed by another show(icon, 5) three seconds
        // later hides the view 5 seconds after the second call, not 2 seconds later.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // A one-shot timer of duration seconds whose single emission runs timer$lambda$0. The
        // Disposable is kept so that hide or a later show can cancel it.
        this.disposable = Single.timer(duration, TimeUnit.SECONDS).compose(
                RxTransformers.applySchedulers()).subscribe(e -> timer$lambda$0(PkTreasureGuideView.this, e));
    }

    public final void stopAnimation() {
        this.binding.waveView.stop();
        ScaleAnimation scaleAnimation = this.scaleAnimation;
        if (scaleAnimation != null) {
            scaleAnimation.cancel();
        }
        // Detaches the animation from the image. The animation object itself is kept for the next
        // show.
        this.binding.secondImageView.clearAnimation();
    }
}
