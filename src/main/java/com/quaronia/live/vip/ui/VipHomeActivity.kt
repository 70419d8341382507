/*
 * Shows a paged screen of VIP levels, one page and one tab per level returned by the server.
 * onCreate inflates the binding, then initView styles the system bars, wires the buttons, reads
 * the intent extras and logs a show event, and only after that loadData requests the data. A
 * non-empty vipList becomes parallel lists of tab labels and fragments; the starting page is
 * chosen, and a three-step guide may be launched once. An empty list or a failed request hides the
 * tabs and pager and shows a toast. selectedTabIndex is shared by the page listener, tab setup and
 * tab view creation.
 */
package com.quaronia.live.vip.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.R
import com.quaronia.live.activities.TitledActivity
import com.quaronia.live.databinding.ActivityVipHomeBinding
import com.quaronia.live.utils.guide.core.GuideController
import com.quaronia.live.vip.adapter.VipHomeAdapter
import com.quaronia.live.vip.data.VipDetail
import com.quaronia.live.vip.data.VipHomeData
import unnamed.BaseObserver
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.GuideHighlight
import unnamed.GuideHighlightOptions
import unnamed.GuideLauncher
import unnamed.GuideStep
import unnamed.RxTransformers
import unnamed.PrefUtils
import unnamed.ToastUtils2
import unnamed.VipNetworkService

class VipHomeActivity : TitledActivity() {
    /**
     * Assigned in onCreate before initView runs; any use before that throws because the property
     * is lateinit.
     */
    private lateinit var binding: ActivityVipHomeBinding
    /**
     * Kept parallel with fragments: index i in both lists comes from the same VipDetail, and
     * setupPages clears and refills both together.
     */
    private val levelNames = mutableListOf<String>()
    private val fragments = mutableListOf<VipDetailFragment>()
    private var adapter: VipHomeAdapter? = null
    /**
     * Filled from the KEY_FROM extra and sent as the source field of the show event.
     */
    private var from: String = ""
    /**
     * These three public values come from intent extras and are the empty string when an extra is
     * absent.
     */
    var sourceLid: String = ""
    var anchorId: String = ""
    var anchorName: String = ""
    /**
     * -1 means no page has been chosen yet; setupTabs searches for the current level only while
     * the value is still negative, so a page the user swiped to survives a later rebuild.
     */
    private var selectedTabIndex: Int = -1
    private var homeData: VipHomeData? = null
    private var guideController: GuideController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipHomeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.getRoot())
        // initView must run first so the page listener and the value of from exist before any data
        // arrives.
        initView()
        loadData()
    }

    fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(R.id.title_bar)
            .statusBarColor(com.quaronia.live.R.color.vip_home_tab_bg_color)
            .navigationBarColor(com.quaronia.live.R.color.vip_home_navigation_bar_color)
            .init()
        binding.btnBack.setOnClickListener(this::onBackClick)
        binding.btnSetting.setOnClickListener(this::onSettingClick)
        binding.btnRecord.setOnClickListener(this::onRecordClick)

        from = intent?.getStringExtra(KEY_FROM) ?: ""
        sourceLid = intent?.getStringExtra(KEY_SOURCE_LID) ?: ""
        anchorId = intent?.getStringExtra(KEY_ANCHOR_ID) ?: ""
        anchorName = intent?.getStringExtra(KEY_ANCHOR_NAME) ?: ""

        // Records every page the user lands on so a later setupTabs call keeps that page instead
        // of jumping back to the current level.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedTabIndex = position
            }
        })

        // Called after from is read, so the event carries the extra's value rather than the
        // initial empty string.
        logHomeShow()
    }

    fun loadData() {
        VipNetworkService.getInstance().getVipHome().compose(RxTransformers.bindLifecycle(this)).subscribe(object : BaseObserver<VipHomeData>() {
            override fun onSuccess(data: VipHomeData) {
                // Stored even when the list turns out to be empty.
                homeData = data
                val details = data.vipList
                // Null and empty lists both take the empty path, so setupPages is never given zero
                // pages.
                if (details == null || details.isEmpty()) {
                    showEmptyState()
                    return
                }
                setupPages(details)
            }

            override fun onFailed(e: ApiException) {
                super.onFailed(e)
                showEmptyState()
            }
        })
    }

    private fun showEmptyState() {
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        ToastUtils2.show(2131821847)
    }

    private fun setupPages(details: MutableList<VipDetail>) {
        levelNames.clear()
        fragments.clear()
        for (detail in details) {
            levelNames.add(detail.level)
            fragments.add(VipDetailFragment.newInstance(detail))
        }
        // Keeps every page alive; with 5 levels, up to 5 pages on each side are retained, so
        // fragments are not recreated while swiping.
        binding.viewPager.setOffscreenPageLimit(details.size)
        // The adapter is built once and reused on later loads; setFragments then swaps in the new
        // fragment list.
        if (adapter == null) {
            adapter = VipHomeAdapter(getSupportFragmentManager())
            binding.viewPager.adapter = adapter
        }
        adapter?.setFragments(fragments)
        setupTabs(details)
    }

    private fun setupTabs(details: MutableList<VipDetail>) {
        if (selectedTabIndex < 0) {
            // 默认选中最后一个当前等级
            for (indexedValue in details.withIndex()) {
                if (indexedValue.value.isCurrent) {
                    selectedTabIndex = indexedValue.index
                }
            }
        }

        // If no level is marked current the index is still -1 here and becomes 0, opening the
        // first page.
        selectedTabIndex = Math.max(selectedTabIndex, 0)

        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
        // attached after this call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // 为每个 tab 设置自定义视图
        for (i in 0..details.size) {
            val tab = binding.tabLayout.getTabAt(i)
            tab?.customView = createTabView(i)
        }

        // 添加 ViewPager 与 TabLayout 的联动，并处理选中/未选中的文本样式
        binding.tabLayout.addOnTabSelectedListener(VipTabSelectedListener(binding.viewPager))
        // The tab listener is registered before this, so a tab change caused by moving the pager
        // gets the selected or unselected styling.
        binding.viewPager.setCurrentItem(selectedTabIndex)
        showGuideIfNeeded()
    }

    private fun createTabView(index: Int): View {
        val tabView = View.inflate(this, com.quaronia.live.R.layout.view_vip_tab, null)
        val dayNightText: TextView = tabView.findViewById(com.quaronia.live.R.id.text_day_night)
        val lightText: TextView = tabView.findViewById(com.quaronia.live.R.id.text_light)
        // Integer division of the screen width: on a 1080 px wide screen each label is 154 px
        // wide.
        val width = DensityUtils.getScreenWidth() / 7
        dayNightText.setText(levelNames.get(index))
        dayNightText.width = width
        lightText.setText(levelNames.get(index))
        lightText.width = width

        // The tab holds two stacked texts and exactly one is visible; this sets the starting
        // state, and VipTabSelectedListener swaps them afterwards.
        if (selectedTabIndex == index) {
            dayNightText.visibility = View.INVISIBLE
            lightText.visibility = View.VISIBLE
        } else {
            dayNightText.visibility = View.VISIBLE
            lightText.visibility = View.INVISIBLE
        }
        return tabView
    }

    private fun showGuideIfNeeded() {
        // The flag is written when the guide starts, not when it finishes, so the guide appears at
        // most once even if it is left midway.
        if (PrefUtils.getBoolean("KEY_VIP_HOME_GUIDED", false)) {
            return
        }
        // Defers the guide to a later main-thread message, so it is built after this setup pass
        // finishes.
        binding.viewPager.post(Runnable { this.startGuide() })
    }

    private fun startGuide() {
        showGuide()
    }

    private fun showGuide() {
        // Written before the window check, so a missing decor view still marks the guide as shown.
        PrefUtils.putBoolean("KEY_VIP_HOME_GUIDED", true)
        val rootView = window?.decorView ?: return

        val innerLayoutId1 = R.layout.view_vip_home_guide_1
        // The first step has no highlight, only its layout; the btn_go button in that layout moves
        // to step index 1.
        val component1 = GuideStep.create()
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black_76))
            .setEverywhereCancelable(false)
            .setLayoutRes(innerLayoutId1)
            .setOnLayoutInflatedListener { guideItemView, component ->
                this.bindGuideOneListener(
                    guideItemView,
                    component
                )
            }

        val clickListener1 = GuideHighlightOptions.Builder().setOnClickListener(View.OnClickListener { view: View? ->
            this.onGuideNextFromFirst(
                view
            )
        }).build()

        // The second step highlights vGuide1; tapping the highlight jumps to step index 2 and
        // resets the status bar, while the layout's btn_go also goes to step 2.
        val component2 = GuideStep.create()
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black_76))
            .setEverywhereCancelable(false)
            .addHighLight(
                binding.vGuide1,
                GuideHighlight.Shape.ROUND_RECTANGLE,
                DensityUtils.dp2px(4),
                DensityUtils.dp2px(0),
                clickListener1
            )
            .setLayoutRes(R.layout.view_vip_home_guide_2)
            .setOnLayoutInflatedListener { guideItemView, component ->
                this.bindGuideTwoListener(
                    guideItemView,
                    component
                )
            }

        val clickListener2 = GuideHighlightOptions.Builder().setOnClickListener(View.OnClickListener { view: View? ->
            this.onGuideSkipSecond(
                view
            )
        }).build()

        // The third step highlights vGuide2; tapping it removes the guide and resets the status
        // bar, and its btn_go removes the guide as well.
        val component3 = GuideStep.create()
            .setBackgroundColor(ContextCompat.getColor(this, R.color.black_76))
            .setEverywhereCancelable(false)
            .addHighLight(
                binding.vGuide2,
                GuideHighlight.Shape.ROUND_RECTANGLE,
                DensityUtils.dp2px(4),
                DensityUtils.dp2px(0),
                clickListener2
            )
            .setLayoutRes(R.layout.view_vip_home_guide_3)
            .setOnLayoutInflatedListener { guideItemView, component ->
                this.bindGuideThreeListener(
                    guideItemView,
                    component
                )
            }

        // Steps are numbered 0, 1 and 2 in the order they are added; the showPage calls in the
        // click handlers rely on that order.
        val builder = GuideLauncher.with(this)
            .anchor(rootView)
            .alwaysShow(true)
            .setLabel("guide_vip_home")
            .addStep(component1)
            .addStep(component2)
            .addStep(component3)

        // 构建并显示指引
        guideController = builder.build()
        // The controller is kept in a field so the click handlers can page or remove the guide;
        // each handler does nothing while it is null.
        guideController?.show()
    }

    private fun bindGuideOneListener(
        view: View,
        component: GuideController
    ) {
        // All three binders look up a view with the id btn_go inside the layout inflated for their
        // step.
        val btn = view.findViewById<TextView>(R.id.btn_go)
        btn.setOnClickListener(View.OnClickListener { v: View? ->  this.onGuideGoFirst(v) })
    }

    private fun bindGuideTwoListener(
        view: View,
        component: GuideController
    ) {
        val btnSkip = view.findViewById<TextView>(R.id.btn_go)
        btnSkip.setOnClickListener(View.OnClickListener { v: View? -> this.onGuideGoSecond(v) })
    }

    private fun bindGuideThreeListener(
        view: View,
        component: GuideController
    ) {
        val dismiss = view.findViewById<TextView>(R.id.btn_go)
        dismiss.setOnClickListener(View.OnClickListener { v: View? -> this.onGuideDismissFirst(v) })
    }

    private fun onGuideGoFirst(view: View?) {
        guideController?.showPage(1)
    }

    private fun onGuideNextFromFirst(view: View?) {
        guideController?.showPage(2)
        // Switches the status bar to vip_home_bg_color as the guide moves to its last step.
        ImmersionBar.with(this).statusBarColor(com.quaronia.live.R.color.vip_home_bg_color).init()
    }

    private fun onGuideGoSecond(view: View?) {
        guideController?.showPage(2)
    }

    private fun onGuideSkipSecond(view: View?) {
        guideController?.remove()
        ImmersionBar.with(this).statusBarColor(com.quaronia.live.R.color.vip_home_bg_color).init()
    }

    private fun onGuideDismissFirst(view: View?) {
        guideController?.remove()
    }

    private fun logHomeShow() {
        // Each event is a small map whose function_tapped key names the action, sent under the
        // "vip" category.
        val data: MutableMap<String, String> = HashMap<String, String>(4)
        data.put("function_tapped", "vip_home_show")
        data.put("source", from.toString())
        NiceLogAgent.onActionEvent(this, "vip", data)
    }

    private fun logSettingClick() {
        val data: MutableMap<String, String> = HashMap<String, String>(4)
        data.put("function_tapped", "vip_setting_click")
        NiceLogAgent.onActionEvent(this, "vip", data)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private fun onSettingClick(view: View) {
        // A tap that isFastClick reports as too quick is dropped, so it neither logs nor starts
        // the settings screen.
        if (ClickUtils.isFastClick()) {
            return
        }
        logSettingClick()
        startActivity(Intent(this, VipSettingActivity::class.java))
    }

    private fun onRecordClick(view: View) {
        startActivity(Intent(this, VipRecordActivity::class.java))
    }

    /**
     * Extends the pager-linked listener, so the super calls keep the ViewPager on the tapped tab
     * while the overrides swap which label is visible, mirroring the starting state set in
     * createTabView.
     */
    class VipTabSelectedListener(viewPager: ViewPager) :
        TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
        // 选中时显示选中样式的文字
        override fun onTabSelected(tab: TabLayout.Tab) {
            super.onTabSelected(tab)

            tab.customView?.findViewById<View?>(com.quaronia.live.R.id.text_day_night)?.visibility =
                View.INVISIBLE
            tab.customView?.findViewById<View?>(com.quaronia.live.R.id.text_light)?.visibility =
                View.VISIBLE
        }

        // 未选中时恢复TabLayout样式
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            super.onTabUnselected(tab)

            tab?.customView?.findViewById<View?>(com.quaronia.live.R.id.text_day_night)?.visibility =
                View.VISIBLE
            tab?.customView?.findViewById<View?>(com.quaronia.live.R.id.text_light)?.visibility =
                View.INVISIBLE
        }
    }

    /**
     * Intent extra keys that callers set when opening this screen; each key's value equals its
     * name.
     */
    companion object {
        const val KEY_FROM: String = "KEY_FROM"
        const val KEY_SOURCE_LID: String = "KEY_SOURCE_LID"
        const val KEY_ANCHOR_ID: String = "KEY_ANCHOR_ID"
        const val KEY_ANCHOR_NAME: String = "KEY_ANCHOR_NAME"
    }
}
