/*
 * Drives a phone-number one-click login page and its alternative logins through a
 * PhoneNumberAuthHelper. configureAuthUi registers a custom layout, whose buttons route to phone
 * login, settings, feedback, an agreement page or third-party login, and then applies colors,
 * offsets and privacy links. A third-party button passes the privacyAccepted gate and calls
 * performThirdPartyLogin. Its callback first receives the authorization result, then the user
 * profile, which requestLogin posts to the server while a blocking progress dialog is shown.
 * Request subscriptions accumulate in disposables, and release tears down the dialog, the
 * subscriptions, both providers and the context.
 */
package unnamed

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.toast.Toaster
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.quaronia.common.http.excption.ApiException
import com.quaronia.live.activities.WebViewActivityV2
import com.quaronia.live.data.enumerable.LoginData
import com.quaronia.live.login.activities.LoginPhoneActivity
import com.quaronia.live.login.dialog.LoginPrivacyDialog
import com.quaronia.live.settings.activities.GeneralSettingActivity
import com.quaronia.live.share.utils.WXShareHelper
import org.json.JSONObject

/**
 * One instance per auth page; it keeps its context only until release sets it to null.
 */
class OneClickLoginHelper(context: Context?, private val authHelper: PhoneNumberAuthHelper) {

    private var context: Context? = context
    /**
     * Holds the subscriptions started by requestLogin so that disposeRequests and release can
     * cancel them together.
     */
    var disposables: CompositeDisposable? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Gates both third-party logins; in the shown code only setPrivacyAccepted writes it.
     */
    private var privacyAccepted: Boolean = false
    private var weixinProvider: ThirdPartyLogin? = null
    private var weiboProvider: ThirdPartyLogin? = null
    /**
     * Filled by the Weibo authorization callback and later sent as the token in the Weibo login
     * body; it becomes null if that callback arrives with no info.
     */
    var token: String? = ""
    var wid: String? = ""
    var loginButtonBackground: Drawable? = null
    var checkedImage: Drawable? = null
    var uncheckedImage: Drawable? = null
    var textColor: Int = 0
    var navColor: Int = 0
    var sloganColor: Int = 0
    var privacyColor: Int = 0

    init {
        // With a null context, the drawables stay null and the colors stay 0, and configureAuthUi
        // passes those values to the auth UI unchanged.
        if (context != null) {
            loginButtonBackground = ContextCompat.getDrawable(context, 2131230928)
            checkedImage = ContextCompat.getDrawable(context, 2131231252)
            uncheckedImage = ContextCompat.getDrawable(context, 2131231247)
            textColor = ContextCompat.getColor(context, 2131099834)
            navColor = ContextCompat.getColor(context, 2131100065)
            sloganColor = ContextCompat.getColor(context, 2131100024)
            privacyColor = ContextCompat.getColor(context, 2131099936)
        }
    }

    /**
     * Stores the subscription handed to a request's onStart so it can be cancelled later.
     */
    fun addDisposable(am: Disposable) {
        // Reuse the current container unless it has already been disposed
        val current = disposables
        // RxJava disposes anything added to a disposed CompositeDisposable at once, so after
        // disposeRequests a new container is needed, or the next request would be cancelled as it
        // starts.
        if (current != null && !current.isDisposed) {
            current.add(am)
            return
        }
        disposables = CompositeDisposable().also { it.add(am) }
    }

    /**
     * Clears any earlier registrations first, so calling this again replaces the layout and
     * handlers instead of stacking them.
     */
    fun configureAuthUi() {
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removeAuthRegisterViewConfig()

        // API level 26 alone gets orientation value 3; every other level gets 7.
        val screenOrientation = when (Build.VERSION.SDK_INT) {
            26 -> 3
            else -> 7
        }

        val one = AuthRegisterXmlConfig.Builder().setLayout(2131558464, object : AbstractPnsViewDelegate() {
            override fun onViewCreated(view: View) {
                val loginLeft = findViewById(2131362798)
                // Closes only the auth page; no login result is produced.
                loginLeft.handleSingleClick { authHelper.quitLoginPage() }

                val feedback = findViewById(2131364506)
                feedback.handleSingleClick {
                    LoginTracker.logFeedbackClick("one_click_login_page")
                    Router.routeUriWithContext(Uri.parse("http://www.appsite.example/feedback_login"), it.context)
                }

                val btnPhone = findViewById(2131364808)
                btnPhone.handleSingleClick {
                    LoginTracker.logPhoneLoginClick()
                    val activity = ActivityUtils.getTopActivity()
                    // Each handler that opens a screen uses the current top activity and does
                    // nothing when there is none.
                    if (activity != null) { LoginPhoneActivity.start(activity, "key_enter_phone_login_source_one_key_login") }
                }

                val btnWeixin = findViewById(2131363028)
                btnWeixin.handleSingleClick {
                    LoginTracker.logThirdPartyClick("weixin", "one_click_login_page")
                    loginWeixin()
                }

                val btnWeibo = findViewById(2131363030)
                btnWeibo.handleSingleClick {
                    LoginTracker.logThirdPartyClick("sina", "one_click_login_page")
                    loginWeibo()
                }

                val settings = findViewById(2131364676)
                settings.handleSingleClick {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) { activity.startActivity(Intent(activity, GeneralSettingActivity::class.java)) }
                }

                val agreement = findViewById(2131364675)
                agreement.handleSingleClick {
                    val intent = Intent(it.context, WebViewActivityV2::class.java).apply {
                        putExtra("title", it.context.getString(2131822479))
                        putExtra("url", it.context.getString(2131821760))
                        putExtra("share", false)
                    }
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) { activity.startActivity(intent) }
                }

                // The default "mobile" matches neither branch, so both marker views keep their
                // layout visibility. Markers are only switched when the screen is at least 1080
                // pixels wide.
                val lastLogin = PreferenceUtils.getString("login_platform", "mobile")
                if (DensityUtils.getScreenWidth() >= 1080) {
                    when (lastLogin) {
                        "weixin" -> { findViewById(2131364876).visibility = View.VISIBLE; findViewById(2131364878).visibility = View.GONE }
                        "sina" -> { findViewById(2131364876).visibility = View.GONE; findViewById(2131364878).visibility = View.VISIBLE }
                    }
                }

                // Activity results from the auth page are handed to the Weibo provider
                authHelper.setActivityResultListener { requestCode, resultCode, data ->
                    val activity = ActivityUtils.getTopActivity()
                    // weiboProvider is only ever assigned a SinaLogin, so the safe cast drops
                    // results that arrive before any Weibo login has started.
                    if (activity != null) { (weiboProvider as? SinaLogin)?.handleActivityResult(activity, requestCode, resultCode, data) }
                }
            }
        }).build()
        authHelper.addAuthRegisterXmlConfig(one)

        val uiConfigBuilder = AuthUIConfig.Builder()
            .setWebNavColor(navColor)
            .setWebNavTextColor(textColor)
            .setWebNavTextSizeDp(16)
            .setWebNavReturnImgPath("common_return_arrow_icon")
            .setStatusBarColor(navColor)
            .setLightColor(true)
            .setNavHidden(true)
            .setNumberColor(textColor)
            .setNumberSizeDp(44)
            .setNumFieldOffsetY(261)
            .setLogBtnText("本机号码一键登录")
            .setLogBtnTextColor(textColor)
            .setLogBtnTextSizeDp(14)
            .setLogBtnHeight(48)
            .setLogBtnMarginLeftAndRight(48)
            .setLogBtnOffsetY(370)
            .setLogBtnBackgroundDrawable(loginButtonBackground)
            .setScreenOrientation(screenOrientation)
            .setSwitchAccHidden(true)

        // The privacy URLs come from the context, so after release they resolve to null.
        val authUiConfig = uiConfigBuilder.setAppPrivacyOne("《用户协议》", context?.getString(2131821762))
            .setAppPrivacyTwo("《登录政策》", context?.getString(2131821757))
            .setPrivacyConectTexts(arrayOf("、", "和"))
            .setPrivacyOperatorIndex(2)
            .setAppPrivacyColor(textColor, privacyColor)
            .setPrivacyTextSizeDp(11)
            .setPrivacyOffsetY_B(67)
            .setPrivacyMargin(48)
            .setCheckedImgDrawable(checkedImage)
            .setUncheckedImgDrawable(uncheckedImage)
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setSloganOffsetY_B(24)
            .setSloganTextColor(sloganColor)
            .setSloganTextSizeDp(11)
            .setAuthPageActIn("popup_bottom_in", "bottom_silent")
            .setAuthPageActOut("bottom_silent", "popup_bottom_out")
            .setLogBtnToastHidden(true)
            .create()

        authHelper.setAuthUIConfig(authUiConfig)
    }

    /**
     * Shows the progress dialog and then starts authorization. The callback's methods run in
     * order: logVerboseJson on authorization, then logWarnJson with the profile, then
     * requestLogin. Every failure or exit path (logError, logWarn, flush, or the request's
     * onAfter) dismisses the dialog.
     */
    fun performThirdPartyLogin(provider: ThirdPartyLogin, platform: String) {
        showProgressDialog()
        provider.setCallback(object : LogReporter() {
            override fun logError(target: String, e: Throwable?) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    // The localized format string receives the platform name, and the user is then
                    // sent to the feedback page.
                    Toaster.show(String.format(activity.getString(2131821175), target))
                    Router.routeUri(Uri.parse("http://www.appsite.example/feedback_login"), ContextCallback(activity))
                }
                dismissProgressDialog()
            }

            override fun logWarnJson(s: String?, userInfo: JSONObject) {
                val body = JSONObject()
                // A platform other than "sina" or "weixin" leaves the body empty, and it is still
                // posted.
                when (platform) {
                    "sina" -> {
                        // org.json's optString returns "" for a missing key, so each empty result
                        // falls through. For example, a profile without avatar_hd but with
                        // avatar_large uses avatar_large.
                        var avatar = userInfo.optString("avatar_hd")
                        if (avatar.isNullOrEmpty()) avatar = userInfo.optString("avatar_large")
                        if (avatar.isNullOrEmpty()) avatar = userInfo.optString("profile_image_url")
                        body.put("name", userInfo.optString("screen_name"))
                        body.put("bind_id", userInfo.optString("id"))
                        // Unlike Weixin, the Weibo token is not in the profile; it is the one
                        // saved by logVerboseJson before fetchUserInfo ran.
                        body.put("token", token)
                        body.put("platform", "sina")
                        body.put("avatar", avatar)
                    }
                    "weixin" -> {
                        body.put("name", userInfo.optString("nickname"))
                        body.put("bind_id", userInfo.optString("openid"))
                        body.put("token", userInfo.optString("token"))
                        body.put("avatar", userInfo.optString("headimgurl"))
                        body.put("platform", "weixin")
                    }
                }
                requestLogin(body)
            }

            override fun logVerboseJson(target: String, info: JSONObject?) {
                if (target == "sina") {
                    try {
                        token = info?.optString("token")
                        wid = info?.optString("wid")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Fetching the profile here is what later triggers logWarnJson. This runs for both
                // platforms, and the catch above only protects the Weibo field reads.
                provider.fetchUserInfo()
            }

            override fun flush() { dismissProgressDialog() }
            override fun logWarn(s: String?, e: Throwable?) { dismissProgressDialog() }
        })

        val activity = ActivityUtils.getTopActivity()
        if (activity != null) { provider.authorize(activity) }
    }

    fun dismissProgressDialog() {
        // Dismissing can throw once the dialog's window is gone; the exception is printed so that
        // teardown and callbacks keep going.
        try {
            progressDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestLogin(params: JSONObject) {
        // onStart registers the subscription for later cancellation, and onAfter closes the dialog
        // that performThirdPartyLogin opened.
        ApiClient.getService().oneClickLogin(params).subscribe(object : ApiCallback<LoginData>() {
            override fun onSuccess(data: LoginData) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) { LoginManager.instance.handleBindRoute(activity, data) }
            }

            override fun onFailed(e: ApiException) {
                // Failures that are not recoverable show no toast here, and the dialog is still
                // dismissed in onAfter.
                if (e.isRecoverable()) { Toaster.show(2131821607) }
            }

            override fun onAfter() { dismissProgressDialog() }
            override fun onStart(am: Disposable) { addDisposable(am) }
        })
    }

    private fun loginWeixin() {
        // The install check runs before the privacy gate, so a missing app is reported even when
        // privacy has not been accepted.
        if (!WXShareHelper.isWxInstalledWithToast(context)) { return }
        if (!privacyAccepted) { showPrivacyDialog(); return }
        // The provider is kept so that release can destroy it.
        WechatLoginManager.getInstance().also { weixinProvider = it; performThirdPartyLogin(it, "weixin") }
    }

    private fun loginWeibo() {
        if (!privacyAccepted) { showPrivacyDialog(); return }
        // Each attempt builds a fresh SinaLogin, and the previous one is destroyed first. The
        // stored instance is the one the activity-result listener forwards results to.
        weiboProvider?.onDestroy()
        SinaLogin().also { weiboProvider = it; performThirdPartyLogin(it, "sina") }
    }

    /**
     * Order matters: the dialog and requests go first, while callbacks can still reach this
     * helper, then the providers, and last the context.
     */
    fun release() {
        dismissProgressDialog()
        disposeRequests()
        weiboProvider?.onDestroy()
        weixinProvider?.onDestroy()
        context = null
    }

    fun setPrivacyAccepted(accepted: Boolean) {
        privacyAccepted = accepted
        // The device id is saved only when privacy is accepted and the welcome dialog has already
        // been shown.
        if (accepted && PrivacyManager.isWelcomeDialogShown()) { PrivacyManager.saveDeviceId() }
    }

    fun showPrivacyDialog() {
        val activity = ActivityUtils.getTopActivity() ?: return
        LoginPrivacyDialog(activity).apply {
            setListener(object : LoginPrivacyDialog.ConfirmListener {
                // Confirming only quits the auth page; it does not set privacyAccepted.
                override fun onConfirm() { LoginManager.quitAuthPage() }
            })
            show()
        }
    }

    fun showProgressDialog() {
        // An already visible dialog is left as is, so nested calls do not stack dialogs.
        if (progressDialog?.isShowing == true) { return }
        val activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing) { return }
        try {
            // A dialog belongs to the activity it was built for, so it is rebuilt when the top
            // activity has changed.
            if (progressDialog == null || progressDialog?.ownerActivity != activity) {
                progressDialog = ProgressDialog(activity).apply {
                    requestWindowFeature(1)
                    // The user cannot dismiss it; only dismissProgressDialog closes it.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setMessage(activity.getString(2131821600))
                }
            }
            progressDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This disposes the current container for good; addDisposable then replaces it on the next
     * request.
     */
    fun disposeRequests() { disposables?.dispose() }

    companion object Factory {
        /**
         * Requires a non-null context, so the drawables and colors are always loaded for instances
         * built here.
         */
        fun create(context: Context, authHelper: PhoneNumberAuthHelper): OneClickLoginHelper = OneClickLoginHelper(context, authHelper)
    }
}
