/*
 * Pairs an expanded or collapsed state with the Show it concerns; both fields are final, so each
 * change needs a new event.
 */
package com.quaronia.live.main.home.data.event;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.Show;

public class LiveExpendEvent {
    public final boolean expend;
    public final Show show;

    public LiveExpendEvent(boolean expend, @NonNull Show show) {
        this.expend = expend;
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public boolean isExpend() {
        return expend;
    }
}
