/*
 * Carries an animation state together with its gift, an optional duration and a weakly held image
 * view.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.gift.data.LiveGift;
import com.quaronia.live.live.gift.webp.IWebpImageView;

import java.lang.ref.WeakReference;

public class WholeScreenAnimationEvent {
    public LiveGift gift;
    @State
    public int state;
    public int duration;

    /**
     * Held weakly, so the event does not keep the view alive, and get() may return null once the
     * view is collected.
     */
    public WeakReference<IWebpImageView> viewRef;

    public WholeScreenAnimationEvent(IWebpImageView view, @State int state, LiveGift gift) {
        this.viewRef = new WeakReference<>(view);
        this.state = state;
        this.gift = gift;
    }

    /**
     * Only this constructor sets duration; the other one leaves it at 0.
     */
    public WholeScreenAnimationEvent(IWebpImageView view, @State int state, int duration, LiveGift gift) {
        this.viewRef = new WeakReference<>(view);
        this.state = state;
        this.duration = duration;
        this.gift = gift;
    }

    public @interface State {
    }
}
