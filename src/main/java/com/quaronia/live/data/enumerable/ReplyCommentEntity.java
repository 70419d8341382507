/*
 * A page of reply comments under the comments key. Any other response keys are held by
 * BaseNextKeyListPojo, whose mapper handles them.
 */
package com.quaronia.live.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.util.List;

@JsonObject
public class ReplyCommentEntity extends BaseNextKeyListPojo {
    @JsonField(name = "comments")
    public List<ReplyComment> replyCommentList;
}
