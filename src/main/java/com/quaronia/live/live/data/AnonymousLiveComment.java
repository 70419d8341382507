/*
 * LiveComment subtype; fromMessage builds one by copying id, user name, avatar, uid, time and
 * content from a LiveCommentMessage.
 */
package com.quaronia.live.live.data;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.LiveCommentMessage;

@JsonObject
public class AnonymousLiveComment extends LiveComment {
    
    public static AnonymousLiveComment fromMessage(LiveCommentMessage msg) {
        AnonymousLiveComment comment = new AnonymousLiveComment();
        comment.commentId = msg.commentId;
        comment.userName = msg.userName;
        comment.userAvatar = msg.userAvatar;
        comment.uid = msg.uid;
        // time is unboxed with intValue(), so a null msg.time throws NullPointerException.
        comment.time = msg.time.intValue();
        comment.content = msg.content;
        return comment;
    }
}
