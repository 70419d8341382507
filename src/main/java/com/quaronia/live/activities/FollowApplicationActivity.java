/*
 * Collects a reason for a follow application, shows a live character count against a limit of 50,
 * and sends the reason from the title-bar action button. initViews sets the button text, focuses
 * the input, attaches a TextWatcher that redraws the count on each edit, draws the count once, and
 * reads uid and follow_uid from the launching intent. On the action click, input longer than 50
 * shows a tip and keeps the page open. Otherwise applyFollow is subscribed with a success toast
 * and an error toast, and finish() runs straight after subscribing without waiting for the result.
 */
package com.quaronia.live.activities;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import unnamed.TextLengthUtils;
import unnamed.UserInfoProvider;

/**
 * 输入关注申请理由页
 */
@ActivityTitleRes(R.string.follow_application_title)
@EActivity(R.layout.activity_follow_application)
public class FollowApplicationActivity extends TitledActivity {
    @ViewById(R.id.input_field)
    public EditText inputField;

    @ViewById(R.id.count)
    public TextView countView;

    /**
     * Read in initViews from the "uid" intent extra; it is 0 when the extra is absent.
     */
    public long uid;

    public long followUid;

    public final int getInputLength() {
        return TextLengthUtils.getLength(inputField.getText().toString());
    }
    public final void updateCountLabel() {
        // Grey below 50 and orange from 50 up, so exactly 50 already turns orange even though the
        // send check still accepts 50.
        String color = getInputLength() < 50 ? "#d6d6d6" : "#e66b20";
        // Renders for example "12/50", with only the 12 wrapped in the colour tag.
        countView.setText(Html.fromHtml(
                String.format("<font color=%s>", color)
                + getInputLength()
                + "</font>"
                + "/50"
        ));
    }

    /**
     * Static entry point that just calls updateCountLabel on the given activity.
     */
    public static void refreshCountLabel(FollowApplicationActivity activity) {
        activity.updateCountLabel();
    }

    @AfterViews
    public void initViews() {
        setBtnActionText(getResources().getString(R.string.send));
        inputField.requestFocus();
        inputField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCountLabel();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Draws the label once before any edit, since the watcher only fires on changes.
        updateCountLabel();
        uid = getIntent().getLongExtra("uid", 0);
        // A missing "follow_uid" extra also defaults to 0 and is passed to applyFollow as is.
        followUid = getIntent().getLongExtra("follow_uid", 0);
    }

    @Override
    public void onTitleBarBtnActionClick() {
        super.onTitleBarBtnActionClick();
        // The limit is strict: a length of 50 is sent, 51 is refused with the tip.
        if (getInputLength() > 50) {
            Toaster.show(getString(R.string.follow_application_reason_tip));
            return;
        }
        UserInfoProvider.applyFollow(uid, followUid,
                inputField.getText().toString() == null ? "" : inputField
                        .getText().toString())
                .subscribe(new Action() {

                    @Override
                    public void run() {
                        Toaster
                                .show(getResources().getString(
                                        R.string.application_success));
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) {
                        Toaster.show(getResources()
                                .getString(R.string.network_error));
                    }
                });
        // Runs right after subscribing, so the page closes whether the request later succeeds or
        // fails.
        finish();
    }
}
