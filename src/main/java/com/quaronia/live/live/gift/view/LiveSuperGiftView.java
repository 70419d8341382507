/*
 * Plays the text overlay for a full-screen gift animation. setLiveGift marks the view as playing,
 * registers it on the default EventBus and schedules hideTask as a fallback. From then on, each
 * WholeScreenAnimationEvent frame drives the marquee through showFrame and updateFrame. Either a
 * state 2 event or the fallback timer runs hide. hide clears the gift, unregisters from the bus,
 * resets the marquee and reports a GiftDisplayEndEvent to the listener from
 * setGiftDisplayListener, so that listener should be set before the first gift.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.event.WholeScreenAnimationEvent;
import com.quaronia.live.live.gift.data.LiveGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.GiftDisplayEndEvent;
import unnamed.GiftResourceManager;
import unnamed.GiftTextStyle;
import unnamed.DensityUtils;

public class LiveSuperGiftView extends RelativeLayout {
    public boolean playing;
    public LiveGift liveGift;
    public final MarqueeTextView marqueeText;
    public LiveGiftDisplayContainer.GiftDisplayListener displayListener;

    /**
     * One shared Runnable instance, so that removeCallbacks cancels exactly the pending hide.
     */
    public final Runnable hideTask = () -> hide();

    public LiveSuperGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_live_super_gift_view, this);
        marqueeText = findViewById(R.id.marquee_text);
    }

    /**
     * Idle means playing is false. setLiveGift sets playing to true, and only hide sets it back to
     * false.
     */
    public boolean isIdle() {
        return !playing;
    }

    public LiveGift getLiveGift() {
        return liveGift;
    }


    /**
     * 销毁
     */
    public void hide() {
        // This guard means only the first call resets and notifies, even though the timer and a
        // state 2 event can both reach hide.
        if (playing && liveGift != null) {
            playing = false;
            liveGift = null;
            // 消失屏幕动画
            setVisibility(GONE);
            // 停止隐藏事件
            removeCallbacks(hideTask);

            // 重置走字组件
            marqueeText.setVisibility(View.INVISIBLE);
            marqueeText.stopScroll();

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            displayListener.onGiftEvent(new GiftDisplayEndEvent());
        }
    }


    /**
     * 播放之前先执行初始化，按照总帧数，确定总时长。
     */
    public void setLiveGift(LiveGift liveGift) {
        // A null gift is ignored, and any current gift and timer are left untouched.
        if (liveGift == null) {
            return;
        }

        // A new gift set while another plays replaces it without calling hide, so no end event is
        // sent for the old one.
        this.liveGift = liveGift;
        this.playing = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The fallback timeout is twice the resource duration. For example, a 5000 ms effect hides
        // the view after 10000 ms if no state 2 event arrives first.
        long duration = GiftResourceManager.getInstance().getDuration(liveGift.effectKey) * 2;

        // 两倍时长后隐藏自身控件
        removeCallbacks(hideTask);
        postDelayed(hideTask, duration);
    }


    /**
     * Frames are grouped in blocks of 88. The block index picks the SuperGiftType and the
     * remainder is the frame inside it; for example, frame 200 gives index 2 and local frame 24.
     */
    public final void showFrame(int frame) {
        int index = frame / 88;
        int curFrame = frame % 88;
        updateFrame(curFrame, liveGift.superGiftTypes.get(index));
    }

    public void updateFrame(int frame, LiveGift.SuperGiftType superGiftType) {
        // A missing style, a SPACE style or empty text hides the marquee for this frame and skips
        // the steps below.
        if (superGiftType == null || superGiftType.type == null || superGiftType.type == GiftTextStyle.SPACE || TextUtils.isEmpty(superGiftType.msg)) {
            marqueeText.setVisibility(View.INVISIBLE);
            return;
        }

        GiftTextStyle textStyle = superGiftType.type;

        // Only exact matches act. Local frame 0 prepares the text hidden, startFrame shows it and
        // starts scrolling, and endFrame hides it and stops; every other frame changes nothing.
        if (frame == 0) {
            // 首先设置文本
            int scrollDistance = DensityUtils.getScreenWidth() - textStyle.marginLeft -
                textStyle.marginRight;
            marqueeText.bindText(textStyle, scrollDistance, superGiftType.msg);
            // 此时不显示
            marqueeText.setVisibility(View.INVISIBLE);
            // 设置显示的位置
            LayoutParams layoutParams = (LayoutParams) this.marqueeText.getLayoutParams();
            layoutParams.leftMargin = textStyle.marginLeft;
            layoutParams.rightMargin = textStyle.marginRight;
            layoutParams.bottomMargin = textStyle.marginBottom;
            // 通知改变
            requestLayout();
        } else if (frame == textStyle.startFrame) {
            marqueeText.setVisibility(View.VISIBLE);
            marqueeText.startScroll();
        } else if (frame == textStyle.endFrame) {
            marqueeText.setVisibility(View.INVISIBLE);
            marqueeText.stopScroll();
        }

    }


    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        if (!playing) {
            return;
        }
        // Reference comparison: events for any other gift object are ignored, even if it holds
        // equal data.
        if (event.gift != this.liveGift) {
            return;
        }

        // A state 1 event carries the frame number in its duration field.
        if (event.state == 1) {
            showFrame(event.duration);
        } else if (event.state == 2) {
            hide();
        }
    }

    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener listener) {
        this.displayListener = listener;
    }
}
