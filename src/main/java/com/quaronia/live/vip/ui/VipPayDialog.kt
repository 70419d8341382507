/*
 * A bottom dialog that loads VIP sale data for a level passed in its arguments, selects the first
 * sale item and WeChat payment, and shows a price line that depends on the chosen payment way and
 * on whether the user is already VIP. The call order runs initContent, then fetchData, then
 * bindData, which wires the listeners and checks the first radio button. A buy click logs an event
 * and then branches. Coin payment either goes straight to VipRequest.payWithCoin or asks the user
 * to recharge. WeChat or Alipay creates an order through LiveApi2 and passes it to a cached pay
 * controller. Its PayResult listener closes the dialog and reloads the host activity.
 */
package com.quaronia.live.vip.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.base.dialog.KtBaseDialogFragment
import com.quaronia.live.coin.activities.ProfileCoinActivity_
import com.quaronia.live.databinding.DialogVipPayBinding
import com.quaronia.live.live.data.PayOrder
import com.quaronia.live.vip.data.VipPayData
import unnamed.CommonDialog
import unnamed.ApiCallback
import unnamed.RxTransformers
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.LiveApi2
import unnamed.ActivityReference
import unnamed.PayControllerFactory
import unnamed.PayListener
import unnamed.PaySource
import unnamed.PayType
import io.reactivex.schedulers.Schedulers
import unnamed.ToastUtils2
import unnamed.VipRequest

class VipPayDialog : KtBaseDialogFragment() {
    /**
     * Assigned in createBinding; every view access in this class goes through it.
     */
    private lateinit var binding: DialogVipPayBinding
    /**
     * Stays null until fetchData succeeds; refreshPriceText and pay read balance and isVip from it
     * through safe calls.
     */
    private var vipData: VipPayData? = null
    /**
     * Set only to the first sale item in fetchData; no code in this class changes it afterwards.
     */
    private var selectedItem: VipPayData.VipSaleItem? = null

    companion object Factory {
        /**
         * The four values go into the arguments under the keys that initContent reads back.
         */
        fun newInstance(vipLevel: String, lid: String, anchorId: String, anchorName: String): VipPayDialog {
            val fragment = VipPayDialog()
            val args = Bundle()
            args.putString("vip_level", vipLevel)
            args.putString("source_lid", lid)
            args.putString("anchor_id", anchorId)
            args.putString("anchor_name", anchorName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created on first use in startPay, reused by later purchases of the same type, and destroyed
     * in onDestroy.
     */
    private var wxPayment: ActivityReference? = null
    private var aliPayment: ActivityReference? = null
    /**
     * Built once by showInsufficientDialog and shown again on later insufficient-balance errors.
     */
    private var rechargeDialog: CommonDialog.ConfirmDialogBuilder? = null

    /**
     * vipLid, vipId and vipName hold the source_lid, anchor_id and anchor_name arguments; they
     * fall back to empty strings when missing.
     */
    private var vipLid = ""
    private var vipId = ""
    private var vipName = ""

    /**
     * One of "wx", "nice" or "alipay", set by the radio group listener; "wx" matches the first
     * radio button that bindData checks.
     */
    private var payWay = "wx"

    /**
     * Takes the price from vipPrice for VIP users and normalPrice for others. For coin payment
     * with a balance of 30 and a price of 100, the remainder is 70, so the text shows 30 and 70.
     * With a balance of 120 the remainder is -20, so the plain price is shown. WeChat and Alipay
     * use the preformatted vipText or normalText instead. The text is empty until an item is
     * selected.
     */
    private fun refreshPriceText() {
        val item = selectedItem
        binding.tvPrice.text = if (item != null) {
            // 余额支付
            if (payWay == "nice") {
                // A missing balance counts as 0, so the whole price is treated as still needed.
                val balance = vipData?.balance ?: 0
                val payPrice = if (vipData?.isVip == true) item.vipPrice else item.normalPrice
                val remainBalance = payPrice - balance
                if (remainBalance > 0) {
                    getString(R.string.vip_popup_text_price_need_coin, balance, remainBalance)
                } else {
                    if (vipData?.isVip == true) {
                        getString(R.string.vip_popup_price_normal_vip, item.vipPrice)
                    } else {
                        getString(R.string.vip_popup_price_normal_not_vip, item.normalPrice)
                    }
                }
            } else {
                if (vipData?.isVip == true) {
                    getString(R.string.vip_popup_price_vip, item.vipText)
                } else {
                    getString(R.string.vip_popup_price_not_vip, item.normalText)
                }
            }
        } else {
            ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWindowAnimations(R.style.BottomDialogAnimation)
        setDimAmount(0.6f)
        setCancelable2(true)
        setGravityBottom(true)
    }

    /**
     * Releases any pay controllers that startPay created.
     */
    override fun onDestroy() {
        super.onDestroy()
        wxPayment?.destroy()
        aliPayment?.destroy()
    }

    /**
     * With no arguments every value becomes empty, except level, which may be null when passed to
     * fetchData.
     */
    override fun initContent() {
        val args = arguments
        val level = args?.getString("vip_level", "")
        vipLid = args?.getString("source_lid", "") ?: ""
        vipId = args?.getString("anchor_id", "") ?: ""
        vipName = args?.getString("anchor_name", "") ?: ""
        fetchData(level)
    }

    private fun fetchData(level: String?) {
        VipRequest.instance().fetchVipData(level)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<VipPayData>() {
                override fun onSuccess(data: VipPayData?) {
                    vipData = data
                    val items = vipData?.saleItems
                    // When the list is empty or missing, bindData is not called, so no listeners
                    // are attached and the buy button does nothing.
                    if (items.isNullOrEmpty()) {
                        ToastUtils2.show(R.string.my_vip_api_error)
                        return
                    }
                    selectedItem = vipData?.saleItems?.get(0)
                    bindData()
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    if (e.shouldShowError()) {
                        ToastUtils2.show(R.string.my_vip_api_error)
                    }
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = DialogVipPayBinding.inflate(inflater)
        return binding
    }

    private fun bindListeners() {
        binding.layoutFirstOption.setOnClickListener { binding.radioFirst.setChecked(true) }
        binding.layoutSecondOption.setOnClickListener { binding.radioSecond.setChecked(true) }
        binding.layoutThirdOption.setOnClickListener { binding.radioThird.setChecked(true) }
        // bindListeners runs before bindData checks radioFirst, so that initial check passes
        // through here and sets the first price text.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio_first -> payWay = "wx"
                R.id.radio_second -> payWay = "nice"
                R.id.radio_third -> payWay = "alipay"
            }
            refreshPriceText()
        }
        binding.btnBuy.setOnClickListener {
            // Stops buying before data has loaded or an item is selected.
            if (payWay != "" && vipData != null && selectedItem != null) {
                logBuyClick()
                pay()
            }
        }
    }

    /**
     * Repeats the remainder calculation from refreshPriceText, so the coin branch agrees with the
     * shown text: a remainder of 0 or less buys at once, and a positive one opens the recharge
     * prompt.
     */
    private fun pay() {
        when (payWay) {
            "wx" -> startPay(PayType.WEIXIN)
            "alipay" -> startPay(PayType.ALIPAY)
            "nice" -> {
                val item = selectedItem
                if (item != null) {
                    val payPrice = if (vipData?.isVip == true) item.vipPrice else item.normalPrice
                    val remainBalance = payPrice - (vipData?.balance ?: 0)
                    if (remainBalance <= 0) {
                        buyWithNice()
                    } else {
                        showRechargeDialog()
                    }
                }
            }
        }
    }

    /**
     * A missing item sends empty strings for the level id and title.
     */
    private fun buyWithNice() {
        val item = selectedItem
        val levelId = item?.levelId ?: ""
        val itemTitle = item?.title ?: ""
        VipRequest.instance()
            .payWithCoin(levelId, itemTitle, vipId, vipLid)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData>() {
                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    // This error code opens the lazily built insufficient-balance dialog. Other
                    // errors that should be shown use the server message, or a fixed string
                    // resource when that message is empty.
                    if (e.errorCode() == 203600) {
                        showInsufficientDialog()
                    } else if (e.shouldShowError()) {
                        if (!TextUtils.isEmpty(e.errorMsg())) {
                            ToastUtils2.show(e.errorMsg())
                        } else {
                            ToastUtils2.show(2131821846)
                        }
                    }
                }

                override fun onSuccess(data: EmptyData?) {
                    onPaySuccess()
                }
            })
    }

    /**
     * Every mode other than WEIXIN, including ALIPAY, takes the Alipay branch and reuses or
     * creates that controller.
     */
    fun startPay(mode: PayType) {
        val wxPayment = this.wxPayment
        val aliPayment = this.aliPayment

        val vipPayment = if (mode == PayType.WEIXIN) {
            if (wxPayment != null) {
                wxPayment
            } else {
                PayControllerFactory.create(PayType.WEIXIN, PaySource.VIP, "vip_pay_dialog")
                    .also { this.wxPayment = it }
            }
        } else {
            if (aliPayment != null) {
                aliPayment
            } else {
                PayControllerFactory.create(PayType.ALIPAY, PaySource.VIP, "vip_pay_dialog")
                    .also { this.aliPayment = it }
            }
        }

        val levelId = selectedItem?.levelId ?: ""
        val itemTitle = selectedItem?.title ?: ""

        // The order request runs on the io scheduler, and its result arrives on the main thread.
        // The subscription is added through addDisposable.
        LiveApi2.createPayOrder(
            levelId,
            itemTitle,
            vipId,
            vipLid,
            mode
        )
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .also {
                val processor = vipPayment

                val callback = PayResult(this)

                // A non-null order is handed to the controller by PayOrderHandler; errors go to
                // the shared error handler.
                val subscription = it.subscribe(
                    PayOrderHandler(
                        processor,
                        callback,
                        this
                    ),
                    { e -> unnamed.ErrorHandler2.handle(e) }
                )
                addDisposable(subscription)
            }
    }

    private fun bindData() {
        bindListeners()

        if (vipData == null) {
            return
        }

        // The source line is hidden when no anchor name was passed; otherwise the name is joined
        // with the suffix string.
        if (TextUtils.isEmpty(vipName)) {
            binding.tvSource.visibility = View.GONE
        } else {
            val name = vipName
            val vipSuffix = getString(R.string.vip_popup_text_suffix)
            binding.tvSource.text =
                getString(R.string.vip_popup_text_bought_prefix, "$name $vipSuffix")
            binding.tvSource.visibility = View.VISIBLE
        }

        // VIP users see the renew label and others see the buy label.
        binding.btnBuy.text =
            if (vipData?.isVip == true) {
                getString(R.string.vip_popup_text_btn_renew)
            } else {
                getString(R.string.vip_popup_text_btn_buy)
            }
        binding.radioFirst.setChecked(true)
        refreshPriceText()
    }

    private fun showRechargeDialog() {
        CommonDialog.builder(context)
            .setTitle(getString(R.string.tip))
            .setMessage(getString(R.string.dialog_recharge))
            .setPositiveText(getString(R.string.common_confirm))
            .setCancelable(false)
            .setOnPositiveClickListener {
                ProfileCoinActivity_.intent(context)
                    .source("vip_pay_dialog")
                    .start()
            }
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
            .show()
    }

    private fun showInsufficientDialog() {
        // Reuses the builder on repeat errors instead of making a new dialog each time.
        if (rechargeDialog == null) {
            rechargeDialog = CommonDialog.builder(childFragmentManager)
                .setTitle(resources.getString(R.string.tip))
                .setMessage(resources.getString(R.string.dialog_recharge))
                .setPositiveText(resources.getString(R.string.common_confirm))
                .setCancelable(false)
                .setOnPositiveClickListener { goRecharge() }
                .setOnNegativeClickListener(CommonDialog.DialogCallback())
        }
        rechargeDialog?.show()
    }

    private fun goRecharge() {
        ProfileCoinActivity_.intent(this)
            .source("vip_pay_insufficient")
            .start()
    }

    /**
     * Dismissing with state loss allowed lets this run from a callback after the state has been
     * saved. The host activity is then cast to VipHomeActivity and asked to reload.
     */
    private fun onPaySuccess() {
        dismissAllowingStateLoss()

        (activity as VipHomeActivity).loadData()
    }

    /**
     * Listener for the WeChat or Alipay controller; success closes this dialog, while failure or
     * cancel only shows a toast.
     */
    private class PayResult(private val mDialog: VipPayDialog) : PayListener() {
        override fun onSuccess(payWay: PayType?, payScene: PaySource?, order: String?, msg: String?) {
            super.onSuccess(payWay, payScene, order, msg)
            mDialog.onPaySuccess()
        }

        /**
         * Failure and cancel show the message only when one is present.
         */
        override fun onFailure(payWay: PayType?, scene: PaySource?, errCode: String?, errMsg: String?) {
            if (errMsg != null) {
                ToastUtils2.show(errMsg)
            }
        }

        override fun onCancel(payWay: PayType?, scene: PaySource?, errCode: String?, errMsg: String?) {
            if (errMsg != null) {
                ToastUtils2.show(errMsg)
            }
        }
    }

    /**
     * Called with each order emitted by createPayOrder; a null order is ignored. Payment starts
     * against the dialog's activity at the moment the order arrives.
     */
    private class PayOrderHandler(
        private val mProcessor: ActivityReference?,
        private val mResult: PayResult,
        private val mFragment: VipPayDialog
    ) : Function1<PayOrder?, Unit> {
        override fun invoke(order: PayOrder?) {
            if (order == null) return
            mProcessor?.startPay(order, mResult, mFragment.activity)
        }
    }

    /**
     * Sends one "vip" action event with the item's level id, the source and anchor ids, and the
     * chosen payment way.
     */
    private fun logBuyClick() {
        val data: MutableMap<String, String> = HashMap(8)
        val item = selectedItem
        data["function_tapped"] = "dialog_buy_click"
        data["vip_level_id"] = item?.levelId ?: ""
        data["source_lid"] = vipLid
        data["anchor_id"] = vipId
        data["pay_way"] = payWay
        NiceLogAgent.onActionEvent(context, "vip", data)
    }
}
