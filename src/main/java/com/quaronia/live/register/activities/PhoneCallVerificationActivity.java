/*
 * Screen that asks the server for a verification call. onCreate reads the number, country, account
 * type and optional password from extras. It then shows the formatted number with its country
 * prefix and a region-dependent hint, and wires the button to checkPhoneNumberValid. That method
 * posts the request to a type-specific path, and on any reply or error it shows a toast and closes
 * the screen.
 */
package com.quaronia.live.register.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.listeners.AsyncHttpTaskJSONListener;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.json.JSONObject;

import unnamed.OnViewClickListener;
import unnamed.Logger;
import unnamed.HttpClient;
import unnamed.CrashReporter;

@ActivityCenterTitleRes(R.string.phone_call_prompt_title)
public class PhoneCallVerificationActivity extends TitledActivity {
    public String mobile;
    public String country;
    public String countryInfo;
    public String password;
    /**
     * Defaults to 0 when the extra is absent, as when MobileVerifyHelpActivity opens this screen.
     */
    public int type;

    public TextView phoneView;
    public TextView hintView;
    public Button nextButton;

    public void checkPhoneNumberValid(int type) {
        // Both callbacks hide this dialog before doing anything else.
        showProgressDialog();

        AsyncHttpTaskJSONListener listener = new AsyncHttpTaskJSONListener() {
            @Override
            public void onError(Throwable error) {
                hideProgressDialog();
                Toaster.show(R.string.server_error_prompt);
                Logger.error("PhoneCallVerificationAc", "onInfoError");
                // A network error and every reply end the screen, so the user retries from the
                // previous page.
                finish();
            }

            @Override
            public void onComplete(String s, JSONObject jsonObject) {
                hideProgressDialog();
                try {
                    // A reply without an integer code throws and is handled as a server error
                    // below.
                    int errorCode = jsonObject.getInt("code");
                    // Code 0 shows the success toast, each listed non-zero code picks its own
                    // message, and any other code shows the generic server error.
                    if (errorCode == 0) {
                        Toaster.show(R.string.phone_call_prompt_success);
                    } else if (errorCode == 200105) {
                        Toaster.show(R.string.verification_code_phonenumber_invalid);
                    } else if (errorCode == 200100) {
                        Toaster.show(R.string.password_empty);
                    } else if (errorCode == 200109) {
                        Toaster.show(R.string.prompt_user_already_registed);
                    } else if (errorCode == 200101) {
                        Toaster.show(R.string.prompt_phone_already_registerd);
                    } else {
                        Toaster.show(R.string.server_error_prompt);
                    }
                    finish();
                } catch (Exception e) {
                    Toaster.show(R.string.server_error_prompt);
                    e.printStackTrace();
                    finish();
                }
            }
        };
        JSONObject params = new JSONObject();
        try {
            params.put("country", country);
            params.put("mobile", mobile);
            // These fixed flags go with every request; the password is added only when non-empty.
            params.put("send", "yes");
            params.put("voice", "yes");
            params.put("check", "no");
            if (!TextUtils.isEmpty(password)) {
                params.put("password", password);
            }
        } catch (Exception e) {
            // A failed put is reported, and the request still goes out with whatever params were
            // set.
            CrashReporter.report(e);
        }
        // type: 0 register, 1 forgotten password, 2 bind
        String path;
        if (type == 0) {
            path = "account/regsend";
        } else if (type == 1) {
            path = "account/forgetsend";
        } else if (type == 2) {
            path = "account/bindsend";
        } else {
            path = "";
        }
        // The request is built and started at once; the result arrives through the listener.
        HttpClient.request(path, params, listener).load();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        country = intent.getStringExtra("country");
        countryInfo = intent.getStringExtra("countryInfo");
        type = intent.getIntExtra("type", 0);
        password = intent.getStringExtra("password");

        setContentView(R.layout.activity_phone_call_verification);

        initView();

        if (!TextUtils.isEmpty(countryInfo)) {
            // Keeps the text from one character before the first '+', so "China +86" becomes "
            // +86".
            countryInfo = countryInfo.substring((countryInfo.indexOf('+') - 1));
        }
        if (!TextUtils.isEmpty(mobile)) {
            StringBuilder sb = new StringBuilder(mobile);
            if (mobile.length() > 7) {
                sb.insert(3, ' ');
                sb.insert(8, ' ');
            } else if (mobile.length() > 3) {
                sb.insert(3, ' ');
            }
            // Shows the prefix and the grouped number, e.g. " +86 138 1234 5678" for 13812345678.
            phoneView.setText(countryInfo + " " + sb.toString());
        }

        // Prefixes +886, +853, +852 and +86 get the alternate hint; a null countryInfo gets the
        // default one.
        if (countryInfo != null && (countryInfo.contains("+886") || countryInfo.contains("+853") || countryInfo.contains("+852") || countryInfo.contains("+86"))) {
            hintView.setText(getResources().getString(R.string.phone_call_prompt_title_hint_hk));
        } else {
            hintView.setText(getResources().getString(R.string.phone_call_prompt_title_hint));
        }

        // Each tap sends a new request with the type read in onCreate.
        nextButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                checkPhoneNumberValid(type);
            }
        });
    }

    /**
     * Must run after setContentView, because these lookups return null before the layout exists.
     */
    public final void initView() {
        phoneView = (TextView) findViewById(R.id.tv_phone);
        nextButton = (Button) findViewById(R.id.btn_call);
        hintView = (TextView) findViewById(R.id.tv_hint);
    }
}
