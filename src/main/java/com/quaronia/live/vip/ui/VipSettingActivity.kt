/*
 * An activity that lists VIP settings fetched from VipRequest, with one checkbox per item.
 * Toggling a checkbox sends the new state to the server. On success it shows a toast and logs the
 * state to Analytics. On a failure that should be shown, it reloads the whole list so the
 * checkboxes again reflect server data. loadData runs on create and after such failures, and each
 * run rebuilds the adapter.
 */
package com.quaronia.live.vip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.auth.R as AuthR
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.databinding.ActivityVipSettingBinding
import com.quaronia.live.vip.adapter.VipSettingsAdapter
import com.quaronia.live.vip.data.VipSettingData
import unnamed.ApiCallback
import unnamed.DimenUtils
import unnamed.Analytics
import unnamed.RxTransformers
import unnamed.ToastUtils2
import unnamed.VipRequest

class VipSettingActivity : TitledActivity() {
    private lateinit var binding: ActivityVipSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setTitleText(getString(R.string.vip_setting_title))
        loadData()
    }

    /**
     * A successful null response leaves the current list unchanged.
     */
    fun loadData() {
        VipRequest.instance().fetchSettings()
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(object : ApiCallback<VipSettingData?>() {
                override fun onSuccess(data: VipSettingData?) {
                    if (data != null) {
                        bindSettings(data)
                    }
                }
            })
    }

    /**
     * Builds a new adapter on every load and replaces the previous one.
     */
    private fun bindSettings(data: VipSettingData) {
        val adapter = VipSettingsAdapter(R.layout.item_vip_settings)
        adapter.addChildClickViewIds(AuthR.id.checkbox)
        adapter.setOnItemChildClickListener { ada, view, position ->
            val item = ada.getItem(position) as VipSettingData.VipSettingItem
            if (view.id == AuthR.id.checkbox) {
                // A CheckBox toggles itself before click listeners run, so isChecked is the state
                // the user just chose.
                val checkbox = view as CheckBox
                updateSetting(item, checkbox.isChecked)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Adds the divider only once, so repeated loads do not stack dividers.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(
                CustomRecyclerViewItemDecoration(
                    this,
                    R.color.divider_main_color,
                    1,
                    DimenUtils.dp2px(16)
                )
            )
        }
        binding.recyclerView.adapter = adapter
        val items = data.items
        // When items is null, the new adapter stays empty and nothing is tracked.
        if (items != null) {
            adapter.setNewInstance(items)

            // Track settings state
            trackSettings(items)
        }
    }

    private fun updateSetting(item: VipSettingData.VipSettingItem, isChecked: Boolean) {
        VipRequest.instance().updateSetting(item.id, isChecked)
            .compose(RxTransformers.bindToLifecycle(this))
            .subscribe(SettingResult(item, isChecked, this))
    }

    /**
     * Logs every item's current state once per load, so a reload after a failed update logs all
     * items again.
     */
    private fun trackSettings(items: List<VipSettingData.VipSettingItem>) {
        if (items.isEmpty()) {
            return
        }
        for (item in items) {
            Analytics.logEvent(item.trackName, item.isChecked, item.trackValue)
        }
    }

    /**
     * Keeps the toggled item, its requested state and the activity so the result can be logged or
     * the list reloaded.
     */
    private class SettingResult(
        mItem: VipSettingData.VipSettingItem,
        isChecked: Boolean,
        ac: VipSettingActivity
    ) : ApiCallback<EmptyData>() {
        private val mItem: VipSettingData.VipSettingItem
        private val mIsChecked: Boolean
        private val ac: VipSettingActivity

        init {
            this.mItem = mItem
            mIsChecked = isChecked
            this.ac = ac
        }

        public override fun onSuccess(data: EmptyData?) {
            ToastUtils2.show(R.string.vip_setting_update_success)
            Analytics.logEvent(
                mItem.trackName,
                mIsChecked,
                mItem.trackValue
            )
        }

        /**
         * The reload runs only when the error should be shown; otherwise the checkbox keeps the
         * user's change.
         */
        public override fun onFailed(e: ApiException) {
            super.onFailed(e)
            if (e.shouldShowError()) {
                ToastUtils2.show(R.string.my_vip_api_error)
                // 重新加载一次
                ac.loadData()
            }
        }
    }
}
