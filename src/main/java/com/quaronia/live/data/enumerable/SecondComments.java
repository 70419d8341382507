/*
 * Carries one page of replies and its nextkey, plus fields inherited from BaseRespData. The two
 * JSON fields are private, so its mapper reads and writes them only through the getters and
 * setters. These store and return the values as given.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;

import java.util.List;

@JsonObject
public class SecondComments extends BaseRespData {

    @JsonField(name = "nextkey")
    private String nextkey;

    @JsonField(name = "comments")
    private List<ReplyComment> replyCommentList;

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }

    public List<ReplyComment> getReplyCommentList() {
        return replyCommentList;
    }

    public void setReplyCommentList(List<ReplyComment> replyCommentList) {
        this.replyCommentList = replyCommentList;
    }

}
