/*
 * Shows and edits the user's privacy switches, keeping each in local preferences and, for a
 * logged-in user, on the server. Five account switches save their preference through
 * checked-change listeners and upload on click via uploadPrivacyOption, which flips the box back
 * on failure. Three general switches (personalized push, analytics, cbApm) save their preference
 * and adjust the UMeng SDK in their click handlers, then go through updateGeneralSwitch. onCreate
 * fills the boxes from preferences, attaches listeners, then applies the server's settings. A
 * bouncing guide image points at the chat or push switch depending on the launch source, and
 * withdrawing consent logs out and ends the process.
 */
package com.quaronia.live.settings.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.Me
import com.quaronia.live.data.enumerable.UserGetSettingsData
import com.quaronia.live.databinding.ActivitySettingPrivacyBinding
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.CommonDialog
import io.reactivex.Single
import unnamed.PreferenceUtils
import unnamed.PrivacyManager
import unnamed.RxTransformers
import unnamed.DensityUtils
import unnamed.UMengUtils
import unnamed.UserManager
import unnamed.UserRepository
import unnamed.handleSingleClick

class PrivacyActivity : KtBaseVBActivity<ActivitySettingPrivacyBinding>() {
    /**
     * Launch source from the "extra_source" extra. When it equals EXTRA_RECOMMEND, the guide
     * targets the personalized-push switch. Any other value, including null, makes it target the
     * chat switch.
     */
    var source: String? = null

    /**
     * Second step of withdrawal, run after cancelAccount succeeds. It unregisters the current
     * user's uid, and only on success clears local state and exits. No onFailed override is given
     * here.
     */
    fun deleteAccount() {
        ApiClient.getInstance().unregister(Me.getCurrentUser().uid.toString()).subscribe(object : ApiCallback<EmptyData?>() {
            override fun onSuccess(emptyData: EmptyData?) {
                clearCacheAndExit()
            }
        })
    }

    private fun createGuideAnimation(): Animation {
        val translateAnimation: Animation = TranslateAnimation(0.0f, 0.0f, 0.0f, DensityUtils.dp2px(10.0f).toFloat())
        translateAnimation.duration = 500
        // 2 is Animation.REVERSE and -1 is Animation.INFINITE, so the image bounces 10 dp down and
        // back every 500 ms until hideChatGuide clears it.
        translateAnimation.repeatMode = 2
        translateAnimation.repeatCount = -1
        return translateAnimation
    }

    private fun hideChatGuide() {
        val imageView = binding.ivChatToMeGuide
        // Stops the endless animation started by either show method before the view is hidden.
        imageView.clearAnimation()
        binding.ivChatToMeGuide.visibility = View.GONE
    }

    /**
     * Runs from the checked-change listener, so it also stores values set by the server fetch or
     * by revertSwitch, not only user taps.
     */
    fun onAllowAddMeChecked() {
        PreferenceUtils.putBoolean("ps_allow_add_me", binding.cbAllowAddMeFromContacts.isChecked)
    }

    fun onAllowChatChecked() {
        PreferenceUtils.putBoolean("ps_allow_chat", binding.cbAllowChat.isChecked)
        // With the default source the guide points at this switch, so changing it dismisses the
        // guide. With the recommend source the guide belongs to the push switch and stays.
        if (!TextUtils.equals(source, "extra_recommend")) {
            hideChatGuide()
        }
    }

    fun onAppPrivacyChecked() {
        val checked = binding.cbApm.isChecked
        PreferenceUtils.putBoolean("key_general_privacy_switch_bug_statistics", checked)
        val applicationContext = this.applicationContext
        // The preference and the SDK change before the server call. updateGeneralSwitch undoes
        // both if the device is offline.
        UMengUtils.instance.initAsync(checked, applicationContext)
        val checkBox = binding.cbApm
        updateGeneralSwitch("bug_statistics", checked, checkBox)
    }

    fun onLoadMobileChecked() {
        PreferenceUtils.putBoolean("ps_private_account", binding.cbPrivate.isChecked)
    }

    fun onFriendsDynamicChecked() {
        PreferenceUtils.putBoolean("ps_friends_dynamic", binding.cbAllowFriendsDynamic.isChecked)
    }

    fun onOnlyFriendChecked() {
        PreferenceUtils.putBoolean("ps_at", binding.cbAllowAt.isChecked)
    }

    fun onPersonGrantChecked() {
        val checked = binding.cbAnalytics.isChecked
        PreferenceUtils.putBoolean("key_general_privacy_switch_data_statistics", checked)
        // Turning analytics on initialises the SDK when privacy allows. Turning it off only
        // disables analytics.
        if (checked) {
            val applicationContext = this.applicationContext
            UMengUtils.instance.initIfPrivacyAllowed(applicationContext)
        } else {
            UMengUtils.instance.setAnalyticsEnabled(false)
        }
        updateGeneralSwitch("data_statistics", checked, binding.cbAnalytics)
    }

    fun onPrivatePushChecked() {
        val checked = binding.cbPersonalizedPush.isChecked
        PreferenceUtils.putBoolean("key_general_privacy_switch_personalized_push", checked)
        val checkBox = binding.cbPersonalizedPush
        updateGeneralSwitch("personalized_push", checked, checkBox)
        // In recommend mode the guide points at this switch, so a tap dismisses it.
        if (TextUtils.equals(source, "extra_recommend")) {
            hideChatGuide()
        }
    }

    /**
     * Sends one general switch to the server after the caller has already changed the box, its
     * preference and the SDK. These three boxes have no checked-change listener, so any revert
     * here must rewrite the preference by hand.
     */
    private fun updateGeneralSwitch(key: String, checked: Boolean, button: CompoundButton) {
        // A logged-out user keeps the change locally only. Nothing is sent or reverted.
        if (UserManager.isLoggedOut()) {
            return
        }
        if (!NetworkUtils.isConnected()) {
            Toaster.show(R.string.network_error_info)
            button.setChecked(!checked)
            // Rebuilds the caller's preference key: for example, "data_statistics" gives
            // "key_general_privacy_switch_data_statistics".
            PreferenceUtils.putBoolean("key_general_privacy_switch_$key", !checked)
            // Restores the SDK to the old state !checked. If the user had just turned
            // data_statistics on (checked true), analytics is disabled again; if off, it is
            // re-initialised. personalized_push has no SDK side.
            when (key) {
                "data_statistics" -> if (!checked) {
                    UMengUtils.instance.initIfPrivacyAllowed(applicationContext)
                } else {
                    UMengUtils.instance.setAnalyticsEnabled(false)
                }
                "bug_statistics" -> UMengUtils.instance.initAsync(!checked, applicationContext)
                else -> {}
            }
            return
        }
        // The server takes "yes" or "no". ToggleSaveCallback flips the box back if the save fails.
        val value = if (checked) "yes" else "no"
        UserRepository.getInstance().updateUserOption(key, value)
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(ToggleSaveCallback(button, checked))
    }

    private fun openBlacklist() {
        startActivity(BlackListActivity_.intent(this).get())
    }

    private fun openPermissionManage() {
        startActivity(Intent(this, PermissionManageActivity::class.java))
    }

    /**
     * Uploads one account switch with the box's current checked state. key is the server name, and
     * the same names are the cases in revertSwitch.
     */
    private fun uploadPrivacyOption(button: CompoundButton, key: String, des: String) {
        button.isChecked
        UserRepository.getInstance().setPrivacySwitch(key, button.isChecked)
            .`as`(RxTransformers.autoDispose(this)).subscribe(object : ApiCallback<EmptyData?>() {
                override fun onFailed(apiException: ApiException) {
                    Toaster.show(R.string.network_error_info)
                    // Flipping the box fires its checked-change listener, so the stored preference
                    // returns to the old value too.
                    revertSwitch(key)
                }

                override fun onSuccess(emptyData: EmptyData?) {
                    Toaster.show(R.string.text_update_success)
                }
            })
    }

    /**
     * Shared exit path for account deletion and for withdrawal while logged out. Privacy
     * agreements are reset before logout. Activities are finished and the process ended only
     * inside the logout callback, on the UI thread, so exitProcess(0) runs after logout reports
     * back.
     */
    fun clearCacheAndExit() {
        PrivacyManager.instance.resetPrivacyAgreements()
        UserManager.getInstance().logoutWithCallback {
            runOnUiThread {
                com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                exitProcess(0)
            }
        }
    }

    fun withdrawPrivacy() {
        UserRepository.getInstance().cancelAccount().`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<EmptyData?>() {
                override fun onFailed(apiException: ApiException) {
                    // Only recoverable errors show a toast. Other failures end the flow silently,
                    // and deleteAccount is not called.
                    if (apiException.isRecoverable) {
                        Toaster.show(R.string.network_error_info)
                    }
                }

                override fun onSuccess(emptyData: EmptyData?) {
                    deleteAccount()
                }
            })
    }

    /**
     * Flips the box that matches a server key. An unknown key or the empty key changes nothing.
     */
    private fun revertSwitch(s: String) {
        if (s.isEmpty()) {
            return
        }
        when (s) {
            "mobile_find" -> binding.cbAllowAddMeFromContacts.setChecked(!binding.cbAllowAddMeFromContacts.isChecked)
            "chat_limit" -> binding.cbAllowChat.setChecked(!binding.cbAllowChat.isChecked)
            "only_friend_at" -> binding.cbAllowAt.setChecked(!binding.cbAllowAt.isChecked)
            "allow_friends_behavior" -> binding.cbAllowFriendsDynamic.setChecked(!binding.cbAllowFriendsDynamic.isChecked)
            "private_account" -> binding.cbPrivate.setChecked(!binding.cbPrivate.isChecked)
            else -> {}
        }
    }

    private fun showChatGuide() {
        val rect = Rect()
        // Needs a laid-out view, which is why onCreate reaches this only through post.
        binding.cbPersonalizedPush.getGlobalVisibleRect(rect)
        var layoutParams = binding.ivChatToMeGuide.layoutParams as RelativeLayout.LayoutParams
        // Places the guide 8 dp below the switch. With rect.bottom 600 px, a 72 px status bar and
        // 8 dp = 24 px, topMargin is 600 - 72 + 24 = 552.
        layoutParams.topMargin = rect.bottom - DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(8.0f)
        binding.ivChatToMeGuide.layoutParams = layoutParams
        binding.ivChatToMeGuide.setImageResource(R.drawable.chat_to)
        binding.ivChatToMeGuide.visibility = View.VISIBLE
        binding.ivChatToMeGuide.startAnimation(createGuideAnimation())
        // Hides the guide after 4 s. The timer is bound to this activity through autoDispose.
        Single.timer(4, TimeUnit.SECONDS).compose(RxTransformers.applyObservableSchedulers())
            .`as`(RxTransformers.autoDispose(this)).subscribe { _ ->
                hideChatGuide()
            }
    }

    /**
     * Same placement as showChatGuide, but under the chat switch. The margin is set even when the
     * display limit has already been reached.
     */
    private fun showChatGuideIfNeeded() {
        val rect = Rect()
        binding.cbAllowChat.getGlobalVisibleRect(rect)
        val layoutParams = binding.ivChatToMeGuide.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = rect.bottom - DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(8.0f)
        binding.ivChatToMeGuide.layoutParams = layoutParams
        // The guide is shown at most three times
        val i = PreferenceUtils.getInt("key_private_allow_chat_to_me", 0)
        if (i >= 3) {
            return
        }
        // The image follows the chat setting: chat_too when chatting is allowed, chat_to
        // otherwise.
        binding.ivChatToMeGuide.setImageResource(if (binding.cbAllowChat.isChecked) R.drawable.chat_too else R.drawable.chat_to)
        binding.ivChatToMeGuide.visibility = View.VISIBLE
        binding.ivChatToMeGuide.startAnimation(createGuideAnimation())
        Single.timer(4, TimeUnit.SECONDS).compose(RxTransformers.applyObservableSchedulers())
            .`as`(RxTransformers.autoDispose(this)).subscribe { _ ->
                hideChatGuide()
            }
        // The counter is bumped after each display. Shows happen at counts 0, 1 and 2, and from 3
        // on the guard returns early.
        PreferenceUtils.putInt("key_private_allow_chat_to_me", i + 1)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read before any handler is attached, since several handlers branch on source.
        source = intent.getStringExtra("extra_source")
        binding.titlebar.titlebarReturn.handleSingleClick {
            onBackPressed()
        }
        binding.titlebar.titlebarTitle.text = getString(R.string.setting_item_title_privacy_settings)
        // Local values come first. Four switches default to true; private account and the three
        // general switches default to false. Listeners are not attached yet, so these calls write
        // nothing back.
        binding.cbAllowAddMeFromContacts.setChecked(PreferenceUtils.getBoolean("ps_allow_add_me", true))
        binding.cbAllowChat.setChecked(PreferenceUtils.getBoolean("ps_allow_chat", true))
        binding.cbAllowAt.setChecked(PreferenceUtils.getBoolean("ps_at", true))
        binding.cbAllowFriendsDynamic.setChecked(PreferenceUtils.getBoolean("ps_friends_dynamic", true))
        binding.cbPrivate.setChecked(PreferenceUtils.getBoolean("ps_private_account", false))
        binding.cbPersonalizedPush.setChecked(PreferenceUtils.getBoolean("key_general_privacy_switch_personalized_push", false))
        binding.cbAnalytics.setChecked(PreferenceUtils.getBoolean("key_general_privacy_switch_data_statistics", false))
        binding.cbApm.setChecked(PreferenceUtils.getBoolean("key_general_privacy_switch_bug_statistics", false))
        // A click uploads to the server. The checked-change listeners below handle local storage
        // separately.
        binding.cbAllowAddMeFromContacts.handleSingleClick {
            uploadPrivacyOption(binding.cbAllowAddMeFromContacts, "mobile_find", "mobile")
        }
        binding.cbAllowChat.handleSingleClick {
            uploadPrivacyOption(binding.cbAllowChat, "chat_limit", "chat")
        }
        binding.cbAllowAt.handleSingleClick {
            uploadPrivacyOption(binding.cbAllowAt, "only_friend_at", "notice")
        }
        binding.cbAllowFriendsDynamic.handleSingleClick {
            uploadPrivacyOption(binding.cbAllowFriendsDynamic, "allow_friends_behavior", "visible")
        }
        binding.cbPrivate.handleSingleClick {
            uploadPrivacyOption(binding.cbPrivate, "private_account", "secret_account")
        }
        // Registered after the initial fill but before the server fetch. Server values that change
        // a box are therefore written to preferences too.
        binding.cbAllowAddMeFromContacts.setOnCheckedChangeListener { _, _ ->
            onAllowAddMeChecked()
        }
        binding.cbAllowChat.setOnCheckedChangeListener { _, _ ->
            onAllowChatChecked()
        }
        binding.cbAllowAt.setOnCheckedChangeListener { _, _ ->
            onOnlyFriendChecked()
        }
        binding.cbAllowFriendsDynamic.setOnCheckedChangeListener { _, _ ->
            onFriendsDynamicChecked()
        }
        binding.cbPrivate.setOnCheckedChangeListener { _, _ ->
            onLoadMobileChecked()
        }
        binding.rlBlacklist.handleSingleClick {
            openBlacklist()
        }
        binding.layoutSettingPermission.handleSingleClick {
            openPermissionManage()
        }
        binding.rlWithdrawPrivacy.handleSingleClick {
            // Confirmation dialog. Only the positive button starts withdrawal, through
            // WithdrawClickAction.
            CommonDialog.ConfirmDialogBuilder(supportFragmentManager)
                .setMessage("如您撤回隐私协议，将无法体验示例应用的完整功能")
                .setOnPositiveClickListener(WithdrawClickAction(this))
                .setOnNegativeClickListener(CommonDialog.DialogCallback())
                .show()
        }
        binding.cbPersonalizedPush.handleSingleClick {
            onPrivatePushChecked()
        }
        if (TextUtils.equals(source, "extra_recommend")) {
            // Posted so the push switch is laid out before its position is measured.
            binding.cbPersonalizedPush.post {
                showChatGuide()
            }
        }
        binding.cbAnalytics.handleSingleClick {
            onPersonGrantChecked()
        }
        binding.cbApm.handleSingleClick {
            onAppPrivacyChecked()
        }
        // Server settings replace the local ones for logged-in users. The three general switches
        // have no checked-change listener, so this response does not update their preferences.
        if (!UserManager.isLoggedOut()) {
            UserRepository.getInstance().fetchSettings().`as`(RxTransformers.autoDispose(this))
                .subscribe(object : ApiCallback<UserGetSettingsData>() {
                    override fun onSuccess(userGetSettingsData: UserGetSettingsData) {
                        binding.cbAllowAddMeFromContacts.setChecked(userGetSettingsData.mobileFind)
                        binding.cbAllowChat.setChecked(userGetSettingsData.chatLimit)
                        binding.cbAllowAt.setChecked(userGetSettingsData.onlyFriendAt)
                        binding.cbAllowFriendsDynamic.setChecked(userGetSettingsData.allowFriendsBehavior)
                        binding.cbPrivate.setChecked(userGetSettingsData.privateAccount)
                        binding.cbPersonalizedPush.setChecked(userGetSettingsData.personalizedPush)
                        binding.cbAnalytics.setChecked(userGetSettingsData.dataStatistics)
                        binding.cbApm.setChecked(userGetSettingsData.bugStatistics)
                    }
                })
        }
        if (UserManager.isLoggedIn()) {
            if (!TextUtils.equals(source, "extra_recommend")) {
                binding.cbAllowChat.post {
                    showChatGuideIfNeeded()
                }
            }
        } else {
            // Logged-out users see neither the account privacy section nor the permission
            // settings.
            binding.llAccountPrivacy.visibility = View.GONE
            binding.layoutSettingPermission.visibility = View.GONE
        }
    }

    override fun getViewBinding(): ActivitySettingPrivacyBinding {
        val inflate: ActivitySettingPrivacyBinding = ActivitySettingPrivacyBinding.inflate(layoutInflater)
        return inflate
    }

    companion object {
        const val EXTRA_RECOMMEND = "extra_recommend"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, str: String? = null) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("extra_source", str)
            context.startActivity(intent)
        }
    }
}
