/*
 * Shows a list of languages from a LanConfigData passed in through newInstance, lets the user tick
 * one, and on confirm switches the app language. The argument bundle feeds initViews3, which wires
 * the close and confirm buttons and hands the data to bindConfigData to build the list. Ticking a
 * row stores it in selectedItem, which saveSelectedLanguage, applyLanguage and logClickEvent all
 * read. Confirm sends the chosen short name through UploadRepository.unbindPush, and then applies
 * the locale and restarts from SplashActivity whether that call succeeds or fails.
 */
package com.quaronia.live.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.activities.SplashActivity
import com.quaronia.live.base.dialog.BaseDialogFragment
import com.quaronia.live.data.enumerable.LanConfigData
import com.quaronia.live.data.event.CloseMainXToastEvent
import org.greenrobot.eventbus.EventBus
import unnamed.ApiCallback
import unnamed.ViewHolder
import unnamed.LanguageUtils
import unnamed.RxTransformers
import unnamed.UploadRepository
import java.util.HashMap

class LanguageConfigDialog : BaseDialogFragment() {
    var closeView: ImageView? = null
    var titleView: TextView? = null
    var confirmView: TextView? = null
    var listView: RecyclerView? = null
    /**
     * The row the user has ticked, or null when none is; it is set only by the child click
     * listener built in bindConfigData.
     */
    var selectedItem: LanConfigData.LanConfigItem? = null

    companion object {
        @JvmStatic
        fun newInstance(data: LanConfigData): LanguageConfigDialog {
            // The data travels as a parcelable under "config_data", the same key initViews3 reads
            // it back with.
            return LanguageConfigDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("config_data", data)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(-1, -1)
        setAnimStyle(R.style.SlideAnimBottom)
        setOutCancel(false)
    }

    override fun initViews3(holder: ViewHolder, dialog: BaseDialogFragment) {
        closeView = holder.findView(R.id.iv_close)
        titleView = holder.findView(R.id.tv_title)
        confirmView = holder.findView(R.id.tv_confirm)
        listView = holder.findView(R.id.rv_lan_list)

        closeView?.setOnClickListener {
            logClickEvent("click_close")
            dismissAllowingStateLoss()
        }

        confirmView?.setOnClickListener {
            logClickEvent("click_confirm")
            saveSelectedLanguage()
        }

        // The listeners are attached before this check, but without the argument there is nothing
        // to list, so the dialog closes at once instead of showing an empty list.
        val data = arguments?.getParcelable<LanConfigData>("config_data")
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }
        bindConfigData(data)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_language_select
    }

    fun saveSelectedLanguage() {
        val item = selectedItem
        // Confirming with no row ticked only shows a toast and leaves the dialog open.
        if (item == null) {
            Toaster.show("请先选择语言")
            return
        }
        val targetLanguage = item.shortName ?: ""

        UploadRepository.getInstance()
            .unbindPush(targetLanguage)
            .compose(RxTransformers.bindLifecycle(this@LanguageConfigDialog))
            .subscribe(object : ApiCallback<EmptyData?>() {
                // Both callbacks apply the language and close the dialog, so a failed request does
                // not stop the switch.
                override fun onSuccess(userResponse: EmptyData?) {
                    applyLanguage()
                    this@LanguageConfigDialog.dismissAllowingStateLoss()
                }

                override fun onFailed(e: ApiException) {
                    applyLanguage()
                    this@LanguageConfigDialog.dismissAllowingStateLoss()
                }
            })
    }

    fun applyLanguage() {
        // Nothing to do when the chosen language is already the current one
        if (LanguageUtils.currentLanguage() == selectedItem?.shortName) {
            return
        }
        // Otherwise the new locale is set, an event is posted, and every activity is finished
        // before SplashActivity is started with the "configLanguage" tag.
        LanguageUtils.setLocale(context, selectedItem?.languageLocale)
        EventBus.getDefault().post(CloseMainXToastEvent())
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
        // The host activity is still read after finishAllActivities; when the dialog has no host
        // activity, nothing is started.
        activity?.let {
            SplashActivity.start(it, "configLanguage")
        }
    }

    fun logClickEvent(functionName: String) {
        // lang_type is the ticked row's type at the moment of logging, or an empty string when
        // none is ticked; for "select_language" it is logged after the new row has been stored.
        val data = HashMap<String, String>(4).apply {
            put("function_tapped", functionName)
            put("lang_type", selectedItem?.type ?: "")
        }
        NiceLogAgent.onActionEvent(context, "select_common_language", data)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun bindConfigData(data: LanConfigData) {
        val adapter = object : BaseQuickAdapter<LanConfigData.LanConfigItem, BaseViewHolder>(
            R.layout.item_language_select
        ) {
            override fun convert(holder: BaseViewHolder, item: LanConfigData.LanConfigItem) {
                holder.setText(R.id.tv_title, item.name)
                holder.getView<ImageView>(R.id.iv_selected).run {
                    isSelected = item.isSelected
                }
            }
        }
        adapter.addChildClickViewIds(R.id.iv_selected)
        // Only taps on iv_selected reach here. The view's state is flipped first, and that decides
        // whether the row becomes selectedItem or clears it. Then every row's isSelected is
        // recomputed by type, so ticking B while A is ticked moves the mark from A to B, and rows
        // that share a type are marked together.
        adapter.setOnItemChildClickListener { ada, view, position ->
            val item = ada.getItem(position) as LanConfigData.LanConfigItem
            if (view.id == R.id.iv_selected) {
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    selectedItem = item
                    logClickEvent("select_language")
                } else {
                    selectedItem = null
                }
                adapter.data.forEach {
                    it.isSelected = it.type == selectedItem?.type
                }
                // A full refresh makes convert redraw each row's iv_selected from isSelected, so
                // the previously ticked row clears too.
                ada.notifyDataSetChanged()
            }
        }
        listView?.adapter = adapter
        listView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView?.addItemDecoration(
            CustomRecyclerViewItemDecoration(
                context,
                R.color.color_FFE9EBF0,
                0,
                0
            )
        )
        // Rows come from data.lanType; isSelected values already set there show as ticked, but
        // selectedItem stays null until the user taps.
        adapter.setList(data.lanType)

        titleView?.text = data.title
    }
}
