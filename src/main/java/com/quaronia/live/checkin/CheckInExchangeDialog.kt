/*
 * Bottom dialog that loads check-in point exchange options, lays them out three per row, and
 * submits the chosen one. onViewCreated fetches the data, and bindContent fills the labels,
 * enables the affordable items and preselects one. It then calls renderItems, which rebuilds the
 * item views. An item tap changes selectedItem and renders again, while a tap on the exchange
 * label logs the choice and submits it. Both requests are bound to the fragment lifecycle. A
 * successful exchange posts IntegralUpdateEvent with the new balance and closes the dialog.
 */
package com.quaronia.live.checkin

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.TextViewCompat
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.live.R
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment
import com.quaronia.live.data.enumerable.CheckInExchangeData
import com.quaronia.live.data.enumerable.CheckInExchangeRespData
import com.quaronia.live.databinding.FragmentCheckinExchangeBinding
import org.greenrobot.eventbus.EventBus
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.LanguageUtils
import unnamed.RxTransformers
import unnamed.UserRepository

class CheckInExchangeDialog : KtBaseVBDialogFragment<FragmentCheckinExchangeBinding>() {
    companion object {
        fun newInstance(): CheckInExchangeDialog {
            return CheckInExchangeDialog()
        }
    }

    /**
     * Shared by bindContent, item taps, renderItems and submitExchange. It stays null when no item
     * is affordable.
     */
    private var selectedItem: CheckInExchangeData.CheckInExchangeItem? = null
    /**
     * Read once per fragment instance. It chooses the localized strings and the "cn" margin
     * variant.
     */
    private var language = LanguageUtils.getLanguage()

    private fun onExchangeItemClick(
        indexedItem: IndexedValue<CheckInExchangeData.CheckInExchangeItem>,
        data: CheckInExchangeData,
        view: View
    ) {
        // Holds a reference to the list element itself. renderItems rebuilds every view, so
        // isSelected follows the new choice.
        selectedItem = indexedItem.value
        renderItems(data)
        // With no selection, the logged type is the string "null".
        logClickEvent("windows_integral", selectedItem?.integralValue.toString())
    }

    private fun onExchangeButtonClick(view: View) {
        logClickEvent("windows_exchange", selectedItem?.integralValue.toString())
        submitExchange()
    }

    private fun submitExchange() {
        // With no selection, the request is sent with an empty id.
        val exchangeId = selectedItem?.exchangeId
        UserRepository.getInstance()
            .getCheckInExchangeResp(exchangeId ?: "")
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CheckInExchangeRespData?>() {
                public override fun onSuccess(data: CheckInExchangeRespData?) {
                    val toast = data?.toast
                    val message = toast?.getStr(language)
                    // The server's localized message is shown whether or not the exchange
                    // succeeded.
                    if (message != null) {
                        Toaster.show(message)
                    }
                    // An unsuccessful response keeps the dialog open so another item can be
                    // chosen. A null response skips the event but still dismisses.
                    if (data != null && !data.isSuccess) {
                        return
                    }
                    if (data != null) {
                        EventBus.getDefault()
                            .post(IntegralUpdateEvent(data.integralValue))
                    }
                    dismissAllowingStateLoss()
                }
            })
    }

    private fun logClickEvent(event: String, type: String) {
        val params = HashMap<String, String>(4)
        params.put("function_tapped", event)
        params.put("type", type)
        NiceLogAgent.onActionEvent(context, "sign_in_click", params)
    }

    private fun renderItems(data: CheckInExchangeData) {
        // Every call discards all rows and creates fresh item views for the whole list.
        requireBinding().linearLayout.removeAllViews()
        var i = 0
        var row: LinearLayout? = null
        for (it in data.list.withIndex()) {
            // Three items per row
            if (row == null || i >= 3) {
                // A new row starts on the first item and after every third item, and the counter
                // resets. For example, 7 items give rows of 3, 3 and 1.
                row = LinearLayout(context)
                row.setOrientation(LinearLayout.HORIZONTAL)
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                layoutParams.bottomMargin = DensityUtils.dp(4)
                requireBinding().linearLayout.addView(row, layoutParams)
                i = 0
            }
            // Matches by exchangeId. The == true check makes a null selection count as not
            // selected.
            it.value.isSelected = selectedItem?.exchangeId?.equals(it.value.exchangeId) == true
            val exchangeItemView = CheckInExchangeItemView(context, it.value)
            val layoutParams2 = LinearLayout.LayoutParams(
                DensityUtils.dp(82),
                DensityUtils.dp(56)
            )
            // The first item in each row gets no left margin and the others get 4 dp. i is already
            // below 3 here, so i % 3 equals i.
            layoutParams2.leftMargin = if ((
                    i % 3
                    ) == 0
            ) 0 else DensityUtils.dp(4)
            row.addView(exchangeItemView, layoutParams2)
            // Counting up after the add lets the next iteration detect a full row through i >= 3.
            i++
            exchangeItemView.setEnabled(it.value.isEnable)
            // The lambda keeps the indexed item and the full data so a tap can render everything
            // again.
            exchangeItemView.setOnClickListener(
                View.OnClickListener { view: View? ->
                    onExchangeItemClick(it, data, exchangeItemView)
                })
        }
    }

    private fun bindContent(data: CheckInExchangeData) {
        requireBinding().labelView.text = data.title.getStr(language)
        // Text auto-sizes between 12 and 15 sp in steps of 1. Unit 2 is
        // TypedValue.COMPLEX_UNIT_SP.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            requireBinding().labelView,
            12,
            15,
            1,
            2
        )
        requireBinding().fourthTextView.text = data.tip.getStr(language)
        requireBinding().secondTextView.text = data.integralLabel.getStr(language)
        requireBinding().firstTextView.text = data.integralValue.toString()
        requireBinding().thirdTextView.text = data.integralExchange.getStr(language)
        // Enable every affordable item; the last affordable one becomes the selection
        for (it in data.list.withIndex()) {
            // Later matches replace earlier ones, so the last affordable item is selected. For
            // example, with a balance of 120 and costs 50, 100 and 200, the first two are enabled
            // and 100 is selected. Flags are only ever set to true here.
            if (it.value.integralValue <= data.integralValue) {
                it.value.isEnable = true
                selectedItem = it.value
            }
        }
        renderItems(data)
        // thirdTextView, which shows data.integralExchange, serves as the exchange button.
        requireBinding().thirdTextView.setOnClickListener { view: View ->
            onExchangeButtonClick(view)
        }
        val fourthTextViewLayoutParams =
            requireBinding().fourthTextView.layoutParams as ViewGroup.MarginLayoutParams
        // Both casts return the same LayoutParams object, so the top and bottom margins are
        // written to one instance.
        fourthTextViewLayoutParams.topMargin = DensityUtils.dp(if (language == "cn") 5 else 31)
        val fourthTextViewLayoutParams2 =
            requireBinding().fourthTextView.layoutParams as ViewGroup.MarginLayoutParams
        fourthTextViewLayoutParams2.bottomMargin = DensityUtils.dp(if (language == "cn") 35 else 25)
        val linearLayoutLayoutParams =
            requireBinding().linearLayout.layoutParams as ViewGroup.MarginLayoutParams
        linearLayoutLayoutParams.topMargin = DensityUtils.dp(if (language == "cn") 36 else 24)
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(-1, -1)
        setAnimStyle(R.style.BottomDialogAnimation)
        setOutCancel(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().imageView.setOnClickListener { v: View ->
            onCloseClick(
                v
            )
        }
        UserRepository.getInstance()
            .getCheckInExchange()
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CheckInExchangeData?>() {
                public override fun onSuccess(data: CheckInExchangeData?) {
                    // A null payload shows a generic error and closes the dialog instead of
                    // leaving it empty.
                    if (data == null) {
                        Toaster.show(R.string.active_some_error)
                        dismissAllowingStateLoss()
                        return
                    }
                    bindContent(data)
                }
            })
    }

    public override fun initBinding(view: View): FragmentCheckinExchangeBinding {
        return FragmentCheckinExchangeBinding.bind(view)
    }

    public override fun getLayoutId(): Int {
        return R.layout.fragment_checkin_exchange
    }
}
