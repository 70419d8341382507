/*
 * Re-login screen that shows the saved user name, avatar and last login platform, with one button
 * that logs in again through that platform. Tapping the button with no saved platform, tapping the
 * title bar, or pressing back routes to the main screen and finishes. If the saved platform is
 * WeChat and the WeChat app is not installed, that happens as soon as the views are bound. The
 * current instance is published through a weak static reference.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.share.utils.WXShareHelper;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.AppVersionUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.Router;

@EActivity
public class ReLoginActivity extends BaseLoginActivity {
    public static WeakReference<Activity> instance;
    @ViewById
    protected SquareDraweeView avatarView;
    @ViewById
    protected Button loginButton;
    private String platform = "";
    @ViewById
    protected TextView userNameView;

    @Click
    public void onTitleBarClick(View view) {
        setupTencentButton();
    }

    @Click
    public void onLoginBtnClick(View view) {
        // An empty platform routes to the main screen, "facebook" makes the button do nothing, and
        // any other value starts a login with that platform.
        if (TextUtils.isEmpty(this.platform)) {
            setupTencentButton();
        } else if (!this.platform.equals("facebook")) {
            startLogin(this.platform);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = new WeakReference<>(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideProgressDialog();
    }

    @AfterViews
    public void initViewDate() {
        setupWhiteStatusBar(this.loginButton);
        AppVersionUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        // Stays empty for an empty or unknown saved platform, which leaves the button without a
        // label.
        String buttonText = "";
        String savedPlatform = PreferenceUtils.getString("login_platform", "");
        Logger.debug("ReLoginActivity", "platform:" + savedPlatform);
        // Without the WeChat app installed a WeChat re-login is impossible, so leave this screen
        if (!savedPlatform.equals("weixin") || WXShareHelper.isWxAppInstalledNoToast()) {
            String userName = PreferenceUtils.getString("reload_user_name", "");
            String avatarUrl = PreferenceUtils.getString("reload_user_avatar", "");
            // An empty saved avatar URL or user name leaves that view as it is in the layout.
            if (!TextUtils.isEmpty(avatarUrl)) {
                this.avatarView.setUri(Uri.parse(avatarUrl));
            }
            if (!TextUtils.isEmpty(userName)) {
                this.userNameView.setText(userName);
            }
            // Set only on this path, so the button handler sees the saved platform only when the
            // screen actually stays open.
            this.platform = savedPlatform;
            // Maps each known platform name to its button label; for example "tencent" selects the
            // relogin_with_qq string.
            switch (savedPlatform) {
                case "weixin":
                    buttonText = getString(R.string.relogin_with_wechat);
                    break;
                case "tencent":
                    buttonText = getString(R.string.relogin_with_qq);
                    break;
                case "sina":
                    buttonText = getString(R.string.relogin_with_weibo);
                    break;
                case "mobile":
                    buttonText = getString(R.string.relogin_with_phone);
                    break;
                case "facebook":
                    buttonText = getString(R.string.relogin_with_facebook);
                    break;
                case "xiaomi":
                    buttonText = getString(R.string.relogin_with_xiaomi);
                    break;
                case "vk":
                    buttonText = getString(R.string.relogin_with_vk);
                    break;
                default:
                    break;
            }
            this.loginButton.setText(buttonText);
            return;
        }
        setupTencentButton();
    }

    @Override
    public void onBackPressed() {
        setupTencentButton();
    }

    /**
     * Routes to the main screen and finishes this activity; the title bar, back, an empty platform
     * and a missing WeChat app all end here.
     */
    private void setupTencentButton() {
        Router.routeUri(Router.buildMainUri(), new ContextCallback(this));
        finish();
    }
}
