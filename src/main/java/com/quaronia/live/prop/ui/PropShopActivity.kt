/*
 * Shows a shop of props as a paged two-column grid, with a banner carousel, category tabs and the
 * user's coin and star-coin balances at the top. All list loading goes through loadData, which
 * fetches one page for the current typeId and cursor. An empty cursor means a first-page load: it
 * replaces the grid, rebuilds banners and tabs, and bumps loadGeneration so callbacks from older
 * requests are ignored. The server's nextKey becomes the cursor for load-more, and coin balances
 * are also refreshed separately on every resume.
 */
package com.quaronia.live.prop.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.coin.activities.ProfileCoinActivity_
import com.quaronia.live.databinding.ActivityPropShopBinding
import com.quaronia.live.live.data.CoinRemainData
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.view.itemdecoration.GridGradientItemDecoration
import com.quaronia.live.prop.adapter.PropShopAdapter
import com.quaronia.live.prop.adapter.PropShopBannerAdapter
import com.quaronia.live.prop.data.PropBannerItem
import com.quaronia.live.prop.data.PropShopData
import com.quaronia.live.prop.data.PropShopItem
import com.quaronia.live.prop.data.PropTypeItem
import com.zhpan.bannerview.BannerViewPager
import unnamed.ApiCallback
import unnamed.CommonDialog
import unnamed.PropRepository
import unnamed.Router
import unnamed.RxTransformers

class PropShopActivity : TitledActivity() {

    private val propAdapter = PropShopAdapter()
    private val bannerAdapter = PropShopBannerAdapter()
    /**
     * Readable from outside but written only by refreshStarCoinValue, which also updates the
     * on-screen value.
     */
    var starCoinValue = 0
        private set
    /**
     * Holds the nextKey from the last page; empty means the next loadData call is a first-page
     * load.
     */
    private var cursor = ""
    /**
     * Bumped on every first-page load and captured by each request, so a reply whose captured
     * value no longer matches is dropped. Example: a refresh starts generation 1, then a tab click
     * starts 2; the late generation-1 reply sees 1 != 2 and returns.
     */
    private var loadGeneration = 0
    /**
     * Stays empty until the user taps a tab, and is sent with every page request.
     */
    private var typeId = ""
    private val bannerItems = ArrayList<PropBannerItem>()
    private val typeItems = ArrayList<PropTypeItem>()

    private lateinit var binding: ActivityPropShopBinding

    private lateinit var bannerView: BannerViewPager<PropBannerItem>
    private var propDetailFragment: PropDetailFragment? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPropShopBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        propDetailFragment = null
        alertDialog = null
    }

    override fun onResume() {
        super.onResume()
        loadCoinRemain()
    }

    fun initView() {
        setCenterTitle(getString(R.string.prop_system_name))
        binding.priceText.setOnClickListener {
            openRecharge("prop_recharge")
        }
        binding.countText.setOnClickListener {
            goToPackage()
        }
        bannerView = binding.bannerPager as BannerViewPager<PropBannerItem>
        bannerView
            .setAdapter(bannerAdapter)
            .setLifecycleRegistry(lifecycle)
            .setOnPageClickListener { _, position ->
                val item = bannerView.data[position]
                // A banner click only routes when the item has a non-empty redirectUrl.
                val router = item.redirectUrl
                if (!router.isNullOrEmpty()) {
                    Router.routeUrl(router, this)
                }
            }
            .create()

        propAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more calls loadData with the stored non-empty cursor, so the page is appended
        // rather than replacing the grid.
        propAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
        propAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item is PropShopItem) {
                showPropDetail(item)
            }
        }

        // Pull-to-refresh works only while the app bar is fully expanded; once it collapses the
        // offset goes negative and refresh is disabled.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding.refreshLayout.isEnabled = verticalOffset >= 0
        })
        binding.refreshLayout.setOnRefreshListener {
            // Clearing the cursor turns this into a first-page load, which also starts a new
            // generation.
            cursor = ""
            loadData()
        }
        binding.recyclerView.adapter = propAdapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridGradientItemDecoration())
    }

    private fun loadData() {
        // The refresh spinner is shown only for first-page loads, not for load-more.
        binding.refreshLayout.isRefreshing = TextUtils.isEmpty(cursor)
        if (TextUtils.isEmpty(cursor)) loadGeneration++
        val generation = loadGeneration
        PropRepository.getInstance()
            .getShopData(typeId, cursor)
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<PropShopData>() {
                override fun onSuccess(data: PropShopData?) {
                    // Ignores replies from requests started before the latest first-page load.
                    if (generation != loadGeneration) return
                    // Must be read before cursor is overwritten with nextKey below, or every reply
                    // would be judged by the next page's key.
                    val isFirst = TextUtils.isEmpty(cursor)
                    data?.shopProp?.apply {
                        if (isFirst) {
                            propAdapter.setNewInstance(this)
                        } else {
                            propAdapter.addData(this)
                        }
                    }
                    // Banners and tabs come only with the first page and are left alone when
                    // appending.
                    if (isFirst) {
                        showBanners(data?.bannerConfig)
                        showTypeTabs(data?.propCategory)
                    }
                    cursor = data?.nextKey ?: ""
                    // An empty or missing nextKey ends paging, and any other value allows another
                    // load-more.
                    if (TextUtils.isEmpty(cursor)) {
                        propAdapter.loadMoreModule.loadMoreEnd(true)
                    } else {
                        propAdapter.loadMoreModule.loadMoreComplete()
                    }
                    data?.coin?.apply {
                        refreshCoinValue(this)
                    }
                    // The star-coin value is refreshed whenever a reply arrives, while the coin
                    // text changes only when coin is present.
                    data?.apply {
                        refreshStarCoinValue(this.starCoin)
                    }
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    // A stale request's failure must not mark the newer load as failed.
                    if (generation != loadGeneration) return
                    propAdapter.loadMoreModule.loadMoreFail()
                }

                override fun onAfter() {
                    super.onAfter()
                    // A stale request must not stop the spinner of a newer one that is still
                    // running.
                    if (generation != loadGeneration) return
                    binding.refreshLayout.isRefreshing = false
                }
            })
    }

    private fun showBanners(list: List<PropBannerItem>?) {
        // The list is replaced wholesale, so an empty or null banner list hides the carousel.
        bannerItems.clear()
        if (list != null) {
            bannerItems.addAll(list)
        }
        if (bannerItems.isEmpty()) {
            bannerView.visibility = View.GONE
            // Looping is stopped as well, since the carousel would otherwise keep cycling while
            // hidden.
            bannerView.stopLoop()
        } else {
            bannerView.visibility = View.VISIBLE
            bannerView.refreshData(bannerItems)
        }
    }

    private fun showTypeTabs(list: List<PropTypeItem>?) {
        typeItems.clear()
        if (list != null) {
            typeItems.addAll(list)
        }
        // Tabs are rebuilt from scratch on each first page, so old click listeners go away with
        // their views.
        binding.viewTag.removeAllViews()
        if (typeItems.isEmpty()) {
            binding.viewTag.visibility = View.GONE
        } else {
            val inflater = LayoutInflater.from(this)
            for (item in typeItems) {
                // Until a tab has been picked, the selection sent by the server is kept
                if ("" != typeId) {
                    // Example: after the user taps the tab with id "7", only items whose id is "7"
                    // are marked selected.
                    item.selected = (item.id == typeId)
                }
                val view = inflater.inflate(R.layout.layout_prop_shop_tag_item, binding.viewTag, false)
                val textView = view.findViewById<TextView>(R.id.tag_name)
                textView.text = item.name
                textView.isSelected = item.selected
                textView.setOnClickListener {
                    // Tapping a tab switches the category and resets the cursor, so the first page
                    // of that category replaces the grid.
                    typeId = item.id
                    cursor = ""
                    loadData()
                }
                binding.viewTag.addView(view)
            }
            binding.viewTag.visibility = View.VISIBLE
        }
    }

    private fun showPropDetail(item: PropShopItem) {
        logXClickProp("prop_shop_item_click", item.propId)
        // The destroy listener drops the reference once the dialog goes away, so a later click
        // creates a fresh fragment.
        propDetailFragment = PropDetailFragment.newInstance(item).apply {
            setOnDestroyListener {
                propDetailFragment = null
            }
        }
        propDetailFragment?.show(supportFragmentManager, "PropDetailDialog")
    }

    fun goToPackage() {
        logXClickProp("prop_shop_pack_click")
        startActivity(Intent(this, PropPackActivity::class.java))
    }

    fun refreshCoinValue(coin: String) {
        binding.nameText.text = coin
    }

    fun refreshStarCoinValue(starCoin: Int) {
        starCoinValue = starCoin
        binding.descText.text = starCoin.toString()
    }

    private var alertDialog: CommonDialog.ConfirmDialogBuilder? = null

    fun showInsufficientAlert() {
        // The dialog is built once and reused on later calls, and onDestroy drops it.
        if (alertDialog == null) {
            alertDialog = CommonDialog.builder(this)
                .setTitle(resources.getString(R.string.insufficient_balance))
                .setMessage(resources.getString(R.string.insufficient_balance_message))
                .setPositiveText(resources.getString(R.string.go_recharge))
                .setCancelable(false)
                .setOnPositiveClickListener {
                    openRecharge("prop_insufficient")
                }
                .setOnNegativeClickListener(CommonDialog.DialogCallback())
        }
        alertDialog?.show()
    }

    private fun loadCoinRemain() {
        LiveRepository.getInstance()
            .coinRemain
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CoinRemainData>() {
                override fun onSuccess(data: CoinRemainData) {
                    // The balance endpoint returns coin as a value that is converted to text here,
                    // while loadData passes it through as a string.
                    refreshCoinValue(data.coin.toString())
                    refreshStarCoinValue(data.starCoin)
                }
            })
    }

    /**
     * callbackId tags where the recharge began: "prop_recharge" from the price text, and
     * "prop_insufficient" from the low-balance dialog.
     */
    private fun openRecharge(callbackId: String) {
        ProfileCoinActivity_.intent(this)
            .callbackId(callbackId)
            .start()
    }

    /**
     * propId defaults to empty, so the prop_id key is present in every logged event, even for
     * non-item clicks.
     */
    fun logXClickProp(functionId: String, propId: String = "") {
        val map = HashMap<String, String>()
        map["function_tapped"] = functionId
        map["prop_id"] = propId
        NiceLogAgent.onActionDelayEventByWorker(this, "prop", map)
    }
}
