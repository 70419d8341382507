/*
 * Adds AndroidAnnotations wiring to the fragment where a new user fills in a profile. The Builder
 * writes registration values (step, platform, country, mobile, password and display options) into
 * the fragment's argument Bundle. onCreate moves them into inherited fields, several under
 * different names, before the parent's onCreate runs. After the view is created, the fragment's
 * private notifier calls onViewChanged. That looks up fifteen views through the saved root view
 * and then runs initViews.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Marks the fragment with the storage, coarse-location and phone-state permissions that
 * RequirePermissions lists for it.
 */
@RequirePermissions({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_PHONE_STATE"})
public final class RegisterSetUserInformationFragment_ extends RegisterSetUserInformationFragment implements HasViews, OnViewChangedListener {
    // Belongs to this instance only; it becomes the active notifier just for the span of onCreate.
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // The current global notifier is saved so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args = getArguments();
        if (args != null) {
            // "verifyCodeToken" and "wid" are read if present, but the Builder below has no
            // setters that write them.
            if (args.containsKey("verifyCodeToken")) {
                openId = args.getString("verifyCodeToken");
            }
            if (args.containsKey("wid")) {
                wid = args.getString("wid");
            }
            if (args.containsKey("stepOrder")) {
                // The shared key "stepOrder" lands in loginMode here, and "platform" lands in
                // loginPlatform.
                loginMode = args.getString("stepOrder");
            }
            if (args.containsKey("platform")) {
                loginPlatform = args.getString("platform");
            }
            if (args.containsKey("country")) {
                country = args.getString("country");
            }
            if (args.containsKey("mobile")) {
                // The "mobile" argument is stored in the token field, not in a field named mobile;
                // later code that reads token gets the phone value set by setMobile.
                token = args.getString("mobile");
            }
            if (args.containsKey("password")) {
                password = args.getString("password");
            }
            if (args.containsKey("countryInfo")) {
                // Likewise, "countryInfo" fills wechatUnionId, "verifySuccessInfo" fills
                // inviteCode and "txtOrder" fills titleSuffix.
                wechatUnionId = args.getString("countryInfo");
            }
            if (args.containsKey("verifySuccessInfo")) {
                inviteCode = args.getString("verifySuccessInfo");
            }
            if (args.containsKey("txtOrder")) {
                titleSuffix = args.getString("txtOrder");
            }
            if (args.containsKey("txtActionBtnID")) {
                // getInt returns 0 for a non-int value under this key, so the setter must use
                // putInt.
                actionTextResId = args.getInt("txtActionBtnID");
            }
        }
        // Runs after injection so the parent's onCreate sees the argument values rather than
        // defaults.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // Lookups made before onCreateView, or when the parent returns no view, give null.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saves the inflated root for internalFindViewById; the parent class builds the layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, not in onCreateView, so views exist and the parent's onViewCreated
        // has already run.
        viewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new RegisterSetUserInformationFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view with that id has the matching type; a mismatch
        // throws ClassCastException at bind time.
        avatarView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.avatar);
        verifiedIcon = (ImageView) hasViews.internalFindViewById(R.id.nice_n);
        headerRow = (RelativeLayout) hasViews.internalFindViewById(R.id.croutonContainer);
        avatarHint = (TextView) hasViews.internalFindViewById(R.id.change_avatar_des);
        avatarRow = (RelativeLayout) hasViews.internalFindViewById(R.id.avatarContainer);
        nameEdit = (EditText) hasViews.internalFindViewById(R.id.nickNameEditText);
        cityRow = (RelativeLayout) hasViews.internalFindViewById(R.id.genderContainer);
        locationText = (TextView) hasViews.internalFindViewById(R.id.place);
        locationRow = (RelativeLayout) hasViews.internalFindViewById(R.id.placeContainer);
        agreementHint = (TextView) hasViews.internalFindViewById(R.id.agreement);
        formContainer = (LinearLayout) hasViews.internalFindViewById(R.id.mainContainer);
        contentFrame = (FrameLayout) hasViews.internalFindViewById(R.id.fragment_frame);
        maleCheck = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_male);
        femaleCheck = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_female);
        sexRow = (RelativeLayout) hasViews.internalFindViewById(R.id.checkboxContainer);
        // Runs only after every view field above is assigned; fields for ids absent from the
        // layout stay null.
        initViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return buildFragment();
        }

        /**
         * The Bundle is attached as fragment arguments so it survives a re-creation of the
         * fragment and is read again in onCreate.
         */
        public final RegisterSetUserInformationFragment buildFragment() {
            RegisterSetUserInformationFragment_ fragment_ = new RegisterSetUserInformationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public final Builder setStepOrder(String stepOrder) {
            args.putString("stepOrder", stepOrder);
            return this;
        }

        public final Builder setPlatform(String platform) {
            args.putString("platform", platform);
            return this;
        }

        public final Builder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        /**
         * Written under "mobile"; on the fragment side it arrives in token.
         */
        public final Builder setMobile(String mobile) {
            args.putString("mobile", mobile);
            return this;
        }

        public final Builder setPassword(String password) {
            args.putString("password", password);
            return this;
        }

        public final Builder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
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
         * Stored as int under "txtActionBtnID", the exact key and case onCreate checks.
         */
        public final Builder setTxtActionBtnId(int txtActionBtnId) {
            args.putInt("txtActionBtnID", txtActionBtnId);
            return this;
        }
    }
}
