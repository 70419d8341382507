/*
 * Shows a warning banner that slides in from the right, stays for five seconds, slides back out
 * and then goes GONE. The dismissable flag is true only between the end of the slide-in and the
 * start of a slide-out, so a tap can dismiss the banner early only in that window. A tap cancels
 * the pending auto-hide and notifies the ViewListener; the timed hide does not notify it.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.quaronia.live.databinding.ViewLiveTaskWarnBinding;

import unnamed.AnimationEndListener;
import unnamed.OnViewClickListener;

public class LiveTaskWarnView extends RelativeLayout {
    public final ViewLiveTaskWarnBinding binding;
    public final TranslateAnimation slideInAnimation;
    public final TranslateAnimation slideOutAnimation;

    /**
     * Main-looper handler, so the delayed hide runs on the UI thread, where views must be
     * animated.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ViewListener viewListener = null;

    /**
     * Clears dismissable first, so a tap during the slide-out is ignored.
     */
    public final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismissable = false;
            startAnimation(slideOutAnimation);
        }
    };

    public boolean dismissable = false;

    public LiveTaskWarnView(Context context) {
        this(context, null);
    }

    public LiveTaskWarnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveTaskWarnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        binding = ViewLiveTaskWarnBinding.inflate(LayoutInflater.from(context), this, true);

        // 从右侧进入的动画
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        slideInAnimation.setDuration(300);
        // Fill-after keeps the banner at the animation's end position instead of snapping back.
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setInterpolator(new DecelerateInterpolator());
        slideInAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                dismissable = true;
                // The auto-hide timer starts only once the banner is fully in, so the five seconds
                // count from the end of the 300 ms slide.
                handler.postDelayed(hideRunnable, 5000);
            }
        });

        // 退出到右侧的动画
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        slideOutAnimation.setDuration(300);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setInterpolator(new LinearInterpolator());
        slideOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }
        });

        setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (!dismissable) {
                    return;
                }
                dismissable = false;
                startAnimation(slideOutAnimation);
                // Removing the pending hide stops a second slide-out from starting when the five
                // seconds run out.
                handler.removeCallbacks(hideRunnable);

                if (viewListener != null) {
                    viewListener.onDismissed();
                }
            }
        });
    }

    /**
     * The dismiss timer is not armed here; the slide-in's end listener arms it.
     */
    public void showMessage(String message) {
        binding.titleText.setText(message);
        binding.subtitleText.setText(2131822441);

        // 将View设置为可见
        setVisibility(VISIBLE);
        // 开始动画
        startAnimation(slideInAnimation);
    }

    public void cancelPendingHide() {
        // A null token removes every callback and message on this handler, which in this class is
        // only the pending hideRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public interface ViewListener {
        void onDismissed();
    }
}
