/*
 * Account-safety screen that shows whether a phone number is bound. AndroidAnnotations injects the
 * two extras and the views. After view injection, refreshPhoneView draws either a masked number
 * with a safety icon or a prompt row that opens the bind flow. While resumed, the activity is
 * registered on EventBus and takes a sticky bind-success event, which marks the phone bound and
 * redraws.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaronia.common.events.BindPhoneNumberSucEvent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.login.activities.LoginBindActivity;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ImageUtils2;

@EActivity(R.layout.activity_accountprotect)
@ActivityCenterTitleRes(R.string.account_safety)
public class AccountProtectActivity extends TitledActivity {

    public static final String TAG = AccountProtectActivity.class.getSimpleName();

    @Extra
    public boolean isPhoneBound = false;

    /**
     * Holds the raw number from the intent or event until refreshPhoneView overwrites it with the
     * masked form.
     */
    @Extra
    public String maskedPhone;

    @ViewById(R.id.phone_hint)
    public TextView phoneHint;

    @ViewById(R.id.bind_logic)
    public RelativeLayout bindLayout;

    @ViewById(R.id.safety_icon)
    public RemoteDraweeView safetyIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request 102, the code passed when opening the bind flow, closes this screen on
        // RESULT_OK.
        switch (requestCode) {
            case 102:
                finish();
                break;
        }
    }

    @AfterViews
    public void initViews() {
        refreshPhoneView();
    }

    public final void refreshPhoneView() {
        if (isPhoneBound) {
            // When bound but the number is empty, the views are left as they are. Masking keeps
            // the first 3 and last 4 characters, so "12345678901" becomes "123****8901", and
            // stores the result back into maskedPhone.
            if (!TextUtils.isEmpty(maskedPhone)) {
                // 隐藏手机号中间部分
                maskedPhone = maskedPhone.substring(0, 3) + "****" + maskedPhone.substring(maskedPhone.length() - 4);
                safetyIcon.setUri(ImageUtils2.getAssetUri("ui/ic_register_phone_safety.png"));
                phoneHint.setText(String.format(getResources().getString(R.string.mobile_number_safe), maskedPhone));
                bindLayout.setVisibility(View.GONE);
            }
        } else {
            safetyIcon.setImageResource(R.drawable.ic_security_account);
            phoneHint.setText(R.string.bind_phone_for_protect);
            bindLayout.setVisibility(View.VISIBLE);
            // The prompt row is clickable only in the unbound state and is hidden once bound.
            bindLayout.setOnClickListener(this::openBindLogin);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering on resume delivers a sticky event that was posted while the screen was
        // paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final BindPhoneNumberSucEvent event) {
        try {
            if (event != null && !TextUtils.isEmpty(event.getPhoneNumber())) {
                maskedPhone = event.getPhoneNumber();
                isPhoneBound = true;
                refreshPhoneView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sticky event is removed even when it carried no number, so it is not delivered again
        // on the next resume.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void openBindLogin(final View view) {
        LoginBindActivity.start(this, 6, 102);
    }
}
