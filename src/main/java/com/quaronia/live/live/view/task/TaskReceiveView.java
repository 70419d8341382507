/*
 * Shows a one-at-a-time notice for a finished task that slides in from the left, stays three
 * seconds and slides back out. show fills the bound layout and starts the slide-in. When the
 * slide-in ends, a timer calls hide; hide runs the slide-out and, once it ends, hides the view and
 * accepts a new notice. A tap opens the task list through an EventBus event and hides the notice
 * early. reset cancels both animations and the timer and hides the view at once.
 */
package com.quaronia.live.live.view.task;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.quaronia.live.data.enumerable.TaskFinishInLive;
import com.quaronia.live.databinding.LiveTaskReceiveBinding;
import com.quaronia.live.live.event.LiveShowTaskListDialogEvent;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AnimationEndListener;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import unnamed.OnViewClickListener;
import unnamed.RxTransformers;

public final class TaskReceiveView extends LinearLayout {
    public LiveTaskReceiveBinding binding;
    // Set while a task notice is on screen; further notices are ignored until it is hidden again.
    public boolean isFilled;
    /**
     * True from the start of the slide-in until hide begins, so the timer and a tap cannot both
     * run the slide-out.
     */
    public boolean isShowing;
    @Nullable
    public Disposable timerDisposable;
    @Nullable
    public TranslateAnimation showAnimation;
    @Nullable
    public TranslateAnimation hideAnimation;

    public TaskReceiveView(@NotNull Context context) {
        super(context);
        this.initView();
    }

    public TaskReceiveView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public TaskReceiveView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    /**
     * The type 1 arguments are Animation.RELATIVE_TO_SELF, so X moves from minus one view width to
     * 0 over 500 ms, entering from the left.
     */
    public final TranslateAnimation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(1, -1.0F, 1, 0.0F, 1,
            0.0F, 1, 0.0F);
        animation.setDuration(500L);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * Mirror of the slide-in: X moves from 0 to minus one view width, leaving to the left at
     * constant speed.
     */
    public final TranslateAnimation createHideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(1, 0.0F, 1, -1.0F, 1,
            0.0F, 1, 0.0F);
        animation.setDuration(500L);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * Drops both animations so the next show builds new ones, clears both flags, and hides without
     * running the slide-out.
     */
    public final void reset() {
        this.isShowing = false;
        this.isFilled = false;
        if (this.hideAnimation != null) {
            this.hideAnimation.cancel();
        }

        if (this.showAnimation != null) {
            this.showAnimation.cancel();
        }

        this.showAnimation = null;
        this.hideAnimation = null;
        this.clearAnimation();

        Disposable disposable = this.timerDisposable;
        if (disposable != null) {
            disposable.dispose();
        }

        this.setVisibility(View.GONE);
    }

    /**
     * Inflates the layout straight into this view, so binding is ready before any show call.
     */
    public final void initView() {
        this.binding = LiveTaskReceiveBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        this.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NotNull View v) {
                // Asks for the task list dialog, then slides the notice out.
                EventBus.getDefault().post(new LiveShowTaskListDialogEvent(true));
                TaskReceiveView.this.hide();
            }
        });
    }

    public final void show(@NotNull final TaskFinishInLive taskFinish) {
        // A notice still on screen or still sliding out wins; the new one is dropped, not queued.
        if (this.isFilled) {
            return;
        }

        this.isFilled = true;
        this.binding.icon.setUri(Uri.parse(taskFinish.icon));
        this.binding.button.setText(taskFinish.button.getStr());
        this.binding.title.setText(taskFinish.title.getStr());
        this.binding.rewardContent.setText(taskFinish.rewardContent.getStr());

        this.setVisibility(View.VISIBLE);

        // The animation is built once and reused, but its listener is set again on every show.
        if (this.showAnimation == null) {
            this.showAnimation = this.createShowAnimation();
        }
        this.showAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                // slide out again three seconds after the slide-in has finished
                TaskReceiveView.this.timerDisposable = Single.timer(3L, TimeUnit.SECONDS)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe((Consumer<Long>) tick -> TaskReceiveView.this.hide());
            }
        });
        this.isShowing = true;
        this.startAnimation(this.showAnimation);
    }

    public final void hide() {
        // Repeated calls, such as a tap after the timer fired, do nothing once the slide-out has
        // begun.
        if (!this.isShowing) {
            return;
        }

        this.isShowing = false;
        // Stops a pending timer so a tap that hides early does not trigger a second hide.
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
        }
        if (this.hideAnimation == null) {
            this.hideAnimation = this.createHideAnimation();
        }
        this.hideAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(@Nullable Animation animation) {
                // isFilled is cleared only after the slide-out ends, so show is still ignored
                // while the notice is leaving.
                TaskReceiveView.this.setVisibility(View.GONE);
                TaskReceiveView.this.isFilled = false;
            }
        });
        this.startAnimation(this.hideAnimation);
    }
}
