/*
 * Bottom-sheet dialog where the host picks a PK mode (regular, followed anchors, random match or
 * multi-PK) and toggles two server-side PK settings. newInstance packs the live id and the
 * multi-PK flag into arguments, onCreate reads them back, and onViewCreated wires the clicks and
 * then starts loadPkAnchorCount. That request fills the three count fields that the option click
 * handlers check before acting. The two setting frames either hand off to the listener or call
 * updatePkMode, which changes the local flag and switch only after the server confirms.
 */
package com.quaronia.live.live.dialog

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.base.dialog.KtBaseVBDialogFragment
import com.quaronia.live.databinding.DialogPkBinding
import com.quaronia.live.live.data.LiveLinkType
import com.quaronia.live.live.data.LivePkAnchorCount
import com.quaronia.live.live.data.RandomPkUser
import com.quaronia.live.live.data.providable.LiveApi
import com.quaronia.live.live.data.providable.LiveRepository
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.LiveLogger
import unnamed.RxTransformers
import unnamed.handleSingleClick

class PkMainDialog : KtBaseVBDialogFragment<DialogPkBinding>() {
    private var listener: PkActionListener? = null
    /**
     * follow, random and multi start at 0, so option taps made before loadPkAnchorCount returns
     * only show a toast.
     */
    private var follow = 0
    private var random = 0
    private var multi = 0
    private var ableMultiPk = false
    private var liveId = ""
    /**
     * These flags start true and decide the frame click: true hands off to the listener, false
     * asks the server to turn the setting on.
     */
    private var pkSwitch = true
    private var randomSwitch = true
    /**
     * Stores the three counts, rewrites the labels with them and, for each setting the server
     * reports off, clears the local flag and unchecks the switch with no further request.
     */
    private fun loadPkAnchorCount() {
        LiveRepository.getInstance().getPkAnchorCount(liveId)
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LivePkAnchorCount>() {

                override fun onSuccess(result: LivePkAnchorCount) {
                    follow = result.liveCount
                    random = result.poolCount
                    multi = result.multiPkCount
                    binding!!.firstTextView.text = String.format(
                        getString(R.string.text_followed_within_n),
                        follow
                    )
                    binding!!.thirdTextView.text = String.format(
                        getString(R.string.text_match_within_n), random
                    )
                    binding!!.secondTextView.text = String.format(
                        getString(R.string.text_match_within_n), multi
                    )
                    // setRandomSwitch(true) takes the local-only branch, so no request is sent
                    // here.
                    if (!result.randomPkSwitch) {
                        setRandomSwitch(true)
                    }
                    if (!result.pkSwitch) {
                        setFollowSwitch(true)
                    }
                    LiveLogger.logPkLinkSetting(context, "pk_setting_show", null)
                }
            })
    }

    /**
     * The true branch only changes local state. The false branch sends mode 3 off, and the switch
     * changes only if that request succeeds.
     */
    fun setFollowSwitch(checked: Boolean) {
        if (checked) {
            pkSwitch = false
            binding!!.firstSwitch.isChecked = false
        } else {
            updatePkMode(3, false)
        }
    }

    /**
     * Same pattern as setFollowSwitch, but for mode 4, secondSwitch and randomSwitch.
     */
    fun setRandomSwitch(checked: Boolean) {
        if (checked) {
            randomSwitch = false
            binding!!.secondSwitch.isChecked = false
        } else {
            updatePkMode(4, false)
        }
    }

    /**
     * Passes null as the second argument. With a null or empty invitee list a toast is shown and
     * the dialog stays open. Otherwise the dialog is dismissed before the listener receives the
     * users.
     */
    private fun loadRandomPkUser() {
        LiveRepository.getInstance().getRandomPkUsers(liveId, null).`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<RandomPkUser>() {

                override fun onSuccess(data: RandomPkUser) {
                    if (data.inviteeList == null || data.inviteeList!!.isEmpty()) {
                        Toaster.show("暂无可邀请主播")
                    } else {
                        dismissAllowingStateLoss()
                        listener?.onRandomUserReady(data)
                    }
                }

                // Errors that are not recoverable end silently.
                override fun onFailed(e: ApiException) {
                    if (e.isRecoverable) {
                        Toaster.show(R.string.toast_occurs_error)
                    }
                }
            })
    }

    /**
     * The when below handles only 3 (follow) and 4 (random). Any other type still shows the
     * success toast but changes no state.
     */
    private fun updatePkMode(@LiveApi.MPType type: Int, checked: Boolean) {
        LiveRepository.getInstance().setMpType(type, checked)
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<EmptyData>() {

                override fun onFailed(e: ApiException) {
                    if (e.isRecoverable) {
                        Toaster.show(R.string.text_error_on_set)
                    }
                }

                override fun onSuccess(data: EmptyData?) {
                    Toaster.show(R.string.text_success_on_set)
                    // Example: updatePkMode(4, true) succeeds, so randomSwitch becomes true,
                    // secondSwitch is checked and "pk_random" is logged with true.
                    when (type) {
                        3 -> {
                            pkSwitch = checked
                            binding!!.firstSwitch.isChecked = checked
                            LiveLogger.logPkLinkSetting(context, "pk_follow", checked)
                        }
                        4 -> {
                            randomSwitch = checked
                            binding!!.secondSwitch.isChecked = checked
                            LiveLogger.logPkLinkSetting(context, "pk_random", checked)
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in newInstance. Without arguments, liveId and
        // ableMultiPk keep their defaults.
        arguments?.let {
            liveId = it.getString("lid", "")
            ableMultiPk = it.getBoolean("able_multi_pk")
        }
        setAnimStyle(R.style.anim_with_interpolator)
        setOutCancel(true)
        setDimAmount(0f)
        setShowBottom(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero placeholders are shown until loadPkAnchorCount replaces them.
        binding!!.firstTextView.text =
            String.format(getString(R.string.text_followed_within_n), 0)
        binding!!.thirdTextView.text =
            String.format(getString(R.string.text_match_within_n), 0)
        binding!!.secondTextView.text =
            String.format(getString(R.string.text_match_within_n), 0)
        binding!!.fourthTextView.handleSingleClick { listener?.onRegularSelected() }
        binding!!.firstLayout.handleSingleClick {
            LiveLogger.logPkFrame(context, "together_friend")
            // A zero count blocks this option. The count only becomes non-zero after a successful
            // loadPkAnchorCount.
            if (follow == 0) {
                Toaster.show(R.string.text_not_any_can_pk)
                return@handleSingleClick
            }
            // The listener is called before the dialog is dismissed. 2 marks the followed option,
            // and the multi option below passes 3.
            listener?.onPkTypeSelected(2)
            dismissAllowingStateLoss()
        }
        binding!!.thirdLayout.handleSingleClick {
            LiveLogger.logPkFrame(context, "random_match")
            // Random matching asks for an invitee list first instead of closing the dialog right
            // away.
            if (random == 0) {
                Toaster.show("暂无可匹配的主播，请稍后再试")
                return@handleSingleClick
            }
            loadRandomPkUser()
        }
        binding!!.secondLayout.handleSingleClick {
            if (multi == 0) {
                Toaster.show(R.string.text_not_any_can_pk)
                return@handleSingleClick
            }
            listener?.onPkTypeSelected(3)
            dismissAllowingStateLoss()

        }
        // With pkSwitch true the listener handles the tap. Otherwise mode 3 is turned on through
        // the server.
        binding!!.firstFrame.handleSingleClick {
            if (pkSwitch) {
                listener?.onFollowSwitchClicked()
            } else {
                updatePkMode(3, true)
            }
        }
        binding!!.secondFrame.handleSingleClick {
            if (randomSwitch) {
                listener?.onRandomSwitchClicked()
            } else {
                updatePkMode(4, true)
            }
        }

        // The margin is 45dp when the multi option is shown and 80dp when it is hidden. The params
        // are assigned back afterwards so the new margin takes effect.
        val params = binding!!.thirdLayout.layoutParams as LinearLayout.LayoutParams
        // 只有当前房间不具有多人PK权限时隐藏多人PK选项
        if (ableMultiPk) {
            binding!!.secondLayout.visibility = View.VISIBLE
            params.marginStart = DensityUtils.dp2px(45)
        } else {
            binding!!.secondLayout.visibility = View.GONE
            params.marginStart = DensityUtils.dp2px(80)
        }
        binding!!.thirdLayout.layoutParams = params
        // Loaded last, after every view is set up, because the callback writes to the bound views.
        loadPkAnchorCount()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_pk
    }

    override fun initBinding(view: View): DialogPkBinding {
        return DialogPkBinding.bind(view)
    }

    /**
     * Every listener call is null-safe. Without a listener, taps still show toasts and send
     * setting requests, but selections go nowhere.
     */
    fun setListener(listener: PkActionListener?) {
        this.listener = listener
    }

    interface PkActionListener {
        fun onRegularSelected()
        fun onPkTypeSelected(@LiveLinkType pkType: Int)
        fun onRandomUserReady(user: RandomPkUser)
        fun onFollowSwitchClicked()
        fun onRandomSwitchClicked()
    }

    companion object {

        @JvmStatic
        fun newInstance(lid: String, ableMultiPk: Boolean): PkMainDialog {
            return PkMainDialog().apply {
                arguments = Bundle().apply {
                    putString("lid", lid)
                    putBoolean("able_multi_pk", ableMultiPk)
                }
            }
        }
    }
}
