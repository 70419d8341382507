/*
 * Shows the first phone-verification step and requests an SMS code when the sendVerifyCode view is
 * clicked. A click logs an analytics event, shows progress and calls
 * FollowActionHelper.requestVerifyCode with the country, number and type arguments. Result 0 asks
 * the host MultiAccountVerifyLoginActivity to switch to the code-entry fragment. Result 200109
 * shows the verify_num_too_much dialog, and any other result or failure goes to CrashReporter.
 */
package com.quaronia.live.login.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.login.activities.MultiAccountVerifyLoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.CommonDialog;
import io.reactivex.functions.Consumer;
import unnamed.CrashReporter;
import unnamed.FollowActionHelper;

@EFragment
public class MultiAccountVerifyFragment extends TitledFragment {
    @FragmentArg
    protected String country;
    @FragmentArg
    protected String phoneNumber;
    @FragmentArg
    protected String countryInfo;
    @FragmentArg
    protected String extraInfo;
    /**
     * Starts at 0. Any non-zero value swaps both step texts to the coin-protection wording in
     * initViews.
     */
    @FragmentArg
    protected int type = 0;
    @ViewById
    protected TextView stepOneText;
    @ViewById
    protected TextView stepTwoText;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflateView(R.layout.multi_account_verify_fragment, inflater, container, savedInstanceState);
    }

    @AfterViews
    protected final void initViews() {
        findViews();
        setTitle(getActivity().getResources().getString(R.string.verify_phone_title));
        if (type != 0) {
            stepOneText.setText(getString(R.string.nice_coin_protect_step_one));
            stepTwoText.setText(getString(R.string.nice_coin_protect_step_two));
        }
    }

    @Click
    protected final void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("Function_Tapped", "sms_verify_tapped");
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "sms_verify_trigger", params);

        showProgressDialog();
        FollowActionHelper.requestVerifyCode(country, phoneNumber, type, false).subscribe(new Consumer() {
            @Override
            public final void accept(Object object) throws Exception {
                JSONObject res = (JSONObject) object;
                // Hidden before parsing, so each result path starts with the spinner gone.
                hideProgressDialog();
                try {
                    int code = res.getInt("code");
                    if (code == 0) {
                        try {
                            // The switch happens only when the host is a
                            // MultiAccountVerifyLoginActivity. Under any other host, a successful
                            // request changes nothing on screen.
                            if (getActivity() != null && getActivity() instanceof MultiAccountVerifyLoginActivity) {
                                ((MultiAccountVerifyLoginActivity) getActivity()).goToFillVerifyCodeFragment();
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (code == 200109) {
                        // Uses the child fragment manager and cannot be cancelled. The OK button's
                        // listener is empty.
                        CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager());
                        builder.title = getString(R.string.tips);
                        builder.message = getString(R.string.verify_num_too_much);
                        builder.positiveText = getString(R.string.ok);
                        builder.cancelable = false;
                        builder.positiveListener = new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                            }
                        };

                        builder.show();
                        return;
                    }

                    // Reached for any code other than 0 or 200109, and for code 0 when the
                    // fragment switch threw.
                    CrashReporter.report(new Exception("MultiAccountVerifyLoginActivity.getAuthorizationVerifyCode failed! code=" + code));
                } catch (Exception e) {
                    // Reached when "code" is missing or not an integer in the response.
                    hideProgressDialog();
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) throws Exception {
                // Request failures are only reported, and the user stays on this screen.
                hideProgressDialog();
                CrashReporter.report(new Exception(throwable));
            }
        });
    }
}
