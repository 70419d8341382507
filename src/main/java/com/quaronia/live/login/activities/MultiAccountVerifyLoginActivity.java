/*
 * Runs a two-step verification in one fragment container: a verify step shown first, then a
 * fill-in-code step. The country, phone number, password, type and country-info extras are passed
 * to each fragment, and loginWithVerifyCode sends them together with the entered code to the base
 * class's login. Whether fillVerifyCodeFragment is null marks which step is showing, and that
 * decides what back does. The login callback shows a captcha error on the code step, a failure
 * dialog chosen by error code and network state, and on success saves the country and number, sets
 * RESULT_OK and finishes.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.login.fragments.MultiAccountFillVerifyCodeFragment;
import com.quaronia.live.login.fragments.MultiAccountFillVerifyCodeFragment_;
import com.quaronia.live.login.fragments.MultiAccountVerifyFragment;
import com.quaronia.live.login.fragments.MultiAccountVerifyFragment_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.json.JSONObject;

import unnamed.CommonDialog;
import unnamed.ContextCallback;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.PreferenceUtils;
import unnamed.Router;

@EActivity
public class MultiAccountVerifyLoginActivity extends BaseLoginActivity {
    @Extra
    protected String country;
    private MultiAccountFillVerifyCodeFragment fillVerifyCodeFragment;
    @Extra
    protected String password;
    @Extra
    protected String phoneNumber;
    @Extra
    protected int type;
    private MultiAccountVerifyFragment verifyFragment;
    @Extra
    protected String countryInfo;

    @Override
    public void onBackPressed() {
        // Back from the code step returns to the verify step; back from the verify step routes to
        // the main screen and closes this activity.
        if (this.fillVerifyCodeFragment != null) {
            goToVerifyFragment();
        } else {
            Router.routeUri(Router.buildMainUri(), new ContextCallback(this));
            finish();
            this.verifyFragment = null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The verify step is shown as soon as the activity is created, so the extras must already
        // be in the fields at this point.
        goToVerifyFragment();
    }

    public void goToVerifyFragment() {
        // Built once and reused, so coming back from the code step shows the same verify fragment
        // instance.
        if (this.verifyFragment == null) {
            this.verifyFragment = MultiAccountVerifyFragment_.builder().phoneNumber(this.phoneNumber).country(this.country).setType(this.type).buildFragment();
        }
        replaceFragment(this.verifyFragment, true);
        // Clearing this field marks the verify step as the one showing, which onBackPressed and
        // onAccountNotFound rely on.
        this.fillVerifyCodeFragment = null;
    }

    public void goToFillVerifyCodeFragment() {
        // goToVerifyFragment clears this field, so each new visit to the code step builds a fresh
        // fragment.
        if (this.fillVerifyCodeFragment == null) {
            this.fillVerifyCodeFragment = MultiAccountFillVerifyCodeFragment_.builder().country(this.country).phoneNumber(this.phoneNumber).withType(this.type).countryInfo(this.countryInfo).build();
        }
        replaceFragment(this.fillVerifyCodeFragment, true);
    }

    private void replaceFragment(Fragment fragment, boolean z) {
        // A finishing activity skips the swap instead of committing into a screen that is going
        // away.
        if (!isFinishing()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.setTransition(8194);
            beginTransaction.replace(R.id.fragment, fragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    public void loginWithVerifyCode(String verifyCode) {
        JSONObject params = new JSONObject();
        // A failure while filling the params is only logged, and login still runs with whatever
        // fields were set.
        try {
            params.put("country", this.country);
            params.put("mobile", this.phoneNumber);
            params.put("password", this.password);
            params.put("verify_code", verifyCode);
            // type is sent, as a string, only when it equals 1; any other value, including 0 when
            // the extra was absent, leaves the key out.
            if (this.type == 1) {
                params.put("type", String.valueOf(this.type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        login(params, "mobile", new LoginCallback() {
            @Override
            public final void onAccountSuspended() {
            }

            @Override
            public final void onAccountBlocked() {
            }

            @Override
            public final void onAccountNotFound() {
                // The captcha error appears only while the code step is showing; on the verify
                // step this callback has no visible effect.
                if (MultiAccountVerifyLoginActivity.this.fillVerifyCodeFragment != null) {
                    MultiAccountVerifyLoginActivity.this.fillVerifyCodeFragment.showCroutonText(R.string.captcha_error);
                }
            }

            @Override
            public final void onLoginError(JSONObject response) {
                try {
                    // Code 200101 gets the invalid phone-or-password message; other codes get
                    // unknown-error when online or no-network when offline, and only the online
                    // case is sent to the crash reporter.
                    if (response.getInt("code") == 200101) {
                        CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(MultiAccountVerifyLoginActivity.this.getSupportFragmentManager());
                        dialogBuilder.title = MultiAccountVerifyLoginActivity.this.getString(R.string.login_Failure);
                        dialogBuilder.message = MultiAccountVerifyLoginActivity.this.getString(R.string.pwd_or_phone_num_illegal);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.positiveText = MultiAccountVerifyLoginActivity.this.getString(R.string.ok);
                        dialogBuilder.show();
                    } else if (NetworkUtils.isNetworkAvailable(MultiAccountVerifyLoginActivity.this.getApplicationContext())) {
                        CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(MultiAccountVerifyLoginActivity.this.getSupportFragmentManager());
                        dialogBuilder.title = MultiAccountVerifyLoginActivity.this.getString(R.string.login_Failure);
                        dialogBuilder.message = MultiAccountVerifyLoginActivity.this.getString(R.string.unknow_error);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.positiveText = MultiAccountVerifyLoginActivity.this.getString(R.string.ok);
                        dialogBuilder.show();
                        CrashReporter.report(new Exception("onLoginFailed:" + response.toString()));
                    } else {
                        CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(MultiAccountVerifyLoginActivity.this.getSupportFragmentManager());
                        dialogBuilder.title = MultiAccountVerifyLoginActivity.this.getString(R.string.login_Failure);
                        dialogBuilder.message = MultiAccountVerifyLoginActivity.this.getString(R.string.no_network_tip_msg);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.positiveText = MultiAccountVerifyLoginActivity.this.getString(R.string.ok);
                        dialogBuilder.show();
                    }
                } catch (Exception e) {
                    // Reached when "code" is missing or not an int. Shows a no-network dialog when
                    // offline or an unknown-error dialog when online.
                    e.printStackTrace();
                    if (!NetworkUtils.isNetworkAvailable(MultiAccountVerifyLoginActivity.this.getApplicationContext())) {
                        CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(MultiAccountVerifyLoginActivity.this.getSupportFragmentManager());
                        dialogBuilder.title = MultiAccountVerifyLoginActivity.this.getString(R.string.login_Failure);
                        dialogBuilder.message = MultiAccountVerifyLoginActivity.this.getString(R.string.no_network_tip_msg);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.positiveText = MultiAccountVerifyLoginActivity.this.getString(R.string.ok);
                        dialogBuilder.show();
                    } else {
                        CommonDialog.ConfirmDialogBuilder dialogBuilder = CommonDialog.builder(MultiAccountVerifyLoginActivity.this.getSupportFragmentManager());
                        dialogBuilder.title = MultiAccountVerifyLoginActivity.this.getString(R.string.login_Failure);
                        dialogBuilder.message = MultiAccountVerifyLoginActivity.this.getString(R.string.unknow_error);
                        dialogBuilder.cancelable = true;
                        dialogBuilder.positiveText = MultiAccountVerifyLoginActivity.this.getString(R.string.ok);
                        dialogBuilder.show();
                    }
                }
            }

            @Override
            public final void onTokenReceived(String token) {
            }

            @Override
            public final void onLoginSuccess() {
                Logger.error("MultiAccountVerifyLoginActivity", "onLoginSuccess");
                // Saves country and number joined by a comma, e.g. country "86" and number
                // "1234567" are stored as "86,1234567".
                PreferenceUtils.putString("save_mobile_number_and_country", MultiAccountVerifyLoginActivity.this.country + "," + MultiAccountVerifyLoginActivity.this.phoneNumber);
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the caller that verification succeeded,
                // before the analytics event is queued and the activity finishes.
                MultiAccountVerifyLoginActivity.this.setResult(Activity.RESULT_OK, intent);
                Map<String, String> eventParams = new HashMap<>();
                eventParams.put("Function_Tapped", "sms_verify_finished");
                NiceLogAgent.onActionDelayEventByWorker(MultiAccountVerifyLoginActivity.this, "sms_verify_trigger", eventParams);
                MultiAccountVerifyLoginActivity.this.finish();
            }

            @Override
            public final void onCancel() {
                // A cancelled login is handed to the base class's not-found handling for the
                // mobile platform.
                MultiAccountVerifyLoginActivity.this.handleLoginNotFound(true, "mobile", null);
            }
        }, "Mobile");
    }
}
