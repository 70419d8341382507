/*
 * Shows a fixed-height PK treasure panel that loads PkTreasureData for the anchor flag, PK channel
 * and live id passed in by the factory, then shows either the rules with the prize list or the
 * draw result. onCreate reads the arguments, and onViewCreated wires the views before starting the
 * request, because the success callback fills those views through refreshContent. A failed load
 * leaves the rule panel and close icon showing. The record button opens a child dialog whose close
 * also dismisses this one.
 */
package com.quaronia.live.live.pktreasure.ui

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment
import com.quaronia.live.databinding.FragmentPkTreasureBinding
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.event.ClearPkTreasureCountEvent
import com.quaronia.live.live.pktreasure.adapter.PkTreasurePrizeAdapter
import com.quaronia.live.live.pktreasure.data.PkTreasureData
import org.greenrobot.eventbus.EventBus
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.RxTransformers

class LivePkTreasureDialog : KtBaseVBDialogFragment<FragmentPkTreasureBinding>() {
    private var isAnchor: Boolean = false

    private var pkChannel: String = ""

    private var liveId: String = ""

    /**
     * Stays null until the request succeeds; showRule and showResult then do nothing, so the
     * layout keeps its default content.
     */
    private var treasureData: PkTreasureData? = null

    private var prizeAdapter: PkTreasurePrizeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(451))
        setOutCancel(false)
        // Each value falls back to false or an empty string when arguments are missing; the keys
        // must match those written in Factory.create.
        isAnchor = arguments?.getBoolean("is_anchor") ?: false
        pkChannel = arguments?.getString("pk_channel", "") ?: ""
        liveId = arguments?.getString("lid", "") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews has to run first: the load callback calls refreshContent, which hands the
        // prize list to prizeAdapter.
        setupViews()
        loadData()
    }

    private fun setupViews() {
        prizeAdapter = PkTreasurePrizeAdapter()
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireBinding().rankList.layoutManager = layoutManager
        requireBinding().rankList.addItemDecoration(SpaceItemDecoration2())
        // With no item animator, replacing the list through setNewInstance redraws the rows
        // without change animations.
        requireBinding().rankList.itemAnimator = null
        requireBinding().rankList.adapter = prizeAdapter

        requireBinding().ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireBinding().text5.setOnClickListener {
            showRecordDialog()
        }
        requireBinding().label6.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Anchors get firstRow, and viewers get firstPanel and secondPanel; the two layouts are
        // never shown together.
        if (isAnchor) {
            requireBinding().firstRow.isVisible = true
            requireBinding().firstPanel.isVisible = false
            requireBinding().secondPanel.isVisible = false
        } else {
            requireBinding().firstRow.isVisible = false
            requireBinding().firstPanel.isVisible = true
            requireBinding().secondPanel.isVisible = true
        }
    }

    private fun loadData() {
        // This is only the starting visibility: showRule later shows tvPkValue whenever the rule
        // has a non-empty difference, even for an anchor.
        requireBinding().tvPkValue.isVisible = !isAnchor
        val params = requireBinding().value1.layoutParams as RelativeLayout.LayoutParams
        params.bottomMargin = if (isAnchor) DensityUtils.dp2px(10) else 0
        LiveRepository.getInstance().getPkTreasure(isAnchor, pkChannel, liveId)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<PkTreasureData?>() {
                override fun onSuccess(data: PkTreasureData?) {
                    treasureData = data
                    refreshContent()
                }

                // Only recoverable errors raise a toast. Either way the close icon and rule panel
                // are shown, so the dialog can still be dismissed.
                override fun onFailed(e: ApiException) {
                    if (e.isRecoverable) {
                        Toaster.show(R.string.net_error)
                    }
                    requireBinding().ivClose.isVisible = true
                    requireBinding().rlRule.isVisible = true
                }
            })
    }

    private fun showResult() {
        // The clear event is posted each time the result view is shown, even when no prize was
        // won.
        EventBus.getDefault().post(ClearPkTreasureCountEvent())
        requireBinding().rlRule.isVisible = false
        // The close icon is hidden while the result shows; label6, wired in setupViews, also
        // dismisses the dialog.
        requireBinding().ivClose.isVisible = false
        requireBinding().llResult.isVisible = true
        treasureData?.resultData?.let { result ->
            if (result.prizeItems.isNullOrEmpty()) {
                // A null or empty prize list shows the empty panel with the failure text;
                // otherwise the success text goes with the prize slots.
                requireBinding().llPrizeEmpty.isVisible = true
                requireBinding().rlPrizeGot.isVisible = false
                requireBinding().value2.text = result.failedInfo?.str
            } else {
                requireBinding().rlPrizeGot.isVisible = true
                requireBinding().llPrizeEmpty.isVisible = false
                requireBinding().value4.text = result.successInfo?.str
                result.prizeItems?.let { prizes ->
                    if (prizes.size > 0) {
                        // There are only two slots: index 0 fills the left slot and index 1 the
                        // right one. With three prizes the third is not shown; with one prize the
                        // right slot is hidden.
                        requireBinding().llPrizeLeft.isVisible = true
                        requireBinding().leftImage.setUri(Uri.parse(prizes[0]?.showImage))
                        requireBinding().text3.text = prizes[0]?.prizeName ?: ""
                    } else {
                        requireBinding().llPrizeLeft.isInvisible = true
                    }
                    if (prizes.size > 1) {
                        requireBinding().llPrizeRight.isVisible = true
                        requireBinding().rightImage.setUri(Uri.parse(prizes[1]?.showImage))
                        requireBinding().text4.text = prizes[1]?.prizeName ?: ""
                    } else {
                        requireBinding().llPrizeRight.isVisible = false
                    }
                }
            }
        }
    }

    private fun showRule() {
        requireBinding().llResult.isVisible = false
        requireBinding().ivClose.isVisible = true
        requireBinding().rlRule.isVisible = true
        // Every part of the rule is optional, and any missing part leaves its views as they were.
        treasureData?.run {
            ruleData?.let { rule ->
                requireBinding().tvPkValue.isVisible = !TextUtils.isEmpty(rule.difference)
                // tvPkValue is shown only when difference is non-empty; for example, null or ""
                // hides it.
                requireBinding().tvPkValue.text = rule.difference
                rule.prizes?.let { prizes ->
                    prizeAdapter?.setNewInstance(prizes.prizeList)
                }
                // The prize list feeds the horizontal rankList, and the same prizes block supplies
                // the condition text.
                rule.prizes?.run {
                    condition?.let { requireBinding().text1.text = it.str }
                }
                rule.grandPrize?.run {
                    prize?.let { prize ->
                        requireBinding().topImage.setUri(Uri.parse(prize.showImage))
                        requireBinding().label3.text = prize.prizeName
                    }
                }
                rule.grandPrize?.run {
                    condition?.let { requireBinding().label4.text = it.str }
                }
            }
        }
    }

    // Once the lottery is drawn the result is shown, otherwise the rules and prizes.
    private fun refreshContent() {
        treasureData?.run {
            if (isLottery) {
                showResult()
            } else {
                showRule()
            }
        }
    }

    /**
     * The record dialog is shown in childFragmentManager, so it belongs to this dialog. Its close
     * callback dismisses this dialog as well, with state loss allowed.
     */
    private fun showRecordDialog() {
        LivePkTreasureRecordDialog().apply {
            setCloseListener(object : LivePkTreasureRecordDialog.CloseListener {
                override fun onClose() {
                    this@LivePkTreasureDialog.dismissAllowingStateLoss()
                }
            })
        }.show(childFragmentManager, "LivePkTreasureRecordDialog")
    }

    override fun initBinding(view: View): FragmentPkTreasureBinding {
        return FragmentPkTreasureBinding.bind(view)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pk_treasure
    }

    companion object Factory {
        @JvmStatic
        fun create(isAnchor: Boolean, channel: String, lid: String): LivePkTreasureDialog {
            // These keys are read back in onCreate: is_anchor, pk_channel and lid.
            return LivePkTreasureDialog().apply {
                arguments = bundleOf(
                    "is_anchor" to isAnchor,
                    "pk_channel" to channel,
                    "lid" to lid
                )
            }
        }
    }

    /**
     * Puts a 4dp gap to the right of every item, the last one included, with no gap on the other
     * sides.
     */
    class SpaceItemDecoration2 : RecyclerView.ItemDecoration() {
        private val spacing = DensityUtils.dp2px(4.0f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 0
            outRect.right = spacing
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
