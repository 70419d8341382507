/*
 * Shows a feedback form reached from the register flow: the user picks one of four feedback types,
 * may write content, must enter contact details, and submits with the title bar action button. The
 * launch extras choose the initial type, prefill the content field and add a country string to the
 * message. Submission builds one message string, sends it through a ShowDataProvider and leaves
 * the screen when the reply has code 0. The loading flag and the action button's enabled state are
 * kept in step by setLoading, so further taps are ignored while a request is pending. Two extra
 * rows open a mail chooser or a chat in another app.
 */
package com.quaronia.live.register.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AnimationType;
import unnamed.AppInstalledChecker;
import unnamed.AnimatorBuilder;
import unnamed.LanguageUtils;
import unnamed.LoadCallback;
import unnamed.Logger;
import unnamed.ShowDataProvider;
import unnamed.WorkerPool;

@EActivity(R.layout.register_feedback_activity)
@ActivityCenterTitleRes(R.string.send_feedback)
public class RegisterFeedBackActivity extends TitledActivity {
    /**
     * Index of the type radio to check on entry: 0 to 3 select the first to fourth button, and any
     * other value checks none of them here.
     */
    @Extra
    public int initialType;
    @ViewById(R.id.input_content_edittext)
    public EditText contentInput;

    @ViewById(R.id.input_contact_edittext)
    public EditText contactInput;
    @ViewById(R.id.type_group)
    public RadioGroup typeGroup;
    @ViewById(R.id.feedback_radio_first)
    public RadioButton radioFirst;
    @ViewById(R.id.feedback_radio_second)
    public RadioButton radioSecond;
    @ViewById(R.id.feedback_radio_third)
    public RadioButton radioThird;
    @ViewById(R.id.feedback_radio_fourth)
    public RadioButton radioFourth;

    @ViewById(R.id.china_only_layout)
    public LinearLayout chinaOnlyLayout;

    @ViewById(R.id.crouton_container)
    public CommonCroutonContainer croutonContainer;
    /**
     * When non-empty, it is copied into the content field on entry.
     */
    @Extra
    public String mobile;
    /**
     * Appended right after the type text in the submitted message, with no separator.
     */
    @Extra
    public String countryInfo;
    /**
     * Text of the checked type radio. It starts as the first button's text and becomes the first
     * part of the submitted message.
     */
    public String feedbackType;

    @AfterViews
    public void initViews() {
        // Only an exact "en" language code hides the layout; any other value, including null,
        // shows it.
        if ("en".equals(LanguageUtils.getLanguage())) {
            chinaOnlyLayout.setVisibility(View.GONE);
        } else {
            chinaOnlyLayout.setVisibility(View.VISIBLE);
        }
        setBtnActionText(getString(R.string.submit));
        setBtnActionVisibility(View.VISIBLE);
        // Typing in the contact field clears the crouton and highlight left by a submit with empty
        // contact (see textWatcher).
        contactInput.addTextChangedListener(textWatcher);
        feedbackType = radioFirst.getText().toString();
        // Each checked change stores the chosen button's text as the type; only the fourth type
        // swaps the content hint to the "other" notice.
        typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == radioFirst.getId()) {
                feedbackType = radioFirst.getText().toString();
                contentInput.setHint(R.string.notice_feedback);
            } else if (checkedId == radioSecond.getId()) {
                feedbackType = radioSecond.getText().toString();
                contentInput.setHint(R.string.notice_feedback);
            } else if (checkedId == radioThird.getId()) {
                feedbackType = radioThird.getText().toString();
                contentInput.setHint(R.string.notice_feedback);
            } else if (checkedId == radioFourth.getId()) {
                feedbackType = radioFourth.getText().toString();
                contentInput.setHint(R.string.notice_feedback_other);
            }
        });
        // Checking a button here fires the listener above, so feedbackType and the hint follow
        // initialType. With initialType 2, for example, the third button's text becomes the type.
        if (initialType == 0) {
            radioFirst.setChecked(true);
        } else if (initialType == 1) {
            radioSecond.setChecked(true);
        } else if (initialType == 2) {
            radioThird.setChecked(true);
        } else if (initialType == 3) {
            radioFourth.setChecked(true);
        }
        if (!TextUtils.isEmpty(mobile)) {
            contentInput.setText(mobile);
        }
        // The content field gets focus, but the keyboard is hidden 150 ms later so the form opens
        // without it.
        contentInput.requestFocus();
        WorkerPool.postDelayed(new Runnable() {

            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(RegisterFeedBackActivity.this);
            }
        }, 150);
    }

    @Click(R.id.mail_textView)
    public void onEmailClick() {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail. The
        // recipient in the URI follows getSupportEmail, while EXTRA_EMAIL always carries the
        // nice_email_address string.
        Intent data = new Intent(Intent.ACTION_SENDTO);
        data.setData(Uri.fromParts("mailto",
                getSupportEmail(),
                null));
        data.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.nice_email_address)});
        data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_title));
        startActivity(Intent.createChooser(data, getString(R.string.text_email_us)));
    }

    @Click(R.id.qq_group_textview)
    public void onQqClick() {
        // Returns early when the given app package is not installed; the checker is also handed a
        // notice string for that case.
        if (!AppInstalledChecker.isInstalled(this, "com.tencent.mobileqq", getString(R.string.notice_install_qq)))
            return;
        // Any failure to start the chat activity, such as no app handling the scheme, is only
        // printed.
        try {
            startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTitleBarBtnActionClick() {

        // Ignores taps while a request is pending; setLoading(true) right after this also disables
        // the button.
        if (loading) {
            return;
        }
        setLoading(true);
        KeyboardUtils.hideSoftInput(this);
        String contactInfo = contactInput.getText().toString().trim();
        String content = contentInput.getText().toString();
        // Built before validation: the type text, then countryInfo if non-empty, then the content
        // in parentheses if non-empty. With type "Bug", countryInfo "CN" and content "crash", the
        // message is "BugCN (crash)".
        String message = feedbackType
                + (TextUtils.isEmpty(countryInfo) ? "" : countryInfo)
                + (TextUtils.isEmpty(content) ? "" : " (" + content + ")");
        // With no type checked, the submit stops with only a debug log, and loading is reset so
        // the button works again.
        if (typeGroup.getCheckedRadioButtonId() == -1) {
            setLoading(false);
            Logger.d("FeedbackActivity", "1");
            return;
        }
        // Contact is required. An empty or blank trimmed value shows a crouton, marks the field
        // selected and builds a shake animation on it; clearContact undoes the selection once the
        // user types.
        if (TextUtils.isEmpty(contactInfo)) {
            croutonContainer.showResLong(R.string.feedback_contact_hint);
            contactInput.setSelected(true);
            AnimatorBuilder.newBuilder(AnimationType.SHAKE)
                    .setDuration(1000L)
                    .target(contactInput);
            setLoading(false);
            Logger.d("FeedbackActivity", "2");
            return;
        }
        ShowDataProvider provider = new ShowDataProvider();
        // Both callbacks reset loading. Only a reply with code 0 thanks the user and leaves the
        // screen; any other code, or a missing code field, keeps the form open for another try.
        provider.setListener(new LoadCallback() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setLoading(false);
            }

            @Override
            public void onSuccess(JSONObject response) {
                setLoading(false);
                try {
                    JSONObject obj = response;
                    int code = obj.getInt("code");
                    if (code == 0) {
                        Toaster.show(R.string.thanks_feedback_for_nice);
                        RegisterFeedBackActivity.this.onBackPressed();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        // The "sending" toast shows as soon as the request is handed over, before any reply.
        provider.sendFeedbackReport(message, contactInfo, this);
        Toaster.show(R.string.sending_feedback_to_nice);
    }

    /**
     * The action button is disabled exactly while loading is true.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        setBtnActionEnabled(!loading);
    }

    /**
     * Undoes the error state that a submit with empty contact sets.
     */
    public final void clearContact() {
        croutonContainer.clearCroutons();
        if (contactInput.isSelected()) {
            contactInput.setSelected(false);
        }
    }

    public boolean loading = false;
    /**
     * Only beforeTextChanged acts, so the error is cleared at the first edit of the contact field.
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            clearContact();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The China address is used when AppInstalledChecker reports a China version; otherwise the
     * default address is used.
     */
    public final String getSupportEmail() {

        return getString(AppInstalledChecker.isChinaVersion() ? R.string.china_nice_email_address : R.string.nice_email_address);
    }

}
