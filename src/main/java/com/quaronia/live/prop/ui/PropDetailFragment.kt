package com.quaronia.live.prop.ui

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.image.RemoteDraweeView
import com.quaronia.live.R
import com.quaronia.live.prop.data.PropBuyResult
import com.quaronia.live.prop.data.PropShopItem
import com.quaronia.live.prop.event.ClosePropDetailDialogEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.ErrorHandler2
import unnamed.PropRepository
import unnamed.RxTransformers

/**
 * Popup with one prop's picture, name, description and first price, from which the prop is bought
 * (or renewed) or given to another user. Without a listener, a purchase made from the prop shop
 * refreshes the shop's balance and a short balance opens the shop's recharge alert.
 */
class PropDetailFragment : DialogFragment() {

    /** Told about the outcome of a purchase, instead of the host prop shop. */
    interface Listener {
        fun onBuySuccess(coin: Int, lastDay: Int)

        fun onInsufficient()
    }

    class Factory {
        fun create(item: PropShopItem): PropDetailFragment {
            val fragment = PropDetailFragment()
            fragment.arguments = Bundle().apply { putParcelable(KEY_PROP_ITEM, item) }
            return fragment
        }
    }

    companion object {
        const val KEY_PROP_ITEM = "prop_item"

        /** Balance too low for the purchase, as the VIP pay dialog reads it too. */
        const val CODE_INSUFFICIENT = 203600

        @JvmField
        val factory = Factory()

        @JvmStatic
        fun newInstance(item: PropShopItem): PropDetailFragment = factory.create(item)
    }

    private var item: PropShopItem? = null
    private var listener: Listener? = null
    private var onDestroyListener: (() -> Unit)? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun setOnDestroyListener(listener: (() -> Unit)?) {
        this.onDestroyListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        item = arguments?.getParcelable(KEY_PROP_ITEM)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_prop_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val prop = item ?: return
        val sale = prop.propSales?.firstOrNull()
        view.findViewById<TextView>(R.id.tv_name)?.text = prop.name
        view.findViewById<TextView>(R.id.tv_desc)?.text = prop.description
        // The first price: its coins and the days it buys; a prop without prices shows its own.
        view.findViewById<TextView>(R.id.tv_left)?.text = sale?.coin?.toString() ?: prop.coin
        view.findViewById<TextView>(R.id.tv_mid)?.text = (sale?.day ?: prop.day).toString()
        if (!TextUtils.isEmpty(prop.icon)) {
            view.findViewById<RemoteDraweeView>(R.id.picture_view_2)?.setUri(Uri.parse(prop.icon))
        }
        view.findViewById<View>(R.id.tv_buy)?.setOnClickListener { buy(prop) }
        // Only a prop that may be given offers the give button; it opens the user search.
        val give = view.findViewById<View>(R.id.tv_give)
        give?.visibility = if (prop.gift) View.VISIBLE else View.GONE
        give?.setOnClickListener {
            SearchRelevanceUserActivity.Companion.start(requireContext(), prop, sale)
        }
    }

    private fun buy(prop: PropShopItem) {
        val salesId = prop.propSales?.firstOrNull()?.id?.toString() ?: ""
        PropRepository.getInstance().buyProp(prop.id ?: "", salesId)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<PropBuyResult>() {
                override fun onSuccess(data: PropBuyResult?) {
                    val result = data ?: return
                    val target = listener
                    if (target != null) {
                        target.onBuySuccess(result.coinValue, result.lastDay)
                    } else {
                        (activity as? PropShopActivity)?.refreshCoinValue(result.coinValue.toString())
                    }
                    dismissAllowingStateLoss()
                }

                override fun onFailed(e: ApiException) {
                    super.onFailed(e)
                    if (e.code == CODE_INSUFFICIENT) {
                        val target = listener
                        if (target != null) {
                            target.onInsufficient()
                        } else {
                            (activity as? PropShopActivity)?.showInsufficientAlert()
                        }
                        return
                    }
                    ErrorHandler2.handle(e)
                }
            })
    }

    /** A prop given away from the user search closes this popup too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ClosePropDetailDialogEvent) {
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        onDestroyListener?.invoke()
    }
}
