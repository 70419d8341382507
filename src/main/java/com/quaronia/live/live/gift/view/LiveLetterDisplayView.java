/*
 * Shows a letter-style gift card with three texts taken from the gift's paperInfo. The card stays
 * visible until a duration-based timer fires or a matching WholeScreenAnimationEvent with state 2
 * arrives. While a gift is active, the view is registered on the default EventBus. hide()
 * unregisters it and tells the container listener through a GiftDisplayEndEvent, and the container
 * can poll isIdle() to reuse the view.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.event.WholeScreenAnimationEvent;
import com.quaronia.live.live.gift.data.LiveGift;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.GiftDisplayEndEvent;
import unnamed.GiftResourceManager;

public class LiveLetterDisplayView extends RelativeLayout {
    public LiveGift gift;
    public boolean active;
    public LiveGiftDisplayContainer.GiftDisplayListener displayListener;
    /**
     * The same Runnable instance is used for posting and removing, so removeCallbacks can cancel a
     * pending hide.
     */
    public Runnable hideRunnable = this::hide;

    public TextView nameText;
    public TextView subtitleText;
    public TextView extraText;

    public LiveLetterDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_live_letter_gift_display2, this);

        nameText = findViewById(R.id.name_text);
        subtitleText = findViewById(R.id.subtitle_text);
        extraText = findViewById(R.id.extra_text);
    }

    /**
     * The active and gift guard lets hide() run its side effects once per display, even if both
     * the timer and an event trigger it.
     */
    public final void hide() {
        if (!active || gift == null) {
            return;
        }
        active = false;
        gift = null;
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        displayListener.onGiftEvent(new GiftDisplayEndEvent());
    }

    /**
     * A value of 13 shows all three texts and 67 makes them invisible, which keeps their layout
     * space. Any other value leaves them unchanged.
     */
    public final void setTextsVisibility(int visibility) {
        if (visibility == 13) {
            nameText.setVisibility(VISIBLE);
            subtitleText.setVisibility(VISIBLE);
            extraText.setVisibility(VISIBLE);
        } else if (visibility == 67) {
            nameText.setVisibility(INVISIBLE);
            subtitleText.setVisibility(INVISIBLE);
            extraText.setVisibility(INVISIBLE);
        }
    }

    @Subscribe
    public void onEvent(WholeScreenAnimationEvent event) {
        // Events for another gift are ignored, and the comparison is by reference to the exact
        // LiveGift object passed to setLiveGift.
        if (!active || event.gift != gift) {
            return;
        }
        switch (event.state) {
            case 1:
                setTextsVisibility(event.duration);
                break;
            case 2:
                hide();
                break;
        }
    }

    /**
     * A gift without paperInfo is ignored and does not change the current display.
     */
    public void setLiveGift(LiveGift gift) {
        if (gift == null || gift.paperInfo == null) {
            return;
        }
        this.gift = gift;
        active = true;

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        nameText.setText(gift.paperInfo.recipient);
        subtitleText.setText(gift.paperInfo.content);
        extraText.setText(gift.paperInfo.sender);

        long duration = GiftResourceManager.getInstance().getDuration(gift.effectKey);
        removeCallbacks(hideRunnable);
        // The delay is twice the effect duration in milliseconds. For example, 3000 gives a hide
        // after 6000 ms unless a state-2 event arrives first. Any earlier timer is removed first,
        // so only the latest gift's timeout remains.
        postDelayed(hideRunnable, duration * 2);
    }

    public boolean isIdle() {
        return !active;
    }

    public void setGiftDisplayListener(LiveGiftDisplayContainer.GiftDisplayListener displayListener) {
        this.displayListener = displayListener;
    }
}
