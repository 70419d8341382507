/*
 * Bundles a comment with the context it came from, the kind of action taken on it and two list
 * positions for whoever receives the event.
 */
package com.quaronia.live.helpers.events;

import android.content.Context;

import unnamed.FeedCardData;

/**
 * A EventBus event sent when a comment is added, replied or sent in a feed.
 */
public class FeedAddCommentEvent {

    public Context context;
    public FeedCardData comment;
    public FeedAddCommentType type;
    /**
     * The -1 defaults never survive, because the only constructor always overwrites both fields
     * with the caller's values.
     */
    public int position = -1;
    public int index = -1;

    public FeedAddCommentEvent(Context context, FeedCardData comment, FeedAddCommentType type,int position, int index) {
        this.context = context;
        this.comment = comment;
        this.type = type;
        this.position = position;
        this.index = index;
    }

    /**
     * Each kind carries a fixed int code in value: 0 for adding, 1 for replying, 2 for sending.
     */
    public enum FeedAddCommentType {
        TYPE_ADD_COMMENT(0x00),
        TYPE_REPLY(0x01),
        TYPE_SEND(0x02);

        public final int value;
        FeedAddCommentType (int value) {
            this.value = value;
        }
    }
}
