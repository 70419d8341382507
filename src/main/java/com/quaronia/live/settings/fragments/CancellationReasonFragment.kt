/*
 * Drives the account cancellation reason screen: it loads the reasons, shows them as selectable
 * rows, and on the apply button gathers the checked ones, asks for confirmation and sends the
 * cancellation request. Row views report toggles through selectChangeListener, which sets
 * isSelected on the matching entry in reasonInfo and redraws the list, and submit later reads
 * those flags back from the adapter's items. setupAdapter runs before loadReasons because the
 * loaded list reaches the screen only through the adapter. The request carries a game coin answer
 * that starts as "no" and is sent again as "yes" once the user confirms the dialog shown for one
 * error code.
 */
package com.quaronia.live.settings.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.BaseRespData
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase
import com.quaronia.live.data.enumerable.CancellationReason
import com.quaronia.live.data.enumerable.CancellationReasonInfo
import com.quaronia.live.data.enumerable.CancellationResultInfo
import com.quaronia.live.data.enumerable.CancellationStatus
import com.quaronia.live.databinding.FragmentCancellationReasonBinding
import com.quaronia.live.settings.activities.CancellationFailureActivity_
import com.quaronia.live.settings.activities.CancellationSuccessActivity_
import com.quaronia.live.settings.views.CancellationReasonItemView
import com.quaronia.live.settings.views.CancellationReasonItemView_
import com.quaronia.live.views.dialog.NiceAlertDialog
import kotlin.jvm.JvmStatic
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.CancellationApi
import unnamed.ErrorHandler2
import unnamed.OnViewClickListener
import unnamed.RxTransformers
import unnamed.UserManager
import unnamed.onSingleClick

class CancellationReasonFragment :
    KtBaseVBFragment<FragmentCancellationReasonBinding>(2131558740) {
    private var adapter: RecyclerViewAdapterBase<CancellationReason, CancellationReasonItemView>? =
        null
    private var reasonInfo: CancellationReasonInfo? = null
    /**
     * Refilled by submit each time it runs and read by cancelAccount, which builds the request
     * from it.
     */
    private val selectedReasons = mutableListOf<CancellationReason>()

    @SuppressLint("NotifyDataSetChanged")
    private val selectChangeListener = object : OnSelectChangeListener {
        override fun onSelectChange(id: Long, selected: Boolean) {
            val result = reasonInfo ?: return
            // Returns early before the reasons have loaded or when the loaded list is empty.
            if (adapter == null || result.list.isNullOrEmpty()) {
                return
            }

            // Every entry with the given id gets the new flag; if no id matches, nothing changes
            // but the list still redraws.
            for (reason in result.list) {
                if (reason != null && id == reason?.id) {
                    reason?.isSelected = selected
                }
            }

            adapter?.notifyDataSetChanged()
        }
    }

    override fun initBinding(view: View): FragmentCancellationReasonBinding {
        return FragmentCancellationReasonBinding.bind(view)
    }

    interface OnSelectChangeListener {
        fun onSelectChange(id: Long, selected: Boolean)
    }

    fun submit() {
        val data = adapter?.items
        if (data.isNullOrEmpty()) {
            return
        }
        // Cleared first so that repeated taps on apply do not pile up earlier selections.
        selectedReasons.clear()
        for (reason in data) {
            if (reason != null && reason?.isSelected == true) {
                selectedReasons.add(reason)
            }
        }

        if (selectedReasons.isNotEmpty()) {
            showCancelDialog()
        } else {
            Toaster.show("请选择注销原因")
        }
    }

    private fun cancelAccount(gameCoin: String) {
        showProgressDialog()
        val idList = mutableListOf<Long>()
        var otherReason = ""
        for (reason in selectedReasons) {
            idList.add(reason.id)
            // otherReason ends up as the desc of the last selected reason with non-empty text; for
            // example descs "", "a", "b" give "b", and if none has text it stays an empty string.
            if (!TextUtils.isEmpty(reason.desc)) {
                otherReason = reason.desc
            }
        }
        ApiClient.getInstance().requestCancellation(idList, otherReason, gameCoin)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<CancellationResultInfo>() {
                override fun onSuccess(data: CancellationResultInfo) {
                    hideProgressDialog()
                    // The next screen depends on the returned status, and the host activity is
                    // finished in both cases.
                    if (CancellationStatus.isCancellationSucceed(data.cancellationStatus)) {
                        CancellationSuccessActivity_.intent(activity)
                            .start()
                    } else {
                        CancellationFailureActivity_.intent(activity)
                            .start()
                    }

                    activity?.finish()
                }

                override fun onFailed(e: ApiException) {
                    hideProgressDialog()
                    // Only this code with a CancellationResultInfo payload leads to a second
                    // dialog that shows data.gameCoin in the formatted message; confirming it
                    // repeats the request with "yes". Other recoverable errors go to
                    // ErrorHandler2.
                    if (e.code == 1001018) {
                        val data: BaseRespData? =  e.result.data
                        if (data is CancellationResultInfo) {
                            val str = String.format(getString(2131820546), data.gameCoin)
                            NiceAlertDialog.Builder().setGravity(Gravity.START).setMessage(str)
                                .setOkClickListener(object : OnViewClickListener {
                                    override fun onViewClick(v: View) {
                                        cancelAccount("yes")
                                    }
                                }).show(childFragmentManager, "abandonGameCoin")
                        }
                    } else if (e.isRecoverable) {
                        ErrorHandler2.handle(e)
                    }
                }
            })
    }

    private fun setupAdapter() {
        adapter = object :
            RecyclerViewAdapterBase<CancellationReason, CancellationReasonItemView>() {
            override fun onCreateItemView(
                parent: ViewGroup,
                viewType: Int
            ): CancellationReasonItemView {
                val view = CancellationReasonItemView_.create(parent.context)
                view.setOnSelectChangeListener(selectChangeListener)
                return view
            }
        }

        requireBinding().recyclerView.layoutManager = LinearLayoutManager(context)
        requireBinding().recyclerView.adapter = adapter
    }

    private fun loadReasons() {
        showProgressDialog()
        CancellationApi.getReasons().compose<CancellationReasonInfo>(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe({ result: CancellationReasonInfo? ->
                hideProgressDialog()

                // A null result leaves the list as it was; the error branch hides the progress
                // dialog and shows a toast instead.
                if (result != null) {
                    reasonInfo = result
                    adapter?.update(reasonInfo!!.list)
                }
            }) {
                hideProgressDialog()
                Toaster.show(2131822444)
            }
    }

    private fun showCancelDialog() {
        val reasonInfo = reasonInfo ?: return
        // Without alert content the confirmation dialog is skipped and no request is sent, even
        // when reasons are selected.
        if (reasonInfo!!.alertContent == null) {
            return
        }

        val msg = reasonInfo!!.alertContent.buildStyleText()
        // Tapping outside does not dismiss this dialog; only the OK button starts the request,
        // with "no" as the game coin answer.
        NiceAlertDialog.Builder()
            .setTitle("注销账号")
            .setMessage(msg)
            .setLineSpacing(1)
            .setOutCancel(false)
            .setOkText("确认注销")
            .setCancelText("暂不注销")
            .setGravity(Gravity.START)
            .setOkClickListener(object : OnViewClickListener {
                override fun onViewClick(v: View) {
                    cancelAccount("no")
                }
            }).show(childFragmentManager, "doCancellation")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().titlebar.titlebarReturn.onSingleClick { activity?.onBackPressed() }
        // The "3/3" step suffix in the title appears only when the user does not need to bind a
        // phone.
        if (UserManager.needBindPhone()) {
            requireBinding().titlebar.titlebarTitle.text = "账号注销"
        } else {
            requireBinding().titlebar.titlebarTitle.text = "账号注销 3/3"
        }
        requireBinding().btnApply.onSingleClick { submit() }
        // The adapter is set up first because loadReasons updates it through a safe call, and
        // without an adapter the loaded reasons would be dropped.
        setupAdapter()
        loadReasons()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CancellationReasonFragment {
            val fragment: CancellationReasonFragment = CancellationReasonFragment()
            val args: Bundle = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
