/*
 * Shows a bottom panel for a multi-party PK link, listing participants in a horizontal list and
 * switching buttons and hint text to match the state reported by the PkTracker singleton. The
 * participant list is fetched by link PK id, and an extra trailing entry is added or removed as
 * the state changes. The start button asks for a new round, by link PK id directly or by live id
 * after a confirm dialog, and results go out through the listener. Tracker state and stage
 * listeners are registered in onViewCreated and cleared in onDismiss, so the tracker only calls
 * into this panel while it is showing.
 */
package com.quaronia.live.live.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment
import com.quaronia.live.databinding.DialogPkMultiBinding
import com.quaronia.live.live.data.ParticipantData
import com.quaronia.live.live.data.StartPk
import com.quaronia.live.live.data.ParticipantItem
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.view.adapter.PkMultiParticipantAdapter
import kotlin.math.max
import unnamed.ApiCallback
import unnamed.CommonDialog
import unnamed.DensityUtils
import unnamed.PkMultiDialogListener
import unnamed.OnViewClickListener
import unnamed.PkStageListener
import unnamed.PkTracker
import unnamed.RxTransformers
import unnamed.handleSingleClick

/**
 * 多人连麦 PK 中控面板
 */
class PkMultiDialog : KtBaseVBDialogFragment<DialogPkMultiBinding>() {
    /**
     * Receives every outcome (invite follow, exit, start, restart, reset); each call site checks
     * it for null first, so with no listener those actions are silently dropped.
     */
    var listener: PkMultiDialogListener? = null
    /**
     * Holds the open restart confirm builder; it is set in showRestartConfirm and set back to null
     * by that dialog's dismiss callback.
     */
    private var confirmDialog: CommonDialog.ConfirmDialogBuilder? = null
    /**
     * Key for the participant and start requests; onCreate overwrites it from arguments, so a
     * value set through setLinkPkId before onCreate is lost when arguments exist.
     */
    private var linkPkId = ""
    /**
     * Used only by requestStartPk, which sends it as a string.
     */
    private var liveId: Long = 0
    /**
     * Created with the fragment, so its data outlives view recreation; the state methods edit its
     * trailing entry in place.
     */
    private val participantAdapter = PkMultiParticipantAdapter()

    override fun getLayoutId(): Int {
        return 2131558662
    }

    override fun initBinding(view: View): DialogPkMultiBinding = DialogPkMultiBinding.bind(view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(2131886883).setShowBottom(true).setDimAmount(0.0f)
            .setSize(0, DensityUtils.dp2px(274))
        arguments?.let {
            // The keys match the ones newInstance writes; a missing id falls back to an empty
            // string.
            linkPkId = it.getString(K_LINK_PK_ID, "")
            liveId = it.getLong("lid")
        }
    }

    /**
     * Clears both tracker listeners, because the lambdas registered in onViewCreated capture this
     * dialog and call requireBinding.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PkTracker.getInstance().setStageListener(null)
        PkTracker.getInstance().setStateListener(null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Item clicks are routed by view type in handleItemClick.
        this.participantAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this.handleItemClick(
                adapter,
                v,
                position
            )
        }
        val binding = requireBinding()
        // Orientation 0 is horizontal, non-reversed.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this.getContext(), 0, false))
        // With no item animator, the entries added or removed on each state change appear and
        // disappear immediately.
        binding.recyclerView.setItemAnimator(null)
        // Each item gets 10dp on both sides, so neighbours sit 20dp apart and the ends are inset
        // by 10dp.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = DensityUtils.dp2px(10)
                outRect.right = DensityUtils.dp2px(10)
            }
        })
        binding.recyclerView.setAdapter(this.participantAdapter)
        binding.btnEnd.handleSingleClick { this.notifyEarlyLeave() }
        binding.tvExit.handleSingleClick { this.notifyNormalLeave() }
        // Does nothing during a running PK; while interacting it asks for confirmation first,
        // otherwise it starts a new round at once.
        binding.btnStart.handleSingleClick {
            if (PkTracker.getInstance().isPking()) {
                return@handleSingleClick
            }
            if (PkTracker.getInstance().isInteracting()) {
                this.showRestartConfirm()
            } else {
                this.restartPk()
            }
        }
        // State is applied before the participant request returns, so the trailing-entry helpers
        // see an empty adapter here and do nothing; loadParticipants decides the trailing entry
        // itself.
        this.updateStateView()
        this.loadParticipants()

        // Any state change re-runs updateStateView, which may add or remove the trailing entry.
        PkTracker.getInstance().setStateListener(PkTracker.TrackerStateListener { state: String -> this.onPkStateUpdate(state) })
        PkTracker.getInstance().setStageListener(object : PkStageListener {
            override fun onPkStageChanged(stage: kotlin.Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onPkTimeChanged(leftSeconds: kotlin.Long) {
                // Negative countdowns are clamped, e.g. -3 shows as 0s.
                val finalLeftSeconds = max(0L, leftSeconds)
                // Pking is checked before interacting; within interacting, punishing picks the
                // punishment text; in other states the hint is left as it was.
                if (PkTracker.getInstance().isPking()) {
                    requireBinding().hintText.text = "进行中: " + finalLeftSeconds + "s"
                } else if (PkTracker.getInstance().isInteracting()) {
                    if (PkTracker.getInstance().isPunishing()) {
                        requireBinding().hintText.text = "惩罚中: " + finalLeftSeconds + "s"
                    } else {
                        requireBinding().hintText.text = "互动中: " + finalLeftSeconds + "s"
                    }
                }
            }
        })
    }

    /**
     * Type 0 is a participant row; type 1 is the entry appended after participants by the
     * trailing-entry helpers.
     */
    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val itemType = this.participantAdapter.getItemViewType(position)
        val item = this.participantAdapter.getItem(position) as ParticipantItem
        if (itemType == 0) {
            val participant = item.participant
            if (participant == null) {
                return
            }
            // Only a participant whose status is "wait" reacts; if the tracker has no invite info
            // for that uid the click is ignored and the dialog stays open.
            if (TextUtils.equals(participant.status, "wait")) {
                val participantData =
                    PkTracker.getInstance().getInviteInfo(participant.userInfo.uid) ?: return
                this.dismissAllowingStateLoss()
                listener?.onInviteFollow(participantData)
            }
        } else if (itemType == 1) {
            // Forwards that entry's isSelected flag; only true resets the link and dismisses.
            this.handleRestartResult(item.isSelected)
        }
    }

    /**
     * Both exit buttons share onExitPk and differ only in the reason string passed with this
     * dialog.
     */
    private fun notifyEarlyLeave() {
        if (this.listener != null) {
            this.listener!!.onExitPk(this, "early_leave")
        }
    }

    private fun notifyNormalLeave() {
        if (this.listener != null) {
            this.listener!!.onExitPk(this, "normal")
        }
    }

    /**
     * Confirming calls requestStartPk; the negative button uses a plain callback; the dialog
     * cannot be cancelled by back or an outside touch.
     */
    private fun showRestartConfirm() {
        this.confirmDialog =
            CommonDialog.builder(this.childFragmentManager).setMessage("再来一局会立即结束当前PK\n确定重新开启吗？")
                .setShowNegativeButton(true).setPositiveText(this.getString(2131821840)).setOnPositiveClickListener(object : OnViewClickListener {
                    override fun onClick(v: View) {
                        this@PkMultiDialog.requestStartPk()
                    }
                }).setNegativeText(this.resources.getString(2131820859)).setOnNegativeClickListener(CommonDialog.DialogCallback())
                .setCancelable(false).setOnDismissListener(Runnable { this.clearConfirmDialog() })
        this.confirmDialog!!.show()
    }

    /**
     * Used from the confirm path; on success it reports onStartAgain but, unlike restartPk, does
     * not dismiss this panel. Failures show a toast only when the exception is recoverable.
     */
    private fun requestStartPk() {
        LiveRepository.getInstance().getStartPkInfo(this.liveId.toString()).compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<StartPk>() {
                override fun onSuccess(result: StartPk) {
                    if (listener != null) {
                        listener!!.onStartAgain(result)
                    }
                }

                public override fun onFailed(exception: ApiException) {
                    if (exception.isRecoverable) {
                        Toaster.show(2131821739)
                    }
                }
            })
    }

    /**
     * A false flag leaves the panel open and sends nothing.
     */
    private fun handleRestartResult(didRestartSucceed: Boolean) {
        if (didRestartSucceed) {
            if (this.listener != null) {
                this.listener!!.onLinkStateReset()
            }
            this.dismissAllowingStateLoss()
        }
    }

    private fun clearConfirmDialog() {
        this.confirmDialog = null
    }

    /**
     * Requests a new round by link PK id; on success the listener gets onPkMultiStart and the
     * panel closes, even with no listener; recoverable failures show a toast.
     */
    private fun restartPk() {
        LiveRepository.getInstance().getStartPk(this.linkPkId).compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<StartPk>() {
                override fun onSuccess(result: StartPk) {
                    if (this@PkMultiDialog.listener != null) {
                        this@PkMultiDialog.listener!!.onPkMultiStart(result)
                    }
                    this@PkMultiDialog.dismissAllowingStateLoss()
                }

                public override fun onFailed(exception: ApiException) {
                    if (exception.isRecoverable) {
                        Toaster.show(2131821739)
                    }
                }
            })
    }

    /**
     * A null or empty list leaves the adapter unchanged, so earlier rows stay visible.
     */
    private fun loadParticipants() {
        LiveRepository.getInstance().getParticipants(this.linkPkId).compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<ParticipantData>() {
                override fun onSuccess(result: ParticipantData) {
                    val participants = result.list
                    if (participants != null && participants.isNotEmpty()) {
                        val items = mutableListOf<ParticipantItem>()
                        for (participant in participants) {
                            items.add(ParticipantItem(participant))
                        }
                        // The trailing entry is added only with fewer than 4 participants and only
                        // while inviting or interacting, e.g. 3 participants with one "wait" gives
                        // 4 items with the entry disabled, while 4 participants get none.
                        if (items.size < 4) {
                            if (PkTracker.getInstance().isInviting() || PkTracker.getInstance().isInteracting()) {
                                val enabled = this@PkMultiDialog.hasNoWaitingParticipant(items)
                                items.add(ParticipantItem(enabled))
                            }
                        }
                        this@PkMultiDialog.participantAdapter.setList(items)
                    }
                }
            })
    }

    /**
     * Returns false for an empty list or when any row with a participant has status "wait"; rows
     * without a participant are skipped.
     */
    private fun hasNoWaitingParticipant(participants: List<ParticipantItem>): Boolean {
        if (participants.isEmpty()) {
            return false
        }
        for (item in participants) {
            val participant = item.participant
            if (participant != null && TextUtils.equals(participant.status, "wait")) {
                return false
            }
        }
        return true
    }

    /**
     * Mapping: "preparing" to preparing, "end" and "inviting" to ending, "pking" and "interacting"
     * to their own views; any other state leaves the views as they are.
     */
    fun updateStateView() {
        val state = PkTracker.getInstance().getState()
        if (state == "preparing") {
            this.showPreparingState()
        } else if (!(state == "end" || state == "inviting")) {
            if (state == "pking") {
                this.showPkingState()
            } else if (state == "interacting") {
                this.showInteractingState()
            }
        } else {
            this.showEndingState()
        }
    }

    /**
     * Hides both action buttons and drops the trailing entry, since nothing can be started while
     * preparing.
     */
    private fun showPreparingState() {
        val binding = requireBinding()
        var params = binding.countText.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.dp2px(20)
        binding.countText.layoutParams = params
        binding.rlPking.visibility = View.VISIBLE
        binding.hintText.text = "准备中"
        binding.btnEnd.visibility = View.GONE
        binding.tvExit.visibility = View.GONE
        val context: Context? = getContext()
        if (context != null) {
            binding.btnStart.setTextColor(ContextCompat.getColor(context, 2131100024))
        }
        binding.btnStart.visibility = View.GONE
        binding.btnStart.text = this.getString(2131821924)
        removeTrailingPlaceholder()
    }

    /**
     * Shows the end button and the start button, and restores the trailing entry if participants
     * are listed.
     */
    private fun showInteractingState() {
        val binding = requireBinding()
        val params = binding.countText.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.dp2px(20)
        binding.countText.layoutParams = params
        binding.rlPking.visibility = View.VISIBLE
        binding.btnEnd.visibility = View.VISIBLE
        binding.tvExit.visibility = View.GONE
        val context: Context? = getContext()
        if (context != null) {
            binding.btnStart.setTextColor(ContextCompat.getColor(context, 2131099834))
        }
        binding.btnStart.visibility = View.VISIBLE
        binding.btnStart.text = this.getString(2131821924)
        addPlaceholderIfNeeded()
    }

    /**
     * Like preparing, but the end button stays visible so the running PK can be left early.
     */
    private fun showPkingState() {
        val binding = requireBinding()
        var params = binding.countText.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.dp2px(20)
        binding.countText.layoutParams = params
        binding.rlPking.visibility = View.VISIBLE
        binding.btnEnd.visibility = View.VISIBLE
        binding.tvExit.visibility = View.GONE
        val context: Context? = getContext()
        if (context != null) {
            binding.btnStart.setTextColor(ContextCompat.getColor(context, 2131100024))
        }
        binding.btnStart.visibility = View.GONE
        binding.btnStart.text = this.getString(2131821924)
        removeTrailingPlaceholder()
    }

    /**
     * Hides the running-PK block and shows the exit text with a start button whose label differs
     * from the other states; the trailing entry is restored.
     */
    private fun showEndingState() {
        val binding = requireBinding()
        val params = binding.countText.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = DensityUtils.dp2px(24)
        binding.countText.layoutParams = params
        binding.rlPking.visibility = View.GONE
        binding.tvExit.visibility = View.VISIBLE
        val context: Context? = getContext()
        if (context != null) {
            binding.btnStart.setTextColor(ContextCompat.getColor(context, 2131099834))
        }
        binding.btnStart.visibility = View.VISIBLE
        binding.btnStart.text = this.getString(2131822330)
        addPlaceholderIfNeeded()
    }

    /**
     * With 0 items or 4 or more it does nothing, matching the limit in loadParticipants; the
     * enabled flag is computed from the current adapter data.
     */
    private fun addPlaceholderIfNeeded() {
        val itemCount = this.participantAdapter.getItemCount()
        // 列表有 1~3 项且末尾不是占位项时，追加占位项
        if (itemCount in 1..3) {
            val lastItem =
                this.participantAdapter.getItem(this.participantAdapter.itemCount - 1) as ParticipantItem
            if (lastItem.itemType != 1) {
                val enabled = this.hasNoWaitingParticipant(this.participantAdapter.data)
                this.participantAdapter.addData(ParticipantItem(enabled))
            }
        }
    }

    /**
     * Removes only the last item, and only when it is type 1; an empty adapter is left alone.
     */
    private fun removeTrailingPlaceholder() {
        if (this.participantAdapter.itemCount == 0) {
            return
        }
        val lastItem =
            this.participantAdapter.getItem(this.participantAdapter.itemCount - 1) as ParticipantItem
        if (lastItem.itemType == 1) {
            this.participantAdapter
                .removeAt(this.participantAdapter.itemCount - 1)
        }
    }

    /**
     * The new state value is not used; updateStateView reads the state from the tracker again.
     */
    private fun onPkStateUpdate(state: String) {
        this.updateStateView()
    }

    /** 刷新参与者列表 */
    fun reloadParticipants() {
        loadParticipants()
    }

    /**
     * Affects only later requests; the list already shown is not reloaded.
     */
    fun setLinkPkId(linkPkId: String) {
        this.linkPkId = linkPkId
    }

    companion object {
        private const val K_LINK_PK_ID = "link_pk_id"

        /**
         * Stores the link PK id and live id under the keys onCreate reads back.
         */
        @JvmStatic
        fun newInstance(linkPkId: String, liveId: Long): PkMultiDialog {
            val bundle = Bundle()
            bundle.putString(K_LINK_PK_ID, linkPkId)
            bundle.putLong("lid", liveId)
            val dialog = PkMultiDialog()
            dialog.setArguments(bundle)
            return dialog
        }
    }
}
