/*
 * Shows a paged ranking of gift bills for a live session, fetched from LiveRepository using the
 * live id, user id, bill type and activity id passed in the fragment arguments. The first page is
 * requested with a null cursor from onLazyLoad or pull-to-refresh. Each later page uses the
 * nextKey saved from the previous response, and a loading flag keeps requests from overlapping.
 * BillCallback either replaces or appends adapter data, updates the income header and closes the
 * refresh layout's refresh or load-more state. Item taps and the prize icon lead to a user-info
 * event or a dialog in the host activity.
 */
package com.quaronia.live.live.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtLazyVBFragment
import com.quaronia.live.data.enumerable.User
import com.quaronia.live.databinding.FragmentPopularityListBinding
import com.quaronia.live.editor.activity.NicePhotoSelectActivity
import com.quaronia.live.live.activities.NiceLiveActivityV3
import com.quaronia.live.live.data.providable.LiveRepository
import com.quaronia.live.live.event.RankingShowUserInfoEvent
import com.quaronia.live.live.event.VitalityTopSwitchEvent
import com.quaronia.live.live.pojo.GiftBill
import com.quaronia.live.live.view.adapter.PopularityListAdapter
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import unnamed.ApiCallback
import unnamed.BillType
import unnamed.RxTransformers
import unnamed.UserManager
import unnamed.handleSingleClick
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.Single
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class PopularityListFragment : KtLazyVBFragment<FragmentPopularityListBinding>(R.layout.fragment_popularity_list) {

    /**
     * Set by loadBills and cleared in BillCallback.onAfter; while it is true, any refresh or
     * load-more request is dropped, not queued.
     */
    private var loading = false
    /**
     * The nextKey of the last accepted response; loadBills(null) asks for the first page.
     */
    private var cursor: String? = null
    private var liveId = 0L
    private var userId = 0L
    private var activityId = 0L
    private var billType: BillType? = null
    private var isStreaming = false
    /**
     * Must be true, along with a non-hidden user, for an item tap to post
     * RankingShowUserInfoEvent.
     */
    private var showUserInfo = true

    private val adapter = PopularityListAdapter()

    companion object {
        // The argument keys written here are the ones onCreate reads back, so both places must
        // change together; activityId defaults to 0.
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            lid: Long,
            uid: Long,
            billTypeEnum: BillType,
            isStreaming: Boolean,
            activityId: Long = 0L
        ): PopularityListFragment {
            val bundle = Bundle()
            bundle.putLong("extra_lid", lid)
            bundle.putLong("extra_uid", uid)
            bundle.putSerializable("extra_bill_type", billTypeEnum)
            bundle.putBoolean("extra_is_streaming", isStreaming)
            bundle.putLong("extra_activity_id", activityId)
            return PopularityListFragment().apply {
                arguments = bundle
            }
        }

    }

    /**
     * Does nothing on an empty list; otherwise it closes any open header or footer, waits 500 ms
     * and jumps to the top. autoDispose stops the delayed scroll if the fragment's lifecycle ends
     * first.
     */
    private fun scheduleScrollToTop() {
        if (adapter.itemCount <= 0) return
        requireBinding().refreshLayout.closeHeaderOrFooter()
        Single.timer(500, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe { _ ->
                requireBinding().recyclerView.scrollToPosition(0)
            }
    }

    /**
     * Keeps the key the request was made with, so a null or empty key marks a first-page response
     * and any other key marks an appended page.
     */
    internal class BillCallback(
        private val loadKey: String?,
        private val fragment: PopularityListFragment
    ) : ApiCallback<GiftBill>() {
        /**
         * Releases the guard set in loadBills so the next refresh or load-more can run.
         */
        override fun onAfter() {
            fragment.loading = false
        }

        override fun onSuccess(data: GiftBill) {
            val nextKey = data.nextKey
            val list = data.list
            // no further page without a cursor or without items
            val KEnd = nextKey.isNullOrEmpty() || list.isNullOrEmpty()
            // First page: replace the list, refresh the header and decide from KEnd whether
            // load-more is allowed at all.
            if (loadKey.isNullOrEmpty()) {
                fragment.cursor = data.nextKey
                fragment.adapter.setShowVitalityTop(data.showVitalityTop)

                if (fragment.isStreaming) {
                    EventBus.getDefault().post(VitalityTopSwitchEvent(data.vitalityTopSwitch))
                }
                fragment.updateIncomeView(data)
                fragment.adapter.setList(list)
                fragment.requireBinding().refreshLayout.finishRefresh()
                // Both calls are needed: the no-more-data footer and the load-more switch are
                // separate settings of the refresh layout.
                fragment.requireBinding().refreshLayout.setNoMoreData(KEnd)
                fragment.requireBinding().refreshLayout.setEnableLoadMore(!KEnd)
                fragment.requireBinding().emptyLayout.setVisibility(if (list.isNullOrEmpty()) View.VISIBLE else View.GONE)
                fragment.scheduleScrollToTop()
            } else {
                // Appended page: the cursor moves forward only when more data follows, so at the
                // end it keeps the last used key.
                if (!list.isNullOrEmpty()) {
                    fragment.adapter.addData(list)
                }
                if (KEnd) {
                    fragment.requireBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    fragment.cursor = data.nextKey
                    fragment.requireBinding().refreshLayout.finishLoadMore()
                }
            }
        }

        /**
         * Passing false reports the refresh or load-more as failed; cursor is left unchanged, so a
         * retry asks for the same page.
         */
        override fun onFailed(e: ApiException) {
            if (TextUtils.isEmpty(loadKey)) {
                fragment.requireBinding().refreshLayout.finishRefresh(false)
            } else {
                fragment.requireBinding().refreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * A null key requests the first page; any other value is the cursor for the next page.
     */
    private fun loadBills(key: String?) {
        if (loading) {
            return
        }
        loading = true

        LiveRepository.getInstance().getGiftBill(
            liveId,
            userId,
            billType?.getApiType().takeIf { !it.isNullOrEmpty() } ?: "",
            activityId,
            key
        ).`as`(RxTransformers.autoDispose(this))
            .subscribe(BillCallback(key, this))
    }

    /**
     * Hides the income row when the page has no items. Without a sense value it shows the
     * live_top_invisible text. The prize icon appears only for TOTAL_RANKING and WEEKLY.
     */
    private fun updateIncomeView(billList: GiftBill) {
        if (billList.list.isNullOrEmpty()) {
            requireBinding().rlIncome.visibility = View.GONE
            return
        }
        requireBinding().rlIncome.visibility = View.VISIBLE
        if (billList.sense.isNullOrEmpty()) {
            requireBinding().fifthTextView.text = getString(R.string.live_top_invisible)
        } else {
            requireBinding().fifthTextView.text = billList.sense

        }
        requireBinding().fourthTextView.text = billList.vitality
        if (billType == BillType.TOTAL_RANKING || billType == BillType.WEEKLY) {
            requireBinding().rankPrizeIv.visibility = View.VISIBLE
        } else {
            requireBinding().rankPrizeIv.visibility = View.GONE
        }
    }

    /**
     * Missing arguments leave the defaults: ids 0, billType null, isStreaming false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            liveId = it.getLong("extra_lid")
            userId = it.getLong("extra_uid")
            activityId = it.getLong("extra_activity_id")
            billType =
                it.getSerializable("extra_bill_type") as BillType?
            isStreaming = it.getBoolean("extra_is_streaming")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().header.setColorSchemeResources(R.color.back_v4)
        requireBinding().refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadBills(null)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadBills(cursor)
            }
        })
        // Load-more stays off until a first page arrives whose KEnd is false.
        requireBinding().refreshLayout.setEnableLoadMore(false)
        requireBinding().recyclerView.setLayoutManager(LinearLayoutManager(getContext()))
        // With no item animator, rows do not animate when a page is replaced or appended.
        requireBinding().recyclerView.setItemAnimator(null)
        requireBinding().recyclerView.setAdapter(adapter)
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // Taps are ignored for a logged-out user.
                if (UserManager.isLoggedOut()) {
                    return
                }
                val item = this@PopularityListFragment.adapter.getItem(i)
                val user = item.userInfo
                // Users with topHidden set, or a null userInfo, open nothing.
                if (user != null && !user.topHidden && showUserInfo) {
                    EventBus.getDefault()
                        .post(RankingShowUserInfoEvent(User.valueOf(item.userInfo), billType))
                }
            }
        })

        // The dialog opens only when the host is NiceLiveActivityV3 or NicePhotoSelectActivity and
        // billType is set; otherwise the tap does nothing.
        requireBinding().rankPrizeIv.handleSingleClick {
            val activity = activity
            val type = billType
            if (activity != null && type != null) {
                if (activity is NiceLiveActivityV3) {
                    activity.showRankPrivilegeDialog(type)
                } else if (activity is NicePhotoSelectActivity) {
                    activity.showRankPrivilegeDialog(type)
                }
            }
        }
    }

    /**
     * The first request waits for the lazy-load callback, not for view creation.
     */
    override fun onLazyLoad() {
        loadBills(null)
    }

    override fun initBinding(view: View): FragmentPopularityListBinding {
        return FragmentPopularityListBinding.bind(view)
    }

}
