/*
 * Shows a vertical, paged feed of show items, with a collapsible horizontal row of live rooms
 * above it, and drives loading, paging and playback for both. Refresh and paging go through
 * loadFeed. Its results replace or extend the pager adapter, and its cursor fields (nextKey,
 * markReadSid, timestamp, newSession) feed the next request. A successful refresh schedules
 * loadStories, which fills the live row and expands it. Page changes pause the previous item
 * fragment, resume the new one and preload near the end of the list. toggleLive and the two
 * animators share the animating and liveExpanded flags, so the animators must be built before any
 * toggle can run.
 */
package com.quaronia.live.main.home.fragment.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.HttpResult
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.FeedListData
import com.quaronia.live.databinding.FragmentFeedListBinding
import com.quaronia.live.editor.activity.NicePhotoSelectActivity
import com.quaronia.live.editor.event.PublishSuccessEvent
import com.quaronia.live.editor.event.SharePhotoEvent
import com.quaronia.live.editor.event.ShareVideoEvent
import com.quaronia.live.feed.data.StorySceneListDataPojo
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent
import com.quaronia.live.helpers.events.ShareLiveDeleteEvent
import com.quaronia.live.helpers.events.ShowDeletedEvent
import com.quaronia.live.main.home.adapter.FeedFragmentAdapter
import com.quaronia.live.main.home.adapter.FeedTopLiveAdapter
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedListFragment
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import com.quaronia.live.main.home.views.FeedViewPager2ContainerView
import com.quaronia.live.show.dialog.ShowCommentsDialog
import com.quaronia.live.utils.eventbus.BindEventBus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.FeedItemComponent
import unnamed.FeedItemConverter
import unnamed.FeedLiveItem
import unnamed.Logger
import unnamed.LoginManager
import unnamed.PrivacyManager
import unnamed.Router
import unnamed.RxTransformers
import unnamed.ShowRepository
import unnamed.TabType
import unnamed.UserManager
import unnamed.WorkerPool
import io.reactivex.disposables.Disposable
import unnamed.handleSingleClick
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.max

@BindEventBus
class FeedListFragment : BaseFeedListFragment<FragmentFeedListBinding>(R.layout.fragment_feed_list) {
    /**
     * Created lazily on first use because it needs the binding's viewPager, so it must not be
     * touched before the view exists.
     */
    private val adapter: FeedFragmentAdapter by lazy {
        FeedFragmentAdapter(this, requireBinding().viewPager)
    }
    private val topLiveAdapter = FeedTopLiveAdapter()
    private var seekBar: FeedVideoSeekBar? = null
    /**
     * Set to true at the start of an expand, but set back to false only when the hide animation
     * ends, so during a collapse it still reads true.
     */
    private var liveExpanded: Boolean = false
    /**
     * Guards toggleLive so that a second toggle is ignored until the running animation's end
     * listener clears it.
     */
    private var animating = false
    private var nextKey: String? = null
    private var loading: Boolean = false
    /**
     * Becomes true when a response has a null or empty nextkey or an empty timeline, so it
     * effectively means no further pages; preloading and touch-enabled load-more only happen while
     * it is false.
     */
    private var hasMore: Boolean = false
    private var showAnimator: ValueAnimator? = null
    private var hideAnimator: ValueAnimator? = null
    /**
     * addTime of the first show from the last refresh, sent back as the timestamp parameter; it
     * stays 0 until a refresh returns a show.
     */
    private var timestamp: Long = 0
    /**
     * Holds a publish event that has share targets and a show, until the next successful refresh
     * sends its share events.
     */
    private var pendingPublishEvent: PublishSuccessEvent? = null
    private var markReadSid: String = ""
    /**
     * Sent as isnewsession; it is true only until the first successful refresh.
     */
    private var newSession = true
    /**
     * Index of the page last selected; -1 until onPageSelected first runs.
     */
    private var currentPosition = -1

    /**
     * Hides the live-count label while the comments dialog animates in and shows it again once the
     * dialog slides away, forwarding both calls to the inherited commentsDialogListener if one is
     * set.
     */
    private val commentsDialogListener2 = object : ShowCommentsDialog.Listener {
        override fun onSlideHidden() {
            requireBinding().tvLiveCount.isVisible = true
            commentsDialogListener?.onSlideHidden()
        }

        override fun onAnimationStart() {
            requireBinding().tvLiveCount.isVisible = false
            commentsDialogListener?.onAnimationStart()
        }
    }

    /**
     * Waits 300 ms on the io scheduler, then fetches the story scenes; the subscription is dropped
     * at ON_STOP, so a stopped fragment gets no callbacks.
     */
    private fun loadStories() {
        Observable.timer(300L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .flatMap { ShowRepository.getInstance().fetchStoryScenes() }
            .`as`(RxTransformers.bindUntilEvent<HttpResult<StorySceneListDataPojo>>(this, Lifecycle.Event.ON_STOP))
            .subscribe(object : ApiCallback<StorySceneListDataPojo>() {
                override fun onSuccess(data: StorySceneListDataPojo) {
                    // The response can arrive after the view is gone, and every step below needs
                    // the binding.
                    if (!isViewCreated) return
                    val lives = FeedItemConverter.INSTANCE.toLiveItems(data.lives, true)
                    topLiveAdapter.setList(lives)
                    updateLiveCount()
                    // The row scrolls back to its start only after the 100 ms delay in
                    // scrollToTopAfterDelay.
                    scrollToTopAfterDelay()
                    if (!liveExpanded) {
                        toggleLive(true)
                    }
                }

                override fun onFailed(e: ApiException) {
                    if (!isViewCreated) return
                    // On failure the row gets one default item if it is empty; since
                    // updateLiveCount subtracts one, the label then reads 0.
                    if (topLiveAdapter.getItemCount() == 0) {
                        topLiveAdapter.addData(FeedLiveItem())
                    }
                    updateLiveCount()
                }
            })
    }

    private fun scrollToTopAfterDelay() {
       Single.timer(100, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
            .subscribe { _ -> requireBinding().recyclerView.scrollToPosition(0) }
    }

    /**
     * Posts one sticky share event per target: ShareVideoEvent when shareToSingleTarget is set,
     * otherwise SharePhotoEvent. The pending event is cleared only after its events are posted.
     */
    private fun sendPendingPublishEvents() {
        val publishSuccessEvent = this.pendingPublishEvent ?: return
        val targets = publishSuccessEvent.shareTargets
        if (targets != null && targets.isNotEmpty() && publishSuccessEvent.show != null) {
            for (str in publishSuccessEvent.shareTargets) {
                val show = publishSuccessEvent.show
                if (publishSuccessEvent.shareToSingleTarget) {
                    EventBus.getDefault().postSticky(ShareVideoEvent(show, str))
                } else {
                    EventBus.getDefault().postSticky(SharePhotoEvent(show, str))
                }
            }
            this.pendingPublishEvent = null
        }
    }

    /**
     * Pausing also detaches the seek bar from a video item, so only the item being played holds
     * it.
     */
    private fun pauseItemAt(position: Int) {
        val fragment: Fragment = adapter.getItemFragment(position) ?: return
        if (fragment.isAdded && fragment is BaseFeedItemFragment<*>) {
            if (fragment.isVideo()) {
                fragment.bindSeekBar(null)
            }
            fragment.onInvisible()
        }
    }

    private fun playItemAt(position: Int) {
        Logger.i("FeedListFragment", "playPosition position : $position, isDisplay : $isRefreshing")
        // Nothing plays while isRefreshing is false, even if the fragment for the position exists.
        if (!isRefreshing) return
        val fragment: Fragment? = adapter.getItemFragment(position)
        if (fragment == null) {
            Logger.i("FeedListFragment", "playPosition fragment == null")
            return
        }
        Logger.i("FeedListFragment", "playPosition fragment.isAdded ${fragment.isAdded}")
        if (fragment.isAdded && fragment is BaseFeedItemFragment<*>) {
            // Video items take over the shared seek bar; for other items the bar is hidden.
            if (fragment.isVideo()) {
                fragment.bindSeekBar(seekBar)
            } else {
                seekBar?.isVisible = false
            }
            fragment.resumePlay()
        }
    }

    /**
     * Preloading fires only when position is exactly itemCount - 3; for example, with 20 items it
     * fires on page 17, and a jump past that page does not trigger it.
     */
    fun loadMoreIfNeeded(position: Int) {
        if (adapter.itemCount == 0) {
            return
        }
        if (!loading && !hasMore && position == adapter.itemCount - 3) {
            loadFeed(nextKey) //提前3个预加载
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateLiveCount() {
        // 去掉 header
        val count = max(0, topLiveAdapter.itemCount - 1)
        requireBinding().tvLiveCount.text = "${count}个直播"
        // The label is hidden while the live row is expanded because the row itself is on screen.
        requireBinding().tvLiveCount.setVisibility(if (liveExpanded) View.GONE else View.VISIBLE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initLoginViews()
        // initAnimators runs before initLiveViews and initPager because both register handlers
        // that can call toggleLive, which starts the animators.
        initAnimators()
        initLiveViews()
        initPager()
        initRefresh()
    }

    /**
     * Tracks drag state for the current item fragment and drives pause, play and preload as pages
     * change.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var pendingFragment: Fragment? = null

        override fun onPageScrollStateChanged(state: Int) {
            // Marks the current item as dragging when a drag starts.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                pendingFragment = currentItemFragment
                if (pendingFragment != null && pendingFragment!!.isAdded) {
                    (pendingFragment as? FeedItemComponent)?.setDragging(true)
                }
            } else {
                // Any other state (settling or idle) clears dragging; the seek bar is shown again
                // only when idle on a video item.
                val fragment: Fragment = currentItemFragment ?: return
                if (fragment.isAdded && fragment is FeedItemComponent ) {
                    fragment.setDragging(false)
                    if (state == ViewPager2.SCROLL_STATE_IDLE && fragment.isVideo()) {
                        seekBar?.isVisible = true
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            Logger.i("FeedListFragment", "onPageSelected position :$position")
            // Keeps the container view's index in step with the pager.
            requireBinding().feedPager.index = position
            // Pauses the previous page before playing the new one, so two items never play at once
            // through this path.
            pauseItemAt(currentPosition)
            playItemAt(position)
            currentPosition = position
            loadMoreIfNeeded(position)
        }
    }

    override fun isCurrentItemComponentReady(): Boolean {
        val fragment = currentItemFragment
        // True only when the current item is a FeedItemComponent whose isVideo is true; any other
        // fragment, or none, gives false.
        return (fragment as? FeedItemComponent)?.isVideo() ?: false
    }

    override fun onPageVisible() {
        super.onPageVisible()
        if (adapter.itemCount <= 0) return
        pauseItemAt(requireBinding().viewPager.currentItem)
    }

    override fun onPageInvisible() {
        super.onPageInvisible()
        Logger.i("FeedListFragment", "onPageInvisible")
        // Restarts the live-row animation if the row is expanded.
        if (liveExpanded) { // 恢复直播广场的动画
            topLiveAdapter.startAnim(true)
        }
        if (adapter.itemCount <= 0) return
        playItemAt(requireBinding().viewPager.currentItem)
    }

    /**
     * Expanding sets liveExpanded, hides the label, resets the pager container, rounds its corners
     * to 16 dp and turns off load-more before the pager slides down. Collapsing only removes the
     * corner radius here; the hide animator's end listener clears liveExpanded.
     */
    private fun toggleLive(expand: Boolean) {
        if (animating) {
            return
        }
        animating = true
        if (expand) {
            liveExpanded = true
            requireBinding().tvLiveCount.setVisibility(View.GONE)
            requireBinding().feedPager.resetState()
            requireBinding().feedPager.setRadius(DensityUtils.dp2px(16).toFloat())
            requireBinding().refreshLayout.setEnableLoadMore(false)
        } else {
            requireBinding().feedPager.setRadius(0f)
        }
        if (expand) {
            showAnimator?.start()
        } else {
            hideAnimator?.start()
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so that the binding is still available.
        requireBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the live-row animation while the fragment is paused.
        topLiveAdapter.startAnim(false)
    }

    /**
     * Returns null instead of throwing when the binding or adapter lookup fails, so callers only
     * need a null check.
     */
    private val currentItemFragment: Fragment?
        get() = try {
            this.adapter.getItemFragment(requireBinding().viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    private fun initAnimators() {
        // Slides the feed pager down by 165 dp over 350 ms to reveal the live row; hideAnimator
        // reverses the same distance.
        showAnimator = ObjectAnimator.ofFloat(
            requireBinding().feedPager,
            "translationY",
            0f,
            DensityUtils.dp2px(165).toFloat()
        )
        showAnimator?.setDuration(350)?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The live layout is made visible as the slide starts, so it is uncovered as the
                // pager moves.
                requireBinding().liveLayout.visibility = View.VISIBLE
                val fragment = currentItemFragment
                if (fragment != null && fragment.isAdded && fragment is FeedItemComponent ) {
                    fragment.setLiveExpanded(true)
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                topLiveAdapter.startAnim(true)
                // Clearing animating here is what lets the next toggleLive run.
                animating = false
            }
        })
        hideAnimator = ObjectAnimator.ofFloat(
            requireBinding().feedPager,
            "translationY",
            DensityUtils.dp2px(165).toFloat(),
            0f
        )
        hideAnimator?.setDuration(350)?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                topLiveAdapter.startAnim(false)
                requireBinding().feedPager.resetState()
            }

            override fun onAnimationEnd(animation: Animator) {
                // The live layout is hidden only once the pager has fully covered it again.
                requireBinding().liveLayout.setVisibility(View.GONE)
                requireBinding().tvLiveCount.setVisibility(View.VISIBLE)
                val fragment = currentItemFragment
                if (fragment != null && fragment.isAdded && fragment is FeedItemComponent ) {
                    fragment.setLiveExpanded(false)
                }
                // Both flags are cleared last, so a collapse counts as expanded until its
                // animation has finished.
                liveExpanded = false
                animating = false
            }
        })
    }

    override fun reload() {
        // Triggers a refresh through the refresh layout, which ends in onRefresh and loadFeed(),
        // but only when no load is running and isFirstLoad() is false.
        if (!loading && !isFirstLoad()) {
            requireBinding().refreshLayout.autoRefresh()
        }
    }

    private fun initLiveViews() {
        requireBinding().tvLiveCount.handleSingleClick {
            // The label can only expand the row; collapsing is done by the swipe handled in
            // initPager.
            if (liveExpanded) return@handleSingleClick
            toggleLive(true)
        }
        requireBinding().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Item animations in the live row run only while it is not scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    topLiveAdapter.startAnim(true)
                } else {
                    topLiveAdapter.startAnim(false)
                }
            }
        })
        requireBinding().recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireBinding().recyclerView.itemAnimator = null
        requireBinding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 2 dp on each side of every item, so neighbours end up 4 dp apart.
                outRect.left = DensityUtils.dp2px(2)
                outRect.right = DensityUtils.dp2px(2)
            }
        })
        requireBinding().recyclerView.adapter = topLiveAdapter
        topLiveAdapter.setOnItemClickListener { _, _, position ->
            val item = topLiveAdapter.getItem(position)
            // Items of type 0 open photo selection on the live tab with a custom transition; other
            // items open their live room through Router, and are ignored if they have no live.
            if (item.itemType == 0) {
                // 开播入口
                val activity = activity
                if (activity != null) {
                    activity.startActivity(NicePhotoSelectActivity.buildIntent(activity, TabType.LIVE))
                    activity.overridePendingTransition(com.quaronia.live.R.anim.select_enter_003f, com.quaronia.live.R.anim.select_hold_0013)
                }
            } else {
                val live = item.live
                if (live != null) {
                    val uri = Router.buildLiveUri(live)
                    val activity = activity
                    if (activity != null) {
                        Router.routeUri(uri, activity)
                    }
                }
            }
        }
    }

    private fun initLoginViews() {
        requireBinding().btnLogin.handleSingleClick {
            val activity = activity
            if (activity != null) {
                LoginManager.startOneKeyLogin(activity)
            }
        }
        // The choice between the login prompt and the feed is made only when the view is created;
        // a later login does not switch it here.
        if (UserManager.isLoggedIn()) {
            requireBinding().loginLayout.visibility = View.GONE
            requireBinding().refreshLayout.visibility = View.VISIBLE
            val acitvity = this.activity
            if (acitvity != null) {
                requireBinding().getRoot().setBackgroundColor(
                    ContextCompat.getColor(
                        acitvity,
                        com.quaronia.live.R.color.color_1d1c23
                    )
                )
            }
        } else {
            requireBinding().loginLayout.visibility = View.VISIBLE
            requireBinding().refreshLayout.visibility = View.GONE
            val activity = this.activity
            if (activity != null) {
                requireBinding().getRoot().setBackgroundColor(
                    ContextCompat.getColor(
                        activity,
                        com.quaronia.live.R.color.color_me_bg
                    )
                )
            }
        }
    }

    private fun initRefresh() {
        requireBinding().header.setColorSchemeResources(2131100017)
        requireBinding().refreshLayout.setHeaderHeight(44f)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFeed()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadFeed(nextKey)
            }
        })
        // Load-more starts disabled; the first successful refresh enables it and the pager's
        // touch-up handler keeps it in step with hasMore.
        requireBinding().refreshLayout.setEnableAutoLoadMore(false)
        requireBinding().refreshLayout.setEnableOverScrollBounce(false)
        requireBinding().refreshLayout.setEnableOverScrollDrag(false)
        requireBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        requireBinding().refreshLayout.setEnableRefresh(true)
        requireBinding().refreshLayout.setEnableNestedScroll(true)
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
    }

    private fun initPager() {
        requireBinding().feedPager.setContainerCallback(object :
            FeedViewPager2ContainerView.ContainerCallback {
            override fun onTouchUp() {
                // After each touch the layout's load-more follows hasMore, so it stays off once
                // the server reports no further pages.
                requireBinding().refreshLayout.setEnableLoadMore(!hasMore)
            }

            // The container handles touches only while the live row is expanded, and a swipe it
            // intercepts collapses the row.
            override fun canHandleTouch() = liveExpanded

            override fun onSwipeIntercepted() {
                toggleLive(false)
            }
        })
        requireBinding().viewPager.offscreenPageLimit = getSpanCount()
        requireBinding().viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        requireBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Listeners are set before the adapter is attached to the pager.
        adapter.setOnShowShareClickListener(getShareClickListener())
        adapter.setOnCommentsDialogListener(commentsDialogListener2)
        requireBinding().viewPager.adapter = adapter
    }

    /**
     * A null or empty sequence means refresh and anything else means load more. The default ""
     * asks for the first page, and a null nextKey passed by a load-more call is also handled as a
     * refresh.
     */
    private fun loadFeed(sequence: String? = "") {
        // Only one request runs at a time; calls made while loading are dropped, and loading is
        // cleared in both callbacks.
        if (loading) {
            return
        }
        loading = true
        val map = HashMap<String, String?>()
        map["nextkey"] = sequence ?: ""
        map["comments_sort"] = "asc"
        map["isnewsession"] = newSession.toString()
        // markReadSid and timestamp come from the first show of the last refresh; before any
        // refresh they are "" and "0".
        map["mark_read_sid"] = markReadSid
        map["timestamp"] = timestamp.toString()
        map["aid"] = PrivacyManager.getDeviceId()

        ShowRepository.getInstance().fetchFeed(map)
            .`as`(RxTransformers.bindLifecycle<HttpResult<FeedListData>>(this))
            .subscribe(object : ApiCallback<FeedListData>() {
                override fun onStart(d: Disposable) {
                    addDisposable(d)
                }

                override fun onSuccess(data: FeedListData) {
                    // hasMore is true when either the cursor or the timeline is empty, which stops
                    // later page requests.
                    hasMore = data.nextkey.isNullOrEmpty() || data.timeline.isNullOrEmpty()
                    nextKey = data.nextkey
                    val items = FeedItemConverter.INSTANCE.fromFeedEntities(data.timeline, true)
                    if (sequence == null || sequence.isEmpty()) {
                        // 刷新
                        NiceApplication.getApplication().noticeNum?.followShow = 0
                        EventBus.getDefault().post(RefreshMainBtnTabNumEvent())
                        newSession = false
                        markReadSid = FeedItemConverter.INSTANCE.firstShowPojo(data.timeline)?.id?.toString() ?: ""
                        timestamp = FeedItemConverter.INSTANCE.firstShowPojo(data.timeline)?.addTime ?: 0
                        val b = FeedItemConverter.INSTANCE.isSameItem(adapter.getMDataList(), items)
                        // 如果第一项不同，则滚动到顶部并刷新数据
                        if (requireBinding().viewPager.currentItem > 0 || !b) {
                            // The current item is paused before the list is swapped, while its
                            // fragment can still be found.
                            pauseItemAt(currentPosition)
                            adapter.setList(items)
                            if (requireBinding().viewPager.currentItem != 0) {
                                requireBinding().viewPager.setCurrentItem(0, false)
                            }
                            if (adapter.itemCount > 0) {
                                // Playback of page 0 is delayed by 100 ms after the list is set
                                // and the pager has moved.
                                requireBinding().viewPager.postDelayed({
                                    playItemAt(0)
                                }, 100)
                            }
                        }
                        // Stories are scheduled after a refresh; together with the timer inside
                        // loadStories, the fetch starts about 600 ms later.
                        WorkerPool.postDelayed({ loadStories() }, 300)
                        requireBinding().refreshLayout.setEnableLoadMore(true)
                        requireBinding().refreshLayout.finishRefresh(250, false, hasMore)
                        // Sends any queued share events once the refreshed feed has arrived.
                        sendPendingPublishEvents()
                    } else {
                        // load more
                        if (items.isNotEmpty()) {
                            // The adapter is kept under 100 items: with 95 loaded and 10 new, 105
                            // reaches the cap, so the list becomes just the 10 new items and the
                            // pager returns to page 0.
                            if (adapter.itemCount + items.size >= 100) {
                                pauseItemAt(currentPosition)
                                adapter.setList(items)
                                requireBinding().viewPager.setCurrentItem(0, false)
                                requireBinding().viewPager.postDelayed({
                                    playItemAt(0)
                                }, 100)
                            }
                            else {
                                adapter.addList(items)
                            }
                        }
                        requireBinding().refreshLayout.finishLoadMore(250, true, hasMore)
                    }
                    // Cleared only after every step above has run.
                    loading = false
                }

                override fun onFailed(e: ApiException) {
                    loading = false
                    // Failures finish the matching indicator at once, as unsuccessful, without
                    // changing nextKey or hasMore.
                    if (sequence == null || sequence.isEmpty()) {
                        requireBinding().refreshLayout.finishRefresh(0, false, false)
                    } else {
                        requireBinding().refreshLayout.finishLoadMore(0, false, false)
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDeletedEvent) {
        // Events for shows not in this list are ignored.
        if (adapter.contains(event.show) < 0) return
        adapter.remove(event.show)
        // A removed short video may have been holding the seek bar, so the bar is hidden.
        if (event.show.shortVideo != null) {
            seekBar?.isVisible = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShareLiveDeleteEvent) {
        adapter.remove(event.live)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: PublishSuccessEvent) {
        // Removing the sticky copy stops the same publish from being delivered and handled again.
        EventBus.getDefault().removeStickyEvent(event)
        if (!loading && !isFirstLoad()) {
            reload()
        }
        // Only events that have share targets and a show are kept; they wait for the next
        // successful refresh and are sent from sendPendingPublishEvents.
        if (event.shareTargets != null && event.shareTargets.isNotEmpty() && event.show != null) {
            pendingPublishEvent = event
        }
    }

    override fun initBinding(view: View): FragmentFeedListBinding =
        FragmentFeedListBinding.bind(view)

    /**
     * The first lazy load is a plain refresh with an empty cursor.
     */
    override fun onLazyLoad() = loadFeed()

    /**
     * The bar is owned by the caller; playItemAt binds it to video items and pauseItemAt unbinds
     * it.
     */
    fun setSeekBar(seekBar: FeedVideoSeekBar?) {
        this.seekBar = seekBar
    }

    companion object {
        fun newInstance(): FeedListFragment {
            val args = Bundle()
            val fragment = FeedListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
