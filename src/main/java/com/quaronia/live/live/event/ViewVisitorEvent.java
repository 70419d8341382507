/*
 * Pairs an anonymous live comment with a live user, both stored as given; neither is checked for
 * null.
 */
package com.quaronia.live.live.event;

import com.quaronia.live.live.data.AnonymousLiveComment;
import com.quaronia.live.live.data.LiveUser;

public class ViewVisitorEvent {
    public AnonymousLiveComment comment;
    public LiveUser user;

    public ViewVisitorEvent(AnonymousLiveComment comment, LiveUser user) {
        this.comment = comment;
        this.user = user;
    }
}
