/*
 * Subclass of RegisterFeedBackActivity that fills in its annotated parts. It reads the launch
 * extras into the parent's fields, then, once the layout is set, finds the views, wires the two
 * click rows and calls initViews. onCreate sets the content view itself, and every setContentView
 * overload fires the view-changed notice, so view binding and initViews run after the extras are
 * read. The nested IntentBuilder lets callers put the extras under the keys this class reads.
 */
package com.quaronia.live.register.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 注册后的反馈界面
 */
@ActivityCenterTitleRes(R.string.send_feedback)
public final class RegisterFeedBackActivity_
    extends RegisterFeedBackActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys. The "type" key fills initialType, so callers must use "type", not the field
     * name.
     */
    public static final String COUNTRY_INFO_EXTRA = "countryInfo";
    public static final String MOBILE_EXTRA = "mobile";
    public static final String TYPE_EXTRA = "type";
    /**
     * This activity registers itself as a listener on this notifier during init_, and the notifier
     * calls it back on each setContentView.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static RegisterFeedBackActivity_.IntentBuilder intent(Context context) {
        return new RegisterFeedBackActivity_.IntentBuilder(context);
    }

    public static RegisterFeedBackActivity_.IntentBuilder intent(androidx.fragment.app.Fragment supportFragment) {
        return new RegisterFeedBackActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The local notifier is made current only around init_ and super.onCreate, so the listener
        // registration in init_ lands on this activity's notifier. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, which binds the views and runs
        // initViews; init_ has already read the extras by this point.
        setContentView(R.layout.register_feedback_activity);
    }

    public final void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    /**
     * Each field changes only when its key is present. A missing type leaves initialType at 0, so
     * the first radio is chosen, and with no extras bundle nothing changes.
     */
    public final void readExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                this.initialType = extras_.getInt(TYPE_EXTRA);
            }
            if (extras_.containsKey(MOBILE_EXTRA)) {
                this.mobile = extras_.getString(MOBILE_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_INFO_EXTRA)) {
                this.countryInfo = extras_.getString(COUNTRY_INFO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent refreshes the extra fields, but initViews does not run again, so the
        // visible form keeps its earlier state.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs after each setContentView. It looks up every annotated view by id and reassigns the
     * fields, and attaches click listeners to the mail and chat rows only if the layout has them.
     * It then calls initViews, which relies on all these fields being set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        contentInput = ((EditText) hasViews.internalFindViewById(R.id.input_content_edittext));
        contactInput = ((EditText) hasViews.internalFindViewById(R.id.input_contact_edittext));
        typeGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.type_group));
        radioFirst = ((RadioButton) hasViews.internalFindViewById(R.id.feedback_radio_first));
        radioSecond = ((RadioButton) hasViews.internalFindViewById(R.id.feedback_radio_second));
        radioThird = ((RadioButton) hasViews.internalFindViewById(R.id.feedback_radio_third));
        radioFourth = ((RadioButton) hasViews.internalFindViewById(R.id.feedback_radio_fourth));
        chinaOnlyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.china_only_layout));
        croutonContainer = ((CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container));
        {
            View view = hasViews.internalFindViewById(R.id.qq_group_textview);
            View view_mail = hasViews.internalFindViewById(R.id.mail_textView);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onQqClick();
                    }
                });
            }
            if (view_mail!= null) {
                view_mail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEmailClick();
                    }
                });
            }
        }
        initViews();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<RegisterFeedBackActivity_.IntentBuilder>
    {

        public Fragment fragment;

        /**
         * A plain context starts the activity without a fragment, so startForResult picks the
         * context path.
         */
        public IntentBuilder(Context context) {
            super(context, RegisterFeedBackActivity_.class);
        }

        /**
         * The fragment's activity serves as the context, and the fragment is kept so
         * startForResult delivers the result to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterFeedBackActivity_.class);
            this.fragment = fragment;
        }

        /**
         * With a fragment, the result goes to that fragment. With an Activity context, it returns
         * to that activity and lastOptions are passed. Any other context just starts the activity,
         * and no result can come back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * These setters store the extras under the same keys readExtras checks, and return the
         * builder for chaining.
         */
        public RegisterFeedBackActivity_.IntentBuilder setCountryInfo(String countryInfo) {
            return super.extra(COUNTRY_INFO_EXTRA, countryInfo);
        }

        public RegisterFeedBackActivity_.IntentBuilder setMobile(String mobile) {
            return super.extra(MOBILE_EXTRA, mobile);
        }

        public RegisterFeedBackActivity_.IntentBuilder setType(int type) {
            return super.extra(TYPE_EXTRA, type);
        }

    }

}
