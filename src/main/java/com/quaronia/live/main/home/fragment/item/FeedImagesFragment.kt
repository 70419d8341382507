/*
 * Shows one image post in a full-screen banner of images, with its author, text, city or sticker
 * label, and like, comment, share and follow controls. The post arrives through setImageItem.
 * onViewCreated builds the greet view, the banner and the info views from it, in that order,
 * because setupBanner assigns mViewPager, which the playback helpers read. onVisible starts
 * autoplay and the live avatar rings, refreshes the post detail and schedules the greet pop-up.
 * reset and onPause stop all of these again. The show, the play flags, the like state and the two
 * greet timers are shared across the handlers, the network callbacks and the two event-bus
 * subscribers.
 */
package com.quaronia.live.main.home.fragment.item

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.CommentConnectUserActivity_
import com.quaronia.live.data.enumerable.Comment
import com.quaronia.live.data.enumerable.Image
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.data.enumerable.ProfileRecommendUsersPojo
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.databinding.FragmentFeedImagesBinding
import com.quaronia.live.helpers.events.FollowUserEvent
import com.quaronia.live.helpers.events.ShowDataChangedEvent
import com.quaronia.live.main.home.adapter.FeedImagesAdapter
import com.quaronia.live.main.home.data.event.LiveExpendEvent
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.views.FeedImageIndicatorView
import com.quaronia.live.main.home.views.FeedTextView
import com.quaronia.live.show.dialog.ShowCommentsDialog
import com.quaronia.live.utils.eventbus.BindEventBus
import com.zhpan.bannerview.BannerViewPager
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContextCallback
import unnamed.AccountUtils
import unnamed.ApiCallback
import unnamed.AnimationEndListener
import unnamed.BlockHelper
import unnamed.CommentInputHelper
import unnamed.DensityUtils
import io.reactivex.disposables.Disposable
import unnamed.ErrorHandler2
import unnamed.FeedImageItem
import unnamed.FeedItemConverter
import unnamed.IndicatorItem
import unnamed.Logger
import io.reactivex.Single
import android.content.DialogInterface.OnDismissListener
import com.facebook.common.util.UriUtil
import unnamed.Router
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.WorkerPool
import unnamed.setSingleClickListener

@BindEventBus
class FeedImagesFragment : BaseFeedItemFragment<FragmentFeedImagesBinding>(R.layout.fragment_feed_images) {
    /**
     * Arguments stay empty; the post is set later through setImageItem, before the view is
     * created.
     */
    companion object Factory {
        fun newInstance(): FeedImagesFragment {
            val args = Bundle()
            val fragment = FeedImagesFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Banner adapter. Its show is set in setImageItem and its tag listener is set in onCreate.
     */
    private val adapter = FeedImagesAdapter()
    /**
     * Fallback avatar, used when the author has no originAvatar or the show has no user.
     */
    private val defaultAvatarUri = UriUtil.getUriForResourceId(R.drawable.icon_default_avatar_user)
    /**
     * Assigned only in setupBanner, so any playback or pause-icon call before onViewCreated would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: BannerViewPager<Image>

    /**
     * True once startBannerPlayback runs. togglePlayback reads it to decide whether a single tap
     * pauses or resumes. setBannerPlayback(false) leaves it set.
     */
    private var isAutoPlaying = false
    /**
     * Tap count and time of the last tap, used by onImageTap and resetClickCount to tell a single
     * tap from a double tap.
     */
    private var clickCount = 0
    private var lastClickTime = 0L

    /**
     * Starts the greet view hidden and unclickable. Hooks the end of alphaAnimation to hide
     * ivPause, so the faded pause icon disappears once its fade finishes. Gives both ring views a
     * 6 dp margin and a 400 ms cycle, and lets alphaRingView scale frameTop.
     */
    private fun setupGreetView() {
        requireBinding().greetView.visibility = View.INVISIBLE
        requireBinding().greetView.isClickable = false
        requireBinding().greetView.clearAnimation()
        alphaAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation?) {
                requireBinding().ivPause.visibility = View.GONE
            }
        })
        requireBinding().spreadRingView.setRingMargin(DensityUtils.dp2px(6))
        requireBinding().spreadRingView.setDuration(400L)
        requireBinding().alphaRingView.setScaleView(
            requireBinding().frameTop
        )
        requireBinding().alphaRingView.setRingMargin(DensityUtils.dp2px(6))
        requireBinding().alphaRingView.setDuration(400L)
    }

    /**
     * Shows the greet view at most once per play session. It hides the view when the post is not
     * followable or isShowFlag is off, and does nothing once isReady is set. A positive delay
     * starts a lifecycle-bound timer whose callback is startGreetAnimation. With no delay it
     * animates at once, but only while playing with a view. For example, onVisible passes 5000, so
     * the greet slides in five seconds later if the page is still playing. Likes and follows pass
     * 0.
     */
    private fun scheduleGreetAnimation(delayMs: Long = 0L) {
        Logger.debug("isNearbyCity", "isNearbyCity : $isShowFlag")
        if (!isFollowable || !isShowFlag) {
            requireBinding().greetView.clearAnimation()
            requireBinding().greetView.visibility = View.INVISIBLE
            requireBinding().greetView.isClickable = false
            return
        }
        if (isReady) {
            return
        }
        // Drops the previous slide-in listener and pending timer first, so a stale callback cannot
        // start a second slide-in or schedule a fade.
        slideInAnimation.setAnimationListener(null)
        this.firstTask?.dispose()
        if (delayMs > 0) {
            this.firstTask = Single.timer(delayMs, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .`as`(RxTransformers.bindLifecycle(this))
                .subscribe { l: Long -> startGreetAnimation(l = l) }
        } else if (isPlaying && isViewCreated) {
            // Set before the animation starts, so repeated calls in the same session return early
            // at the isReady check.
            isReady = true
            requireBinding().greetView.clearAnimation()
            slideInAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationStart(animation: Animation) {
                    requireBinding().greetView.visibility = View.VISIBLE
                    requireBinding().greetView.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    requireBinding().greetView.isClickable = true
                    // Only after the slide-in ends is the greet tappable. It then slides out on
                    // its own 5000 ms later.
                    scheduleGreetFade(true, 5000L)
                }
            })
            requireBinding().greetView.startAnimation(slideInAnimation)
        }
    }

    /**
     * Timer callback for the delayed slide-in. It checks isPlaying, isViewCreated and isReady
     * again, because the page may have been left or the greet already shown while waiting. The l
     * argument is unused.
     */
    private fun startGreetAnimation(l: Long?) {
        if (!isPlaying || !isViewCreated || isReady) {
            return
        }
        isReady = true
        requireBinding().greetView.clearAnimation()
        slideInAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationStart(animation: Animation) {
                requireBinding().greetView.visibility = View.VISIBLE
                requireBinding().greetView.isClickable = false
            }

            override fun onAnimationEnd(animation: Animation) {
                requireBinding().greetView.isClickable = true
                scheduleGreetFade(true, 5000L)
            }
        })
        requireBinding().greetView.startAnimation(slideInAnimation)
    }


    /**
     * Hides the greet view. With touch false, when not playing or when disabled, it hides at once
     * with no animation; the greet tap uses this. Otherwise it plays slideOutAnimation. A positive
     * delay defers the same decision to updateGreetAnimation through a lifecycle-bound timer.
     * isEnabled is cleared by reset after the greet has shown, which turns this off.
     */
    fun scheduleGreetFade(
        touch: Boolean = true, delayMs: Long = 0L
    ) {
        if (!isViewCreated || !isEnabled) {
            return
        }
        // Clears the old slide-out listener and pending fade timer so only the latest request
        // takes effect.
        slideOutAnimation.setAnimationListener(null)
        this.secondTask?.dispose()

        if (delayMs > 0L) {
            this.secondTask = Single.timer(delayMs, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .`as`(RxTransformers.bindLifecycle(this))
                .subscribe { l: Long -> updateGreetAnimation(touch, l) }
        } else if (!isPlaying || !touch || !isEnabled) {
            // Listener was cleared above, so cancelling here does not run a stale end callback.
            slideOutAnimation.cancel()
            requireBinding().greetView.clearAnimation()
            requireBinding().greetView.visibility = View.INVISIBLE
            requireBinding().greetView.isClickable = false
        } else {
            slideOutAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationStart(animation: Animation) {
                    requireBinding().greetView.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    requireBinding().greetView.visibility = View.INVISIBLE
                }
            })
            requireBinding().greetView.startAnimation(slideOutAnimation)
        }
    }

    /**
     * Delayed half of scheduleGreetFade. It checks again whether the page is playing, because the
     * 5000 ms wait may have outlived the visit.
     */
    private fun updateGreetAnimation(touch: Boolean, l: Long?) {
        if (!isViewCreated) {
            return
        }
        if (!isPlaying || !touch || !isEnabled) {
            slideOutAnimation.cancel()
            requireBinding().greetView.clearAnimation()
            requireBinding().greetView.visibility = View.INVISIBLE
            requireBinding().greetView.isClickable = false
        } else {
            slideOutAnimation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationStart(animation: Animation) {
                    requireBinding().greetView.isClickable = false
                }

                override fun onAnimationEnd(animation: Animation) {
                    requireBinding().greetView.visibility = View.INVISIBLE
                }
            })
            requireBinding().greetView.startAnimation(slideOutAnimation)
        }
    }

    /**
     * Pause feedback for a single tap that stops autoplay. Posts with zero or one image never
     * autoplay, so they show no icon. Alpha and scale are reset first so a half-run earlier
     * animation does not leave the icon faded or shrunk.
     */
    fun showPauseIconScaled() {
        if (mViewPager.data.isNullOrEmpty() || mViewPager.data.size == 1) {
            return
        }
        requireBinding().ivPause.clearAnimation()
        requireBinding().ivPause.alpha = 1f
        requireBinding().ivPause.scaleX = 1f
        requireBinding().ivPause.scaleY = 1f
        requireBinding().ivPause.visibility = View.VISIBLE
        requireBinding().ivPause.startAnimation(scaleAnimation)
    }

    /**
     * Resume feedback. alphaAnimation's end listener, set in setupGreetView, hides the icon once
     * the fade ends.
     */
    fun showPauseIconFaded() {
        if (mViewPager.data.isNullOrEmpty() || mViewPager.data.size == 1) {
            return
        }
        requireBinding().ivPause.clearAnimation()
        requireBinding().ivPause.alpha = 1f
        requireBinding().ivPause.visibility = View.VISIBLE
        requireBinding().ivPause.startAnimation(alphaAnimation)
    }

    /**
     * Leaves the page idle: pause icon hidden, praise animation hidden, loop stopped with
     * isAutoPlaying cleared, rings stopped, greet hidden. If the greet was already shown,
     * isEnabled is cleared, which stops scheduleGreetFade from running again; isReady stays set,
     * so the greet does not slide in again either.
     */
    override fun reset() {
        super.reset()
        requireBinding().ivPause.visibility = View.GONE
        requireBinding().praiseView.hide()
        setBannerPlayback()
        stopRingAnimations()
        if (isReady) {
            isEnabled = false
        }
        stopGreetAnimations()
    }

    /**
     * Disposes both timers first, so neither fires after the view is hidden. Listeners are removed
     * before cancel() because Animation.cancel dispatches onAnimationEnd, which would otherwise
     * make the view clickable again or schedule another fade.
     */
    private fun stopGreetAnimations() {
        this.firstTask?.dispose()
        this.secondTask?.dispose()
        slideInAnimation.setAnimationListener(null)
        slideOutAnimation.setAnimationListener(null)
        slideInAnimation.cancel()
        slideOutAnimation.cancel()
        requireBinding().greetView.clearAnimation()
        requireBinding().greetView.isClickable = false
        requireBinding().greetView.visibility = View.INVISIBLE
    }

    /**
     * Runs only for a live author outside teenager mode. The avatar's ring background is cleared
     * while the animated rings run; resetAvatarRing restores it.
     */
    fun startRingAnimations() {
        if (canShowLiveRing()) {
            requireBinding().avatarView.setBackgroundColor(0)
            requireBinding().spreadRingView.visibility = View.VISIBLE
            requireBinding().alphaRingView.visibility = View.VISIBLE
            requireBinding().ivAvatarLive.visibility = View.VISIBLE
            requireBinding().spreadRingView.start()
            requireBinding().alphaRingView.start()
        }
    }

    private fun canShowLiveRing() = !AccountUtils.isTeenagerMode() && this.isShowLiving()

    /**
     * Live only when the show's userLivingStatus is exactly "living"; a missing show counts as not
     * live.
     */
    private fun isShowLiving(): Boolean {
        return show != null && show!!.userLivingStatus == "living"
    }

    /**
     * Stops both ring animations but leaves them visible; resetAvatarRing also hides them.
     */
    fun stopRingAnimations() {
        requireBinding().spreadRingView.reset()
        requireBinding().alphaRingView.reset()
    }

    /**
     * Entry point when the page becomes current; a second call while isPlaying does nothing. A
     * positive lastTime is a comment id to jump to, so comments open by clicking llComment.
     * showCommentsDialogAnimated then resets the cursor to -1, so they do not reopen on the next
     * visit. The greet is scheduled 5000 ms out.
     */
    override fun onVisible() {
        if (isPlaying) return
        isPlaying = true
        requireBinding().ivPause.visibility = View.GONE
        if ((lastTime > 0)) {
            requireBinding().llComment.performClick()
        }
        startBannerPlayback()
        startRingAnimations()
        loadShowDetail()
        scheduleGreetAnimation(5000L)
    }

    /**
     * Must run before onViewCreated, because setupBanner and bindShowInfo read show. It also
     * passes the post to the adapter and the comment controller.
     */
    fun setImageItem(bean: FeedImageItem) {
        this.show = bean.show
        adapter.show = show
        commentController.setShow(show)
        // The show link's comment id, handed on by FeedItemConverter.fromShow as the item's timestamp.
        lastTime = bean.timestamp
    }

    /**
     * Autoplay stays off until startBannerPlayback. Pages advance every 1500 ms with a 400 ms
     * scroll, and two neighbours are kept alive. The pager's own indicator is hidden in favour of
     * the custom indicator view.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupBanner() {
        mViewPager = requireBinding().bannerPager as BannerViewPager<Image>
        mViewPager.setAdapter(adapter)
        mViewPager.setAutoPlay(false)
        mViewPager.setOffScreenPageLimit(2)
        mViewPager.setInterval(1500)
        mViewPager.setScrollDuration(400)
        mViewPager.setIndicatorVisibility(View.GONE)
        mViewPager.setOnPageClickListener { view, position -> onBannerItemClick(view, position) }
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                requireBinding().indicator.selectIndicator(position)
            }

            // A user drag stops the loop but keeps isAutoPlaying. A later single tap then takes
            // the pause branch in togglePlayback.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    setBannerPlayback(isPlaying = false)
                }
            }
        })
        // With no images the pager is created empty. The indicator appears only for two or more
        // images.
        val images = this.show?.images
        if (images.isNullOrEmpty()) {
            mViewPager.create()
            requireBinding().indicator.visibility = View.GONE
        } else {
            mViewPager.create(images)
            if (images.size <= 1) {
                requireBinding().indicator.visibility = View.GONE
            } else {
                requireBinding().indicator.visibility = View.VISIBLE
                this.show?.let { setupIndicator(it) }
            }
        }
    }

    /**
     * Builds one indicator item per image. Tapping an indicator after the current page calls nextPage(),
     * tapping one before it calls previousPage(), and tapping the current one does nothing. Both moves stop
     * autoplay.
     */
    private fun setupIndicator(show: Show) {
        requireBinding().indicator.setOnIndicatorClickListener(object :
            FeedImageIndicatorView.IndicatorClickListener {
            override fun onIndicatorClick(which: Int) {
                val current = mViewPager.currentItem
                if (which > current) {
                    setBannerPlayback(isPlaying = false)
                    mViewPager.nextPage()
                } else if (which < current) {
                    setBannerPlayback(isPlaying = false)
                    mViewPager.previousPage()
                }
            }
        })
        // Moves are one page per tap. For example, tapping the fourth dot while on the first page
        // goes to the second page, not the fourth.
        val indicators = ArrayList<IndicatorItem>()
        for (i in 0 until show.images.size) {
            indicators.add(IndicatorItem())
        }
        requireBinding().indicator.setIndicators(indicators, 0)
    }

    /**
     * Fills every info view from show. It runs on view creation and again after loadShowDetail
     * replaces the post. hasAction means an activity link exists and teenager mode is off. Outside
     * teenager mode, tapping the avatar opens the live room when the author is live and the
     * profile otherwise. Tapping the greet view opens the greet screen and hides the greet at
     * once.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    fun bindShowInfo() {
        val show = this.show ?: return
        val isTeenageMode = AccountUtils.isTeenagerMode()
        val hasAction = !isTeenageMode && !show.activityUrl.isNullOrEmpty()
        val imageSize = if (!show.images.isNullOrEmpty()) show.images.size else 0
        requireBinding().textThree.text = show.niceTime
        var avatarUrl: String? = null
        show.user?.let { user ->
            avatarUrl = user.originAvatar
            requireBinding().txtUser.visibility = View.VISIBLE
            requireBinding().txtUser.text = user.name
            requireBinding().txtUser.setSingleClickListener { openUserProfile(user) }
            requireBinding().avatarView.setSingleClickListener {
                if (isShowLiving()) {
                    context?.let { context ->
                        Router.routeUrl(show.liveUrl, context)
                    }
                } else {
                    openUserProfile(user)
                }
            }
            requireBinding().greetView.setSingleClickListener {
                val uri = Router.buildGreetUri(user.uid)
                context?.let {
                    Router.routeUriWithContext(uri, it)
                }
                scheduleGreetFade(touch = false)
            }
        } ?: run {
            requireBinding().txtUser.text = ""
            requireBinding().txtUser.visibility = View.GONE
        }

        if (avatarUrl.isNullOrEmpty()) {
            requireBinding().avatarView.setUri(defaultAvatarUri)
        } else {
            requireBinding().avatarView.setImageURI(avatarUrl)
        }
        // Follow button appears only for an author not yet followed who is not the current user,
        // and never in teenager mode.
        val displayFollow = show.user?.let { user ->
            !user.follow && user.uid != Me.getCurrentUser().uid
        } ?: false
        requireBinding().ivFollow.visibility = if (!isTeenageMode && displayFollow) View.VISIBLE else View.GONE
        requireBinding().ivFollow.setSingleClickListener { followUser(show) }
        val city = show.sticker.name
        // The sticker label is shown only when the show has no city
        val hasCity = !city.isNullOrEmpty() && show.cityName.isNullOrEmpty()

        if (hasCity) {
            requireBinding().tvPasterInfo.visibility = View.VISIBLE
            requireBinding().tvPasterInfo.text = show.sticker.name
            requireBinding().tvPasterInfo.setSingleClickListener {
                activity?.let {
                    Router.routeUriWithContext(Router.buildStickerUri(show.sticker), it)
                }
            }
        } else {
            requireBinding().tvPasterInfo.visibility = View.GONE
        }
        updateCommentCount()
        requireBinding().imageFive.isSelected = show.zaned
        // Zero likes shows a fixed label instead of a count; toggleZan and the
        // ShowDataChangedEvent handler repeat this rule.
        if (show.zanNum > 0) {
            requireBinding().textFive.text = show.zanNum.toString()
        } else {
            requireBinding().textFive.text = "赞"
        }
        requireBinding().llPraise.setSingleClickListener { likeShow(show) }
        requireBinding().llComment.setSingleClickListener { openComments() }
        // Share block's bottom margin leaves room for the indicator and the activity block. It is
        // 12 dp, plus 11 dp for two or more images, plus 40 dp with an activity. For example,
        // three images with an activity give 63 dp.
        var shareBottomMargin = DensityUtils.dp2px(12)
        if (imageSize > 1) {
            shareBottomMargin += DensityUtils.dp2px(11)
        }
        if (hasAction) {
            shareBottomMargin += DensityUtils.dp2px(40)
        }
        (requireBinding().llShare.layoutParams as LinearLayout.LayoutParams).let {
            it.bottomMargin = shareBottomMargin
            requireBinding().llShare.layoutParams = it
        }
        requireBinding().llShare.setSingleClickListener(2000) { shareShow(show) }

        // Bottom padding of 12 dp only when neither the activity block nor the indicator sits
        // below the text.
        if (!hasAction && imageSize <= 1) {
            requireBinding().linearOne.setPadding(0, DensityUtils.dp2px(70), 0, DensityUtils.dp2px(12))
        } else {
            requireBinding().linearOne.setPadding(0, DensityUtils.dp2px(70), 0, 0)
        }

        requireBinding().feedText.setOnContentExpendListener(object : FeedTextView.ExpendListener {
            override fun onExpendChanged(isExpend: Boolean) {
                if (isExpend) {
                    requireBinding().linearOne.setBackgroundResource(R.drawable.block_11000000)
                } else {
                    requireBinding().linearOne.setBackgroundResource(R.drawable.block_040000)
                }
            }
        })

        val content = show.content
        // Rich text needs both raw content and a built contentEntity, which loadShowDetail creates
        // through FeedItemConverter.
        if (!content.isNullOrEmpty() && show.contentEntity != null) {
            requireBinding().feedText.setTextContent(show.contentEntity)
            requireBinding().txtContentLayout.visibility = View.VISIBLE
        } else {
            requireBinding().feedText.text = ""
            requireBinding().txtContentLayout.visibility = View.GONE
        }

        if (hasAction) {
            (requireBinding().rlActivity.layoutParams as LinearLayout.LayoutParams).let {
                if (imageSize > 1) {
                    it.topMargin = 0
                } else {
                    it.topMargin = DensityUtils.dp2px(12)
                }
                requireBinding().rlActivity.layoutParams = it
            }

            requireBinding().rlActivity.visibility = View.VISIBLE
            requireBinding().rlActivity.setSingleClickListener {
                context?.let {
                    Router.routeUrl(show.activityUrl, it)
                }
            }
        } else {
            requireBinding().rlActivity.visibility = View.GONE
        }

        // Teenager mode hides the like, comment and share controls.
        requireBinding().llPraise.visibility = if (isTeenageMode) View.GONE else View.VISIBLE
        requireBinding().llComment.visibility = if (isTeenageMode) View.GONE else View.VISIBLE
        requireBinding().llShare.visibility = if (isTeenageMode) View.GONE else View.VISIBLE

        if (show.cityName.isNullOrEmpty()) {
            requireBinding().llCityLocation.visibility = View.GONE
            requireBinding().textOne.text = null
        } else {
            requireBinding().llCityLocation.visibility = View.VISIBLE
            requireBinding().textOne.text = show.cityName
        }
    }

    /**
     * Stops the loop, clearing isAutoPlaying, and shows the comments dialog in a posted runnable,
     * after the current click handling returns. The dialog code reads the root's width and height.
     */
    fun openComments() {
        if (this.show == null) {
            return
        }
        setBannerPlayback()
        requireBinding().root.post { showCommentsDialogAnimated() }
    }

    /**
     * Teenager mode ignores taps on images, so it gets neither double-tap likes nor play toggling.
     */
    private fun onBannerItemClick(v: View, position: Int) {
        if (AccountUtils.isTeenagerMode()) {
            return
        }
        this.onImageTap()
    }

    @SuppressLint("SetTextI18n")
    fun updateCommentCount() {
        this.show?.let { show ->
            if (show.commentsNum > 0) {
                requireBinding().textTwo.text = show.commentsNum.toString()
            } else {
                requireBinding().textTwo.text = "评论"
            }
        }
    }

    // A second tap within 250 ms likes the show; a single tap toggles playback after 300 ms
    private fun onImageTap() {
        // A 250 ms double tap calls likeOnDoubleTap, which resets the count to 0. The resets
        // posted at 300 ms then find 0 and do nothing. A lone tap leaves the count at 1 when its
        // reset runs, so togglePlayback follows. For example, taps at 0 and 200 ms like the post;
        // a single tap toggles playback 300 ms later.
        val show = this.show ?: return
        val eventTime = System.currentTimeMillis()
        clickCount++
        if (clickCount == 2 && eventTime - lastClickTime < 250L) {
            likeOnDoubleTap(show)
        }
        WorkerPool.postDelayed({ this.resetClickCount() }, 300)
        lastClickTime = eventTime
    }

    /**
     * Runs 300 ms after each tap. Only a count of exactly 1 means a single tap.
     */
    private fun resetClickCount() {
        if (clickCount == 1) {
            togglePlayback()
        }
        clickCount = 0
    }

    /**
     * A double tap only likes. It never unlikes a post that is already liked.
     */
    private fun likeOnDoubleTap(show: Show) {
        if (!show.zaned) {
            likeShow(show)
        }
        clickCount = 0
    }

    /**
     * Pauses with the scaled icon when this fragment started autoplay, and resumes with the faded
     * icon otherwise.
     */
    private fun togglePlayback() {
        if (isAutoPlaying) {
            setBannerPlayback()
            showPauseIconScaled()
        } else {
            startBannerPlayback()
            showPauseIconFaded()
        }
    }

    /**
     * Flips the liked state and the count, never below 0. The views are updated only if the
     * fragment still shows a post with the same id; loadShowDetail may have replaced the object.
     * likeShow calls this once optimistically in onStart and again in onFailed to roll back. For
     * example, 5 likes become 6 at start and return to 5 on failure.
     */
    private fun toggleZan(show: Show) {
        show.zaned = !show.zaned
        if (show.zaned) {
            show.zanNum++
        } else {
            show.zanNum--
        }
        show.zanNum = Math.max(0, show.zanNum)
        if (this.show != null && this.show!!.id == show.id) {
            requireBinding().imageFive.isSelected = show.zaned
            if (show.zanNum > 0) {
                requireBinding().textFive.text = show.zanNum.toString()
            } else {
                requireBinding().textFive.text = "赞"
            }
        }
    }

    /**
     * Stops at the first failing check: no author, already followed, login needed, profile info
     * needed, a block in either direction, or no network. The greet is then requested at once,
     * before the request returns. On success the author is marked followed and the button hidden.
     * Failure codes 100304 and 100305 show their toasts, 200802 routes to the follow-apply screen,
     * and other errors show a toast only when recoverable.
     */
    private fun followUser(show: Show) {
        val followedUser = show.user ?: return
        if (followedUser.follow) {
            return
        }
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkPublishInfo()) {
            return
        }
        if (BlockHelper.isBlockActive()) {
            BlockHelper.showBlockActiveDialog(activity)
            return
        }
        if (show.user!!.blockMe) {
            BlockHelper.showBlockedByDialog(activity)
            return
        }
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.toast_need_net)
            return
        }
        scheduleGreetAnimation()
        UserRepository.getInstance().getRecommendUsers(show.user!!.uid.toString())
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<ProfileRecommendUsersPojo>() {
                override fun onSuccess(pojo: ProfileRecommendUsersPojo?) {
                    show.user!!.follow = true
                    requireBinding().ivFollow.visibility = View.GONE
                    Toaster.show("关注成功")
                }

                override fun onFailed(e: ApiException) {
                    when (e.code) {
                        100304 -> Toaster.show(R.string.toast_user_not_found)
                        100305 -> Toaster.show(R.string.toast_black_user)
                        200802 -> Router.routeUri(
                            Router.buildFollowApplyUri(show.user!!.uid),
                            ContextCallback(context)
                        )

                        else -> if (e.isRecoverable) {
                            Toaster.show(R.string.system_error)
                        }
                    }
                }

                // Disposable goes to the fragment's disposable set.
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowUserEvent) {
        val user = event.user ?: return
        val show = this.show ?: return
        if (show.user?.uid == user.uid) {
            show.user?.follow = user.follow
            requireBinding().ivFollow.visibility = if (user.follow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Checks login, profile info and phone binding in that order. The praise animation and the
     * greet run only when liking, not when unliking. The request direction is chosen from zaned
     * before onStart flips it: true to like, false to unlike. onSuccess has nothing to do because
     * the views were already updated optimistically.
     */
    private fun likeShow(show: Show) {
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkPublishInfo()) {
            return
        }
        if (UserManager.checkBindPhone()) {
            return
        }
        if (!show.zaned) {
            requireBinding().praiseView.show()
            scheduleGreetAnimation()
        }

        val observable = if (show.zaned) {
            ShowHttpClient.getInstance().toggleShowLike(false, show.id.toString())
        } else {
            ShowHttpClient.getInstance().toggleShowLike(true, show.id.toString())
        }
        observable.compose(RxTransformers.bindLifecycle(this)).subscribe(object : ApiCallback<EmptyData?>() {
            override fun onSuccess(data: EmptyData?) {}

            override fun onFailed(e: ApiException) {
                toggleZan(show)
                when (e.code) {
                    100304 -> Toaster.show(R.string.toast_user_not_found)
                    100305 -> Toaster.show(R.string.toast_black_user)
                    else -> ErrorHandler2.handleError(e, R.string.system_error)
                }
            }

            override fun onStart(d: Disposable) {
                toggleZan(show)
            }
        })
    }

    /**
     * After the login and profile checks, sharing is left to shareClickListener. Nothing happens
     * when it is null.
     */
    private fun shareShow(show: Show) {
        if (UserManager.checkLoginDialog()) {
            return
        }
        if (UserManager.checkPublishInfo()) {
            return
        }
        shareClickListener?.onShare(show)
    }

    /**
     * Restores the static ring background and hides all live indicators; onDestroyView calls it.
     */
    fun resetAvatarRing() {
        requireBinding().avatarView.setBackgroundResource(R.drawable.icon_show_ring)
        requireBinding().ivAvatarLive.visibility = View.GONE
        requireBinding().spreadRingView.visibility = View.GONE
        requireBinding().alphaRingView.visibility = View.GONE
        stopRingAnimations()
    }

    /**
     * Posts with zero or one image never loop. Otherwise looping and autoplay are switched on, the
     * pause icon is hidden, and isAutoPlaying is set.
     */
    fun startBannerPlayback() {
        if (mViewPager.data.isNullOrEmpty() || mViewPager.data.size == 1) {
            return
        }
        requireBinding().ivPause.visibility = View.GONE
        mViewPager.setCanLoop(true)
        mViewPager.setAutoPlay(true)
        mViewPager.startLoop()
        isAutoPlaying = true
    }

    /**
     * Stops looping on posts with two or more images. The isPlaying argument only decides whether
     * isAutoPlaying is cleared: true from reset, onPause and openComments, false from drags and
     * indicator taps.
     */
    fun setBannerPlayback(isPlaying: Boolean = true) {
        if (mViewPager.data.isNullOrEmpty() || mViewPager.data.size == 1) {
            return
        }
        mViewPager.setCanLoop(false)
        mViewPager.setAutoPlay(false)
        mViewPager.stopLoop()
        if (isPlaying) {
            isAutoPlaying = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setTagClickListener(tagListener)
    }

    /**
     * Order matters. setupBanner assigns mViewPager and reads show, and bindShowInfo expects the
     * greet view already set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupGreetView()
        setupBanner()
        bindShowInfo()
    }

    /**
     * Before any comments dialog exists, the new comment's id becomes the cursor, so the dialog
     * opens there when it is created. Once the dialog exists, the comment is inserted directly.
     */
    override fun onCommentSent(comment: Comment, hasImage: Boolean) {
        if (commentsDialog == null) {
            resetLastTime(comment.id)
        } else {
            commentsDialog!!.addOrUpdateComment(comment, hasImage)
        }
        updateCommentCount()
    }

    /**
     * Same stopping steps as reset, but the greet timers and greet view are left alone.
     */
    override fun onPause() {
        super.onPause()
        requireBinding().ivPause.visibility = View.GONE
        requireBinding().praiseView.hide()
        setBannerPlayback()
        stopRingAnimations()
    }

    /**
     * Runs before super.onDestroyView so requireBinding still has the binding. Clearing the pager
     * data releases its pages.
     */
    override fun onDestroyView() {
        resetAvatarRing()
        mViewPager.refreshData(emptyList())
        slideInAnimation.cancel()
        slideOutAnimation.cancel()
        requireBinding().greetView.clearAnimation()
        super.onDestroyView()
    }

    override fun initBinding(view: View): FragmentFeedImagesBinding {
        return FragmentFeedImagesBinding.bind(view)
    }

    /**
     * Dims the info overlay to half opacity. Calls made before the view exists are ignored.
     */
    fun setContentAlpha(alpha: Boolean) {
        if (!isViewCreated) {
            return
        }
        requireBinding().contentLayout.alpha = if (alpha) 0.5f else 1f
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ShowDataChangedEvent) {
        val show = this.show ?: return
        val newShow = e.show
        if (newShow.id == show.id) {
            show.zanNum = newShow.zanNum
            show.zaned = newShow.zaned
            val zaned: Boolean = show.zaned
            show.commentsNum = newShow.commentsNum
            requireBinding().imageFive.isSelected = zaned
            if (show.zanNum > 0) {
                requireBinding().textFive.text = show.zanNum.toString()
            } else {
                requireBinding().textFive.text = "赞"
            }
            updateCommentCount()
        }
    }

    /**
     * Fetches the full post once. Success clears isTouchEnabled, so later visits skip the request;
     * a failed request leaves it set, so the next onVisible tries again. The new Show replaces the
     * current one for the comment controller and, when a view exists, for the info views.
     */
    fun loadShowDetail() {
        if (!isTouchEnabled) {
            return
        }
        show?.let { show ->
            ShowHttpClient.getInstance().getShowDetail(show.id)
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(object : ApiCallback<Show.Pojo>() {
                    override fun onSuccess(pojo: Show.Pojo) {
                        pojo.contentEntity = FeedItemConverter.INSTANCE.buildContentEntity(pojo)
                        this@FeedImagesFragment.isTouchEnabled = false
                        this@FeedImagesFragment.show = Show.valueOf(pojo)
                        commentController.setShow(this@FeedImagesFragment.show)
                        if (isViewCreated) {
                            bindShowInfo()
                        }
                    }
                })
        }
    }

    /**
     * Shrinks the banner as the comments sheet rises. bannerHeight is 9/16 of the root width, and
     * the target width is bannerHeight times the current image's sharpRatio. For example, a
     * 1080×2340 root gives bannerHeight 607 and a peek of 1733 px plus 56 dp. With ratio 1,
     * onAnimate at 0.5 gives width 843 and height 1473. In onSlide, 0 gives the fully shrunk size
     * and -1 the full root size.
     */
    private fun showCommentsDialogAnimated() {
        val currentItem = mViewPager.currentItem
        val ratio = this.show!!.images[currentItem].sharpRatio
        val screenW = requireBinding().root.width
        val screenH = requireBinding().root.height
        val bannerHeight = (screenW / 16.0f * 9).toInt()
        val contentStartHeight = (bannerHeight * ratio).toFloat()
        val startPeekHeight = (screenH - bannerHeight + DensityUtils.dp2px(56))
        val params = requireBinding().bannerPager.layoutParams
        // Dialog is created once and reused, so the cursor and show are set only on the first
        // opening. The listener is replaced on every opening.
        if (commentsDialog == null) {
            commentsDialog = ShowCommentsDialog.newInstance()
            commentsDialog!!.setCursor(lastTime)
            commentsDialog!!.setShow(show)
        }
        commentsDialog!!.setListener(object : ShowCommentsDialog.Listener {
            override fun onAnimationStart() {
                requireBinding().contentLayout.visibility = View.GONE
                commentsDialogListener?.onAnimationStart()
            }

            override fun onAnimate(value: Float) {
                params.width = (screenW - (screenW - contentStartHeight) * value).toInt()
                params.height = (screenH - (screenH - bannerHeight) * value).toInt()
                requireBinding().bannerPager.layoutParams = params
            }

            override fun onSlide(value: Float) {
                params.width =
                    (screenW - (screenW - contentStartHeight) * (1 + value)).toInt()
                params.height = (screenH - (screenH - bannerHeight) * (1 + value)).toInt()
                requireBinding().bannerPager.layoutParams = params
            }

            // Sheet fully hidden: overlay back, banner back to full root size, autoplay restarted.
            override fun onSlideHidden() {
                requireBinding().contentLayout.visibility = View.VISIBLE
                params.width = screenW
                params.height = screenH
                requireBinding().bannerPager.layoutParams = params
                commentsDialogListener?.onSlideHidden()
                startBannerPlayback()
            }

            override fun onCommentsChanged() {
                showCommentInputDialog(false)
            }

            override fun onCommentAdded() {
                updateCommentCount()
            }

            override fun onReplyDeleted() {
                updateCommentCount()
            }

            override fun onInputOpen() {
                commentLauncher.launch(
                    CommentConnectUserActivity_.intent(this@FeedImagesFragment).get()
                )
            }

            override fun getPresenter(): CommentInputHelper {
                return commentController
            }
        })
        commentsDialog!!.setPeekHeight(startPeekHeight)
        commentsDialog!!.show(childFragmentManager, "commentsDialog")
        // Clears the cursor so onVisible does not open the comments again.
        resetLastTime(-1L)
    }

    /**
     * With withEase the info overlay hides and the banner grows to the root size. When the input
     * dialog is dismissed, the overlay returns 160 ms later, matching expandImageToRoot's
     * duration, and listeners are told the sheet is gone.
     */
    override fun showCommentInputDialog(withEase: Boolean) {
        super.showCommentInputDialog(withEase)
        if (withEase) {
            requireBinding().contentLayout.visibility = View.GONE
            requireBinding().root.post { this.expandImageToRoot() }
        }
        inputDialog = createInputDialog()
        inputDialog!!.setOnDismissListener(object : OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                if (withEase) {
                    WorkerPool.postDelayed({
                        if (isViewCreated) {
                            requireBinding().contentLayout.visibility = View.VISIBLE
                        }
                    }, 160)
                    commentsDialogListener?.onSlideHidden()
                }
            }
        })
        inputDialog!!.show(childFragmentManager, "InputDialog")
    }

    /**
     * Expanded text hides the info overlay. The change is broadcast with the current post as a
     * LiveExpendEvent.
     */
    override fun onExpendChanged(expend: Boolean) {
        requireBinding().contentLayout.visibility = if (expend) View.GONE else View.VISIBLE
        EventBus.getDefault().post(this.show?.let { LiveExpendEvent(expend, it) })
    }

    /**
     * Every update of the 160 ms animator writes the root's full width and height to the banner.
     * The 0 to 1 value itself is not used for the size.
     */
    private fun expandImageToRoot() {
        val targetWidth = requireBinding().root.width
        val targetHeight = requireBinding().root.height
        val params = requireBinding().bannerPager.layoutParams
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.duration = 160L
        animation.addUpdateListener {
            params.width = targetWidth
            params.height = targetHeight
            requireBinding().bannerPager.layoutParams = params
        }
        animation.start()
    }
}
