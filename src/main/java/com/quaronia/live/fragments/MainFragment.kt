/*
 * Hosts the app's four bottom tabs (home, live, messages, profile) as child fragments and switches
 * between them by hiding every added tab and showing or adding the chosen one in a single
 * transaction. Tab fragments are created lazily and cached by tag in fragmentCache, and
 * selectedTabIndex records which one is showing. The starting tab comes from the fragment
 * arguments or from a sticky ChangeMainTabIndexEvent, and both go through handleTabIndexChange,
 * then switchTab, then showTab. EventBus handlers also refresh tab badges from the application's
 * notice counts, place a draggable floating entrance toast, and chain start-up dialogs: teenager
 * mode, one-click notice, then language config.
 */
package com.quaronia.live.fragments

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.IntRange
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.NoticeNum
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.data.enumerable.ActivityEntranceData
import com.quaronia.live.data.enumerable.LanConfigData
import com.quaronia.live.data.enumerable.OperationalShowEvent
import com.quaronia.live.data.enumerable.UserGetSettingsData
import com.quaronia.live.data.event.CloseMainXToastEvent
import com.quaronia.live.data.event.MainDialogShowEvent
import com.quaronia.live.databinding.FragmentMainBinding
import com.quaronia.live.editor.activity.NicePhotoSelectActivity
import com.quaronia.live.editor.event.ShowPublishGuideEvent
import com.quaronia.live.helpers.events.ChangeHomePageIndexEvent
import com.quaronia.live.helpers.events.CheckNetWorkEvent
import com.quaronia.live.helpers.events.HideMultiImgDetailViewEvent
import com.quaronia.live.helpers.events.RefreshMainBtnTabNumEvent
import com.quaronia.live.helpers.events.ShowMultiPhotoScaleChangeEvent
import com.quaronia.live.main.home.data.event.ChangeMainTabIndexEvent
import com.quaronia.live.main.home.fragment.HomeFragment
import com.quaronia.live.main.live.LiveTabFragment_
import com.quaronia.live.main.live.event.LiveTabIndexEvent
import com.quaronia.live.main.me.ProfileTabFragment
import com.quaronia.live.main.msg.fragment.MsgTabFragment
import com.quaronia.live.user.teenagers.activity.TeenagerModeActivity
import com.quaronia.live.user.teenagers.dialog.TeenagersDialog
import com.quaronia.live.utils.eventbus.BindEventBus
import com.quaronia.live.views.MainTabView
import com.quaronia.live.views.MainXToast
import com.quaronia.live.views.dialog.NiceAlertDialog
import com.quaronia.live.views.feedview.MultiImgDetailView
import unnamed.AccountUtils
import unnamed.ApiCallback
import unnamed.BlockHelper
import unnamed.ChatHelper
import unnamed.ChatHelper2
import unnamed.DensityUtils
import unnamed.Logger
import unnamed.MainDarkLightCallback
import unnamed.MainTabUtils
import unnamed.NetworkUtils
import io.reactivex.Single
import unnamed.PreferenceUtils
import unnamed.RxTransformers
import unnamed.TapLogHelper
import unnamed.TabType
import unnamed.WorkerPool
import unnamed.ToastPosition
import unnamed.UploadRepository
import unnamed.UserInfoListener
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.Router
import com.hjq.xtoast.XToast
import unnamed.handleSingleClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

/**
 * The onEvent methods below are EventBus subscribers. Each sticky handler removes its event as
 * soon as it runs, so the event is not delivered again when a subscriber registers later.
 */
@BindEventBus
class MainFragment : KtBaseVBFragment<FragmentMainBinding>(R.layout.fragment_main), MainActivityFragment {

    /**
     * Receives true when the home tab (index 0) is shown and false for any other tab;
     * updateTabTheme calls it after each tab switch.
     */
    private var mainDarkLightCallback: MainDarkLightCallback? = null

    private var multiImgDetailView: MultiImgDetailView? = null

    /**
     * Index of the last tab the user tapped. Only onTabClick sets it; tab changes made in code
     * leave it alone. updateActivityEntrance matches the entrance's tabs list against this value,
     * not against selectedTabIndex.
     */
    private var clickedTabIndex = 0
    /**
     * Returns false for every back press, so nothing here intercepts it.
     */
    override fun onBackPressed(): Boolean = false

    /**
     * Makes sure the badges are filled from the application's notice counts only on the first
     * onResume. Later changes arrive through RefreshMainBtnTabNumEvent.
     */
    @Volatile
    private var noticeInitialized = false

    /**
     * Overlay view inflated once by showPublishGuide and added to mainContainer. After that it is
     * only hidden or shown, never inflated again.
     */
    private var publishGuideView: View? = null

    /**
     * Live-tab hint overlay. showLiveTabGuide inflates it once, and hideLiveTabGuide hides it but
     * keeps it for reuse.
     */
    private var liveTabGuideView: View? = null

    /**
     * Set from the sticky OperationalShowEvent. createXToast reads it with !!, which is why
     * updateActivityEntrance checks it for null before creating a toast.
     */
    private var activityEntrance: ActivityEntranceData? = null

    /**
     * Floating entrance toast. It is cancelled in onDestroyView, on CloseMainXToastEvent, and
     * whenever the current entrance rules say it should be hidden.
     */
    private var xToast: MainXToast? = null

    /**
     * Holds the first MainDialogShowEvent that gets past the teenager-mode checks. While it is
     * non-null, later events skip the dialog chain, and nothing in this class resets it.
     */
    private var pendingDialogEvent: MainDialogShowEvent? = null

    /**
     * Holds the message from showVerifyLoginDialog. The next MainDialogShowEvent sees it, clears
     * it and stops, so the start-up dialogs are not stacked on top of the verify dialog.
     */
    private var verifyLoginMsg: String? = null

    /**
     * Last position reported by dragging the entrance toast. A value of 0 means no drag has been
     * reported, so the toast keeps the default gravity and offset set in createXToast.
     */
    private var toastOffsetY = 0
    private var toastGravity = Gravity.END or Gravity.BOTTOM

    /**
     * Values read from the arguments in onCreate. INVALID_TAB_INDEX means the argument was absent.
     */
    private var initialTabIndex = INVALID_TAB_INDEX
    private var initialHomeIndex = INVALID_TAB_INDEX
    private var initialLiveIndex = INVALID_TAB_INDEX

    /**
     * Keyed by the strings in tabTags. A value can be null because getFragmentByTag stores
     * whatever findFragmentByTag returns, including null.
     */
    private val fragmentCache = ArrayMap<String, Fragment?>()

    /**
     * Filled once in initTabs in the order discover, live, chat, profile, so list index i matches
     * tab index i and tabTags[i].
     */
    private val tabViews = ArrayList<MainTabView>()
    /**
     * Stays -1 until showTab first succeeds. currentMainFragment returns null while it is
     * negative.
     */
    private var selectedTabIndex = INVALID_TAB_INDEX

    /**
     * Makes showTab skip the new-message broadcast the first time the messages tab appears, and
     * send it on every later switch to that tab.
     */
    private var firstMsgTabVisit = true

    /**
     * Starts from the stored preference in onCreate. After that the profile tab's listener updates
     * it, and updateMineBadge uses it to decide whether the profile dot shows.
     */
    private var userInfoComplete = true
    /**
     * getOrCreateFragment hands this listener to ProfileTabFragment when it creates that tab.
     */
    private val userInfoListener = object : UserInfoListener {
        override fun onUserInfoComplete(complete: Boolean) {
            userInfoComplete = complete
            Logger.i(
                "MainFragment",
                "onUserInfoComplete, userInfoComplete : $userInfoComplete"
            )
            updateMineBadge()
        }
    }

    /**
     * Only reads state here; arguments that are missing keep INVALID_TAB_INDEX.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userInfoComplete = PreferenceUtils.getBoolean(
            "key_mine_user_info_complete",
            true
        )
        Logger.i("MainFragment", "onCreate, userInfoComplete : $userInfoComplete")
        arguments?.let {
            initialTabIndex = it.getInt("tabIndex", INVALID_TAB_INDEX)
            initialLiveIndex = it.getInt("liveIndex", INVALID_TAB_INDEX)
            initialHomeIndex = it.getInt("homeIndex", INVALID_TAB_INDEX)
        }
    }

    override fun initBinding(view: View): FragmentMainBinding {
        return FragmentMainBinding.bind(view)
    }

    /**
     * initTabs must run first because showTab indexes tabViews. With an empty list, the lookup
     * throws inside switchTab's catch and no tab is shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTabs()
        handleTabIndexChange(
            MainTabUtils.resolveMainTabIndex(initialTabIndex),
            initialHomeIndex,
            initialLiveIndex
        )
        showVerifyLoginDialog()
    }

    /**
     * Cancels the floating toast before the view is torn down. The xToast reference itself stays
     * assigned.
     */
    override fun onDestroyView() {
        xToast?.cancel()
        super.onDestroyView()
    }

    fun setOnMainDarkLightCallback(mainDarkLightCallback: MainDarkLightCallback?) {
        this.mainDarkLightCallback = mainDarkLightCallback
    }

    /**
     * After the one-time badge fill, the no-network tip is re-evaluated on every resume, because
     * connectivity may have changed while the screen was away.
     */
    override fun onResume() {
        super.onResume()

        if (!noticeInitialized) {
            noticeInitialized = true
            updateMineBadgeCount(NiceApplication.getApplication().noticeNum)
            updateChatBadge(NiceApplication.getApplication().noticeNum)
        }
        updateNoNetworkTips()
    }

    /**
     * Tells the visible tab fragment to show or hide its no-network tip. The result is not assumed
     * to be a Fragment, so it is type-checked before isAdded. The tip is hidden only when both
     * conditions in the if hold, and shown otherwise. Any exception is printed and swallowed.
     */
    private fun updateNoNetworkTips() {
        try {
            val hasNet = NetworkUtils.isNetworkAvailable(context)
            val currFragment = currentMainFragment ?: return
            if (currFragment is Fragment && currFragment.isAdded) {
                if (hasNet && NiceApplication.startCount < 10) {
                    currFragment.onHideNoNetworkTips()
                } else {
                    currFragment.onShowNoNetworkTips()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each start asks the visible tab fragment to restart, 10 ms later, through
     * scheduleFragmentRestart.
     */
    override fun onStart() {
        super.onStart()
        scheduleFragmentRestart()
    }

    /**
     * Shows the entrance toast only when the user is logged in, teenager mode is off, the entrance
     * data allows it, and clickedTabIndex is in its tabs list. Otherwise the toast is cancelled.
     * For example, with tabs [0, 3] and clickedTabIndex 1, the toast is cancelled. A toast that is
     * already showing is left as it is rather than recreated.
     */
    private fun updateActivityEntrance() {
        if (UserManager.isLoggedOut() || AccountUtils.isTeenagerMode()) {
            return
        }
        val operationData = activityEntrance
        if (operationData != null && operationData.showEntrance()) {
            if (operationData.tabs.contains(clickedTabIndex)) {
                val toast = xToast
                if (toast != null && toast.isShowing) return
                xToast = createXToast()
                // Once a drag has reported an offset, the new toast uses that offset, with TOP
                // combined with the stored gravity, in place of the bottom placement set in
                // createXToast.
                if (toastOffsetY != 0) {
                    xToast?.setYOffset(toastOffsetY)?.setGravity(Gravity.TOP or toastGravity)
                }
                xToast?.show()
            } else {
                xToast?.cancel()
            }
        } else {
            xToast?.cancel()
        }
    }

    /**
     * Both outcomes end the start-up dialog chain here: either the one-click notice dialog, or a
     * fall-through to the language config request. A failed request also falls through to language
     * config. The subscription is bound to this fragment's lifecycle.
     */
    private fun fetchUserSettings() {
        UserRepository.getInstance().fetchSettings()
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<UserGetSettingsData>() {

                override fun onSuccess(value: UserGetSettingsData) {
                    if (ChatHelper2.shouldShowOneClickNotice(value.oneClickNoticeWitch)) {
                        ChatHelper2.showOneClickNotice(
                            childFragmentManager,
                            value.oneClickNoticeWitch
                        )
                    } else {
                        showLanguageConfig()
                    }
                }

                override fun onFailed(e: ApiException) {
                    showLanguageConfig()
                }
            })
    }

    /**
     * Resolves the visible tab's fragment through the cache, falling back to the fragment manager.
     * It is null before any tab is shown or when that fragment does not implement
     * MainFragmentFragment.
     */
    private val currentMainFragment: MainFragmentFragment?
        get() {
            val tabIndex = selectedTabIndex
            if (tabIndex < 0) {
                Logger.d("MainFragment", " getCurrentMainActivityFragment ERROR_INDEX < 0")
                return null
            }
            return getFragmentByTag(tabTags[tabIndex]) as? MainFragmentFragment
        }

    /**
     * Returns the cached fragment for the tab, or builds it and caches it. The home tab is given
     * this fragment's seek bar, so this needs the binding to exist. The profile tab gets
     * userInfoListener. A new fragment is not added to any transaction here; showTab does that.
     */
    private fun getOrCreateFragment(@IntRange(from = 0, to = 3) index: Int): Fragment? {
        val tag = tabTags[index]
        val cacheFragment = fragmentCache[tag]
        if (cacheFragment != null) {
            return cacheFragment
        }
        val fragment: Fragment?
        if (index == 0) {
            fragment = HomeFragment().apply {
                this.setSeekBar(this@MainFragment.requireBinding().seekBar)
            }
        } else if (index == 1) {
            fragment = LiveTabFragment_.builder().build()
        } else if (index == 2) {
            fragment = MsgTabFragment.createFragment()
        } else if (index == 3) {
            val profileFragment = ProfileTabFragment.newInstance()
            profileFragment.setUserInfoListener(userInfoListener)
            fragment = profileFragment
        } else {
            fragment = null
        }
        fragmentCache[tag] = fragment
        return fragment
    }

    /**
     * On a cache miss this asks childFragmentManager for a fragment with that tag and caches the
     * answer, even a null one, so later calls repeat the lookup.
     */
    private fun getFragmentByTag(tag: String): Fragment? {
        try {
            if (fragmentCache[tag] == null) {
                Logger.w("MainFragment", "getFragment null")
                fragmentCache[tag] = childFragmentManager.findFragmentByTag(tag)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return fragmentCache[tag]
    }

    /**
     * Builds the entrance toast from activityEntrance. Width and height are half the configured dp
     * values plus 5 dp of padding on each side. For example, androidShowWidth 120 gives dp2px(60)
     * + 2 × dp2px(5). The RTL animation style is chosen only when toastGravity is exactly
     * Gravity.START; combined gravities get the LTR style.
     */
    private fun createXToast(): MainXToast {
        val width = DensityUtils.dp2px(activityEntrance!!.androidShowWidth / 2.0f)
        val height = DensityUtils.dp2px(activityEntrance!!.androidShowHeight / 2.0f)

        val xToastPosition = ToastPosition(
            DensityUtils.dp2px(12f),
            0,
            DensityUtils.dp2px(12f),
            DensityUtils.dp2px(74f)
        )
        // Stores the dragged position so that updateActivityEntrance can place the next toast in
        // the same spot.
        xToastPosition.setOnPositionChangedListener { gravity, offsetY ->
            toastGravity = gravity
            toastOffsetY = offsetY
        }

        val toastAnimStyle = if (toastGravity == Gravity.START) {
            R.style.MainXToastRTLAnimStyle
        } else {
            R.style.MainXToastLTRAnimStyle
        }

        val toast = MainXToast(activity)
            .setContentView(R.layout.layout_main_x_toast)
            .setAnimStyle(toastAnimStyle)
            .setGravity(toastGravity)
            .setWidth(width + DensityUtils.dp2px(5f) * 2)
            .setHeight(height + DensityUtils.dp2px(5f) * 2)
            .setXOffset(DensityUtils.dp2px(12f))
            .setYOffset(DensityUtils.dp2px(74f))
            .setOnClickListener { xToast: XToast<*>, view: View? ->
                if (UserManager.isLoggedOut()) {
                    // A logged-out tap opens the privacy settings and does nothing else, so the
                    // click time is not recorded.
                    activity?.let { UserManager.getInstance().openPrivacySettings(it) }
                    return@setOnClickListener
                }
                // Records the time of the tap, then routes to the activity URL if one is set.
                PreferenceUtils.putLong("key_main_xtoast_click", System.currentTimeMillis())
                activityEntrance?.let {
                    if (!it.activityUrl.isNullOrEmpty()) {
                        context?.let { it1 -> Router.routeUrl(activityEntrance!!.activityUrl, it1) }
                    }
                }
            }
            .setDraggable(xToastPosition) as MainXToast
        toast.setImage(R.id.image, activityEntrance!!.androidShowUrl)
        return toast
    }

    /**
     * A tap on the tab already showing reloads it if it implements ReloadableFragment, but only
     * for indices 0 to 2, so tapping profile again does nothing. A tap on any other tab switches
     * to it. Tapping the live tab also clears its new-notice dot and hides its guide.
     */
    private fun onTabClick(index: Int) {
        try {
            val preTabIndex = selectedTabIndex
            clickedTabIndex = index
            trackTabClick(index)
            if (clickedTabIndex == 1) {
                requireBinding().btnTabLive.hideNewNotice()
                hideLiveTabGuide()
            }
            if (preTabIndex == clickedTabIndex) {
                Logger.w("MainFragment", "tab again")
                if (clickedTabIndex < 0 || clickedTabIndex >= 3) return
                getFragmentByTag(tabTags[clickedTabIndex])?.let {
                    if (it is ReloadableFragment) {
                        it.reload()
                    }
                }
            } else {
                switchTab(clickedTabIndex)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Hides only fragments that are both cached and added. showTab creates the target fragment
     * before calling this, but a fragment that was just created is not yet added, so it is skipped
     * here.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        if (fragmentCache.isEmpty()) {
            return
        }
        for (tag in tabTags) {
            fragmentCache[tag]?.let {
                if (it.isAdded) {
                    transaction.hide(it)
                }
            }
        }
    }

    private fun hideLiveTabGuide() {
        liveTabGuideView?.let {
            it.clearAnimation()
            it.visibility = View.GONE
        }
    }

    /**
     * Unlike hidePublishGuideView, this also stores false under the guide key, so showPublishGuide
     * will never show the guide again.
     */
    fun dismissPublishGuide() {
        if (publishGuideView != null && isAdded) {
            publishGuideView?.visibility = View.GONE
            PreferenceUtils.putBoolean("key_use_publish_guide", false)
        }
    }

    private fun hidePublishGuideView() {
        publishGuideView?.visibility = View.GONE
    }

    /**
     * Teenager mode hides the live tab, the chat tab and the camera button. tabViews is filled
     * only while empty, so click listeners are attached again on each call but the list is not
     * duplicated. Selecting the first tab view here is temporary; showTab resets the selection.
     */
    private fun initTabs() {
        val binding = requireBinding()
        if (AccountUtils.isTeenagerMode()) {
            binding.btnTabLive.visibility = View.GONE
            binding.btnTabChat.visibility = View.GONE
            binding.flCamera.visibility = View.GONE
        } else {
            binding.btnTabLive.visibility = View.VISIBLE
            binding.btnTabChat.visibility = View.VISIBLE
            binding.flCamera.visibility = View.VISIBLE
        }

        if (tabViews.isEmpty()) {
            tabViews.add(binding.discoverTab)
            tabViews.add(binding.btnTabLive)
            tabViews.add(binding.btnTabChat)
            tabViews.add(binding.profileTab)
        }
        tabViews.forEachIndexed { index, view ->
            view.handleSingleClick {
                onTabClick(index)
            }
        }
        tabViews[0].isSelected = true

        // Camera button. Each check* call that returns true stops the click, so the photo picker
        // opens only for a logged-in user who has passed all three checks and is not blocked. A
        // blocked user gets a tip instead. Either way, enterMode is stored and the publish guide
        // is permanently dismissed.
        binding.logoImage.setOnClickListener(View.OnClickListener {
            if (UserManager.checkLoginDialog()) {
                return@OnClickListener
            }
            if (UserManager.checkPublishInfo()) {
                return@OnClickListener
            }
            if (UserManager.checkBindPhone()) {
                return@OnClickListener
            }
            hidePublishGuideView()

            TapLogHelper.logVipButtonTapped(context, "icon_camera")

            if (BlockHelper.isBlocked()) {
                BlockHelper.showBlockTip(context)
            } else {
                activity?.let {
                    it.startActivity(
                        NicePhotoSelectActivity.buildIntent(
                            it,
                            TabType.GALLERY
                        )
                    )
                    it.overridePendingTransition(
                        R.anim.anim_push_bottom_in,
                        R.anim.anim_fade_out
                    )
                }
            }

            PreferenceUtils.putString("enterMode", "shortPress")
            dismissPublishGuide()
        })
    }

    /**
     * Shows the language dialog only when showTip is set and lanType is neither null nor empty.
     */
    private fun showLanguageConfig() {
        UploadRepository.getInstance().fetchLanConfig()
            .compose(RxTransformers.bindLifecycle(this))
            .subscribe(object : ApiCallback<LanConfigData>() {
                override fun onSuccess(value: LanConfigData) {
                    if (value.showTip) {
                        if (value.lanType == null || value.lanType?.isEmpty() == true) {
                            return
                        }
                        LanguageConfigDialog.newInstance(value)
                            .show(childFragmentManager, "LanguageConfigNoticeDialog")
                    }
                }
            })
    }

    /**
     * The live tab is logged with a separate event call; the other three tabs share
     * logVipButtonTapped with different labels.
     */
    private fun trackTabClick(index: Int) {
        when (index) {
            0 -> TapLogHelper.logVipButtonTapped(context, "icon_home")

            1 -> TapLogHelper.logTapped(context, "feed_live_tapped", "live_icon")

            2 -> TapLogHelper.logVipButtonTapped(context, "icon_chat")

            3 -> TapLogHelper.logVipButtonTapped(context, "icon_me")
        }
    }

    /**
     * The sub-tab index is posted as a sticky event before switchTab runs, so a tab fragment that
     * registers during the switch still receives it. For example, main 1 with live 2 posts
     * LiveTabIndexEvent(2) and shows no live guide. Main 0 with home -1 posts nothing. Any main
     * tab other than 1 asks for the live guide.
     */
    private fun handleTabIndexChange(mainTabIndex: Int, homeTabIndex: Int, liveTabIndex: Int) {
        Logger.i(
            "MainFragment",
            "mainIndex : $mainTabIndex, homeIndex : $homeTabIndex，" +
                    " liveIndex$liveTabIndex"
        )
        if (mainTabIndex == 0 && homeTabIndex >= 0) {
            EventBus.getDefault().postSticky(ChangeHomePageIndexEvent(homeTabIndex))
        } else if (mainTabIndex == 1 && liveTabIndex >= 0) {
            EventBus.getDefault().postSticky(LiveTabIndexEvent(liveTabIndex))
        }
        switchTab(mainTabIndex)
        if (mainTabIndex != 1) {
            showLiveTabGuide()
        }
    }

    /**
     * A logged-out user gets no badge. A positive totalNum shows the count and hides the dot. At
     * 0, the count is cleared and the dot appears only if systemNum is positive. For example,
     * total 0 and system 3 shows the dot.
     */
    private fun updateChatBadge(noticeNum: NoticeNum) {
        if (UserManager.isLoggedOut()) {
            requireBinding().btnTabChat.hideNewNotice()
            requireBinding().btnTabChat.hideTabRed()
            return
        }
        val unreadCount = noticeNum.totalNum
        if (unreadCount > 0) {
            requireBinding().btnTabChat.setTipNumber(unreadCount)
            requireBinding().btnTabChat.hideNewNotice()
        } else {
            requireBinding().btnTabChat.hideTabRed()
            if (noticeNum.systemNum > 0) {
                requireBinding().btnTabChat.showNewNotice()
            } else {
                requireBinding().btnTabChat.hideNewNotice()
            }
        }
    }

    /**
     * Uses getOrCreateFragment, so this can create and cache a home fragment that is not yet
     * added. The dot is set only on a fragment that is already added.
     */
    private fun updateHomeBadge(followShow: Int) {
        try {
            val fragment = getOrCreateFragment(0)
            if (fragment is HomeFragment && fragment.isAdded) {
                fragment.setTab0DotVisible(followShow > 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When the profile tab already shows a count, the dot is hidden. Otherwise the dot is hidden
     * only if the VIP entry was clicked and the user info is complete. For example, VIP clicked
     * but info incomplete shows the dot.
     */
    private fun updateMineBadge() {
        if (UserManager.isLoggedOut() || AccountUtils.isTeenagerMode()) {
            requireBinding().profileTab.hideNewNotice()
            requireBinding().profileTab.hideTabRed()
            return
        }
        if (requireBinding().profileTab.unreadNotice > 0) {
            requireBinding().profileTab.hideNewNotice()
        } else {
            requireBinding().profileTab.hideTabRed()
            if (PreferenceUtils.getBoolean("KEY_MINE_VIP_CLICKED", false)
                && userInfoComplete
            ) {
                requireBinding().profileTab.hideNewNotice()
            } else {
                requireBinding().profileTab.showNewNotice()
            }
        }
    }

    /**
     * Negative counts are clamped to 0. A count of 0 (for example, -2 clamped to 0) clears the
     * number and leaves the dot decision to updateMineBadge.
     */
    private fun updateMineBadgeCount(noticeNum: NoticeNum) {
        if (UserManager.isLoggedOut() || AccountUtils.isTeenagerMode()) {
            requireBinding().profileTab.hideNewNotice()
            requireBinding().profileTab.hideTabRed()
            return
        }
        val sectradeMedalNum = noticeNum.sectradeMedalNum.coerceAtLeast(0)
        if (sectradeMedalNum > 0) {
            requireBinding().profileTab.setTipNumber(sectradeMedalNum)
            requireBinding().profileTab.hideNewNotice()
        } else {
            requireBinding().profileTab.setTipNumber(0)
            updateMineBadge()
        }
    }

    /**
     * Any exception from showTab is printed and does not propagate, so a failed switch leaves
     * selectedTabIndex unchanged.
     */
    private fun switchTab(tabIndex: Int) {
        try {
            showTab(tabIndex)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * The seek bar is hidden for every tab except home. The entrance toast is re-evaluated against
     * clickedTabIndex, not this index. The fragment is added with its tag so findFragmentByTag can
     * find it later. executePendingTransactions runs the commit right away, so the isAdded check
     * in updateNoNetworkTips sees the new tab. selectedTabIndex is set only after the commit.
     */
    private fun showTab(tabIndex: Int) {
        if (tabIndex == INVALID_TAB_INDEX) {
            return
        }

        if (tabIndex != 0) {
            requireBinding().seekBar.visibility = View.GONE
        }
        updateActivityEntrance()

        tabViews.forEach {
            it.isSelected = false
        }

        Logger.d("MainFragment", "setTabSelected $tabIndex")
        tabViews[tabIndex].isSelected = true

        val fm = childFragmentManager
        val transaction = fm.beginTransaction()
        val tabFragment = getOrCreateFragment(tabIndex)

        hideAllFragments(transaction)

        if (tabFragment!!.isAdded) {
            transaction.show(tabFragment)
        } else {
            transaction.add(R.id.mainContainer, tabFragment, tabTags[tabIndex])
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
        transaction.commitAllowingStateLoss()
        fm.executePendingTransactions()

        selectedTabIndex = tabIndex
        // Publishes the shown tab in the companion field so code outside this fragment can read
        // it.
        currentTab = tabIndex

        updateNoNetworkTips()
        updateTabTheme(tabIndex)
        if (tabIndex == 2) {
            if (firstMsgTabVisit) {
                firstMsgTabVisit = false
            } else {
                ChatHelper.sendNewMessageBroadcast(activity, "notice_tab")
            }
        }
    }

    /**
     * Shows the live-tab hint at most three times across launches; the counter is stored before
     * the hint is shown. The left margin centres a 115 dp view at 1.5 fifths of the screen width.
     * For example, a 1080 px screen gives 216 × 1.5 = 324, minus 345 / 2 = 172 at 3× density, so
     * the margin is 152 px. The animation starts 100 ms later and is bound to the lifecycle.
     */
    private fun showLiveTabGuide() {
        if (UserManager.isLoggedOut() || AccountUtils.isTeenagerMode()) {
            return
        }
        if (liveTabGuideView != null && liveTabGuideView?.visibility == View.VISIBLE) {
            return
        }
        val liveTabGuideShowTimes = PreferenceUtils.getInt("key_live_tab_guide", 0)
        if (liveTabGuideShowTimes >= 3) {
            return
        }
        PreferenceUtils.putInt(
            "key_live_tab_guide",
            liveTabGuideShowTimes + 1
        )

        val screenWidth: Int = DensityUtils.getScreenWidth() / 5
        val marginLeft = (screenWidth * 1.5 - DensityUtils.dp2px(115f) / 2).toInt()
        val marginBottom = DensityUtils.dp2px(49f)
        if (liveTabGuideView == null) {
            liveTabGuideView =
                View.inflate(context, R.layout.layout_main_live_guide_tips, null)
            val rlParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            rlParams.setMargins(marginLeft, 0, 0, marginBottom)
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            liveTabGuideView?.layoutParams = rlParams
            requireBinding().mainContainer.addView(liveTabGuideView)
        }
        liveTabGuideView?.visibility = View.VISIBLE
        Single.timer(100, TimeUnit.MILLISECONDS)
            .compose(RxTransformers.ioToMain())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe { _ ->
                liveTabGuideView!!.startAnimation(MainTabUtils.getLiveGuideAnimation())
            }
    }

    /**
     * A publish-guide request from elsewhere. Whether anything is shown depends on the stored
     * preference checked in showPublishGuide.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowPublishGuideEvent?) {
        showPublishGuide()
    }

    /**
     * Visibility is set only when the view is first inflated, so once the camera click has hidden
     * the guide, later events do not show it again. The guide sits 68 dp above the bottom, centred
     * horizontally.
     */
    private fun showPublishGuide() {
        if (!PreferenceUtils.getBoolean("key_use_publish_guide", true)) {
            return
        }
        if (publishGuideView == null) {
            publishGuideView = View.inflate(context, R.layout.layout_main_phone_guide_tips, null)
            val rlParams =
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            rlParams.setMargins(0, 0, 0, DensityUtils.dp2px(68f))
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            publishGuideView?.layoutParams = rlParams
            requireBinding().mainContainer.addView(publishGuideView)
            publishGuideView?.visibility = View.VISIBLE
        }
    }

    /**
     * The stored message is removed once it has been read, so the dialog appears once. The field
     * keeps the value so the next MainDialogShowEvent knows the dialog was shown.
     */
    private fun showVerifyLoginDialog() {
        verifyLoginMsg = PreferenceUtils.getString("key_verify_login_msg")
        if (verifyLoginMsg.isNullOrEmpty()) {
            return
        }
        PreferenceUtils.remove("key_verify_login_msg")
        NiceAlertDialog.Builder()
            .setMessage(verifyLoginMsg)
            .setGravity(Gravity.START)
            .setCancelVisible(false)
            .setOkText(getString(R.string.no_next_time))
            .show(childFragmentManager, "VerifyLoginDialog")
    }

    /**
     * Only the home tab counts as dark. The dark theme gives normal text colours and a color_1
     * background; the light theme gives active text colours and a white background. The callback
     * is told the same flag.
     */
    private fun updateTabTheme(tabIndex: Int) {
        val isDark = tabIndex == 0
        tabViews.forEach {
            if (isDark) {
                it.applyNormalTextColor()
            } else {
                it.applyActiveTextColor()
            }
        }
        requireBinding().bottomBar.setBackgroundResource(if (isDark) R.color.color_1 else R.color.white)
        mainDarkLightCallback?.onDarkLightChanged(isDark)
    }

    /**
     * Stores the new entrance data and shows or hides the toast immediately for the last tapped
     * tab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: OperationalShowEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        activityEntrance = event.data
        updateActivityEntrance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseMainXToastEvent) {
        xToast?.cancel()
    }

    /**
     * Order matters. First, a pending verify-login message consumes this event. Next, for a
     * logged-in user the teenager switch is stored, and a change in either direction opens
     * TeenagerModeActivity and finishes the host. After that, only the first event is allowed
     * through. That event shows either the teenager dialog, recording its show time, or the
     * settings request chain.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: MainDialogShowEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        if (!verifyLoginMsg.isNullOrEmpty()) {
            verifyLoginMsg = null
            return
        }

        if (event.teenagerConfigData != null && UserManager.isLoggedIn()) {
            val isInitialTeenagerMode = AccountUtils.isTeenagerMode()
            AccountUtils.setTeenagerMode(event.teenagerConfigData!!.youngSwitch)
            if (!isInitialTeenagerMode && event.teenagerConfigData!!.youngSwitch) {
                AccountUtils.refreshTeenagerState()
                AccountUtils.getTeenagerHelper().enableTeenagerMode()
                Toaster.show(R.string.entered_teenager_mode)
                activity?.let {
                    it.startActivity(Intent(activity, TeenagerModeActivity::class.java))
                    it.finish()
                }
                return
            } else if (isInitialTeenagerMode && !event.teenagerConfigData!!.youngSwitch) {
                AccountUtils.getTeenagerHelper().disableTeenagerMode()
                AccountUtils.refreshTeenagerState()
                Toaster.show(getString(R.string.exited_teenager_mode))
                activity?.let {
                    it.startActivity(Intent(activity, TeenagerModeActivity::class.java))
                    it.finish()
                }
                return
            }
        }

        if (pendingDialogEvent != null) {
            return
        }

        pendingDialogEvent = event

        if (event.teenagerConfigData != null && MainTabUtils.shouldShowTeenagerDialog()) {
            TeenagersDialog.newInstance(event.teenagerConfigData!!)
                .show(childFragmentManager, "TeenagersDialog")
            PreferenceUtils.putLong(
                "key_teenager_dialog_show_time",
                System.currentTimeMillis()
            )
        } else {
            fetchUserSettings()
        }
    }

    /**
     * Index changes from events use the same path as the fragment arguments, but the main index is
     * not passed through resolveMainTabIndex. A value of -1 is ignored by showTab.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeMainTabIndexEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        Logger.i("MainFragment", event.toString())
        handleTabIndexChange(event.mainIndex, event.homeIndex, event.liveIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ShowMultiPhotoScaleChangeEvent) {
        multiImgDetailView?.let {
            if (it.visibility != View.VISIBLE) return
            it.pendingDirection = event.scale
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideMultiImgDetailViewEvent) {
        multiImgDetailView?.let {
            if (it.visibility != View.VISIBLE) return
            it.visibility = View.GONE
        }
    }

    /**
     * Does nothing when the application has no notice counts yet. The home, chat and profile
     * badges are refreshed, while the live tab's badge is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshMainBtnTabNumEvent) {
        val application = NiceApplication.getApplication()
        val noticeNum = application.noticeNum ?: return
        updateHomeBadge(noticeNum.followShow)

        updateChatBadge(noticeNum)
        updateMineBadgeCount(noticeNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CheckNetWorkEvent) {
        updateNoNetworkTips()
    }

    /**
     * Does nothing when no tab is selected or the tab fragment does not implement
     * MainFragmentFragment.
     */
    private fun restartCurrentFragment() {
        val currentFragment = currentMainFragment
        currentFragment?.onFragmentRestart()
    }

    /**
     * Runs the restart 10 ms later through WorkerPool. Any exception from the restart is printed
     * and swallowed.
     */
    private fun scheduleFragmentRestart() {
        WorkerPool.postDelayed({
            try {
                restartCurrentFragment()
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }
        }, 10)
    }

    companion object {

        /**
         * Sentinel used for missing arguments and for selectedTabIndex before the first switch;
         * showTab ignores it.
         */
        private const val INVALID_TAB_INDEX = -1

        /**
         * The main tab shown last (0 home, 1 live, 2 messages, 3 profile), for screens outside this
         * fragment that log where they were opened from.
         */
        @JvmField
        var currentTab = 0

        /**
         * Index i is the fragment manager tag and cache key for tab i. The strings are used only
         * as identifiers.
         */
        private val tabTags: Array<String> = arrayOf(
            "subscription",
            "discover",
            "private_chat",
            "profile"
        )

        /**
         * The parameters are ordered main, live, home. handleTabIndexChange takes main, home,
         * live, so take care when passing values from one to the other.
         */
        @JvmStatic
        fun getInstance(mainTabIndex: Int, liveTabIndex: Int, homeTabIndex: Int): MainFragment {
            val args = Bundle()
            args.putInt("tabIndex", mainTabIndex)
            args.putInt("liveIndex", liveTabIndex)
            args.putInt("homeIndex", homeTabIndex)
            val fragment = MainFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
