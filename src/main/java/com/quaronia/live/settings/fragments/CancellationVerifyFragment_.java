/*
 * Runtime companion of CancellationVerifyFragment. onCreate registers this fragment with its own
 * notifier and copies the country, countryInfo and phoneNumber arguments into the fields.
 * onCreateView inflates the layout when the parent returns none. onViewCreated fires the notifier,
 * so onViewChanged looks up the views, wires the next button to onVerifyClick and runs initViews.
 * The builder writes the same three argument keys that loadArguments reads.
 */
package com.quaronia.live.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CancellationVerifyFragment_ extends CancellationVerifyFragment implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public View rootView;

    public final void registerAndLoadArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Only keys present in the bundle overwrite fields, so a missing argument leaves its field
     * unchanged; the key strings must match the builder methods below.
     */
    public final void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("country")) {
                country = args.getString("country");
            }
            if (args.containsKey("countryInfo")) {
                countryInfo = args.getString("countryInfo");
            }
            if (args.containsKey("phoneNumber")) {
                phoneNumber = args.getString("phoneNumber");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are loaded before super.onCreate, so the fields hold them by the time views
        // are created; the notifier swap is undone afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerAndLoadArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the verify layout; rootView must be set before
        // internalFindViewById, which returns null otherwise.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cancellation_verify, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        phoneText = hasViews.internalFindViewById(R.id.phone_number_text);
        expandMsg = hasViews.internalFindViewById(R.id.expand_choice_text);
        etCode = hasViews.internalFindViewById(R.id.et_verify_code);
        // The next button is not kept as a field; it is looked up only to attach the click.
        View viewNextBtn = hasViews.internalFindViewById(R.id.next_btn);
        if (viewNextBtn != null) {
            viewNextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CancellationVerifyFragment_.this.onVerifyClick();
                }
            });
        }
        // initViews runs last, after phoneText, expandMsg and etCode are assigned, since it writes
        // to them.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that rootView is set.
        notifier.notifyViewChanged(this);
    }

    public static CancellationVerifyFragmentBuilder builder() {
        return new CancellationVerifyFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    public static class CancellationVerifyFragmentBuilder extends FragmentBuilder<CancellationVerifyFragmentBuilder, CancellationVerifyFragment> {

        @Override
        public CancellationVerifyFragment build() {
            CancellationVerifyFragment_ fragment_ = new CancellationVerifyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each with method stores a string under the key that loadArguments reads; build passes
         * the bundle to a new instance.
         */
        public CancellationVerifyFragmentBuilder withCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public CancellationVerifyFragmentBuilder withCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public CancellationVerifyFragmentBuilder withPhoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }
    }
}
