package com.quaronia.live.helpers.events;

import android.content.Context;

import unnamed.FeedCardData;

/**
 * A EventBus event sent when a feed comment is long clicked.
 */
public class FeedCommentLongClickEvent {
    /**
     * Holding this event keeps the sender's context reachable until the event is released.
     */
    public Context context;
    public FeedCardData comment;
    public int position;

    public FeedCommentLongClickEvent(Context context, FeedCardData comment, int position) {
        this.context = context;
        this.comment = comment;
        this.position = position;
    }
}
