/*
 * Bottom control bar for the host of a live broadcast. It inflates its layout, sends button taps
 * to a ClickListener, and switches between a comment input and a notice input that share one
 * keyboard area. It runs three first-use guides in a fixed chain: the PK guide leads to the link
 * guide, which leads to the shop-cart guide. Each guide is limited by counters or tap flags saved
 * in PreferenceUtils. Every delayed action is an Rx timer kept in one CompositeDisposable, which
 * disposeTimers tears down. setData must supply a LiveCreateInfo before showAudienceLink,
 * showShopGuide or a shop tap, because those calls dereference it with !!.
 */
package com.quaronia.live.live.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.quaronia.live.R
import com.quaronia.live.activities.WebViewActivityV2
import com.quaronia.live.databinding.NiceStreamingCtrlViewBinding
import com.quaronia.live.live.data.LiveCreateInfo
import java.util.concurrent.TimeUnit
import unnamed.AnimatorUtils
import unnamed.AppVersionUtils
import unnamed.LiveLogger
import unnamed.LiveRoomInfo
import unnamed.Logger
import unnamed.PreferenceUtils
import unnamed.PrivacyManager
import unnamed.ReplyComment
import unnamed.ReplyUser
import unnamed.RxTransformers
import unnamed.DensityUtils
import io.reactivex.disposables.Disposable
import unnamed.handleSingleClick
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * A RelativeLayout whose children all come from NiceStreamingCtrlViewBinding. Each of the three
 * constructors calls initView, so the binding and click handlers are ready as soon as the view
 * exists.
 */
class NiceStreamingControlView : RelativeLayout {
    /**
     * Callbacks for the bar's buttons. The view itself only handles guide bookkeeping and logging
     * before it forwards each tap here.
     */
    interface ClickListener {
        fun onPkClick()
        fun onTaskClick()
        fun onMoreClick()
        fun onAudienceLinkClick()
        fun onShopClick()
        fun onLinkClick()
        fun onCloseClick()
    }

    /**
     * Decides which input view switchInputView reveals when focus arrives. showNoticeInput sets
     * it; the comment button, showReplyComment and hideInputView clear it.
     */
    private var noticeMode = false
    private lateinit var binding: NiceStreamingCtrlViewBinding

    private var shopAnimator: ObjectAnimator? = null
    private var listener: ClickListener? = null
    private var noticeText: String? = null
    /**
     * Holds every timer started through addDisposable. Once it is disposed, addDisposable replaces
     * it with a fresh CompositeDisposable instead of adding to the dead one.
     */
    private var disposables: CompositeDisposable? = null

    private var createInfo: LiveCreateInfo? = null

    /**
     * Filled only by addErrorLog, in arrival order.
     */
    private val errorLogs = ArrayList<String>()

    constructor(context: Context) : super(context) {
        initView(context)
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun setInputListeners(
        commentListener: LiveCommentInputView.CommentListener?,
        noticeListener: LiveNoticeInputView.NoticeListener?,
    ) {
        binding.commentInputView.setCommentListener(commentListener)
        binding.noticeInputView.setNoticeListener(noticeListener)
    }

    /**
     * Reveals the host's bottom buttons. The link, PK and shop entries appear only when the
     * matching flags in the LiveCreateInfo from setData allow them. The shop entry is also hidden
     * again when selling is not allowed.
     */
    fun showAudienceLink() {
        binding.llMore.visibility = VISIBLE
        binding.llTask.visibility = VISIBLE
        binding.btnLiveComment.visibility = VISIBLE

        val mode = createInfo!!
        if (mode.ableLiveMultis) binding.llLink.visibility = VISIBLE
        if (mode.ablePk) binding.llPk.visibility = VISIBLE

        if (mode.hasSellPermission) binding.llShop.visibility = VISIBLE
        else binding.llShop.visibility = GONE

        // The audience link entry appears after a delay
        addDisposable(
            Single.timer(20, TimeUnit.SECONDS)
                .compose(RxTransformers.ioMain())
                .subscribe { _ ->
                    binding.rlAudienceLink.visibility = VISIBLE
                }
        )
    }


    private var linkGuideTimer: Disposable? = null

    /**
     * Second step of the guide chain, started from hidePkGuide(false). Whether it shows or is
     * skipped, it always ends in hideLinkGuide(false), which moves on to the shop guide. For
     * example, a stored count of 2 shows the guide and saves 3, so the next call skips it.
     */
    fun showLinkGuide() {
        val isClick = PreferenceUtils.getBoolean("KEY_LIVE_LINK_GUIDE_CLICK", false)

        val times = PreferenceUtils.getInt("KEY_LIVE_LINK_GUIDE_TIMES")
        // The guide is shown at most three times and never again once tapped
        if (isClick || times >= 3) {
            hideLinkGuide(false)
        } else {
            binding.ivLinkInviteGuide.visibility = VISIBLE
            PreferenceUtils.putInt("KEY_LIVE_LINK_GUIDE_TIMES", times + 1)
            // doFinally runs both when the 5-second timer fires and when the timer is disposed. In
            // both cases the guide is hidden and the chain continues, unless disposeTimers is in
            // progress.
            linkGuideTimer = Single.timer(5, TimeUnit.SECONDS)
                .compose(RxTransformers.ioMain())
                .doFinally {
                    hideLinkGuide(false)
                }
                .subscribe()

            addDisposable(linkGuideTimer)
        }
    }

    private var pkGuideTimer: Disposable? = null

    /**
     * First step of the guide chain, entered through startPkGuide. It uses the same rules as the
     * link guide: at most three showings, none after a tap, and hidePkGuide(false) hands over to
     * showLinkGuide.
     */
    fun showPkGuide() {
        val isClick = PreferenceUtils.getBoolean("KEY_LIVE_PK_GUIDE_CLICK", false)

        val times = PreferenceUtils.getInt("KEY_LIVE_PK_GUIDE_TIMES")
        if (isClick || times >= 3) {
            hidePkGuide(false)
        } else {
            binding.ivPkInviteGuide.visibility = VISIBLE
            PreferenceUtils.putInt("KEY_LIVE_PK_GUIDE_TIMES", times + 1)
            pkGuideTimer = Single.timer(5, TimeUnit.SECONDS)
                .compose(RxTransformers.ioMain())
                .doFinally {
                    hidePkGuide(false)
                }
                .subscribe()

            addDisposable(pkGuideTimer)
        }
    }

    /**
     * Last step of the chain. It does nothing for hosts without sell permission, and it is skipped
     * for good once the shop entry has been tapped, because hideShopGuide(true) saves that flag.
     */
    fun showShopGuide() {
        if (!createInfo!!.hasSellPermission) {
            return
        }

        val isClick = PreferenceUtils.getBoolean("key_live_shop_car_click", false)
        if (isClick) {
            hideShopGuide(false)
            return
        }

        binding.shareView.visibility = VISIBLE

        // The animator wobbles giftView. Its reference is kept so that hideShopGuide can cancel it
        // and reset the angle.
        shopAnimator = AnimatorUtils.createRotationAnimator(binding.giftView, 10f)
        // The rotation keeps running until hideShopGuide cancels it, either after the 10-second
        // timer or on a shop tap.
        shopAnimator!!.repeatCount = ValueAnimator.INFINITE
        shopAnimator!!.start()

        addDisposable(
            Single.timer(10, TimeUnit.SECONDS)
                .compose(RxTransformers.ioMain())
                .doFinally {
                    hideShopGuide(false)
                }
                .subscribe()
        )
    }

    /**
     * True only while disposeTimers runs. Disposing the composite fires each guide timer's
     * doFinally, and this flag stops those hide calls from starting the next guide's timer during
     * teardown.
     */
    private var timersDisposing = false

    /**
     * The finally block clears the flag even if a dispose throws, so later guide hides can chain
     * normally again.
     */
    fun disposeTimers() {
        timersDisposing = true
        try {
            disposables?.dispose()
        } finally {
            timersDisposing = false
        }
    }

    /**
     * Pending takes precedence over visible for the label: with both true, the first (pending)
     * label is shown. With both false, the icon and the string resource label are restored, and
     * the pulsing animation view is hidden, its scales reset and its animation cleared.
     */
    fun updateLinkButton(visible: Boolean, pending: Boolean) {
        try {
            if (visible || pending) {
                binding.titleText.text = if (pending) {
                    "处理中"
                } else {
                    "邀请中"
                }
                binding.icon.setImageResource(R.drawable.nice_bottom_link_icon_anim)

                binding.ivAlinkAnim.visibility = VISIBLE
                binding.ivAlinkAnim.startAnimation()
            } else {
                binding.titleText.text = context.resources.getString(R.string.nice_live_link_title)
                binding.icon.setImageResource(R.drawable.nice_bottom_link_icon)

                binding.ivAlinkAnim.visibility = GONE
                binding.ivAlinkAnim.resetScales()
                binding.ivAlinkAnim.clearAnimation()
            }
        } catch (e: Exception) {
            Logger.e("Exception", e)
        }

    }

    @SuppressLint("SetTextI18n")
    fun setLinkCount(count: Int) {
        binding.tvAlinkNum.visibility = VISIBLE

        if (count > 99) {
            binding.tvAlinkNum.text = "99+"
        } else if (count > 0) {
            binding.tvAlinkNum.text = count.toString()
        } else {
            binding.tvAlinkNum.visibility = GONE
        }
    }

    fun refreshInput() {
        binding.commentInputView.showKeyboard()
    }

    /**
     * On focus, only the input that matches noticeMode is shown. On focus loss, both inputs close
     * unless the comment input reports a lock or the notice input's panel is open, since losing
     * focus to that panel must not close it.
     */
    fun switchInputView(hasFocus: Boolean) {
        if (hasFocus) {
            if (noticeMode) {
                binding.noticeInputView.visibility = VISIBLE
                binding.commentInputView.visibility = GONE
            } else {
                binding.commentInputView.visibility = VISIBLE
                binding.noticeInputView.visibility = GONE
            }
        } else if (!(binding.commentInputView.isInputLocked() || binding.noticeInputView.isPanelShown)
        ) {
            hideInputView()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any press that starts on the bar itself dismisses the soft keyboard before normal touch
        // handling.
        if (event.action == MotionEvent.ACTION_DOWN) KeyboardUtils.hideSoftInput(binding.commentInputView)

        return super.onTouchEvent(event)
    }

    /**
     * isNotCancel is true on the user-tap path. The click flag is saved only if the guide was
     * visible at that moment, so tapping the link button with no guide shown does not suppress
     * future guides. The false path (timer end, skip, or disposal) moves on to showShopGuide
     * unless timers are being torn down.
     */
    private fun hideLinkGuide(isNotCancel: Boolean) {
        val needSave = binding.ivLinkInviteGuide.visibility == VISIBLE
        binding.ivLinkInviteGuide.visibility = GONE
        if (linkGuideTimer != null && !linkGuideTimer!!.isDisposed()) {
            linkGuideTimer!!.dispose()
        }
        if (isNotCancel) {
            if (needSave) PreferenceUtils.putBoolean(
                "KEY_LIVE_LINK_GUIDE_CLICK",
                true
            )
        } else if (!timersDisposing) showShopGuide()
    }

    /**
     * Mirrors hideLinkGuide for the PK guide. needSave marks a user tap, and the non-save path
     * continues the chain to showLinkGuide.
     */
    private fun hidePkGuide(needSave: Boolean) {
        val haveVis = binding.ivPkInviteGuide.visibility == VISIBLE
        binding.ivPkInviteGuide.visibility = GONE
        if (pkGuideTimer != null && !pkGuideTimer!!.isDisposed()) {
            pkGuideTimer!!.dispose()
        }
        if (needSave) {
            if (haveVis) PreferenceUtils.putBoolean(
                "KEY_LIVE_PK_GUIDE_CLICK",
                true
            )
        } else if (!timersDisposing) showLinkGuide()
    }

    /**
     * Cancelling the animator leaves giftView at whatever angle it had reached, so the rotation is
     * set back to 0. needSave is true only for a shop tap, which stops the guide from appearing in
     * later lives.
     */
    private fun hideShopGuide(needSave: Boolean) {
        if (shopAnimator != null) {
            shopAnimator!!.cancel()
            shopAnimator = null
        }

        binding.giftView.rotation = 0f
        binding.shareView.visibility = GONE

        if (needSave) {
            PreferenceUtils.putBoolean("key_live_shop_car_click", true)
        }
    }

    /**
     * A null disposable fails the !! and throws, so callers must pass a subscribed timer.
     */
    private fun addDisposable(disposable: Disposable?) {
        if (disposables == null || disposables!!.isDisposed()) {
            disposables = CompositeDisposable()
        }
        disposables!!.add(disposable!!)
    }

    /**
     * The placeholder cover and avatar set here are the same defaults that hidePkWaiting and
     * hideLinkWaiting restore.
     */
    private fun initView(context: Context) {
        binding =
            NiceStreamingCtrlViewBinding.inflate(LayoutInflater.from(context), this, true)

        binding.coverView.setActualImageResource(R.drawable.nice_bg_default_cover)
        binding.photoView.setActualImageResource(R.drawable.nice_bg_default_user)
        binding.commentInputView.clearHint()
        binding.commentInputView.release()

        // Tapping a guide bubble performs a click on its button, so guide bookkeeping, listener
        // call and logging happen exactly as for a direct tap.
        binding.ivPkInviteGuide.handleSingleClick {
            binding.llPk.performClick()
        }

        binding.llPk.handleSingleClick {
            hidePkGuide(true)
            listener?.onPkClick()
            LiveLogger.logLinkLiveSimple(context, "pk_live", null, null)
        }

        binding.ivLinkInviteGuide.handleSingleClick {
            binding.llLink.performClick()
        }

        binding.llLink.handleSingleClick {
            hideLinkGuide(true)
            listener?.onLinkClick()
            LiveLogger.logLinkLiveSimple(context, "link_live", null, null)
        }

        // The log call reads createInfo with !!, so a shop tap before setData throws.
        binding.llShop.handleSingleClick {
            hideShopGuide(true)
            listener?.onShopClick()
            LiveLogger.logLiveSellingLive(
                context,
                "shoppingcart_click",
                createInfo!!.liveInfo.id.toString()
            )
        }

        binding.llMore.handleSingleClick {
            listener?.onMoreClick()
        }

        // Opening the comment input from this button always clears any reply target left by
        // showReplyComment or setReplyUser.
        binding.btnLiveComment.handleSingleClick {
            noticeMode = false
            binding.commentInputView.setReplyUser(null)
            refreshInput()
        }

        // The red dot set by setLiveInfo for remaining host tasks is cleared on the first task
        // tap.
        binding.llTask.handleSingleClick {
            listener?.onTaskClick()
            binding.ivRedDot.visibility = GONE
        }

        binding.rlAudienceLink.handleSingleClick {
            listener?.onAudienceLinkClick()
        }

        binding.closeView.handleSingleClick {
            listener?.onCloseClick()
        }
    }

    /**
     * A null or empty avatar URL leaves the bar unchanged. Otherwise the link guide image becomes
     * the waiting badge, and a white stroked wave expands from 17dp to 25dp around the avatar
     * until hideLinkWaiting stops it.
     */
    fun setLinkWaiting(userIconUrl: String?) {
        if (TextUtils.isEmpty(userIconUrl)) return
        binding.photoView.setUri(Uri.parse(userIconUrl))
        binding.ivLinkInviteGuide.setImageResource(R.drawable.nice_icon_waitting)
        binding.ivLinkInviteGuide.visibility = VISIBLE
        binding.waveView.visibility = VISIBLE
        binding.waveView.setDuration(1500)
        binding.waveView.setStyle(Paint.Style.STROKE)
        binding.waveView.setSpeed(500)
        binding.waveView.setColor(Color.WHITE)
        binding.waveView.setMaxRadius(DensityUtils.dpToPx(25.0f).toFloat())
        binding.waveView.initialRadius = DensityUtils.dpToPx(17.0f).toFloat()
        binding.waveView.start()
    }

    /**
     * A null liveInfo changes nothing. The red dot is only ever turned on here, never off.
     */
    fun setLiveInfo(liveInfo: LiveRoomInfo?) {
        if (liveInfo == null) {
            return
        }
        val remainAnchorTask = liveInfo.remainAnchorTask
        if (remainAnchorTask != null && remainAnchorTask.isShow) {
            binding.ivRedDot.visibility = VISIBLE
        }
        liveInfo.anchorIcon?.let { anchorIcon ->
            val layoutParams =
                binding.moreView.layoutParams as ConstraintLayout.LayoutParams
            // Type 1 selects the PK tip with a 3dp right margin, and type 2 the link tip with
            // 9.5dp. Any other type keeps the current image and margin but is still shown for 3
            // seconds.
            when (anchorIcon.type) {
                1 -> {
                    layoutParams.rightMargin = DensityUtils.dpToPx(3.0f)
                    binding.moreView.setImageResource(R.drawable.icon_live_pk_tip)
                }

                2 -> {
                    layoutParams.rightMargin = DensityUtils.dpToPx(9.5f)
                    binding.moreView.setImageResource(R.drawable.icon_live_link_tip)
                }
            }
            // The layout params are assigned back so the new margin is applied in the next layout
            // pass.
            binding.moreView.layoutParams = layoutParams
            binding.moreView.visibility = VISIBLE
            addDisposable(
                Single.timer(3, TimeUnit.SECONDS)
                    .compose(RxTransformers.ioMain())
                    .subscribe { _ ->
                        binding.moreView.visibility = GONE
                    }
            )
        }
    }

    /**
     * Same as setLinkWaiting but for a PK opponent: it uses the cover view, the PK guide image and
     * the second wave view.
     */
    fun setPkWaiting(coverUrl: String?) {
        if (TextUtils.isEmpty(coverUrl)) return
        binding.coverView.setUri(Uri.parse(coverUrl))
        binding.ivPkInviteGuide.setImageResource(R.drawable.nice_icon_waitting)
        binding.ivPkInviteGuide.visibility = VISIBLE

        binding.secondWaveView.visibility = VISIBLE
        binding.secondWaveView.setDuration(1500)
        binding.secondWaveView.setStyle(Paint.Style.STROKE)
        binding.secondWaveView.setSpeed(500)
        binding.secondWaveView.setColor(Color.WHITE)
        binding.secondWaveView.setMaxRadius(DensityUtils.dpToPx(25.0f).toFloat())
        binding.secondWaveView.initialRadius = DensityUtils.dpToPx(17.0f).toFloat()
        binding.secondWaveView.start()
    }

    /**
     * Sets noticeMode before showing the keyboard, so the focus change that follows reveals the
     * notice input rather than the comment input. Text stored by setNoticeStr is prefilled only
     * when it is not empty.
     */
    fun showNoticeInput() {
        noticeMode = true

        val empty = TextUtils.isEmpty(noticeText)
        if (!empty) binding.noticeInputView.setText(noticeText)

        binding.noticeInputView.showKeyboard()
    }

    /**
     * Passing null clears the reply target. In every case the comment input's keyboard is raised
     * again.
     */
    fun setReplyUser(replyUser: ReplyUser?) {
        binding.commentInputView.setReplyUser(replyUser)
        refreshInput()
    }

    /**
     * A comment's reply button was tapped: the comment input opens with its author as the reply
     * target.
     */
    fun showReplyComment(reply: ReplyComment) {
        noticeMode = false
        setReplyUser(ReplyUser(reply.uid, reply.userName))
    }

    /**
     * Reverses setLinkWaiting: it stops the wave, restores the default avatar and hides the
     * waiting badge.
     */
    fun hideLinkWaiting() {
        binding.waveView.stop()
        binding.waveView.visibility = GONE
        binding.photoView.setActualImageResource(R.drawable.nice_bg_default_user)
        binding.ivLinkInviteGuide.visibility = GONE
    }

    /**
     * Reverses setPkWaiting in the same way, using the default cover.
     */
    fun hidePkWaiting() {
        binding.secondWaveView.stop()
        binding.secondWaveView.visibility = GONE
        binding.coverView.setActualImageResource(R.drawable.nice_bg_default_cover)
        binding.ivPkInviteGuide.visibility = GONE
    }

    fun setInputView() {
        binding.chatInputView.setInputView(binding.statusLayout)
    }

    /**
     * Public entry point for the guide chain, which then runs on its own through the hide
     * callbacks.
     */
    fun startPkGuide() {
        showPkGuide()
    }

    fun setData(data: LiveCreateInfo?) {
        createInfo = data
    }

    /**
     * Closes the keyboard and hides both inputs, and resets noticeMode so the next focus defaults
     * to the comment input.
     */
    fun hideInputView() {
        binding.commentInputView.hideKeyboard()
        binding.commentInputView.visibility = GONE

        binding.noticeInputView.hideKeyboard()
        binding.noticeInputView.visibility = GONE

        noticeMode = false
    }

    fun setNoticeStr(notice: String?) {
        noticeText = notice
    }

    fun setOnBtnClickListener(listener: ClickListener?) {
        this.listener = listener
    }

    fun setProcessing(processing: Boolean) {
        binding.relativeLayout.visibility = if (processing) VISIBLE else GONE
    }

    /**
     * Cancels every pending timer without chaining further guides.
     */
    fun release() {
        disposeTimers()
    }

    /**
     * Keeps the error tags met during this live, newest last, and logs each one.
     */
    fun addErrorLog(log: String) {
        errorLogs.add(log)
        Logger.e("NiceStreamingControlView", log)
    }

    fun hideRedPacketView() {
        // Looks the view up by id from this bar's hierarchy. If no such view is present the lookup
        // returns null and nothing happens.
        findViewById<android.view.View>(R.id.red_packet_view)?.visibility = GONE
    }

    fun hideCrownEffect() {
        findViewById<android.view.View>(R.id.crown_image)?.visibility = GONE
    }

    companion object {
        @JvmStatic
        fun openFeedback(context: Context) {
            val deviceId: String = PrivacyManager.getDeviceId()
            val osVersion: String = Build.VERSION.RELEASE
            val dt: String = Build.MODEL
            val appv: String = AppVersionUtils.getVersionName(context)
            val intent = Intent(context, WebViewActivityV2::class.java)
            val url: String = String.format(
                "https://m.app.example/user/livefeedback?did=%s&OSVersion=%s&dt=%s&appv=%s",
                deviceId, osVersion, dt, appv
            )
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
