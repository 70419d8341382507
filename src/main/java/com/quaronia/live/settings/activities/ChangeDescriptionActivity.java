/*
 * Edits a description: the input is filled from the passed-in extra when the views are set up, the
 * keyboard is shown half a second after each resume and hidden on pause, and the title-bar action
 * either returns the text as a "description" result and finishes, or shows a length-limit notice
 * and stays open.
 */
package com.quaronia.live.settings.activities;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.lang.ref.Reference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CroutonStyles;
import unnamed.TextLengthUtils;
import unnamed.WorkerPool;

/**
 * Update user description
 */
@EActivity(R.layout.activity_change_description)
@ActivityCenterTitleRes(R.string.text_modify_description_title)
public class ChangeDescriptionActivity extends TitledActivity {

    // Update 签名
    @ViewById(R.id.sign_change_input)
    public EditText descriptionInput;

    @Extra
    public long cid;

    @Extra
    public int sid;

    @Extra
    public String description;

    /**
     * Runs once the layout's views are bound, so the description extra has already been read into
     * its field.
     */
    @AfterViews
    public void initViews() {
        descriptionInput = (EditText) findViewById(R.id.sign_change_input);
        descriptionInput.setText(description);
        descriptionInput.requestFocus();

        super.setBtnActionText(getString(R.string.save));
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the keyboard is deferred 500 ms through WorkerPool rather than done directly
        // inside onResume.
        WorkerPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(descriptionInput);
            }
        }, 500);
    }

    /**
     * Title bar action event
     */
    @Override
    public void onTitleBarBtnActionClick() {
        Intent intent = new Intent();
        // The limit is strict: a measured length of 139 is saved, while 140 or more is refused and
        // the screen stays open.
        if (getLength() < 140) {
            intent.putExtra("description", descriptionInput.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // If weakActivity is null, nothing is shown and the press has no visible effect.
            Reference activityReference = this.weakActivity;
            if (activityReference != null) {
                Crouton.showText((Activity) activityReference.get(), getString(R.string.toast_hit_description_length_limit), CroutonStyles.infoStyle, R.id.crouton_top_frame);
            }
        }
    }

    /**
     * Measures the current input through TextLengthUtils, so each save press checks the latest
     * edits.
     */
    public final int getLength() {
        String text = descriptionInput.getText().toString();
        return TextLengthUtils.getLength(text);
    }
}
