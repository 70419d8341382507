/*
 * Lists top-level comments, each row a ShowMainCommentView built in code with the reply listener
 * attached, and binds every row to the stored Show plus its own Comment. Call
 * setOnReplyCommentListener and setShowData before rows are created or bound, because the listener
 * is copied into a view only when that view is created, and rows stay unbound while the show is
 * null.
 */
package com.quaronia.live.show.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.show.view.ShowMainCommentView
import unnamed.ReplyCommentListener

/**
 * 父评论的列表
 */
class ShowCommentsAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(0) {
    private var showData: Show? = null
    private var replyListener: ReplyCommentListener? = null


    override fun convert(holder: BaseViewHolder, item: Comment) {
        val view = holder.itemView
        if (view is ShowMainCommentView && showData != null) {
            view.bindData(showData!!, item)
        }
    }


    /**
     * Linear search by id that returns the index of the first matching item in the adapter's data,
     * or -1 when no item has that id.
     */
    fun getCommentPosition(comment: Comment): Int {
        data.forEachIndexed { index, originalItem ->
            if (comment.id == originalItem.id) {
                return index
            }
        }
        return -1
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val showCommentView = ShowMainCommentView(parent.context)
        showCommentView.setOnReplyCommentListener(replyListener)
        return createBaseViewHolder(showCommentView)
    }


    fun setOnReplyCommentListener(listener: ReplyCommentListener?) {
        this.replyListener = listener
    }

    fun setShowData(show: Show?) {
        showData = show
    }
}
