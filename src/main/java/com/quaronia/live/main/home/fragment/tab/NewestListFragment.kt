/*
 * Shows a vertical ViewPager2 feed of "new_show" discover items from ShowRepository through
 * FeedFragmentAdapter, and plays only the selected item. A first load or pull-to-refresh sends an
 * empty key and replaces the list. Load-more sends the stored nextKey and appends; it is started
 * either by the refresh layout's footer or by selecting the third-to-last page. The loading flag
 * allows only one request at a time and is cleared on success, on failure, or when the request is
 * disposed at ON_STOP. Each page selection pauses the previous item, plays the new one and hands
 * the shared seek bar to an item that reports being at top.
 */
package com.quaronia.live.main.home.fragment.tab

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.DiscoverIndexPage
import com.quaronia.live.databinding.FragmentFeedNewestBinding
import com.quaronia.live.main.home.adapter.FeedFragmentAdapter
import com.quaronia.live.main.home.fragment.base.BaseFeedItemFragment
import com.quaronia.live.main.home.fragment.base.BaseFeedPageFragment
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import unnamed.Logger
import unnamed.ApiCallback
import unnamed.BaseItemModel
import unnamed.ShowRepository
import unnamed.FeedItemComponent
import unnamed.FeedItemConverter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.RxTransformers

class NewestListFragment : BaseFeedPageFragment<FragmentFeedNewestBinding>(R.layout.fragment_feed_newest) {
    /**
     * Paging cursor taken from the last response; loadData passes it back to fetch the following
     * page.
     */
    private var nextKey: String? = null
    /**
     * Set before each request and cleared in every completion path, including disposal, so a
     * request left stuck cannot block later loads.
     */
    private var loading = false
    /**
     * True when the last response had no next key or no content; loadMoreIfNeeded stops asking for
     * pages while it is set.
     */
    private var noMoreData = false
    private var adapter: FeedFragmentAdapter? = null
    /**
     * Last selected page, starting at -1 before any selection; onPageSelected and the
     * list-replacing paths pause the item at this position before switching.
     */
    private var currentPosition = -1

    /**
     * Looks up the fragment for the pager's current page; any exception is printed and turned into
     * null, which callers treat as no active item.
     */
    private fun getActiveFragment(): Fragment? {
        return try {
            adapter?.getItemFragment(requireBinding().viewPager.currentItem)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Footer loading happens only on a manual pull or through loadMoreIfNeeded, because auto
     * load-more and load-more on short content are switched off here.
     */
    private fun initRefreshLayout() {
        requireBinding().refreshHeader.setColorSchemeResources(2131100015)
        requireBinding().refreshLayout.setHeaderHeight(44f)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadData(nextKey)
            }
        })
        requireBinding().refreshLayout.setEnableAutoLoadMore(false)
        requireBinding().refreshLayout.setEnableOverScrollBounce(false)
        requireBinding().refreshLayout.setEnableOverScrollDrag(false)
        requireBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        requireBinding().refreshLayout.setEnableRefresh(true)
        requireBinding().refreshLayout.setEnableNestedScroll(true)
        // Load-more stays off until a first-page load succeeds and enables it.
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().refreshLayout.setEnableFooterFollowWhenNoMoreData(false)
    }

    private fun initViewPager() {
        // Keeps one neighbouring page on each side alive, so items next to the current one can
        // already exist when selected.
        requireBinding().viewPager.offscreenPageLimit = 1
        requireBinding().viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        requireBinding().viewPager.registerOnPageChangeCallback(pageChangeCallback)
        adapter = FeedFragmentAdapter(this, requireBinding().viewPager).apply {
            setOnShowShareClickListener(popup)
            setOnCommentsDialogListener(commentsDialog)
        }
        requireBinding().viewPager.adapter = adapter
    }

    /**
     * Resumes playback of the current page when this tab becomes visible, but only if the list has
     * items.
     */
    override fun onVisible() {
        super.onVisible()
        adapter?.let {
            if (it.itemCount > 0) {
                playItem(requireBinding().viewPager.currentItem)
            }
        }
    }

    /**
     * An empty or null key means a first-page refresh and anything else means load-more. A null
     * nextKey passed from the load-more paths therefore takes the refresh branch too.
     */
    private fun loadData(key: String? = "") {
        if (loading) {
            return
        }
        loading = true
        ShowRepository.getInstance().fetchDiscoverIndex("new_show", key ?: "", null)
                .doOnDispose {
                    // A load dropped at stop gets no callback, so its state is cleared here.
                    loading = false
                    if (key.isNullOrEmpty()) {
                        requireBinding().refreshLayout.finishRefresh(0, false, false)
                    } else {
                        requireBinding().refreshLayout.finishLoadMore(0, false, false)
                    }
                }
                .`as`(RxTransformers.bindUntilEvent(this, Lifecycle.Event.ON_STOP))
                .subscribe(object : ApiCallback<DiscoverIndexPage>() {
                    override fun onSuccess(data: DiscoverIndexPage) {
                        // For example, a response with a next key but empty content still sets
                        // noMoreData to true.
                        noMoreData = data.nextkey.isNullOrEmpty() || data.discoverShowsPojo == null || data.discoverShowsPojo!!.content.isNullOrEmpty()
                        nextKey = data.nextkey
                        if (key.isNullOrEmpty()) {
                            val list: List<BaseItemModel> = FeedItemConverter.INSTANCE.fromDiscoverPage(data)
                            adapter?.let {
                                val isSameList = FeedItemConverter.INSTANCE.isSameItem(it.dataList, list)
                                // The list is replaced only when the user has scrolled past the
                                // first item or the items differ. If the same items come back
                                // while item 0 is shown, the list is left alone and the running
                                // item keeps playing.
                                if (requireBinding().viewPager.currentItem > 0 || !isSameList) {
                                    pauseItem(currentPosition)
                                    it.setList(list)
                                    if (requireBinding().viewPager.currentItem != 0) {
                                        requireBinding().viewPager.setCurrentItem(0, false)
                                    }
                                    if (it.itemCount > 0) {
                                        // playItem only acts on a fragment that is already added;
                                        // here it is looked up 100 ms after setList and the jump
                                        // to page 0.
                                        requireBinding().viewPager.postDelayed({ playItem(0) }, 100)
                                    }
                                }
                            }
                            requireBinding().refreshLayout.setEnableLoadMore(true)
                            // Finishes the header after 250 ms as a success and passes noMoreData
                            // so the footer can show that no pages remain.
                            requireBinding().refreshLayout.finishRefresh(250, true, noMoreData)
                        } else {
                            val list: List<BaseItemModel> = FeedItemConverter.INSTANCE.fromDiscoverPage(data)
                            adapter?.let {
                                if (list.isNotEmpty()) {
                                    // Once the list would reach 100 items, start over with the new page instead of appending
                                    if ((list.size + it.itemCount) >= 100) {
                                        pauseItem(currentPosition)
                                        it.setList(list)
                                        requireBinding().viewPager.setCurrentItem(0, false)
                                        requireBinding().viewPager.postDelayed({ playItem(0) }, 100)
                                    } else {
                                        it.addList(list)
                                    }
                                }
                            }
                            requireBinding().refreshLayout.finishLoadMore(250, true, noMoreData)
                        }
                        loading = false
                    }

                    // Ends the header or footer at once as failed. nextKey and the list are
                    // untouched, so a retry asks for the same page.
                    override fun onFailed(e: ApiException) {
                        if (key.isNullOrEmpty()) {
                            requireBinding().refreshLayout.finishRefresh(0, false, false)
                        } else {
                            requireBinding().refreshLayout.finishLoadMore(0, false, false)
                        }
                        loading = false
                    }
                })
    }

    /**
     * Only acts on an added BaseFeedItemFragment. An item at top releases the seek bar before it
     * is told it is invisible.
     */
    private fun pauseItem(position: Int) {
        val fragment = adapter?.getItemFragment(position)
        if (fragment != null && fragment.isAdded && fragment is BaseFeedItemFragment<*>) {
            if (fragment.isAtTop()) {
                fragment.bindSeekBar(null)
            }
            fragment.onInvisible()
        }
    }

    /**
     * Does nothing while this page is hidden. An item at top gets the shared seek bar; otherwise
     * the seek bar is hidden before the item starts.
     */
    private fun playItem(position: Int) {
        if (!isPageVisible) {
            return
        }
        val fragment = adapter?.getItemFragment(position)
        if (fragment != null && fragment.isAdded && fragment is BaseFeedItemFragment<*>) {
            if (fragment.isAtTop()) {
                fragment.bindSeekBar(seekBar)
            } else {
                seekBar?.visibility = View.GONE
            }
            fragment.onVisible()
        }
    }

    // Requests the next page when the third item from the end is selected
    fun loadMoreIfNeeded(position: Int) {
        // With 10 items, the request fires when position 7 is selected, and only if no load is
        // running and more data exists.
        val adapter = this.adapter ?: return
        if (adapter.itemCount == 0 || loading || noMoreData) {
            return
        }
        if (position == adapter.itemCount - 3) {
            loadData(nextKey)
        }
    }

    /**
     * Pauses the current page when this tab is hidden, mirroring onVisible.
     */
    override fun onInvisible() {
        super.onInvisible()
        adapter?.let {
            if (it.itemCount > 0) {
                pauseItem(requireBinding().viewPager.currentItem)
            }
        }
    }

    /**
     * Shared seek bar supplied from outside through setSeekBar; null leaves playItem nothing to
     * bind or show.
     */
    private var seekBar: FeedVideoSeekBar? = null
    override fun onDestroyView() {
        // Removed before the view is destroyed, because the callback reaches the binding through
        // getActiveFragment.
        requireBinding().viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRefreshLayout()
        initViewPager()
    }

    /**
     * True only when the current page's fragment is a FeedItemComponent that reports being at top;
     * it is false if the lookup fails.
     */
    val isItemAtTop: Boolean
        get() {
            val fragment = getActiveFragment()
            return fragment is FeedItemComponent && fragment.isAtTop()
        }

    /**
     * Ignored while a load is running. Otherwise autoRefresh triggers onRefresh, which calls
     * loadData with no key.
     */
    override fun reload() {
        if (loading) {
            return
        }
        requireBinding().refreshLayout.autoRefresh()
    }

    /**
     * Starts a first-page load directly, without showing the refresh header animation.
     */
    fun loadFirstPage() {
        loadData()
    }

    override fun initBinding(view: View): FragmentFeedNewestBinding {
        return FragmentFeedNewestBinding.bind(view)
    }

    fun setSeekBar(seekBar: FeedVideoSeekBar?) {
        this.seekBar = seekBar
    }

    /**
     * While the user drags, the active item is marked as scrolling. When the pager settles or goes
     * idle, the flag is cleared and, once idle, the seek bar is shown again for an item at top.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        private var currentFragment: Fragment? = null
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                currentFragment = getActiveFragment()
                val fragment = currentFragment
                if (fragment is FeedItemComponent) {
                    fragment.setScrolling(true)
                }
            } else {
                // The active fragment is read again here, since the current page may have changed
                // since dragging began.
                val currentFragment = getActiveFragment()
                if (currentFragment is FeedItemComponent) {
                    currentFragment.setScrolling(false)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        if (currentFragment.isAtTop()) {
                            seekBar?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            Logger.log(NewestListFragment::class.java.simpleName, "onPageSelected position :$position")
            // The old item is paused through currentPosition before that field is updated.
            // Load-more is checked last, against the new position.
            pauseItem(currentPosition)
            playItem(position)
            currentPosition = position
            loadMoreIfNeeded(position)
        }
    }

    companion object {
        /**
         * Builds the fragment with an empty arguments bundle; nothing is read from it in this
         * class.
         */
        fun createInstance(): NewestListFragment {
            val args = Bundle()
            val fragment = NewestListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
