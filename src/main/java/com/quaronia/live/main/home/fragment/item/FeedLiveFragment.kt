/*
 * Shows one live-stream card in a home feed. It binds text, cover, share banner and type icon from
 * a LiveShareItem, and previews the stream in an AliyunRenderView when the live has a play URL and
 * has not ended. setData must run before the view is created, because onViewCreated reads
 * liveEntity. The player is built with autoplay off: onShown loads it when isPlayable holds, and
 * handlePrepared then starts or stops it depending on isPlaying. Player errors and onResume ask
 * the server for the live's status, and an "end" answer switches the card to its ended layout and
 * stops playback.
 */
package com.quaronia.live.main.home.fragment.item

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.NetworkUtils
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.databinding.FragmentFeedLiveBinding
import com.quaronia.live.feed.data.LiveShare
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent
import com.quaronia.live.helpers.events.WifiInvalidEvent
import com.quaronia.live.live.activities.NiceLiveActivityV3_
import com.quaronia.live.live.data.Live
import com.quaronia.live.live.data.LiveStatus
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.main.home.fragment.HomeFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.views.aliplayer.AliyunRenderView
import org.greenrobot.eventbus.EventBus
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.FeedItemConverter
import unnamed.LiveShareItem
import unnamed.Logger
import unnamed.PublishPlaceholderHelper
import unnamed.RxTransformers
import unnamed.handleSingleClick

class FeedLiveFragment : BaseFeedItemFragment<FragmentFeedLiveBinding>(
    R.layout.fragment_feed_live
) {
    /**
     * Assigned only by setData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var liveEntity: LiveShareItem
    private var text = ""
    /**
     * Mirrors the last value given to updateEndState and feeds isPlayable.
     */
    private var ended = false

    private var livePojo: Live.Pojo? = null
    private var renderView: AliyunRenderView? = null
    /**
     * Set true just before the live screen opens so onPause keeps the cover hidden during the
     * transition; cleared again in onResume.
     */
    private var launchingLive = false
    /**
     * Registered by registerNetworkListener and unregistered in onPause; each reconnection on a
     * non-Wi-Fi network posts a WifiInvalidEvent.
     */
    private val networkListener = object : NetworkUtils.OnNetworkStatusChangedListener {
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI) {
                EventBus.getDefault().post(WifiInvalidEvent())
            }
        }

        override fun onDisconnected() {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The raw pojo is also kept because fetchLiveStatus writes its status and isPlayable reads
        // its id. bindLive runs first so ended is set before the player is built.
        val live = Live.fromPojo(liveEntity.live)!!
        livePojo = liveEntity.live
        bindLive(live)
        initPlayer(live)
    }

    /**
     * Example: a special live with payed 0, an id of 0 or an ended card gives false, and
     * registerNetworkListener then returns without loading the player.
     */
    private val isPlayable
        get() = livePojo != null && !ended && livePojo!!.id != 0L
                && (livePojo!!.specialLive == null || livePojo!!.specialLive
            .payed == 1
                )

    @SuppressLint("SetTextI18n")
    private fun bindLive(live: Live) {
        val isEnded = live.status == Live.LiveStatus2.END
        // Starts transparent; adjustVideoLayout switches it to black for landscape-shaped video.
        requireBinding().renderContainer.setBackgroundColor(0)

        // Tapping anywhere on the card opens the full live screen.
        requireBinding().root.handleSingleClick {
            startLiveActivity(live)
        }

        if (live.content == null || live.content.isEmpty()) {
            requireBinding().txtContent.text = ""
            requireBinding().txtContent.visibility = View.GONE
        } else {
            requireBinding().txtContent.visibility = View.VISIBLE
            requireBinding().txtContent.text = live.content
        }
        val user = live.user
        if (user == null) {
            requireBinding().txtUser.text = ""
            requireBinding().txtUser.visibility = View.GONE
        } else {
            requireBinding().txtUser.visibility = View.VISIBLE
            requireBinding().txtUser.visibility = View.VISIBLE
            requireBinding().txtUser.text = user.name
            requireBinding().txtUser.handleSingleClick {
                openUserProfile(user)
            }
        }
        // Falls back to the author's avatar when the live has no picture; if there is no user
        // either, pic stays null.
        var pic = live.pic
        if (pic == null || pic.isEmpty()) {
            pic = user?.avatar
        }
        requireBinding().imgCover.setUri(pic)
        PublishPlaceholderHelper.loadImage(
            requireBinding().imgCover,
            pic,
            2,
            10
        )
        var liveShare: LiveShare? = null
        val pojoShare = liveEntity.liveShare
        // The banner is shown only when the share carries a user, and its text depends on whether
        // that user's uid equals the current user's uid.
        if (pojoShare != null && pojoShare.user != null) {
            liveShare = LiveShare.fromPojo(pojoShare)
            requireBinding().llShareInfo.visibility = View.VISIBLE
            requireBinding().shareAvatar.setImageURI(Uri.parse(liveShare.user?.avatar ?: ""))
            if (pojoShare.user!!.uid == Me.getCurrentUser().uid) {
                requireBinding().shareText.text = "\u6765\u81ea\u6211\u7684\u5206\u4eab"
            } else {
                requireBinding().shareText.text =
                    "\u6765\u81ea" + liveShare.user?.name + "\u7684\u5206\u4eab"
            }
            requireBinding().shareAvatar.handleSingleClick {
                // The share pojo is converted again when clicked, not captured from the binding
                // above.
                openUserProfile(LiveShare.fromPojo(liveEntity.liveShare!!).user)
            }


        } else {
            requireBinding().llShareInfo.visibility = View.GONE
        }

        // The share button shows only for the current user's own shares; with no liveShare its
        // click does nothing.
        requireBinding().llShare.visibility =
            if (liveShare != null && liveShare.user
                    .uid == Me.getCurrentUser().uid
            ) View.VISIBLE else View.GONE
        requireBinding().llShare.handleSingleClick {
            liveShare?.let {
                EventBus.getDefault().post(
                    LiveOptionsWindowEvent(activity, it, LiveOptionsWindowEvent.WindowOption.share)
                )
            }
        }


        val iconRes = FeedItemConverter.INSTANCE.iconResForType(live.liveType)
        requireBinding().ivLiveType.setImageResource(iconRes)
        // Runs last so an ended live hides the views set up above.
        updateEndState(isEnded)
    }

    private fun initPlayer(live: Live) {
        // With no URL or an ended status no render view is made, so every later renderView?. call
        // does nothing.
        val url = if (live.playUrl == null) null else live.playUrl.url
        if (url == null || url.isEmpty() || live.status == Live.LiveStatus2.END) {
            return
        }
        renderView = AliyunRenderView(context)
        // Clearing first keeps only one render view in the container.
        requireBinding().renderContainer.removeAllViews()
        requireBinding().renderContainer.addView(renderView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        renderView!!.apply {
            setOnErrorListener { errorInfo ->
                handleError(this@FeedLiveFragment, errorInfo)
            }
            setOnPreparedListener{
                this@FeedLiveFragment.handlePrepared()
            }
            setOnRenderingStartListener{
                this@FeedLiveFragment.handleRenderingStart()
            }
            setOnStateChangedListener { i ->
                this@FeedLiveFragment.onStateChanged(i)
            }
            setOnVideoSizeChangedListener { i, i2 ->
                this@FeedLiveFragment.handleVideoSizeChanged(this@FeedLiveFragment,i,i2)
            }
            // Autoplay is off, so playback starts only from handlePrepared when isPlaying is true.
            setLoop(false)
            setAutoPlay(false)
            setSurfaceType(AliyunRenderView.SurfaceType.TEXTURE_VIEW)
            setScaleModel(IPlayer.ScaleMode.SCALE_ASPECT_FILL)
            setDataSource(UrlSource().apply {
                uri = url
            })
        }

    }

    private fun onStateChanged(newState: Int) {
        Logger.d("FeedLiveFragment", "onStateChanged : $newState")
    }

    /**
     * The cover stays over the video until the first frame is drawn.
     */
    private fun handleRenderingStart() {
       if (isViewCreated) {
           requireBinding().imgCover.visibility = View.GONE
       }
    }

    private fun handleVideoSizeChanged(
        fragment: FeedLiveFragment,
        width: Int,
        height: Int
    ) {
        if (fragment.isViewCreated) {
            fragment.adjustVideoLayout(width, height)
        }
    }

    /**
     * If the card is no longer playing when preparation finishes, the cover is shown again and the
     * player is stopped. Callbacks that arrive while isViewCreated is false are ignored.
     */
    private fun handlePrepared() {
        if (isViewCreated) {
            if (isPlaying) {
                renderView?.start()
            } else {
                requireBinding().imgCover.visibility = View.VISIBLE
                renderView?.stop()
            }
        }
    }

    private fun handleError(
        fragment: FeedLiveFragment,
        error: ErrorInfo
    ) {

        Logger.d("FeedLiveFragment",
            "onError " + error.code + ", " + error.msg + ", " + error.extra
        )

        // Stops the player and asks the server whether the live has ended, which explains the
        // error.
        if (fragment.isViewCreated) {
            fragment.renderView?.stop()
            fragment.fetchLiveStatus()
        }
    }

    /**
     * Passing false shows the live views again but leaves the root's clickability as it was.
     */
    private fun updateEndState(ended: Boolean) {
        this.ended = ended

        requireBinding().tvEnterLive.visibility = if (ended) View.GONE else View.VISIBLE
        requireBinding().renderContainer.visibility = if (ended) View.GONE else View.VISIBLE
        requireBinding().imgCover.visibility = if (ended) View.GONE else View.VISIBLE
        requireBinding().ivLiveType.visibility = if (ended) View.GONE else View.VISIBLE
        requireBinding().flEndLayout.visibility = if (ended) View.VISIBLE else View.GONE
        if (ended) {
            requireBinding().root.isClickable = false
        }
    }

    // Portrait videos fill the container; landscape and 4:3 videos sit below a top margin.
    private fun adjustVideoLayout(videoWidth: Int, videoHeight: Int) {
        val lp = renderView?.layoutParams as FrameLayout.LayoutParams
        // Examples: 720x1280 gives 0.5625, so the video fills the container; 1280x720 fails the
        // first test; 720x960 gives exactly 0.75, so it takes the margin branch.
        if (videoWidth <= videoHeight && 1f * videoWidth / videoHeight != 0.75f) {
            // Layout params are rewritten only when the margin actually changes, so repeated size
            // events do not force a relayout.
            if (lp.topMargin != 0) {
                lp.apply {
                    topMargin = 0
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                renderView?.layoutParams = lp
                requireBinding().renderContainer.setBackgroundColor(0)
            }
        } else {
            val topMargin = DensityUtils.dp2px(118)
            if (lp.topMargin != topMargin) {
                lp.apply {
                    this.topMargin = topMargin
                    // Integer math: a 2400 px screen gives 2400 / 4 * 3 = 1800 px.
                    height = DensityUtils.getScreenHeight() / 4 * 3
                }
                renderView?.layoutParams = lp
                requireBinding().renderContainer.setBackgroundResource(R.color.black)
            }
        }
    }

    /**
     * Does nothing without a pojo. The request is composed with
     * RxTransformers.bindLifecycle(this).
     */
    private fun fetchLiveStatus() {
        val live = livePojo ?: return
        LiveRepository.getInstance().getLiveStatus(
            live.id
        ).compose(
            RxTransformers.bindLifecycle(this)
        ).subscribe(object : ApiCallback<LiveStatus>() {
            override fun onSuccess(data: LiveStatus) {
                if (livePojo != null) {
                    // Every answer is copied into the pojo, but only "end" changes the UI.
                    livePojo!!.status = data.status
                }
                if ("end" == data.status) {

                    updateEndState(true)
                    releaseRenderView()

                }
            }
        })
    }

    /**
     * Returns early when isPlayable is false; otherwise load() begins preparing, and
     * handlePrepared decides whether to start.
     */
    private fun registerNetworkListener() {
        if (isPlayable.not()) return
        renderView?.load()
        // HomeFragment.isFirstEnter is shared, so the one-time non-Wi-Fi warning fires for the
        // first card that loads, not once for each card.
        if (HomeFragment.isFirstEnter) {
            HomeFragment.isFirstEnter = false
            if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_WIFI) {
                EventBus.getDefault().post(WifiInvalidEvent())
            }
        }
        NetworkUtils.registerNetworkStatusChangedListener(networkListener)
    }

    override fun onShown() {
        // The isPlaying guard stops repeat calls from loading again or registering the listener
        // twice.
        if (isPlaying) return
        isPlaying = true
        registerNetworkListener()
    }

    override fun reset() {
        super.reset()
        releaseRenderView()
    }

    fun setContentHidden(hidden: Boolean) {
        requireBinding().contentLayout.visibility = if (hidden) View.GONE else View.VISIBLE
        // Hidden content also disables taps on the card.
        requireBinding().root.isClickable = !hidden
    }

    override fun onDestroyView() {
        // The player is released before its container is emptied and the base view teardown runs.
        if (renderView != null) {
            renderView!!.release()
        }
        requireBinding().renderContainer.removeAllViews()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (launchingLive) {
            // While the live screen is opening, the cover stays hidden; otherwise it covers the
            // stopped player.
            requireBinding().imgCover.visibility = View.GONE
        } else {
            requireBinding().imgCover.visibility = View.VISIBLE
        }
        releaseRenderView()
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    override fun onResume() {
        super.onResume()
        launchingLive = false
        // Refreshes the status so a live that ended while the user was away shows its ended
        // layout.
        fetchLiveStatus()
    }

    fun setDimmed(dimmed: Boolean) {
        if (isViewCreated) {
            requireBinding().contentLayout.alpha = if (dimmed) 0.5f else 1f
        }
    }

    override fun initBinding(view: View): FragmentFeedLiveBinding {
        return FragmentFeedLiveBinding.bind(view)
    }

    fun setData(bean: LiveShareItem) {
        liveEntity = bean
    }

    private fun startLiveActivity(live: Live) {
        val activity: FragmentActivity? = activity
        if (activity != null) {
            launchingLive = true
            // The live is handed to the next screen as JSON; nothing happens while the fragment is
            // detached.
            val livePojo = live.toJson()
            activity.startActivity(
                NiceLiveActivityV3_.intent(activity).livePojo(livePojo).enterActivity(true)
                    .get()
            )
            activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.no_animation)
        }
    }

    /**
     * Only stops the player; the player is released in onDestroyView.
     */
    private fun releaseRenderView() {
        if (renderView != null) {
            renderView!!.stop()
        }
    }

    companion object {
        fun create(): FeedLiveFragment {
            // The arguments bundle stays empty; the card's data comes through setData instead.
            val arguments = Bundle()
            val fragment = FeedLiveFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
