/*
 * A titled screen whose title-bar action leaves the flow: it returns to MainActivity_ and finishes
 * itself.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;

import com.quaronia.live.activities.MainActivity_;
import com.quaronia.live.activities.TitledActivity;

import org.androidannotations.annotations.EActivity;

@EActivity
public class BindPhoneActivity extends TitledActivity {


    @Override
    public void onTitleBarBtnActionClick() {
        // SINGLE_TOP with NEW_TASK reuses a running main screen at the top of the stack and does
        // not stack a second one.
        startActivity(MainActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).get()
        );
        finish();
    }
}
