/*
 * A comment bar made of an EditText, a send button, a length counter and an optional bullet
 * switch. A text watcher enables send only for non-blank text, refreshes the counter and, on
 * deletion, removes a trailing @mention in one step. Sending hands the text to CommentListener, as
 * a reply when setReplyUser stored a target and as a plain comment otherwise, then clears the
 * input and the target. The view listens on the default EventBus, appending mentioned user names
 * from NotificationCenter events and re-reading the bullet switch on
 * RefreshCommentBulletEnableEvent.
 */
package com.quaronia.live.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.toast.Toaster
import com.quaronia.common.events.NotificationCenter
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.LiveCommentInputViewBinding
import com.quaronia.live.helpers.events.RefreshCommentBulletEnableEvent
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CommentBulletPrefs
import unnamed.TextLengthUtils
import unnamed.OnViewClickListener
import unnamed.ReplyUser
import unnamed.SimpleTextWatcher
import unnamed.UserManager

@SuppressLint("ClickableViewAccessibility")
class LiveCommentInputView : RelativeLayout {
    private lateinit var binding: LiveCommentInputViewBinding
    private var listener: CommentListener? = null
    private var replyUser: ReplyUser? = null

    /**
     * Mirrors CommentBulletPrefs and is refreshed by updateBulletSwitch and setBulletEnabled;
     * every sent comment carries this value.
     */
    private var bulletEnabled: Boolean = false
    private val maxLength = 300
    /**
     * Evaluates to 290, so the counter appears from 290 units onward.
     */
    private val warnLength = maxLength - 10
    /**
     * Holds the last text accepted by afterTextChanged; a new text shorter than this marks a
     * deletion.
     */
    private var lastText: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun sendComment() {
        // Returns without sending when checkBindPhone reports true. Without a listener, nothing is
        // sent either and the input is kept.
        if (UserManager.checkBindPhone()) return

        listener?.run {
            // The length comes from TextLengthUtils rather than the char count; above 300 the text
            // is cut to its first 299 chars.
            val text = if (commentLength > maxLength) {
                binding.inputEdit.text.toString().take(maxLength - 1)
            } else {
                binding.inputEdit.text.toString()
            }

            val replyUser = replyUser
            if (replyUser == null) {
                onCommentSent(text, bulletEnabled)
            } else {
                onReplySent(replyUser, text, bulletEnabled)
            }

            // Clearing the text runs the watcher, which disables send, hides the counter and
            // resets lastText to the empty string.
            binding.inputEdit.setText("")
            binding.inputEdit.hint = ""
            this@LiveCommentInputView.replyUser = null
        }
    }

    val commentLength: Int
        get() {
            return TextLengthUtils.getLength(binding.inputEdit.text.toString())
        }

    fun clearInput() {
        binding.inputEdit.setText("")
        KeyboardUtils.hideSoftInput(binding.inputEdit)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // initView already registers, so the check prevents a second registration when the view is
        // attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onEvent(event: NotificationCenter) {
        // The first type appends "@name " and the second appends "name " without an @. The cursor
        // then moves to the end in both cases.
        if (event.type == "TYPE_AT_FRIEND_EVENT") {
            val user: User = event.data as User
            binding.inputEdit.setText(String.format("%s@%s ", binding.inputEdit.text, user.name))
            binding.inputEdit.setSelection(binding.inputEdit.text.toString().length)
        } else if (event.type == "type_at_friend_event_active") {
            val user: User = event.data as User
            binding.inputEdit.setText(String.format("%s%s ", binding.inputEdit.text, user.name))
            binding.inputEdit.setSelection(binding.inputEdit.text.toString().length)
        }
    }

    fun isInputLocked(): Boolean {
        // Always false, so requestInputFocus and showKeyboard always go ahead.
        return false
    }

    fun initView() {
        binding = LiveCommentInputViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.sendButton.isEnabled = false
        updateCounter()
        binding.inputEdit.isFocusableInTouchMode = true
        binding.inputEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Whitespace-only input such as "   " has a trimmed length of 0 and keeps send
                // disabled.
                val enabled = TextUtils.getTrimmedLength(charSequence) > 0
                binding.sendButton.isEnabled = enabled
            }

            override fun afterTextChanged(editable: Editable) {
                updateCounter()
                val s = editable.toString()
                // On deletion, drop a trailing unfinished @mention as a whole
                if (s.length < lastText.length) {
                    // Example: lastText is "hi @alice" and the user deletes to "hi @alic". The
                    // pattern matches, so the text becomes "hi ". The nested setText reruns this
                    // watcher, which finds no mention and stores "hi " as lastText.
                    val sequence = stripMention(s)
                    if (sequence.length != s.length) {
                        binding.inputEdit.setText(sequence)
                        binding.inputEdit.setSelection(binding.inputEdit.text.length)
                        // Returning skips the assignment below, which would otherwise overwrite
                        // lastText with the unstripped text.
                        return
                    }
                }

                lastText = s
            }
        })

        updateBulletSwitch()

        // The listener returns false, so the EditText still handles the touch itself after focus
        // is requested.
        binding.inputEdit.setOnTouchListener { v: View?, event: MotionEvent? ->
            requestInputFocus()
        }

        binding.sendButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(view: View) {
                sendComment()
            }
        })

        //注册获得@用户的事件
        EventBus.getDefault().register(this)
    }

    fun requestInputFocus(): Boolean {
        if (!isInputLocked()) {
            binding.inputEdit.requestFocus()
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshCommentBulletEnableEvent?) {
        updateBulletSwitch()
    }

    fun updateBulletSwitch() {
        val display = CommentBulletPrefs.isSwitchVisible()
        bulletEnabled = CommentBulletPrefs.isEnabled()
        if (display) {
            binding.checkBox.setVisibility(VISIBLE)
            // The listener is detached first so that setting isChecked does not call
            // setBulletEnabled, which would write the prefs and show a toast.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = bulletEnabled
            binding.checkBox.setOnCheckedChangeListener { _: CompoundButton?, checked: Boolean ->
                setBulletEnabled(
                    checked
                )
            }
        } else {
            binding.checkBox.visibility = GONE
        }
    }

    fun setBulletEnabled(enable: Boolean) {
        CommentBulletPrefs.setEnabled(enable)
        bulletEnabled = enable
        Toaster.show(if (enable) R.string.new_bullet_enabled_succ else R.string.new_bullet_disabled_succ)
    }

    fun setReplyUser(replyUser: ReplyUser?) {
        // A null target or an empty userName restores the default hint and drops the target, so
        // the next send is a plain comment.
        if (replyUser == null || TextUtils.isEmpty(replyUser.userName)) {
            binding.inputEdit.hint = context.getString(R.string.live_theatre_comment_enter_comment_hint)
            this.replyUser = null
            return
        }
        this.replyUser = replyUser
        binding.inputEdit.hint =
            String.format(
                context.getString(R.string.livedetail_comment_reply_hint),
                replyUser.userName
            )
    }

    fun showKeyboard() {
        binding.inputEdit.requestFocus()
        if (!isInputLocked()) {
            KeyboardUtils.showSoftInput(binding.inputEdit)
        }
    }

    fun clearHint() {
        binding.inputEdit.hint = ""
    }

    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.inputEdit)
    }

    fun release() {}

    fun updateCounter() {
        val len = commentLength
        // Example: at 295 the counter shows a grey "295/300", and at 300 it turns orange because
        // 300 is not below maxLength. Below 290 the counter is hidden.
        if (len < warnLength) {
            binding.countText.visibility = GONE
        } else {
            binding.countText.text =
                Html.fromHtml(
                    String.format(
                        "<font color=%s>",
                        if (commentLength < maxLength) "#d6d6d6" else "#e66b20"
                    ) + commentLength + "</font>" + "/" + maxLength
                )
            binding.countText.visibility = VISIBLE
        }
    }

    fun setCommentListener(listener: CommentListener?) {
        this.listener = listener
    }

    //对外提供几个方法用来接受对外提供的重要事件
    interface CommentListener {
        fun onCommentSent(text: String?, bulletEnabled: Boolean)
        fun onReplySent(replyUser: ReplyUser?, text: String?, bulletEnabled: Boolean)
    }

    companion object {
        val TAG = LiveCommentInputView::class.java.simpleName
        /**
         * Matches an @ at the end of the text followed by 2 to 40 letters, digits, _, - or
         * ideographs from the given range. The greedy group 1 holds everything before the last
         * such @.
         */
        private val MENTION_PATTERN = Pattern.compile("(.*)@([a-zA-Z0-9]|_|-|[\u4e00-\u9fa5]){2,40}$")

        @JvmStatic
        fun stripMention(s: CharSequence): CharSequence {
            val matcher = MENTION_PATTERN.matcher(s)
            // Returns the prefix on a match and the input unchanged otherwise; "@a" has only one
            // char after the @, so it is not stripped.
            if (matcher.find()) matcher.group(1)?.run { return this }
            return s
        }
    }
}
