/*
 * Concrete antispam captcha screen that sets its own warning text and decides what follows a
 * captcha submission made through the base class. A successful verification closes the screen. A
 * failure shows an alert banner. When the error message is "100311", it shows the expired-captcha
 * text and loads a fresh image through setBitmapByPostRequest.
 */
package com.quaronia.live.login.activities;

import android.os.Bundle;

import com.quaronia.live.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import org.androidannotations.annotations.EActivity;
import org.json.JSONObject;

import unnamed.CroutonStyles;

@EActivity
public class AntispamCommonActivity extends BaseAntispamActivity {
    @Override
    public void success(JSONObject response) {
        finish();
    }

    @Override
    public void error(Throwable response) {
        try {
            // The equals test runs only after the null check, so a Throwable with no message falls
            // to the generic captcha_error branch.
            if (response.getMessage() != null && response.getMessage().equals("100311")) {
                if (weakActivity != null)
                    Crouton.showText(weakActivity.get(), R.string.antispam_captcha_expired, CroutonStyles.alertStyle, croutonContainer);
                // Reloading right away means the next submission is checked against a new image,
                // not the one that produced this error.
                setBitmapByPostRequest();
            } else {
                if (weakActivity != null)
                    Crouton.showText(weakActivity.get(), R.string.captcha_error, CroutonStyles.alertStyle, croutonContainer);
            }
        } catch (Exception e) {
            // Any exception thrown while showing the banner or reloading is logged and ends in the
            // generic captcha_error banner.
            e.printStackTrace();
            if (weakActivity != null)
                Crouton.showText(weakActivity.get(), R.string.captcha_error, CroutonStyles.alertStyle, croutonContainer);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must follow super.onCreate, which is where the base class looks up tipsTextView;
        // before that call the field is still null.
        tipsTextView.setText("nice将打击一切买赞、卖赞和以广告为目的的刷赞行为，您的行为已经干扰了社区秩序");
    }
}
