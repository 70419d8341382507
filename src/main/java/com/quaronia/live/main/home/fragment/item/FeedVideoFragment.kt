/*
 * Plays one short video inside a swipeable home feed and binds the author, caption, tags, like,
 * comment, follow and share controls around it. The host drives it through setVideoItem,
 * attachSeekBar and the onPageVisible/onPageInvisible callbacks, and onViewCreated binds from the
 * show set by setVideoItem. Player setup waits until the shared screenAspectRatio is known, and
 * any startVideo call that arrives earlier is stored in delayStart and run at the end of
 * initPlayer. The flags isPrepared, isVideoPaused and isVideoStopped decide whether a later start
 * resumes or prepares again. Two disposable timers and two slide animations show and then hide a
 * greet prompt while the page is visible.
 */
package com.quaronia.live.main.home.fragment.item

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.SeekBar
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.ShortVideo
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.CommentConnectUserActivity_
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.databinding.FragmentFeedVideoBinding
import com.quaronia.live.helpers.events.FollowUserEvent
import com.quaronia.live.helpers.events.ShowDataChangedEvent
import com.quaronia.live.helpers.events.WifiInvalidEvent
import com.quaronia.live.main.home.fragment.HomeFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.views.FeedTextView
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import com.quaronia.live.show.dialog.ShowCommentsDialog
import com.quaronia.live.utils.eventbus.BindEventBus
import com.quaronia.live.views.aliplayer.AliyunRenderView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContextCallback
import unnamed.AccountUtils
import unnamed.AnimationEndListener
import unnamed.ApiCallback
import unnamed.BlockHelper
import unnamed.CommentInputHelper
import unnamed.ErrorHandler2
import unnamed.FeedItemConverter
import unnamed.FeedVideoItem
import unnamed.Router
import unnamed.ShowHttpClient
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.WorkerPool
import com.facebook.common.util.UriUtil
import unnamed.DensityUtils
import io.reactivex.disposables.Disposable
import unnamed.Logger
import unnamed.RxTransformers
import io.reactivex.Single
import unnamed.onSingleClick
import java.util.concurrent.TimeUnit
import kotlin.math.max

@BindEventBus
class FeedVideoFragment :
    BaseFeedItemFragment<FragmentFeedVideoBinding>(R.layout.fragment_feed_video) {

    /**
     * screenAspectRatio is shared by every instance, and 0 means it has not been measured yet. The
     * first fragment to create its view measures its root in initScreenRatio, and later fragments
     * reuse that value directly in onViewCreated.
     */
    companion object {
        @JvmField
        var screenAspectRatio = 0f

        /**
         * The bundle is empty. The show arrives later through setVideoItem.
         */
        fun newInstance(): FeedVideoFragment {
            val bundle = Bundle()
            val fragment = FeedVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The host supplies this bar through attachSeekBar and may never do so, so every use of it is
     * null-safe.
     */
    var seekBar: FeedVideoSeekBar? = null
    /**
     * Registered on each startVideo and removed in onPause. Any connection other than Wi-Fi posts
     * WifiInvalidEvent, and disconnects are ignored.
     */
    private val networkListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                    EventBus.getDefault().post(WifiInvalidEvent())
                }
            }

            override fun onDisconnected() {

            }
        }
    /**
     * Set only by the prepared callback. After that, onPause and onPageInvisible pause the player
     * instead of stopping it, so the position is kept.
     */
    private var isPrepared = false
    /**
     * Playback position in milliseconds, from CurrentPosition info events. It is used to seek back
     * after a fresh prepare and to restore an attached seek bar.
     */
    private var currentPosition: Int = 0
    /**
     * Player duration in milliseconds, read in the prepared callback.
     */
    private var duration: Long = 0
    /**
     * Together with isVideoStopped, this tells startVideo whether to call start() or prepare().
     */
    private var isVideoPaused = false
    private var isVideoStopped: Boolean = false
    /**
     * clickCount and lastClickTime drive the single-tap versus double-tap logic in handleClick.
     */
    private var clickCount = 0
    private var lastClickTime: Long = 0
    private var renderView: AliyunRenderView? = null
    private var isPlayerInitialized: Boolean = false
    /**
     * Records a startVideo request made before initPlayer finished, so initPlayer can start
     * playback itself.
     */
    private var delayStart: Boolean = false
    private val defaultAvatarUri = UriUtil.getUriForResourceId(R.drawable.default_avatar)
    private var placeholder: String = ""

    /**
     * The bar's max is the duration in ms, so progress is in ms too. For example, progress 75000
     * passes 75 to updateProgressText, which shows 01:15. Each callback does nothing unless the
     * page is playing and the view exists.
     */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (isPlaying && isViewCreated) {
                if (fromUser) {
                    // Only a user drag seeks. Progress set by the info listener arrives with
                    // fromUser false and only refreshes the text, so the listener's own updates
                    // never cause a seek.
                    renderView?.seekTo(progress.toLong(), IPlayer.SeekMode.Accurate)
                }
                updateProgressText(progress / 1000)
            }
        }

        // Dragging pauses playback, hides the overlay and pause icon, and shows the time layout
        // with the current and total time.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            if (isPlaying && isViewCreated) {
                renderView?.pause()
                requireBinding().ivPause.visibility = View.GONE
                requireBinding().contentLayout.visibility = View.GONE
                requireBinding().rlDurationLayout.visibility = View.VISIBLE
            }
        }

        // On release, the time layout is hidden and playback resumes from the position already
        // sought in onProgressChanged.
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            if (isPlaying && isViewCreated) {
                requireBinding().rlDurationLayout.visibility = View.GONE
                requireBinding().contentLayout.visibility = View.VISIBLE
                renderView?.start()
            }
        }
    }



    /**
     * Grows the render view to the root size over 160 ms by linear interpolation. For example,
     * from 1080x607 to 1080x2340, the height at fraction 0.5 is 607 + 1733 * 0.5 ≈ 1473. With no
     * render view, the start size equals the target, so every frame sets the final size.
     */
    private fun animateRenderViewToRoot() {
        val targetWidth = requireBinding().root.width
        val targetHeight = requireBinding().root.height
        val layoutParams = renderView?.layoutParams
        val startWidth = renderView?.width ?: targetWidth
        val startHeight = renderView?.height ?: targetHeight
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 160
            addUpdateListener {
                val fraction = it.animatedFraction
                applyAnimatedSize(
                    layoutParams,
                    (startWidth + (targetWidth - startWidth) * fraction).toInt(),
                    (startHeight + (targetHeight - startHeight) * fraction).toInt()
                )
            }
        }.start()
    }

    /**
     * Writes the size into the same LayoutParams object captured at the start of the animation. It
     * does nothing when the params are null.
     */
    private fun applyAnimatedSize(
        layoutParams: ViewGroup.LayoutParams?, targetWidth: Int, targetHeight: Int
    ) {
        if (layoutParams != null) {
            layoutParams.width = targetWidth
            layoutParams.height = targetHeight
            renderView?.layoutParams = layoutParams
        }
    }

    /**
     * Builds the comments sheet and shrinks the video into a 16:9 band at the top. With
     * parentWidth 1080, targetHeight is 1080 / 16 * 9 = 607. For a 720x1280 video (aspect 0.5625),
     * targetWidth is about 341. The peek height is whatever lies below the band plus 56dp. show!!
     * relies on openComments having checked that show is not null.
     */
    private fun showCommentsDialog() {
        val show = this@FeedVideoFragment.show!!
        val aspectRatio = show.shortVideo.resolutionWidth * 1.0f / show.shortVideo.resolutionHeight
        val parentWidth = requireBinding().root.width
        val parentHeight = requireBinding().root.height
        val targetHeight = (parentWidth / 16.0f * 9).toInt()
        val targetWidth = targetHeight * aspectRatio

        val initPeekHeight = parentHeight - targetHeight + DensityUtils.dp2px(56)

        val layoutParams = requireBinding().videoContainer.layoutParams

        commentsDialog = ShowCommentsDialog.newInstance()

        // lastTime is passed in as the dialog's cursor and then reset to -1 after showing, so only
        // the first opening uses it.
        commentsDialog!!.setShow(this@FeedVideoFragment.show)
        commentsDialog!!.setCursor(lastTime)
        commentsDialog!!.setPeekHeight(initPeekHeight)
        commentsDialog!!.setListener(object : ShowCommentsDialog.Listener {
            override fun getPresenter(): CommentInputHelper {
                return commentController
            }

            // Uses 1 + slideOffset. An offset of 0 gives the band size and an offset of -1 gives
            // the full parent size. At -0.5, with parentHeight 2340 and a band of 607, the height
            // is 2340 - 1733 * 0.5 ≈ 1473.
            override fun onSlide(slideOffset: Float) {
                layoutParams.width =
                    (parentWidth - (parentWidth - targetWidth) * (1 + slideOffset)).toInt()
                layoutParams.height =
                    (parentHeight - (parentHeight - targetHeight) * (1 + slideOffset)).toInt()
                requireBinding().videoContainer.layoutParams = layoutParams
            }

            override fun onReplyDeleted() {
                updateCommentsCount()
            }

            // When the sheet is hidden, the video container returns to full parent size, the
            // overlay comes back, and the outer listener is told.
            override fun onSlideHidden() {
                requireBinding().contentLayout.visibility = View.VISIBLE
                layoutParams.width = parentWidth
                layoutParams.height = parentHeight
                requireBinding().videoContainer.layoutParams = layoutParams
                commentsDialogListener?.onSlideHidden()
            }

            override fun onCommentAdded() {
                updateCommentsCount()
            }

            // Opens the input dialog without animation, so the render view is not grown to the
            // root.
            override fun onCommentsChanged() {
                showCommentInputDialog(false)
            }

            // The opposite direction to onSlide. An offset of 0 keeps the full size and an offset
            // of 1 reaches the band, so 0.5 again gives a height of about 1473.
            override fun onAnimate(slideOffset: Float) {
                layoutParams.width =
                    (parentWidth - (parentWidth - targetWidth) * slideOffset).toInt()
                layoutParams.height =
                    (parentHeight - (parentHeight - targetHeight) * slideOffset).toInt()
                requireBinding().videoContainer.layoutParams = layoutParams
            }

            // Launches CommentConnectUserActivity_ through commentLauncher. The launcher's result
            // handling lives outside this class.
            override fun onInputOpen() {
                val intent = CommentConnectUserActivity_.intent(this@FeedVideoFragment).get()
                commentLauncher.launch(intent)
            }

            // The overlay is hidden while the sheet animates in, and the outer listener is told as
            // well.
            override fun onAnimationStart() {
                requireBinding().contentLayout.visibility = View.GONE
                commentsDialogListener?.onAnimationStart()
            }

        })
        // The same tag is used by openComments when it shows this dialog again.
        commentsDialog!!.show(childFragmentManager, "commentsDialog")
        lastTime = -1
    }

    /**
     * The greet view is shown only when isFollowable and isShowFlag are both true; otherwise it is
     * hidden at once. Any earlier pending timer is disposed, so only the latest request runs.
     */
    private fun showGreetView(delay: Long = 0L) {
        Logger.d("isShowFlag", "isShowFlag : $isShowFlag")
        if (isFollowable && isShowFlag) {
            // isReady becomes true once a slide-in has started and is cleared in onPageInvisible,
            // so the prompt shows at most once per visible period.
            if (isReady) {
                return
            }
            // Removing the listener stops a stale slide-in's end callback from making the view
            // clickable or scheduling another hide.
            slideInAnimation.setAnimationListener(null)
            firstTask?.dispose()
            // Delayed path: the timer is bound to the lifecycle, and startGreetAnimation re-checks
            // the page state when it fires. onPageVisible passes 5000 here.
            if (delay > 0) {
                firstTask = Single.timer(delay, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .`as`(RxTransformers.bindLifecycle(this))
                    .subscribe { millis: Long -> startGreetAnimation(millis) }
            } else if (isPlaying && isViewCreated) {
                // isReady is set before the animation starts, so a second immediate call returns
                // at the guard above.
                isReady = true
                requireBinding().greetView.clearAnimation()
                slideInAnimation.setAnimationListener(object : AnimationEndListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        requireBinding().greetView.isClickable = true
                        // Once the slide-in finishes, the prompt becomes tappable and is scheduled
                        // to slide out 5 seconds later.
                        updateGreetVisibilityDelayed(true, 5000)
                    }

                    override fun onAnimationStart(animation: Animation) {
                        requireBinding().greetView.visibility = View.VISIBLE
                        requireBinding().greetView.isClickable = false
                    }
                })
                requireBinding().greetView.startAnimation(slideInAnimation)
            }
            return
        }
        // Reached when follow is not possible or the flag is off, so the prompt is hidden at once
        // without animation.
        requireBinding().greetView.clearAnimation()
        requireBinding().greetView.isClickable = false
        requireBinding().greetView.visibility = View.INVISIBLE
    }

    /**
     * Timer callback from showGreetView. The page may have turned invisible or already shown the
     * prompt during the wait, so it checks again before repeating the immediate slide-in.
     */
    private fun startGreetAnimation(millis: Long?) {
        if (!isPlaying || !isViewCreated || isReady) {
            return
        }
        isReady = true
        requireBinding().greetView.clearAnimation()
        slideInAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                requireBinding().greetView.isClickable = true
                updateGreetVisibilityDelayed(true, 5000)
            }

            override fun onAnimationStart(animation: Animation) {
                requireBinding().greetView.visibility = View.VISIBLE
                requireBinding().greetView.isClickable = false
            }
        })
        requireBinding().greetView.startAnimation(slideInAnimation)
    }

    /**
     * Timer callback from updateGreetVisibilityDelayed. If the page is not playing, follow is off
     * or the fragment is disabled, the prompt hides instantly. Otherwise it slides out and becomes
     * invisible when the animation ends.
     */
    private fun updateGreetView(isFollowable: Boolean, millis: Long?) {
        if (!isViewCreated) {
            return
        }
        if (!isPlaying || !isFollowable || !isEnabled) {
            slideOutAnimation.cancel()
            requireBinding().greetView.clearAnimation()
            requireBinding().greetView.isClickable = false
            requireBinding().greetView.visibility = View.INVISIBLE
        } else {
            slideOutAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    requireBinding().greetView.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation) {
                    requireBinding().greetView.isClickable = false
                }

            })
            requireBinding().greetView.startAnimation(slideOutAnimation)
        }
    }

    /**
     * Disposes any earlier hide timer, so only the latest request takes effect. A positive delay
     * defers to updateGreetView. With no delay, the same choice is made now, so the greet tap
     * (isFollowable false) hides the prompt instantly.
     */
    private fun updateGreetVisibilityDelayed(isFollowable: Boolean = true, delay: Long = 0L) {
        if (!isViewCreated) {
            return
        }
        // The old slide-out listener is removed so a running slide-out cannot act after this newer
        // request.
        slideOutAnimation.setAnimationListener(null)
        secondTask?.dispose()
        if (delay > 0) {
            secondTask = Single.timer(delay, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .`as`(RxTransformers.bindLifecycle(this))
                .subscribe { millis: Long -> updateGreetView(isFollowable, millis) }
        } else if (!isPlaying || !isFollowable || !isEnabled) {
            slideOutAnimation.cancel()
            requireBinding().greetView.clearAnimation()
            requireBinding().greetView.isClickable = false
            requireBinding().greetView.visibility = View.INVISIBLE
        } else {
            slideOutAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    requireBinding().greetView.visibility = View.INVISIBLE
                }

                override fun onAnimationStart(animation: Animation) {
                    requireBinding().greetView.isClickable = false
                }
            })
            requireBinding().greetView.startAnimation(slideOutAnimation)
        }
    }

    /**
     * Formats seconds as mm:ss. For example, 125 gives min "2", padded to "02", and sec 125 - 120
     * = 5, padded to "05", so the text is "02:05". Minutes are not capped, so 6000 gives "100:00".
     */
    private fun updateDurationText(progress: Long) {
        var min: String = (progress / 60).toString() + ""
        if (min.toInt() < 10) {
            min = "0$min"
        }
        var sec: String = (progress - min.toLong() * 60).toString() + ""
        if (sec.toInt() < 10) {
            sec = "0$sec"
        }
        requireBinding().tvDuration.text = "$min:$sec"
    }

    /**
     * Same mm:ss formatting for the drag label. The caller passes progress / 1000 because the bar
     * counts milliseconds.
     */
    private fun updateProgressText(progress: Int) {
        var min: String = (progress / 60).toString() + ""
        if (min.toInt() < 10) {
            min = "0$min"
        }
        var sec: String = (progress - min.toInt() * 60).toString() + ""
        if (sec.toInt() < 10) {
            sec = "0$sec"
        }
        requireBinding().tvProgress.text = "$min:$sec"
    }

    /**
     * Shows the count when it is positive and a fixed label otherwise. With no show, the text is
     * left as it was.
     */
    private fun updateCommentsCount() {
        if (this@FeedVideoFragment.show != null) {
            if (this@FeedVideoFragment.show!!.commentsNum > 0) {
                requireBinding().tvCommentCount.text = this@FeedVideoFragment.show!!.commentsNum.toString()
            } else {
                requireBinding().tvCommentCount.text = "评论"
            }
        }
    }

    /**
     * Runs only while isEnabled is true. A successful fetch sets it false, so later visits skip
     * the request until something sets it again. The fetched detail replaces the show, gets a
     * rebuilt content entity, is pushed to the comment controller, and rebinds the controls if the
     * view still exists.
     */
    fun refreshShowData() {
        if (!isEnabled || this@FeedVideoFragment.show == null) {
            return
        }
        ShowHttpClient.getInstance()
            .getShowDetail(this@FeedVideoFragment.show!!.id)
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<Show.Pojo>() {
                override fun onSuccess(pojo: Show.Pojo) {
                    pojo.contentEntity = FeedItemConverter.INSTANCE.buildContentEntity(pojo)
                    isEnabled = false
                    setShow(Show.valueOf(pojo))
                    commentController.setShow(this@FeedVideoFragment.show)
                    if (isViewCreated) {
                        bindShowInfo()
                    }
                }
            })
    }

    /**
     * Installs a listener that swaps the info background as the caption expands or collapses. The
     * caption block is hidden when there is no show, no text, or no built content entity.
     */
    private fun updateContentText() {
        requireBinding().txtContent.setOnContentExpendListener(object : FeedTextView.ExpendListener {
            override fun onExpendChanged(isExpended: Boolean) {
                if (isExpended) {
                    requireBinding().infoLayout.setBackgroundResource(R.drawable.shape_show_item_bg_expanded)
                } else {
                    requireBinding().infoLayout.setBackgroundResource(R.drawable.shape_show_item_bg)
                }
            }
        })
        if (this@FeedVideoFragment.show == null) {
            requireBinding().txtContent.text = ""
            requireBinding().txtContentLayout.visibility = View.GONE
            return
        }
        if (this@FeedVideoFragment.show!!.content.isNullOrEmpty() || this@FeedVideoFragment.show!!.contentEntity == null) {
            requireBinding().txtContent.text = ""
            requireBinding().txtContentLayout.visibility = View.GONE
            return
        }
        requireBinding().txtContent.setTextContent(this@FeedVideoFragment.show!!.contentEntity!!)
        requireBinding().txtContentLayout.visibility = View.VISIBLE
    }

    /**
     * Sizes the tag overlay to the area the video fills on screen: screen width by width / aspect.
     * For example, a 16:9 video on a 1080-wide screen gives 1080 / 1.778 ≈ 607. A 9:16 video, or
     * one at least as tall as the screen ratio, gets MATCH_PARENT, using the same rule as
     * initPlayer's thumbnail.
     */
    private fun updateTags() {
        if (this@FeedVideoFragment.show == null || this@FeedVideoFragment.show!!.tags.isNullOrEmpty() || this@FeedVideoFragment.show!!.shortVideo == null) {
            requireBinding().tagContainer.visibility = View.GONE
            requireBinding().tagContainer.clearTags()
            return
        }

        val aspectRatio = this@FeedVideoFragment.show!!.shortVideo.resolutionWidth * 1.0f / this@FeedVideoFragment.show!!.shortVideo.resolutionHeight
        val tagWidth = DensityUtils.getScreenWidth()
        var tagHeight = (tagWidth / aspectRatio).toInt()

        if (aspectRatio == 9 / 16f || aspectRatio <= screenAspectRatio) {
            tagHeight = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val layoutParams = requireBinding().tagContainer.layoutParams
        layoutParams.width = tagWidth
        layoutParams.height = tagHeight
        requireBinding().tagContainer.layoutParams = layoutParams
        requireBinding().tagContainer.setContainerSize(tagWidth, tagHeight)
            .setOnTagClickListener(tagListener)
            .setTags(this@FeedVideoFragment.show!!.tags)
        // Tags are resumed after binding and paused again in startVideo when playback begins.
        requireBinding().tagContainer.resumeTags()
        requireBinding().tagContainer.visibility = View.VISIBLE
    }

    /**
     * Binds every control from the current show and returns at once if no show is set. Teenager
     * mode (isPreviewForCtrl) hides like, comment, share, follow and the activity banner, and it
     * makes root taps do nothing.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun bindShowInfo() {
        val show: Show = this@FeedVideoFragment.show ?: return
        val isPreviewForCtrl = AccountUtils.isTeenagerMode()
        val hasActivity = !isPreviewForCtrl && !show.activityUrl.isNullOrEmpty()
        requireBinding().tvTime.text = show.niceTime
        val user = show.user
        var onlineLogoUrl: String? = null
        // With an author: the name opens the profile, and the avatar opens the live room while the
        // author is living or the profile otherwise. The greet prompt routes to a greet URI and
        // then hides itself immediately.
        if (user != null) {
            onlineLogoUrl = user.originAvatar
            requireBinding().txtUser.visibility = View.VISIBLE
            requireBinding().txtUser.text = user.name
            requireBinding().txtUser.onSingleClick { openUserProfile(user) }
            requireBinding().avatarView.onSingleClick {
                if (isLiving) {
                    context?.let { Router.routeUrl(show.liveUrl, it) }
                } else openUserProfile(user)
            }
            requireBinding().greetView.onSingleClick {
                val uri = Router.buildGreetUri(user.uid)
                context?.let { Router.routeUriWithContext(uri, it) }
                updateGreetVisibilityDelayed(false)
            }
        } else {
            requireBinding().txtUser.text = ""
            requireBinding().txtUser.visibility = View.GONE
        }
        // Falls back to the bundled default avatar when there is no author or the author has no
        // avatar URL.
        if (onlineLogoUrl.isNullOrEmpty()) {
            requireBinding().avatarView.setUri(defaultAvatarUri)
        } else {
            requireBinding().avatarView.setImageURI(onlineLogoUrl)
        }
        // The sticker label shows only when there is no city, so a city name takes precedence over
        // the sticker.
        val hasSticker =
            (!show.sticker.name.isNullOrEmpty() && show.cityName.isNullOrEmpty())

        if (hasSticker) {
            requireBinding().tvPasterInfo.visibility = View.VISIBLE
            requireBinding().tvPasterInfo.text = show.sticker.name
            requireBinding().tvPasterInfo.onSingleClick {
                activity?.let { Router.routeUriWithContext(Router.buildStickerUri(show.sticker), it) }
            }
        } else {
            requireBinding().tvPasterInfo.visibility = View.GONE
        }

        // The follow button needs a known author who is not yet followed and is not the signed-in
        // user.
        val followButtonVisible =
            (show.user != null && show.user?.follow == false && show.user?.uid != Me.getCurrentUser().uid)

        requireBinding().ivFollow.visibility = if (isPreviewForCtrl) View.GONE else {
            if (followButtonVisible) View.VISIBLE else View.GONE
        }

        requireBinding().ivFollow.onSingleClick { followUser(show) }
        updateCommentsCount()

        val zaned = show.zaned
        requireBinding().ivPraise.isSelected = zaned
        if (show.zanNum > 0) {
            requireBinding().tvPraiseCount.text = show.zanNum.toString()
        } else {
            requireBinding().tvPraiseCount.text = "赞"
        }

        requireBinding().llPraise.onSingleClick { toggleLike(show) }
        requireBinding().llComment.onSingleClick { openComments() }

        // The share button's bottom margin is 12dp normally and 52dp when the 40dp activity banner
        // is present.
        val bottomMargin = if (hasActivity) DensityUtils.dp2px(12) + DensityUtils.dp2px(40) else DensityUtils.dp2px(12)

        val params = requireBinding().llShare.layoutParams as LinearLayout.LayoutParams
        params.bottomMargin = bottomMargin
        requireBinding().llShare.layoutParams = params
        requireBinding().llShare.onSingleClick(2000) { shareShow(show) }

        if (hasActivity) {
            requireBinding().rlActivity.visibility = View.VISIBLE
            requireBinding().rlActivity.onSingleClick {
                context?.let { Router.routeUrl(show.activityUrl, it) }
            }
        } else {
            requireBinding().rlActivity.visibility = View.GONE
        }

        // Root taps go to handleClick for like and pause gestures unless teenager mode is on.
        requireBinding().root.setOnClickListener { onRootClicked(isPreviewForCtrl, this@FeedVideoFragment, show) }

        // The bottom padding is dropped when the activity banner is present, because the banner
        // sits below the info area.
        if (hasActivity) {
            requireBinding().infoLayout.setPadding(0, DensityUtils.dp2px(70), 0, 0)
        } else {
            requireBinding().infoLayout.setPadding(0, DensityUtils.dp2px(70), 0, DensityUtils.dp2px(12))
        }

        requireBinding().llPraise.visibility = if (isPreviewForCtrl) View.GONE else View.VISIBLE

        requireBinding().llComment.visibility = if (isPreviewForCtrl) View.GONE else View.VISIBLE

        requireBinding().llShare.visibility = if (isPreviewForCtrl) View.GONE else View.VISIBLE

        if (show.cityName.isNullOrEmpty()) {
            requireBinding().llCityLocation.visibility = View.GONE
            requireBinding().tvCityLocation.text = null
        } else {
            requireBinding().llCityLocation.visibility = View.VISIBLE
            requireBinding().tvCityLocation.text = show.cityName
        }
    }

    /**
     * show!! holds when called from bindShowInfo, which only sets this listener after confirming
     * that show is not null.
     */
    private fun onRootClicked(
        isPreviewForCtrl: Boolean, fragment: FeedVideoFragment, show: Show?
    ) {
        if (isPreviewForCtrl) {
            return
        }
        fragment.handleClick(show!!)
    }

    /**
     * The first opening is posted to the root so the dialog is built after layout, when the root's
     * width and height are available. Later openings reuse the existing dialog.
     */
    fun openComments() {
        if (this@FeedVideoFragment.show == null) {
            return
        }
        if (commentsDialog == null) {
            requireBinding().root.post { showCommentsDialog() }
        } else {
            commentsDialog!!.show(childFragmentManager, "commentsDialog")
            lastTime = -1
        }
    }

    /**
     * Follow is checked in this order: author not yet followed, logged in, phone bound, no active
     * block on the user, author has not blocked the user, network up. The greet prompt is offered
     * before the request returns. On success, the author is marked followed and the button is
     * hidden.
     */
    private fun followUser(show: Show) {
        val user = show.user
        if (user == null || user.follow) return
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkBindPhone()) {
            return
        }
        if (BlockHelper.isBlockActive()) {
            BlockHelper.showBlockActiveDialog(activity)
            return
        }
        if (show.user.blockMe) {
            BlockHelper.showBlockedByDialog(activity)
            return
        }
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.error_network)
            return
        }
        showGreetView()
        UserRepository.getInstance().getRecommendUsers(show.user.uid.toString()).compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<ProfileRecommendUsersPojo>() {
                // Each listed error code gets its own toast, or for 200802 a route to the
                // follow-apply URI. Any other error toasts only if it is recoverable.
                override fun onFailed(e: ApiException) {
                    when (e.code) {
                        100304 -> {
                            Toaster.show(R.string.block_you)
                        }

                        100305 -> {
                            Toaster.show(R.string.blocked_by_user)
                        }

                        200802 -> {
                            Router.routeUri(
                                Router.buildFollowApplyUri(show.user.uid),
                                ContextCallback(context)
                            )
                        }

                        else -> {
                            if (e.isRecoverable) {
                                Toaster.show(R.string.network_error)
                            }
                        }
                    }
                }

                override fun onSuccess(pojo: ProfileRecommendUsersPojo?) {
                    show.user!!.follow = true
                    requireBinding().ivFollow.visibility = View.GONE
                    Toaster.show("关注成功")
                }
            })
    }

    /**
     * A double tap only ever likes and never unlikes. Resetting clickCount stops the pending
     * single-tap check in handleClick from also toggling playback.
     */
    private fun zanShow(show: Show) {
        if (!show.zaned) {
            toggleLike(show)
        }
        clickCount = 0
    }

    /**
     * Optimistic like: the request direction is read from zaned before subscribing, onStart flips
     * the state at once, and onFailed flips it back. For example, 4 likes, not liked, becomes 5,
     * liked, on start, and a failure restores 4, not liked.
     */
    private fun toggleLike(show: Show) {
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkBindPhone()) {
            return
        }
        if (UserManager.checkPublishInfo()) {
            return
        }

        // The like animation and greet prompt appear only when liking, not when unliking.
        if (!show.zaned) {
            requireBinding().praiseView.show()
            showGreetView()
        }

        val obs = if (show.zaned) ShowHttpClient.getInstance()
            .toggleShowLike(false, show.id.toString()) else ShowHttpClient.getInstance()
            .toggleShowLike(true, show.id.toString())

        obs.compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onFailed(e1: ApiException) {
                    applyZanChange(show)

                    when (e1.code) {
                        100304 -> {
                            Toaster.show(R.string.block_you)
                        }

                        100305 -> {
                            Toaster.show(R.string.blocked_by_user)
                        }

                        else -> ErrorHandler2.handleError(e1, R.string.network_error)
                    }
                }

                override fun onStart(disposable: Disposable) {
                    applyZanChange(show)
                }

                override fun onSuccess(emptyData: EmptyData?) {

                }
            })
    }

    /**
     * Flips the like flag, moves the count by one and clamps it at 0. The views are updated only
     * if this show is still the one bound here, matched by id.
     */
    private fun applyZanChange(show: Show) {
        if (!show.zaned) {
            show.zaned = true
            show.zanNum = show.zanNum + 1
        } else {
            show.zaned = false
            show.zanNum = show.zanNum - 1
        }
        show.zanNum = max(0, show.zanNum)

        if (this@FeedVideoFragment.show != null && this@FeedVideoFragment.show!!.id == show.id) {
            requireBinding().ivPraise.isSelected = show.zaned
            if (show.zanNum > 0) {
                requireBinding().tvPraiseCount.text = show.zanNum.toString()
            } else {
                requireBinding().tvPraiseCount.text = "赞"
            }
        }
    }

    /**
     * After the login and phone checks, sharing is handed to shareClickListener. Nothing happens
     * if no listener is set.
     */
    private fun shareShow(show: Show) {
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkBindPhone()) {
            return
        }
        if (shareClickListener != null) {
            shareClickListener!!.onShare(show)
        }
    }

    /**
     * isVideoPaused lets startVideo resume with start() instead of preparing again.
     */
    private fun pausePlayer() {
        isVideoPaused = true
        renderView?.pause()
    }

    /**
     * Puts the plain ring background back on the avatar and hides all live-ring views.
     */
    private fun resetRingViews() {
        requireBinding().avatarView.setBackgroundResource(R.drawable.color_ring_background)
        requireBinding().ivAvatarLive.visibility = View.GONE
        requireBinding().spreadRingView.visibility = View.GONE
        requireBinding().alphaRingView.visibility = View.GONE
        stopRingAnimation()
    }

    /**
     * Checks isViewCreated because it also runs from a posted runnable and from onPageInvisible.
     */
    private fun stopRingAnimation() {
        if (isViewCreated) {
            requireBinding().spreadRingView.reset()
            requireBinding().alphaRingView.reset()
        }
    }

    /**
     * Clears the avatar background so the animated rings show in its place, but only while the
     * author is living and teenager mode is off.
     */
    private fun showRingAnimation() {
        if (shouldShowLiveRing()) {
            requireBinding().avatarView.setBackgroundColor(0)
            requireBinding().spreadRingView.visibility = View.VISIBLE
            requireBinding().alphaRingView.visibility = View.VISIBLE
            requireBinding().ivAvatarLive.visibility = View.VISIBLE
            requireBinding().spreadRingView.start()
            requireBinding().alphaRingView.start()
        }
    }

    /**
     * True only when userLivingStatus is exactly "living".
     */
    private val isLiving: Boolean
        get() = this@FeedVideoFragment.show != null && "living" == this@FeedVideoFragment.show!!.userLivingStatus
    private fun shouldShowLiveRing(): Boolean {
        if (AccountUtils.isTeenagerMode()) {
            return false
        }

        return isLiving
    }

    /**
     * HomeFragment.isFirstEnter is static, so the non-Wi-Fi warning is checked once per app run,
     * on the first start. Without a player, the request is stored in delayStart for initPlayer.
     */
    private fun startVideo(startFrom: String) {
        if (HomeFragment.isFirstEnter) {
            HomeFragment.isFirstEnter = false
            if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
                EventBus.getDefault().post(WifiInvalidEvent())
            }
        }
        Logger.d("FeedVideoFragment", "startVideo startFrom : $startFrom, isInitPlayer : $isPlayerInitialized")
        if (!isPlayerInitialized) {
            delayStart = true
            return
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
        Logger.d("FeedVideoFragment", "fun startVideo isVideoStop : $isVideoStopped, isVideoPaused : $isVideoPaused")
        // A stop discards the prepared state, so a stopped player prepares again. A paused player
        // simply resumes. A player that is neither (first play) prepares. After a prepare, the
        // prepared callback starts playback and seeks back to currentPosition.
        if (isVideoStopped) {
            renderView?.prepare()
        } else {
            if (isVideoPaused) {
                renderView?.start()
            } else {
                renderView?.prepare()
            }
        }
        isVideoStopped = false
        isVideoPaused = false
        // Tag animations are paused while the video plays. onPause, onDestroyView and updateTags
        // resume them.
        requireBinding().tagContainer.pauseTags()

        seekBar?.applySmallStyle()
    }

    private fun stopVideo() {
        isVideoStopped = true
        renderView?.stop()
    }

    /**
     * isPlaying makes repeated visibility callbacks a no-op. A positive lastTime opens the
     * comments automatically, and the greet view is offered after 5 seconds.
     */
    override fun onPageVisible() {
        // The tag text reads onPageInvisible even though this runs on page show.
        Logger.d("FeedVideoFragment", "onPageInvisible isDisplay :" + isPlaying)
        if (isPlaying) return
        isPlaying = true

        requireBinding().ivPause.visibility = View.GONE
        // A positive lastTime is a comment id from setVideoItem or onCommentSent. Clicking the
        // comment button opens the sheet with that cursor.
        if (lastTime > 0) {
            requireBinding().llComment.performClick()
        }
        refreshShowData()
        showRingAnimation()
        showGreetView(5000L)

        startVideo("onPageVisible")
    }

    /**
     * Pausing keeps the prepared player and its position. An unprepared player is stopped instead,
     * so the next startVideo prepares again.
     */
    override fun onPageInvisible() {
        super.onPageInvisible()
        Logger.d("FeedVideoFragment", "onPageInvisible isPrepare : $isPrepared")
        requireBinding().ivPause.visibility = View.GONE

        requireBinding().praiseView.hide()
        if (isPrepared) {
            pausePlayer()
        } else {
            stopVideo()
        }

        stopRingAnimation()

        // Clearing isReady lets the greet prompt slide in again on the next visible period.
        if (isReady) {
            isReady = false
        }

        cancelGreetAnimations()
    }

    /**
     * Timers are disposed and listeners removed before the animations are cancelled. Cancelling a
     * started view Animation fires its end callback, which would otherwise make the prompt
     * clickable or schedule another hide.
     */
    private fun cancelGreetAnimations() {
        firstTask?.dispose()
        secondTask?.dispose()
        slideInAnimation.setAnimationListener(null)
        slideOutAnimation.setAnimationListener(null)
        slideInAnimation.cancel()
        slideOutAnimation.cancel()
        requireBinding().greetView.clearAnimation()
        requireBinding().greetView.isClickable = false
        requireBinding().greetView.visibility = View.INVISIBLE
    }

    /**
     * The greet prompt starts hidden. The fade used by hidePauseIcon removes the pause icon when
     * it ends. The rings get a 6dp margin and 400 ms duration, and they are stopped after layout.
     */
    private fun initAnimations() {
        requireBinding().greetView.clearAnimation()
        requireBinding().greetView.isClickable = false
        requireBinding().greetView.visibility = View.INVISIBLE

        alphaAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                requireBinding().ivPause.visibility = View.GONE
            }
        })

        requireBinding().spreadRingView.setRingMargin(DensityUtils.dp2px(6))
        requireBinding().spreadRingView.setDuration(400)
        requireBinding().alphaRingView.setRingMargin(DensityUtils.dp2px(6))
        requireBinding().alphaRingView.setScaleView(requireBinding().avatarLayout)
        requireBinding().alphaRingView.setDuration(400)
        requireBinding().alphaRingView.post { stopRingAnimation() }
    }

    /**
     * Taps at 0 and 180 ms: the second tap sees count 2 within 250 ms, likes, and resets the
     * count, so both delayed checks find 0. A single tap at 0: the check at 300 ms finds 1 and
     * toggles playback. Taps 260 ms apart: no like, the first check at 300 ms finds 2 and resets,
     * and the second check finds 0, so nothing happens.
     */
    private fun handleClick(show: Show?) {
        val now = System.currentTimeMillis()
        clickCount += 1
        if (clickCount == 2 && now - lastClickTime < 250) {
            zanShow(show!!)
        }
        // a lone tap within the double-tap window toggles playback
        WorkerPool.postDelayed({
            if (clickCount == 1) {
                togglePlayback()
            }
            clickCount = 0
        }, 300)
        lastClickTime = now
    }

    /**
     * Resets opacity and scale before playing scaleAnimation, so a cancelled fade cannot leave the
     * icon half visible.
     */
    fun showPauseIcon() {
        scaleAnimation.cancel()
        requireBinding().ivPause.clearAnimation()
        requireBinding().ivPause.alpha = 1f
        requireBinding().ivPause.scaleX = 1f
        requireBinding().ivPause.scaleY = 1f
        requireBinding().ivPause.visibility = View.VISIBLE
        requireBinding().ivPause.startAnimation(scaleAnimation)
    }

    /**
     * Fades the icon out. The alphaAnimation end listener from initAnimations then sets it to
     * GONE.
     */
    fun hidePauseIcon() {
        alphaAnimation.cancel()
        requireBinding().ivPause.clearAnimation()
        requireBinding().ivPause.alpha = 1f
        requireBinding().ivPause.visibility = View.VISIBLE
        requireBinding().ivPause.startAnimation(alphaAnimation)
    }

    /**
     * Uses isVideoPaused to decide the direction. Resuming goes through startVideo, which calls
     * start() because the player is paused. The seek bar is small while playing and normal while
     * paused.
     */
    private fun togglePlayback() {
        if (isVideoPaused) {
            hidePauseIcon()
            startVideo("onPageSingleClick")

            seekBar?.applySmallStyle()
        } else {
            showPauseIcon()
            pausePlayer()

            seekBar?.applyNormalStyle()
        }
    }

    fun setVideoItem(bean: FeedVideoItem) {
        setShow(bean.show)
        commentController.setShow(this@FeedVideoFragment.show)
        // The show link's comment id, handed on by FeedItemConverter.fromShow as the item's timestamp.
        lastTime = bean.timestamp
    }

    /**
     * Dims the overlay to half opacity while another overlay is shown, and hides and zeroes the
     * seek bar. Nothing here shows the bar again when the overlay goes away.
     */
    fun onOverlayShowChanged(shown: Boolean) {
        if (isViewCreated) {
            requireBinding().contentLayout.alpha = if (shown) 0.5f else 1f
        }
        if (shown) {
            seekBar?.visibility = View.GONE
            seekBar?.progress = 0
        }
    }

    /**
     * Records the pending input so the prepared callback keeps the seek bar hidden while the input
     * dialog is up.
     */
    fun onInputShowChanged(isInputDialogShowing: Boolean) {
        setInputPending(isInputDialogShowing)
        requireBinding().contentLayout.visibility = if (isInputDialogShowing) View.GONE else View.VISIBLE
        seekBar?.visibility = if (isInputDialogShowing) View.GONE else View.VISIBLE
    }

    override fun isVideoFeed(): Boolean {
        return true
    }

    override fun initBinding(view: View): FragmentFeedVideoBinding {
        return FragmentFeedVideoBinding.bind(view)
    }

    /**
     * Binds the static info first. The first fragment then waits a layout pass to measure the
     * screen ratio, while later fragments size tags and build the player at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAnimations()
        bindShowInfo()
        updateContentText()
        if (screenAspectRatio == 0f) {
            requireBinding().root.post { initScreenRatio() }
        } else {
            updateTags()
            initPlayer()
        }
    }

    /**
     * Returns early without a video, without a URL, or once a player already exists. The new
     * render view fills videoContainer, and any earlier child is removed first.
     */
    private fun initPlayer() {
        val shortVideo: ShortVideo? = this@FeedVideoFragment.show?.shortVideo
        if (shortVideo == null) {
            return
        }
        val url = shortVideo.url

        if (url.isNullOrEmpty()) {
            return
        }

        if (isPlayerInitialized) {
            return
        }

        requireBinding().thumbView.setImageURI(Uri.parse(shortVideo.cover ?: ""))
        renderView = AliyunRenderView(context).also {
            requireBinding().videoContainer.removeAllViews()
            requireBinding().videoContainer.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        val aspectRatio = shortVideo.resolutionWidth * 1.0f / shortVideo.resolutionHeight
        val layoutParams = requireBinding().thumbView.layoutParams

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Videos at 9:16 or taller than the screen fill it, cropping the edges. Wider videos fit,
        // with the thumbnail sized to match. For a screen ratio of 0.4615, 720x1280 (0.5625 ==
        // 9/16) fills, while 1920x1080 fits with a thumbnail height of 1080 / 1.778 ≈ 607.
        if (aspectRatio == 9 / 16f || aspectRatio <= screenAspectRatio) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            renderView?.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
        } else {
            layoutParams.height = (DensityUtils.getScreenWidth() / aspectRatio).toInt()
            renderView?.setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FIT)
        }
        requireBinding().thumbView.layoutParams = layoutParams

        // On error, the player is stopped and marked stopped, so the next startVideo prepares
        // again.
        renderView?.setOnErrorListener { errorInfo ->
            Logger.d(
                "FeedVideoFragment",
                "onError " + errorInfo.code + ", " + errorInfo.msg + ", " + errorInfo.extra
            )
            if (isViewCreated) {
                isVideoStopped = true
                renderView?.stop()
            }
        }
        // Playback starts only while the page is visible, because autoplay is off. The bar's max
        // becomes the duration in ms, and a saved position above 0 is sought back.
        renderView?.setOnPreparedListener {
            isPrepared = true

            if (isViewCreated) {
                duration = renderView?.duration ?: 0

                updateDurationText(duration / 1000)

                if (isPlaying) {
                    seekBar?.max = duration.toInt()
                    seekBar?.progress = 0

                    renderView?.start()

                    if (currentPosition > 0) {
                        renderView?.seekTo(currentPosition.toLong(), IPlayer.SeekMode.Accurate)
                    }
                    seekBar?.visibility = if (isInputPending) View.GONE else View.VISIBLE
                }
            }
        }

        // The cover and pause icon are hidden only once the first frame renders, so the cover
        // shows during buffering.
        renderView?.setOnRenderingStartListener {
            if (isViewCreated) {
                requireBinding().thumbView.visibility = View.GONE
                requireBinding().ivPause.visibility = View.GONE
            }
        }

        // Position events arrive every 100 ms (mPositionTimerIntervalMs below), and they update
        // the bar only while the page is visible.
        renderView?.setOnInfoListener { infoBean ->
            if (infoBean.code == InfoCode.CurrentPosition) {
                if (isViewCreated && isPlaying) {
                    currentPosition = infoBean.extraValue.toInt()
                    seekBar?.progress = currentPosition
                }
            }
        }

        // If either of these two state codes arrives after the page stopped being visible, the
        // player is paused.
        renderView?.setOnStateChangedListener { newState ->
            if (newState == 2) {
                if (!isPlaying) {
                    pausePlayer()
                }
            } else if (newState == 3) {
                if (!isPlaying) {
                    pausePlayer()
                }
            }
            Logger.d("FeedVideoFragment", "onStateChanged : $newState")
        }
        // Looping with autoplay off means prepare never starts playback by itself. The prepared
        // listener decides whether to start.
        renderView?.setLoop(true)
        renderView?.setAutoPlay(false)
        renderView?.playerConfig?.mPositionTimerIntervalMs = 100
        renderView?.setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW)
        val urlSource = UrlSource()
        urlSource.setUri(url)
        renderView?.setDataSource(urlSource)

        // A start stored before initialization runs only if the page is still visible. delayStart
        // is cleared either way.
        isPlayerInitialized = true
        Logger.d("FeedVideoFragment", "isInitPlayer = true, delayStart : $delayStart, isDisplay : $isPlaying")
        if (delayStart && isPlaying) {
            startVideo("initPlayer")
        }
        delayStart = false
    }

    /**
     * Posted from onViewCreated, so it re-checks the view. For example, a 1080x2340 root gives
     * 0.4615, which every later fragment reuses.
     */
    private fun initScreenRatio() {
        if (isViewCreated) {
            screenAspectRatio = requireBinding().root.width * 1.0f / requireBinding().root.height
            updateTags()
            initPlayer()
        }
    }

    /**
     * The player is released and all flags cleared so a recreated view builds a new one in
     * initPlayer. All binding access happens before super.onDestroyView is called.
     */
    override fun onDestroyView() {
        isVideoStopped = true
        resetRingViews()

        requireBinding().tagContainer.resumeTags()
        requireBinding().tagContainer.clearTags()

        renderView?.release()
        renderView = null
        requireBinding().videoContainer.removeAllViews()

        isPlayerInitialized = false

        slideInAnimation.cancel()
        slideOutAnimation.cancel()

        requireBinding().greetView.clearAnimation()

        super.onDestroyView()
    }

    override fun showCommentInputDialog(animate: Boolean) {
        super.showCommentInputDialog(animate)
        // With animation, the overlay is hidden and the render view is grown to fill the root
        // after the next layout pass.
        if (animate) {
            requireBinding().contentLayout.visibility = View.GONE
            requireBinding().root.post { animateRenderViewToRoot() }
        }
        inputDialog = createInputDialog()
        inputDialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                if (animate) {
                    // The 160 ms delay matches animateRenderViewToRoot's duration. The overlay
                    // returns only if the view still exists.
                    WorkerPool.postDelayed({
                        if (isViewCreated) {
                            requireBinding().contentLayout.visibility = View.VISIBLE
                        }
                    }, 160)
                    if (commentsDialogListener != null) {
                        commentsDialogListener?.onSlideHidden()
                    }
                }
            }
        })
        inputDialog!!.show(childFragmentManager, "InputDialog")
    }

    /**
     * Syncs a newly attached shared bar with this fragment: once prepared with a known duration,
     * it gets the duration as max and the last position as progress. Otherwise progress is 0. The
     * listener is set after the values.
     */
    override fun attachSeekBar(seekBar: FeedVideoSeekBar?) {
        this.seekBar = seekBar

        if (isPrepared) {
            if (duration > 0) {
                updateDurationText(duration / 1000)
                seekBar?.max = duration.toInt()
                seekBar?.progress = currentPosition
            }
        } else {
            seekBar?.progress = 0
        }

        this.seekBar?.setOnSeekBarChangeListener(seekBarListener)
    }

    override fun onResume() {
        super.onResume()
        Logger.d("FeedVideoFragment", "onResume")
    }

    /**
     * Pauses or stops as onPageInvisible does, resumes tag animations, and unregisters the network
     * listener registered by startVideo.
     */
    override fun onPause() {
        super.onPause()
        Logger.d("FeedVideoFragment", "onPause isPrepare : $isPrepared")
        requireBinding().ivPause.clearAnimation()
        requireBinding().ivPause.visibility = View.GONE
        requireBinding().praiseView.hide()
        if (isPrepared) {
            pausePlayer()
        } else {
            stopVideo()
        }

        requireBinding().tagContainer.resumeTags()

        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    /**
     * Copies like and comment counts only from an event about the same show id, then refreshes
     * both labels.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDataChangedEvent) {
        if (this@FeedVideoFragment.show == null) {
            return
        }
        if (event.show.id == this@FeedVideoFragment.show!!.id) {
            this@FeedVideoFragment.show!!.zanNum = event.show.zanNum
            this@FeedVideoFragment.show!!.zaned = event.show.zaned
            this@FeedVideoFragment.show!!.commentsNum = event.show.commentsNum
            val zaned = this@FeedVideoFragment.show!!.zaned
            requireBinding().ivPraise.isSelected = zaned
            if (this@FeedVideoFragment.show!!.zanNum > 0) {
                requireBinding().tvPraiseCount.text = this@FeedVideoFragment.show!!.zanNum.toString()
            } else {
                requireBinding().tvPraiseCount.text = "赞"
            }
            updateCommentsCount()
        }
    }

    /**
     * Copies the follow flag when the event's user is this show's author. The button is shown
     * whenever that author is unfollowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowUserEvent) {

        val user = event.user ?: return
        if (this@FeedVideoFragment.show?.user == null) return
        if (this@FeedVideoFragment.show!!.user.uid == user.uid) {
            this@FeedVideoFragment.show!!.user.follow = user.follow
            requireBinding().ivFollow.visibility = if (user.follow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Without a dialog, the sent comment's id becomes lastTime, so the first opening of the sheet
     * uses it as the cursor. With a dialog, the comment is inserted or updated in place.
     */
    override fun onCommentSent(comment: Comment, oldTop: Boolean) {
        if (commentsDialog == null) {
            lastTime = comment.id
        } else {
            commentsDialog!!.addOrUpdateComment(comment, oldTop)
        }
        updateCommentsCount()
    }
}
