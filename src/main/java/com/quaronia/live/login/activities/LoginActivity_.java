/*
 * Binds the login screen's views and click actions onto LoginActivity, and provides a builder for
 * intents that open it. onCreate first reads the optional phone number extra and registers this
 * instance with the OnViewChangedNotifier. setContentView then inflates the layout and fires
 * onViewChanged, which assigns the view fields, attaches the click listeners and finally calls
 * initViews. The phone number is written under one key by IntentBuilder.phoneNum, and setIntent
 * reads it again whenever the intent is replaced.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.settings.activities.SetPhoneNumberActivity;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.listview.AreaCodeBlockView;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;

@ActivityCenterTitleRes(value = R.string.login)
public final class LoginActivity_ extends LoginActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the same key as the literal used in finishLoginActivities and IntentBuilder.phoneNum,
     * so changing one without the others stops the number from reaching phoneNumber.
     */
    public static final String PHONE_NUM_EXTRA = "phoneNum";
    /**
     * Records this activity as a listener during onCreate and calls back onViewChanged each time
     * the layout is set.
     */
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Make this injector current while the activity registers itself, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.helper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Runs before super.onCreate so that phoneNumber is already assigned while the superclass
        // runs its own onCreate.
        finishLoginActivities();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Runs after the previous notifier is restored; the override below calls this.helper
        // directly, so the view binding still happens here.
        setContentView(R.layout.activity_login);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds the view fields and listeners from the newly inflated layout.
        this.helper.notifyViewChanged((HasViews) this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id; the field is then null and the
        // matching listener below is skipped.
        this.mobileEditText = (EditText) hasViews.internalFindViewById(R.id.phone_number);
        this.passwordEditText = (EditText) hasViews.internalFindViewById(R.id.password);
        this.forgetPwdTextView = (TextView) hasViews.internalFindViewById(R.id.forget_password);
        this.verifyLoginTextView = (TextView) hasViews.internalFindViewById(R.id.login_with_verify_code);
        this.loginHelpTextView = (TextView) hasViews.internalFindViewById(R.id.login_help_btn);
        this.areaCodeBlockView = (AreaCodeBlockView) hasViews.internalFindViewById(R.id.area_code_view);
        this.croutonContainer = (CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container);
        View viewById = hasViews.internalFindViewById(R.id.login);
        if (viewById != null) {
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LoginActivity_.this.onLoginClick();
                }
            });
        }
        if (this.areaCodeBlockView != null) {
            this.areaCodeBlockView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Opens the country picker with request code 3, so the choice comes back
                    // through onActivityResult under that code.
                    LoginActivity_.this.startActivityForResult(new Intent(LoginActivity_.this, ChooseCountryActivity_.class), 3);
                }
            });
        }
        if (this.loginHelpTextView != null) {
            this.loginHelpTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LoginActivity_.this.onLoginHelpClick();
                }
            });
        }
        if (this.forgetPwdTextView != null) {
            this.forgetPwdTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Intent intent = new Intent(LoginActivity_.this, SetPhoneNumberActivity.class);
                    // Starts SetPhoneNumberActivity without waiting for a result, and marks the
                    // flow with FORGET_PASSWORD under the pageType key.
                    intent.putExtra("pageType", VerifyCodeActivity.ActionType.FORGET_PASSWORD);
                    LoginActivity_.this.startActivity(intent);
                }
            });
        }
        if (this.verifyLoginTextView != null) {
            this.verifyLoginTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    LoginActivity_.this.onVerifyLoginClick();
                }
            });
        }
        // Runs last so that initViews sees every field bound above.
        initViews();
    }

    /**
     * Overwrites phoneNumber only when the extra is present; an intent without it keeps the
     * earlier value, and a present but null extra sets the field to null.
     */
    private void finishLoginActivities() {
        Bundle bundle_extra = getIntent().getExtras();
        if (bundle_extra != null && bundle_extra.containsKey("phoneNum")) {
            this.phoneNumber = bundle_extra.getString("phoneNum");
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads the extra again so that a replacement intent updates phoneNumber the same way
        // onCreate does.
        finishLoginActivities();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        /**
         * Prefers the fragment, so that its onActivityResult receives requestCode; an Activity
         * context starts with lastOptions; any other Context starts the intent plainly, so
         * requestCode is dropped and no result comes back.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            Fragment fragment = this.fragment;
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stores the number under the key that finishLoginActivities reads; for example,
         * phoneNum("123") leaves phoneNumber as "123" once onCreate runs.
         */
        public final IntentBuilder phoneNum(String phoneNum) {
            return super.extra("phoneNum", phoneNum);
        }
    }
}
