/*
 * Wires MultiAccountFillVerifyCodeFragment: onCreate copies the fragment arguments into the
 * annotated fields, and after the view exists it looks up the four views by id and calls
 * initViews. View lookup goes through an OnViewChangedNotifier. onCreate registers this fragment
 * while its own notifier is installed, and onViewCreated fires it. The nested Builder writes the
 * same argument keys into a Bundle and returns a new instance carrying them.
 */
package com.quaronia.live.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.CommonCroutonContainer;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiAccountFillVerifyCodeFragment_
    extends MultiAccountFillVerifyCodeFragment
    implements HasViews, OnViewChangedListener
{


    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out only for the span of this method and restored after
        // super.onCreate. That way the listener registration lands on this fragment's viewFinder.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args_ = getArguments();
        // A field is overwritten only when its key is present. A missing "type" leaves it at the
        // int default of 0.
        if (args_!= null) {
            if (args_.containsKey("country")) {
                country = args_.getString("country");
            }
            if (args_.containsKey("countryInfo")) {
                countryInfo = args_.getString("countryInfo");
            }
            if (args_.containsKey("phoneNumber")) {
                phoneNumber = args_.getString("phoneNumber");
            }
            if (args_.containsKey("type")) {
                type = args_.getInt("type");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
    }

    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for internalFindViewById. Before this runs, every lookup returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged below, so views are bound and initViews runs right after the base
        // class finishes view creation.
        viewFinder.notifyViewChanged((HasViews) this);
    }
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView ;
        if (view== null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    public static MultiAccountFillVerifyCodeFragment_.Builder builder() {
        return new MultiAccountFillVerifyCodeFragment_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The ids differ from the field names: expandMsg comes from verify_expand_msg,
        // editTextVerificationCode from verification_code and phoneText from tv_phone.
        commonCroutonContainer = ((CommonCroutonContainer) hasViews.internalFindViewById(R.id.common_crouton_container));
        expandMsg = ((TextView) hasViews.internalFindViewById(R.id.verify_expand_msg));
        editTextVerificationCode = ((EditText) hasViews.internalFindViewById(R.id.verification_code));
        phoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_phone));
        initViews();
    }

    public final static class Builder
        extends FragmentBuilder
    {


        @Override
        public MultiAccountFillVerifyCodeFragment build() {
            // Returns this subclass rather than the base fragment, so the argument copying and
            // view binding above take effect.
            MultiAccountFillVerifyCodeFragment_ fragment_ = new MultiAccountFillVerifyCodeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder withCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder withCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder withPhoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder withType(int type) {
            args.putInt("type", type);
            return this;
        }

        /**
         * These short names write the same keys as the with methods, so the two styles can be
         * mixed, as in builder().country(c).withType(1).build().
         */
        public MultiAccountFillVerifyCodeFragment_.Builder country(String country) {
            args.putString("country", country);
            return this;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder countryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public MultiAccountFillVerifyCodeFragment_.Builder phoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }
    }

}
