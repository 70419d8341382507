/*
 * Shows the user's owned props in a two-column grid and handles their actions. refreshData loads
 * the list into PropPackAdapter, with a loading flag so only one request runs at a time. Taps on
 * an item's status icon open a confirm dialog, which then calls purchaseProp or exchangeProp. A
 * successful purchase or exchange schedules delayRefresh, which reloads the whole list rather than
 * editing it in place. The renew button opens PropDetailFragment, and an analytics event is logged
 * first.
 */
package com.quaronia.live.prop.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.coin.activities.ProfileCoinActivity_
import com.quaronia.live.databinding.ActivityPropPackBinding
import com.quaronia.live.live.view.itemdecoration.GridGradientItemDecoration
import com.quaronia.live.prop.adapter.PropPackAdapter
import com.quaronia.live.prop.data.PropShopData
import com.quaronia.live.prop.data.PropShopItem
import java.util.HashMap
import java.util.concurrent.TimeUnit
import unnamed.ApiCallback
import unnamed.CommonDialog
import io.reactivex.Single
import unnamed.PropRepository
import unnamed.RxTransformers

class PropPackActivity : TitledActivity() {
    /**
     * Set in onCreate before initView runs, because initView and refreshData both read views from
     * it.
     */
    lateinit var binding: ActivityPropPackBinding

    lateinit var adapter: PropPackAdapter

    /**
     * Set to true at the start of refreshData and set back to false in the callback's onAfter, so
     * pull-to-refresh or delayRefresh calls that arrive during a request are dropped.
     */
    private var loading = false

    /**
     * Holds the most recent confirm dialog from showPurchaseDialog or showExchangeDialog, because
     * both methods write to this field; onDestroy sets it to null.
     */
    private var purchaseDialog: CommonDialog.ConfirmDialogBuilder? = null

    private var exchangeDialog: CommonDialog.ConfirmDialogBuilder? = null

    private var detailFragment: PropDetailFragment? = null

    /**
     * Built only on the first showInsufficientAlert call, then reused on every later call.
     */
    private var insufficientDialog: CommonDialog.ConfirmDialogBuilder? = null

    private fun purchaseProp(propShopItem: PropShopItem) {
        PropRepository.getInstance().purchaseProp(propShopItem.id).`as`(RxTransformers.autoDispose(this)).subscribe(object : ApiCallback<EmptyData?>() {
            override fun onSuccess(data: EmptyData?) {
                // The item is not changed locally; after a short delay the whole list is reloaded
                // from the server.
                delayRefresh()
            }

            override fun onFailed(e: ApiException) {
                super.onFailed(e)
                // Only recoverable errors show a toast here, using the server's message if there
                // is one and the generic shop error string if not.
                if (e.isRecoverable) {
                    if (!TextUtils.isEmpty(e.msg)) {
                        Toaster.show(e.msg)
                    } else {
                        Toaster.show(R.string.error_shop_purchase_common)
                    }
                }
            }
        })
    }

    private fun exchangeProp(propShopItem: PropShopItem) {
        PropRepository.getInstance().exchangeProp(propShopItem.id).`as`(RxTransformers.autoDispose(this)).subscribe(object : ApiCallback<EmptyData?>() {
            override fun onSuccess(data: EmptyData?) {
                // The refresh is scheduled before the success dialog opens, so the list reloads
                // behind the dialog, which cannot be dismissed by tapping outside it.
                delayRefresh()
                exchangeDialog = CommonDialog.builder(this@PropPackActivity).setTitle(getString(R.string.prop_exchange_success))
                    .setMessage(getString(R.string.prop_exchange_success_desc))
                    .setPositiveText(resources.getString(R.string.confirm))
                    .setCancelable(false)
                    .setOnPositiveClickListener { CommonDialog.DialogCallback() }
                exchangeDialog?.show()
            }

            override fun onFailed(e: ApiException) {
                super.onFailed(e)
                if (e.isRecoverable) {
                    if (!TextUtils.isEmpty(e.msg)) {
                        Toaster.show(e.msg)
                    } else {
                        Toaster.show(R.string.error_shop_purchase_common)
                    }
                }
            }
        })
    }

    private fun refreshData() {
        // Returns early while a request is running; for example, a swipe during the first load
        // does not start a second request.
        if (loading) {
            return
        }
        loading = true
        // Also starts the spinner for the first load from onCreate, not only for swipe refreshes.
        binding.refreshLayout.isRefreshing = true
        PropRepository.getInstance().loadPackProps("").`as`(RxTransformers.autoDispose(this)).subscribe(object : ApiCallback<PropShopData?>() {
            override fun onSuccess(data: PropShopData?) {
                val newData = data?.shopProp
                // If data or shopProp is null, the current list stays as it is; otherwise
                // setNewInstance replaces every item.
                if (newData != null) {
                    adapter.setNewInstance(newData)
                }
            }

            override fun onFailed(e: ApiException) {
                super.onFailed(e)
                // On a failed load, the load-more module is marked as failed and the items already
                // shown are kept.
                adapter.loadMoreModule.loadMoreFail()
            }

            override fun onAfter() {
                super.onAfter()
                // This runs in the callback's after hook, so the flag and spinner are reset in one
                // place after the request ends.
                loading = false
                binding.refreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * 道具主要点击处理
     */
    private fun handlePropClick(item: PropShopItem) {
        // An expired item only shows a toast and opens no dialog.
        if (item.overdue) {
            Toaster.show(R.string.prop_expired_info)
            return
        }
        // If isUsing is true, the free purchase confirm dialog opens; otherwise the exchange
        // confirm dialog opens.
        if (item.isUsing) {
            showPurchaseDialog(item)
        } else {
            showExchangeDialog(item)
        }
    }

    /**
     * 显示道具详情
     */
    private fun showPropDetail(item: PropShopItem) {
        // The analytics event is sent before the fragment is created, so it is logged for every
        // renew tap on an item that supports renewal.
        logXClickProp("prop_pack_item_click", item.propId)
        // A new fragment is created on each tap, and the field keeps only the newest one.
        detailFragment = PropDetailFragment.newInstance(item)
        detailFragment?.show(this.supportFragmentManager, "PropDetailDialog")
    }

    private fun showPurchaseDialog(item: PropShopItem) {
        this.purchaseDialog = CommonDialog.builder(this).setTitle(getString(R.string.prop_purchase_free))
            .setMessage(getString(R.string.prop_purchase_hint_free))
            .setPositiveText(resources.getString(R.string.confirm))
            .setNegativeText(
                resources.getString(R.string.cancel)
            )
            .setCancelable(false)
            .setOnPositiveClickListener { purchaseProp(item) }
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
        purchaseDialog?.show()
    }

    private fun showExchangeDialog(item: PropShopItem) {
        // Writes to purchaseDialog, not exchangeDialog; exchangeDialog is only used for the
        // success message in exchangeProp.
        this.purchaseDialog = CommonDialog.builder(this).setTitle(getString(R.string.prop_exchange))
            .setMessage(getString(R.string.prop_exchange_desc))
            .setPositiveText(resources.getString(R.string.confirm))
            .setNegativeText(
                resources.getString(R.string.cancel)
            )
            .setCancelable(false)
            .setOnPositiveClickListener { exchangeProp(item) }
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
        purchaseDialog?.show()
    }

    fun delayRefresh() {
        // Waits 200 ms and then calls refreshData; if a load is still running at that moment, the
        // loading guard drops the call.
        Single.timer(200, TimeUnit.MILLISECONDS).compose(RxTransformers.applySchedulers()).`as`(RxTransformers.autoDispose(this)).subscribe { _ ->
            refreshData()
        }
    }

    /**
     * Must run after binding is set and before refreshData, because refreshData uses adapter and
     * refreshLayout.
     */
    fun initView() {
        setCenterTitle(getString(R.string.prop_pack))
        this.addRightItem(getString(R.string.prop_record)) {
            startActivity(Intent(this, PropRecordActivity::class.java))
        }
        adapter = PropPackAdapter()
        binding.refreshLayout.setColorSchemeResources(R.color.live_theme_red)
        binding.refreshLayout.setOnRefreshListener { refreshData() }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridGradientItemDecoration())

        // Only taps on these two child views are passed to the listener below; taps on the rest of
        // an item do nothing here.
        adapter.addChildClickViewIds(R.id.iv_status, R.id.btn_renew)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            // Items that are not PropShopItem are ignored, so a wrong position or a wrong item
            // type does nothing.
            if (item is PropShopItem) {
                if (view.id == R.id.iv_status) {
                    handlePropClick(item)
                } else if (view.id == R.id.btn_renew) {
                    // Props that do not support renewal show a toast instead of the detail dialog.
                    if (item.isSupportRenew) {
                        showPropDetail(item)
                    } else {
                        Toaster.show(R.string.prop_not_support_renew_tip)
                    }
                }
            }
        }
    }

    /**
     * Sends one event named "prop" whose map holds the tapped function name and the prop id; the
     * prop id is empty when the caller leaves it out.
     */
    fun logXClickProp(function: String, propId: String = "") {
        val map = HashMap<String, String>()
        map["function_tapped"] = function
        map["prop_id"] = propId
        NiceLogAgent.onActionDelayEventByWorker(this, "prop", map)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated and set as the content view before initView, and the first load
        // runs last, after the adapter exists.
        this.binding = ActivityPropPackBinding.inflate(LayoutInflater.from(this))
        this.setContentView(this.binding.getRoot())
        initView()
        refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the activity's references to the fragment and dialog builders once it is
        // destroyed.
        detailFragment = null
        purchaseDialog = null
        exchangeDialog = null
        insufficientDialog = null
    }

    /**
     * 余额不足提示
     */
    fun showInsufficientAlert() {
        if (insufficientDialog == null) {
            insufficientDialog = CommonDialog.builder(this).setTitle(this.resources.getString(R.string.tips_balance_insufficient))
                .setPositiveText(this.resources.getString(R.string.go_to_recharge))
                .setNegativeText(
                    this.resources.getString(R.string.cancel)
                )
                .setCancelable(false)
                .setOnPositiveClickListener {
                    openCoinProfile()
                }
                .setOnNegativeClickListener(CommonDialog.DialogCallback())
        }
        this.insufficientDialog?.show()
    }

    /**
     * 跳转至充值页面
     */
    private fun openCoinProfile() {
        // The source tag tells the coin page that this visit started from the insufficient-balance
        // prompt in the prop pack.
        ProfileCoinActivity_.intent(this).from("prop_pack_insufficient").start()
    }
}
