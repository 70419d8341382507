/*
 * Shows the VIP settings as a list with a checkbox per item. onCreate sets the title and calls
 * loadSettings, whose result builds the adapter, fills the list and mirrors each switch state into
 * VipSettingHelper. Ticking a checkbox goes through onChildClick to updateSetting, which sends the
 * new state. SettingCallback saves that state locally only after success. On a recoverable failure
 * it shows a toast and reloads the whole list.
 */
package com.quaronia.live.user.vip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.toast.Toaster
import com.mobile.auth.R
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.databinding.ActivityVipSettingBinding
import com.quaronia.live.user.vip.adapter.VipSettingsAdapter
import com.quaronia.live.user.vip.data.VipSettingData
import com.quaronia.live.user.vip.data.VipSettingData.VipSettingItem
import unnamed.ApiCallback
import unnamed.DensityUtils
import unnamed.RxTransformers
import unnamed.VipApi
import unnamed.VipSettingHelper

class VipSettingActivity : TitledActivity() {
    lateinit var binding: ActivityVipSettingBinding

    companion object {
        /**
         * Only clicks on the checkbox view are handled. The checkbox has already toggled by the
         * time this runs, so isChecked is the new state the user asked for.
         */
        private fun onChildClick(activity: VipSettingActivity, ada: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = ada.getItem(position) as VipSettingItem
            if (view.id == R.id.checkbox) {
                activity.updateSetting(item, (view as CheckBox).isChecked)
            }
        }
    }

    fun loadSettings() {
        VipApi.getInstance().fetchSettings().compose(RxTransformers.bindLifecycle(this)).subscribe(object : ApiCallback<VipSettingData>() {
            override fun onSuccess(data: VipSettingData?) {
                data?.let {
                    showSettings(data)
                }
            }
        })
    }

    /**
     * Nothing is saved locally here. The local switch changes only in SettingCallback.onSuccess,
     * once the server accepts the change.
     */
    fun updateSetting(item: VipSettingItem, status: Boolean) {
        VipApi.getInstance()
            .updateSetting(item.rightsId, status)
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(SettingCallback(item, status, this))
    }

    // Applies the current switch states locally
    fun applySettings(data: List<VipSettingItem>) {
        // An empty list writes nothing, so earlier locally saved switches stay as they were.
        if (data.isEmpty()) {
            return
        }

        data.forEach {
            VipSettingHelper.saveSwitch(it.switchType, it.isSwitchOn, it.extra)
        }
    }

    /**
     * Each call, including the reload after a failure, builds a fresh adapter. The decoration is
     * added only when none exists yet, so reloads don't stack the dividers.
     */
    fun showSettings(data: VipSettingData) {
        val ada = VipSettingsAdapter(com.quaronia.live.R.layout.item_vip_setting).apply {
            addChildClickViewIds(R.id.checkbox)
            setOnItemChildClickListener { adapter, view, position ->
                onChildClick(this@VipSettingActivity, adapter, view, position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(CustomRecyclerViewItemDecoration(this, com.quaronia.live.R.color.color_eee, 1, DensityUtils.dp2px(16)))
        }
        binding.recyclerView.adapter = ada
        // A null list leaves the new adapter empty and skips the local save.
        data.list?.let {
            ada.setNewInstance(it)
            applySettings(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipSettingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        setCenterTitle(getString(com.quaronia.live.R.string.tv_vip_setting))
        loadSettings()
    }

    /**
     * Holds the requested status separately from item.isSwitchOn, so what gets saved is the value
     * the user picked, not the value last loaded.
     */
    private class SettingCallback(
        private val item: VipSettingItem,
        private val status: Boolean,
        private val activity: VipSettingActivity
    ) : ApiCallback<EmptyData>() {
        override fun onFailed(e: ApiException) {
            super.onFailed(e)
            // A recoverable error reloads from the server so the checkboxes show the stored state
            // again. Other errors get only the base class handling.
            if (e.isRecoverable) {
                Toaster.show(com.quaronia.live.R.string.failed_msg)
                activity.loadSettings()
            }
        }

        override fun onSuccess(data: EmptyData?) {
            Toaster.show(com.quaronia.live.R.string.set_success)
            VipSettingHelper.saveSwitch(item.switchType, status, item.extra)
        }

    }
}
