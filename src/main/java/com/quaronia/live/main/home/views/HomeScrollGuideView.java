/*
 * Overlay that plays a repeating hand-slide hint and filters touches near the screen edges.
 * animationRunnable starts the slide on handImage and reposts itself through handler until stopped
 * is set. stopGuide and the skip button end the loop, and stopGuide also posts
 * EnableFeedListEvent(true) on the default EventBus. The top and bottom bounds are computed once
 * in init, in raw screen pixels, and each down event's raw coordinates are compared with them.
 */
package com.quaronia.live.main.home.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.main.home.event.EnableFeedListEvent;

import unnamed.DensityUtils;
import unnamed.PreferenceUtils;
import org.greenrobot.eventbus.EventBus;

public class HomeScrollGuideView extends FrameLayout {
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler();
    public Runnable animationRunnable = new Runnable() {
        @Override
        public final void run() {
            HomeScrollGuideView.this.handImage.startAnimation(HomeScrollGuideView.this.slideAnimation);
            if (!HomeScrollGuideView.this.stopped) {
                // The slide lasts 1000 ms and the repost delay is 1200 ms, so each slide is
                // followed by a pause of about 200 ms. The check on stopped keeps a run already in
                // progress from scheduling another one after stopGuide.
                HomeScrollGuideView.this.handler.postDelayed(this, 1200);
            }
        }
    };
    public ImageView handImage;
    public TranslateAnimation slideAnimation;
    private boolean stopped = false;
    private TextView skipText;
    public int topBound = 0;
    public int bottomBound = 0;

    public HomeScrollGuideView(Context context) {
        super(context);
        init(context);
    }

    public HomeScrollGuideView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public HomeScrollGuideView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_page_scroll_guide, this);
        this.handImage = (ImageView) findViewById(R.id.iv_scroll_hand);
        this.skipText = (TextView) findViewById(R.id.tv_guide_skip);
        // Moves the hand from its own position to 157 dp to the left, with no vertical movement.
        this.slideAnimation = new TranslateAnimation(0.0f, (float) (-DensityUtils.dp2px(157.0f)), 0.0f, 0.0f);
        this.slideAnimation.setDuration(1000);
        // For example, with a 72 px status bar and 50 dp equal to 150 px, topBound is 222, and
        // down events at rawY 222 or less fall in the top band.
        this.topBound = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(50.0f);
        this.bottomBound = DensityUtils.getScreenHeight() - DensityUtils.dp2px(50.0f);
        this.skipText.setOnClickListener(view -> onSkipClick(view));
    }

    private void onSkipClick(View view) {
        stopGuide();
        setVisibility(View.GONE);
        PreferenceUtils.putBoolean("key_home_page_scroll_guide_times", false);
    }

    public final void stopGuide() {
        this.stopped = true;
        // Removing the callback cancels the next scheduled run, and clearAnimation ends the slide
        // that is currently on screen.
        this.handler.removeCallbacks(this.animationRunnable);
        this.handImage.clearAnimation();
        EventBus.getDefault().post(new EnableFeedListEvent(true));
    }

    // Blocks touches on the top and bottom bars, except the top-right corner.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only down events are filtered; moves and ups go to the normal dispatch. Returning true
        // for a down consumes it, so no child ever sees it.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            float rawY = motionEvent.getRawY();
            float rawX = motionEvent.getRawX();
            if (((float) this.topBound) >= rawY) {
                // A down whose rawX lies within the rightmost 68 dp of the screen width is passed
                // on to the children, even inside the top band.
                if (rawX > ((float) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(68.0f)))) {
                    return super.dispatchTouchEvent(motionEvent);
                }
                return true;
            } else if (((float) this.bottomBound) <= rawY) {
                return true;
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }
}
