/*
 * Lists the replies to one parent comment, each row a ShowCommentReplyView built in code and bound
 * with both the parent Comment and its ReplyComment. setComment must run before the first bind,
 * since comment is lateinit and reading it unset throws, and the listener it stores reaches only
 * views created afterwards.
 */
package com.quaronia.live.show.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.ReplyComment
import com.quaronia.live.show.view.ShowCommentReplyView
import unnamed.ReplyCommentListener

/**
 * 对评论的评论列表
 */
class ShowReplyCommentsAdapter : BaseQuickAdapter<ReplyComment, BaseViewHolder>(0) {
    private lateinit var comment: Comment


    override fun convert(holder: BaseViewHolder, item: ReplyComment) {
        val view = holder.itemView
        if (view is ShowCommentReplyView) {
            view.bind(comment, item)
        }
    }

    fun setComment(commentData: Comment, listener: ReplyCommentListener?) {
        this.comment = commentData
        this.replyListener = listener
    }

    private var replyListener: ReplyCommentListener? = null
    /**
     * Builds the row view in code instead of inflating a layout, handing it the listener held at
     * this moment.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val replyView = ShowCommentReplyView(parent.context)
        replyView.setOnReplyCommentListener(replyListener)
        return createBaseViewHolder(replyView)
    }
}
