/*
 * Subclass of the verify-code login screen that reads an optional phone-number extra, inflates the
 * layout, and binds views and click handlers through the AndroidAnnotations view notifier.
 * onCreate installs this object's notifier around super.onCreate, so the listener registered there
 * is this activity. setContentView then fires onViewChanged, which looks up each view, attaches
 * click handlers and finally calls initViews. A nested builder creates intents for this screen and
 * can carry the phone number under the same key the reader uses.
 */
package com.quaronia.live.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseCountryActivity_;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.live.views.listview.AreaCodeBlockView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginWithVerifyCodeActivity_ extends LoginWithVerifyCodeActivity
    implements HasViews, OnViewChangedListener
{

    public static final String PHONE_NUM_EXTRA = "phoneNum";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoginWithVerifyCodeActivity_()
    {
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Keeps the notifier that was active so it can be restored after super.onCreate; the
        // registration on the next line attaches to this activity's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reading the extra first means prefilledMobile is set before super.onCreate runs and well
        // before initViews is reached through onViewChanged.
        finishLoginActivities();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The previous notifier is already restored here, but the overridden setContentView
        // notifies the instance field directly, so view binding still reaches this activity.
        setContentView(R.layout.activity_login_with_verify_code_layout);
    }

    @Override
    public final void setContentView(int i)
    {
        super.setContentView(i);
        // Calls onViewChanged on each listener registered with this notifier; the view fields
        // below stay null until this runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PhoneVerifyIntentBuilder intent(Context context)
    {
        return new PhoneVerifyIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasviews)
    {
        // A lookup returns null when the layout lacks that id, which is why the click listeners
        // below are only attached to views that exist.
        mobileEdit = (EditText)hasviews.internalFindViewById(R.id.phone_number);
        codeEdit = (EditText)hasviews.internalFindViewById(R.id.verify_code);
        areaCodeView = (AreaCodeBlockView)hasviews.internalFindViewById(R.id.area_code_view);
        getCodeButton = (Button)hasviews.internalFindViewById(R.id.btn_obtain_verify_code);
        phoneLayout = (RelativeLayout)hasviews.internalFindViewById(R.id.phone_num_container);
        helpText = (TextView)hasviews.internalFindViewById(R.id.verify_expand_msg);
        agreementText = (TextView)hasviews.internalFindViewById(R.id.txt_agreement);
        croutonContainer = (CommonCroutonContainer)hasviews.internalFindViewById(R.id.crouton_container);
        View loginView = hasviews.internalFindViewById(R.id.login);
        if(loginView != null)
            loginView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    onLoginClicked();
                }
            });
        if(areaCodeView != null)
            areaCodeView.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    // Opens the country picker for a result under request code 3.
                    startActivityForResult(new Intent(LoginWithVerifyCodeActivity_.this, ChooseCountryActivity_.class), 3);
                }
            });
        if(getCodeButton != null)
            getCodeButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view)
                {
                    onGetCodeClicked();
                }
            });
        // Runs last, so initViews sees every field bound and every listener attached.
        initViews();
    }

    private void finishLoginActivities()
    {
        android.os.Bundle bundle = getIntent().getExtras();
        // Only overwrites prefilledMobile when the key is present; a null bundle or a missing key
        // leaves the earlier value in place.
        if(bundle != null && bundle.containsKey("phoneNum"))
            prefilledMobile = bundle.getString("phoneNum");
    }

    @Override
    public final void setIntent(Intent intent)
    {
        super.setIntent(intent);
        // Re-reads the phone number whenever the activity's intent is replaced.
        finishLoginActivities();
    }


    public static final class PhoneVerifyIntentBuilder extends ActivityIntentBuilder<PhoneVerifyIntentBuilder> {

        private Fragment fragment_;

        @Override
        public final PostActivityStarter startForResult(int i)
        {
            // Starts from the fragment when one is set, else for a result from an Activity
            // context, else with a plain startActivity from which no result can come back.
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, i);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            else
                context.startActivity(intent);
            return new PostActivityStarter(context);
        }

        public final PhoneVerifyIntentBuilder setPhoneNum(String s)
        {
            // Writes the same "phoneNum" key that PHONE_NUM_EXTRA names and that
            // finishLoginActivities reads.
            return super.extra("phoneNum", s);
        }


        public PhoneVerifyIntentBuilder(Context context)
        {
            super(context, LoginWithVerifyCodeActivity_.class);
        }
    }

}
