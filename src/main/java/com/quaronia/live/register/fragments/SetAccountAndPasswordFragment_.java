/*
 * Subclass that is the instance actually created, through Builder. It reads arguments, binds views
 * and starts setupViews. onCreate copies any Bundle values present into the parent's argument
 * fields before super.onCreate runs. onViewCreated then fires the notifier, and onViewChanged
 * looks up the five views and calls setupViews. Builder writes the same keys that
 * injectFragmentArguments_ reads, and txtActionBtnId uses the key "txtActionBtnID" on both sides.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.listview.AreaCodeView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SetAccountAndPasswordFragment_ extends SetAccountAndPasswordFragment implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only while it registers itself, then puts the
        // previous notifier back so other objects are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Arguments are read before super.onCreate, so the parent sees them from its own onCreate
        // on.
        injectFragmentArguments_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        if (this.contentView_ == null) {
            return null;
        }
        return this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after the view exists, so onViewChanged can find every view.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    /**
     * A field is overwritten only when its key is present, so stepOrder keeps "two" and country
     * keeps "1" when absent. A key present with a null value still sets null.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("stepOrder")) {
                this.stepOrder = args_.getString("stepOrder");
            }
            if (args_.containsKey("platform")) {
                this.platform = args_.getString("platform");
            }
            if (args_.containsKey("country")) {
                this.country = args_.getString("country");
            }
            if (args_.containsKey("mobile")) {
                this.mobile = args_.getString("mobile");
            }
            if (args_.containsKey("password")) {
                this.password = args_.getString("password");
            }
            if (args_.containsKey("countryInfo")) {
                this.countryInfo = args_.getString("countryInfo");
            }
            if (args_.containsKey("verifySuccessInfo")) {
                this.verifySuccessInfo = args_.getString("verifySuccessInfo");
            }
            if (args_.containsKey("txtOrder")) {
                this.txtOrder = args_.getString("txtOrder");
            }
            if (args_.containsKey("txtActionBtnID")) {
                this.txtActionBtnId = args_.getInt("txtActionBtnID");
            }
        }
    }

    public void onViewChanged(HasViews hasViews) {
        this.mobileEdit = (EditText) hasViews.internalFindViewById(R.id.mobile);
        this.passwordEdit = (EditText) hasViews.internalFindViewById(R.id.password);
        this.areaCodeView = (AreaCodeView) hasViews.internalFindViewById(R.id.area_code_view);
        this.agreementView = (TextView) hasViews.internalFindViewById(R.id.agreement);
        this.phoneHeadView = (TextView) hasViews.internalFindViewById(R.id.tv_phone_head);
        // Views are assigned first because setupViews reads them all at once.
        setupViews();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder extends FragmentBuilder {
        public final Object build() {
            return create();
        }

        /**
         * Each call creates a new fragment over the same args Bundle.
         */
        public SetAccountAndPasswordFragment create() {
            SetAccountAndPasswordFragment_ fragment_ = new SetAccountAndPasswordFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public Builder setStepOrder(String stepOrder) {
            this.args.putString("stepOrder", stepOrder);
            return this;
        }

        public Builder setPlatform(String platform) {
            this.args.putString("platform", platform);
            return this;
        }

        public Builder setCountry(String country) {
            this.args.putString("country", country);
            return this;
        }

        public Builder setMobile(String mobile) {
            this.args.putString("mobile", mobile);
            return this;
        }

        public Builder setPassword(String password) {
            this.args.putString("password", password);
            return this;
        }

        public Builder setCountryInfo(String countryInfo) {
            this.args.putString("countryInfo", countryInfo);
            return this;
        }

        public Builder setVerifySuccessInfo(String verifySuccessInfo) {
            this.args.putString("verifySuccessInfo", verifySuccessInfo);
            return this;
        }

        public Builder setTxtOrder(String txtOrder) {
            this.args.putString("txtOrder", txtOrder);
            return this;
        }

        public Builder setTxtActionBtnId(int txtActionBtnId) {
            // Written under "txtActionBtnID", the key that injectFragmentArguments_ reads.
            this.args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }
    }
}
