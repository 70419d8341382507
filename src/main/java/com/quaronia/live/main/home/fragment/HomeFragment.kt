/*
 * Hosts the home screen as a tab strip over a ViewPager of up to four feed pages, and forwards
 * show, hide, reload and share actions to whichever page is current. Setup runs in a fixed order:
 * onCreate restores the tab index and cached city, then onViewCreated builds the pages and only
 * after that binds the tabs. The optional fourth tab follows a city, which comes from the city
 * picker or from a location fix that is turned into a city by a server lookup. EventBus handlers
 * switch tabs, reload after login, show a temporary network notice and start sharing from feed
 * items. Sharing either renders a view to an image file before opening the share popup, or builds
 * a JSON card and sends it into a chat.
 */
package com.quaronia.live.main.home.fragment

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.common.share.enumerable.ShareRequest
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.activities.BaseActivity
import com.quaronia.live.activities.CityListActivity
import com.quaronia.live.activities.MainActivity
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.data.enumerable.LocationCity
import com.quaronia.live.data.enumerable.LocationCityList
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.data.enumerable.Show
import com.quaronia.live.databinding.FragmentHomeBinding
import com.quaronia.live.feed.data.LiveShare
import com.quaronia.live.feed.tagviews.OneImgTagView
import com.quaronia.live.fragments.ReloadableFragment
import com.quaronia.live.helpers.events.ChangeHomePageIndexEvent
import com.quaronia.live.helpers.events.FeedShareToNicerEvent
import com.quaronia.live.helpers.events.LiveOptionsWindowEvent
import com.quaronia.live.helpers.events.RefreshChatListEvent
import com.quaronia.live.helpers.events.WifiInvalidEvent
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment
import com.quaronia.live.helpers.popups.dialogfragments.DialogPhotoShareFragment_
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog
import com.quaronia.live.live.data.Live
import com.quaronia.live.live.data.LiveShareData
import com.quaronia.live.login.data.LoginSuccessEvent
import com.quaronia.live.main.home.fragment.base.FeedListComponent
import com.quaronia.live.main.home.fragment.tab.FeedListFragment
import com.quaronia.live.main.home.fragment.tab.SelectionListFragment
import com.quaronia.live.main.home.fragment.tab.ShowIndexListFragment
import com.quaronia.live.main.home.views.FeedVideoSeekBar
import com.quaronia.live.search.activities.SearchActivity_
import com.quaronia.live.share.popups.PopupShareWindowHelper
import com.quaronia.live.show.dialog.ShowCommentsDialog
import com.quaronia.live.utils.CommonViewPagerAdapter
import com.quaronia.live.utils.eventbus.BindEventBus
import com.quaronia.live.views.dialog.NiceAlertDialog
import java.io.File
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AccountUtils
import unnamed.ChatDataProvider
import unnamed.ChatHelper
import unnamed.DiskCache
import unnamed.FileUtils
import unnamed.LiveFeedLogger
import unnamed.LocationCache
import unnamed.LocationHelper
import unnamed.Logger
import unnamed.OnViewClickListener
import unnamed.PermissionHelper
import unnamed.PopupHelper
import unnamed.PreferenceUtils
import unnamed.RemoteConfigManager
import unnamed.Router
import io.reactivex.Observable
import unnamed.RxTransformers
import unnamed.DensityUtils
import unnamed.ShareChannel
import unnamed.ShareClickListener
import unnamed.SharePhotoHelper
import unnamed.ShareScene
import unnamed.ShareUtils
import unnamed.ShowType
import unnamed.ApiCallback
import unnamed.PageType
import unnamed.OnTagsLoadedListener
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.handleSingleClick

@BindEventBus
class HomeFragment() : KtBaseVBFragment<FragmentHomeBinding>(R.layout.fragment_home), ReloadableFragment {
    /**
     * Set by the host through setSeekBar. It is handed to each child page only inside
     * setupViewPager, so it has to be set before onViewCreated for the pages to get it.
     */
    private var seekBar: FeedVideoSeekBar? = null
    /**
     * The page whose onShown/onHidden and reload calls this fragment forwards to. It is reassigned
     * on every page change and at the end of setupViewPager.
     */
    private var currentFragment: Fragment? = null
    /**
     * Only changes when the tab-0 custom view exists. The page listener reads it to reload tab 0
     * when the user switches to it while the dot is showing.
     */
    private var tab0DotVisible = false
    private var currentShow: Show? = null
    private var city: LocationCity? = null
    private var cityData: LocationCityList.CityData? = null
    /**
     * Set just before the system location settings open, then cleared on the next onResume. This
     * limits the automatic locate attempt to the first resume after that trip.
     */
    private var returnedFromSettings = false
    /**
     * Created lazily by requestNearbyCity. It is stopped in onPause and after each fix, and
     * released in onDestroy.
     */
    private var locationHelper: LocationHelper? = null
    /**
     * The index in this list equals the ViewPager and tab position: feed, selection, new shows,
     * then the nearby page if that feature is on. In young mode the list holds only the selection
     * page.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Defaults to 1, the selection page in normal mode. onCreate overrides it from preferences and
     * setupViewPager forces it to 0 in young mode.
     */
    private var selectedTab = 1
    /**
     * Cleared the first time checkCityLocation runs, so each fragment instance tries the city
     * check at most once.
     */
    private var needLocationCheck = true

    /**
     * Shared by every child page. It remembers the tapped show, which later feeds the chat share
     * in showShareDialog, and starts building the share image.
     */
    private val showActionListener = object : ShareClickListener {
        override fun onShare(show: Show) {
            currentShow = show
            startCollectShare(show)
        }
    }

    /**
     * Hides the tab bar while a comments dialog animates in and restores it when the dialog slides
     * away, so the two never overlap.
     */
    private val commentsListener = object : ShowCommentsDialog.Listener {
        override fun onSlideHidden() {
            requireBinding().rlTabLayout.visibility = View.VISIBLE
        }

        override fun onAnimationStart() {
            requireBinding().rlTabLayout.visibility = View.GONE
        }
    }
    private val pageListener: ViewPager.OnPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        // Order matters here: the outgoing page is told it is hidden before currentFragment moves,
        // then the new page is told it is shown. Swapping these steps would notify the wrong
        // fragment.
        override fun onPageSelected(i: Int) {
            onHidden()
            selectedTab = i
            currentFragment = fragments[i]
            onShown()
            when (i) {
                // Reloading tab 0 depends on tab0DotVisible, which only setTab0DotVisible changes.
                // This branch therefore does nothing until a caller raises the dot.
                0 -> if (tab0DotVisible) {
                    Logger.debug(TAG, "feed need reload")
                    reload()
                }

                // Selecting the nearby tab is the only trigger for the city and location check.
                // needLocationCheck keeps it to one run per instance.
                3 -> checkCityLocation()
                else -> {}
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            // The seek bar is hidden while a drag is in progress. When scrolling settles it is
            // shown again only if the new current page reports it can scroll up; a page that is
            // not a FeedListComponent leaves the bar as it was.
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    if (currentFragment != null && currentFragment!!.isAdded && currentFragment is FeedListComponent) {
                        seekBar?.visibility = if ((currentFragment as FeedListComponent).canScrollUp()) View.VISIBLE else View.GONE
                    }
                }

                ViewPager.SCROLL_STATE_DRAGGING -> seekBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Registered while the fragment is being constructed, because the Activity Result API only
     * accepts registration before the fragment is created. The result is used only when the picker
     * returns RESULT_OK with a "city" extra.
     */
    private val cityPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            if (data!!.hasExtra("city")) {
                val city = data.getParcelableExtra<LocationCityList.CityData>("city")
                onCityPicked(city)
            }
        }
    }

    /**
     * Forwarded only to an attached FeedListComponent. This covers the moment before the pager has
     * attached the page, and pages that do not take part in visibility callbacks.
     */
    private fun onShown() {
        if (currentFragment != null && currentFragment!!.isAdded && currentFragment is FeedListComponent) {
            (currentFragment as FeedListComponent).onShown()
        }
    }

    private fun onHidden() {
        if (currentFragment != null && currentFragment!!.isAdded && currentFragment is FeedListComponent) {
            (currentFragment as FeedListComponent).onHidden()
        }
    }

    /**
     * Called when a host transaction hides or shows this whole fragment. The current page is
     * notified the same way as on a page swipe.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHidden()
        } else {
            onShown()
        }
    }

    override fun onPause() {
        super.onPause()
        locationHelper?.stop()
    }

    /**
     * Visibility is re-announced on every resume unless the fragment is hidden. The settings check
     * is then run in case the user is coming back from location settings.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden) onShown()
        checkLocationOnResume()
    }

    /**
     * Runs only if the settings dialog set returnedFromSettings, and clears the flag first so that
     * later resumes skip the check. A locate starts only when permission is granted and location
     * services are on.
     */
    private fun checkLocationOnResume() {
        Logger.debug(TAG, "openSysLocation : $returnedFromSettings")
        if (returnedFromSettings) {
            returnedFromSettings = false
            val isLocationGranted = isLocationGranted()
            val isLocationEnabled = isLocationEnabled()
            Logger.debug(TAG, "isLocationGranted : $isLocationGranted, isLocationEnabled : $isLocationEnabled")
            if (isLocationGranted && isLocationEnabled) {
                requestNearbyCity()
            }
        }
    }

    /**
     * Passes the fine and coarse location permissions together, so the result is true only when
     * the library reports both as granted.
     */
    private fun isLocationGranted() = XXPermissions.isGranted(
        NiceApplication.getContext(),
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

    private fun isLocationEnabled() = LocationHelper.isLocationEnabled(NiceApplication.getContext())
    /**
     * The stored index is clamped before use: a stored 3 (the nearby tab) or higher becomes 1, and
     * so does any value when forceDefaultTab() is set. As a result the app never reopens straight
     * onto the nearby page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedTab = PreferenceUtils.getInt("key_home_tab_index", 1)
        if (UserManager.forceDefaultTab()) {
            selectedTab = 1
        } else if (selectedTab > 2) {
            selectedTab = 1
        }
        Logger.debug(TAG, "selectedIndex : $selectedTab")
        // Cached city values must be loaded before onViewCreated, because both the tab titles and
        // the nearby page's city id read them.
        loadCachedCity()
    }

    private fun loadCachedCity() {
        city = LocationCache.getLocationCity()
        cityData = LocationCache.getSelectedCity()
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHelper?.release()
    }

    /**
     * The status-bar spacer is sized to the real status bar height. setupViewPager runs before
     * setupTabs because setupWithViewPager needs the adapter to be in place already.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutParams = requireBinding().viewStatusBar.layoutParams
        layoutParams.height = DensityUtils.getStatusBarHeight()
        requireBinding().viewStatusBar.layoutParams = layoutParams
        setupViewPager()
        setupTabs()
        scheduleNoticeCheck()
    }

    /**
     * The notice check is skipped when starting on tab 0. Otherwise it fires two seconds after
     * view creation, and autoDispose drops it if the fragment's lifecycle ends first.
     */
    private fun scheduleNoticeCheck() {
        if (selectedTab == 0) return
        Observable.timer(2, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe {
                ChatHelper.checkNotice(activity, "feed_notice")
            }
    }

    /**
     * Only the current page is reloaded, and only when it implements ReloadableFragment. Otherwise
     * this call does nothing.
     */
    override fun reload() {
        (currentFragment as? ReloadableFragment)?.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(loginSuccessEvent: LoginSuccessEvent) {
        reload()
    }

    /**
     * The event is sticky so that one posted before this fragment registered still arrives. It is
     * removed right away so it is handled once and not replayed to later subscribers. The index is
     * used directly as a position in fragments, so it must be within the pages that exist.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeHomePageIndexEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val currentItem = requireBinding().viewPager.currentItem
        Logger.debug(TAG, "event index :" + event.getIndex() + ", viewPager index : " + currentItem)
        val fragment = fragments[event.getIndex()]
        if (fragment is FeedListComponent) {
            // The target page is marked expanded before the switch. The pager is only moved when
            // it is not already on that page.
            fragment.updateLiveExpanded(true)
        }
        if (event.getIndex() != currentItem) requireBinding().viewPager.setCurrentItem(event.getIndex())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: WifiInvalidEvent) {
        if (isHidden) return
        requireBinding().llWifiTips.visibility = View.VISIBLE
        Observable.timer(3, TimeUnit.SECONDS)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe {
                requireBinding().llWifiTips.visibility = View.GONE
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FeedShareToNicerEvent) {
        val uid = event.content
        showShareDialog(uid)
    }

    /**
     * Both live entry points wrap their object in LiveShareData, so from here on every live share
     * goes through prepareShare.
     */
    private fun shareLiveShare(liveShare: LiveShare) {
        val shareData = LiveShareData(liveShare)
        prepareShare(shareData)
    }

    private fun shareLive(live: Live) {
        val shareData = LiveShareData(live)
        prepareShare(shareData)
    }

    /**
     * A WeChat contacts request of mini-program type needs a rendered card: avatar and cover load
     * into miniProgShareView, which is then captured to a uniquely named png in the photo
     * cache.
     */
    private fun prepareShare(shareData: LiveShareData) {
        val live = shareData.live
        val shareRequests = shareData.shareRequests
        // A mini-program card is rendered only when a WECHAT_CONTACTS request exists and its media
        // type is MINI_PROG. Every other case goes straight to the popup.
        val hasWechatMiniProgram = shareRequests.containsKey(ShareChannel.WECHAT_CONTACTS) && (shareRequests[ShareChannel.WECHAT_CONTACTS]!!).type == ShareRequest.MediaType2.MINI_PROG

        if (hasWechatMiniProgram) {
            // A fresh file name is generated in the photo cache for each share, so repeated shares
            // do not write over each other's images.
            val miniShareFile = File(DiskCache.getPhotoDir(NiceApplication.getApplication()), FileUtils.generateUniqueName(".png"))
            val current = UserManager.getInstance().getCurrentUser()
            // The trailing lambda runs once setLiveData has loaded the cover and avatar into the
            // view. Only then is the view captured, so the image includes both pictures.
            requireBinding().miniProgShareView.setLiveData(Uri.parse(live.getCover()), Uri.parse(current.avatar)) {
                shareMiniProgram(miniShareFile, shareData, shareRequests[ShareChannel.WECHAT_CONTACTS]!!)
            }
        } else {
            showSharePopup(shareData)
        }
    }

    /**
     * The capture is saved to the file, and the resulting file URI is written into the request's
     * image. doFinally opens the share popup whether the capture succeeds or fails, so the user
     * always gets the popup.
     */
    private fun shareMiniProgram(miniShareFile: File, shareBase: LiveShareData, request: ShareRequest) {
        SharePhotoHelper.saveViewAsFile(requireBinding().miniProgShareView, miniShareFile)
            .compose(RxTransformers.applySchedulers())
            .doFinally { onMiniShareFinished(shareBase) }
            .`as`(RxTransformers.autoDispose(this))
            .subscribe { file: File -> request.image = Uri.fromFile(file).toString() }
    }

    private fun onMiniShareFinished(shareBase: LiveShareData) {
        showSharePopup(shareBase)
    }

    /**
     * Results are only reported with toasts for errors, successes and cancellations. Nothing is
     * shown when a share starts.
     */
    private fun showSharePopup(shareData: LiveShareData) {
        PopupShareWindowHelper.createHelper(activity).showPopupShareWindowSimple(shareData, PageType.NONE, object : PopupShareWindowHelper.ShareResultListener {
            override fun onError(shareChannelType: ShareChannel, shareRequest: ShareRequest, e: Throwable) {
                Toaster.show(R.string.share_error)
            }

            override fun onSuccess(shareChannelType: ShareChannel, shareRequest: ShareRequest) {
                Toaster.show(R.string.share_success_tips)
            }

            override fun onStart(shareChannelType: ShareChannel, shareRequest: ShareRequest) {
            }

            override fun onCancelled(shareChannelType: ShareChannel, shareRequest: ShareRequest, e: Throwable) {
                Toaster.show(R.string.share_cancel)
            }
        })
    }

    /**
     * The titles are built in the same order as fragments in setupViewPager. The fourth title is
     * added under the same isNearbyEnabled check that adds the fourth page.
     */
    private val pageAdapterTitles: List<String>
        get() {
            val pageh = getString(R.string.page_home)
            val follow = getString(R.string.main_following)
            val showIndex = getString(R.string.main_show_index)
            val pageList = ArrayList<String>()
            pageList.add(pageh)
            pageList.add(follow)
            pageList.add(showIndex)
            if (UserManager.isNearbyEnabled()) {
                // A located city name takes priority over the picked city's value, unless the
                // located name is null or empty. For example, with a located name of null and a
                // picked value of "AB", the title is "AB".
                var cityValue = cityData?.value
                if (city != null) {
                    cityValue = if (city!!.city.isNullOrEmpty()) cityValue else city!!.city
                }
                // Names that are empty or longer than three characters fall back to the fixed
                // label. A four-character name therefore shows the fallback. updateCityTab and
                // onCityPicked use the same rule.
                val tabStr = if (cityValue.isNullOrEmpty() || cityValue.length > 3) "同城" else cityValue
                pageList.add(tabStr)
            }
            return pageList
        }

    private fun createTabView(pos: Int, str: String): View {
        // Position 3 gets its own layout, which holds the tab_indicator that setTab3DotVisible
        // toggles. All dots start INVISIBLE so they keep their space.
        val tabView = if (pos == 3) {
            View.inflate(context, R.layout.home_tab_layout, null)
        } else {
            View.inflate(context, R.layout.home_tab_layout_1, null)
        }

        val textView = tabView.findViewById<View>(R.id.tv_tab_label) as TextView
        val dot = tabView.findViewById<View>(R.id.tab_dot)
        dot?.visibility = View.INVISIBLE
        textView.text = str
        tabView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return tabView
    }

    /**
     * This works only after setupTabs has given tab 0 its custom view. Before that, both the dot
     * and tab0DotVisible stay unchanged. The view is assumed to contain tab_dot.
     */
    fun setTab0DotVisible(visible: Boolean) {
        val tab = requireBinding().tabLayout.getTabAt(0)
        tab?.customView?.let {
            val dot = it.findViewById<View>(R.id.tab_dot)!!
            dot.visibility = if (!visible) View.GONE else View.VISIBLE
            tab0DotVisible = visible
        }
    }

    /**
     * The nearby tab's indicator follows selection through the listener in setupTabs. It uses
     * INVISIBLE, not GONE, so the tab keeps its width.
     */
    private fun setTab3DotVisible(visible: Boolean) {
        val tab = requireBinding().tabLayout.getTabAt(3)
        tab?.customView?.let {
            val dot = it.findViewById<View>(R.id.tab_indicator)
            if (visible) {
                dot?.visibility = View.VISIBLE
            } else {
                dot?.visibility = View.INVISIBLE
            }
        }
    }

    private fun setupTabs() {
        // Young mode replaces the whole tab bar with a single entry for the teenager mode screen.
        // No tab listener is added and no custom tab views are created.
        if (AccountUtils.isYoungMode()) {
            requireBinding().rlTabLayout.visibility = View.GONE
            requireBinding().rlYong.visibility = View.VISIBLE
            requireBinding().iconYong.handleSingleClick {
                UserManager.startTeenagerMode()
            }
        } else {
            requireBinding().rlTabLayout.visibility = View.VISIBLE
            requireBinding().rlYong.visibility = View.GONE
            requireBinding().ivSearch.handleSingleClick {
                SearchActivity_.intent(activity).setBlockHotUser(false).start()
            }
            requireBinding().tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.position == 3) {
                        setTab3DotVisible(true)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    if (tab.position == 3) {
                        setTab3DotVisible(false)
                    }
                }

                // Tapping the nearby tab again opens the city picker, and tapping any other tab
                // again reloads its page.
                override fun onTabReselected(tab: TabLayout.Tab) {
                    if (tab.position == 3) {
                        openCityPicker()
                    } else {
                        reload()
                    }
                }
            })
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be
            // attached after it runs. Titles and tab positions share the same index.
            requireBinding().tabLayout.setupWithViewPager(requireBinding().viewPager)
            val labelList = pageAdapterTitles
            for (i in labelList.indices) {
                val label = labelList[i]
                val tab = requireBinding().tabLayout.getTabAt(i)
                tab?.customView = createTabView(i, label)
            }
        }
    }

    /**
     * The OK button sets returnedFromSettings before leaving the app, so the next onResume retries
     * locating if services were turned on.
     */
    private fun showLocationSettingsDialog() {
        val builder = NiceAlertDialog.Builder()
            .setTitle("定位服务未开启")
            .setMessage("手机定位服务未开启，定位功能无法使用。请开启“访问位置信息”")
            .setCancelText("暂不")
            .setOkText("去设置")
        builder.setOkClickListener(object : OnViewClickListener {
            override fun onClick(v: View) {
                returnedFromSettings = true
                LocationHelper.openLocationSettings()
            }
        })
        builder.show(childFragmentManager, "OpenSysLocation")
    }

    /**
     * Nothing happens unless a show was remembered and its first image exists. The dialog shows
     * that image, and when the show has no text it shows the brand titles of up to two tags
     * instead.
     */
    fun showShareDialog(uid: String) {
        if (currentShow == null || currentShow!!.images == null || currentShow!!.images.isEmpty() || currentShow!!.images[0] == null) {
            return
        }
        val hackDialog = DialogPhotoShareFragment_.builder().setType(currentShow!!.type).build()
        if (!TextUtils.isEmpty(currentShow!!.images[0].picUrl)) {
            hackDialog.setImageUri(currentShow!!.images[0].picUrl)
        }
        if (!TextUtils.isEmpty(currentShow!!.content)) {
            hackDialog.setContent(currentShow!!.content)
        } else {
            val tags = currentShow!!.tags
            if (tags != null && tags.size >= 2) {
                hackDialog.setTag1(tags[0].brand.title)
                hackDialog.setTag2(tags[1].brand.title)
            } else if (tags != null && tags.size >= 1) {
                hackDialog.setTag1(tags[0].brand.title)
            }
        }
        // The send button posts the show to the chat. Cancel only dismisses the dialog.
        hackDialog.setSendListener { view: View? -> sharePhotoToChat(uid, hackDialog) }
        hackDialog.setCancelListener { view: View? -> hackDialog.dismiss() }
        hackDialog.show(childFragmentManager, "")
    }

    private fun sharePhotoToChat(uid: String, hackDialog: DialogPhotoShareFragment) {
        // Sharing to a uid equal to the current user's returns without sending and leaves the
        // dialog open.
        if (uid.toLong() == Me.getCurrentUser().uid) {
            return
        }
        val shareJson = JSONObject()
        try {
            // Example with empty content and tag titles "A" and "B": desc becomes "A#B", list_info
            // is the type prefix followed by "#A#B", and the "#" prefix below turns description
            // into "#A#B". With content "hi", list_info is the prefix plus "hi" and description is
            // "#hi".
            var desc = ""
            if (currentShow!!.type == ShowType.VIDEO) {
                shareJson.put("sub_type", "video")
            } else {
                shareJson.put("sub_type", "show")
            }
            shareJson.put("display_type", "display1")
            val display8 = JSONObject()
            display8.put("pic_url", currentShow!!.images[0].picUrl)
            if (!TextUtils.isEmpty(currentShow!!.content)) {
                desc = currentShow!!.content
                if (currentShow!!.type == ShowType.VIDEO) {
                    display8.put("list_info", "[视频]$desc")
                } else {
                    display8.put("list_info", "[照片]$desc")
                }
            } else {
                if (currentShow!!.tags != null && currentShow!!.tags.size >= 2) {
                    if (!TextUtils.isEmpty(currentShow!!.tags[0].brand.title)) {
                        desc = currentShow!!.tags[0].brand.title
                    }
                    if (!TextUtils.isEmpty(currentShow!!.tags[1].brand.title)) {
                        desc = "$desc#" + currentShow!!.tags[1].brand.title
                    }
                } else if (currentShow!!.tags != null && currentShow!!.tags.size == 1) {
                    desc = currentShow!!.tags[0].brand.title
                }
                if (currentShow!!.type == ShowType.VIDEO) {
                    display8.put("list_info", "[视频]#$desc")
                } else {
                    display8.put("list_info", "[照片]#$desc")
                }
            }
            if (!TextUtils.isEmpty(desc)) {
                desc = "#$desc"
            }
            // The type field is 1 for a video and 0 for anything else, matching the sub_type
            // chosen above.
            if (currentShow!!.type == ShowType.VIDEO) {
                display8.put("type", 1)
            } else {
                display8.put("type", 0)
            }
            display8.put("description", desc)
            // The card reuses the first image's aspect ratio and a link built from the show, so
            // the receiver can open the original show.
            display8.put("sharp_ratio", currentShow!!.images[0].imageRatio)
            display8.put("link", Router.buildShowUri(currentShow!!))
            shareJson.put("display1", display8)
        } catch (de: Exception) {
            de.printStackTrace()
            Toaster.show(R.string.send_failed)
            hackDialog.dismiss()
            return
        }
        ChatDataProvider.sendShareWithoutSource(uid, "0", shareJson.toString(), hackDialog.shareText, object : ChatDataProvider.SendCallback {
            override fun onFailure(code: Int, errData: JSONObject?) {
                // This one failure code gets its own message. Every other code falls back to the
                // generic send-failed toast.
                if (code == 200200) {
                    Toaster.show(R.string.err_share_without_bc)
                } else {
                    Toaster.show(R.string.send_failed)
                }
            }

            override fun onSuccess(fromUid: Long, mid: Long, type: Int, data: JSONObject) {
                // On success the share is logged and a RefreshChatListEvent is posted so chat
                // lists can update.
                LiveFeedLogger.logChatShareTapped(activity, "photo", uid)
                EventBus.getDefault().post(RefreshChatListEvent())
                Toaster.show(R.string.share_success)
            }
        })
        // The dialog is dismissed as soon as the request is sent. It does not wait for the
        // callback.
        hackDialog.dismiss()
    }

    private fun openCityPicker() {
        val intent = Intent(context, CityListActivity::class.java)
        cityPickerLauncher.launch(intent)
    }

    /**
     * A pick with a null or empty value is ignored. Otherwise it is stored as JSON, relabels tab
     * 3, and is forwarded to the nearby page only when showIndexListFragment resolves, which needs
     * selectedTab to be 3.
     */
    private fun onCityPicked(city: LocationCityList.CityData?) {
        if (city != null && city.value != null && city.value.isNotEmpty()) {
            PreferenceUtils.putString("nearby_city_list_item_select", city.toJsonString())
            val cityName = if (city.value.isNullOrEmpty() || city.value.length > 3) "同城" else city.value
            setTab3Label(cityName)
            val fragment = showIndexListFragment
            fragment?.onCityListItemSelected(city)
        }
    }

    private fun checkCityLocation() {
        if (!needLocationCheck) return
        needLocationCheck = false
        // city_location_get_time is read here with no default given. The six-hour gate compares
        // the current time against that stored value.
        val last = PreferenceUtils.getLong("city_location_get_time")
        val now = System.currentTimeMillis()
        // at most once every 6 hours
        if (now - last < 21600000L) return
        val canAutoGetLoc = RemoteConfigManager.isAutoLocateEnabled()
        val isLocationGranted = isLocationGranted()
        val isLocationEnabled = isLocationEnabled()
        // With auto-locate allowed, permission granted and services on, the location is fetched
        // silently in startup mode. No prompt is shown, and the prompt throttle below is not
        // touched.
        if (canAutoGetLoc && isLocationGranted && isLocationEnabled) {
            requestNearbyCity(true)
            return
        }
        val lastMs = now - PreferenceUtils.getLong("city_location_pop_time")
        // The prompt interval is stored in hours and defaults to 72, which is 72 × 3600 × 1000 =
        // 259200000 ms. The prompt time is saved before anything is shown, so a dismissed prompt
        // also counts toward the interval.
        val disMs = PreferenceUtils.getLong("city_location_time_space", 72L) * 3600 * 1000L
        if (lastMs < disMs) return
        PreferenceUtils.putLong("city_location_pop_time", now)
        if (canAutoGetLoc && isLocationGranted) {
            checkLocationAndLocate()
        } else {
            // The rationale text comes from remote config for the position/position_nearby pair,
            // and the same pair is marked as shown on confirm.
            val pos = RemoteConfigManager.getInstance().getDescription("position", "position_nearby")
            if (activity != null) {
                PermissionHelper.requestWithRationale(
                    requireActivity(),
                    arrayOf("android.permission.ACCESS_COARSE_LOCATION"),
                    arrayOf(pos),
                    object : PermissionRationaleDialog.PermissionRationaleDialogListener() {
                        override fun onConfirm() {
                            RemoteConfigManager.getInstance().markRationaleShown("position", "position_nearby")
                            // isLocationGranted holds the value captured when the check started,
                            // not a fresh read taken at the moment the user confirms.
                            if (isLocationGranted) {
                                checkLocationAndLocate()
                            } else {
                                requestLocationPermission()
                            }
                        }
                    })
            }
        }
    }

    /**
     * When location services are off, the settings dialog is shown and no locate is attempted.
     */
    private fun checkLocationAndLocate() {
        if (!isLocationEnabled()) {
            showLocationSettingsDialog()
            return
        }
        requestNearbyCity()
    }

    /**
     * The previous coordinates default to 0.0, which means nothing has been stored yet. The
     * callback is installed only when locationHelper is null, so isLocateInAppStartup and the
     * stored coordinates captured in the first call also apply to later starts of the same helper.
     */
    private fun requestNearbyCity(isLocateInAppStartup: Boolean = false) {
        val lastLongitude = PreferenceUtils.getDouble("nearby_city_longitude", 0.0)
        val lastLatitude = PreferenceUtils.getDouble("nearby_city_latitude", 0.0)
        if (locationHelper == null) {
            locationHelper = LocationHelper(NiceApplication.getApplication())
            locationHelper!!.setCallback(object : LocationHelper.Callback {
                override fun onLocation(location: Location) {
                    if (isLocateInAppStartup) {
                        // In startup mode with stored coordinates, the city is looked up again
                        // only when both conditions in the comment below hold. With no stored
                        // coordinates, or outside startup mode, every fix is saved and looked up.
                        if (lastLongitude != 0.0 && lastLatitude != 0.0) {
                            val lastGetTime = PreferenceUtils.getLong("city_location_get_time")
                            val now = System.currentTimeMillis()
                            val oldLocation = Location("oldLocation")
                            oldLocation.longitude = lastLongitude
                            oldLocation.latitude = lastLatitude
                            val distance = LocationHelper.distanceBetween(oldLocation, location)
                            Logger.debug(TAG, "distance : $distance")
                            // only refresh after moving more than 50 km and at most every 6 hours
                            if (distance > 50000.0 && now - lastGetTime > 21600000L) {
                                PreferenceUtils.putDouble("nearby_city_longitude", location.longitude)
                                PreferenceUtils.putDouble("nearby_city_latitude", location.latitude)
                                requestCityByCoordinates(location.longitude, location.latitude)
                            }
                        } else {
                            PreferenceUtils.putDouble("nearby_city_longitude", location.longitude)
                            PreferenceUtils.putDouble("nearby_city_latitude", location.latitude)
                            requestCityByCoordinates(location.longitude, location.latitude)
                        }
                    } else {
                        PreferenceUtils.putDouble("nearby_city_longitude", location.longitude)
                        PreferenceUtils.putDouble("nearby_city_latitude", location.latitude)
                        requestCityByCoordinates(location.longitude, location.latitude)
                    }
                    // The helper is stopped after the first fix, so each start gives at most one
                    // lookup.
                    locationHelper?.stop()
                }

                // Location errors are only logged, and the tab keeps its current label.
                override fun onError(msg: String?) {
                    Logger.debug(TAG, "LocationUtils onError msg : $msg")
                }
            })
        }
        locationHelper?.start()
    }

    /**
     * On success the server's city replaces city, and both the tab label and the nearby page are
     * updated. autoDispose drops the result if the fragment's lifecycle has ended.
     */
    private fun requestCityByCoordinates(longitude: Double, latitude: Double) {
        UserRepository.getInstance().getNearbyCity(longitude.toString(), latitude.toString())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LocationCity>() {
                override fun onSuccess(data: LocationCity) {
                    Logger.debug(TAG, "requestLocationCity data : $data")
                    city = data
                    locationHelper?.stop()
                    updateCityTab(data)
                }
            })
    }

    /**
     * Fine and coarse location are requested together. When they are granted, locating starts or
     * the settings dialog opens, depending on whether services are on. A denial is ignored.
     */
    private fun requestLocationPermission() {
        val permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (isLocationEnabled()) {
                    requestNearbyCity()
                } else {
                    showLocationSettingsDialog()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            }
        })
    }

    private fun updateCityTab(city: LocationCity) {
        val label = if (city.city.isNullOrEmpty() || city.city.length > 3) "同城" else city.city
        setTab3Label(label)
        val fragment = showIndexListFragment
        fragment?.onLocationCityChanged(city)
    }

    /**
     * This returns silently for an empty label, or when tab 3 or its label view does not exist,
     * which covers young mode and a disabled nearby feature. LABELED keeps the new text visible.
     */
    private fun setTab3Label(label: String?) {
        if (label.isNullOrEmpty()) return
        val tab = requireBinding().tabLayout.getTabAt(3) ?: return
        val tabView = requireBinding().tabLayout.getTabAt(3)?.customView ?: return
        val textView = tabView.findViewById<TextView>(R.id.tv_tab_label) ?: return
        textView.text = label
        tab.setTabLabelVisibility(TabLayout.TAB_LABEL_VISIBILITY_LABELED)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LiveOptionsWindowEvent) {
        // Only events raised from MainActivity are handled. A recommend option opens the options
        // popup, and a share option with a LiveShare or Live starts prepareShare. Any other
        // combination is ignored.
        if (event.context !is MainActivity) {
            return
        }
        try {
            val windowOption = event.option
            val obj = event.data
            if (windowOption === LiveOptionsWindowEvent.WindowOption.recommend) {
                PopupHelper.showLiveOptionsPopup(activity, obj)
            } else if (windowOption === LiveOptionsWindowEvent.WindowOption.share && obj is LiveShare) {
                try {
                    shareLiveShare(obj)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else if (windowOption === LiveOptionsWindowEvent.WindowOption.share && obj is Live) {
                try {
                    shareLive(obj)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This resolves only while the nearby tab is selected. Callers get null otherwise, so city
     * updates made from other tabs reach only the tab label.
     */
    private val showIndexListFragment: ShowIndexListFragment?
        get() {
            if (selectedTab != 3 || fragments.size < 3) return null
            val fragment = fragments[selectedTab]
            return if (fragment.isAdded || fragment is ShowIndexListFragment) {
                fragment as ShowIndexListFragment
            } else null
        }

    private fun setupViewPager() {
        // The list is cleared first, so running this again rebuilds the pages from scratch instead
        // of appending duplicates.
        fragments.clear()
        val selectionListFragment = SelectionListFragment.newInstance()
        selectionListFragment.setSeekBar(seekBar)

        // Young mode keeps only the selection page and forces selectedTab to 0, since index 0 is
        // then the only valid position.
        if (AccountUtils.isYoungMode()) {
            fragments.add(selectionListFragment)
            selectedTab = 0
        } else {
            val feedListFragment = FeedListFragment.newInstance()
            feedListFragment.setSeekBar(seekBar)
            feedListFragment.setCommentsDialogListener(commentsListener)
            feedListFragment.setShareClickListener(showActionListener)
            selectionListFragment.setCommentsDialogListener(commentsListener)
            selectionListFragment.setShareClickListener(showActionListener)
            val newShowListFragment = ShowIndexListFragment.newInstance("new_show")
            newShowListFragment.setSeekBar(seekBar)
            newShowListFragment.setCommentsDialogListener(commentsListener)
            newShowListFragment.setShareClickListener(showActionListener)
            fragments.add(feedListFragment)
            fragments.add(selectionListFragment)
            fragments.add(newShowListFragment)
            if (UserManager.isNearbyEnabled()) {
                // The located city's id takes priority. The picked city's id is used when the
                // located id is null or empty.
                var cityId = if (city != null) city!!.cityId else null
                if (cityId.isNullOrEmpty()) {
                    cityId = cityData?.id
                }
                val nearbyShowListFragment = ShowIndexListFragment.newInstance("nearby")
                nearbyShowListFragment.setCityId(cityId)
                nearbyShowListFragment.setSeekBar(seekBar)
                nearbyShowListFragment.setCommentsDialogListener(commentsListener)
                nearbyShowListFragment.setShareClickListener(showActionListener)
                nearbyShowListFragment.setCityClickListener(object : ShowIndexListFragment.CityClickListener {
                    override fun onCityClick() {
                        openCityPicker()
                    }
                })
                fragments.add(nearbyShowListFragment)
            }
        }
        // Only the page at selectedTab starts expanded, and every other FeedListComponent is told
        // it is not.
        for (i in fragments.indices) {
            val fragment = fragments[i]
            if (fragment is FeedListComponent) {
                fragment.updateLiveExpanded(i == selectedTab)
            }
        }
        val adapter = CommonViewPagerAdapter(childFragmentManager, fragments)
        requireBinding().viewPager.addOnPageChangeListener(pageListener)
        requireBinding().viewPager.overScrollMode = View.OVER_SCROLL_NEVER
        // With four pages the limit is 3, which keeps every page alive. With one page,
        // coerceAtLeast raises 0 to 1.
        requireBinding().viewPager.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
        requireBinding().viewPager.adapter = adapter
        requireBinding().viewPager.currentItem = selectedTab
        // This is set directly because setting currentItem on a new adapter does not guarantee a
        // page-selected callback. Without it, currentFragment would stay null until the first
        // swipe.
        currentFragment = fragments[selectedTab]
    }

    fun setSeekBar(seekBar: FeedVideoSeekBar?) {
        this.seekBar = seekBar
    }

    /**
     * The mask is shown and the container cleared before the render starts. Any exception is
     * printed, and the mask may then stay visible.
     */
    private fun startCollectShare(show: Show) {
        try {
            requireBinding().flShareContent.removeAllViews()
            requireBinding().rlShareMask.visibility = View.VISIBLE
            addOneImgTag(show)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun addOneImgTag(show: Show) {
        // A show without images cannot be rendered, so the mask is hidden again and nothing is
        // shared.
        if (show.images == null || show.images.isEmpty()) {
            requireBinding().rlShareMask.visibility = View.GONE
            return
        }
        // The render uses a reduced copy with only the id, user and first image, so the rendered
        // view shows just that image and its tags.
        val currentShow = Show()
        currentShow.id = show.id
        currentShow.user = show.user
        currentShow.images = listOf(show.images[0])
        val oneImageTagView = OneImgTagView(context)
        oneImageTagView.setIsNeedShowTag(true)
        oneImageTagView.useSharpRatio = true
        oneImageTagView.setIsWebPEnabled(true)
        // Clicks are disabled and tags are not shown automatically, so the view acts only as a
        // render target. The capture is driven by onTagsLoaded.
        oneImageTagView.setOnSingleClickListener(null)
        oneImageTagView.setOnDoubleClickListener(null)
        oneImageTagView.setOnTagClickListener(null)
        oneImageTagView.disableAutoShowTags()
        oneImageTagView.setOnTagsLoadedListener(object : OnTagsLoadedListener {
            override fun onTagsLoaded() {
                SharePhotoHelper.createShareFile(show.user.name, context, requireBinding().flShareContent)
                    .map { file: File ->
                        val uri = Uri.fromFile(file)
                        if (show.shareRequests != null) {
                            for (entry in show.shareRequests.entries) {
                                if (entry.value == null) {
                                    continue
                                }
                                // Every non-null request gets the stats extra for the photo share
                                // scene. The image URI is written into all requests except the two
                                // excluded channels, which keep their own image.
                                entry.value.extra = ShareUtils.buildStatExtra(ShareScene.SHARE_PHOTO, entry.key)
                                if (entry.key != ShareChannel.QQ && entry.key != ShareChannel.QZONE) {
                                    entry.setValue(ShareRequest.toBuilder(entry.value).setImage(uri).build())
                                }
                            }
                        }
                        uri
                    }
                    .compose(RxTransformers.applySchedulers())
                    .doFinally {
                        try {
                            requireBinding().rlShareMask.visibility = View.GONE
                            requireBinding().flShareContent.removeAllViews()
                            oneImageTagView.resetViews()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    .`as`(RxTransformers.autoDispose(this@HomeFragment))
                    .subscribe { _: Uri ->
                        try {
                            // When the capture succeeds, the activity takes over only if it is a
                            // BaseActivity. It receives the show with its updated share requests.
                            if (activity is BaseActivity) {
                                (activity as BaseActivity).onShareShow(show, PageType.COLLECT)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
            }
        })
        // The data is set before the view is attached. Attaching it to flShareContent is what lets
        // it lay out and load tags, which in turn triggers the capture above.
        oneImageTagView.setData(currentShow)
        requireBinding().flShareContent.addView(oneImageTagView)
    }

    override fun initBinding(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    companion object {
        private val TAG: String = HomeFragment::class.java.simpleName

        /**
         * This is a mutable flag on the companion object, so one value is shared by every
         * HomeFragment instance in the process.
         */
        var isFirstEnter = true
    }
}
