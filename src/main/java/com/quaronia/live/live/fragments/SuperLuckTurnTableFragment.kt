/*
 * Runs a super-luck turntable screen. Eight item views are filled with gifts from the repository.
 * A play request returns the won gifts and the remaining coins, and a ValueAnimator then steps a
 * highlight around the items before a one-result or ten-result dialog appears. The coin balance
 * comes from loadCoinBalance or from onGameCoinChanged, and it gates both play buttons through
 * canAfford, which falls back to an exchange dialog. The requesting flag and the running-animator
 * check keep plays from overlapping, and dialogListener is told when the host may be cancelled.
 */
package com.quaronia.live.live.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.databinding.FragmentSuperLuckTurntableBinding
import com.quaronia.live.live.data.CoinRemainData
import com.quaronia.live.live.data.LuckPlayData
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.dialog.LuckTurntableRoleDialog
import com.quaronia.live.live.dialog.probability.GameCurrencyExchangeDialog
import com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog
import com.quaronia.live.live.dialog.probability.SuperLuckOneResultDialog
import com.quaronia.live.live.dialog.probability.SuperLuckTenResultDialog
import com.quaronia.live.live.gift.data.LuckGiftsResult
import com.quaronia.live.live.view.LuckPlayItemView
import unnamed.ApiCallback
import unnamed.BalanceListener
import unnamed.ErrorHandler2
import unnamed.LiveLogger
import com.facebook.common.util.UriUtil
import unnamed.RxTransformers
import unnamed.UserManager
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import unnamed.handleSingleClick
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Also a BalanceListener, so balance pushes from outside reach the same coinCount that the play
 * buttons check.
 */
class SuperLuckTurnTableFragment : KtBaseVBFragment<FragmentSuperLuckTurntableBinding>(R.layout.fragment_super_luck_turntable), BalanceListener {

    private var exchangeDialog: GameCurrencyExchangeDialog? = null
    /**
     * Set only by bindPlayData, and only when the gift count matches the eight item views. While
     * it is null both play buttons do nothing, and onDestroyView clears it again.
     */
    private var luckPlayData: LuckPlayData? = null

    // 当前选中的条目索引（0-7）
    private var selectedIndex = 0

    // 动画控制器
    private var animator: ValueAnimator? = null
    /**
     * Set in the request's onStart and cleared in onAfter; requestPlay returns early while it is
     * true, so only one play request is in flight.
     */
    private var requesting = false
    private var lotteryListener: LuckyLotteryFragment.PositionListener? = null
    private var dialogListener: ProbabilityLotteryDialog.LotteryListener? = null
    private var tenResultDialog: SuperLuckTenResultDialog? = null
    private var oneResultDialog: SuperLuckOneResultDialog? = null
    /**
     * Last known game-coin balance, written by the balance load, balance pushes and each play
     * result.
     */
    private var coinCount: Int = 0
    /**
     * Lit and dim images for photoView, swapped by startBlinkTimer.
     */
    private val litUri = UriUtil.getUriForResourceId(R.drawable.bg_turntable_light)     // 亮
    private val dimUri = UriUtil.getUriForResourceId(R.drawable.bg_turntable_dim)    // 暗

    private var liveId = ""
    private var userId = ""
    /**
     * Holds the views in binding order luckPlayItem1 to luckPlayItem8, which is the order
     * bindPlayData uses to assign gifts.
     */
    private val itemViews = ArrayList<LuckPlayItemView>(8)

    /**
     * The same eight views in the order the highlight visits them during a spin; indices from
     * selectItem and the prize lookup refer to this list, not itemViews.
     */
    private val spinOrderViews = ArrayList<LuckPlayItemView>(8)


    companion object {
        fun newInstance() = SuperLuckTurnTableFragment()
    }

    /**
     * Send listener of the ten-result dialog: it starts another ten-play with playTenTimes true,
     * so the continue event is logged on success.
     */
    private val playTenListener = object : ProbabilityLotteryDialog.OnContinueListener {
        override fun onContinue() {
            requestPlay("2", true)
        }
    }

    /**
     * Watch listener for both result dialogs; it only forwards onFinish to the host.
     */
    private val playOnceListener = object : ProbabilityLotteryDialog.OnWatchPrizeListener {
        override fun onWatchPrize() {
            dialogListener?.onFinish()
        }
    }

    private fun getCost(one: Boolean) = if (one) 500 else 5000

    /**
     * With costs of 500 and 5000, a single play needs at least 5000 coins and a ten-play at least
     * 50000.
     */
    private fun canAfford(one: Boolean): Boolean {
        val cost = getCost(one)
        // 余额需达到所需数量的 10 倍
        return coinCount >= cost * 10
    }

    /**
     * Keeps the stored count and the on-screen label in step whenever the balance is pushed in.
     */
    override fun onGameCoinChanged(coin: Int) {
        coinCount = coin
        requireBinding().textView.text = coin.toString()
    }

    /**
     * Unlike the other requests here, this one adds no ioMain compose before autoDispose.
     */
    private fun loadCoinBalance() {
        LiveRepository.getInstance().coinRemain
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<CoinRemainData>() {
                override fun onSuccess(data: CoinRemainData) {
                    coinCount = data.gameCoin
                    requireBinding().textView.text = coinCount.toString()
                }
            })
    }

    /**
     * A null result is ignored, which leaves luckPlayData null and both play buttons inert.
     */
    private fun loadLuckPlayData() {
        LiveRepository.getInstance().luckPlay
            .compose(RxTransformers.ioMain())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LuckPlayData?>() {
                override fun onSuccess(data: LuckPlayData?) {
                    if (data != null) {
                        bindPlayData(data)
                    }
                }
            })
    }

    /**
     * Returns without storing anything if there are no gifts or the count differs from the item
     * views. Gift i goes to itemViews[i], and a view is marked special when gift.special is 1.
     */
    private fun bindPlayData(data: LuckPlayData) {
        val gifts = data.gifts ?: return
        if (gifts.size != itemViews.size) return
        luckPlayData = data
        for ((index, gift) in gifts.withIndex()) {
            val view = itemViews[index]
            val special = gift.special == 1
            view.bindData(gift, special, false, R.drawable.bg_turntable_item_selected)
        }
        // spinOrderViews is cleared in onViewCreated just before this load, so it ends with
        // exactly eight entries per view creation.
        spinOrderViews.add(itemViews[0])
        spinOrderViews.add(itemViews[1])
        spinOrderViews.add(itemViews[2])
        spinOrderViews.add(itemViews[4])
        spinOrderViews.add(itemViews[7])
        spinOrderViews.add(itemViews[6])
        spinOrderViews.add(itemViews[5])
        spinOrderViews.add(itemViews[3])
        // The extra icon is shown only when the server flags showLotteryExtra.
        requireBinding().icon.visibility = if (data.showLotteryExtra) View.VISIBLE else View.GONE
    }

    /**
     * 请求抽奖
     * @param rotaryType "1"=抽一次，"2"=抽十次
     * @param playTenTimes 为 true 时记录连续十连抽事件
     */
    private fun requestPlay(rotaryType: String, playTenTimes: Boolean) {
        // Drops repeat calls while an earlier request is still running, including continue taps
        // from the ten-result dialog.
        if (requesting) {
            return
        }
        LiveRepository.getInstance().getLuckGifts(rotaryType, liveId)
            .compose(RxTransformers.ioMain())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LuckGiftsResult>() {

                override fun onSuccess(data: LuckGiftsResult) {
                    // True only for the continue path from the ten-result dialog.
                    if (playTenTimes) {
                        LiveLogger.logNewHappyRotary(context!!, "continue_ten_lottery")
                    }
                    handlePlayResult(data)
                }

                // Runs after success or failure, so the flag and the host's cancelability are
                // always restored.
                override fun onAfter() {
                    requesting = false
                    dialogListener?.onCancelableChanged(true)
                }

                // Locks the host dialog against cancelling while the request is pending.
                override fun onStart(d: Disposable) {
                    requesting = true
                    dialogListener?.onCancelableChanged(false)
                }

                // Two server codes get their own toasts; every other failure goes to
                // ErrorHandler2.
                override fun onFailed(e: ApiException) {
                    if (e.code == 203601) {
                        Toaster.show("限制发送")
                    } else if (e.code == 203623) {
                        Toaster.show(R.string.diamond_not_enough)
                    } else {
                        ErrorHandler2.handle(e)
                    }
                }

            })
    }

    /**
     * The balance is stored before the view check, so coinCount stays current even when no spin
     * can be shown.
     */
    private fun handlePlayResult(data: LuckGiftsResult) {
        luckPlayData?.half = 0
        coinCount = data.remainCoin
        val prizes = data.gifts
        if (prizes.isNullOrEmpty() || !isViewCreated) return
        requireBinding().textView.text = data.remainCoin.toString()
        // For a ten-play the spin stops on the last gift won; for example, with gift ids 7, 3, 9
        // it targets id 9.
        val prizeId = if (prizes.size == 1) {
            prizes[0].giftId
        } else {
            prizes[prizes.size - 1].giftId
        }
        // If no view's gift id matches, the spin stops on position 0.
        var prizeIndex = 0
        for (i in spinOrderViews.indices) {
            if (prizeId == spinOrderViews[i].luckData.id.toLong()) {
                prizeIndex = i
                break
            }
        }
        startSpinAnimation(prizeIndex, data)
    }


    /**
     * Returns this so it can be chained after newInstance(); liveId is sent with each play and
     * both ids go to the one-result dialog.
     */
    fun setIds(liveId: String, userId: String): SuperLuckTurnTableFragment {
        this.liveId = liveId
        this.userId = userId
        return this
    }

    /**
     * 选中指定索引的 Item（自动更新状态）
     * @param index 目标索引（0-7）
     */
    private fun selectItem(index: Int) {
        // 1. 先取消之前选中的 Item
        spinOrderViews[selectedIndex].isSelected = false
        // 2. 设置当前 Item 为选中
        selectedIndex = index
        // Only the previous and the new view change state, so at most one view shows as selected
        // at any time.
        spinOrderViews[index].isSelected = true
    }

    // 显示游戏币兑换弹窗，兑换成功后按需重新触发抽奖
    private fun showExchangeDialog(need: Int = 0, single: Boolean = true) {
        // 1. 创建并配置Dialog实例
        exchangeDialog = GameCurrencyExchangeDialog.newInstance(need)

        // 2. 设置监听器
        exchangeDialog?.setListener(object : GameCurrencyExchangeDialog.ExchangeListener {
            // Passes the new coin value to lotteryListener. When the dialog was opened from a play
            // button (need > 0), it clicks that same button again, so the play reruns through all
            // of its checks.
            override fun onExchanged(coin: Int, finished: Boolean) {
                // 处理兑换完成事件
                lotteryListener?.onPageChanged(coin)
                if (need > 0) {
                    if (single)
                        requireBinding().btnPlayOnce.performClick()
                    else {
                        requireBinding().btnPlayTen.performClick()
                    }
                }
            }

            // Forwards to the host's retry handler.
            override fun onInsufficientCoins() {
                dialogListener?.onRetry()
            }
        })

        // Drops the reference once the dialog is destroyed, so a later call builds a fresh one.
        exchangeDialog?.setOnDestroyListener {
            // 清理引用，避免内存泄漏
            exchangeDialog = null
        }

        // 3. 显示Dialog（使用FragmentManager）
        exchangeDialog?.show(childFragmentManager, "exchange_super")
    }


    /**
     * Each result dialog is created once and then reused, with its listeners attached only on
     * creation.
     */
    private fun showResultDialog(data: LuckGiftsResult) {
        val gifts = data.gifts
        if (gifts.isNullOrEmpty()) return
        if (gifts.size == 1) {
            if (oneResultDialog == null) {
                oneResultDialog = SuperLuckOneResultDialog.newInstance()
                oneResultDialog?.setWatchListener(playOnceListener)
                oneResultDialog?.setSendListener(object : ProbabilityLotteryDialog.OnSendPrizeListener {
                    override fun onSendPrize() {
                        dialogListener?.onDismiss()
                    }
                })
            }
            // Finds the configured gift that matches the won id to pass its full data; if none
            // matches, no dialog is shown.
            for (index in 0 until luckPlayData!!.gifts!!.size) {
                if (luckPlayData!!.gifts!![index].id.toLong() == gifts[0].giftId) {
                    oneResultDialog?.setData(liveId, userId, luckPlayData!!.gifts!![index], data.rotaryId)
                    oneResultDialog?.show(childFragmentManager, "luckOneResultDialog")
                    return
                }
            }

        } else {
            // The ten-result dialog has no separate send listener; send on it means play ten
            // again.
            if (tenResultDialog == null) {
                tenResultDialog = SuperLuckTenResultDialog.newInstance()
                tenResultDialog?.setWatchListener(playOnceListener)
                tenResultDialog?.setSendListener(playTenListener)
            }
            // Hands both the full gift list and the won gifts to the dialog, followed by any
            // special gift.
            tenResultDialog?.updateGiftCounts(luckPlayData!!.gifts!!, gifts)
            tenResultDialog?.setSpecialGift(data.specialGiftInfo)
            tenResultDialog?.show(childFragmentManager, "luckTenResultDialog")
        }
    }

    /**
     * 启动旋转动画
     * 规则：
     * 1. 顺序依次点亮 Item，转满三圈
     * 2. 最终停止在目标 Item，最终选中该 Item
     * 3. 目标 Item 停下后，其余 Item 取消选择
     * @param target 目标 Item（最终要选中的条目）
     */
    private fun startSpinAnimation(target: Int, result: LuckGiftsResult) {
        // 总旋转时长（5秒）
        val duration = 5 * 1000L

        // 从 0 计数到 target + 24（三圈后停在目标位置）
        val loopIndices =
            ValueAnimator.ofInt(0, target + 24)
                .setDuration(duration).apply {
                    // 动画更新时，实时调用 selectItem 切换选中状态
                    addUpdateListener { animation ->
                        val currentStep = animation.animatedValue as Int
                        // For example, with target 3 the value runs from 0 to 27, and 27 % 8 = 3,
                        // so the spin ends on spinOrderViews[3].
                        selectItem(currentStep % 8)
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // Shows the result only after the spin, then lets the host be cancelled
                        // again.
                        override fun onAnimationEnd(animator: Animator) {
                            showResultDialog(result)
                            dialogListener?.onCancelableChanged(true)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            dialogListener?.onCancelableChanged(false)
                        }

                    })
                }
        // Kept in a field so the play buttons can test isRunning and onDestroyView can cancel it.
        animator = loopIndices
        animator?.start()
    }


    /**
     * Listeners are removed before cancel, because a cancelled animator still fires
     * onAnimationEnd, which would open a result dialog after the view is gone.
     */
    override fun onDestroyView() {
        animator?.removeAllListeners()
        animator?.cancel()
        luckPlayData = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment outlives its view, so both lists are emptied before they are refilled with
        // the new binding's views.
        itemViews.clear()
        spinOrderViews.clear()
        itemViews.add(requireBinding().luckPlayItem1)
        itemViews.add(requireBinding().luckPlayItem2)
        itemViews.add(requireBinding().luckPlayItem3)
        itemViews.add(requireBinding().luckPlayItem4)
        itemViews.add(requireBinding().luckPlayItem5)
        itemViews.add(requireBinding().luckPlayItem6)
        itemViews.add(requireBinding().luckPlayItem7)
        itemViews.add(requireBinding().luckPlayItem8)
        // Every item starts on the dim shape background.
        for (item in itemViews) {
            item.background = ContextCompat.getDrawable(item.context, R.drawable.bg_turntable_dim_shape)
        }

        // Checks run in order: data loaded, login, balance, and then no spin in progress. A short
        // balance opens the exchange dialog with the single-play cost.
        requireBinding().btnPlayOnce.handleSingleClick {
            if (luckPlayData == null || UserManager.checkLoginDialog())
                return@handleSingleClick
            if (!canAfford(true)) {
                Toaster.show(R.string.diamond_not_enough)
                showExchangeDialog(getCost(true))
                return@handleSingleClick
            }
            if (animator?.isRunning == true)
                return@handleSingleClick
            requestPlay("1", false)
        }

        // Same checks as the single play, but with the ten-play cost; false tells the exchange
        // dialog to re-click this button afterwards.
        requireBinding().btnPlayTen.handleSingleClick {
            if (luckPlayData == null || UserManager.checkLoginDialog())
                return@handleSingleClick

            if (!canAfford(false)) {
                Toaster.show(R.string.diamond_not_enough)
                showExchangeDialog(getCost(false), false)
                return@handleSingleClick
            }
            if (animator?.isRunning == true)
                return@handleSingleClick
            requestPlay("2", false)
        }

        requireBinding().ivPlayRules.handleSingleClick {
            LuckTurntableRoleDialog.newInstance(true).show(childFragmentManager, "LuckTurntableRoleDialog")
        }
        // Opened with need 0, so a finished exchange only updates the balance and starts no play.
        requireBinding().flCurrency.handleSingleClick {
            showExchangeDialog()
        }
        // Blinking starts before the data loads, and both loads run in parallel.
        startBlinkTimer()
        loadLuckPlayData()
        loadCoinBalance()
    }

    /**
     * The interval starts at tick 0, so the lit image shows at once; autoDispose ends it with the
     * fragment.
     */
    private fun startBlinkTimer() {
        // 每 500 毫秒触发一次，偶数次显示亮图、奇数次显示暗图
        Flowable.interval(0L, 500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .map { (it and 1L) == 0L }
            .compose(RxTransformers.flowableIoMain())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe {
                // Ticks that arrive while no view exists are skipped, because requireBinding needs
                // a created view.
                if (isViewCreated) {
                    requireBinding().photoView.setUri(if (it) litUri else dimUri)
                }
            }
    }

    override fun initBinding(view: View): FragmentSuperLuckTurntableBinding = FragmentSuperLuckTurntableBinding.bind(view)

    /**
     * The host receives the new coin value after each exchange.
     */
    fun setLotteryListener(listener: LuckyLotteryFragment.PositionListener) {
        this.lotteryListener = listener
    }

    /**
     * The host is told when it may be cancelled, and about finish, dismiss and retry from the
     * dialogs.
     */
    fun setDialogListener(listener: ProbabilityLotteryDialog.LotteryListener?) {
        this.dialogListener = listener
    }
}
