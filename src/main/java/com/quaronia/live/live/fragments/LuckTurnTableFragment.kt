/*
 * Runs a lucky turntable game inside a dialog: once the view exists, it collects eight item views,
 * starts a blinking light, and loads the prize list and the game-coin balance. Each play button
 * first checks the locally held coin count. If coins are short it opens an exchange dialog;
 * otherwise it calls turnRotary with "1" for a single play or "2" for a ten play. A successful
 * result updates the balance and locates the last returned gift on the board. A five-second
 * animation then steps the selection around the board to that gift before a one-prize or ten-prize
 * dialog appears. The state that ties these steps together is playData, coinCount, the requesting
 * flag and spinAnimator, and dialogListener is told when the host dialog may or may not be
 * cancelled.
 */
package com.quaronia.live.live.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.databinding.FragmentLuckTurntableBinding
import com.quaronia.live.live.data.CoinRemainData
import com.quaronia.live.live.data.LuckPlayData
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.dialog.LuckTurntableRoleDialog
import com.quaronia.live.live.dialog.probability.GameCurrencyExchangeDialog
import com.quaronia.live.live.dialog.probability.LuckOneResultDialog
import com.quaronia.live.live.dialog.probability.LuckTenResultDialog
import com.quaronia.live.live.dialog.probability.ProbabilityLotteryDialog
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

class LuckTurnTableFragment : KtBaseVBFragment<FragmentLuckTurntableBinding>(R.layout.fragment_luck_turntable),
    BalanceListener {

    /**
     * Stays null until the server returns exactly as many gifts as there are item views, so every
     * play button ignores clicks until then.
     */
    private var playData: LuckPlayData? = null
    /**
     * Position in orderedItemViews, not in itemViews, of the currently highlighted item.
     */
    private var selectedIndex = 0
    private var spinAnimator: ValueAnimator? = null
    /**
     * Set in onStart and cleared in onAfter, so a second play request is dropped while one is in
     * flight.
     */
    private var requesting = false

    private val itemViews = ArrayList<LuckPlayItemView>(8)
    /**
     * Holds the same eight views in the order the highlight travels around the board; both the
     * spin and the search for the winning gift use positions in this list.
     */
    private val orderedItemViews = ArrayList<LuckPlayItemView>(8)

    private val firstIconUri: Uri = UriUtil.getUriForResourceId(2131231448)
    private val secondIconUri: Uri = UriUtil.getUriForResourceId(2131231449)

    private var tenResultDialog: LuckTenResultDialog? = null
    private var oneResultDialog: LuckOneResultDialog? = null
    private var exchangeDialog: GameCurrencyExchangeDialog? = null
    private var coinCount = 0
    /**
     * lotteryId and userId stay empty until withIds is called; they are sent to turnRotary and
     * passed to the one-prize dialog.
     */
    private var lotteryId: String = ""
    private var userId: String = ""

    /**
     * Called from outside through BalanceListener, so the coin count used by canAfford stays in
     * step with balance changes made elsewhere.
     */
    override fun onGameCoinChanged(i: Int) {
        coinCount = i
        requireBinding().tvCoin.text = "$i"
    }

    companion object Factory {
        @JvmStatic
        fun create(): LuckTurnTableFragment {
            return LuckTurnTableFragment()
        }
    }

    override fun initBinding(view: View): FragmentLuckTurntableBinding {
        return FragmentLuckTurntableBinding.bind(view)
    }

    /**
     * A play is allowed only when the balance is at least ten times costFor. For example, a
     * discounted single play costs 30 and needs 300 coins, while a ten play costs 1000 and needs
     * 10000.
     */
    private fun canAfford(data: LuckPlayData, isSingleSpin: Boolean): Boolean {
        return coinCount >= costFor(data, isSingleSpin) * 10
    }

    private fun loadCoinBalance() {
        LiveRepository.getInstance().coinRemain
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CoinRemainData>() {
                override fun onSuccess(data: CoinRemainData) {
                    coinCount = data.gameCoin
                    requireBinding().tvCoin.text =
                        java.lang.String.valueOf(data.gameCoin as Object)
                }
            })
    }

    private fun loadPlayData() {
        LiveRepository.getInstance().luckPlayList
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LuckPlayData>() {
                override fun onSuccess(luckPlayData: LuckPlayData?) {
                    if (luckPlayData != null) {
                        bindPlayData(luckPlayData)
                    }
                }
            })
    }

    /**
     * A single play costs 30 while data.half is 1 and 100 otherwise. handleGiftResult resets half
     * to 0, so only the first single play after loading gets the lower price.
     */
    private fun costFor(data: LuckPlayData, isSingleSpin: Boolean): Int {
        return if (isSingleSpin) {
            if (data.half == 1) 30 else 100
        } else {
            1000
        }
    }

    /**
     * Does nothing when the gift count differs from the eight item views, so playData stays null
     * and the board stays unplayable. The ordered list is appended to rather than rebuilt, and it
     * relies on onViewCreated having cleared it.
     */
    private fun bindPlayData(data: LuckPlayData) {
        val gifts = data.gifts
        if (gifts != null && gifts.size == itemViews.size) {
            playData = data
            // Only the view at index 3 receives true as the second bindData argument.
            itemViews.forEachIndexed { index, itemView ->
                itemView.bindData(gifts[index], index == 3, false)
            }
            // Order in which the selection travels around the board
            orderedItemViews.add(itemViews[0])
            orderedItemViews.add(itemViews[1])
            orderedItemViews.add(itemViews[2])
            orderedItemViews.add(itemViews[4])
            orderedItemViews.add(itemViews[7])
            orderedItemViews.add(itemViews[6])
            orderedItemViews.add(itemViews[5])
            orderedItemViews.add(itemViews[3])
            requireBinding().btnPlayOnce.setBackgroundResource(
                if (data.half == 1) R.drawable.bg_game_one_btn else R.drawable.bg_game_two_btn
            )
            requireBinding().halfFirstIcon.visibility = if (data.half == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Runs on every successful play. It drops the half-price state in both playData and the button
     * art, and takes the new balance from the server rather than subtracting locally.
     */
    private fun handleGiftResult(result: LuckGiftsResult) {
        playData?.half = 0
        coinCount = result.remainCoin
        val giftList = result.gifts
        if (!giftList.isNullOrEmpty() && isViewCreated) {
            requireBinding().btnPlayOnce.setBackgroundResource(R.drawable.bg_game_two_btn)
            requireBinding().halfFirstIcon.visibility = View.GONE
            requireBinding().tvCoin.text = result.remainCoin.toString()
            // Both branches pick the last gift, so a ten play stops on the final prize of the
            // batch.
            val targetGift = if (giftList.size == 1) giftList[0] else giftList[giftList.size - 1]
            var targetIndex = 0
            // If no board item matches the gift id, targetIndex stays 0 and the spin stops on the
            // first ordered position.
            for (i in orderedItemViews.indices) {
                if (targetGift.giftId == orderedItemViews[i].luckData.id.toLong()) {
                    targetIndex = i
                    break
                }
            }
            startSpin(targetIndex, result)
        }
    }

    /**
     * The key is passed to turnRotary unchanged. isTenRoll is true only for the "continue" request
     * from the ten-prize dialog, not for the ten-play button.
     */
    private fun requestLottery(key: String, isTenRoll: Boolean) {
        if (requesting) {
            return
        }
        LiveRepository.getInstance()
            .turnRotary(key, lotteryId)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LuckGiftsResult>() {
                override fun onSuccess(data: LuckGiftsResult) {
                    if (isTenRoll) {
                        LiveLogger.logNewHappyRotary(context!!, "continue_ten_lottery")
                    }
                    handleGiftResult(data)
                }

                override fun onAfter() {
                    requesting = false
                    dialogListener?.onCancelableChanged(true)
                }

                override fun onFailed(exception: ApiException) {
                    // Two specific error codes show their own toast; every other code goes to
                    // ErrorHandler2.
                    when (exception.code) {
                        203601 -> Toaster.show("限制发送")
                        203623 -> Toaster.show(R.string.no_lose_prop)
                        else -> ErrorHandler2.handle(exception)
                    }
                }

                // The host dialog is made non-cancelable while the request runs and re-enabled in
                // onAfter.
                override fun onStart(disposable: Disposable) {
                    requesting = true
                    dialogListener?.onCancelableChanged(false)
                }
            })
    }

    /**
     * Returns the same instance so the ids can be chained onto create().
     */
    fun withIds(lid: String, uid: String): LuckTurnTableFragment {
        lotteryId = lid
        userId = uid
        return this
    }

    /**
     * Clears the old highlight before setting the new one, so exactly one ordered item is selected
     * at a time.
     */
    private fun selectIndex(index: Int) {
        orderedItemViews[selectedIndex].isSelected = false
        selectedIndex = index
        orderedItemViews[selectedIndex].isSelected = true
    }

    private var lotteryListener: LuckyLotteryFragment.PositionListener? = null

    fun setLotteryListener(listener: LuckyLotteryFragment.PositionListener) {
        lotteryListener = listener
    }

    private var dialogListener: ProbabilityLotteryDialog.LotteryListener? = null

    fun setDialogListener(listener: ProbabilityLotteryDialog.LotteryListener?) {
        dialogListener = listener
    }

    /**
     * needCoins 0 comes from the currency area and only reports the page change. A positive amount
     * also re-clicks the play button that lacked coins, and that click runs the restriction,
     * balance and running-spin checks again.
     */
    private fun showExchangeDialog(needCoins: Int, isSingleRoll: Boolean) {
        exchangeDialog = GameCurrencyExchangeDialog.newInstance(needCoins)
        exchangeDialog?.setListener(object : GameCurrencyExchangeDialog.ExchangeListener {
            override fun onExchanged(position: Int, isSuccess: Boolean) {
                lotteryListener?.onPageChanged(position)
                if (needCoins <= 0) {
                    return
                }
                // Retry the play that lacked coins
                if (isSingleRoll) {
                    requireBinding().btnPlayOnce.performClick()
                } else {
                    requireBinding().btnPlayTen.performClick()
                }
            }

            override fun onInsufficientCoins() {
                dialogListener?.onRetry()
            }
        })
        // Dropping the reference when the dialog is destroyed lets the next call build a fresh
        // instance.
        exchangeDialog?.setOnDestroyListener { exchangeDialog = null }
        exchangeDialog?.show(childFragmentManager, "exchange_luck")
    }

    /**
     * Both result dialogs are created once and reused. The single-gift path shows nothing when the
     * returned gift id is not among playData's gifts.
     */
    private fun showResultDialog(result: LuckGiftsResult) {
        val giftList = result.gifts
        if (giftList.isNullOrEmpty()) {
            return
        }
        if (giftList.size == 1) {
            if (oneResultDialog == null) {
                oneResultDialog = LuckOneResultDialog.newInstance()
                oneResultDialog?.setWatchPrizeListener(oneResultListener)
                oneResultDialog?.setSendPrizeListener(object :
                    ProbabilityLotteryDialog.OnSendPrizeListener {
                    override fun onSendPrize() {
                        dialogListener?.onDismiss()
                    }
                })
            }
            for (index in playData!!.gifts!!.indices) {
                if (playData!!.gifts!![index].id.toLong() == giftList[0].giftId) {
                    oneResultDialog!!.setData(
                        lotteryId,
                        userId,
                        playData!!.gifts!![index],
                        result.rotaryId
                    )
                    oneResultDialog!!.show(childFragmentManager, "luckOneResultDialog")
                    return
                }
            }
        } else {
            if (tenResultDialog == null) {
                tenResultDialog = LuckTenResultDialog.newInstance()
                tenResultDialog?.setWatchPrizeListener(oneResultListener)
                tenResultDialog?.setContinueListener(tenResultListener)
            }
            // Receives the full board list together with the returned gifts.
            tenResultDialog?.applyGiftCounts(playData!!.gifts!!, giftList)
            tenResultDialog?.show(childFragmentManager, "luckTenResultDialog")
        }
    }

    private fun startSpin(targetIndex: Int, result: LuckGiftsResult) {
        // The extra 24 adds three full laps of the eight items. For a target of 5 the animator
        // runs 0 to 29, and 29 % 8 = 5 lands on the target.
        spinAnimator = ValueAnimator.ofInt(0, targetIndex + 24).setDuration(5_000L)
        spinAnimator?.addUpdateListener { onSpinUpdate(it) }
        spinAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The result dialog opens only after the animation ends, and the host dialog
                // becomes cancelable again at that point.
                showResultDialog(result)
                dialogListener?.onCancelableChanged(true)
            }

            override fun onAnimationStart(animation: Animator) {
                dialogListener?.onCancelableChanged(false)
            }
        })
        spinAnimator?.start()
    }

    private fun onSpinUpdate(animator: ValueAnimator) {
        // Maps the growing animated value onto the eight ordered positions, so the highlight loops
        // around the board.
        selectIndex(animator.animatedValue as Int % 8)
    }

    // Switches the light image every 500 ms
    private fun startBlinkTimer() {
        // Each tick's index is even or odd in turn, so the light alternates between the two icons.
        // isViewCreated guards against ticks that arrive after the view is gone.
        Flowable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .map { (it and 1L) == 0L }
            .compose(RxTransformers.observeOnMain())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe { isEven ->
                if (isViewCreated) {
                    requireBinding().ivBlinkLight.setUri(
                        if (isEven) firstIconUri else secondIconUri
                    )
                }
            }
    }

    private val oneResultListener = object : ProbabilityLotteryDialog.OnWatchPrizeListener {
        override fun onWatchPrize() {
            dialogListener?.onFinish()
        }
    }

    /**
     * Starts another ten play straight from the result dialog without checking the balance or
     * whether a spin is running; only the requesting flag guards it.
     */
    private val tenResultListener = object : ProbabilityLotteryDialog.OnContinueListener {
        override fun onContinue() {
            requestLottery("2", true)
        }
    }

    override fun onDestroyView() {
        // Listeners are removed before cancel because cancelling a ValueAnimator also fires
        // onAnimationEnd, which would otherwise try to show a result dialog on a destroyed view.
        spinAnimator?.removeAllListeners()
        spinAnimator?.cancel()
        playData = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists are cleared because the fragment's view can be created again; the add order
        // of luckItem1 to luckItem8 fixes the itemViews indices used in bindPlayData.
        itemViews.clear()
        orderedItemViews.clear()
        itemViews.add(requireBinding().luckItem1)
        itemViews.add(requireBinding().luckItem2)
        itemViews.add(requireBinding().luckItem3)
        itemViews.add(requireBinding().luckItem4)
        itemViews.add(requireBinding().luckItem5)
        itemViews.add(requireBinding().luckItem6)
        itemViews.add(requireBinding().luckItem7)
        itemViews.add(requireBinding().luckItem8)
        // The checks run in order: loaded and not restricted, then affordable, then no spin
        // running. A short balance therefore opens the exchange dialog even while a spin is
        // playing.
        requireBinding().btnPlayOnce.handleSingleClick {
            if (playData == null || UserManager.isRestricted()) {
                return@handleSingleClick
            }
            if (!canAfford(playData!!, true)) {
                Toaster.show(R.string.no_lose_prop)
                showExchangeDialog(costFor(playData!!, true), true)
                return@handleSingleClick
            }
            if (spinAnimator != null && spinAnimator!!.isRunning) {
                return@handleSingleClick
            }
            requestLottery("1", false)
        }
        requireBinding().btnPlayTen.handleSingleClick {
            if (playData == null || UserManager.isRestricted()) {
                return@handleSingleClick
            }
            if (!canAfford(playData!!, false)) {
                Toaster.show(R.string.no_lose_prop)
                showExchangeDialog(costFor(playData!!, false), false)
                return@handleSingleClick
            }
            if (spinAnimator != null && spinAnimator!!.isRunning) {
                return@handleSingleClick
            }
            requestLottery("2", false)
        }
        requireBinding().ivPlayRules.handleSingleClick {
            LuckTurntableRoleDialog.newInstance(false)
                .show(childFragmentManager, "LuckTurntableRoleDialog")
        }
        requireBinding().flCurrency.handleSingleClick {
            showExchangeDialog(0, true)
        }
        // Data loads start only after the item views are registered, because bindPlayData compares
        // the gift count against itemViews.
        startBlinkTimer()
        loadPlayData()
        loadCoinBalance()
    }
}
