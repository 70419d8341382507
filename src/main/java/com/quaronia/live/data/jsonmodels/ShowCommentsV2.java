/*
 * Response body with a comment list and a nextkey string on top of the fields of BaseRespData. Its
 * object mapper reads and writes both values through these plain getters and setters.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.live.data.enumerable.Comment;

import java.util.List;

@JsonObject
public class ShowCommentsV2 extends BaseRespData {

    @JsonField(name = "comments")
    public List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @JsonField(name = "nextkey")
    public String nextkey;

    public String getNextkey() {
        return nextkey;
    }

    public void setNextkey(String nextkey) {
        this.nextkey = nextkey;
    }
}
