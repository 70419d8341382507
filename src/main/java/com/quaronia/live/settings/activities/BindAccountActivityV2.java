/*
 * Shows which sign-in accounts are bound to the user and lets them bind, change or unbind them,
 * set a password, and open the verify, protect and cancel screens. After the views are ready,
 * initViews reads a preference, starts the verify-status request and registers the weibo receiver.
 * Every onResume calls loadAccounts, whose results fill sinaAccount, weixinAccount and
 * phoneAccount and restyle the buttons. Button clicks go through onBtnClick: binding weixin uses
 * the WechatLoginManager singleton with weixinCallback, which ends in bindPlatform, and unbinding
 * goes through confirmUnbind, which requires a bound phone. onDestroy clears the login callbacks
 * and unregisters the receiver.
 */
package com.quaronia.live.settings.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.login.activities.LoginBindActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.ContextCallback;
import unnamed.AppInstalledChecker;
import unnamed.CommonDialog;
import unnamed.LabeledList;
import unnamed.LanguageUtils;
import unnamed.LogReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.QqInfoProvider;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.SinaLogin;
import unnamed.ThirdPartyLogin;
import unnamed.UserInfoProvider;
import unnamed.WechatLoginManager;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 账号安全页
 */
@ActivityCenterTitleRes(R.string.bind_account)
@EActivity(R.layout.bind_phone_layout)
public class BindAccountActivityV2 extends TitledActivity {

    @ViewById(R.id.sina_button)
    public Button sinaButton;

    @ViewById(R.id.phone_button)
    public Button phoneButton;

    @ViewById(R.id.phone_text)
    public TextView phoneText;

    @ViewById(R.id.phone_status_text)
    public TextView phoneStatusText;

    @ViewById(R.id.weixin_button)
    public Button weixinButton;

    @ViewById(R.id.sina_status_text)
    public TextView sinaStatusText;

    @ViewById(R.id.sina_label_text)
    public TextView sinaLabelText;

    @ViewById(R.id.weixin_status_text)
    public TextView weixinStatusText;

    @ViewById(R.id.sina_icon)
    public ImageView sinaIcon;

    @ViewById(R.id.weixin_icon)
    public ImageView weixinIcon;

    @ViewById(R.id.avatar_view)
    public ImageView avatarView;

    @ViewById(R.id.hint_text)
    public TextView hintText;

    @ViewById(R.id.password_layout)
    public RelativeLayout passwordLayout;

    @ViewById(R.id.verify_layout)
    public RelativeLayout verifyLayout;

    @ViewById(R.id.verify_status_text)
    public TextView verifyStatusText;

    @ViewById(R.id.protect_status_text)
    public TextView protectStatusText;

    @ViewById(R.id.extra_text)
    public TextView extraText;

    @ViewById(R.id.password_status_text)
    public TextView passwordStatusText;

    @ViewById(R.id.cancel_layout)
    public RelativeLayout cancelLayout;
    /**
     * Filled only by onAccountsLoaded or the bind callbacks; null means that platform is not
     * bound. The phone id holds "countryCode,number", so split(",") gives index 0 as the country
     * code and index 1 as the number.
     */
    public Account sinaAccount;
    public Account phoneAccount;
    public Account weixinAccount;
    /**
     * Set only in the weixin branch of onBtnClick; onActivityResult and onDestroy read it, and
     * onDestroy nulls it.
     */
    public ThirdPartyLogin thirdPartyLogin;
    public static final String TAG = BindAccountActivityV2.class.getSimpleName();
    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    public WeiboBindReceiver weiboBindReceiver;
    /**
     * isVerified, isShowVerify and verifyUrl are written by applyVerifyInfo; until that response
     * arrives verifyUrl stays "".
     */
    public boolean isVerified = false;
    public boolean isShowVerify = false;
    public String verifyUrl = "";
    /**
     * Written by applyProtectInfo and passed to the protect screen as its bind status.
     */
    public boolean mAccountProtect = false;

    @Click(R.id.cancel_layout)
    public void onCancelClick() {
        startActivity(new Intent(this,
                CancellationApplyActivity.class));
    }

    /**
     * 跳转到账号安全保护界面
     */
    @Click(R.id.protect_layout)
    public void onProtectClick() {
        // With no phone account an empty number is passed on; otherwise this is the number part of
        // "countryCode,number".
        String phone = "";
        if (phoneAccount != null && phoneAccount.id != null) {
            phone = phoneAccount.id.split(",")[1];
        }
        startActivity(AccountProtectActivity_.intent(this).setBindStatus(mAccountProtect).setPhoneNumber(phone).get());
    }


    @Click(R.id.password_layout)
    public void onPasswordClick() {
        // Stops with a toast when offline, before any parsing or dialog.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.no_network_tip);
            return;
        }

        String phone = "";
        if (phoneAccount != null && !TextUtils.isEmpty(phoneAccount.id)) {
            phone = phoneAccount.id.split(",")[1];

        }
        // trim makes a whitespace-only number count as missing, which shows the no-phone dialog
        // and stops.
        if (TextUtils.isEmpty(phone.trim())) {
            new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setMessage(
                    getString(R.string.no_phone_for_set_password)).setOnNegativeClickListener(
                    new CommonDialog.DialogCallback()).show();
            return;
        }

        // Both parts are parsed again, and the password screen opens only when the country code
        // and the number are both non-empty.
        String countryCode = null;
        if (phoneAccount != null) {
            String id = phoneAccount.id;
            if (id != null) {
                countryCode = id.split(",")[0];
                phone = phoneAccount.id.split(",")[1];
            }
        }
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(countryCode)) {
            AccountSetPasswordActivity.start(this, phone, countryCode);
        }
    }

    @Click(R.id.verify_layout)
    public void onVerifyClick() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.no_network_tip);
            return;
        }

        if (!isVerified) {
            // verifyUrl comes from the verify-status response; parse or routing exceptions are
            // printed and swallowed.
            try {
                Router.routeUri(Uri.parse(verifyUrl), new ContextCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isVerified) {
            try {
                Router.routeUri(Uri.parse(verifyUrl), new ContextCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void registerBindReceiver() {
        try {
            // The action string must match the one WeiboBindReceiver checks, or bind broadcasts
            // are never handled.
            IntentFilter filter = new IntentFilter();
            filter.addAction("live_workerservice_bind_weibo_suc");
            weiboBindReceiver = new WeiboBindReceiver();
            this.registerReceiver(weiboBindReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void setBoundStyle(Button button) {
        button.setText(R.string.binded);
        button.setSelected(true);
        button.setTextColor(ContextCompat.getColor(this, R.color.a_300));
    }

    @UiThread
    public void setUnboundStyle(Button button) {
        if (button != null) {
            button.setText(R.string.bind_now);
            button.setSelected(false);
            button.setTextColor(ContextCompat.getColor(this, R.color.a_100));
        }
    }

    /**
     * Masks the middle of the number: "5551234567" becomes "555" + "****" + "4567". When the
     * language is "cn", the label and the masked number swap views.
     */
    public final void showPhoneBound() {
        phoneButton.setText(R.string.change);
        StringBuilder sb = new StringBuilder();
        String phone = "";
        if (phoneAccount != null && phoneAccount.id != null) {
            phone = phoneAccount.id.split(",")[1];
        }
        if (!TextUtils.isEmpty(phone)) {
            phoneText.setVisibility(View.VISIBLE);
            sb.append(phone.substring(0, 3));
            sb.append("****");
            sb.append(phone.substring(phone.length() - 4));
            if ("cn".equals(LanguageUtils.getLanguage())) {
                phoneText.setText(R.string.your_phone);
                phoneStatusText.setText(sb.toString());
            } else {
                phoneText.setText(sb.toString());
                phoneStatusText.setText(R.string.your_phone);
            }
        }
        phoneButton.setSelected(true);
        phoneButton.setTextColor(ContextCompat.getColor(this, R.color.a_100));
    }

    /**
     * Wraps the no_bind_phone_hint string in a font tag and renders it with Html.fromHtml into
     * phoneStatusText; onAccountsLoaded calls it when no phone account exists.
     */
    public final void showWeixinUnbound() {
        String text = getString(R.string.no_bind_phone_hint);
        text = "<font color=#e66a20>" + text + "</font>";
        phoneStatusText.setText(Html.fromHtml(text));
    }

    @AfterViews
    public void initViews() {
        // The preference defaults to "no"; the cancel row is shown only when the value equals
        // "yes", ignoring case.
        String str = PreferenceUtils.getString("key_clear_account_config", "no");
        boolean isClearAccountConfig = "yes".equalsIgnoreCase(str);
        cancelLayout.setVisibility(isClearAccountConfig ? View.VISIBLE : View.GONE);
        // Verify status and the receiver are set up once per creation, while accounts reload on
        // every onResume.
        loadVerifyStatus();
        registerBindReceiver();
    }

    public final void showButtons() {
        sinaButton.setVisibility(View.VISIBLE);
        phoneButton.setVisibility(View.VISIBLE);
        phoneStatusText.setVisibility(View.VISIBLE);
        weixinButton.setVisibility(View.VISIBLE);
    }

    @Click({R.id.phone_button, R.id.sina_button, R.id.weixin_button})
    public void onBtnClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toaster.show(R.string.no_network_tip);
            return;
        }

        int id = v.getId();
        if (id == R.id.phone_button) {
            // The button text stands for the bind state: setBoundStyle, setUnboundStyle and
            // showPhoneBound set it, so comparing with bind_now chooses between binding and
            // changing or unbinding.
            if (!phoneButton.getText().toString().equals(getString(R.string.bind_now))) {
                String countryCode = "";
                String phone = "";
                if (phoneAccount != null && !TextUtils.isEmpty(phoneAccount.id)) {
                    countryCode = phoneAccount.id.split(",")[0];
                    phone = phoneAccount.id.split(",")[1];
                }
                // The change-phone screen needs both parts of the id; if either is empty the click
                // does nothing.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(countryCode)) {
                    return;
                }
                AccountChangePhoneActivity.start(this, phone, countryCode);
            } else {
                LoginBindActivity.start(this, 5);
            }
        } else if (id == R.id.sina_button) {
            // The bind result does not come back here; BindWeiboAccountActivity is asked to
            // broadcast it, and WeiboBindReceiver handles it.
            if (sinaButton.getText().toString().equals(getString(R.string.bind_now))) {
                Intent intent = new Intent(BindAccountActivityV2.this, BindWeiboAccountActivity.class);
                intent.putExtra("isNeedBroadCast", "1");
                startActivity(intent);
            } else {
                confirmUnbindPlatform(sinaAccount, "微博");
            }
        } else if (id == R.id.weixin_button) {
            // Returns early when the "com.tencent.mm" package is not installed; the checker gets
            // the display name.
            if (!AppInstalledChecker.isInstalled(BindAccountActivityV2.this, "com.tencent.mm",
                    getString(R.string.weixin_name))) {
                return;
            }
            WechatLoginManager wechatLogin = WechatLoginManager.getInstance();
            // Stored before either branch, so onDestroy clears the singleton's callback even after
            // an unbind click.
            thirdPartyLogin = wechatLogin;
            wechatLogin.registerEventBus();
            if (weixinButton.getText().toString().equals(getString(R.string.bind_now))) {
                thirdPartyLogin.setCallback(weixinCallback);
                // The bind request goes out only when weakActivity is non-null; the reply comes
                // back through weixinCallback.
                if (thirdPartyLogin instanceof WechatLoginManager && weakActivity != null) {
                    ((WechatLoginManager) thirdPartyLogin).sendBindRequest(weakActivity.get());
                }
            } else {
                confirmUnbindPlatform(weixinAccount, "微信");
            }
        }
    }

    /**
     * Handles replies for weixin binding. A debug entry carrying "openid" is sent to the server,
     * an info entry refreshes the login, and errors are ignored. onDestroy nulls it.
     */
    public LogReporter weixinCallback = new LogReporter() {
        @Override
        public void logInfoJson(String logType, JSONObject info) {
            if (thirdPartyLogin instanceof WechatLoginManager) {
                ((WechatLoginManager) thirdPartyLogin).refreshLogin();
            }
        }

        @Override
        public void logError(String logType, Throwable error) {

        }

        @Override
        public void logDebugJson(String logType, JSONObject info) {
            try {
                if (info.has("openid")) {
                    // A missing "token" key sends an empty token instead of failing.
                    String accessToken = info.has("token") ? info.getString("token")
                            : "";
                    String bindId = info.getString("openid");

                    bindToServer(bindId, "weixin", accessToken);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Passes no extra parameters, so only bind_id, platform and token are sent.
     */
    public final void bindToServer(String bindId, String type, String accessToken) {
        bindPlatform(bindId, type, accessToken, null);
    }

    public final void setBindHint(String platform) {
        hintText.setText(getString(R.string.bind_hint, platform));
    }

    /**
     * Never forced, so the confirm dialog appears only when checkPhoneBound finds a phone.
     */
    public final void confirmUnbindPlatform(Account account, String platform) {
        confirmUnbind(account, false, platform);
    }

    public final void confirmUnbind(final Account account, final boolean isForce, String str) {
        if (checkPhoneBound(str) || isForce) {
            // The button roles are swapped. The negative button is labelled confirm and runs
            // unbindAccount, while the positive button, labelled cancel, only dismisses.
            new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setMessage(
                    getString(R.string.unbind_hint)).setOnNegativeClickListener(view -> {
                unbindAccount(account, view);
            }).setOnPositiveClickListener(new CommonDialog.DialogCallback()).setPositiveText(
                    getString(R.string.cancel)).setNegativeText(
                    getString(R.string.confirm)).show();
        }
    }

    /**
     * 绑定手机提示
     */
    public final boolean checkPhoneBound(String str) {
        String phone = "";
        if (phoneAccount != null && phoneAccount.id != null) {
            phone = phoneAccount.id.split(",")[1];
        }
        if (TextUtils.isEmpty(phone.trim())) {
            // Puts the platform label into the no_phone message by replacing "%%". It returns
            // false after showing the dialog, so the caller skips the unbind dialog.
            String msg = getString(R.string.no_phone).replace("%%", str);
            new CommonDialog.ConfirmDialogBuilder(getSupportFragmentManager()).setMessage(
                    msg).setOnNegativeClickListener(
                    new CommonDialog.DialogCallback()).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result only when the current helper is a QqInfoProvider and the request
        // code is 11101; super runs in every case.
        if (thirdPartyLogin != null && thirdPartyLogin instanceof QqInfoProvider) {
            if (requestCode == 11101) {
                ((QqInfoProvider) thirdPartyLogin).handleActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Shuts down the helper and drops the callbacks before super.onDestroy, so late login
        // replies find no callback. The receiver is unregistered afterwards, and any exception
        // there is printed.
        if (thirdPartyLogin instanceof WechatLoginManager) {
            ((WechatLoginManager) thirdPartyLogin).onDestroy();
        }
        weixinCallback = null;
        if (thirdPartyLogin != null) {
            // loadWeixinLogin puts its own callback on the same singleton, so the singleton's
            // callback is cleared as well as the helper's.
            WechatLoginManager.getInstance().setCallback(null);
            thirdPartyLogin.setCallback(null);
            thirdPartyLogin = null;
        }
        super.onDestroy();
        try {
            this.unregisterReceiver(weiboBindReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is hidden by onAccountsLoaded, onAccountsError, the offline branch of
        // loadAccounts, or onStop.
        showProgressDialog();
        loadAccounts();
    }


    @Override
    public void onStop() {
        hideProgressDialog();
        super.onStop();
    }

    private void onBindError(Throwable th) throws Exception {
        // If the error message equals either code, the already-bound toast appears; every failure
        // is logged.
        if (String.valueOf(200105).equals(th.getMessage()) || String.valueOf(200104).equals(
                th.getMessage())) {
            Toaster.show(R.string.account_already_binded);
        }
        Logger.debug(TAG, getString(R.string.account_bind_failed));

    }

    private void onWeixinBound(String bindId, String platform) throws Exception {
        Account account = new Account();
        account.id = bindId;
        account.platform = platform;
        // Only "weixin" updates the UI. loadWeixinLogin replaces the singleton's callback with a
        // logging one, so weixinCallback no longer receives replies after a bind.
        if (platform.equals("weixin")) {
            Toaster.show(R.string.weixin_binded);
            setBoundStyle(weixinButton);
            loadWeixinLogin();
            weixinAccount = account;
        }
    }

    public final void bindPlatform(String bindId, String platform, String token, JSONObject obj) {
        JSONObject params = new JSONObject();
        try {
            // Every key of obj is copied as a string after the base keys, so a same-named key in
            // obj replaces bind_id, platform or token. A put failure is printed, and the request
            // still goes out with the keys added so far.
            params.put("bind_id", bindId);
            params.put("platform", platform);
            params.put("token", token);
            if (obj != null) {
                Iterator<String> keys = obj.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    String string = obj.getString(next);
                    params.put(next, string);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server call runs on Schedulers.io() and its result is handled on
        // AndroidSchedulers.mainThread(); the subscription is kept through addDisposable.
        addDisposable(UserInfoProvider.bindAccount(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(() -> onWeixinBound(bindId, platform), th -> onBindError(th)));
    }

    public final void loadAccounts() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            hideProgressDialog();
            Toaster.show(R.string.no_network_tip);
            return;
        }
        // Two requests run in parallel: bind info is kept through addDisposable, and settings are
        // disposed with this activity's lifecycle.
        addDisposable(UserInfoProvider.getBindInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onAccountsLoaded(list), e -> onAccountsError(e)));
        UserInfoProvider.getSettings().compose(RxTransformers.applySchedulers()).as(RxTransformers.autoDispose(this)).subscribe(jsonObject -> applyProtectInfo(jsonObject));
    }

    private void applyProtectInfo(JSONObject object) throws Exception {
        // A response without "account_protect" leaves both the password row and the protect row
        // unchanged, even if "set_password" is present.
        if (!object.has("account_protect")) {
            return;
        }
        if ("yes".equals(object.optString("set_password"))) {
            passwordStatusText.setText(R.string.modify);
        } else {
            passwordStatusText.setText(R.string.pwd);
        }
        try {
            mAccountProtect = "yes".equals(object.optString("account_protect"));
            if (mAccountProtect) {
                protectStatusText.setText(R.string.set_already_caps);
            } else {
                protectStatusText.setText(R.string.set_not_caps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载sina登录
     */
    public final void loadSinaLogin() {
        // Each call makes a new SinaLogin whose callback only logs warnings.
        ThirdPartyLogin sinaLogin = new SinaLogin();
        sinaLogin.setCallback(new LogReporter() {
            @Override
            public void logWarnJson(String str, JSONObject object) {
                Logger.debug(TAG, "info is: " + object);
            }
        });
        sinaLogin.login();
    }

    /**
     * 加载微信登录
     */
    public final void loadWeixinLogin() {
        // Uses the same singleton as onBtnClick and replaces whatever callback it held.
        ThirdPartyLogin weixinLogin = WechatLoginManager.getInstance();
        weixinLogin.setCallback(new LogReporter() {
            @Override
            public void logWarnJson(String logType, JSONObject info) {
                Logger.debug(TAG, "info is: " + info);
            }
        });
        weixinLogin.login();
    }

    /**
     * The buttons become visible only on success. The account fields are not reset first, so an
     * account seen in an earlier load stays set.
     */
    private void onAccountsLoaded(LabeledList<Account> accounts) throws Exception {
        hideProgressDialog();

        showButtons();
        for (Account account : accounts.items) {
            String hintAccount = null;
            String platform = account.platform;
            boolean isVerified = "yes".equals(account.verified);
            // A platform other than these three leaves hintAccount null and gets no hint; the
            // local isVerified hides the field of the same name.
            switch (platform) {
                case "sina":
                    sinaAccount = account;
                    // The ids are saved to preferences; onAccountUnbound blanks "weibo_id" and
                    // "weibo_token" but leaves "wechat_openid_id".
                    PreferenceUtils.putString("weibo_id", account.id);
                    sinaButton.setVisibility(View.VISIBLE);
                    sinaStatusText.setVisibility(View.GONE);
                    setBoundStyle(sinaButton);
                    loadSinaLogin();
                    hintAccount = getString(R.string.sina_name);
                    break;
                case "weixin":
                    weixinAccount = account;
                    PreferenceUtils.putString("wechat_openid_id", account.id);
                    weixinButton.setVisibility(View.VISIBLE);
                    weixinStatusText.setVisibility(View.GONE);
                    setBoundStyle(weixinButton);
                    loadWeixinLogin();
                    hintAccount = getString(R.string.weixin_name);
                    break;
                case "mobile":
                    phoneAccount = account;
                    showPhoneBound();
                    hintAccount = getString(R.string.str_bind_phone);
                    break;
            }

            // Each verified account overwrites hintText, so the last verified account in the list
            // wins.
            if (isVerified && hintAccount != null) {
                setBindHint(hintAccount);
            }

        }
        // 未绑定手机号时显示提示
        if (phoneAccount == null) {
            showWeixinUnbound();
        }
    }

    private void onAccountsError(Throwable th) throws Exception {
        hideProgressDialog();

        // Failures are only printed; the buttons keep the visibility they had before.
        if (th != null) {
            th.printStackTrace();
        }
    }

    public final void loadVerifyStatus() {
        addDisposable(UserInfoProvider.getVerifiedStatus().subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(info -> applyVerifyInfo(info)));
    }

    private void applyVerifyInfo(Map info) throws Exception {
        try {
            // Reads "isShow", "url" and "isVerify", where only the exact string "yes" counts as
            // true. A non-String url throws, and the catch skips the remaining updates.
            isShowVerify = "yes".equals(info.get("isShow"));
            verifyUrl = (String) info.get("url");
            isVerified = "yes".equals(info.get("isVerify"));
            if (isShowVerify) {
                verifyLayout.setVisibility(View.VISIBLE);
            } else {
                verifyLayout.setVisibility(View.GONE);
            }
            if (isVerified) {
                verifyStatusText.setText(getResources().getString(R.string.verified));
            } else {
                verifyStatusText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unbindAccount(Account account, View view) {
        // Only success is handled, through onAccountUnbound, which restyles the button.
        addDisposable(UserInfoProvider.unbindAccount(account.id, account.platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(() -> onAccountUnbound(account)));
    }

    private void onAccountUnbound(Account account) throws Exception {
        // Sina also blanks the stored weibo id and token; weixin only resets the button style.
        if (account.platform.equals("sina")) {
            PreferenceUtils.putString("weibo_id", "");
            PreferenceUtils.putString("weibo_token", "");
            setUnboundStyle(sinaButton);
        }
        if (account.platform.equals("weixin")) {
            setUnboundStyle(weixinButton);
        }
    }

    /**
     * Handles the bind-success broadcast. It builds a sina Account from the "id" extra, marks the
     * sina button bound and stores the account in sinaAccount.
     */
    public class WeiboBindReceiver extends BroadcastReceiver {
        public WeiboBindReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("live_workerservice_bind_weibo_suc".equals(intent.getAction())) {
                    Logger.debug(TAG, "绑定成功");
                    Account account = new Account();
                    account.id = intent.getStringExtra("id");
                    account.platform = "sina";
                    setBoundStyle(sinaButton);
                    sinaAccount = account;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
