/*
 * Hosts a vertically paged feed of shows, where each page is an item fragment from
 * FeedFragmentAdapter whose playback this fragment starts and stops as pages change and as the
 * fragment is shown or hidden. It runs in one of two modes fixed in onCreate: a single-show mode
 * that fetches one show by id, or a list mode that starts from a cached list and pages more
 * results by nextKey. The list source (user, praise or sticker) comes from pageType, and the
 * refresh and load-more gestures both go through loadMore, where an empty page key means a
 * first-page refresh. The loading, lastPage, nextKey and currentIndex fields are shared between
 * the network callbacks, the page-change callback and the refresh layout.
 */
package com.quaronia.live.show.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.PasterShows
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.data.enumerable.ShowListData
import com.quaronia.live.data.enumerable.UserLikeShows
import com.quaronia.live.databinding.FragmentShowListBinding
import com.quaronia.live.helpers.events.ShowDeletedEvent
import com.quaronia.live.main.home.adapter.FeedFragmentAdapter
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedListFragment
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import com.quaronia.live.show.dialog.ShowCommentsDialog
import com.quaronia.live.utils.eventbus.BindEventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.BaseItemModel
import unnamed.DataHolder2
import unnamed.ErrorHandler2
import unnamed.FeatureFlags2
import unnamed.FeedItemComponent
import unnamed.FeedItemConverter
import unnamed.Logger
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.PageType
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import unnamed.ShowRepository
import unnamed.handleSingleClick

@BindEventBus
class ShowListFragment : BaseFeedListFragment<FragmentShowListBinding>(R.layout.fragment_show_list) {
    /**
     * Lazy so that requireBinding is only called on first use, which must come after the view is
     * created.
     */
    private val adapterLazy = lazy {
        FeedFragmentAdapter(this, requireBinding().viewPager)
    }

    val feedAdapter: FeedFragmentAdapter
        get() = adapterLazy.value

    /**
     * Shared seek bar supplied from outside; it is bound to whichever item is ready and playing
     * and may stay null.
     */
    private var seekBar: FeedVideoSeekBar? = null
    /**
     * Cursor for the next page; it only changes when a response is not the last page, so a final
     * empty response keeps the previous value.
     */
    private var nextKey: String? = null
    /**
     * Guards against overlapping requests: set in loadMore, and cleared on success or in
     * onLoadFailed.
     */
    private var loading: Boolean = false
    private var lastPage: Boolean = false
    private var singleMode: Boolean = false
    /**
     * Position of the item treated as playing; onPageSelected reads it to pause the old page
     * before overwriting it.
     */
    private var currentIndex: Int = -1
    private var showId: Long = -1
    private var commentId: Long = -1
    private var dataKey: String? = ""
    private var pageType: String? = ""

    /**
     * Single mode locks swiping because the pager holds only the one fetched show.
     */
    override fun onLazyLoad() {
        if (singleMode) {
            requireBinding().viewPager.isUserInputEnabled = false
            loadSingleShow()
        } else {
            loadCachedShows()
        }
    }

    /**
     * Shows a list stored earlier under dataKey, jumps to the requested index and starts playback
     * there; an empty or unconvertible list leaves the pager empty.
     */
    private fun loadCachedShows() {
        val list = DataHolder2.load(dataKey, Show::class.java).list
        if (list.isNullOrEmpty()) {
            return
        }

        val shows = FeedItemConverter.INSTANCE.fromShows(list)
        if (shows.isEmpty()) {
            return
        }
        shows.forEach { it.isNew = true }
        feedAdapter.setList(shows)
        if (currentIndex >= 0) {
            requireBinding().viewPager.setCurrentItem(currentIndex, false)
        }
        // Deferred by 100 ms so the fragment at that position has a chance to be created;
        // playItemAt returns quietly if it is not yet added.
        requireBinding().viewPager.postDelayed({
            playItemAt(currentIndex)
        }, 100L)
        // Load-more starts disabled in initRefreshLayout and is only enabled once there is data;
        // setNoMoreData reflects the nextkey read in onCreate.
        requireBinding().refreshLayout.setEnableLoadMore(true)
        requireBinding().refreshLayout.setNoMoreData(lastPage)
    }

    private fun loadSingleShow() {
        // getLong defaults to 0 when the argument is missing, so a missing id also stops here.
        if (showId <= 0) {
            return
        }
        ShowHttpClient.getInstance()
            .getShowDetail(showId)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<Show.Pojo>() {
                override fun onSuccess(show: Show.Pojo) {
                    // The response can arrive after the view is gone, and requireBinding would
                    // then fail.
                    if (!isViewCreated) {
                        return
                    }

                    // commentId stays -1 unless a digits-only id was passed in the arguments.
                    feedAdapter.setList(FeedItemConverter.INSTANCE.fromShow(show, commentId))
                    requireBinding().viewPager.postDelayed({
                        playItemAt(0)
                    }, 100L)
                }

                override fun onFailed(e: ApiException) {
                    ErrorHandler2.handle(e)
                }
            })
    }

    override fun onVisible() {
        super.onVisible()

        // Nothing to resume or pause while the adapter is empty; the same check applies in
        // onInvisible.
        if (feedAdapter.itemCount == 0) {
            return
        }
        playItemAt(requireBinding().viewPager.currentItem)
    }

    override fun onInvisible() {
        super.onInvisible()

        if (feedAdapter.itemCount == 0) {
            return
        }
        pauseItemAt(requireBinding().viewPager.currentItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default, so list mode runs with no dataKey and
        // no pageType and loads nothing.
        val args = arguments ?: return
        singleMode = args.getBoolean(ARGS_KEY_SINGLE)
        showId = args.getLong(ARGS_KEY_SHOW_ID)
        val keyCommentId = args.getString(ARGS_KEY_COMMENT_ID)
        // Non-numeric comment ids are ignored rather than parsed.
        if (!keyCommentId.isNullOrEmpty() && TextUtils.isDigitsOnly(keyCommentId)) {
            commentId = keyCommentId.toLong()
        }
        dataKey = args.getString(ARGS_KEY_DATA_KEY)
        pageType = args.getString(ARGS_KEY_PAGE_TYPE)

        val keyExtra = args.getString(ARGS_KEY_EXTRA)
        if (!keyExtra.isNullOrEmpty()) {
            try {
                extraJson = JSONObject(keyExtra)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // optString yields an empty string when "nextkey" is absent or extra was missing or
        // unparsable, which then marks the list as complete.
        nextKey = extraJson.optString("nextkey")

        // getInt returns 0 when no index was stored, as in single mode.
        currentIndex = args.getInt(ARGS_KEY_INDEX)

        // Single mode never pages, so it is always treated as the last page.
        lastPage = singleMode || nextKey.isNullOrEmpty()
    }

    override fun onDestroyView() {
        // Unregistered before super so the binding is used ahead of the base class teardown.
        requireBinding().viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRefreshLayout()
        initViewPager()

        requireBinding().llInputComment.handleSingleClick {
            onCommentInputClick()
        }

    }

    /**
     * Returns true only when the current page is a FeedItemComponent reporting isReady; any other
     * page, or none, gives false.
     */
    fun canScrollBack(): Boolean {
        val fragment = getCurrentFragment()
        return fragment is FeedItemComponent && fragment.isReady()
    }

    /**
     * Skipped while a request is in flight; autoRefresh otherwise ends up in onRefresh and a
     * first-page load.
     */
    override fun reload() {
        if (loading) {
            return
        }
        requireBinding().refreshLayout.autoRefresh()
    }

    private fun initRefreshLayout() {
        requireBinding().header.setColorSchemeResources(R.color.black)
        requireBinding().refreshLayout.setHeaderHeight(44.0f)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Load-more continues from nextKey, while refresh calls loadMore with its default
            // empty key to fetch the first page again.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMore(nextKey)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadMore()
            }

        })
        requireBinding().refreshLayout.setEnableHeaderTranslationContent(false)
        requireBinding().refreshLayout.setDisableContentWhenRefresh(false)
        requireBinding().refreshLayout.setDisableContentWhenLoading(false)
        requireBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
        requireBinding().refreshLayout.setEnableAutoLoadMore(true)
        requireBinding().refreshLayout.setEnableScrollContentWhenLoaded(true)
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().refreshLayout.setEnableOverScrollBounce(false)
        // Pull-to-refresh has no source to reload from in single mode.
        if (singleMode) {
            requireBinding().refreshLayout.setEnableRefresh(false)
        } else {
            requireBinding().refreshLayout.setEnableRefresh(true)
        }
    }

    /**
     * Applies a first-page refresh result; the flag comes from FeedItemConverter.isSameItem
     * comparing the current adapter list with the new one.
     */
    private fun updateShows(noMoreDate: Boolean, shows: List<BaseItemModel>) {
        if (!isViewCreated) {
            return
        }
        if (shows.isNotEmpty()) {
            shows.forEach { it.isNew = true }
        }

        // When the user is on the first page and the flag is true, the list is left as is and only
        // the refresh indicator is closed, so playback is not restarted.
        if (requireBinding().viewPager.currentItem == 0 && noMoreDate) {
            requireBinding().refreshLayout.finishRefresh(0, true, lastPage)
            requireBinding().refreshLayout.setEnableLoadMore(true)
            return
        }

        // The playing item is paused before setList replaces the fragments, otherwise the old
        // player could stay active.
        pauseItemAt(currentIndex)
        feedAdapter.setList(shows)
        // Jumps back to the top only when there are new items to show there.
        if (requireBinding().viewPager.currentItem != 0 && shows.isNotEmpty()) {
            requireBinding().viewPager.setCurrentItem(0, false)
        }
        if (feedAdapter.itemCount > 0 && shows.isNotEmpty()) {
            requireBinding().viewPager.postDelayed({
                playItemAt(0)
            }, 100L)
        }
        requireBinding().refreshLayout.finishRefresh(0, true, lastPage)
        requireBinding().refreshLayout.setEnableLoadMore(true)
    }

    /**
     * Appends a load-more page, but once the total would reach MAX_ITEMS it replaces the list
     * instead: with 95 items, 4 new ones give 99 and are appended, while 10 new ones give 105 and
     * replace the list, moving to page 0.
     */
    private fun handleNewShows(shows: List<BaseItemModel>) {
        if (!isViewCreated) {
            return
        }
        if (shows.isNotEmpty()) {
            shows.forEach { it.isNew = true }
            val appendCount = shows.size
            if (feedAdapter.itemCount + appendCount < MAX_ITEMS) {
                feedAdapter.addList(shows)
            } else {
                pauseItemAt(currentIndex)
                feedAdapter.setList(shows)
                requireBinding().viewPager.setCurrentItem(0, false)
                requireBinding().viewPager.postDelayed({
                    playItemAt(0)
                }, 100L)
            }
        }
        // With lastPage set the footer switches to its no-more-data state and stops asking for
        // further pages.
        if (lastPage) {
            requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            requireBinding().refreshLayout.finishLoadMore()
        }
    }

    /**
     * The argument is the page key of the failed request: empty means a refresh failed, otherwise
     * a load-more failed, and the matching indicator is closed as unsuccessful.
     */
    private fun onLoadFailed(dataKey: String?) {
        // Cleared before the view check so a failure after the view is gone still lets later loads
        // run.
        loading = false
        if (!isViewCreated) {
            return
        }
        if (dataKey.isNullOrEmpty()) {
            requireBinding().refreshLayout.finishRefresh(0, false, false)
        } else {
            requireBinding().refreshLayout.finishLoadMore(0, false, false)
        }
    }

    private fun initViewPager() {
        requireBinding().viewPager.offscreenPageLimit = spanCount
        requireBinding().viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        requireBinding().viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        feedAdapter.setOnShowShareClickListener(shareClickListener)
        // The comment input bar is hidden while the comments dialog animates in and shown again
        // when it slides away, with each event also passed on to commentsDialogListener.
        feedAdapter.setOnCommentsDialogListener(object : ShowCommentsDialog.Listener {
            override fun onAnimationStart() {
                requireBinding().llInputComment.isVisible = false
                commentsDialogListener?.onAnimationStart()
            }

            override fun onSlideHidden() {
                requireBinding().llInputComment.isVisible = true
                commentsDialogListener?.onSlideHidden()
            }
        })
        // Set last, after the callback and listeners are attached.
        requireBinding().viewPager.adapter = feedAdapter
    }

    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var lastFragment: Fragment? = null

        // Order matters: pause uses the old currentIndex, then play the new page, then record it,
        // then check whether the end is near.
        override fun onPageSelected(position: Int) {
            Logger.debug(TAG, "onPageSelected position :$position")
            pauseItemAt(currentIndex)
            playItemAt(position)
            currentIndex = position
            checkLoadMore(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // On drag start the current item gets setPlaying(true); when the drag settles or goes
            // idle the item now current gets setPlaying(false).
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                lastFragment = getCurrentFragment()
                if (lastFragment?.isAdded == true) {
                    if (lastFragment is FeedItemComponent) {
                        (lastFragment as FeedItemComponent).setPlaying(true)
                    }
                }
            } else {
                val f = getCurrentFragment()
                if (f != null && f.isAdded && f is FeedItemComponent) {
                    f.setPlaying(false)
                    // The seek bar returns only once scrolling is fully idle and the landed item
                    // is ready.
                    if (state == ViewPager2.SCROLL_STATE_IDLE && f.isReady()) {
                        seekBar?.isVisible = true
                    }
                }
            }
        }

    }

    /**
     * Ignores positions without an added BaseFeedItemFragment; a ready item first releases the
     * seek bar by binding null, then is told it is invisible.
     */
    private fun pauseItemAt(i: Int) {
        val taskFragment = feedAdapter.getItemFragment(i) ?: return
        if (!taskFragment.isAdded) {
            return
        }
        if (taskFragment !is BaseFeedItemFragment<*>) {
            return
        }
        if (taskFragment.isReady()) {
            taskFragment.onSeekBarBound(null)
        }
        taskFragment.onInvisible()
    }

    /**
     * Mirror of pauseItemAt: a ready item takes the shared seek bar, an unready one hides it, and
     * either way the item is told it is visible.
     */
    private fun playItemAt(i: Int) {
        // Playback only proceeds while the base class reports isRefreshing as true.
        if (!isRefreshing) {
            return
        }
        val taskFragment = feedAdapter.getItemFragment(i) ?: return
        if (!taskFragment.isAdded) {
            return
        }
        if (taskFragment !is BaseFeedItemFragment<*>) {
            return
        }
        if (taskFragment.isReady()) {
            taskFragment.onSeekBarBound(seekBar)
        } else {
            seekBar?.isVisible = false
        }
        taskFragment.onVisible()
    }

    /**
     * Any exception from the adapter or binding is printed and turned into null, so callers only
     * need a null check.
     */
    private fun getCurrentFragment(): Fragment? {
        try {
            return feedAdapter.getItemFragment(requireBinding().viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Does nothing without a pageType or while another load runs; the PageType name selects the
     * source, and any other value leaves loading set.
     */
    private fun loadMore(pageKey: String? = "") {
        if (pageType.isNullOrEmpty() || loading) {
            return
        }
        setLoading(true)
        when (PageType.valueOf(pageType!!)) {
            PageType.USER -> {
                loadUserShows(pageKey)
            }

            PageType.PRAISE -> {
                loadPraiseShows(pageKey)
            }

            PageType.STICKER -> {
                loadStickerShows(pageKey)
            }

            else -> {
            }
        }
    }

    /**
     * Filled from the "extra" argument in onCreate and read later for "nextkey", "pid" and "uid".
     */
    private var extraJson = JSONObject()

    private fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    private fun loadStickerShows(pageKey: String?) {
        ShowHttpClient.getInstance()
            .getPasterShows(extraJson.optString("pid"), pageKey ?: "")
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<PasterShows>() {
                override fun onSuccess(pasterShows: PasterShows) {
                    // A missing nextkey or an empty page both mark the end of the list.
                    lastPage = pasterShows.nextkey
                        .isNullOrEmpty() || pasterShows.shows.isNullOrEmpty()
                    if (!lastPage) {
                        nextKey = pasterShows.nextkey
                    }
                    val shows = FeedItemConverter.INSTANCE.fromShowPojos(pasterShows.shows)
                    // An empty page key means this was a refresh of the first page, so the list is
                    // replaced; otherwise the page is appended.
                    if (pageKey.isNullOrEmpty()) {
                        updateShows(
                            FeedItemConverter.INSTANCE.isSameItem(
                                feedAdapter.mDataList,
                                shows
                            ), shows
                        )
                    } else {
                        handleNewShows(shows)
                    }
                    setLoading(false)
                }

                // loading is reset inside onLoadFailed, not here.
                override fun onFailed(e: ApiException) {
                    onLoadFailed(pageKey)
                }
            })
    }

    /**
     * Same flow as loadStickerShows, for the user's liked shows.
     */
    private fun loadPraiseShows(pageKey: String?) {
        ShowHttpClient.getInstance()
            .getUserLikedShows(pageKey ?: "")
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<UserLikeShows>() {
                override fun onSuccess(userLikeShows: UserLikeShows) {
                    lastPage =
                        userLikeShows.nextkey.isNullOrEmpty() || userLikeShows.shows.isNullOrEmpty()
                    val shows = FeedItemConverter.INSTANCE.fromShowPojos(userLikeShows.shows)
                    if (!lastPage) {
                        nextKey = userLikeShows.nextkey
                    }
                    if (pageKey.isNullOrEmpty()) {
                        updateShows(
                            FeedItemConverter.INSTANCE.isSameItem(
                                feedAdapter.mDataList,
                                shows
                            ), shows
                        )
                    } else {
                        handleNewShows(shows)
                    }
                    setLoading(false)
                }

                override fun onFailed(e: ApiException) {
                    onLoadFailed(pageKey)
                }
            })
    }

    /**
     * Same flow as loadStickerShows, but fetched through ShowRepository for the uid from extraJson
     * and converted from timeline entries.
     */
    private fun loadUserShows(pageKey: String?) {
        val uid = extraJson.optString("uid")
        ShowRepository.getInstance().fetchShowList(uid, pageKey)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<ShowListData>() {
                override fun onSuccess(userShows: ShowListData) {
                    lastPage =
                        userShows.nextkey.isNullOrEmpty() || userShows.timeline.isNullOrEmpty()
                    val shows = FeedItemConverter.INSTANCE.fromFeedEntities(userShows.timeline, false)
                    if (!lastPage) {
                        nextKey = userShows.nextkey
                    }
                    if (pageKey.isNullOrEmpty()) {
                        updateShows(
                            FeedItemConverter.INSTANCE.isSameItem(
                                feedAdapter.mDataList,
                                shows
                            ), shows
                        )
                    } else {
                        handleNewShows(shows)
                    }
                    setLoading(false)
                }

                override fun onFailed(e: ApiException) {
                    onLoadFailed(pageKey)
                }
            })
    }

    /**
     * Prefetch fires only on the exact page three from the end: with 20 items, reaching position
     * 17 loads the next page.
     */
    fun checkLoadMore(i: Int) {
        if (feedAdapter.itemCount == 0) {
            return
        }
        if (loading || lastPage) {
            return
        }
        if (i == feedAdapter.itemCount - 3) {
            loadMore(nextKey)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowDeletedEvent) {
        // contains returns a negative value when the deleted show is not in this feed.
        if (feedAdapter.contains(event.show) < 0) {
            return
        }
        // Removing the last item would leave an empty pager, so the hosting activity is closed
        // instead.
        if (feedAdapter.itemCount == 1) {
            activity?.finish()
        } else {
            feedAdapter.remove(event.show)
            // A video show had the seek bar bound to it, so the bar is hidden.
            if (event.show.shortVideo != null) {
                seekBar?.isVisible = false
            }
        }
    }


    private fun onCommentInputClick() {
        val fg = getCurrentFragment() ?: return
        if (!fg.isAdded) return
        if (fg !is BaseFeedItemFragment<*>) return
        // Opens the input dialog only when the comment input feature flag is on.
        if (FeatureFlags2.commentInput.isEnabled) {
            fg.showCommentInputDialog(true)
        }
    }

    /**
     * Can be set to null to detach the bar; play and pause calls then skip it.
     */
    fun setSeekBar(seekBar: FeedVideoSeekBar?) {
        this.seekBar = seekBar
    }

    override fun initBinding(view: View): FragmentShowListBinding {
        return FragmentShowListBinding.bind(view)
    }

    companion object {
        private const val TAG = "ShowListFragment"
        private const val MAX_ITEMS = 100
        private const val ARGS_KEY_DATA_KEY = "args_key_data_key"
        private const val ARGS_KEY_INDEX = "args_key_index"
        private const val ARGS_KEY_SINGLE = "args_key_single"
        private const val ARGS_KEY_EXTRA = "args_key_extra"
        private const val ARGS_KEY_SHOW_ID = "args_key_show_id"
        private const val ARGS_KEY_COMMENT_ID = "args_key_comment_id"
        private const val ARGS_KEY_PAGE_TYPE = "args_key_page_type"

        /**
         * Arguments for single mode: the show to fetch and an optional comment id, which is used
         * only if it is digits only.
         */
        fun createSingle(showId: Long, commentId: String?): ShowListFragment {
            val args = Bundle()
            args.putBoolean(ARGS_KEY_SINGLE, true)
            args.putLong(ARGS_KEY_SHOW_ID, showId)
            args.putString(ARGS_KEY_COMMENT_ID, commentId)

            val fragment = ShowListFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Arguments for list mode: the start index, the cache key for the already loaded list, a
         * JSON extra string holding "nextkey" plus "pid" or "uid", and a PageType name for paging.
         */
        fun createList(index: Int, dataKey: String, extra: String?, pageType: String?): ShowListFragment {
            val args = Bundle()
            args.putBoolean(ARGS_KEY_SINGLE, false)
            args.putInt(ARGS_KEY_INDEX, index)
            args.putString(ARGS_KEY_DATA_KEY, dataKey)
            args.putString(ARGS_KEY_EXTRA, extra)
            args.putString(ARGS_KEY_PAGE_TYPE, pageType)

            val fragment = ShowListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
