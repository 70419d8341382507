/*
 * Wraps one ReplyComment; the constructor stores it in the public field declared below the
 * methods.
 */
package com.quaronia.live.live.event;

import unnamed.ReplyComment;

public class ReplyCommentEvent{
    public ReplyCommentEvent(ReplyComment reply) {
        this.reply = reply;
    }

    public ReplyComment getReply() {
        return reply;
    }

    public ReplyComment reply;

}
