/*
 * Extends the mobile verification-code fragment with AndroidAnnotations plumbing: a Builder packs
 * the phone number, country, password, platform and display options into an argument Bundle, and
 * onCreate copies them into inherited fields before the parent runs. View lookups go through the
 * root view saved in onCreateView. onViewCreated then fires this fragment's own notifier, which
 * calls onViewChanged. That binds the inherited view fields and finally calls setupViews, so the
 * parent's setup code always sees bound views.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterMobileVerifyCodeFragment_ extends RegisterMobileVerifyCodeFragment implements HasViews, OnViewChangedListener {
    /**
     * Private notifier per instance; listeners registered while it is installed are called back
     * only for this fragment's view.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // Installs this fragment's notifier globally during creation so that registrations made
        // here, and inside super.onCreate, attach to it rather than to another fragment's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // With no arguments, each field keeps whatever default the parent class gives it.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("mobile")) {
                mobile = args.getString("mobile");
            }
            if (args.containsKey("country")) {
                country = args.getString("country");
            }
            if (args.containsKey("password")) {
                password = args.getString("password");
            }
            if (args.containsKey("platform")) {
                platform = args.getString("platform");
            }
            if (args.containsKey("countryInfo")) {
                countryInfo = args.getString("countryInfo");
            }
            // Bundle keys do not match field names (e.g. "stepOrder" fills nextStep, "txtOrder"
            // fills mobileHint), so a key must be renamed here and in the Builder together.
            if (args.containsKey("stepOrder")) {
                nextStep = args.getString("stepOrder");
            }
            if (args.containsKey("verifySuccessInfo")) {
                responseJson = args.getString("verifySuccessInfo");
            }
            if (args.containsKey("txtOrder")) {
                mobileHint = args.getString("txtOrder");
            }
            if (args.containsKey("txtActionBtnID")) {
                // Read with getInt, so it must be written with putInt; the Builder's
                // setTxtActionBtnId does that.
                buttonTextRes = args.getInt("txtActionBtnID");
            }
        }
        // Arguments are copied first so the parent's onCreate can already use them.
        super.onCreate(bundle);
        // Puts back whichever notifier was active before, keeping nested creations from leaking
        // into each other.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Before onCreateView has run, rootView is null and every lookup returns null.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's inflated view as the search root for internalFindViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged after the parent's onViewCreated has finished.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new RegisterMobileVerifyCodeFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        croutonContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.crouton_container);
        expandMsgView = (TextView) hasViews.internalFindViewById(R.id.verify_expand_msg);
        popupContainer = (LinearLayout) hasViews.internalFindViewById(R.id.popup_container);
        phoneHeadView = (TextView) hasViews.internalFindViewById(R.id.tv_phone_head);
        phoneView = (TextView) hasViews.internalFindViewById(R.id.tv_phone);
        codeInput = (EditText) hasViews.internalFindViewById(R.id.verification_code);
        // Called last, after all six view fields are assigned.
        setupViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return buildFragment();
        }

        /**
         * A new instance receives the Builder's Bundle; onCreate reads it back later under the
         * same keys.
         */
        public final RegisterMobileVerifyCodeFragment buildFragment() {
            RegisterMobileVerifyCodeFragment_ fragment_ = new RegisterMobileVerifyCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final Builder setMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public final Builder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public final Builder setPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public final Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public final Builder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public final Builder setStepOrder(String stepOrder) {
            args.putString("stepOrder", stepOrder);
            return this;
        }

        public final Builder setVerifySuccessInfo(String verifySuccessInfo) {
            args.putString("verifySuccessInfo", verifySuccessInfo);
            return this;
        }

        public final Builder setTxtOrder(String txtOrder) {
            args.putString("txtOrder", txtOrder);
            return this;
        }

        /**
         * The key ends in capital "ID", matching the key checked in onCreate.
         */
        public final Builder setTxtActionBtnId(int txtActionBtnId) {
            args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }
    }
}
