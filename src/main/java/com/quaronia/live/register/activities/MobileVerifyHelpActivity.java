/*
 * Help screen for getting a verification code. It shows the country and a spaced-out mobile number
 * taken from extras. It offers either a phone-call verification screen or a feedback page, and
 * each choice closes this screen.
 */
package com.quaronia.live.register.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ContextCallback;
import unnamed.Router;

@ActivityCenterTitleRes(R.string.get_verification)
@EActivity(R.layout.activity_mobile_verify_help)
public class MobileVerifyHelpActivity extends TitledActivity {
    @ViewById(R.id.tv_country_info)
    public TextView countryInfoView;
    @ViewById(R.id.tv_mobile)
    public TextView mobileView;
    @ViewById(R.id.tv_feekback_click)
    public TextView feedbackView;

    /**
     * country, mobile and countryInfo are filled from intent extras before the views are bound.
     */
    @Extra
    public String country;
    @Extra
    public String mobile;
    @Extra
    public String countryInfo;

    /**
     * 打电话
     */
    @Click(R.id.layout_call_prompt)
    public void onCallClick() {
        // Forwards the three extras under the same keys; no type extra is passed, so
        // PhoneCallVerificationActivity falls back to type 0 and its account/regsend request.
        final Intent intent = new Intent(this, PhoneCallVerificationActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("mobile", mobile);
        intent.putExtra("countryInfo", countryInfo);
        startActivity(intent);
        finish();
    }


    @Click(R.id.tv_feekback_click)
    public void onFeedbackClick() {
        // Only countryInfo is URL-encoded; type is fixed at 1.
        Router.routeUri(Uri.parse(
                        String.format("%s/feedback_login?type=%s&mobile=%s&country=%s", "http://www.service.example", "1", mobile, Uri.encode(countryInfo))),
                new ContextCallback(this));
        finish();
    }

    @AfterViews
    public void initView() {
        countryInfoView.setText(countryInfo);
        if (!TextUtils.isEmpty(mobile)) {
            // Groups digits 3-4-rest: 13812345678 becomes 138 1234 5678, 12345 becomes 123 45, and
            // three or fewer digits stay unchanged; the second insert at 8 counts the first space.
            StringBuilder sb = new StringBuilder(mobile);
            if (mobile.length() > 7) {
                sb.insert(3, ' ');
                sb.insert(8, ' ');
            } else if (mobile.length() > 3) {
                sb.insert(3, ' ');
            }
            mobileView.setText(sb.toString());
        }

        String feedbackText = getString(R.string.mobile_verification_prompt_feedback);
        // Wrapping the text in <u> makes Html.fromHtml underline it.
        feedbackView.setText(Html.fromHtml("<u>" + feedbackText + "</u>"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
