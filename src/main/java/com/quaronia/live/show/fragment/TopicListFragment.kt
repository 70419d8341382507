/*
 * Shows one topic's shows in a two-column staggered grid, paged from getTopicShows by a next key.
 * onLazyLoad and refreshData load the first page, which replaces the list, and the scroll listener
 * calls loadMore near the end, which appends; the isLoading flag lets one request run at a time.
 * Taps open a show or its author, and the praise control tells a single tap (open a praise list)
 * from a double tap (like). Like state flips locally when a request starts and flips back if it
 * fails.
 */
package com.quaronia.live.show.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtLazyVBFragment
import com.quaronia.live.data.enumerable.PasterShows
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.databinding.FragmentTopicListBinding
import com.quaronia.live.main.home.views.PraiseRightHandView
import com.quaronia.live.show.adapter.ShowStaggeredAdapter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.ErrorHandler2
import unnamed.Logger
import io.reactivex.Single
import unnamed.PageType
import unnamed.Router
import unnamed.RxTransformers
import unnamed.ShowHttpClient
import unnamed.WorkerPool

class TopicListFragment :
    KtLazyVBFragment<FragmentTopicListBinding>(R.layout.fragment_topic_list) {

    /**
     * Set before each getTopicShows request and cleared in both callbacks; while it is set,
     * loadData returns at once and the scroll listener does not call loadMore.
     */
    private var isLoading = false
    // true once a response had no next key or no shows
    private var hasMore = false
    private var loadListener: LoadListener? = null
    /**
     * Number of items left after the last visible position at which the next page is requested.
     */
    private var loadMoreThreshold = 7

    companion object Factory {
        /**
         * Stores topic and type under the keys that onCreate reads back.
         */
        fun newInstance(
            topic: String?,
            type: String?,
        ): TopicListFragment {
            val args = Bundle()
            args.putString("topic", topic)
            args.putString("type", type)
            val fragment = TopicListFragment()
            fragment.arguments = args
            return fragment
        }

    }
    interface LoadListener {
        fun onLoaded(type: String, hasShowResults: Boolean)
    }

    // 作品点赞相关变量
    var lastClickTime: Long = 0
    var clickCount: Int = 0

    private val scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (hasMore) return
                val layoutManager = recyclerView.layoutManager ?: return
                if (layoutManager is StaggeredGridLayoutManager) {
                    val staggeredGridLayoutManager = layoutManager
                    // Returns one last-visible position per column, and the largest marks the
                    // furthest point reached. Example: 20 items with last visible 13 leaves 7,
                    // which meets the threshold of 7 and calls loadMore.
                    val intArray = staggeredGridLayoutManager.findLastVisibleItemPositions(null)
                    val maxPos = intArray.maxOrNull()
                    if (maxPos != null) {
                        val lastVisibleItem = maxPos.toInt()
                        val totalItemCount = staggeredGridLayoutManager.itemCount
                        Logger.log(
                            "onScrolled",
                            "lastPositions : $intArray, maxPos : $lastVisibleItem, totalItemCount : $totalItemCount"
                        )
                        if (!isLoading && totalItemCount - lastVisibleItem <= loadMoreThreshold) {
                            loadMore()
                        }
                    }
                }
            }
        }

    private val itemDecoration =
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                val layoutManager = parent.layoutManager ?: return
                val spanCount =
                    if (layoutManager is StaggeredGridLayoutManager) layoutManager.spanCount else 0
                if (spanCount == 0) return
                val layoutParams = view.layoutParams
                val staggeredGridLayoutParams =
                    if (layoutParams is StaggeredGridLayoutManager.LayoutParams) layoutParams else null
                if (staggeredGridLayoutParams != null) {
                    val spanIndex = staggeredGridLayoutParams.spanIndex
                    outRect.top = 0
                    outRect.bottom = spacing
                    // Every item gets spacing below it, and columns share spacing between
                    // neighbours: the first column takes half on its right, the last column half
                    // on its left, and middle columns half on each side. Any two columns are
                    // therefore spacing apart and the outer edges get none, and with two columns
                    // the middle case never occurs.
                    when (spanIndex % spanCount) {
                        0 -> {
                            outRect.left = 0
                            outRect.right = spacing / 2
                        }

                        spanCount - 1 -> {
                            outRect.left = spacing / 2
                            outRect.right = 0
                        }

                        else -> {
                            outRect.left = spacing / 2
                            outRect.right = spacing / 2
                        }
                    }
                }
            }
        }
    /**
     * Starts empty and is set from a first page that has shows, and from a later page only while
     * more remains.
     */
    var nextKey: String? = ""
    private val spacing: Int = DensityUtils.dp2px(4)
    private val adapter: ShowStaggeredAdapter = ShowStaggeredAdapter()
    var topic = ""
    var type = ""
    override fun initBinding(view: View): FragmentTopicListBinding {
        return FragmentTopicListBinding.bind(view)
    }

    override fun onLazyLoad() {
        loadData()
    }

    /**
     * An empty or null key means the first page, whose results replace the list and scroll to the
     * top; any other key fetches a following page whose shows are appended. loadMore with nextKey
     * still empty therefore reloads the first page.
     */
    private fun loadData(key: String? = "") {
        if (isLoading){
            return
        }
        isLoading = true
        ShowHttpClient.getInstance().getTopicShows(topic, type, key ?: "")
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<PasterShows>() {
                // Failure only clears the flag and keeps the list and nextKey, so a later scroll
                // near the end retries.
                override fun onFailed(e: ApiException) {
                    isLoading = false
                }

                override fun onSuccess(pasterShows: PasterShows) {
                    isLoading = false
                    // Either a missing next key or an empty page ends paging.
                    val noMoreData =
                        pasterShows.nextkey.isNullOrEmpty() || pasterShows.shows.isNullOrEmpty()
                    this@TopicListFragment.hasMore = noMoreData

                    if (key.isNullOrEmpty()) {
                        if (pasterShows.shows.isNullOrEmpty()) {
                            // An empty first page clears the list and leaves nextKey as it was.
                            adapter.setList(emptyList())
                        } else {
                            this@TopicListFragment.nextKey = pasterShows.nextkey
                            val showList = mutableListOf<Show>()
                            for (show in pasterShows.shows) {
                                showList.add(Show.valueOf(show))
                            }
                            adapter.setList(showList)
                            scheduleScrollToTop()
                        }
                        this@TopicListFragment.loadListener?.onLoaded(
                            this@TopicListFragment.type,
                            true
                        )
                    } else {
                        if (!pasterShows.shows.isNullOrEmpty()) {
                            val showList = mutableListOf<Show>()
                            for (show in pasterShows.shows) {
                                showList.add(Show.valueOf(show))
                            }
                            adapter.addData(showList)
                        }
                        // Past the end the last key is kept, but hasMore now stops the scroll
                        // listener from using it.
                        if (!hasMore) {
                            this@TopicListFragment.nextKey = pasterShows.nextkey
                        }
                    }
                }
            })
    }


    /**
     * Flips the like flag and count, keeps the count at zero or above, then copies both into the
     * adapter item with the same id and refreshes only that row. Example: liked with zanNum 0
     * becomes unliked with -1, clamped to 0.
     */
    private fun updateZanStatus(show: Show) {
        show.zaned = !show.zaned
        if (show.zaned) {
            show.zanNum++
        } else {
            show.zanNum--
        }
        show.zanNum = Math.max(0, show.zanNum)
        // Matched by id rather than by reference, and only the first match is updated and
        // notified.
        val i = adapter.data.withIndex()
        for (indexedShow in i) {
            if (indexedShow.value.id == show.id) {
                indexedShow.value.zaned = show.zaned
                indexedShow.value.zanNum = show.zanNum
                adapter.notifyItemChanged(indexedShow.index)
                return
            }
        }
    }

    /**
     * Does nothing on an empty adapter; otherwise scrolls the grid to position 0 once a 200 ms
     * timer fires.
     */
    private fun scheduleScrollToTop() {
        if (adapter.itemCount <= 0) {
            return
        }
        Single.timer(200L, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this)).subscribe { _: Long ->
                requireBinding().topicRecyclerView.scrollToPosition(
                    0
                )
            }
    }

    /**
     * Each tap bumps clickCount and posts a 300 ms check. A second tap within 250 ms likes the
     * show unless it is already liked, then resets the count so the pending check sees 0 and does
     * nothing. If the check still sees 1, the tap was single and the praise list opens. Example:
     * taps at 0 and 150 ms send a like, while one tap at 0 opens the list at about 300 ms.
     */
    fun handlePraiseClick(show: Show, position: Int, praiseView: PraiseRightHandView?) {
        val currentTime = System.currentTimeMillis()
        clickCount++
        if (clickCount == 2 && currentTime - lastClickTime < 250) {
            if (!show.zaned) {
                sendPraise(show, praiseView)
            }
            clickCount = 0
        }
        WorkerPool.postDelayed(
            {
                if (clickCount == 1) {
                    jumpToPraise(position)
                }
                clickCount = 0
            }, 300
        )
        lastClickTime = currentTime
    }


    /**
     * Opens the praise-type show list with the whole adapter list, the tapped position and the
     * current nextKey under "nextkey". Nothing opens without a context, and any exception is
     * printed and swallowed.
     */
    fun jumpToPraise(position: Int) {
        try {
            val extra = JSONObject()
            extra.put("nextkey", nextKey)
            val builtUri = Router.buildShowListUri(adapter.data, position, extra, PageType.PRAISE)
            val context = this@TopicListFragment.context
            if (context != null) {
                Router.routeUriWithContext(builtUri, context)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sendPraise(show: Show, praiseView: PraiseRightHandView?) {
        // The request direction follows the current state: a liked show sends an unlike, and
        // otherwise praiseView.show() is called and a like is sent.
        val sendObservable = if (show.zaned) {
            ShowHttpClient.getInstance().toggleShowLike(false, show.id.toString())
        } else {
            praiseView?.show()
            ShowHttpClient.getInstance().toggleShowLike(true, show.id.toString())
        }

        sendObservable.`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                // The local state flips when the request starts, before any response arrives, so
                // the row updates at once.
                override fun onStart(disposable: Disposable) {
                    updateZanStatus(show)
                }

                override fun onFailed(e: ApiException) {
                    // Flips the state back, undoing onStart. Two codes get their own toast, and
                    // any other code goes to ErrorHandler2 with a fallback message resource.
                    updateZanStatus(show)
                    when (e.code) {
                        100304 -> {
                            Toaster.show(2131822586)
                        }

                        100305 -> {
                            Toaster.show(2131820602)
                        }

                        else -> {
                            ErrorHandler2.handle(e, 2131821739)
                        }
                    }
                }

                override fun onSuccess(param1EmptyData: EmptyData?) {}
            })
    }


    /**
     * Missing arguments leave topic and type as empty strings.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            this@TopicListFragment.topic = args.getString("topic", "")
            this@TopicListFragment.type = args.getString("type", "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        requireBinding().topicRecyclerView.layoutManager = layoutManager
        requireBinding().topicRecyclerView.addOnScrollListener(scrollListener)
        requireBinding().topicRecyclerView.addItemDecoration(itemDecoration)
        // With no item animator, row changes such as notifyItemChanged after a like redraw without
        // animation.
        requireBinding().topicRecyclerView.itemAnimator = null
        requireBinding().topicRecyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            val currentShow = adapter.getItem(position)
            val builtUri = Router.buildShowUri(
                currentShow
            )
            getContext()?.let { Router.routeUriWithContext(builtUri, it) }
        }


        // Three child views report clicks: one opens the author, one goes through the single- and
        // double-tap logic, and one sends a like or unlike directly.
        adapter.addChildClickViewIds(2131362628, 2131362626, 2131363382)
        adapter.setOnItemChildClickListener { _, clickView, position ->
            val currentShow = adapter.getItem(position)
            when (clickView.id) {
                2131362626 -> {
                    val builtUri = Router.buildUserUri(currentShow.user)
                    getContext()?.let { Router.routeUriWithContext(builtUri, it) }
                }

                2131362628 -> {
                    // The praise view is found inside the row at this position, and is null when
                    // that position has no view holder at the moment.
                    val childView =
                        requireBinding().topicRecyclerView.findViewHolderForAdapterPosition(position)?.itemView
                    handlePraiseClick(
                        currentShow,
                        position,
                        childView?.findViewById<PraiseRightHandView>(2131363694)
                    )
                }

                2131363382 -> {
                    sendPraise(currentShow, clickView.findViewById<PraiseRightHandView>(2131363694))
                }
            }
        }
    }

    /**
     * Reloads from the first page and replaces the list; ignored while a request is running.
     */
    fun refreshData() {
         loadData()
    }

    /**
     * Requests the page after nextKey; see loadData for what an empty key does.
     */
    fun loadMore() {
        loadData(nextKey)
    }

    fun setLoadListener(listener: LoadListener?) {
        this.loadListener = listener
    }
    val isDataLoading: Boolean
        get() = isLoading

}
