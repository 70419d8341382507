/*
 * Shows floating like icons inside a RelativeLayout, using a fixed pool of eleven image views that
 * each have their own reusable AnimatorSet. Callers add icon URIs to uriQueue.
 * scheduleLikeEmission then starts one RxJava interval timer with a random 400 to 799 ms period,
 * and each tick pairs one URI with one free view and starts its animation. LikeAnimatorListener
 * puts the pair back into viewQueue when the animation ends and triggers scheduling again. reset,
 * run on hide and on detach, disposes the timer and drops the pending URIs.
 */
package com.quaronia.live.live.view.like;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DensityUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import unnamed.Logger;
import kotlin.Pair;
import kotlin.random.Random;
import com.facebook.common.util.UriUtil;
import unnamed.RxTransformers;
import unnamed.ScaleTypes;

public final class LiveLikeView extends RelativeLayout {
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final int[] likeIconIds = new int[]{2131231737, 2131231735, 2131231741};
    @NotNull
    public static final int[] kissIconIds = new int[]{2131231743, 2131231738, 2131231740, 2131231742, 2131231739, 2131231744};
    @NotNull
    public static final Uri defaultLikeUri;
    @Nullable
    public Disposable disposable;
    /**
     * Set on the whole AnimatorSet, so all four child animators run for 3000 ms.
     */
    public final long animationDuration = 3000;
    @NotNull
    public final LinkedBlockingQueue<Uri> uriQueue = new LinkedBlockingQueue<>();
    public final int likeSize = DensityUtils.dp2px(24);
    public float likeHeight = (float) DensityUtils.dp2px(140);
    public float likeWidth = (float) DensityUtils.dp2px(46);
    @NotNull
    public AtomicInteger activeCount = new AtomicInteger(0);
    @NotNull
    public final LinkedBlockingQueue<Pair<RemoteDraweeView, AnimatorSet>> viewQueue = new LinkedBlockingQueue<>();

    public LiveLikeView(@Nullable Context context) throws InterruptedException {
        super(context);
        initViews();
    }

    public LiveLikeView(@Nullable Context context, @Nullable AttributeSet attrs) throws InterruptedException {
        super(context, attrs);
        initViews();
    }

    public LiveLikeView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle) throws InterruptedException {
        super(context, attrs, defStyle);
        initViews();
    }

    static
    {
        defaultLikeUri = UriUtil.getUriForResourceId(2131231736);
    }

    public static final class Companion {

        public Companion() {
        }
    }

    @Nullable
    public final Disposable getDisposable() {
        return this.disposable;
    }

    public final void setDisposable(@Nullable Disposable disposable) {
        this.disposable = disposable;
    }

    public final void setLikeHeight(float likeHeight) {
        this.likeHeight = likeHeight;
    }

    public final void setLikeWidth(float likeWidth) {
        this.likeWidth = likeWidth;
    }

    @Override
    public void onDetachedFromWindow() {
        this.reset();
        super.onDetachedFromWindow();
    }

    public final void hide() {
        this.setVisibility(View.GONE);
        this.reset();
    }

    public final void enqueueRandomLike() {
        try {
            int icon;
            // nextInt(0, 3) yields 0, 1 or 2, so about one like in three uses likeIconIds and two
            // in three use kissIconIds.
            if (Random.Default.nextInt(0, 3) >= 2) {
                icon = likeIconIds[Random.Default.nextInt(likeIconIds.length)];
            } else {
                icon = kissIconIds[Random.Default.nextInt(kissIconIds.length)];
            }
            Uri uri = UriUtil.getUriForResourceId(icon);
            this.uriQueue.put(uri);
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addDefaultLike() {
        try {
            this.uriQueue.put(defaultLikeUri);
            this.scheduleLikeEmission();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addRandomLike() {
        // The test is size > 50, so the queue can reach 51 entries.
        if (this.uriQueue.size() > 50) {
            return;
        }
        this.enqueueRandomLike();
        this.scheduleLikeEmission();
    }

    public final void reset() {
        try {
            this.activeCount.set(0);
            Disposable disposable = this.disposable;
            if (disposable != null) {
                // Disposing stops the timer only. Animations already running still finish and
                // return their views through the listener.
                disposable.dispose();
            }
            // With no URIs left, a later scheduleLikeEmission only logs and starts no timer.
            this.uriQueue.clear();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final RemoteDraweeView createLikeView(Uri uri) {
        RemoteDraweeView remoteDraweeView = new RemoteDraweeView(this.getContext());
        remoteDraweeView.getHierarchy().setActualImageScaleType(ScaleTypes.Type.ICON);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.likeSize, this.likeSize);
        // All translations start from the bottom centre.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        remoteDraweeView.setLayoutParams(params);
        remoteDraweeView.setUri(uri);
        return remoteDraweeView;
    }

    public static RemoteDraweeView createLikeView$default(LiveLikeView likeView, Uri uri, int mask, Object marker) {
        // Mask bit 1 replaces the URI with null, so the pooled views start with no image until
        // dispatchNextLike sets one.
        return likeView.createLikeView((mask & 1) != 0 ? null : uri);
    }

    public final Animator createAlphaAnimator(View view) {
        Animator alpha = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0.0f});
        // An accelerating fade from 1 to 0 keeps the icon mostly opaque early and fades it near
        // the top.
        alpha.setInterpolator(new AccelerateInterpolator(1.0f));
        return alpha;
    }

    public final Animator createScaleAnimator(View view) {
        Animator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.3f, 1.0f});
        Animator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.3f, 1.0f});
        AnimatorSet animatorSet = new AnimatorSet();
        // A decelerate factor of 5 makes most of the growth from 30% to full size happen early.
        animatorSet.setInterpolator(new DecelerateInterpolator(5.0f));
        animatorSet.play(scaleX).with(scaleY);
        return animatorSet;
    }

    public final Animator createSwayAnimator(View view) {
        String str = "translationX";
        // This limit keeps the icon inside a likeWidth-wide column. With the defaults it is 46dp /
        // 2 − 24dp / 2 = 11dp, in pixels.
        float maxOffset = (this.likeWidth / 2.0F) - (((float) this.likeSize) / 2.0F);
        float offset;
        // Half the time the offset is zero, which gives a straight rise; its sign is then chosen
        // at random.
        if (Random.Default.nextBoolean()) {
            offset = Random.Default.nextFloat() * maxOffset;
        } else {
            offset = 0.0f;
        }
        if (!Random.Default.nextBoolean()) {
            offset = -offset;
        }
        Animator translationX = ObjectAnimator.ofFloat(view, str, new float[]{0.0f, offset});
        // The cycle count is random in [0, 2.5). The view swings between −offset and +offset,
        // barely moving when the count is near 0.
        translationX.setInterpolator(new CycleInterpolator((float) (Math.random() * 2.5)));
        return translationX;
    }

    public final Animator createRiseAnimator(View view) {
        // The icon rises by likeHeight − likeSize, so its top ends likeHeight above the bottom.
        // With the defaults that is a 116dp rise, reaching 140dp.
        Animator translationY = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0f, (-this.likeHeight) + ((float) this.likeSize)});
        translationY.setInterpolator(new LinearInterpolator());
        return translationY;
    }

    public final AnimatorSet createLikeAnimator(RemoteDraweeView view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(this.animationDuration);
        animatorSet.play(this.createScaleAnimator(view)).with(this.createAlphaAnimator(view)).with(this.createRiseAnimator(view)).with(this.createSwayAnimator(view));
        return animatorSet;
    }

    public final void initViews() throws InterruptedException {
        // The eleven pairs are the upper limit on how many likes can animate at once.
        for (int j = 0; j < 11; j++) {
            RemoteDraweeView view = createLikeView$default(this, null, 1, null);
            AnimatorSet animatorSet = this.createLikeAnimator(view);
            Pair<RemoteDraweeView, AnimatorSet> pair = new Pair<>(view, animatorSet);
            // The listener holds its own pair so it can return exactly that view and animator to
            // viewQueue.
            animatorSet.addListener(new LikeAnimatorListener(view, this, pair));
            view.setVisibility(View.GONE);
            this.addView(view);
            this.viewQueue.put(pair);
        }
    }

    public final void scheduleLikeEmission() {
        if (this.uriQueue.isEmpty()) {
            Logger.log("LiveLikeView", "queue.isEmpty()");
        } else {
            // Only one timer runs at a time, so a new one starts only after the last was disposed.
            if (this.disposable != null) {
                if (!this.disposable.isDisposed()) {
                    return;
                }
            }
            Logger.log("LiveLikeView", "Flowable.interval");
            // The random period is chosen once per timer, not per tick.
            Flowable flowable = Flowable.interval(Random.Default.nextLong(400L, 800L), TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers());
            // Ticks go on after the URIs run out, doing nothing, until reset disposes the timer.
            this.disposable = flowable.subscribe(value -> dispatchNextLike());
        }
    }

    public final void dispatchNextLike() {
        try {
            if (!this.uriQueue.isEmpty()) {
                if (!this.viewQueue.isEmpty()) {
                    // Both queues were just checked non-empty, so the take calls below return at
                    // once when this is the only taker.
                    this.activeCount.incrementAndGet();
                    Uri uri = this.uriQueue.take();
                    Pair<RemoteDraweeView, AnimatorSet> pair = this.viewQueue.take();
                    pair.getFirst().setUri(uri);
                    pair.getSecond().start();
                    Logger.log("LiveLikeView", "queue size : " + this.uriQueue.size());
                }
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public final void addLikes(int num) {
        Logger.log("LiveLikeView", "addLike num : " + num);
        // For example, num 80 is cut to 50. num 0 or a negative num adds nothing but still
        // triggers scheduling.
        if (this.uriQueue.size() > 50) {
            return;
        } else {
            if (num > 50) {
                num = 50;
            }
            if (num > 0) {
                int count = 0;
                // A do-while is used here because num is already known to be positive, so it
                // enqueues exactly num URIs.
                do {
                    this.enqueueRandomLike();
                } while (++count != num);
            }

            this.scheduleLikeEmission();
        }
    }

    /**
     * These static accessors let LikeAnimatorListener reach activeCount, viewQueue and
     * scheduleLikeEmission.
     */
    public static final AtomicInteger access$getActiveCount$p(LiveLikeView view) {
        return view.activeCount;
    }

    public static final LinkedBlockingQueue<Pair<RemoteDraweeView, AnimatorSet>> access$getViewQueue$p(LiveLikeView view) {
        return view.viewQueue;
    }

    public static final void access$rescheduleEmission(LiveLikeView view) {
        view.scheduleLikeEmission();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
