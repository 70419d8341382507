/*
 * Response wrapper whose data key holds a CommentListEntity. That entity carries a comments list
 * plus the fields of BaseNextKeyListPojo, and sits inside the fields of BaseResponsePojo.
 */
package com.quaronia.live.data.jsonmodels;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.common.data.jsonpojo.BaseResponsePojo;
import com.quaronia.live.data.enumerable.Comment;

import java.util.List;

@JsonObject
public class ShowGetComments extends BaseResponsePojo {
    /**
     * Nested body of the data key: the comment list and the base list fields, mapped by its own
     * object mapper.
     */
    @JsonObject
    public static class CommentListEntity extends BaseNextKeyListPojo {
        @JsonField(name = "comments")
        public List<Comment> comments;
    }

    @JsonField(name = "data")
    public CommentListEntity data;
}
