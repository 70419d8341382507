/*
 * Runs the phone-number login screen, which offers SMS-code login, password login and Weixin or
 * Weibo authorization; each path ends in a server login whose LoginData is handed to LoginManager
 * before the activity finishes. onCreate reads the entry source, and initViews wires the listeners
 * and link spans and then selects code mode. After that, mLoginMode decides whether login() goes
 * through loginWithVerifyCode or loginWithPassword. Code login needs a successful sendLoginCode
 * first; verifyLoginCode then returns a token that submitMobileRegister exchanges for a session,
 * while password login encrypts the password and posts it through submitLogin. Third-party login
 * drives a ThirdPartyLogin provider through listener callbacks, and flags shared across methods
 * track the agreement box, a pending code request and the resend countdown.
 */
package com.quaronia.live.login.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.toast.Toaster
import com.quaronia.common.http.excption.ApiException
import com.quaronia.common.http.model.EmptyData
import com.quaronia.live.activities.ChooseCountryActivity_
import com.quaronia.live.activities.MainActivity_
import com.quaronia.live.activities.SplashActivity
import com.quaronia.live.activities.WebViewActivityV2
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.data.enumerable.LoginData
import com.quaronia.live.data.enumerable.NiceURLStyleSpan
import com.quaronia.live.data.enumerable.VerifyCodeData
import com.quaronia.live.databinding.ActivityLoginPhoneBinding
import com.quaronia.live.settings.dialog.LanguageSettingDialog
import com.quaronia.live.share.utils.WXShareHelper

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import unnamed.ContextCallback
import unnamed.AnimationType
import unnamed.AnimatorBuilder
import unnamed.ApiCallback
import unnamed.ApiClient
import unnamed.AppVersionUtils
import unnamed.CommonDialog
import io.reactivex.Observable
import unnamed.LanguageUtils
import unnamed.LogReporter
import unnamed.LoginManager
import unnamed.LoginTracker
import unnamed.OnViewClickListener
import unnamed.PreferenceUtils
import unnamed.PrivacyDialogBuilder
import unnamed.PrivacyManager
import unnamed.RsaUtils
import unnamed.Router
import unnamed.RxTransformers
import unnamed.SinaLogin
import io.reactivex.disposables.Disposable
import unnamed.ThirdPartyLogin
import unnamed.WechatLoginManager

/**
 * Its state lives in plain fields that onCreate does not restore from savedInstanceState, so after
 * recreation isCodeSent, the chosen country and the login mode start again from their defaults.
 */
class LoginPhoneActivity : KtBaseVBActivity<ActivityLoginPhoneBinding>() {

    /**
     * Entry source from the intent; the one-key-login value changes the back icon and skips the
     * main-page check in onBackPressed.
     */
    private var mEnterSource: String? = null
    /**
     * Read only in initViews to set the checkbox's starting state; it is false, so the box starts
     * unchecked.
     */
    private var mAgreementChecked = false
    /**
     * True while a sendLoginCode request is in flight; getVerifyCode ignores taps until doFinally
     * clears it, so repeated taps send a single request.
     */
    private var isRequestingCode = false
    /**
     * Set by the result of the send-code request; loginWithVerifyCode refuses to verify until a
     * send has succeeded, and a failed resend clears it again.
     */
    private var isCodeSent = false
    /**
     * True from startCountdown until the interval completes, which blocks new code requests during
     * the resend window.
     */
    private var isCountingDown = false
    /**
     * Mirrors the agreement checkbox through its listener; the password, code, Weixin and Weibo
     * paths all check it before contacting the server.
     */
    private var isAgreementAccepted = false
    /**
     * Kept so onDestroy can release the Weixin provider.
     */
    private var wx_auth: ThirdPartyLogin? = null
    private var sina_auth: ThirdPartyLogin? = null
    /**
     * Country value sent with code requests and password login; it is replaced from
     * ChooseCountryActivity_ results and reset to "1" wherever it is found empty.
     */
    private var mCountry: String = "1"
    /**
     * Dialing prefix shown in areaCodeText; login() reads it separately from mCountry for the
     * minimum-length check.
     */
    private var mAreaCode: String = "+86"
    /**
     * 1 means verify-code mode and 2 means password mode; only switchToCodeMode and
     * switchToPasswordMode assign it.
     */
    private var mLoginMode = 1
    /**
     * Filled by the Weibo branch of logVerboseJson and later sent as the token in the sina profile
     * payload.
     */
    private var mSinaToken: String? = ""
    private var mSinaWid: String? = ""
    /**
     * Holds the current countdown subscription; the same Disposable is also registered through
     * addDisposable.
     */
    private var countdownDisposable: Disposable? = null

    companion object {
        /**
         * JvmOverloads gives Java callers a one-argument form; the empty default source is not the
         * one-key-login value, so onBackPressed may open the main page.
         */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, enterSource: String = "") {
            val intent = Intent(context, LoginPhoneActivity::class.java)
            intent.putExtra("enter_source", enterSource)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityLoginPhoneBinding {
        return ActivityLoginPhoneBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before initViews because the back icon depends on it; it is null when the activity
        // is started without the extra.
        mEnterSource = intent.getStringExtra("enter_source")
        initViews()
    }

    /**
     * 初始化所有视图
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        // 根据语言设置Logo和标题字号
        if (LanguageUtils.isChinese()) {
            binding.languageButton.setImageResource(2131231656)
            binding.titleText.textSize = 28f
        } else {
            binding.languageButton.setImageResource(2131231657)
            binding.titleText.textSize = 24f
        }

        // 设置返回按钮
        if ("key_enter_phone_login_source_one_key_login" == mEnterSource) {
            binding.backButton.setImageResource(2131231292)
        } else {
            binding.backButton.setImageResource(2131231516)
        }

        binding.areaCodeText.text = mAreaCode
        // This runs before setupClickListeners attaches the checked-change listener, so the
        // initial value neither reaches isAgreementAccepted nor triggers saveDeviceId; both stay
        // unset until the user taps the box.
        binding.agreementCheckBox.isChecked = mAgreementChecked

        // 检查上次登录平台
        val lastPlatform = PreferenceUtils.getString("login_platform", "mobile")
        // Any other stored value, including the "mobile" default, leaves both tags at their layout
        // visibility.
        if (lastPlatform == "weixin") {
            binding.wxLastLoginTag.visibility = View.VISIBLE
            binding.weiboLastLoginTag.visibility = View.GONE
        } else if (lastPlatform == "sina") {
            binding.wxLastLoginTag.visibility = View.GONE
            binding.weiboLastLoginTag.visibility = View.VISIBLE
        }

        // Ends with switchToCodeMode, so the screen always opens in verify-code mode whatever
        // platform was used last.
        setupClickListeners()
        setupAgreementText()
        setupLoginPolicyText()
        switchToCodeMode()
    }

    /**
     * 设置点击事件监听
     */
    private fun setupClickListeners() {
        // 语言切换
        binding.languageButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                showLanguageDialog()
            }
        })

        // 关闭按钮
        binding.backButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                // The back and close buttons log the same event and both go through onBackPressed,
                // so they share its main-page fallback.
                LoginTracker.logBackClick()
                onBackPressed()
            }
        })

        binding.closeButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                LoginTracker.logBackClick()
                onBackPressed()
            }
        })

        // 切换到密码模式
        binding.switchPasswordMode.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                switchToPasswordMode()
            }
        })

        // 切换到验证码模式
        binding.switchCodeMode.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                switchToCodeMode()
            }
        })

        // 选择地区
        binding.countryLayout.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                chooseCountry()
            }
        })

        // 获取验证码
        binding.getCodeText.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                getVerifyCode()
            }
        })

        // 联系客服
        binding.feedbackText.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                // Opens the feedback page through the router; this is the same route taken when
                // third-party authorization reports an error.
                LoginTracker.logFeedbackClick("login_page")
                Router.routeUri(
                    Uri.parse("http://www.appsite.example/feedback_login"),
                    ContextCallback(this@LoginPhoneActivity)
                )
            }
        })

        // 协议勾选
        binding.agreementCheckBox.setOnCheckedChangeListener { _, b ->
            isAgreementAccepted = b
            // Checking the box also saves the device id, but only once PrivacyManager reports its
            // welcome dialog as shown; unchecking only clears the flag.
            if (b && PrivacyManager.isWelcomeDialogShown()) {
                PrivacyManager.saveDeviceId()
            }
        }

        // 忘记密码
        binding.forgetPasswordText.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                LoginForgetPwdActivity.start(this@LoginPhoneActivity, 4)
            }
        })

        // 登录按钮
        binding.loginButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                // The tracked label follows the current mode; login() repeats the same mode check
                // to pick the flow.
                if (mLoginMode == 1) {
                    LoginTracker.logLoginClick("checkcode")
                } else {
                    LoginTracker.logLoginClick("password")
                }
                login()
            }
        })

        // 微信登录
        binding.wxLoginButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                LoginTracker.logThirdPartyClick("weixin", "login_page")
                onWeixinLogin()
            }
        })

        // 微博登录
        binding.weiboLoginButton.setOnClickListener(object : OnViewClickListener {
            override fun onViewClick(v: View) {
                LoginTracker.logThirdPartyClick("sina", "login_page")
                onWeiboLogin()
            }
        })

    }

    /**
     * 切换到密码登录模式
     */
    private fun switchToPasswordMode() {
        // Hides the code input and its tips, shows the password field and the forgot-password
        // link, and swaps which mode-switch link is visible; loginTipsText stays hidden in both
        // modes.
        mLoginMode = 2
        binding.titleText.setText(2131821615)
        binding.codeLayout.visibility = View.GONE
        binding.passwordLayout.visibility = View.VISIBLE
        binding.codeTipsText.visibility = View.GONE
        binding.forgetPasswordText.visibility = View.VISIBLE
        binding.switchPasswordMode.visibility = View.GONE
        binding.loginTipsText.visibility = View.GONE
        binding.switchCodeMode.visibility = View.VISIBLE
    }

    /**
     * 切换到验证码登录模式
     */
    private fun switchToCodeMode() {
        // Mirror of switchToPasswordMode; it is also the positive action of the three error
        // dialogs, which move the user to code login.
        mLoginMode = 1
        binding.titleText.setText(2131821617)
        binding.codeLayout.visibility = View.VISIBLE
        binding.passwordLayout.visibility = View.GONE
        binding.codeTipsText.visibility = View.VISIBLE
        binding.forgetPasswordText.visibility = View.GONE
        binding.switchPasswordMode.visibility = View.VISIBLE
        binding.loginTipsText.visibility = View.GONE
        binding.switchCodeMode.visibility = View.GONE
    }

    /**
     * 选择地区
     */
    private fun chooseCountry() {
        val intent = Intent(this, ChooseCountryActivity_::class.java)
        // Request code 3 is read back in onActivityResult, which copies the returned country and
        // area code.
        startActivityForResult(intent, 3)
    }

    /**
     * 获取验证码
     */
    private fun getVerifyCode() {
        // Ignores taps while a send is pending or the resend countdown runs, so at most one code
        // request is active.
        if (isRequestingCode || isCountingDown) {
            return
        }

        val mobileStr = binding.phoneEdit.text
        // Only blank input is rejected here; the length rules are applied later in login(), not
        // before the code is sent.
        if (mobileStr != null && mobileStr.toString().trim().isNotEmpty()) {
            val mobile = mobileStr.toString().trim()

            // Falls back to the default country when a picker result left it empty.
            if (mCountry.isEmpty()) {
                mCountry = "1"
            }

            isRequestingCode = true
            // autoDispose ties the request to the activity lifecycle, and doFinally clears the
            // flag on success, failure or disposal alike.
            ApiClient.getApi().sendLoginCode(mobile, mCountry)
                .doFinally { isRequestingCode = false }
                .`as`(RxTransformers.autoDispose(this))
                .subscribe(object : ApiCallback<EmptyData?>() {
                    public override fun onFailed(e: ApiException) {
                        // Only recoverable errors are toasted; in every case isCodeSent is
                        // cleared, so an earlier successful send no longer enables login.
                        if (e.isRecoverable) {
                            Toaster.show(2131821267)
                        }
                        isCodeSent = false
                    }

                    public override fun onSuccess(o: EmptyData?) {
                        // Focus moves to the code field and the countdown starts only after the
                        // server accepts the send.
                        isCodeSent = true
                        binding.codeEdit.requestFocus()
                        startCountdown()
                    }
                })
        } else {
            Toaster.show(2131821944)
        }
    }

    /**
     * 开始倒计时
     */
    @SuppressLint("AutoDispose")
    private fun startCountdown() {
        // Set before subscribing, so a tap during the first tick is already blocked.
        isCountingDown = true
        // intervalRange(0, 61, 0, 1s) emits 0 at once and then one value per second up to 60,
        // which is 61 ticks over 60 seconds, and then completes.
        val disposable = Observable.intervalRange(
            0, 61,
            0, 1, TimeUnit.SECONDS
        )
            .compose(RxTransformers.ioToMain())
            .doOnComplete {
                // Completion clears the block and restores the original get-code label.
                isCountingDown = false
                binding.getCodeText.setText(2131821264)
            }
            .subscribe { count ->
                try {
                    // Remaining seconds are 60 minus the tick: tick 0 shows 60s, tick 45 shows 15s
                    // and tick 60 shows 0s; the clamp keeps the label from going negative.
                    val lastTime = 60 - (count as Number).toLong()
                    binding.getCodeText.setText(
                        "重新发送 " + (if (lastTime < 0L) 0L else lastTime) + "s"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        countdownDisposable = disposable
        // Also passed to addDisposable, since this chain is not wrapped in autoDispose the way the
        // network calls are.
        addDisposable(disposable)
    }

    /**
     * 登录
     */
    private fun login() {
        // The keyboard is hidden only when the device is online; the validation below runs either
        // way.
        if (NetworkUtils.isConnected()) {
            KeyboardUtils.hideSoftInput(this)
        }

        val mobileStr = binding.phoneEdit.text
        if (mobileStr != null && mobileStr.toString().trim().isNotEmpty()) {
            val mobile = mobileStr.toString().trim()

            // With country "1" the number must be exactly 11 characters; for example, a
            // 10-character entry is rejected with a toast before any request is made.
            if (mCountry == "1" && mobile.length != 11) {
                Toaster.show(2131821897)
                return
            }

            // When the prefix is not +86, at least 6 characters are needed, so a 5-character
            // number under +1 is rejected; this check reads mAreaCode while the one above reads
            // mCountry.
            if (mAreaCode != "+86" && mobile.length < 6) {
                Toaster.show(2131821897)
                return
            }

            // Each branch applies its own field and agreement checks after these shared phone
            // checks.
            if (mLoginMode == 1) {
                // 验证码模式
                loginWithVerifyCode(mobile)
            } else {
                // 密码模式
                loginWithPassword(mobile)
            }
        } else {
            Toaster.show(2131821944)
        }
    }

    /**
     * 密码登录
     */
    private fun loginWithPassword(mobile: String) {
        val pwd = binding.passwordEdit.text
        // Empty or whitespace-only passwords are rejected; the trimmed text is what gets
        // length-checked and sent.
        if (pwd == null || pwd.toString().trim().isEmpty()) {
            Toaster.show(2131821169)
            return
        }

        val pwdStr = pwd.toString().trim()
        // The trimmed length must be 6 to 16 inclusive; for example, "abc12" (5) fails and
        // "abc123" (6) passes.
        if (pwdStr.length < 6 || pwdStr.length > 16) {
            Toaster.show(2131822076)
            return
        }

        // The agreement is checked after the field checks, so input errors are reported first.
        if (!isAgreementAccepted) {
            shakeAgreementHint()
            return
        }

        // Only the password path checks connectivity before its request; loginWithVerifyCode has
        // no such check.
        if (!AppVersionUtils.isNetworkAvailable(this)) {
            Toaster.show(2131821739)
            return
        }

        // The password is RSA-encrypted with the embedded public key, and only the ciphertext goes
        // into the request body.
        val pwdEn = RsaUtils.encrypt(
            pwdStr,
            RsaUtils.getPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCz6pa76j2c5YVahG5r4YoXPMpOK7gMJKNV01z+agKj3jiGYojK9/unFfB422iYWQkx1po5sOVVKU31U19VPZ7ORxauZpEk1A3yTpLPQj++ElVQLGgugERaoi2CY4TIwOd/g68idW+Id6jvr+3YqVqb8zwTb3H3OLzz53DYznGO9wIDAQAB")
        )

        // These keys form the body that submitLogin posts to loginByPassword; platform is fixed to
        // "mobile" in this flow.
        val params = JSONObject()
        try {
            params.put("country", mCountry)
            params.put("mobile", mobile)
            params.put("password", pwdEn)
            params.put("platform", "mobile")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // source stays at its default "mobile", so a 200100 error shows the set-password dialog.
        submitLogin(params)
    }

    /**
     * 验证码登录
     */
    private fun loginWithVerifyCode(mobile: String) {
        // Verification is refused until sendLoginCode has succeeded; a failed resend also blocks
        // it.
        if (!isCodeSent) {
            Toaster.show(2131821940)
            return
        }

        val code = binding.codeEdit.text
        if (code == null || code.toString().trim().isEmpty()) {
            Toaster.show(2131821355)
            return
        }

        if (!isAgreementAccepted) {
            shakeAgreementHint()
            return
        }

        // The trimmed code is sent, together with the number that already passed the shared checks
        // in login().
        verifyCodeAndLogin(mobile, code.toString().trim())
    }

    /**
     * 错误码 200120 的提示对话框
     */
    private fun showForgetPasswordDialog() {
        // The dialog is cancelable, and its positive button switches to verify-code mode.
        CommonDialog.builder(supportFragmentManager)
            .setTitle(getString(2131820582))
            .setCancelable(true)
            .setPositiveText(getString(2131821840))
            .setOnPositiveClickListener { v ->
                switchToCodeMode()
                Unit
            }
            .setNegativeText(getString(2131820859))
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
            .show()
    }

    /**
     * 错误码 200100 的提示对话框
     */
    private fun showSetPasswordDialog() {
        CommonDialog.builder(supportFragmentManager)
            .setTitle(getString(2131821895))
            .setCancelable(true)
            .setPositiveText(getString(2131822152))
            .setOnPositiveClickListener { v ->
                switchToCodeMode()
                Unit
            }
            .setNegativeText(getString(2131820859))
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
            .show()
    }

    /**
     * 错误码 200119 的提示对话框
     */
    private fun showFirstLoginDialog() {
        // Shown for 200119 from both password login and third-party login; as in the other
        // dialogs, accepting moves to code mode.
        CommonDialog.builder(supportFragmentManager)
            .setTitle(getString(2131821609))
            .setCancelable(true)
            .setPositiveText(getString(2131821840))
            .setOnPositiveClickListener { v ->
                switchToCodeMode()
                Unit
            }
            .setNegativeText(getString(2131820859))
            .setOnNegativeClickListener(CommonDialog.DialogCallback())
            .show()
    }

    /**
     * 微信登录
     */
    private fun onWeixinLogin() {
        // The installed-client check runs before the agreement check, so a missing Weixin client
        // is reported first.
        if (!WXShareHelper.isWxInstalledWithToast(this)) {
            return
        }
        if (!isAgreementAccepted) {
            shakeAgreementHint()
            return
        }

        // Stored in wx_auth so onDestroy can release it.
        wx_auth = WechatLoginManager.getInstance()
        loginWithThirdParty(wx_auth!!, "weixin")
    }

    /**
     * 微博登录
     */
    private fun onWeiboLogin() {
        if (!isAgreementAccepted) {
            shakeAgreementHint()
            return
        }

        // A new SinaLogin is created on each tap and kept in sina_auth, so onActivityResult can
        // forward results to it. The previous one is destroyed first, as onDestroy does.
        sina_auth?.onDestroy()
        sina_auth = SinaLogin()
        loginWithThirdParty(sina_auth!!, "sina")
    }

    /**
     * 提交登录
     */
    private fun submitLogin(params: JSONObject, source: String? = "mobile") {
        // The callback's onStart shows the progress dialog and its onAfter hides it around this
        // request.
        ApiClient.getApi().loginByPassword(params)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LoginData>() {
                public override fun onSuccess(loginData: LoginData) {
                    KeyboardUtils.hideSoftInput(this@LoginPhoneActivity)
                    // handleRegisterRoute chooses the next destination from the LoginData, and
                    // this activity finishes right after.
                    LoginManager.instance.handleRegisterRoute(this@LoginPhoneActivity, loginData)
                    finish()
                }

                public override fun onFailed(e: ApiException) {
                    // The listed server codes get a dialog and no toast; any other code is toasted
                    // only when recoverable.
                    when (e.code) {
                        200120 -> {
                            showForgetPasswordDialog()
                        }

                        200119 -> {
                            showFirstLoginDialog()
                        }

                        200100 -> {
                            if (source == "mobile") {
                                showSetPasswordDialog()
                            }
                        }

                        200101 -> {
                            // 200101 shows an error dialog with a fixed message instead of a
                            // toast.
                            showErrorDialog(this@LoginPhoneActivity.getString(2131822078))
                        }

                        else -> {
                            if (e.isRecoverable) {
                                Toaster.show("登录失败，请稍后重试")
                            }
                        }
                    }
                }

                public override fun onStart(disposable: Disposable) {
                    showProgressDialog()
                }

                public override fun onAfter() {
                    hideProgressDialog()
                }
            })
    }

    /**
     * 验证码校验并登录
     */
    private fun verifyCodeAndLogin(mobile: String, code: String) {
        if (mCountry.isEmpty()) {
            mCountry = "1"
        }
        // Shown here because this callback has no onStart; on success it stays up through
        // submitMobileRegister, whose onAfter hides it.
        showProgressDialog()
        ApiClient.getApi().verifyLoginCode(mobile, mCountry, code)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<VerifyCodeData>() {
                public override fun onSuccess(verifyCodeData: VerifyCodeData) {
                    // A response without a token becomes a local ApiException(-4) and goes through
                    // onFailed, which hides the progress dialog.
                    if (verifyCodeData.token.isNullOrEmpty()) {
                        onFailed(ApiException(-4, Exception("data is null")))
                        return
                    }
                    try {
                        // The verified token is exchanged for a session, with the current language
                        // attached; this second request is the actual login.
                        val json = JSONObject()
                        json.put("platform", "mobile")
                        json.put("country", mCountry)
                        json.put("mobile", mobile)
                        json.put("mobile_token", verifyCodeData.token)
                        json.put("lang", LanguageUtils.getLanguage())
                        submitMobileRegister(json)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                public override fun onFailed(e: ApiException) {
                    hideProgressDialog()
                    // 200106 gets its own message even when it is not recoverable; other codes are
                    // toasted only when recoverable.
                    if (e.code == 200106) {
                        Toaster.show(2131821900)
                    } else if (e.isRecoverable) {
                        Toaster.show(2131821853)
                    }
                }

                public override fun onNetError(disposable: Disposable) {
                    Toaster.show(2131821792)
                }
            })
    }

    /**
     * 处理微博授权回调以及地区选择、忘记密码页面的返回结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to the Weibo provider first, whatever the request code; the type
        // check also skips a null sina_auth.
        if (sina_auth is SinaLogin) {
            (sina_auth as SinaLogin).handleActivityResult(this, requestCode, resultCode, data)
        }

        // Only successful results change state, so a cancelled country picker keeps the previous
        // country and area code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                3 -> {
                    // Each extra is applied only if present, so a result carrying just one of them
                    // updates only that field.
                    if (data != null) {
                        val country = data.getStringExtra("country")
                        if (country != null) {
                            mCountry = country
                        }
                    }
                    if (data != null) {
                        val areaCode = data.getStringExtra("area_code")
                        if (areaCode != null) {
                            mAreaCode = areaCode
                            // The label shows the same prefix that login() validates.
                            binding.areaCodeText.text = areaCode
                        }
                    }
                }

                // Request code 4 with RESULT_OK ends the whole login flow: the auth page is quit
                // and this screen finishes.
                4 -> {
                    LoginManager.quitAuthPage()
                    finish()
                }
            }
        }
    }

    /**
     * 显示错误对话框
     */
    private fun showErrorDialog(message: String) {
        CommonDialog.builder(supportFragmentManager)
            .setTitle(getString(2131821606))
            .setMessage(message)
            .setCancelable(true)
            .setPositiveText(getString(2131821840))
            .show()
    }

    /**
     * 协议提示抖动
     */
    private fun shakeAgreementHint() {
        // Shared by all four login paths whenever the agreement box is unchecked.
        Toaster.show(2131821949)
        AnimatorBuilder.newBuilder(AnimationType.SHAKE)
            .setDuration(1000L)
            .target(binding.agreementLayout)
    }

    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        // The full agreement text and each of its two link labels are passed to applySpan; each
        // NiceURLStyleSpan gets the same color and its own URL string.
        val agreementStr = getString(2131821611)
        val userAgreement = getString(2131822463)
        val privacyPoicy = getString(2131822480)

        val spannableString = SpannableString(agreementStr)

        PrivacyDialogBuilder.applySpan(
            agreementStr,
            userAgreement,
            spannableString,
            NiceURLStyleSpan(
                ContextCompat.getColor(this, 2131099987),
                false,
                false,
                getString(2131821762)
            )
        )
        PrivacyDialogBuilder.applySpan(
            agreementStr,
            privacyPoicy,
            spannableString,
            NiceURLStyleSpan(
                ContextCompat.getColor(this, 2131099987),
                false,
                false,
                getString(2131821760)
            )
        )

        // LinkMovementMethod is what lets the clickable spans receive taps.
        binding.agreementText.text = spannableString
        binding.agreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 设置用户协议与登录政策文本
     */
    private fun setupLoginPolicyText() {
        // The text is built from literals, so the index math below depends on these exact strings.
        val policyText = StringBuilder().append("我已阅读并同意")
            .append("用户协议").append("、").append("登录政策").toString()
        val userAgreementSpan = createUserAgreementSpan()
        val privacyPolicySpan = createPrivacyPolicySpan()
        // Example: "我已阅读并同意" has 7 characters, so userStart is 7 and userEnd is 11; "、" sits at
        // 11, policyStart is 12 and policyEnd is 16.
        val userStart = policyText.indexOf("用户协议")
        val policyStart = policyText.indexOf("登录政策")
        val builder = SpannableStringBuilder(policyText)
        // Both labels are four characters long, which is where the fixed +4 comes from; changing
        // either literal means changing this length.
        val userEnd = userStart + 4
        builder.setSpan(userAgreementSpan, userStart, userEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A ForegroundColorSpan with a separate color resource covers the same range as the
        // clickable span, which sets its own draw color.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, 2131099936)),
            userStart,
            userEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val policyEnd = policyStart + 4
        builder.setSpan(privacyPolicySpan, policyStart, policyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, 2131099936)),
            policyStart,
            policyEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.loginPolicyText.text = builder
        binding.loginPolicyText.movementMethod = LinkMovementMethod.getInstance()
    }

    // 显示语言设置对话框
    private fun showLanguageDialog() {
        val dialog = LanguageSettingDialog.newInstance()
        // Picking a language restarts the app: the language is changed, the auth page and all
        // activities are closed, and the splash screen starts with a phone-login source.
        dialog.setItemListener { item ->
            LanguageUtils.changeLanguage(this@LoginPhoneActivity, item.code)
            LoginManager.quitAuthPage()
            ActivityUtils.finishAllActivities()
            SplashActivity.start(
                this@LoginPhoneActivity,
                "key_splash_enter_source_phone"
            )
            // Zero enter and exit animations make the restart switch without a transition.
            overridePendingTransition(0, 0)
        }
        dialog.show(supportFragmentManager, "LanguageSettingDialog")
    }

    /**
     * 创建用户协议点击事件
     */
    private fun createUserAgreementSpan(): ClickableSpan {
        return object : ClickableSpan() {
            /**
             * Clearing highlightColor removes the tap highlight on the TextView before the web
             * page opens.
             */
            override fun onClick(widget: View) {
                (widget as? TextView)?.highlightColor = 0
                // The web page receives a title, a URL string resource and sharing turned off.
                startActivity(Intent(this@LoginPhoneActivity, WebViewActivityV2::class.java).apply {
                    putExtra("title", getString(2131822464))
                    putExtra("url", getString(2131821762))
                    putExtra("share", false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link color and no underline are applied after super sets the default drawing
                // state.
                ds.color = ContextCompat.getColor(this@LoginPhoneActivity, 2131099834)
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * 创建登录政策点击事件
     */
    private fun createPrivacyPolicySpan(): ClickableSpan {
        return object : ClickableSpan() {
            /**
             * Same as the user-agreement span, but with a literal title and a different URL
             * resource.
             */
            override fun onClick(widget: View) {
                (widget as? TextView)?.highlightColor = 0
                startActivity(Intent(this@LoginPhoneActivity, WebViewActivityV2::class.java).apply {
                    putExtra("title", "登录政策")
                    putExtra("url", getString(2131821757))
                    putExtra("share", false)
                })
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(this@LoginPhoneActivity, 2131099834)
                ds.isUnderlineText = false
            }
        }
    }

    public override fun onBackPressed() {
        // Unless the user entered from one-key login, LoginHelper.gotoMainPage runs when
        // ActivityUtils.isActivityExistsInStack(MainActivity_) returns false. The activity finishes in every case.
        if (mEnterSource != "key_enter_phone_login_source_one_key_login") {
            if (!ActivityUtils.isActivityExistsInStack(MainActivity_::class.java)) {
                LoginManager.gotoMainPage(this)
            }
        }
        finish()
    }

    public override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the screen stops, for example when the country picker or a
        // web page opens.
        KeyboardUtils.hideSoftInput(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases whichever providers were created; neither exists until its login button has
        // been tapped.
        if (sina_auth != null) {
            sina_auth!!.onDestroy()
        }
        if (wx_auth != null) {
            wx_auth!!.onDestroy()
        }
    }

    private fun loginWithThirdParty(provider: ThirdPartyLogin, platform: String) {
        // The progress dialog stays up through authorization and the profile fetch; logError,
        // logWarn and flush hide it.
        showProgressDialog()
        provider.setAuthListener(object : LogReporter() {
            override fun logError(target: String, throwable: Throwable?) {
                // Errors toast a formatted message containing the target and then open the
                // feedback page.
                hideProgressDialog()
                Toaster.show(
                    String.format(
                        this@LoginPhoneActivity.getString(2131821175),
                        target
                    )
                )
                Router.routeUri(
                    Uri.parse("http://www.appsite.example/feedback_login"),
                    ContextCallback(this@LoginPhoneActivity)
                )
            }

            override fun logWarn(err: String?, throwable: Throwable?) {
                hideProgressDialog()
            }

            // Maps the received JSON into the server's fields; the weixin token comes from this
            // JSON, while the sina token comes from mSinaToken, so for Weibo logVerboseJson must
            // already have run.
            override fun logWarnJson(msg: String?, jsonObject: JSONObject) {
                val userJson = JSONObject()
                if (platform == "weixin") {
                    userJson.put("name", jsonObject.optString("nickname"))
                    userJson.put("bind_id", jsonObject.optString("openid"))
                    userJson.put("token", jsonObject.optString("token"))
                    userJson.put("avatar", jsonObject.optString("headimgurl"))
                    userJson.put("platform", platform)
                } else if (platform == "sina") {
                    // The sina avatar is avatar_hd if non-empty, otherwise avatar_large, otherwise
                    // profile_image_url; optString yields "" for missing keys, so an account
                    // lacking the first two falls back to the last.
                    val large = jsonObject.optString("avatar_hd")
                    val hd = jsonObject.optString("avatar_large")
                    val avatar = jsonObject.optString("profile_image_url")
                    var img: String? = large
                    if (large.isNullOrEmpty()) {
                        if (hd.isNullOrEmpty()) {
                            img = avatar
                        } else {
                            img = hd
                        }
                    }
                    userJson.put("name", jsonObject.optString("screen_name"))
                    userJson.put("bind_id", jsonObject.optString("id"))
                    userJson.put("token", this@LoginPhoneActivity.mSinaToken)
                    userJson.put("platform", platform)
                    userJson.put("avatar", img)
                    // verified is sent as the string "yes" or "no", and a missing key counts as
                    // "no".
                    userJson.put(
                        "verified",
                        if (jsonObject.optBoolean("verified")) "yes" else "no"
                    )
                    userJson.put("verified_reason", jsonObject.optString("verified_reason"))
                }
                loginWithThirdPartyAccount(userJson)
            }

            override fun logVerboseJson(platName: String, jsonObject: JSONObject?) {
                if (platName == "sina") {
                    try {
                        // Stores the Weibo token for the later profile payload, with wid
                        // alongside.
                        this@LoginPhoneActivity.mSinaToken = jsonObject?.optString("token")
                        this@LoginPhoneActivity.mSinaWid = jsonObject?.optString("wid")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // For every platform, the profile fetch follows this callback.
                provider.fetchUserInfo()
            }

            override fun flush() {
                hideProgressDialog()
            }
        })
        // The listener is attached before authorize, so callbacks raised by authorization find it.
        provider.authorize(this)
    }

    private fun loginWithThirdPartyAccount(json: JSONObject) {
        ApiClient.getApi().loginByThirdParty(json)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LoginData>() {
                override fun onSuccess(t: LoginData) {
                    KeyboardUtils.hideSoftInput(this@LoginPhoneActivity)
                    // Third-party accounts are routed with handleBindRoute rather than
                    // handleRegisterRoute.
                    LoginManager.instance.handleBindRoute(this@LoginPhoneActivity, t)
                    finish()
                }

                override fun onFailed(e: ApiException) {
                    // 200119 offers code login through the first-login dialog; other errors are
                    // toasted only when recoverable.
                    if (e.code == 200119) {
                        showFirstLoginDialog()
                    } else {
                        if (e.isRecoverable) {
                            Toaster.show(2131821607)
                        }
                    }
                }

                override fun onStart(disposable: Disposable) {
                    showProgressDialog()
                }

                override fun onAfter() {
                    hideProgressDialog()
                }
            })
    }

    private fun submitMobileRegister(json: JSONObject) {
        ApiClient.getApi().loginByMobileToken(json)
            .`as`(RxTransformers.autoDispose(this))
            .subscribe(object : ApiCallback<LoginData>() {
                override fun onSuccess(t: LoginData) {
                    KeyboardUtils.hideSoftInput(this@LoginPhoneActivity)
                    // Records the country and area code after a successful code login, before
                    // routing away.
                    LoginManager.saveLoginCounter(mCountry, mAreaCode)
                    LoginManager.instance.handleRegisterRoute(this@LoginPhoneActivity, t)
                    finish()
                }

                override fun onFailed(e: ApiException) {
                    if (e.isRecoverable) {
                        Toaster.show(2131821607)
                    }
                }

                override fun onAfter() {
                    // Hides the progress dialog that verifyCodeAndLogin showed, which stayed up
                    // while this request ran.
                    hideProgressDialog()
                }
            })
    }
}
