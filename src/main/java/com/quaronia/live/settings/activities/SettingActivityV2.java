/*
 * Settings screen that shows or hides rows by login and teen-mode state and routes each row to
 * another screen, a web page or the logout flow. onCreate reads teen mode into teenMode, then
 * adjusts visibility, then attaches single-click handlers that call the open/on methods. For a
 * logged-in user it also loads the user settings into userSettings and the bound accounts, which
 * control the account hint. showLogoutDialog reads userSettings and a stored flag to choose
 * between a one-time bind-account prompt and the logout confirm. In teen mode, account and logout
 * first launch YoungVerifyActivity with request codes 0 and 1. onActivityResult then finishes the
 * action when the result is RESULT_OK.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.base.activity.KtBaseVBActivity;
import com.quaronia.live.data.enumerable.UserGetSettingsData;
import com.quaronia.live.databinding.ActivitySettingV2Binding;
import com.quaronia.live.privacy.activity.PrivacyCollectionListActivity;
import com.quaronia.live.show.activity.PraisedActivity;
import com.quaronia.live.user.teenagers.activity.YoungVerifyActivity;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContextCallback;
import unnamed.AccountUtils;
import unnamed.Analytics;
import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.Logger;
import unnamed.LoginManager;
import unnamed.LabeledList;
import unnamed.PreferenceUtils;
import unnamed.Router;
import unnamed.RxTransformers;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.UserRepository;
import unnamed.ViewExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;

/**
 * The layout comes from ActivitySettingV2Binding; getBinding() gives the instance created by
 * getViewBinding.
 */
public final class SettingActivityV2 extends KtBaseVBActivity<ActivitySettingV2Binding> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Remains null until loadSettings succeeds; until then showLogoutDialog skips the bind-account
     * prompt.
     */
    @Nullable
    public UserGetSettingsData userSettings;
    /**
     * Snapshot taken in onCreate and used by onAccountClick; onLogoutClicked reads the teen-mode
     * state afresh instead.
     */
    public boolean teenMode;

    /**
     * Lets the subscriber lambda in updateAccountDesc call a Function1 and discard its Unit
     * result.
     */
    public static final void invokeCallback(Function1 callback, Object result) {
        callback.invoke(result);
    }

    /**
     * Positive action of the logout confirm. In teen mode it opens verification with request code
     * 1 and logout happens later in onActivityResult. Otherwise it logs out at once. The analytics
     * event is logged on both paths.
     */
    public static final void onLogoutClicked(SettingActivityV2 activity, View view) {
        if (AccountUtils.isTeenMode()) {
            YoungVerifyActivity.Companion.launch(activity, 1);
        } else {
            activity.logout();
        }
        Analytics.log("SettingActivity", "LogoutClicked");
    }

    /**
     * Positive action of the bind-account prompt: it opens the bind screen and does not log out.
     */
    public static final void onBindAccountConfirmed(SettingActivityV2 activity, View view) {
        BindAccountActivityV2_.intent(activity).start();
    }

    @Override
    @NotNull
    public ActivitySettingV2Binding getViewBinding() {
        return ActivitySettingV2Binding.inflate(getLayoutInflater());
    }

    /**
     * Fetches the bound accounts, disposed automatically with this activity, and shows the hint
     * only when none has platform "mobile".
     */
    public final void updateAccountDesc() {
        Single observable = UserInfoProvider.getBindInfo().compose(RxTransformers.observableTransformer()).as(RxTransformers.autoDispose(this));
        final class AccountListCallback implements Function1 {
            public void onAccountsLoaded(@NotNull LabeledList<Account> accountListTypeResponse) {
                // The hint is only shown while no mobile account is bound.
                boolean bindMobile = false;
                // Example: items [wechat, mobile] stop at the second entry with bindMobile true
                // and the hint hidden. An empty list leaves it false, so the hint shows.
                for (Account account : accountListTypeResponse.items) {
                    if (Intrinsics.areEqual(account.platform, "mobile")) {
                        bindMobile = true;
                        break;
                    }
                }
                if (bindMobile) {
                    // The text is cleared as well as hidden, so no stale hint remains if the view
                    // is shown again.
                    getBinding().txtSettingAccountDesc.setText("");
                    View txtSettingAccountDesc = getBinding().txtSettingAccountDesc;
                    txtSettingAccountDesc.setVisibility(View.GONE);
                } else {
                    getBinding().txtSettingAccountDesc.setText(2131822259);
                    View txtSettingAccountDesc = getBinding().txtSettingAccountDesc;
                    txtSettingAccountDesc.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public Object invoke(Object response) {
                onAccountsLoaded((LabeledList<Account>) response);
                return Unit.INSTANCE;
            }
        }
        Function1 callback = new AccountListCallback();
        // The account list arrives on the consumer passed here and is handed to
        // AccountListCallback.
        observable.subscribe(response -> invokeCallback(callback, response));
    }

    /**
     * Stores the fetched settings for showLogoutDialog; nothing on screen changes when they
     * arrive.
     */
    public final void loadSettings() {
        UserRepository.getInstance().fetchSettings().compose(RxTransformers.singleTransformer()).as(RxTransformers.autoDispose(this)).subscribe(new ApiCallback<UserGetSettingsData>() {
                @Override
                public void onSuccess(@NotNull UserGetSettingsData data) {
                    SettingActivityV2.this.userSettings = data;
                }
            });
    }

    /**
     * Opens the same screen as onBindAccountConfirmed, but with a plain Intent.
     */
    public final void openBindAccount() {
        startActivity(new Intent(this, BindAccountActivityV2_.class));
    }

    /**
     * Sends a "setting_item_tapped" event whose "function_tapped" value names the row that was
     * tapped.
     */
    public final void logSettingTapped(String function) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("function_tapped", function);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(this, "setting_item_tapped", map);
    }

    public final void logout() {
        LoginManager.logout(this);
    }

    /**
     * In teen mode, verification is opened with request code 0, and onActivityResult opens account
     * binding after RESULT_OK.
     */
    public final void onAccountClick() {
        if (teenMode) {
            YoungVerifyActivity.Companion.launch(this, 0);
            return;
        }
        openBindAccount();
    }

    public final void openGeneralSetting() {
        startActivity(new Intent(this, GeneralSettingActivity.class));
    }

    public final void openPrivacy() {
        startActivity(new Intent(this, PrivacyActivity.class));
    }

    public final void openAbout() {
        startActivity(AboutNiceActivityV2_.intent(this).get());
    }

    public final void openPushConfig() {
        startActivity(SetPushConfigActivity_.intent(this).get());
    }

    /**
     * A logged-in user is routed to the feedback URI unless checkPublishInfo returns true, in
     * which case nothing happens. Logged-out users get the separate login feedback URI.
     */
    public final void openFeedback() {
        Logger.i("SettingActivity", "click btnFeedback");
        if (UserManager.isLoggedIn()) {
            if (UserManager.checkPublishInfo()) {
                return;
            }
            Router.routeUri(Uri.parse("http://www.app.example/feedback"), new ContextCallback(this));
        } else {
            Router.routeUri(Uri.parse("http://www.app.example/feedback_login"), new ContextCallback(this));
        }
    }

    public final void openPrivacyCollection() {
        startActivity(new Intent(this, PrivacyCollectionListActivity.class));
    }

    /**
     * The flag defaults to true and is cleared only when the prompt is actually shown. Example:
     * with setPassword true, the first tap shows the bind prompt and the next shows the logout
     * confirm. While userSettings is null, the logout confirm shows and the flag stays true.
     */
    public final void showLogoutDialog() {
        Logger.d("SettingActivity", "click btnLogout");
        // Users with a password set are offered account binding once before logging out.
        if (PreferenceUtils.getBoolean("key_set_username_logout", true)) {
            UserGetSettingsData settings = userSettings;
            if (settings != null && settings.setPassword) {
                PreferenceUtils.putBoolean("key_set_username_logout", false);
                new CommonDialog.ConfirmDialogBuilder(SettingActivityV2.this.getSupportFragmentManager())
                        .setTitle(getString(2131822077))
                        .setCancelable(true)
                        .setPositiveText(getString(2131821286))
                        .setNegativeText(getString(2131820859))
                        .setOnPositiveClickListener(v -> onBindAccountConfirmed(SettingActivityV2.this, v))
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();
                return;
            }
        }
        // Reached when the prompt was already shown, settings are not loaded, or no password is
        // set. Cancelling only closes the dialog.
        new CommonDialog.ConfirmDialogBuilder(SettingActivityV2.this.getSupportFragmentManager())
                .setTitle(getString(2131820926))
                .setCancelable(true)
                .setOnPositiveClickListener(v -> onLogoutClicked(SettingActivityV2.this, v))
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    /**
     * Logs the "photo_liked" tap before opening the liked-photos list.
     */
    public final void openPraised() {
        logSettingTapped("photo_liked");
        startActivity(new Intent(this, PraisedActivity.class));
    }

    /**
     * Both web pages take title and URL from string resources and pass share=false to the web view
     * screen.
     */
    public final void openUserAgreement() {
        startActivity(
            new Intent(this, WebViewActivityV2.class)
                .putExtra("title", getString(2131821973))
                .putExtra("url", getString(2131821974))
                .putExtra("share", false));
    }

    public final void openSdkList() {
        startActivity(
            new Intent(this, WebViewActivityV2.class)
                .putExtra("title", getString(2131821865))
                .putExtra("url", getString(2131821866))
                .putExtra("share", false));
    }

    /**
     * Request code 0 comes from onAccountClick and 1 from onLogoutClicked. Any other code, or a
     * result other than RESULT_OK, does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode != 0) {
            if (requestCode == 1) {
                logout();
            }
        } else {
            openBindAccount();
        }
    }

    /**
     * teenMode is read before the visibility rules so they and later account taps agree on one
     * value. bottomLine is hidden only for logged-in users; otherwise it keeps its layout state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        teenMode = AccountUtils.isTeenMode();
        getBinding().titleText.setText(getString(2131822254));
        if (UserManager.isLoggedIn()) {
            View tvSettingLogout = getBinding().tvSettingLogout;
            tvSettingLogout.setVisibility(View.VISIBLE);
            loadSettings();
            updateAccountDesc();
            // Teen mode hides the privacy, liked and notification rows, on top of the rows already
            // shown for a logged-in user.
            if (teenMode) {
                View layoutSettingPrivate = getBinding().layoutSettingPrivate;
                layoutSettingPrivate.setVisibility(View.GONE);
                View layoutSettingPraised = getBinding().layoutSettingPraised;
                layoutSettingPraised.setVisibility(View.GONE);
                View layoutSettingNotice = getBinding().layoutSettingNotice;
                layoutSettingNotice.setVisibility(View.GONE);
            }
            View bottomLine = getBinding().bottomLine;
            bottomLine.setVisibility(View.GONE);
        } else {
            // Logged-out users lose the account, liked, notification and logout rows, and no
            // settings or account data are requested.
            View layoutSettingAccount = getBinding().layoutSettingAccount;
            layoutSettingAccount.setVisibility(View.GONE);
            View layoutSettingPraised = getBinding().layoutSettingPraised;
            layoutSettingPraised.setVisibility(View.GONE);
            View layoutSettingNotice = getBinding().layoutSettingNotice;
            layoutSettingNotice.setVisibility(View.GONE);
            View tvSettingLogout = getBinding().tvSettingLogout;
            tvSettingLogout.setVisibility(View.GONE);
        }
        ImageView ivBack = getBinding().ivBack;
        // Each click class adapts a View callback to Function1 and returns Unit. Handlers are
        // attached even to hidden rows, which simply cannot be tapped.
        final class CloseClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.finish();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        // Passing 1 as the mask tells the default-arguments entry point to use the declared
        // default for the first optional parameter, so the 0 before it is not used.
        ViewExtensionsKt.setOnSingleClick$default(ivBack, 0, new CloseClick(), 1, null);
        RelativeLayout layoutSettingFeedback = getBinding().layoutSettingFeedback;
        final class FeedbackClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openFeedback();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingFeedback, 0, new FeedbackClick(), 1, null);
        TextView tvSettingLogout = getBinding().tvSettingLogout;
        final class LogoutClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.showLogoutDialog();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(tvSettingLogout, 0, new LogoutClick(), 1, null);
        RelativeLayout layoutSettingAbout = getBinding().layoutSettingAbout;
        final class AboutClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openAbout();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingAbout, 0, new AboutClick(), 1, null);
        RelativeLayout layoutSettingNotice = getBinding().layoutSettingNotice;
        final class NoticeClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openPushConfig();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingNotice, 0, new NoticeClick(), 1, null);
        RelativeLayout layoutSettingPraised = getBinding().layoutSettingPraised;
        final class PraisedClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openPraised();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingPraised, 0, new PraisedClick(), 1, null);
        RelativeLayout layoutSettingAccount = getBinding().layoutSettingAccount;
        final class AccountClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.onAccountClick();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingAccount, 0, new AccountClick(), 1, null);
        RelativeLayout layoutSettingPrivate = getBinding().layoutSettingPrivate;
        final class PrivacyClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openPrivacy();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingPrivate, 0, new PrivacyClick(), 1, null);
        RelativeLayout layoutSettingCommon = getBinding().layoutSettingCommon;
        final class CommonClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openGeneralSetting();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSettingCommon, 0, new CommonClick(), 1, null);
        RelativeLayout layoutPrivacyPolicySummary = getBinding().layoutPrivacyPolicySummary;
        final class PolicyClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openUserAgreement();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutPrivacyPolicySummary, 0, new PolicyClick(), 1, null);
        RelativeLayout layoutInfoList = getBinding().layoutInfoList;
        final class InfoListClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openPrivacyCollection();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutInfoList, 0, new InfoListClick(), 1, null);
        RelativeLayout layoutSdkList = getBinding().layoutSdkList;
        final class SdkListClick implements Function1 {
            public void onClick(@NotNull View view) {
                SettingActivityV2.this.openSdkList();
            }

            @Override
            public Object invoke(Object view) {
                onClick((View) view);
                return Unit.INSTANCE;
            }
        }
        ViewExtensionsKt.setOnSingleClick$default(layoutSdkList, 0, new SdkListClick(), 1, null);
    }

    /**
     * Holds no members; the marker constructor just delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
