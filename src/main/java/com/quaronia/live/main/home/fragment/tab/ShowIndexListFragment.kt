/*
 * Shows a vertical, page-by-page feed of shows for one feed type, fetched from the show repository
 * a page at a time, and plays the item on screen while pausing the one left behind. Lazy loading
 * or pull-to-refresh calls loadData with no key, and the converted items replace the adapter list.
 * Load-more, triggered by hand or on reaching the third page from the end, passes nextKey so new
 * items are appended instead. The page-change callback drives pause, play and seek bar visibility.
 * The loading flag keeps requests from overlapping and is cleared on success, on failure, or when
 * the request is dropped at ON_STOP.
 */
package com.quaronia.live.main.home.fragment.tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.data.enumerable.DiscoverIndexPage
import com.quaronia.live.data.enumerable.LocationCity
import com.quaronia.live.data.enumerable.LocationCityList
import com.quaronia.live.databinding.FragmentFeedNewestBinding
import com.quaronia.live.main.home.adapter.FeedFragmentAdapter
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedListFragment
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import unnamed.ApiCallback
import unnamed.Logger
import unnamed.FeedItemComponent
import unnamed.FeedItemConverter
import unnamed.RxTransformers
import unnamed.ShowRepository
import unnamed.handleSingleClick
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShowIndexListFragment : BaseFeedListFragment<FragmentFeedNewestBinding>(2131558756) {
    /**
     * Set when a request starts and cleared on success, failure or disposal; loadData and reload
     * return early while it is set, so only one request runs at a time.
     */
    private var loading = false;
    /**
     * Becomes true once a page comes back with no next key or no content; loadMoreIfNeeded then
     * stops asking, and the refresh layout gets it as its no-more-data flag.
     */
    private var endReached = false;
    /**
     * Paging cursor from the last response, sent back by load-more; null until the first page
     * arrives.
     */
    private var nextKey: String? = null
    /**
     * Page last played; it starts at -1 before any selection, and onPageSelected pauses this index
     * before playing the new one.
     */
    private var currentPosition = -1
    private var cityId: String? = null
    /**
     * Replaced from the arguments in onCreate; the value "nearby" enables city switching, the
     * empty view and the adapter's nearby mode.
     */
    private var type: String = "new_show"
    private var cityChangeListener: CityClickListener? = null
    /**
     * Lazy because the binding exists only once the view is created; it is first touched in
     * initViewPager.
     */
    private val feedAdapter by lazy { FeedFragmentAdapter(this, requireBinding().viewPager) }

    private var seekBar: FeedVideoSeekBar? = null

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var lastFragment: Fragment? = null
        override fun onPageScrollStateChanged(state: Int) {
            // When a drag starts, the page then on screen is remembered and told it is scrolling.
            if(state == ViewPager2.SCROLL_STATE_DRAGGING) {
                lastFragment = currentItemFragment
                if(lastFragment?.isAdded == true && lastFragment is FeedItemComponent) {
                    (lastFragment as FeedItemComponent).setScrolling(true)
                }
            } else {
                //disable scrolling
                val player = currentItemFragment
                // Any other state (settling or idle) clears the flag, and the seek bar is shown
                // again only at idle and only for an item that uses it.
                if (player?.isAdded == true && player is FeedItemComponent) {
                    (player as FeedItemComponent).setScrolling(false)
                    if(state == ViewPager2.SCROLL_STATE_IDLE) {
                        if((player as FeedItemComponent).isSeekBarBound) {
                            seekBar?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            Logger.log(
                "NewestListFragment",
                "onPageSelected position :$position"
            )
            // Order matters: swiping from page 4 to 5 pauses 4, plays 5, records 5, then checks
            // whether 5 is close enough to the end to fetch more.
            pauseItem(currentPosition)
            playItem(position)
            currentPosition = position
            loadMoreIfNeeded(position)
        }
    }

    private fun initRefresh() {
        requireBinding().header.setColorSchemeResources(2131100017)
        requireBinding().refreshLayout.setHeaderHeight(44f)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // A refresh calls loadData with its default empty key, so it always fetches the first
            // page; load-more sends the stored cursor.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(nextKey)
            }
        })

        // Load-more never fires automatically, and it starts disabled; it is switched on only
        // after a non-empty first page.
        requireBinding().refreshLayout.setEnableAutoLoadMore(false)
        requireBinding().refreshLayout.setEnableOverScrollBounce(false)
        requireBinding().refreshLayout.setEnableOverScrollDrag(false)
        requireBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        requireBinding().refreshLayout.setEnableRefresh(true)
        requireBinding().refreshLayout.setEnableNestedScroll(true)
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
    }

    private fun initViewPager() {
        // Keeps spanCount pages alive on each side of the current one, so their fragments already
        // exist when the user swipes.
        requireBinding().viewPager.setOffscreenPageLimit(spanCount)
        requireBinding().viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        requireBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback)
        feedAdapter.setNearbyCity(TextUtils.equals("nearby", type))
        feedAdapter.setOnShowShareClickListener(shareClickListener)
        feedAdapter.setOnCommentsDialogListener(commentsDialogListener)
        requireBinding().viewPager.setAdapter(feedAdapter)
    }

    /**
     * An empty or null key both count as a first-page load in every branch below.
     */
    private fun loadData(pageKey: String? = "") {
        if (loading) return
        loading = true

        val repo = ShowRepository.getInstance()

        repo.fetchDiscoverIndex(
            type,
            pageKey,
            cityId,
        ).doOnDispose {
            // A load dropped at stop gets no callback, so its state is cleared here.
            loading = false
            if (pageKey.isNullOrEmpty()) {
                requireBinding().refreshLayout.finishRefresh(0, false, false)
            } else {
                requireBinding().refreshLayout.finishLoadMore(0, false, false)
            }
        }.`as`(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
            .subscribe(object : ApiCallback<DiscoverIndexPage>() {
                override fun onSuccess(dataObj: DiscoverIndexPage) {
                    // For example, a response whose nextkey is empty, or whose show content is
                    // empty, ends paging.
                    endReached =
                        dataObj.nextkey.isNullOrEmpty() || dataObj.discoverShowsPojo?.content.isNullOrEmpty()
                    nextKey = dataObj.nextkey
                    val list = FeedItemConverter.INSTANCE.fromDiscoverPage(dataObj)
                    if (pageKey.isNullOrEmpty()) {//刷新tab逻辑
                        showEmptyView(list.isEmpty())
                        requireBinding().refreshLayout.setEnableLoadMore(!list.isEmpty())
                        // The list is replaced only when the user has scrolled past page 0 or the
                        // items differ, so a refresh that returns the same top items does not
                        // restart playback.
                        val isSameItem = FeedItemConverter.INSTANCE.isSameItem(feedAdapter.mDataList, list)
                        //判断当前的往上滑动一个的时候，没有刷新列表
                        if (requireBinding().viewPager.currentItem > 0 || !isSameItem) {
                            pauseItem(currentPosition)
                            feedAdapter.setList(list)
                            if (requireBinding().viewPager.currentItem != 0) {
                                requireBinding().viewPager.setCurrentItem(0, false)
                            }
                            if (feedAdapter.itemCount > 0) {
                                // playItem acts only on an added fragment, so it is posted 100 ms
                                // later instead of being called straight after setList.
                                requireBinding().viewPager.postDelayed({
                                    playItem(0)
                                }, 100L)
                            }
                        }
                        requireBinding().refreshLayout.finishRefresh(250, true, endReached)
                    } else {//加载更多逻辑
                        if (list.isNotEmpty()) {
                            // Caps the list. With 90 items shown and 12 arriving, 102 is at least
                            // 100, so the feed is replaced by the 12 new items and jumps to page
                            // 0. With 80 shown, the total is 92 and the items are appended.
                            if ((list.size + feedAdapter.itemCount) >= 100) {
                                //刷新界面，清除所有数据重新来
                                pauseItem(currentPosition)
                                feedAdapter.setList(list)
                                requireBinding().viewPager.setCurrentItem(0, false)
                                requireBinding().viewPager.postDelayed({
                                    playItem(0)
                                }, 100L)
                            } else {
                                feedAdapter.addList(list)
                            }
                        }
                        requireBinding().refreshLayout.finishLoadMore(250, true, endReached)
                    }
                    loading = false
                }

                override fun onFailed(e: ApiException) {
                    // On failure the layout finishes without success and loading is cleared, so
                    // the next refresh or load-more can try again.
                    if (pageKey.isNullOrEmpty()) {
                        requireBinding().refreshLayout.finishRefresh(0, false, false)
                    } else {
                        requireBinding().refreshLayout.finishLoadMore(0, false, false)
                    }
                    loading = false
                }
            })
    }

    /**
     * If the item is bound to the shared seek bar, it is unbound before reset, so the bar stops
     * following a paused item.
     */
    private fun pauseItem(position: Int) {
        feedAdapter.getItemFragment(position)?.let {
            if (it.isAdded && it is BaseFeedItemFragment<*>) {
                if(it.isSeekBarBound) {
                    it.onSeekBarBound(null)
                }
                it.reset()
            }
        }
    }

    /**
     * The shared seek bar is bound to an item that uses it and hidden for one that does not,
     * before playback resumes.
     */
    private fun playItem(position: Int) {
        if(!isRefreshing) {
            return
        }
        feedAdapter.getItemFragment(position)?.let {
            if (it.isAdded && it is BaseFeedItemFragment<*>) {
                if(it.isSeekBarBound) {
                    //播放前绑定seekbar
                    it.onSeekBarBound(seekBar)
                } else {
                    seekBar?.visibility = View.GONE
                }

                it.resumePlay()
            }
        }
    }

    /**
     * Resumes the page on screen when the feed becomes visible again; onFeedPause below is its
     * counterpart.
     */
    override fun onFeedResume() {
        super.onFeedResume()
        if (feedAdapter != null && feedAdapter.getItemCount() > 0) {
            playItem(requireBinding().viewPager.currentItem)
        }
    }

    override fun onFeedPause() {
        super.onFeedPause()
        if (feedAdapter != null && feedAdapter.getItemCount() > 0) {
            pauseItem(requireBinding().viewPager.currentItem)
        }
    }

    fun loadMoreIfNeeded(position: Int) {
        if (feedAdapter != null && feedAdapter.itemCount != 0) {
            if (!loading && !endReached) {
                // Triggers only on exact equality. With 20 items, selecting index 17 requests the
                // next page, but a jump straight to 18 or 19 does not.
                if (position == feedAdapter.itemCount - 3) {
                    loadData(nextKey)
                }
            }
        }
    }

    fun onLocationCityChanged(data: LocationCity) {
        // Only the nearby feed reacts: it stores the new city and refreshes, and the city id is
        // sent with the first-page request.
        if (type == "nearby") {
            cityId = data.cityId
            reload()
        }
    }

    fun onCityListItemSelected(data: LocationCityList.CityData) {
        if (type == "nearby") {
            cityId = data.id
            reload()
        }
    }

    fun interface CityClickListener {
        fun onCityClick()
    }

    /**
     * True only when the current page's fragment implements FeedItemComponent and reports that it
     * is bound to the seek bar.
     */
    override fun isCurrentSeekBarBound(): Boolean {
        val o: Any? = currentItemFragment

        return (o is FeedItemComponent) && o.isSeekBarBound
    }

    private fun showEmptyView(isEmpty: Boolean) {
        // Only the nearby feed shows an empty layout; other types keep their view as is when a
        // page is empty.
        if (TextUtils.equals("nearby", type)) {
            requireBinding().emptyLayout.visibility = if (isEmpty) View.VISIBLE else View.GONE
            if(isEmpty) seekBar?.visibility = View.GONE
        }
    }

    private val currentItemFragment: Fragment?
        get() {
            // Any exception, such as a missing binding, is printed, and null is returned instead.
            try {
                val feedAdapter = feedAdapter
                if (feedAdapter != null) {
                    val itemFragment = feedAdapter.getItemFragment(requireBinding().viewPager.currentItem)
                    return itemFragment
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            type = bundle.getString("type", "new_show")
        }
    }

    override fun onDestroyView() {
        // Unregistered before super so the binding is still reachable, and the callback no longer
        // fires into a destroyed view.
        requireBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefresh()
        initViewPager()
        requireBinding().tvChangeCity.handleSingleClick {
            cityChangeListener?.onCityClick()
        }
    }

    override fun reload() {
        if(loading) return
        // Refreshes through the layout, whose onRefresh then calls loadData; skipped while a
        // request is in flight.
        requireBinding().refreshLayout.autoRefresh()
    }

    override fun onLazyLoad() {
        // The first page loads when the tab is first shown, not when the view is created.
        loadData()
    }

    override fun initBinding(view: View): FragmentFeedNewestBinding {
        return FragmentFeedNewestBinding.bind(view)
    }

    fun setCityId(cityId: String?) {
        // Takes effect on the next request; unlike onLocationCityChanged, it does not reload.
        this.cityId = cityId
    }

    fun setCityClickListener(listener: CityClickListener?) {
        this.cityChangeListener = listener
    }

    fun setSeekBar(seekBar: FeedVideoSeekBar?) {
        // The seek bar is owned by the caller and shared by every page; items bind to it in
        // playItem and unbind in pauseItem.
        this.seekBar = seekBar
    }

    companion object {
        /**
         * The type is passed through the arguments so onCreate can read it back, with "new_show"
         * used when it is absent.
         */
        fun newInstance(type: String): ShowIndexListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = ShowIndexListFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
