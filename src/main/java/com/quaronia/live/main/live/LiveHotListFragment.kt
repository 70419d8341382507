/*
 * Shows a two-column feed of live streams for one discovery channel, under a header with a banner
 * carousel, a horizontal often-watched row, a tag strip and a tip area that can hand over to a
 * rank entrance. Data enters through loadLives, which asks LiveRepository for a page by channel
 * type, tag type and cursor. A first page (empty or null cursor) replaces the feed and runs
 * bindDiscover to fill the header, and any later page is appended. After every successful response
 * the fragment rebuilds liveList from the plain live items, publishes it through EventBusManager
 * and retries any pending scroll. A 60-second idle timer silently reloads the first page:
 * scroll-idle and the end of each request restart it, and scrolling, onStop and hiding cancel it.
 */
package com.quaronia.live.main.live

import android.annotation.SuppressLint
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.data.enumerable.LiveListData
import com.quaronia.live.data.enumerable.LiveListEntity
import com.quaronia.live.data.enumerable.LiveRankEntranceData
import com.quaronia.live.databinding.FragmentLiveListV1Binding
import com.quaronia.live.fragments.ReloadableFragment
import com.quaronia.live.helpers.events.ComebackEvent
import com.quaronia.live.live.data.Live
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.discover.LiveDiscoverCardItem
import com.quaronia.live.live.discover.LiveDiscoverChannelItem
import com.quaronia.live.live.event.LiveListAppendEvent
import com.quaronia.live.main.live.adapter.LiveBannerAdapter
import com.quaronia.live.main.live.adapter.LiveHotListAdapter
import com.quaronia.live.main.live.adapter.LiveTagsAdapter
import com.quaronia.live.main.live.adapter.OftenListAdapter
import com.quaronia.live.utils.eventbus.BindEventBus
import com.zhpan.bannerview.BannerViewPager
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnimationEndListener
import io.reactivex.disposables.Disposable
import unnamed.EventBusManager
import unnamed.ExposureItem
import unnamed.ExposureListener
import unnamed.ImageRequestFilter
import unnamed.LiveFeedLogger
import unnamed.LiveLogger
import unnamed.Logger
import io.reactivex.Single
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.OnViewClickListener
import unnamed.PreferenceUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.Router
import unnamed.RxTransformers
import unnamed.DensityUtils
import unnamed.UserManager
import unnamed.ContextCallback
import unnamed.ApiCallback
import unnamed.handleSingleClick

@BindEventBus
class LiveHotListFragment : KtBaseVBFragment<FragmentLiveListV1Binding>(R.layout.fragment_live_list_v1), ReloadableFragment {
    companion object {
        @JvmStatic
        fun newInstance(channelItem: LiveDiscoverChannelItem): LiveHotListFragment {
            val frag = LiveHotListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("channelItem", channelItem)
                }
            }
            return frag
        }
    }

    /**
     * Holds the in-flight list request. loadLives disposes it before starting a new one, so an
     * older response can no longer overwrite newer results.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Holds a live that scrollToLive could not reach yet. It is retried after each successful load
     * and cleared once a scroll has been posted.
     */
    private var pendingScrollLive: Live? = null
    private var oftenListAdapter: OftenListAdapter? = null
    private var tagsAdapter: LiveTagsAdapter? = null
    private var channelItem: LiveDiscoverChannelItem? = null
    private var bannerAdapter: LiveBannerAdapter? = null
    /**
     * setUserVisibleHint only acts on visibility changes while this is above zero.
     */
    private var pauseTimestamp: Long = 0
    private var quietRefreshDisposable: Disposable? = null
    /**
     * Tag whose list is shown, where empty means no tag filter. bindDiscover sets it from the
     * server's selected tag and onTagClick from the user's choice, and every refresh, load-more
     * and timer reload passes it on.
     */
    private var selectedTagType: String? = ""
    private val hotAdapter = LiveHotListAdapter()

    /**
     * The next field of the last response, used by load-more and forwarded into the single-live
     * uri. An empty value means the server has no further page.
     */
    private var nextCursor: String? = ""
    /**
     * Sent to the repository, used as the key for EventBusManager.setLiveList, and compared with
     * LiveListAppendEvent.cursor. onCreate overwrites it from the channel item.
     */
    private var channelType: String = "hot"
    /**
     * Label for feed logging only. onCreate maps HOT to "hot", NEARBY to "nearby", LATEST to
     * "newest", and every other type to "hot".
     */
    private var sortType: String = "hot"
    /**
     * Plain live items (itemType 0) in adapter order. An index into this list, not the adapter
     * position, is what the single-live uri carries.
     */
    private val liveList = ArrayList<Live>()
    /**
     * First-page entities per tag type. onTagClick uses them to show something at once while a
     * fresh request for that tag runs.
     */
    private val tagLiveCache = HashMap<String, ArrayList<LiveListEntity>>()

    /**
     * Shared instances reused by every showOftenTip call, which resets their offsets and listeners
     * each time.
     */
    private val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f)
    private val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)

    /**
     * With two spans, the left column gets a 5dp right gap and the right column a 5dp left gap,
     * giving 10dp between columns, plus 10dp below every item. The cast requires the RecyclerView
     * to use a GridLayoutManager, as recyclerView1 does.
     */
    private class GridSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter ?: return
            // Leaves the offsets untouched while the adapter has no items.
            if (adapter.itemCount == 0) {
                return
            }
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            outRect.top = 0
            outRect.bottom = DensityUtils.dp2px(10.0f)
            // Span index 0 is the left column.
            if (spanIndex == 0) {
                outRect.left = 0
                outRect.right = DensityUtils.dp2px(5.0f)
            } else {
                outRect.left = DensityUtils.dp2px(5.0f)
                outRect.right = DensityUtils.dp2px(0.0f)
            }
        }
    }

    /**
     * Adds a 16dp gap to the right of every item in the often-watched row, the last one included.
     */
    private class ListSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 0
            outRect.top = 0
            outRect.right = DensityUtils.dp2px(16.0f)
            outRect.bottom = 0
        }
    }

    /**
     * Adds an 11dp gap to the right of every tag.
     */
    private class CompactSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = 0
            outRect.top = 0
            outRect.right = DensityUtils.dp2px(11.0f)
            outRect.bottom = 0
        }
    }

    /**
     * Without arguments or a channel item, channelType and sortType keep their default "hot".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            this.channelItem = args.getParcelable("channelItem")
        }
        this.channelItem?.let {
            this.channelType = it.type.value
            this.sortType = when (it.type) {
                LiveDiscoverChannelItem.ChannelType.HOT -> "hot"
                LiveDiscoverChannelItem.ChannelType.NEARBY -> "nearby"
                LiveDiscoverChannelItem.ChannelType.LATEST -> "newest"
                else -> "hot"
            }
        }
    }

    /**
     * Views and adapters must exist before loadLives, whose callbacks write into them. The default
     * empty cursor and empty tag make this call an unfiltered first page.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadLives()
    }

    /**
     * When shown it restarts the idle timer, and when hidden it cancels it.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (this.pauseTimestamp > 0L) {
            if (visible) {
                startQuietRefresh()
            } else {
                disposableQuietRefresh()
            }
        }
    }

    /**
     * Stops the idle reload while the fragment is not visible. The next scroll-idle, load end or
     * visibility hint starts it again.
     */
    override fun onStop() {
        super.onStop()
        disposableQuietRefresh()
    }

    fun initViews() {
        requireBinding().llOftenTip.handleSingleClick { }
        requireBinding().llOftenTip.setAnimation(fadeOutAnimation)

        // Order matters only in that every adapter must exist before bindDiscover fills them after
        // the first load.
        initHotList()
        initBanner()
        initOftenList()
        initTags()
    }

    fun initHotList() {
        requireBinding().materialHeader.setColorSchemeResources(R.color.normal_green)
        requireBinding().refreshLayout.setEnableRefresh(true)
        requireBinding().refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A null cursor counts as empty in loadLives, so a pull-to-refresh reloads the
                // first page for the current tag.
                loadLives(null, selectedTagType)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more continues from the cursor of the last response.
                loadLives(nextCursor, selectedTagType)
            }
        })

        val layoutManager = GridLayoutManager(context, 2)
        hotAdapter.setOnItemClickListener { adapter, view, position -> onHotItemClick(adapter, view, position) }
        hotAdapter.setOnCountdownEndListener(object : LiveHotListAdapter.OnCountdownEndListener {
            override fun onCountdownEnd() {
                // When an item's countdown ends, the first page is reloaded to pick up the new
                // state.
                loadLives(null, selectedTagType)
            }
        })
        hotAdapter.setExposureListener(object : ExposureListener {
            // Joins the exposed ids with commas and drops the trailing comma. For example, lives 7
            // and 9 give "7,9". Every payload must be a LiveListEntity, or the cast throws.
            override fun onExpose(exposureList: List<ExposureItem<*>>) {
                // Returns before substring would be called with an end index of -1.
                if (exposureList.isEmpty()) {
                    return
                }
                val liveIds = StringBuilder()
                val contentIds = StringBuilder()
                for (item in exposureList) {
                    val entity = item.payload() as LiveListEntity
                    val live = entity.live
                    liveIds.append(live.liveId).append(",")
                    contentIds.append(item.exposureInfo()).append(",")
                }
                val liveIdsStr = liveIds.substring(0, liveIds.length - 1)
                Logger.log("Exposure", contentIds.substring(0, contentIds.length - 1))
                LiveLogger.logLiveFeedExpose(
                    requireContext(),
                    this@LiveHotListFragment.sortType,
                    liveIdsStr
                )
            }
        }, object : ImageRequestFilter {
            // Only items whose payload is a LiveListEntity of type LIVE pass the filter.
            override fun test(item: ExposureItem<*>): Boolean {
                if (item.payload() is LiveListEntity) {
                    val entity = item.payload() as LiveListEntity
                    if (entity.live.type == Live.LiveType.LIVE) {
                        return true
                    }
                }
                return false
            }
        })

        val recyclerView = requireBinding().recyclerView1
        recyclerView.layoutManager = layoutManager
        // Disables item animations, so list replacements from setList and setNewInstance show
        // without any transition.
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(GridSpacingDecoration())
        recyclerView.adapter = hotAdapter
        // The idle timer only counts while the list is at rest: any drag or fling cancels it, and
        // coming to rest restarts the full 60 seconds.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startQuietRefresh()
                } else {
                    disposableQuietRefresh()
                }
            }
        })
    }

    fun initOftenList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = OftenListAdapter()
        adapter.setOnItemClickListener { adapter, view, position -> onOftenItemClick(adapter, view, position) }
        oftenListAdapter = adapter

        val recyclerView = requireBinding().recyclerView2
        recyclerView.itemAnimator = null
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(ListSpacingDecoration())
        recyclerView.adapter = oftenListAdapter
    }

    fun initTags() {
        val adapter = LiveTagsAdapter()
        adapter.setOnItemClickListener { adapter, view, position -> onTagClick(adapter, view, position) }
        tagsAdapter = adapter

        val recyclerView = requireBinding().recyclerView3
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null
        recyclerView.addItemDecoration(CompactSpacingDecoration())
        recyclerView.adapter = tagsAdapter
    }

    fun initBanner() {
        bannerAdapter = LiveBannerAdapter()
        // The preference is in seconds, with a default of 3, so the loop interval becomes 3000 ms.
        // The lifecycle is passed so the banner can follow the fragment's lifecycle.
        val interval = PreferenceUtils.getInt("live_banner_interval", 3) * 1000
        requireBinding().bannerViewPager
            .setAdapter(bannerAdapter)
            .setInterval(interval)
            .setScrollDuration(600)
            .setIndicatorSliderGap(DensityUtils.dp2px(4.0f))
            .setIndicatorSliderWidth(DensityUtils.dp2px(4.0f), DensityUtils.dp2px(10.0f))
            .setIndicatorHeight(DensityUtils.dp2px(4.0f))
            .setOnPageClickListener { view, position -> onCardClick(view, position) }
            .setLifecycleRegistry(lifecycle)
            .setIndicatorMargin(0, 0, 0, DensityUtils.dp2px(5.0f))
            .create()
    }

    /**
     * An empty or null cursor means a first page that replaces the list, and anything else appends
     * a page. An empty tagType means no tag filter. doFinally restarts the idle timer after
     * success, failure or disposal.
     */
    @SuppressLint("AutoDispose")
    private fun loadLives(cursor: String? = "", tagType: String? = "") {
        // Disposing also fires the old request's doFinally, which restarts the idle timer once
        // more.
        if (this.requestDisposable != null) {
            this.requestDisposable!!.dispose()
        }
        LiveRepository.getInstance().getLiveList(channelType, tagType, cursor)
            .doFinally { startQuietRefresh() }
            .subscribe(object : ApiCallback<LiveListData>() {

                override fun onSuccess(data: LiveListData) {
                    // First-page path, which stops the refresh indicator.
                    if (TextUtils.isEmpty(cursor)) {
                        requireBinding().refreshLayout.finishRefresh()
                        // An empty page clears the feed and caches an empty list for the tag.
                        // onTagClick treats that cache entry as a miss.
                        if (data.discover?.live.isNullOrEmpty()) {
                            hotAdapter.setList(emptyList())
                            tagType?.takeIf { it.isNotEmpty() }?.let {
                                tagLiveCache[it] = ArrayList()
                            }
                        } else {
                            val entities = ArrayList<LiveListEntity>()
                            for (pojo in data.discover.live) {
                                entities.add(LiveListEntity(Live.fromPojo(pojo)))
                            }
                            hotAdapter.setNewInstance(entities)
                            // With no tag requested, the page is cached under each tag the server
                            // marks selected. This lets a later switch back to that tag show it at
                            // once.
                            if (tagType.isNullOrEmpty()) {
                                if (!data.discover.tags.isNullOrEmpty()) {
                                    for (tag in data.discover.tags) {
                                        if (tag.selected) {
                                            tagLiveCache[tag.tagType] = entities
                                        }
                                    }
                                }
                            } else {
                                tagLiveCache[tagType] = entities
                            }
                        }

                        // A missing next cursor disables load-more, and a present one re-enables
                        // it after an earlier end of data.
                        if (TextUtils.isEmpty(data.next)) {
                            requireBinding().refreshLayout.setNoMoreData(true)
                        } else {
                            requireBinding().refreshLayout.setNoMoreData(false)
                        }
                        // Header data is bound only from first pages.
                        bindDiscover(data)
                    } else {
                        // Load-more path: appends the new lives and ends the indicator.
                        if (!data.discover?.live.isNullOrEmpty()) {
                            val entities = ArrayList<LiveListEntity>()
                            for (pojo in data.discover?.live!!) {
                                entities.add(LiveListEntity(Live.fromPojo(pojo)))
                            }
                            hotAdapter.addData(entities)
                        }
                        // Reports no more data when next is empty, or when the page brought no
                        // lives even though next is set.
                        if (TextUtils.isEmpty(data.next)) {
                            requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                        } else if (data.discover?.live.isNullOrEmpty()) {
                            requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            requireBinding().refreshLayout.finishLoadMore()
                        }
                    }

                    // Runs for both paths, so load-more always continues from the latest response.
                    nextCursor = data.next
                    // Rebuilt from the whole adapter so it matches the list after both replacement
                    // and appending. Redirect items (itemType 1) are left out.
                    liveList.clear()
                    hotAdapter.data.forEach {
                        if (it.itemType == 0) {
                            liveList.add(it.live)
                        }
                    }
                    EventBusManager.getInstance().setLiveList(this@LiveHotListFragment.channelType, liveList)
                    // A scroll requested before the target live was loaded is retried here.
                    scrollToLive(pendingScrollLive)
                }

                // Only ends the active indicator as failed. The list, cursor and cache stay as
                // they were.
                override fun onFailed(error: ApiException) {
                    if (TextUtils.isEmpty(cursor)) {
                        requireBinding().refreshLayout.finishRefresh(false)
                    } else {
                        requireBinding().refreshLayout.finishLoadMore(false)
                    }
                }

                // Keeps the handle for the next loadLives call and registers it with the
                // fragment's addDisposable.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    requestDisposable = d
                    this@LiveHotListFragment.addDisposable(requestDisposable)
                }
            })
    }

    /**
     * The index refers to the banner's data, which bindDiscover fills with LiveDiscoverCardItem
     * objects. The item's url is routed, and its activity id is logged with the index.
     */
    private fun onCardClick(view: View, index: Int) {
        val item = requireBinding().bannerViewPager.data[index] as LiveDiscoverCardItem
        Router.routeUri(Uri.parse(item.url), ContextCallback(context))
        LiveFeedLogger.logLiveActivityTapped(
            context,
            item.activityId,
            index
        )
    }

    /**
     * Finds the currently selected tag; if several are marked, the last one wins. Tapping the
     * already-selected tag does nothing. Example: with tag 0 selected, tapping tag 2 deselects 0,
     * selects 2, redraws both rows, shows tag 2's cached page if it has one, and requests tag 2's
     * first page.
     */
    private fun onTagClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = tagsAdapter!!.data
        var currentPos = -1
        var i = 0
        val size = data.size
        while (i < size) {
            if (data[i].selected) {
                currentPos = i
            }
            i++
        }

        if (currentPos != position) {
            if (currentPos != -1) {
                data[currentPos].selected = false
            }
            selectedTagType = data[position].tagType
            data[position].selected = true

            if (currentPos != -1) {
                tagsAdapter!!.notifyItemChanged(currentPos)
            }
            tagsAdapter!!.notifyItemChanged(position)

            val cachedHotList = tagLiveCache[selectedTagType]
            // With no cached entries, the old tag's items stay visible until the response replaces
            // them.
            if (!cachedHotList.isNullOrEmpty()) {
                hotAdapter.setList(cachedHotList)
            }
            loadLives(null, data[position].tagType)
        }
    }

    private fun onOftenItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Logged-out users are sent to the privacy settings instead of the stream.
        if (UserManager.isLoggedOut()) {
            UserManager.getInstance().openPrivacySettings(activity)
            return
        }
        LiveFeedLogger.logOftenWatchTapped(
            context,
            position
        )
        // Marks the visit's source as "live_hot_single" in the routed uri.
        val uri = Router.buildLiveUriOrNull(oftenListAdapter!!.getItem(position)).buildUpon()
            .appendQueryParameter("page_from", "live_hot_single")
            .build()
        Router.routeUri(uri, ContextCallback(context))
    }

    private fun onHotItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any exception from the click is printed and swallowed, which also skips the tap logging.
        try {
            onLiveItemClick(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Items of type 1 open their redirect uri. Other items open the single-live page, with
     * page_from chosen by channelType.
     */
    fun onLiveItemClick(position: Int) {
        val entity = hotAdapter.getItem(position)
        if (entity.itemType == 1) {
            Router.routeUri(Uri.parse(entity.live.redirect), ContextCallback(context))
        } else {
            var pageFrom = "live_hot_recommd"
            when (channelType) {
                "nearby" -> pageFrom = "live_nearby_live"
                "latest" -> pageFrom = "live_newest_live"
            }
            // Converts the adapter position into an index in liveList, which has no redirect
            // items. Example: with adapter items [live A, redirect R, live B], tapping B at
            // position 2 gives 1. If the live is not found, the adapter position is used.
            var livePosition = position
            val size = this.liveList.size
            var i = 0
            while (i < size) {
                if (entity.live.liveId == this.liveList[i].liveId) {
                    livePosition = i
                    break
                }
                i++
            }
            val uri = Router.buildSingleLiveUri(livePosition, channelType, nextCursor ?: "").buildUpon()
                .appendQueryParameter("page_from", pageFrom)
                .build()
            Router.routeUri(uri, ContextCallback(context))
            // Passes the current tag on through EventBusManager after routing.
            EventBusManager.getInstance().setTagType(selectedTagType)
        }

        // Logs the adapter position, not the liveList index, for both item types.
        LiveFeedLogger.logLiveFeedTapped(
            context,
            "live_click",
            this.sortType,
            position
        )
    }

    // Reloads the list once the feed has stayed idle for 60 seconds.
    @SuppressLint("AutoDispose")
    fun startQuietRefresh() {
        // Cancels any running timer, so at most one countdown is pending.
        disposableQuietRefresh()

        // When it fires, loadLives reloads the first page, and that load's doFinally starts a new
        // timer. While the list stays idle, it therefore refreshes about once a minute.
        quietRefreshDisposable = Single.timer(60L, TimeUnit.SECONDS)
            .compose(RxTransformers.observableTransformer())
            .subscribe { _ ->
                loadLives(null, selectedTagType)
            }
        addDisposable(quietRefreshDisposable)
    }

    /**
     * Calling it with no running timer does nothing.
     */
    fun disposableQuietRefresh() {
        if (quietRefreshDisposable != null && !quietRefreshDisposable!!.isDisposed()) {
            quietRefreshDisposable!!.dispose()
            quietRefreshDisposable = null
        }
    }

    /**
     * Shows the tip at full opacity with up to three avatars and its texts, then fades it out
     * after 10 seconds. With a rank entrance, the entrance is INVISIBLE while the tip shows,
     * keeping its layout space, and fades in as the tip leaves.
     */
    fun showOftenTip(tipData: LiveListData.OftenLookTipData, showRankEntrance: Boolean) {
        requireBinding().llOftenTip.alpha = 1.0f
        requireBinding().llOftenTip.visibility = View.VISIBLE
        if (showRankEntrance) {
            requireBinding().rlRank.visibility = View.INVISIBLE
        }

        if (tipData.avatars.isNullOrEmpty()) {
            requireBinding().flAvatars.visibility = View.GONE
        } else {
            val avatars = ArrayList<String>()
            // Keeps only the first three avatars. For example, five avatars give indexes 0, 1 and
            // 2.
            if (tipData.avatars.size > 3) {
                for (i in 0..2) {
                    avatars.add(tipData.avatars[i])
                }
            } else {
                avatars.addAll(tipData.avatars)
            }

            requireBinding().flAvatars.visibility = View.VISIBLE
            // Each case shows exactly as many avatar views as there are urls.
            when (avatars.size) {
                1 -> {
                    requireBinding().avatar1.visibility = View.VISIBLE
                    requireBinding().avatar2.visibility = View.GONE
                    requireBinding().avatar3.visibility = View.GONE
                    requireBinding().avatar1.setUri(avatars[0])
                }
                2 -> {
                    requireBinding().avatar1.visibility = View.VISIBLE
                    requireBinding().avatar2.visibility = View.VISIBLE
                    requireBinding().avatar3.visibility = View.GONE
                    requireBinding().avatar1.setUri(avatars[0])
                    requireBinding().avatar2.setUri(avatars[1])
                }
                3 -> {
                    requireBinding().avatar1.visibility = View.VISIBLE
                    requireBinding().avatar2.visibility = View.VISIBLE
                    requireBinding().avatar3.visibility = View.VISIBLE
                    requireBinding().avatar1.setUri(avatars[0])
                    requireBinding().avatar2.setUri(avatars[1])
                    requireBinding().avatar3.setUri(avatars[2])
                }
            }
        }

        requireBinding().textView2.text = tipData.leftContentTip
        requireBinding().textView6.text = tipData.rightContentTip
        requireBinding().tvGotoLook.text = tipData.gotoTxt
        // Following the tip hides it at once and brings back the rank entrance when there is one.
        requireBinding().tvGotoLook.handleSingleClick {
            Router.routeUrl(tipData.url, it.context)
            requireBinding().llOftenTip.visibility = View.GONE
            if (showRankEntrance) {
                requireBinding().rlRank.visibility = View.VISIBLE
            }
        }

        // Drops the previous call's listener before the shared animation is reset, so only the
        // listener set below reacts.
        fadeOutAnimation.setAnimationListener(null)
        fadeOutAnimation.reset()
        fadeOutAnimation.duration = 300L
        // The fade starts 10000 ms after start and lasts 300 ms, so it ends at 10300 ms.
        fadeOutAnimation.startOffset = 10000L
        requireBinding().llOftenTip.setAnimation(fadeOutAnimation)

        fadeOutAnimation.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation?) {
                // With a rank entrance, only the tip is hidden. Otherwise the whole rank container
                // is hidden, because the tip was its only content.
                if (showRankEntrance) {
                    requireBinding().llOftenTip.visibility = View.GONE
                } else {
                    requireBinding().flRankRoot.visibility = View.GONE
                }
            }
        })

        if (showRankEntrance) {
            fadeInAnimation.setAnimationListener(null)
            fadeInAnimation.reset()
            // Starts at 10200 ms, so the rank fades in during the last 100 ms of the tip's
            // fade-out.
            fadeInAnimation.startOffset = 10200L
            fadeInAnimation.duration = 300L
            fadeInAnimation.setAnimationListener(object : AnimationEndListener() {
                // Makes the INVISIBLE entrance visible just as its fade-in begins.
                override fun onAnimationStart(animation: Animation?) {
                    requireBinding().rlRank.visibility = View.VISIBLE
                }
            })
            requireBinding().rlRank.setAnimation(fadeInAnimation)
            fadeInAnimation.start()
        }

        fadeOutAnimation.start()
    }

    /**
     * A tap does nothing when UserManager.checkLoginDialog() returns true or the link is empty.
     * Otherwise it routes the link and logs the click.
     */
    fun showRankEntrance(entranceData: LiveRankEntranceData) {
        requireBinding().rlRank.visibility = View.VISIBLE
        requireBinding().rlRank.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(view: View) {
                if (UserManager.checkLoginDialog()) {
                    return
                }

                if (entranceData.linkUrl.isNullOrEmpty()) {
                    return
                }

                context?.let {
                    Router.routeUrl(entranceData.linkUrl, it)
                }
                logRankClick()
            }

            private fun logRankClick() {
                NiceLogAgent.onActionEvent(context, "click_rank_entrance", null)
            }
        })
    }

    /**
     * Fills the header from a first page and decides which header widgets are visible.
     */
    private fun bindDiscover(listData: LiveListData) {
        val discoverData = listData.discover
        // Without discover data, every header section is hidden. The method returns before
        // appBarLayout is made visible.
        if (discoverData == null) {
            requireBinding().bannerViewPager.visibility = View.GONE
            requireBinding().flRankRoot.visibility = View.GONE
            requireBinding().linearLayout1.visibility = View.GONE
            requireBinding().recyclerView3.visibility = View.GONE
            return
        }

        requireBinding().appBarLayout.visibility = View.VISIBLE

        @Suppress("UNCHECKED_CAST")
        val bannerVp = requireBinding().bannerViewPager as BannerViewPager<LiveDiscoverCardItem>
        // No cards hides the banner and stops its loop.
        if (discoverData.cards.isNullOrEmpty()) {
            bannerVp.visibility = View.GONE
            bannerVp.stopLoop()
        } else {
            bannerVp.visibility = View.VISIBLE
            // The indicator is visible only when there is more than one card.
            bannerVp.setIndicatorVisibility(if (discoverData.cards.size > 1) View.VISIBLE else View.GONE)
            val cards = ArrayList<LiveDiscoverCardItem>()
            for (card in discoverData.cards) {
                cards.add(LiveDiscoverCardItem.fromPojo(card))
            }
            bannerVp.refreshData(cards)
        }

        // Four cases: neither hides the rank container and cancels a pending fade; rank only shows
        // the entrance and cancels the fade; both show the entrance and run the tip hand-over; tip
        // only hides rlRank and lets the fade hide the whole container.
        val hasOftenTip = discoverData.oftenLookTip != null
        val hasRankEntrance = discoverData.rankEntrance?.isShow == true
        if (!hasRankEntrance && !hasOftenTip) {
            requireBinding().flRankRoot.visibility = View.GONE
            fadeOutAnimation.cancel()
        } else if (hasRankEntrance) {
            requireBinding().flRankRoot.visibility = View.VISIBLE
            showRankEntrance(discoverData.rankEntrance)
            if (hasOftenTip) {
                showOftenTip(discoverData.oftenLookTip, true)
            } else {
                fadeOutAnimation.cancel()
            }
        } else {
            requireBinding().flRankRoot.visibility = View.VISIBLE
            requireBinding().rlRank.visibility = View.GONE
            showOftenTip(discoverData.oftenLookTip, false)
        }

        // Hides the often-watched row when the list is empty. Otherwise it replaces the row with
        // the new lives.
        if (discoverData.oftenLookLive.isNullOrEmpty()) {
            requireBinding().linearLayout1.visibility = View.GONE
        } else {
            requireBinding().linearLayout1.visibility = View.VISIBLE
            val lives = ArrayList<Live>()
            for (pojo in discoverData.oftenLookLive) {
                lives.add(Live.fromPojo(pojo))
            }
            oftenListAdapter?.setList(lives)
        }

        if (discoverData.tags.isNullOrEmpty()) {
            // Clears the tag so later reloads are unfiltered, and shows textView5 in place of the
            // tag strip.
            selectedTagType = ""
            requireBinding().linearLayout3.visibility = View.GONE
            requireBinding().textView5.visibility = View.VISIBLE
        } else {
            requireBinding().textView5.visibility = View.GONE
            requireBinding().linearLayout3.visibility = View.VISIBLE
            // Takes the first tag the server marks selected. If none is marked, the previous value
            // stays.
            for (tag in discoverData.tags) {
                if (tag.selected) {
                    selectedTagType = tag.tagType
                    break
                }
            }
            tagsAdapter?.setList(discoverData.tags)
        }
    }

    fun exposeVisibleItems() {
        hotAdapter.exposureVisible()
    }

    /**
     * Remembers the target first, so a call made before any data arrives is retried after the next
     * successful load. If several items match, the last one wins. The scroll is posted so it runs
     * after pending layout, and an offset of 0 puts the item at the top. A live that is not found
     * stays pending.
     */
    fun scrollToLive(liveToScroll: Live?) {
        if (liveToScroll == null) {
            return
        }
        pendingScrollLive = liveToScroll
        if (this.liveList.isEmpty()) {
            return
        }
        var idxFound = -1
        val size = hotAdapter.data.size
        var i = 0
        while (i < size) {
            if (hotAdapter.data[i].itemType == 0 && hotAdapter.data[i].live.liveId == liveToScroll.liveId) {
                idxFound = i
            }
            i++
        }
        if (idxFound == -1) {
            return
        }
        val layoutManager = requireBinding().recyclerView1.layoutManager
        if (layoutManager is GridLayoutManager) {
            requireBinding().recyclerView1.post {
                layoutManager.scrollToPositionWithOffset(idxFound, 0)
            }
        }
        pendingScrollLive = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveListAppendEvent) {
        // Acts only when the event's cursor field equals this fragment's channelType. Its lives
        // become the feed if the feed is empty, and are appended otherwise, and its nextCursor
        // replaces the stored one.
        if (!TextUtils.isEmpty(event.cursor) && TextUtils.equals(channelType, event.cursor)) {
            event.lives?.let { lives ->
                if (lives.isNullOrEmpty()) {
                    return
                }
                nextCursor = event.nextCursor
                val newItems = ArrayList<LiveListEntity>()
                for (live in lives) {
                    newItems.add(LiveListEntity(live))
                }
                if (hotAdapter.data.isEmpty()) {
                    hotAdapter.setList(newItems)
                } else {
                    hotAdapter.addData(newItems)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ComebackEvent) {
        // Only logs whether the app was in the background for more than 60000 ms. No reload
        // happens here.
        if (event.timestamp > 60000L) {
            Logger.log(
                "LiveHotListFragment",
                "comeback from background -- more than 60s and refresh"
            )
        } else {
            Logger.log(
                "LiveHotListFragment",
                "comeback from background -- less than 60s"
            )
        }
    }

    override fun initBinding(view: View): FragmentLiveListV1Binding {
        return FragmentLiveListV1Binding.bind(view)
    }

    override fun reload() {
        // Starts the refresh animation, which reaches onRefresh and reloads the first page for the
        // current tag.
        requireBinding().refreshLayout.autoRefresh()
    }
}
