/*
 * Shows a show's comments in a bottom sheet: it pages them in from ShowHttpClient, posts new
 * comments and replies, and deletes comments while keeping Show.commentsNum and the count label in
 * step. The host must call setShow, setPeekHeight, setListener and optionally setCursor before
 * showing it. The text input belongs to the host's CommentInputHelper, which is reached through
 * Listener.getPresenter, and the host pushes typed text back through setInputText. When the sheet
 * appears it slides and fades in over 300 ms, and if the first page comes back empty the input is
 * opened once that animation ends.
 */
package com.quaronia.live.show.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.auth.R
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.CommentResult
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.data.enumerable.ReplyComment
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.data.jsonmodels.ShowCommentsV2
import com.quaronia.live.databinding.DialogShowCommentsBinding
import com.quaronia.live.show.adapter.ShowCommentsAdapter
import com.quaronia.live.views.dialog.NiceListBottomDialog
import unnamed.ApiCallback
import unnamed.BlockHelper
import unnamed.ClipboardUtil
import unnamed.CommentInputHelper
import unnamed.DensityUtils
import unnamed.ErrorHandler2
import unnamed.CommentHelper
import unnamed.Logger
import unnamed.ReplyCommentListener
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import unnamed.UserManager
import unnamed.handleSingleClick
import kotlin.math.max

/**
 * Every state field is an ordinary property initialised at construction, so the adapter's rows
 * survive onDestroyView and onViewCreated reuses them instead of reloading.
 */
@SuppressLint("SetTextI18n")
class ShowCommentsDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The arguments bundle stays empty. Show, listener, peek height and cursor are plain
         * fields set later, so they are not part of the saved arguments.
         */
        fun newInstance(): ShowCommentsDialog {
            val args = Bundle()

            val fragment = ShowCommentsDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /** A host overrides the callbacks it needs; the others do nothing. */
    interface Listener {
        /**
         * The default null turns every input action here into a no-op, because each one goes
         * through the presenter.
         */
        fun getPresenter(): CommentInputHelper? = null
        /**
         * Receives only offsets where -1 < offset <= 0, meaning the sheet is moving below its
         * resting position. Offsets of -1 or less go to onSlideHidden instead.
         */
        fun onSlide(offset: Float) {}
        fun onCommentsChanged() {}
        fun onReplyDeleted() {}
        fun onSlideHidden() {}
        fun onCommentAdded() {}
        fun onInputOpen() {}
        fun onAnimate(value: Float) {}
        fun onAnimationStart() {}
    }

    private var viewCreated = false
    /**
     * Assigned in onViewCreated. Any public method that touches binding, such as setInputText,
     * throws UninitializedPropertyAccessException if it is called before then.
     */
    private lateinit var binding: DialogShowCommentsBinding

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = DialogShowCommentsBinding.bind(view)
        viewCreated = true
        isCancelable = true

        binding.ivClose.handleSingleClick {
            dismissAllowingStateLoss()
        }

        binding.tvComment.handleSingleClick {
            closeInput()
        }

        binding.ivAt.handleSingleClick {
            openInput()
        }

        binding.ivEmoji.handleSingleClick {
            onEmojiClick()
        }

        binding.tvSend.handleSingleClick {
            sendComment()
        }

        // Load-more passes the stored nextKey field. A null or empty key means the first page, so
        // it would replace the list rather than append to it.
        binding.refreshLayout.setOnLoadMoreListener {
            loadComments(nextKey)
        }
        // Only load-more paging is used. The first page is loaded directly instead of through
        // pull-to-refresh.
        binding.refreshLayout.setEnableRefresh(false)

        binding.commentList.isNestedScrollingEnabled = true
        binding.commentList.itemAnimator = null
        binding.commentList.layoutManager = LinearLayoutManager(context)
        binding.commentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Estimates pixels scrolled on the assumption that every row is as tall as the first
            // visible one. For example, position 2, height 100 and top -30 give 230, while the
            // list at its top gives 0.
            private fun computeScrollOffset(): Int {
                val lm = binding.commentList.layoutManager
                if (lm == null || lm !is LinearLayoutManager) {
                    return 0
                }
                val manager = lm
                val pos = manager.findFirstVisibleItemPosition()
                val firstView = manager.findViewByPosition(pos) ?: return 0
                return pos * firstView.height - firstView.top
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val offset = computeScrollOffset()
                // Nested scrolling stays on only while the list is at its top, so that only then
                // can a drag reach the bottom sheet's behaviour.
                binding.commentList.isNestedScrollingEnabled = offset <= 0
            }
        })

        // The show must already be set by this point, because it is handed to the adapter only
        // here.
        adapter.setShowData(show)
        adapter.setOnReplyCommentListener(object : ReplyCommentListener {
            override fun onReplyCommentLongClick(comment: Comment, reply: ReplyComment) {
                showMenuForReply(comment, reply)
            }

            override fun onCommentLongClick(comment: Comment) {
                showMenuForComment(comment)
            }

            override fun onCommentCountChanged() {
                refreshCommentCount()
            }

            override fun onReplyCommentClick(view: View, comment: Comment, reply: ReplyComment) {
                // Tapping a reply selects the parent comment together with that reply, so the next
                // send becomes a reply addressed to the reply's author.
                if (CommentHelper.canInteract()) {
                    getPresenter()?.selectComment(comment, reply)
                    listener?.onInputOpen()
                }
            }

            override fun onCommentClick(view: View, comment: Comment) {
                if (CommentHelper.canInteract()) {
                    getPresenter()?.selectComment(comment, null)
                    listener?.onInputOpen()
                }
            }
        })
        binding.commentList.setAdapter(adapter)

        // An empty adapter means no page has been loaded yet, so load-more stays off until the
        // first response arrives. Otherwise the footer state is restored from noMore.
        if (adapter.itemCount == 0) {
            binding.refreshLayout.setEnableLoadMore(false)
            loadComments()
        } else {
            binding.refreshLayout.setEnableLoadMore(true)
            binding.refreshLayout.setNoMoreData(noMore)
        }

        refreshCommentCount()
    }

    /**
     * Returns without doing anything if the fragment is already added, visible or being removed.
     * It removes any stale instance before showing, and exceptions are printed rather than
     * rethrown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded || isVisible || isRemoving) return
        try {
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.quaronia.live.R.layout.dialog_show_comments, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog

            // Without dimming the host screen stays visible. SOFT_INPUT_ADJUST_NOTHING keeps the
            // keyboard from resizing or panning this window.
            bottomSheetDialog.window?.setDimAmount(0f)
            bottomSheetDialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            bottomSheetDialog.setDismissWithAnimation(true)

            // The sheet container only exists once the dialog is shown, so sizing, the callback
            // and the entry animation are all set up here.
            dialog.setOnShowListener { _ ->
                val bottomSheetInternal =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
                sheetView = bottomSheetInternal as FrameLayout
                sheetView!!.setBackgroundColor(0)
                sheetView!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                // The height is fixed to peekHeight, which stays 0 if setPeekHeight was never
                // called.
                sheetView!!.layoutParams.height = peekHeight
                sheetView!!.requestLayout()
                sheetBehavior = BottomSheetBehavior.from(sheetView!!)
                sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Logger.debug("ShowCommentsDialog", "newState : $newState")
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        Logger.debug("ShowCommentsDialog", "slideOffset : $slideOffset")
                        // Positive offsets, meaning above the collapsed position, are ignored.
                        // Offsets above -1 are forwarded as slide progress, and -1 means fully
                        // hidden.
                        if (slideOffset <= 0f) {
                            if (slideOffset > -1.0f) {
                                listener?.onSlide(slideOffset)
                            } else {
                                listener?.onSlideHidden()
                            }
                        }
                    }
                })
                sheetBehavior?.peekHeight = peekHeight
                sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                // The sheet starts peekHeight pixels lower and fully transparent, then animates to
                // its place. With peekHeight 1200, for example, it rises 1200 px while fading in.
                sheetView!!.translationY = peekHeight.toFloat()
                sheetView!!.alpha = 0f
                sheetView!!.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setDuration(300)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            // loadComments reads this flag to decide whether to open the input
                            // right away or defer it.
                            animating = true
                            listener?.onAnimationStart()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animating = false
                            // A first page that arrived empty during the animation asked for the
                            // input. Clicking tvComment now opens it with no comment selected.
                            if (pendingSend) {
                                binding.tvComment.performClick()
                            }
                            pendingSend = false
                        }
                    })
                    .setUpdateListener { animation ->
                        val floatValue = animation.animatedValue as Float
                        Logger.debug("ShowCommentsDialog", "value : $floatValue")
                        listener?.onAnimate(floatValue)
                    }
                    .start()
            }
        }
        return dialog
    }

    private val adapter: ShowCommentsAdapter = ShowCommentsAdapter()
    private var sheetView: FrameLayout? = null
    private var listener: Listener? = null
    private var show: Show? = null
    private var peekHeight: Int = 0
    private var animating = false
    private var sending = false
    /**
     * Set only by loadComments when an empty first page arrives mid-animation. It is consumed and
     * cleared when the animation ends.
     */
    private var pendingSend = false
    private var noMore = false
    private var loading = false
    /**
     * Sent with the next comments request and reset to -1 after any successful load, so a value
     * given to setCursor is used only once.
     */
    private var cursor: Long = -1
    private var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The paging key for the next load-more. It is replaced only while more pages remain.
     */
    private var nextKey: String? = ""

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * newChild true inserts a top-level comment at index 0, and false replaces the row of an
     * existing comment, matched by getCommentPosition. While hidden only adapter.data is edited,
     * with no notify, scroll or binding access. While showing, the count is refreshed and the
     * input text and send button are cleared.
     */
    fun addOrUpdateComment(newComment: Comment, newChild: Boolean) {
        if (!isShowing) {
            if (newChild) {
                adapter.data.add(0, newComment)
            } else {
                val index = adapter.getCommentPosition(newComment)
                if (index >= 0) {
                    adapter.data[index] = newComment
                }
            }
            return
        }
        if (newChild) {
            adapter.addData(0, newComment)
            scrollListToPosition()
        } else {
            val index2 = adapter.getCommentPosition(newComment)
            if (index2 >= 0) {
                adapter.notifyItemChanged(index2)
                if (index2 < adapter.itemCount - 1) {
                    // Brings the row after the updated comment to 168 dp from the top, so the
                    // grown comment stays above it. The last row has no successor, so it is
                    // scrolled to with fromTop instead.
                    scrollListToPosition(index2 + 1, DensityUtils.dp2px(168))
                } else {
                    scrollListToPosition(index2, 0, true)
                }
            }
        }
        refreshCommentCount()
        binding.tvComment.text = ""
        binding.tvSend.visibility = View.GONE
    }

    /**
     * The parameter shadows the nextKey field. Null or empty replaces the list with the first
     * page, and any other value appends the page it names.
     */
    private fun loadComments(nextKey: String? = "") {
        val localShow = show ?: return
        ShowHttpClient.getInstance()
            .getShowComments(localShow.id.toString(), cursor, nextKey)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<ShowCommentsV2>() {
                override fun onSuccess(data: ShowCommentsV2) {
                    cursor = -1
                    loading = false
                    // Paging ends when a page is empty or carries no next key.
                    noMore = data.comments.isNullOrEmpty() || data.nextkey.isNullOrEmpty()
                    binding.refreshLayout.setEnableLoadMore(true)
                    if (nextKey.isNullOrEmpty()) {
                        adapter.setList(data.comments)
                        if (data.comments.isNullOrEmpty()) {
                            // An empty first page forces the count to 0 and opens the input. The
                            // open is deferred through pendingSend while the entry animation runs.
                            show!!.commentsNum = 0
                            binding.tvEmpty.visibility = View.VISIBLE
                            binding.refreshLayout.setEnableLoadMore(false)
                            // The input is opened once the show animation has ended
                            if (animating) {
                                pendingSend = true
                            } else {
                                binding.tvComment.performClick()
                            }
                        } else {
                            binding.tvEmpty.visibility = View.GONE
                            if (noMore) {
                                binding.refreshLayout.setNoMoreData(true)
                            }
                        }
                        refreshCommentCount()
                    } else {
                        if (!data.comments.isNullOrEmpty()) {
                            // Drops incoming comments whose id is already listed, so overlapping
                            // pages do not add duplicate rows.
                            val iterator = data.comments.iterator()
                            while (iterator.hasNext()) {
                                val next = iterator.next()
                                for (result in adapter.data) {
                                    if (next.id == result.id) {
                                        iterator.remove()
                                    }
                                }
                            }
                            adapter.addData(data.comments)
                        }
                        if (noMore) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    }
                    // On the last page the old key is kept, but load-more is already finished with
                    // no more data.
                    if (!noMore) {
                        this@ShowCommentsDialog.nextKey = data.nextkey
                    }
                }

                override fun onFailed(e: ApiException) {
                    loading = false
                    // The failure is reported to whichever refresh-layout state the request
                    // started.
                    if (nextKey.isNullOrEmpty()) {
                        binding.refreshLayout.finishRefresh(false)
                    } else {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
            })
    }

    /**
     * Marks a pending send on the presenter and asks the host to open its input. It does nothing
     * when interaction is not allowed.
     */
    private fun openInput() {
        if (CommentHelper.canInteract()) {
            val presenter = listener?.getPresenter()
            presenter?.setPendingSend(true)
            listener?.onInputOpen()
        }
    }

    /**
     * Clears any selected comment and reply, so the input that opens posts a top-level comment.
     */
    private fun closeInput() {
        if (CommentHelper.canInteract()) {
            getPresenter()?.selectComment(null, null)
            listener?.onInputOpen()
        }
    }

    private fun deleteComment(comment: Comment, reply: ReplyComment?) {
        if (show == null) return
        // A reply is deleted by its own id, and a top-level comment by the comment's id.
        val id = reply?.id?.toString() ?: comment.id.toString()
        ShowHttpClient.getInstance().deleteComment(id)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onSuccess(data: EmptyData?) {
                    // The position is looked up after the response, because the list may have
                    // changed while the request was pending.
                    val position = adapter.getCommentPosition(comment)
                    if (position >= 0) {
                        if (reply == null) {
                            removeComment(comment, position)
                        } else {
                            removeReply(comment, reply, position)
                        }
                    }
                    refreshCommentCount()
                    listener?.onReplyDeleted()
                }

                override fun onFailed(e: ApiException) {
                    ErrorHandler2.handleError(e)
                }
            })
    }

    /**
     * Puts the presenter into its reply-editing mode before asking the host to open the input.
     */
    private fun onEmojiClick() {
        if (CommentHelper.canInteract()) {
            listener?.getPresenter()?.setEditingReply(true)
            listener?.onInputOpen()
        }
    }

    private fun sendComment() {
        // The sending flag blocks a second request until the first succeeds or fails, and both
        // callbacks clear it.
        if (show == null || sending) {
            return
        }
        getPresenter()?.selectComment(null, null)
        val presenter = getPresenter() ?: return
        val text = presenter.getCommentText()?.toString() ?: return
        sending = true
        // One timestamp in milliseconds goes to the server as a string and is stored on the
        // locally built comment.
        val time = System.currentTimeMillis()
        val timeStr = time.toString()
        val showId = show!!.id
        val selectedComment = getPresenter()?.getSelectedComment()
        val reply = getPresenter()?.getSelectedReply()
        // A cid of 0 posts a top-level comment, and a suid of 0 means no reply target.
        val cid: Long = selectedComment?.id ?: 0
        val suid: Long = reply?.user?.id ?: 0
        ShowHttpClient.getInstance().sendComment(showId, suid, text, timeStr, cid)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<CommentResult>() {
                override fun onSuccess(data: CommentResult) {
                    sending = false
                    binding.tvEmpty.visibility = View.GONE
                    val show2 = show
                    // Adds one to the show's total for either a comment or a reply.
                    show2!!.commentsNum = show!!.commentsNum + 1
                    val user = Me.getCurrentUser()
                    // With no selected comment, a new Comment is built from the returned cid and
                    // inserted at the top. Otherwise a ReplyComment is appended to the selected
                    // comment and that comment's row is updated.
                    if (selectedComment == null) {
                        val comment = Comment()
                        comment.id = data.cid.toLong()
                        comment.sid = showId
                        comment.content = text
                        comment.user = user
                        comment.time = time
                        comment.suid = suid
                        addOrUpdateComment(comment, true)
                    } else {
                        val comment2 = ReplyComment()
                        comment2.id = data.cid.toLong()
                        comment2.sid = showId
                        comment2.content = text
                        comment2.user = user
                        comment2.time = time
                        if (reply != null) {
                            comment2.suid = suid
                            comment2.suname = reply.user?.name
                        }
                        val comment3 = selectedComment
                        // Both the reply count and the reply list are updated, so the row's count
                        // matches what it lists.
                        comment3.replyNum++
                        if (comment3.replyList == null) {
                            comment3.replyList = arrayListOf()
                        }
                        comment3.replyList.add(comment2)
                        addOrUpdateComment(selectedComment, false)
                    }
                    val localPresenter = getPresenter()
                    // Clears the presenter's current state and tells the host that a comment was
                    // added.
                    localPresenter?.clearCurrent()
                    listener?.onCommentAdded()
                }

                override fun onFailed(e: ApiException) {
                    sending = false
                    ErrorHandler2.handleError(e)
                }
            })
    }

    /**
     * A count above zero hides the empty view and shows the number. Zero or less shows a zero
     * label and the empty view.
     */
    private fun refreshCommentCount() {
        val localShow = show ?: return
        val count = localShow.commentsNum
        if (count > 0) {
            binding.tvEmpty.visibility = View.GONE
            binding.countText.text = "$count" + "条评论"
        } else {
            binding.countText.text = "0条评论"
            binding.tvEmpty.visibility = View.VISIBLE
        }
    }

    private fun removeComment(comment: Comment, index: Int) {
        // Removing a top-level comment also removes its replies from the total. For example, a
        // total of 10 with replyNum 3 becomes 6, and the result is clamped at 0.
        val amm = comment.replyNum + 1
        show!!.commentsNum = show!!.commentsNum - amm
        show!!.commentsNum = max(0, show!!.commentsNum)
        adapter.removeAt(index)
    }

    private fun removeReply(comment: Comment, reply: ReplyComment, index: Int) {
        // replyNum goes down by one with a floor of 0. The first matching reply id is then removed
        // from both reply lists the comment keeps.
        comment.replyNum--
        comment.replyNum = max(0, comment.replyNum)
        if (!comment.replyList.isNullOrEmpty()) {
            val iterator = comment.replyList.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (reply.id == next.id) {
                    iterator.remove()
                    break
                }
            }
        }
        if (!comment.oriReplyCommentList.isNullOrEmpty()) {
            val iterator2 = comment.oriReplyCommentList.iterator()
            while (iterator2.hasNext()) {
                val next2 = iterator2.next()
                if (reply.id == next2.id) {
                    iterator2.remove()
                    break
                }
            }
        }
        adapter.notifyItemChanged(index)
        // The total only goes down while it is positive, so it never drops below 0.
        if (show!!.commentsNum > 0) {
            val show2 = show
            show2!!.commentsNum = show!!.commentsNum - 1
        }
    }

    /**
     * The host mirrors its typed text here, and the send button is visible only while that text is
     * non-empty.
     */
    fun setInputText(text: CharSequence?) {
        binding.tvComment.text = text
        if (text.isNullOrEmpty()) {
            binding.tvSend.visibility = View.GONE
        } else {
            binding.tvSend.visibility = View.VISIBLE
        }
    }

    private fun showMenuForComment(comment: Comment) {
        showCommentMenu(comment)
    }

    private fun showMenuForReply(comment: Comment, reply: ReplyComment) {
        showCommentMenu(comment, reply)
    }

    private fun showCommentMenu(comment: Comment, reply: ReplyComment? = null) {
        // Restricted, frozen or banned users get no menu at all. A blocked user is shown a tip
        // instead.
        if (UserManager.isRestricted()) {
            return
        }
        if (UserManager.isFrozen()) {
            return
        }
        if (UserManager.isBanned()) {
            return
        }
        if (BlockHelper.isBlocked()) {
            BlockHelper.showTip(com.blankj.utilcode.util.ActivityUtils.getTopActivity())
            return
        }
        val localShow = show ?: return
        val deleteMenu = ArrayList<String>()
        var delete = false
        // The show owner may delete any comment
        if (localShow.user != null && localShow.user.isMe) {
            delete = true
            deleteMenu.add("删除")
        }
        if (!delete) {
            if (reply != null) {
                if (reply.user != null && reply.user.isMe) {
                    deleteMenu.add("删除")
                }
            } else if (comment.user != null && comment.user.isMe) {
                deleteMenu.add("删除")
            }
        }
        // The copy entry is always offered. The listener below compares the picked item against
        // the same two literals added to the menu, so they must match.
        deleteMenu.add("复制")
        val dialog = NiceListBottomDialog.newInstance(deleteMenu)
        dialog.setListener(object : NiceListBottomDialog.ItemSelectListener {
            override fun onItemSelected(item: String, position: Int) {
                if (item == "删除") {
                    deleteComment(comment, reply)
                } else if (item == "复制") {
                    if (reply == null) {
                        ClipboardUtil.copy(comment.content)
                    } else {
                        ClipboardUtil.copy(reply.content)
                    }
                }
            }
        })
        // Shown on the child fragment manager, so the menu is tied to this dialog fragment.
        dialog.show(childFragmentManager, "onDeleteComment")
    }

    /**
     * Waits 200 ms so that recent adapter changes are laid out before scrolling. With fromTop,
     * position is scrolled to with a fixed negative offset and delta is ignored. The defaults
     * scroll to row 0 at offset 0.
     */
    private fun scrollListToPosition(position: Int = 0, delta: Int = 0, fromTop: Boolean = false) {
        binding.commentList.postDelayed({
            val layoutManager = binding.commentList.layoutManager ?: return@postDelayed
            if (fromTop) {
                if (layoutManager !is LinearLayoutManager) {
                    return@postDelayed
                }
                layoutManager.scrollToPositionWithOffset(position, -1073741823)
            } else if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, delta)
            }
        }, 200)
    }

    /**
     * Returns null when no listener is set, which makes every input action a no-op.
     */
    private fun getPresenter(): CommentInputHelper? {
        return if (listener != null) {
            listener!!.getPresenter()
        } else {
            null
        }
    }

    /**
     * Read only by the dialog's show listener, so it must be set before the dialog is shown.
     */
    fun setPeekHeight(height: Int) {
        peekHeight = height
    }

    /**
     * A one-shot value for the next comments request, reset to -1 after a successful load.
     */
    fun setCursor(cursor: Long) {
        this.cursor = cursor
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Must be set before the view is created. Loading, sending and deleting all return early while
     * it is null.
     */
    fun setShow(show: Show?) {
        this.show = show
    }
}
