/*
 * Pairs a comment with a status kind, such as the soft input being hidden, an upload succeeding or
 * failing, or a deletion.
 */
package com.quaronia.live.helpers.events;

import unnamed.FeedCardData;

/**
 * A EventBus event sent when the status of a feed comment changed.
 */
public class FeedCommentStatusEvent {

    public FeedCardData comment;
    public FeedCommentStatusType type;

    public FeedCommentStatusEvent(FeedCardData comment, FeedCommentStatusType type) {
        this.comment = comment;
        this.type = type;
    }

    /**
     * Each kind holds an int code in value, from 0 for TYPE_UNKNOWN up to 4 for
     * TYPE_DELETE_COMMENT, in declaration order.
     */
    public enum FeedCommentStatusType {
        TYPE_UNKNOWN(0x00),
        TYPE_HIDE_SOFT_INPUT(0x01),
        TYPE_UPLOAD_COMMENT_SUC(0x02),
        TYPE_UPLOAD_COMMENT_FAILED(0x03),
        TYPE_DELETE_COMMENT(0x04);

        public final int value;
        FeedCommentStatusType (int value) {
            this.value = value;
        }
    }
}
