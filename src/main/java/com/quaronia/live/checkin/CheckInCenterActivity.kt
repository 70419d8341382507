/*
 * Shows a check-in center screen: it fetches center data from UserRepository on every resume,
 * keeps it in centerData and renders it through refreshViews in the language held by currentLan.
 * Sign-in and withdraw replies patch centerData and the affected views in place, while claiming a
 * task reloads the whole center. The language buttons change currentLan and
 * LanguageUtils.selectedLan and then re-render, and onDestroy clears selectedLan. initView needs
 * binding to be set first, and it registers with EventBus, which onDestroy undoes. An
 * IntegralUpdateEvent keeps the points value in both the cache and the view.
 */
package com.quaronia.live.checkin

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.Toaster
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.live.R
import com.quaronia.live.activities.BaseActivity
import com.quaronia.live.coin.activities.ProfileLiveActivity_
import com.quaronia.live.data.enumerable.CheckInCenterData
import com.quaronia.live.data.enumerable.CheckInRespData
import com.quaronia.live.data.enumerable.CheckInWithdrawData
import com.quaronia.live.data.enumerable.TaskItem
import com.quaronia.live.data.enumerable.TaskReceiveData
import com.quaronia.live.databinding.ActivityCheckinCenterBinding
import com.quaronia.live.live.data.RandomLivingRoomData
import com.quaronia.live.live.data.providable.LiveRepository
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ApiCallback
import unnamed.CheckInEvent
import unnamed.DensityUtils
import unnamed.LanguageUtils
import unnamed.PreferenceUtils
import unnamed.Router
import unnamed.RxTransformers
import unnamed.UserManager
import unnamed.UserRepository

class CheckInCenterActivity : BaseActivity() {
    /**
     * Stays null until the first load succeeds; the language and sign-in handlers return early
     * while it is null.
     */
    private var centerData: CheckInCenterData? = null
    private var taskAdapter: TaskListAdapter? = null
    /**
     * Passed to every getStr call for localized text and sent as lan_type in each tracked click.
     */
    private var currentLan = LanguageUtils.getLanguage()

    /**
     * Adds 12dp above and below each task row, so two neighbouring rows sit 24dp apart, with no
     * horizontal inset.
     */
    class SpacingItemDecoration : RecyclerView.ItemDecoration() {
        var spacing = DensityUtils.dp2px(12f)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = 0
            outRect.right = 0
            outRect.top = spacing
            outRect.bottom = spacing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initView, which sets listeners on binding; reading the lateinit binding
        // earlier would throw.
        binding = ActivityCheckinCenterBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared selection that the language handlers wrote into LanguageUtils.
        LanguageUtils.selectedLan = ""
    }

    /**
     * Delivered on the main thread, so it can write to views directly. The cache is updated too,
     * so a later refreshViews shows the new value instead of the stale one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: IntegralUpdateEvent) {
        centerData?.integralValue = event.integral.toString()
        binding.timeText.text = event.integral.toString()
    }

    override fun onResume() {
        super.onResume()
        // Loading here rather than in onCreate re-fetches the center when returning from the rule,
        // record or profile screens.
        loadCenterData()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRuleClick(v: View?) {
        trackClick("click_rule")
        startActivity(Intent(this, CheckInRuleActivity::class.java))
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (v.id) {
            R.id.subtitle_text -> {
                // Only subtitle_text (the task's button text) is registered as a child click id,
                // so this is the only branch that fires.
                val item = taskAdapter!!.getItem(position) as TaskItem
                onTaskItemClick(item)
            }
        }
    }

    private fun onDetailClick(v: View?) {
        trackClick("click_detail")
        startActivity(Intent(this, CheckInRecordActivity::class.java))
    }

    private fun onWithdrawClick(v: View?) {
        // When checkBindPhone() returns true the click ends here, before tracking, so no event is
        // logged.
        if (UserManager.checkBindPhone()) {
            return
        }
        trackClick("click_to_withdraw")
        withdraw()
    }

    private fun onExchangeClick(v: View?) {
        if (UserManager.checkBindPhone()) {
            return
        }
        trackClick("click_to_exchange")
        showExchangeDialog()
    }

    private fun onChineseClick(v: View?) {
        // Language switches are ignored until data has loaded.
        centerData ?: return
        currentLan = "cn"
        LanguageUtils.selectedLan = currentLan
        refreshViews()
        trackClick("switch_language")
    }

    private fun onKazakhClick(v: View?) {
        centerData ?: return
        currentLan = "kk"
        LanguageUtils.selectedLan = currentLan
        refreshViews()
        trackClick("switch_language")
    }

    private fun onUyghurClick(v: View?) {
        centerData ?: return
        currentLan = "ug"
        LanguageUtils.selectedLan = currentLan
        refreshViews()
        trackClick("switch_language")
    }

    private fun onSignInClick(v: View?) {
        // No sign-in request is sent before the center data is known.
        centerData ?: return
        trackClick("center_sign_in")

        signIn()
    }

    private fun signIn() {
        UserRepository.getInstance().checkInResp
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CheckInRespData?>() {
                override fun onSuccess(data: CheckInRespData?) {
                    // The server toast is shown before the success check, so failed replies still
                    // show their message.
                    data?.toast?.getStr(currentLan)?.let { Toaster.show(it) }
                    // A null reply, or one with isSuccess false, stops after the toast. Otherwise the
                    // cache and views are patched in place, without reloading the center.
                    if (data == null || !data.isSuccess) {
                        return
                    }
                    centerData?.cashValue = data?.cashValue
                    binding.dayTwoText.text = centerData?.cashValue
                    centerData?.integralValue = data?.integralValue
                    binding.timeText.text = centerData?.integralValue

                    centerData?.bonusData?.checkInText = data?.checkInText
                    centerData?.bonusData?.isCheckedToday = true

                    binding.dayFourText.text = data?.checkInText?.getStr(currentLan)
                    binding.dayFourText.isEnabled = false

                    centerData?.bonusData?.title = data?.title
                    binding.dayFiveText.text = data?.title?.getStr(currentLan)

                    // Marks the cached checkDay on the calendar view without resetting its data.
                    centerData?.bonusData?.checkDay?.let {
                        binding.checkInView.markDayChecked(it)
                    }

                    // The stored KEY_SHOW_CHECK_IN flag is forwarded in the event, paired with
                    // false, and the dot flag is cleared after a successful sign-in.
                    val dayCherk = PreferenceUtils.getBoolean(
                        "KEY_SHOW_CHECK_IN",
                        false
                    )
                    EventBus.getDefault()
                        .post(CheckInEvent(dayCherk, false))
                    PreferenceUtils.putBoolean("KEY_SHOW_CHECK_IN_DOT", false)
                }
            })
    }

    private fun onTaskItemClick(item: TaskItem) {
        when (item.status) {
            "receive" -> receiveTask(item)
            "todo" -> openRandomLiving()
            else -> return
        }
    }

    private fun loadCenterData() {
        UserRepository.getInstance().checkInCenter
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CheckInCenterData?>() {
                override fun onSuccess(data: CheckInCenterData?) {
                    // A null reply shows an error toast and leaves the previous centerData and
                    // views as they were.
                    if (data == null) {
                        Toaster.show(R.string.get_hot_word_error)
                        return
                    }
                    centerData = data
                    refreshViews()
                }
            })
    }

    private fun trackClick(function: String) {
        // Room for four entries, though only two are put in.
        val eventValues: MutableMap<String, String> = HashMap(4)
        eventValues["function_tapped"] = function
        eventValues["lan_type"] = currentLan
        NiceLogAgent.onActionEvent(
            this@CheckInCenterActivity,
            "sign_in_click", eventValues
        )
    }

    private fun withdraw() {
        UserRepository.getInstance().checkInWithdraw
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<CheckInWithdrawData?>() {
                override fun onSuccess(data: CheckInWithdrawData?) {
                    // As in signIn, the toast comes first and a failed or null reply stops here.
                    data?.toast?.getStr(currentLan)?.let { Toaster.show(it) }
                    if (data == null || !data.isSuccess) {
                        return
                    }
                    centerData?.cashValue = data?.cashValue
                    binding.dayTwoText.text = centerData?.cashValue
                    // Only a successful withdraw updates the cash value and then opens the profile
                    // screen.
                    startActivity(ProfileLiveActivity_.intent(weakActivity.get()).get())
                }
            })
    }

    private fun receiveTask(item: TaskItem) {
        // Sends the task's type and date with 0 as the third argument.
        UserRepository.getInstance().receiveTask(item.type, item.date, 0)
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<TaskReceiveData?>() {
                override fun onSuccess(data: TaskReceiveData?) {
                    // Reloads the center after any reply, null included, so the task list reflects
                    // the server state; the toast uses getStr() with no language argument.
                    loadCenterData()
                    data?.toast?.let { Toaster.show(it.getStr()) }
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshViews() {
        // Local copy read by the header and bonus parts; the task part below reads centerData
        // again.
        val data = centerData
        binding.bonusText.text = data?.title?.getStr(currentLan)
        binding.scoreText.text = data?.rule?.getStr(currentLan)
        binding.pointsText.text = data?.detail?.getStr(currentLan)
        binding.dayOneText.text = data?.cashLabel?.getStr(currentLan)
        binding.dayTwoText.text = data?.cashValue
        binding.dayThreeText.text = data?.cashWidthdraw?.getStr(currentLan)
        binding.ruleText.text = data?.integralLabel?.getStr(currentLan)
        binding.timeText.text = data?.integralValue
        binding.titleText.text = data?.integralExchange?.getStr(currentLan)
        // The three language buttons show their labels as they are, and isSelected marks the one
        // matching currentLan.
        binding.daySixText.text = data?.language?.cn
        binding.countText.text = data?.language?.kk
        binding.tipText.text = data?.language?.ug
        binding.daySixText.isSelected = currentLan == "cn"
        binding.countText.isSelected = currentLan == "kk"
        binding.tipText.isSelected = currentLan == "ug"
        binding.dayFiveText.text = data?.bonusData?.title?.getStr(currentLan)
        binding.statusText.text = data?.bonusData?.tip?.getStr(currentLan)

        // Screen width minus 54, subtracted without dp2px; for example a width of 1080 gives 1026.
        // It and isBigMode are written into the bonus data on every refresh, before setData.
        val winWidth = DensityUtils.getScreenSize(this).x
        val totalWidth = winWidth - 54
        data?.bonusData?.totalWidth = totalWidth
        data?.bonusData?.isBigMode = true
        data?.bonusData?.let {
            binding.checkInView.setData(it)
        }

        // Checked today gives a disabled button with checkedText; otherwise the button is enabled
        // with checkInText.
        if (data?.bonusData?.isCheckedToday == true) {
            binding.dayFourText.isEnabled = false
            binding.dayFourText.text = data?.bonusData?.checkedText?.getStr(currentLan)
        } else {
            binding.dayFourText.isEnabled = true
            binding.dayFourText.text = data?.bonusData?.checkInText?.getStr(currentLan)
        }

        // Chinese uses a smaller top margin and a non-centered bonus title
        val layoutParms3 = binding.dayFourText.layoutParams as ViewGroup.MarginLayoutParams
        layoutParms3.topMargin = DensityUtils.dp2px(if (currentLan == "cn") 20 else 58)
        // Removing or adding the rule on each refresh lets switching away from "cn" restore the
        // centering.
        if (currentLan == "cn") {
            (binding.dayFiveText.layoutParams as RelativeLayout.LayoutParams).removeRule(
                RelativeLayout.CENTER_HORIZONTAL
            )
        } else {
            (binding.dayFiveText.layoutParams as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.CENTER_HORIZONTAL
            )
        }

        val tasks = centerData?.taskInfo?.list
        // A null or empty list hides the task section and leaves the adapter's previous list as it
        // was.
        if (tasks.isNullOrEmpty()) {
            binding.taskLayout.visibility = View.GONE
        } else {
            binding.taskLayout.visibility = View.VISIBLE
            // The language is set before the list so that rows bind in currentLan.
            taskAdapter?.setCurLag(currentLan)
            taskAdapter?.setList(centerData!!.taskInfo!!.list)
            taskAdapter?.notifyDataSetChanged()
        }
    }

    private fun showExchangeDialog() {
        val dialog = CheckInExchangeDialog.newInstance()
        dialog.show(supportFragmentManager, "CheckInExchangeDialog")
    }

    private fun openRandomLiving() {
        LiveRepository.getInstance().randomLivingRooms
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<RandomLivingRoomData>() {
                override fun onSuccess(data: RandomLivingRoomData?) {
                    // A null reply or an empty room link does nothing.
                    if (data?.livingRoom.isNullOrEmpty()) {
                        return
                    }
                    // The room link is parsed as a Uri and handed to Router with this activity as
                    // context.
                    Router.routeUriWithContext(Uri.parse(data?.livingRoom), this@CheckInCenterActivity)
                }
            })
    }

    private fun initView() {
        // Failures while styling the status and navigation bars are caught and printed, so the
        // screen still opens.
        try {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBarMarginTop(R.id.tool_bar)
                .init()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // signDayLayout acts as the back button and closes the screen.
        binding.signDayLayout.setOnClickListener { view: View? -> onBackClick(view!!) }
        binding.scoreText.setOnClickListener { v: View? -> onRuleClick(v) }
        binding.pointsText.setOnClickListener { v: View? -> onDetailClick(v) }
        binding.dayThreeText.setOnClickListener { v: View? -> onWithdrawClick(v) }
        binding.titleText.setOnClickListener { v: View? -> onExchangeClick(v) }
        binding.daySixText.setOnClickListener { v: View? -> onChineseClick(v) }
        binding.countText.setOnClickListener { v: View? -> onKazakhClick(v) }
        binding.tipText.setOnClickListener { v: View? -> onUyghurClick(v) }
        binding.dayFourText.setOnClickListener { v: View? -> onSignInClick(v) }
        val adapter = TaskListAdapter()
        // Only subtitle_text is registered, which is why onItemChildClick handles just that id.
        adapter.addChildClickViewIds(R.id.subtitle_text)
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, v: View, position: Int ->
            this@CheckInCenterActivity.onItemChildClick(
                adapter,
                v,
                position
            )
        }
        taskAdapter = adapter
        binding.rewardList.layoutManager = LinearLayoutManager(this)
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        binding.rewardList.itemAnimator = null
        binding.rewardList.addItemDecoration(SpacingItemDecoration())
        binding.rewardList.adapter = taskAdapter
    }

    /**
     * Set in onCreate; any earlier access throws.
     */
    lateinit var binding: ActivityCheckinCenterBinding
}
