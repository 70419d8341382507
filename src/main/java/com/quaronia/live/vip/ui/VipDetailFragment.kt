/*
 * Shows one VIP level and lets the user buy it, open a privilege or read the rules. newInstance
 * stores a VipDetail under "config_data". onViewCreated runs initViews to set up the list and
 * click handlers, then readArguments restores vipDetail and bindDetail fills the screen. vipDetail
 * is shared by the binding, logging and request methods, and when it is null they skip work or
 * send an empty id. A buy tap logs an event, then requestPrePay lets the server reply choose
 * between a tip dialog, the pay dialog or a toast.
 */
package com.quaronia.live.vip.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.quaronia.live.fragments.BaseFragment
import java.util.HashMap

class VipDetailFragment : BaseFragment() {
    lateinit var binding: com.quaronia.live.databinding.FragmentVipDetailBinding
    /**
     * Null until readArguments runs, and it stays null when the arguments lack "config_data". In
     * that case bindDetail returns early and purchases are requested with an empty id.
     */
    var vipDetail: com.quaronia.live.vip.data.VipDetail? = null
    var privilegeAdapter: com.quaronia.live.vip.adapter.VipPrivilegeAdapter? = null
    /**
     * Holds the latest confirm dialog so that its own button listeners can dismiss it; each prepay
     * reply with a tip replaces it.
     */
    var dialog: unnamed.CommonDialog.ConfirmDialogBuilder? = null

    companion object {
        /**
         * The key "config_data" must match the one readArguments reads.
         */
        fun newInstance(data: com.quaronia.live.vip.data.VipDetail): VipDetailFragment {
            val fragment = VipDetailFragment()
            val args = Bundle()
            args.putParcelable("config_data", data)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        // binding is lateinit, so every method that touches it must run after this point;
        // onViewCreated guarantees that.
        binding = com.quaronia.live.databinding.FragmentVipDetailBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run first. bindDetail calls updatePrivileges, which reaches
        // privilegeAdapter through a safe call and would quietly show no privileges if the adapter
        // were still null.
        initViews()
        readArguments()
    }

    fun initViews() {
        // Four privilege cells per row.
        binding.rvPrivilege.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 4)
        privilegeAdapter = com.quaronia.live.vip.adapter.VipPrivilegeAdapter(
            com.quaronia.live.R.layout.item_vip_privilege
        ).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                // Only clickable privileges open the detail dialog; taps on other privileges or on
                // items of another type do nothing.
                if (item is com.quaronia.live.vip.data.VipPrivilege && item.clickable) {
                    showPrivilegeDialog(item)
                }
            }
        }
        binding.rvPrivilege.adapter = privilegeAdapter

        binding.tvRule.setOnClickListener {
            loadRuleDialog()
        }

        binding.tvBuy.setOnClickListener {
            // When isFastClick reports true the tap is dropped, so no event is logged and no
            // prepay request is sent.
            if (unnamed.ClickUtils.isFastClick()) return@setOnClickListener
            logBuyClick()
            requestPrePay()
        }
    }

    fun logBuyClick() {
        val event = HashMap<String, String>(4)
        event["function_tapped"] = "detail_buy_click"
        // A null vipDetail or id is logged as an empty string rather than left out.
        event["vip_level_id"] = vipDetail?.id ?: ""
        com.quaronia.common.analytics.NiceLogAgent.onActionEvent(context, "vip", event)
    }

    fun requestPrePay() {
        // The request is sent even when vipId is empty; the returned VipPrePayData then selects
        // the outcome.
        val vipId = vipDetail?.id ?: ""
        unnamed.VipRequest.getInstance().prePay(vipId)
            .`as`(unnamed.RxTransformers.bindLifecycle(this))
            .subscribe(object : unnamed.ApiCallback<com.quaronia.live.vip.data.VipPrePayData>() {
                override fun onSuccess(data: com.quaronia.live.vip.data.VipPrePayData?) {
                    // A null body ends the flow with no feedback to the user.
                    if (data == null) return

                    // There are four cases. canPay with a tip asks for confirmation before the pay
                    // dialog; canPay without a tip opens the pay dialog directly. A level that
                    // cannot be paid shows an acknowledge-only message when there is a tip, and
                    // otherwise toasts the user_is_vip string.
                    if (data.canPay) {
                        if (data.showTip) {
                            // Built with setCancelable(false), so it is meant to close through its
                            // buttons, and each button dismisses it.
                            dialog = unnamed.CommonDialog.builder(context)
                                .setMessage(data.tip)
                                .setCancelable(false)
                                .setPositiveText(resources.getString(com.quaronia.live.R.string.pay_with_new_identity))
                                .setNegativeText(resources.getString(com.quaronia.live.R.string.cancel))
                                .setOnPositiveClickListener { v ->
                                    showPayDialog()
                                    dialog?.dismiss()
                                }.setOnNegativeClickListener { v ->
                                    dialog?.dismiss()
                                }
                            dialog?.show()
                        } else {
                            showPayDialog()
                        }
                    } else {
                        if (data.showTip) {
                            dialog = unnamed.CommonDialog.builder(context)
                                .setMessage(data.tip)
                                .setCancelable(false)
                                .setPositiveText(resources.getString(com.quaronia.live.R.string.got_it))
                                .setOnPositiveClickListener { v ->
                                    dialog?.dismiss()
                                }
                            dialog?.show()
                        } else {
                            unnamed.ToastUtils2.show(com.quaronia.live.R.string.user_is_vip)
                        }
                    }
                }

                override fun onFailed(e: com.quaronia.common.http.excption.ApiException) {
                    super.onFailed(e)
                    // Besides the base callback handling, ErrorHandler2 receives the failure; no
                    // dialog is built.
                    unnamed.ErrorHandler2.handle(e)
                }
            })
    }

    @SuppressLint("SetTextI18n")
    fun updateVipStatus() {
        // Without a detail the views keep their layout defaults.
        val vip = vipDetail ?: return

        // canBuy drives six views at once: five are visible when buying is possible, and
        // tvBuyHideTip is visible only when it is not.
        binding.tvOpen.visibility = if (vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE
        binding.llRenew.visibility = if (vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE
        binding.tvBuy.visibility = if (vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE

        // For buyable levels, tvActivityTip and tvOpen are set again below, by whether activityTip
        // is empty and by isOpened.
        binding.tvActivityTip.visibility = if (vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivAvatar.visibility = if (vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE
        binding.tvBuyHideTip.visibility = if (!vip.canBuy) android.view.View.VISIBLE else android.view.View.GONE

        // Levels that cannot be bought stop here, so the price text, renew labels and their
        // styling keep their earlier values.
        if (!vip.canBuy) return

        val prefix = getString(com.quaronia.live.R.string.vip_quick_pay)
        val viewCard = getString(com.quaronia.live.R.string.vip_open_view_card)
        val price = getString(com.quaronia.live.R.string.rmb)
        val days = getString(com.quaronia.live.R.string.jewel_receipt_day)
        val priceFormat = getString(com.quaronia.live.R.string.vip_open_price_format)
        val jewel = getString(com.quaronia.live.R.string.jewel)

        if (TextUtils.isEmpty(vip.activityTip)) {
            binding.tvActivityTip.visibility = android.view.View.GONE
        } else {
            binding.tvActivityTip.visibility = android.view.View.VISIBLE
            binding.tvActivityTip.text = vip.activityTip
        }

        val priceInfo = "${vip.openDuration}$days"
        val jewelInfo = "${vip.openCost}$jewel"
        // For example, with prefix "Pay ", openDuration 30, days "D", priceFormat "/", price "$",
        // openCost 100 and jewel "J", priceText is "Pay 30D/ $100J", length 14.
        val priceText = "${prefix}${priceInfo}${priceFormat} ${price}${jewelInfo}"

        val priceSpannable = SpannableString(priceText)

        // indexOf takes the first occurrence of priceInfo in the whole string, prefix included. In
        // the example "30D" covers 4 to 7 and is drawn white.
        var start = priceText.indexOf(priceInfo)
        var end = start + priceInfo.length
        priceSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.quaronia.live.R.color.white)),
            start,
            end,
            0
        )

        // Runs from jewelInfo to the end; in the example "100J" covers 10 to 14.
        start = priceText.indexOf(jewelInfo)
        end = priceText.length
        priceSpannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), com.quaronia.live.R.color.white)),
            start,
            end,
            0
        )

        // The size span starts at the price label and runs to the end, so it also covers
        // jewelInfo. In the example "$100J", 9 to 14, is drawn at 12 dp converted to pixels.
        start = priceText.indexOf(price)
        end = priceText.length
        priceSpannable.setSpan(
            AbsoluteSizeSpan(unnamed.DensityUtils.dpToPx(12.0f)),
            start,
            end,
            0
        )

        binding.tvOpen.text = priceSpannable
        // The renew row is split across five views instead of spans, so each piece can be sized
        // and colored separately below.
        binding.tvRenewTitle.text = "$viewCard "
        binding.tvRenewDuration.text = "${vip.renewDuration}$days"
        binding.tvRenewSuffix.text = priceFormat
        binding.tvRenewPriceLabel.text = price
        binding.tvRenewCost.text = "${vip.renewCost}$jewel"

        // The open offer shows only for levels not yet opened, while the renew row stays visible
        // either way.
        binding.tvOpen.visibility = if (!vip.isOpened) android.view.View.VISIBLE else android.view.View.GONE

        // VIP Color configuration
        if (vip.isOpened) {
            // Opened levels get larger renew text, with white labels and this color on duration
            // and cost. Unopened levels get 11 sp text in one single secondary color.
            val secondaryColor = Color.parseColor("#FAE100")
            binding.tvRenewTitle.setTextSize(14.0f)
            binding.tvRenewDuration.setTextSize(14.0f)
            binding.tvRenewSuffix.setTextSize(14.0f)
            binding.tvRenewPriceLabel.setTextSize(12.0f)
            binding.tvRenewCost.setTextSize(12.0f)

            binding.tvRenewTitle.setTextColor(android.graphics.Color.WHITE)
            binding.tvRenewDuration.setTextColor(secondaryColor)
            binding.tvRenewSuffix.setTextColor(android.graphics.Color.WHITE)
            binding.tvRenewPriceLabel.setTextColor(android.graphics.Color.WHITE)
            binding.tvRenewCost.setTextColor(secondaryColor)
        } else {
            val secondaryColor = Color.parseColor("#C5C5C5")
            binding.tvRenewTitle.setTextSize(11.0f)
            binding.tvRenewDuration.setTextSize(11.0f)
            binding.tvRenewSuffix.setTextSize(11.0f)
            binding.tvRenewPriceLabel.setTextSize(11.0f)
            binding.tvRenewCost.setTextSize(11.0f)

            binding.tvRenewTitle.setTextColor(secondaryColor)
            binding.tvRenewDuration.setTextColor(secondaryColor)
            binding.tvRenewSuffix.setTextColor(secondaryColor)
            binding.tvRenewPriceLabel.setTextColor(secondaryColor)
            binding.tvRenewCost.setTextColor(secondaryColor)
        }
    }

    fun updatePrivileges() {
        // A null list keeps the adapter's current items; a non-null list replaces them through
        // setNewInstance.
        vipDetail?.privileges?.let { list ->
            privilegeAdapter?.setNewInstance(list)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindDetail() {
        val data = vipDetail ?: return
        // A null icon leaves whatever ivIcon already shows.
        data.icon?.let { binding.ivIcon.setUri(android.net.Uri.parse(it)) }
        binding.tvName.text = data.name
        // hasExpireTime selects the formatted string that takes expireDays; otherwise the
        // not-opened string is shown.
        if (data.hasExpireTime) {
            binding.tvExpire.text = getString(com.quaronia.live.R.string.vip_has_expired, data.expireDays)
        } else {
            binding.tvExpire.text = getString(com.quaronia.live.R.string.vip_not_opened)
        }
        // For example, current 3 and total 10 display as "3/10".
        binding.tvProgress.text = "${data.current}/${data.total}"
        // A missing tipDesc or str becomes an empty string, which hides the view.
        val textWithColor = data.tipDesc?.str ?: ""
        binding.tipDesc.visibility = if (android.text.TextUtils.isEmpty(textWithColor)) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
        binding.tipDesc.text = textWithColor

        // The privileges and the purchase area are refreshed from the same vipDetail after the
        // header.
        updatePrivileges()
        updateVipStatus()

        // My Avatar
        val user = com.quaronia.live.data.enumerable.Me.getCurrentUser()
        // Shows the current user's avatar. ivAvatar visibility is set separately, by
        // updateVipStatus from canBuy.
        user.avatar?.let { binding.ivAvatar.setUri(android.net.Uri.parse(it)) }
    }

    fun readArguments() {
        // Yields null when the arguments or the key are missing, and bindDetail then returns
        // immediately.
        vipDetail = arguments?.getParcelable("config_data")
        bindDetail()
    }

    fun showPayDialog() {
        val act = activity
        // Requires the host to be VipHomeActivity, which supplies the source and anchor fields;
        // under any other host the buy flow ends without a dialog.
        if (act !is VipHomeActivity) return
        val vipId = vipDetail?.id ?: ""
        val lid = act.sourceLid
        val anchorId = act.anchorId
        val anchorName = act.anchorName

        val dialogFragment = VipPayDialog.newInstance(vipId, lid, anchorId, anchorName)
        dialogFragment.show(childFragmentManager, "VipPayDialog")
    }

    fun showPrivilegeDialog(privilege: com.quaronia.live.vip.data.VipPrivilege) {
        val dialogFragment = VipPrivilegeDialog.newInstance(privilege)
        dialogFragment.show(childFragmentManager, "VipPrivilegeDialog")
    }

    fun loadRuleDialog() {
        unnamed.VipRequest.getInstance().getRule()
            .`as`(unnamed.RxTransformers.bindLifecycle(this))
            .subscribe(object : unnamed.ApiCallback<com.quaronia.live.vip.data.VipRuleData>() {
                override fun onSuccess(result: com.quaronia.live.vip.data.VipRuleData?) {
                    // A null result or rule shows nothing. Failures get only the base ApiCallback
                    // handling, since onFailed is not overridden here.
                    val rule = result?.rule
                    if (rule != null) {
                        VipRuleDialog.newInstance(rule.str).show(
                            childFragmentManager,
                            "VipRuleDialog"
                        )
                    }
                }
            })
    }
}
