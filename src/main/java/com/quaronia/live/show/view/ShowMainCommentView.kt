/*
 * Renders one top-level comment of a Show with its inline replies, a like toggle and a
 * more-replies/collapse button. bindData stores the Show and Comment in fields, and every click
 * handler reads those fields, so nothing happens before the first bind. Reply pages come from
 * ApiClient and are merged into the adapter's data without duplicate ids, then copied back into
 * comment.replyList. Paging state (loading, loadEnd, nextKey) lives on the Comment object, not the
 * view. Reply-count changes are written to show.commentsNum and announced through the
 * ReplyCommentListener.
 */
package com.quaronia.live.show.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.ReplyComment
import com.quaronia.live.data.enumerable.SecondComments
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.ItemSocietyCommentViewBinding
import com.quaronia.live.show.adapter.ShowReplyCommentsAdapter
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.CommentHelper
import unnamed.RxTransformers
import unnamed.Router
import unnamed.ReplyCommentListener
import io.reactivex.disposables.Disposable
import unnamed.DensityUtils
import unnamed.TimeUtils
import unnamed.handleSingleClick
import java.util.ArrayList
import kotlin.math.max

class ShowMainCommentView : RelativeLayout {

    private lateinit var binding: ItemSocietyCommentViewBinding

    /**
     * Set only by bindData; loadMoreReplies returns early while it is null, and the
     * count-adjusting paths dereference it with !!.
     */
    private var show: Show? = null

    /**
     * Async callbacks compare this field's id with the comment they started with, so results for a
     * comment the view no longer shows do not touch the views.
     */
    private var comment: Comment? = null

    // 评论监听
    private var replyListener: ReplyCommentListener? = null

    // 评论回复列表
    private val replyAdapter = ShowReplyCommentsAdapter()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    /**
     * All three constructors end here. Listeners are wired once and read the comment field at
     * click time, so they act on whichever comment was bound last.
     */
    private fun initViews(context: Context) {
        binding = ItemSocietyCommentViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerLayout.setOnClickListener(this::onReplyClick)
        // The long press is always consumed, even with no comment bound, so no plain click follows
        // it.
        binding.headerLayout.setOnLongClickListener(this::onReplyLongClick)
        binding.avatar.handleSingleClick {
            onAvatarClick()
        }
        binding.tvUserName.handleSingleClick {
            onAvatarClick()
        }
        binding.llZan.handleSingleClick {
            onLikeClick()
        }
        binding.tvMoreReply.handleSingleClick {
            onMoreReplyClick()
        }

        // 回复列表
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // With no item animator, the whole-list replacements from expand and collapse show without
        // change animations.
        binding.recyclerView.setItemAnimator(null)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: android.graphics.Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every reply row, including the last, gets a 12dp gap below it.
                outRect.bottom = DensityUtils.dp2px(12)
            }
        })
        binding.recyclerView.setAdapter(replyAdapter)
    }

    private fun onReplyClick(v: View) {
        if (comment != null) {
            replyListener?.onCommentClick(this@ShowMainCommentView, comment!!)
        }
    }

    private fun onReplyLongClick(v: View): Boolean {
        if (comment != null) {
            replyListener?.onCommentLongClick(comment!!)
        }
        return true
    }

    /**
     * Null reply lists become empty lists. The original-replies snapshot is taken only while
     * oriReplyCommentList is still null, so binding the same Comment again after pages were merged
     * keeps the first snapshot.
     */
    fun bindData(detailData: Show, commentData: Comment) {
        show = detailData
        comment = commentData
        if (comment!!.replyList == null) {
            comment!!.replyList = ArrayList()
        }
        if (comment!!.oriReplyCommentList == null) {
            comment!!.oriReplyCommentList = ArrayList()
            if (comment!!.replyList.isNotEmpty()) {
                comment!!.oriReplyCommentList.addAll(comment!!.replyList)
            }
        }
        binding.contentText.reset()
        binding.contentText.setNeedForceEventToParent(true)
        binding.contentText.text = CommentHelper.formatContent(
            context,
            commentData.content
        )
        val user = commentData.user
        if (user != null) {
            var smallAvatar = user.smallAvatar
            if (smallAvatar.isNullOrEmpty()) {
                smallAvatar = user.avatar
            }
            binding.avatar.setUri(smallAvatar)
            val displayName = user.getOriginalAuthorName()
            if (displayName.isNullOrEmpty()) {
                binding.tvUserName.text = user.getName()
            } else {
                binding.tvUserName.text = user.getOriginalAuthorName()
            }
        }
        binding.timeText.text =
            TimeUtils.formatTime(context, commentData.time, System.currentTimeMillis())
        setZanView(commentData)
        // The adapter gets the listener as it is at bind time, so setOnReplyCommentListener has to
        // run before bindData to reach reply rows.
        replyAdapter.setComment(commentData, replyListener)
        replyAdapter.setList(comment!!.replyList)
        // Example: replyNum 3 with 3 inline replies sets loadEnd, so the button's next tap
        // collapses instead of loading.
        if (replyAdapter.itemCount >= comment!!.replyNum) {
            comment!!.loadEnd = true
        }
        // Example: replyNum 5 with 2 shown leaves 3, so the button shows; 0 or a negative
        // remainder hides it.
        binding.tvMoreReply.visibility =
            if (commentData.replyNum - replyAdapter.itemCount <= 0) GONE else VISIBLE
        setMoreReplyView(commentData)
    }

    private fun setZanView(comment: Comment) {
        // isLike == 1 selects the icon and picks one of two colour resources; a zero count shows
        // blank text rather than 0.
        binding.imageView.isSelected = comment.isLike == 1
        if (comment.likeNum > 0) {
            binding.replyText.text = comment.getLikeNumStr()
        } else {
            binding.replyText.text = ""
        }
        binding.replyText.setTextColor(
            ContextCompat.getColor(
                context,
                if (comment.isLike == 1) 2131099834 else 2131100025
            )
        )
    }

    /**
     * Example: replyNum 12 with 10 shown gives "2条更多回复", while loadEnd or a zero remainder gives
     * the collapse label. This reads tvMoreReply's visibility, so callers set visibility first.
     */
    private fun setMoreReplyView(comment: Comment) {
        val delta = comment.replyNum - replyAdapter.itemCount
        val count = max(0, delta)
        binding.tvMoreReply.text =
            if (comment.loadEnd || count == 0) "收起回复" else count.toString() + "条更多回复"

        val layoutParams =
            binding.divider.layoutParams as LinearLayout.LayoutParams
        if (replyAdapter.itemCount > 0) {
            val isVisible = binding.tvMoreReply.isVisible
            // The divider gets a 16dp top margin only when replies are listed and the button is
            // hidden.
            layoutParams.topMargin = if (isVisible) 0 else DensityUtils.dp2px(16)
        } else {
            layoutParams.topMargin = 0
        }
        binding.divider.layoutParams = layoutParams
    }

    private fun onLikeClick() {
        val comment: Comment = comment ?: return
        // CommentHelper.canInteract can veto the like before any request is made.
        if (!CommentHelper.canInteract()) {
            return
        }
        sendLikeRequest(comment)
    }

    /**
     * Sends unlike when currently liked, otherwise like. onStart flips the local state before the
     * response, and onFailed flips it back with the same toggle, so success needs no UI work.
     * Codes 100304 and 100305 get their own toasts; other errors toast only when isRecoverable.
     */
    fun sendLikeRequest(comment: Comment) {
        val observable = if (comment.isLike == 1) {
            ApiClient.service().likeComment(false, comment.id.toString())
        } else {
            ApiClient.service().likeComment(true, comment.id.toString())
        }
        val source = observable.compose(RxTransformers.bindLifecycle(this));
        source.subscribe(object : ApiCallback<EmptyData?>() {
            override fun onStart(d: Disposable) {
                updateLikeState(comment)
            }

            override fun onSuccess(data: EmptyData?) {}
            override fun onFailed(e: ApiException) {
                updateLikeState(comment)
                when (e.getCode()) {
                    100304 ->
                        Toaster.show(2131822586)

                    100305 ->
                        Toaster.show(2131820602)

                    else -> if (e.isRecoverable()) {
                        Toaster.show(2131821739)
                    }
                }
            }
        })
    }

    /**
     * Any isLike other than 0 becomes 0, and likeNum moves by one, clamped at zero. Example:
     * likeNum 0 while liked, then unliked, gives -1 and is clamped to 0.
     */
    private fun updateLikeState(comment: Comment) {
        if (comment.isLike == 0) {
            comment.isLike = 1
        } else {
            comment.isLike = 0
        }
        if (comment.isLike == 1) {
            comment.likeNum++
        } else {
            comment.likeNum--
        }
        comment.likeNum = max(0, comment.likeNum)

        // The passed Comment is updated regardless; the views refresh only if this view still
        // shows a comment with the same id, since it may have been rebound while the request was
        // pending.
        if (this.comment == null) {
            return
        }
        if (this.comment!!.id == comment.id) {
            binding.imageView.isSelected = comment.isLike == 1
            if (comment.likeNum > 0) {
                binding.replyText.text = comment.getLikeNumStr()
            } else {
                binding.replyText.text = ""
            }
            binding.replyText.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (comment.isLike == 1) 2131099834 else 2131100025
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onMoreReplyClick() {
        val comment = this.comment ?: return
        if (comment.loadEnd) {
            // 上次点击是往下加载，现在往上收起
            if (this.comment!!.replyList == null) {
                this.comment!!.replyList = ArrayList()
            }
            this.comment!!.replyList.clear()
            if (this.comment!!.oriReplyCommentList != null) {
                val oriReplyCommentList = this.comment!!.oriReplyCommentList
                if (oriReplyCommentList.isNotEmpty()) {
                    this.comment!!.replyList.addAll(this.comment!!.oriReplyCommentList)
                }
            }
            replyAdapter.setList(this.comment!!.replyList)
            binding.tvMoreReply.text =
                max(0, this.comment!!.replyNum - replyAdapter.itemCount).toString() + "条更多回复"
            // 下次继续加载的参数
            this.comment!!.nextKey = this.comment!!.replyNextKey
            this.comment!!.loading = false
            this.comment!!.loadEnd = false
        } else {
            loadMoreReplies()
        }
    }

    private fun loadMoreReplies() {
        // The loading flag stops repeated taps from starting a second request while one is in
        // flight.
        if (show == null || comment == null || comment!!.loading) {
            return
        }
        val comment = comment ?: return
        var nextKey = comment.nextKey
        // A null or empty key becomes "", and the success handler treats "" as a request for the
        // first page.
        if (nextKey.isNullOrEmpty()) {
            nextKey = ""
        }
        comment.loading = true
        // Pages hold 10 replies. If the subscription is disposed before finishing, doOnDispose
        // clears the flags so the button works again.
        val observable = ApiClient.service().getSecondComments(comment.id.toString(), "10", nextKey)
            .doOnDispose { resetLoadingState(comment) }
        observable.compose(RxTransformers.bindLifecycle(this)).subscribe(object : ApiCallback<SecondComments?>() {
            override fun onStart(d: Disposable) {}

            // Flags are cleared first, so any return below still leaves the comment ready to load
            // again.
            override fun onSuccess(value: SecondComments?) {
                resetLoadingState(comment)
                if (this@ShowMainCommentView.comment != null && this@ShowMainCommentView.comment!!.id == comment.id) {
                    if (value == null) {
                        return
                    }
                    // 第一页就没有回复时收起全部回复
                    if (nextKey.isNullOrEmpty() && value.getReplyCommentList().isNullOrEmpty()) {
                        collapseReplies(comment)
                        return
                    }
                    // Only a first-page load reconciles replyNum with the merged size.
                    updateReplyList(value, nextKey.isNullOrEmpty(), comment)
                    // 记录下次继续加载的参数
                    comment.nextKey = value.nextkey
                    // Once the shown count reaches replyNum, the next tap collapses.
                    if (replyAdapter.itemCount >= comment.replyNum) {
                        // 下一次再点击时候是往上收起
                        comment.loadEnd = true
                    }
                    setMoreReplyView(comment)
                }
            }

            override fun onFailed(e: ApiException) {
                // A failure only clears the flags, so the next tap retries with the same nextKey.
                resetLoadingState(comment)
            }
        })
    }

    private fun resetLoadingState(comment: Comment) {
        comment.loading = false
        comment.loadEnd = false
    }

    /**
     * 合并新加载的回复，并按需同步回复数
     */
    fun updateReplyList(
        comments: SecondComments, isUpdateNum: Boolean, comment: Comment
    ) {
        // Example: replyNum 5 with a merged size of 3 lowers show.commentsNum by 2 and sets
        // replyNum to 3. Merged size 7 raises it by 2 instead. The bound comment's replyList is
        // then replaced with the merged list.
        binding.tvMoreReply.visibility = VISIBLE
        val list = mergeReplyList(comments)
        if (isUpdateNum && list.size != comment.replyNum) {
            if (list.size < comment.replyNum) {
                show!!.commentsNum = show!!.commentsNum - (comment.replyNum - list.size)
            } else {
                show!!.commentsNum = show!!.commentsNum + (list.size - comment.replyNum)
            }
            comment.replyNum = list.size
            replyListener?.onCommentCountChanged()
        }
        // 更新评论回复
        replyAdapter.setList(list)
        this.comment?.replyList?.clear()
        this.comment?.replyList?.addAll(list)
    }

    /**
     * 去掉已展示过的回复后，拼接到当前回复列表末尾
     */
    private fun mergeReplyList(comments: SecondComments): List<ReplyComment> {
        // This works on the adapter's own data list and returns that same list. Matching ids are
        // removed from the response's list, not from the shown list. Example: shown ids 1 and 2
        // plus page ids 2 and 3 give 1, 2, 3.
        val replyList = comments.getReplyCommentList()
        if (replyList.isNullOrEmpty()) {
            return replyAdapter.data
        }
        val list = replyAdapter.data
        val iterator = replyList.iterator()
        while (iterator.hasNext()) {
            val reply = iterator.next()
            for (exitedReply in list) {
                if (reply.id == exitedReply.id) {
                    iterator.remove()
                }
            }
        }
        list.addAll(replyList)
        return list
    }

    private fun onAvatarClick() {
        comment ?: return
        // Avatar and name taps route to the user's page; nothing happens without a bound comment
        // or user.
        val user: User = comment!!.user ?: return
        Router.routeUriWithContext(Router.buildUserUri(user), context!!)
    }

    fun collapseReplies(comment: Comment) {
        // The whole replyNum is subtracted from show.commentsNum, and the listener is notified
        // even when replyNum was already 0. Both reply lists and the adapter are then emptied.
        // show!! means this must follow bindData.
        binding.tvMoreReply.visibility = GONE
        val deltaCount = comment.replyNum
        if (deltaCount > 0) {
            show!!.commentsNum = show!!.commentsNum - deltaCount
        }
        replyListener?.onCommentCountChanged()
        comment.replyNum = 0
        comment.replyList?.clear()
        comment.oriReplyCommentList?.clear()
        replyAdapter.setList(emptyList())
    }

    fun setOnReplyCommentListener(listener: ReplyCommentListener?) {
        // Only stored here; the reply adapter receives it at the next bindData.
        replyListener = listener
    }

    companion object
}
