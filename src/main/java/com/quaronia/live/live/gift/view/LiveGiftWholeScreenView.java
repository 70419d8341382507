/*
 * Plays a gift's full-screen WebP effect and reports its progress on EventBus as
 * WholeScreenAnimationEvent. State 0 means loaded, state 1 carries each frame index, and state 2
 * means failure. LiveGiftGameView uses these events to pace its kiss game. While an effect that
 * needs updating is showing, the view takes all touches from its children.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.live.live.event.ShowWholeScreenGiftEvent;
import com.quaronia.live.live.event.WholeScreenAnimationEvent;
import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.webp.IWebpImageView;
import com.quaronia.live.live.gift.webp.WebpTextureView;

import org.greenrobot.eventbus.EventBus;

import unnamed.FrameInfo;

public class LiveGiftWholeScreenView extends FrameLayout {
    public boolean showing = false;
    public LiveGift liveGift;
    public IWebpImageView webpView;

    public LiveGiftWholeScreenView(Context context) {
        this(context, null);
    }

    public LiveGiftWholeScreenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGiftWholeScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebpView(context);
    }

    /**
     * Touches are intercepted only while a gift is showing and that gift reports
     * isEffectNeedsUpdate.
     */
    public boolean canIntercept() {
        return liveGift != null && showing && liveGift.isEffectNeedsUpdate();
    }

    public boolean isShowing() {
        return liveGift != null && showing;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }

    public final void initWebpView(Context context) {
        webpView = new WebpTextureView(context, null);
        addView(webpView.getView());
    }

    /**
     * When autoStart is false, the animation loads but waits. A listener of the loaded event can
     * start it later through the view reference in that event.
     */
    public void showGift(final LiveGift gift, final boolean autoStart, @IWebpImageView.ScaleType int scaleType) {
        if (gift == null) {
            return;
        }
        String path = gift.getEffectName();
        // A gift without an effect path returns before any state changes or any event is posted.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        liveGift = gift;
        showing = true;
        // ShowWholeScreenGiftEvent is posted before loading begins, so subscribers learn about the
        // gift before any progress events.
        EventBus.getDefault().post(new ShowWholeScreenGiftEvent(gift));
        setVisibility(View.VISIBLE);
        webpView.getView().setVisibility(View.VISIBLE);
        webpView.setAnimationListener(new IWebpImageView.AnimationListener() {
            @Override
            public void onLoaded(FrameInfo controller) {
                if (autoStart) {
                    webpView.start();
                }
                // The event is posted after an auto start, and it carries webpView so subscribers
                // can start or control playback.
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 0, gift));
            }

            @Override
            public void onFailed() {
                hideGift();
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 2, gift));
            }

            @Override
            public void onError(Throwable throwable) {
                // Like onFailed, a type-2 event is posted here.
                hideGift();
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 2, gift));
                throwable.printStackTrace();
            }

            @Override
            public void onFrame(int index) {
                // One event is posted for every frame, and LiveGiftGameView turns its index into
                // the stage thresholds.
                EventBus.getDefault().post(new WholeScreenAnimationEvent(webpView, 1, index, gift));
            }
        });
        webpView.load(Uri.parse(path), scaleType);
    }

    /**
     * Nothing happens unless a gift is showing, so repeated calls after failure or finish are
     * no-ops.
     */
    public void hideGift() {
        if (!showing) {
            return;
        }
        showing = false;
        webpView.getView().setVisibility(View.GONE);
        webpView.hide();
        liveGift = null;
        setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canIntercept();
    }
}
