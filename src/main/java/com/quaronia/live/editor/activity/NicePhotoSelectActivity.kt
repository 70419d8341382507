/*
 * Hosts three pages in one fragment container (a gallery picker, a recorder and a live-anchor
 * page) and switches between them from a tab row. Pages are created lazily by index and cached in
 * fragmentMap under the tag at that index in fragmentTags. switchTab keeps currentFragment,
 * selectedIndex and currentTab in step; onCreate, onNewIntent and the tab clicks all go through
 * it. Back presses, background and foreground callbacks and onCreateLive act on the cached pages,
 * looked up by tag. Several public methods answer the pages from intent extras or the shared
 * MediaSelectManager selection.
 */
package com.quaronia.live.editor.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quaronia.common.analytics.NiceLogAgent
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.TopicItemData
import com.quaronia.live.databinding.ActivityNicePhotoSelectLayoutBinding
import com.quaronia.live.editor.fragment.GalleryFragment
import com.quaronia.live.live.fragments.LiveAnchorFragment
import com.quaronia.live.live.view.RankPrizeIntroDialog
import com.quaronia.live.videoeditor.fragment.RecordFragment
import com.quaronia.live.views.dialog.NiceAlertDialog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import unnamed.BillType
import unnamed.Logger
import unnamed.MediaSelectManager
import unnamed.PhotoSelectHost
import unnamed.TabType
import unnamed.TagExporter
import unnamed.handleSingleClick

/**
 * 选择图片
 * 包含图片Gallery、视频编辑、视频直播选项
 */
class NicePhotoSelectActivity : KtBaseVBActivity<ActivityNicePhotoSelectLayoutBinding>(),
    PhotoSelectHost {
    /**
     * Caches each created page by its tag. A removed page keeps its entry here, so a later switch
     * re-adds the same instance.
     */
    private val fragmentMap = HashMap<String, Fragment?>()
    /**
     * The page now in the container; switchTab hides or removes it before showing the next.
     */
    private var currentFragment: Fragment? = null

    /**
     * Kept across calls so showRankPrivilegeDialog reuses one dialog instance.
     */
    private var rankPrizeDialog: RankPrizeIntroDialog? = null

    /**
     * 设置默认选中
     */
    private var currentTab: TabType = TabType.GALLERY
    /**
     * Defaults to "normal", the same default buildIntent uses. Only a non-null "source" extra read
     * in onCreate replaces it, and getSource returns it.
     */
    private var source: String? = "normal"
    /**
     * -1 means no tab has been shown yet, so the first switchTab never returns early. After that
     * it holds the index last passed to switchTab.
     */
    private var selectedIndex: Int = -1

    /**
     * Hides the tab row while the gallery dropdown is open, and shows the progress bar while the
     * gallery loads.
     */
    private val listener = object : GalleryFragment.DropdownListener {
        override fun onDropdownVisibilityChanged(visible: Boolean) {
            if (visible) hideTabContainer() else showTabContainer()
        }

        override fun onLoadingChanged(loading: Boolean) {
            showProgressIndicator(loading)
        }

        // A title tap goes through onBackPressed, so on the gallery tab GalleryFragment gets the
        // back first, and the screen finishes only when the gallery does not consume it.
        override fun onTitleClicked() {
            onBackPressed()
        }
    }

    /**
     * Single exit path that logs before finishing; finish itself is overridden to play the closing
     * animation.
     */
    fun finishActivity() {
        Logger.log(TAG, "finishContext")
        finish()
    }

    /**
     * Returns the cached page for an index, or creates and caches one: 0 is the gallery with the
     * dropdown listener attached, 1 the recorder, 2 the live anchor. The index must lie in 0..2,
     * the range of fragmentTags, which is read before anything else.
     */
    fun getFragmentIndex(index: Int): Fragment? {
        val tag = fragmentTags[index]
        var f = if (fragmentMap.containsKey(tag)) fragmentMap[tag] else null
        if (f == null) {
            f = when (index) {
                0 -> GalleryFragment().apply {
                    setListener(listener)
                }

                1 -> RecordFragment()

                2 -> LiveAnchorFragment()

                else -> {
                    null
                }
            }
            // Only non-null pages are cached.
            if (f != null) {
                fragmentMap[tag] = f
            }
        }
        return f
    }

    /**
     * The order 0 gallery, 1 video, 2 live matches fragmentTags and the three tab views.
     */
    fun tabTypeToIndex(tabType: TabType): Int {
        return when (tabType) {
            TabType.GALLERY -> 0
            TabType.VIDEO -> 1
            TabType.LIVE -> 2
        }
    }

    /**
     * Inverse of tabTypeToIndex; any index outside 0..2 maps to VIDEO.
     */
    fun indexToTabType(index: Int): TabType {
        return when (index) {
            0 -> TabType.GALLERY
            1 -> TabType.VIDEO
            2 -> TabType.LIVE
            else -> TabType.VIDEO
        }
    }

    fun hideTabContainer() {
        binding.llTabContainer.visibility = View.GONE
    }

    /**
     * Each tab view switches to its fixed index. Tapping the tab already shown is ignored inside
     * switchTab.
     */
    fun bindTabClicks() {
        binding.galleryTabView.handleSingleClick {
            switchTab(0)
        }

        binding.cameraTabView.handleSingleClick {
            switchTab(1)
        }

        binding.liveTabView.handleSingleClick {
            switchTab(2)
        }
    }

    /**
     *  0:图库 1:相机 2:直播
     */
    private fun switchTab(index: Int) {
        // Re-selecting the shown tab does nothing. The -1 start value lets the first call through.
        if (selectedIndex != -1 && selectedIndex == index) {
            return
        }
        updateTabSelection(index)
        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // The outgoing live and record pages are removed from the container, while the gallery is
        // only hidden, so it stays added and keeps its view for the return.
        if (currentFragment != null && currentFragment!!.isAdded) {
            if (currentFragment is LiveAnchorFragment) {
                ft.remove(currentFragment!!)
            } else if (currentFragment is RecordFragment) {
                ft.remove(currentFragment!!)
            } else {
                ft.hide(currentFragment!!)
            }
        }
        val fragment = getFragmentIndex(index)
        if (fragment != null) {
            // A page never added, or removed earlier, is added under its tag; a hidden one is
            // shown again.
            if (!fragment.isAdded) {
                ft.add(R.id.fragment_container, fragment, fragmentTags[index])
            } else {
                ft.show(fragment)
            }
            currentFragment = fragment
        }
        // commitAllowingStateLoss lets the switch go through even after state was saved, at the
        // cost that the change may be dropped on restore.
        ft.setTransition(FragmentTransaction.TRANSIT_NONE)
        ft.commitAllowingStateLoss()

        // Set after the commit so the next call compares against this index. currentTab follows
        // it; for example, index 1 gives VIDEO.
        selectedIndex = index
        currentTab = indexToTabType(index)
    }

    fun showTabContainer() {
        binding.llTabContainer.visibility = View.VISIBLE
    }

    override fun finish() {
        super.finish()
        // The closing animation pair runs after super.finish.
        overridePendingTransition(R.anim.bottom_out, R.anim.top_in)
    }

    /**
     * The tab row is hidden only when the screen starts on the live tab.
     */
    fun initViews() {
        if (currentTab === TabType.LIVE) {
            hideTabContainer()
        } else {
            showTabContainer()
        }
    }

    /**
     * Back depends on the current tab. On the gallery tab, GalleryFragment.onBackPressed is asked
     * first, and the screen finishes if it returns false or no gallery page exists. The video tab
     * always finishes. The live tab finishes only when the cached page is a LiveAnchorFragment
     * whose onBackPressed returns false.
     */
    override fun onBackPressed() {
        when (currentTab) {
            TabType.GALLERY -> {
                val fragment = fragmentMap["fragment_gallery"]
                if (fragment is GalleryFragment) {
                    if (!fragment.onBackPressed()) {
                        finishActivity()
                    }
                } else {
                    finishActivity()
                }
            }

            TabType.VIDEO -> finishActivity()

            TabType.LIVE -> {
                val fragment = fragmentMap["fragment_live"]
                if (fragment is LiveAnchorFragment && !fragment.onBackPressed()) {
                    finishActivity()
                }
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the screen on for as long as this screen is open, whichever page is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // A "tabType" extra replaces the GALLERY default; buildIntent always puts one.
        if (intent.hasExtra("tabType")) {
            val tabTypeSerializable = intent.getSerializableExtra("tabType")
            currentTab = tabTypeSerializable as TabType
        }
        // A missing or null "source" keeps the "normal" default.
        if (intent.getStringExtra("source") != null) {
            intent.getStringExtra("source")?.let {
                source = it
            }
        }
        // Runs on every onCreate, before the first switchTab, so it precedes any RecordFragment
        // being created here.
        RecordFragment.initSdk(applicationContext)
        // For example, TabType.LIVE gives index 2: initViews hides the tab row, then switchTab
        // adds the live page.
        var index = tabTypeToIndex(currentTab)
        initViews()
        bindTabClicks()
        switchTab(index)
    }

    /**
     * When a live starts, the tab row is hidden and every added page except the LiveAnchorFragment
     * is removed in one transaction. Entries stay in fragmentMap, and any exception is only
     * printed.
     */
    override fun onCreateLive() {
        try {
            binding.llTabContainer.visibility = View.GONE
            val fm: FragmentManager = supportFragmentManager
            val ft: FragmentTransaction = fm.beginTransaction()
            val it: MutableIterator<Map.Entry<String, Fragment?>> =
                fragmentMap.entries.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                if (entry.value != null) {
                    if (entry.value is LiveAnchorFragment) {
                        continue
                    }
                    if (entry.value!!.isAdded) {
                        ft.remove(entry.value!!)
                    }
                }
            }
            ft.setTransition(FragmentTransaction.TRANSIT_NONE)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replacing the stored intent makes later extra reads, such as topicData and alreadyAddNumber,
     * see the new one. A "tabType" extra switches tab, showing the row for gallery and video and
     * hiding it for live. "source" is not re-read here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra("tabType")) {
            val tabTypeSerializable = intent.getSerializableExtra("tabType")
            currentTab = tabTypeSerializable as TabType

            when (currentTab) {
                TabType.GALLERY -> {
                    showTabContainer()
                    switchTab(0)
                }

                TabType.VIDEO -> {
                    showTabContainer()
                    switchTab(1)
                }

                TabType.LIVE -> {
                    hideTabContainer()
                    switchTab(2)
                }

                else -> {}
            }
        }
    }

    /**
     * Only the live page hears about going to the background, and only while it is added to the
     * container.
     */
    override fun onPauseToBackground() {
        Logger.log(TAG, "onPauseToBackground >>>>")
        if (fragmentMap.isEmpty()) {
            return
        }
        // "fragment_live" is fragmentTags[2], the live page's cache key.
        val fragment = fragmentMap["fragment_live"] ?: return
        if (fragment is LiveAnchorFragment) {
            if (fragment.isAdded) {
                fragment.onPauseToBackground()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared TagExporter items and path each time this screen resumes.
        TagExporter.items?.clear()
        TagExporter.items = null
        TagExporter.path = null
    }

    override fun onResumeFromBackground() {
        Logger.log(TAG, "onResumeFromBackground >>>>")
        if (fragmentMap.isEmpty()) {
            return
        }
        val fragment = fragmentMap["fragment_live"] ?: return
        if (fragment is LiveAnchorFragment) {
            if (fragment.isAdded) {
                fragment.onResumeFromBackground()
            }
        }
    }

    /**
     * Hides and disables all three tab views so no tab switch can be tapped; setViewPagerUnLock
     * undoes both.
     */
    fun setViewPagerLock() {
        binding.galleryTabView.visibility = View.INVISIBLE
        binding.cameraTabView.visibility = View.INVISIBLE
        binding.liveTabView.visibility = View.INVISIBLE

        binding.galleryTabView.isEnabled = false
        binding.cameraTabView.isEnabled = false
        binding.liveTabView.isEnabled = false
    }

    fun setViewPagerUnLock() {
        binding.galleryTabView.visibility = View.VISIBLE
        binding.cameraTabView.visibility = View.VISIBLE
        binding.liveTabView.visibility = View.VISIBLE

        binding.galleryTabView.isEnabled = true
        binding.cameraTabView.isEnabled = true
        binding.liveTabView.isEnabled = true
    }

    /**
     * 显示等待Progress
     */
    fun showProgressIndicator(isShow: Boolean) {
        binding.contentLoadingProgressbar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * The photos picked so far, in pick order.
     */
    fun getSelectPhotoUriList(): List<Uri> {
        // Items without a uri are dropped; for example, three picked items with one null uri give
        // a list of two.
        return MediaSelectManager.getInstance().mediaList.mapNotNull { it.uri }
    }

    /**
     * Tells that no more photos can be picked, with the dialog the gallery shows at its limit.
     */
    fun showReachMaxSelectNumber() {
        // The dialog has no cancel button, closes on an outside touch and is shown under a fixed
        // tag.
        NiceAlertDialog.Builder()
            .setTitle(getString(R.string.select_at_most_photos))
            .setOutCancel(true)
            .setCancelVisible(false)
            .show(supportFragmentManager, "select_at_most_photos")
    }

    /**
     * Reports a tap on this screen as a Photo_Post_Tapped event.
     */
    fun logPhotoPostTappedEvent(function: String) {
        // Function_Tapped carries the caller's label for the tapped function.
        val params = HashMap<String, String>()
        params["Function_Tapped"] = function
        NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", params)
    }

    /**
     * True when the picker opened on the video tab, so a record page opens its camera at once.
     */
    fun openVideoFragmentFirstly(): Boolean {
        // Reads currentTab, so after a switch to another tab the result follows that tab, not the
        // starting one.
        return currentTab === TabType.VIDEO
    }

    /**
     * The topic a sticker or topic page passed in (extra "topicData"), until resetTopicData.
     */
    fun getTopicDataFormStickerDetail(): TopicItemData? {
        // Returns null when the current intent has no such extra.
        return intent.getParcelableExtra("topicData")
    }

    /**
     * Removes the extra from the current intent, so getTopicDataFormStickerDetail returns null
     * until a new intent carries one.
     */
    fun resetTopicData() {
        intent.removeExtra("topicData")
    }

    /**
     * Opened to add photos to the ones a post already has (extra "alreadyAddNumber"), so no
     * video can be recorded.
     */
    fun isAddImageMode(): Boolean {
        // A missing extra reads as 0, which does not count as add mode.
        return intent.getIntExtra("alreadyAddNumber", 0) > 0
    }

    /**
     * Photos are already picked here for the editor, so a video cannot join them.
     */
    fun isEditAddImageMode(): Boolean {
        // True as soon as one picked item has a uri.
        return getSelectPhotoUriList().isNotEmpty()
    }

    /**
     * Forgets a held volume key, so its release is not taken as the end of a long press.
     */
    fun resetVolumeKey() {
        // Does nothing when the decor view has no key dispatcher state.
        window.decorView.keyDispatcherState?.reset()
    }

    /**
     * 显示排行的特权
     */
    fun showRankPrivilegeDialog(billType: BillType?) {
        // The dialog is created once, then given the bill type and shown on each call; any failure
        // is only printed.
        try {
            if (rankPrizeDialog == null) {
                rankPrizeDialog = RankPrizeIntroDialog.newInstance()
            }
            rankPrizeDialog!!.setRankType(billType)
            rankPrizeDialog!!.show(
                supportFragmentManager,
                RankPrizeIntroDialog::class.java.simpleName
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新顶部Tab的选中状态
     *
     * @param index [0,1,2]
     */
    fun updateTabSelection(index: Int) {
        // Exactly one view is selected for an index in 0..2; any other index clears all three.
        binding.galleryTabView.isSelected = index == 0 //图库
        binding.cameraTabView.isSelected = index == 1 //拍摄
        binding.liveTabView.isSelected = index == 2 //直播
    }

    companion object {

        private val TAG = NicePhotoSelectActivity::class.java.canonicalName
        /**
         * Index i's tag keys fragmentMap and the container add. onBackPressed and the background
         * callbacks look up entries 0 and 2 by their literal strings.
         */
        val fragmentTags: Array<String> =
            arrayOf("fragment_gallery", "fragment_camera", "fragment_live")

        /**
         * Reports a tap on an extra of the camera (beauty, night mode, the shutter) as a
         * Photograph_Extra_Tapped event.
         */
        @JvmStatic
        fun logPhotographExtraTapped(context: Context?, function: String) {
            // Same parameter shape as logPhotoPostTappedEvent, but static with a nullable context,
            // so it can be called without an instance of this screen.
            val params = HashMap<String, String>()
            params["Function_Tapped"] = function
            NiceLogAgent.onActionDelayEventByWorker(context, "Photograph_Extra_Tapped", params)
        }

        /**
         * JvmOverloads gives Java callers a two-argument form that uses "normal" as the source.
         */
        @JvmOverloads
        @JvmStatic
        fun buildIntent(
            context: Context,
            tabType: TabType,
            source: String? = "normal"
        ): Intent {
            val intent = Intent(
                context,
                NicePhotoSelectActivity::class.java
            )
            // Read back with getSerializableExtra in onCreate and onNewIntent.
            intent.putExtra("tabType", tabType)
            intent.putExtra("source", source)
            return intent
        }
    }

    /**
     * Supplies the binding whose tab row, tab views and progress bar the methods above change.
     */
    override fun getViewBinding(): ActivityNicePhotoSelectLayoutBinding {
        return ActivityNicePhotoSelectLayoutBinding.inflate(layoutInflater)
    }

    /**
     * Returns the "source" extra from onCreate, or "normal".
     */
    override fun getSource(): String? {
        return source
    }

}
