/*
 * Creates NiceCoinFillVerifyCodeFragment instances with their arguments and performs the view
 * binding the parent declares. The builder fills the argument bundle, and onCreate copies each
 * present key into the parent's country, countryInfo and phoneNumber fields. onCreateView keeps
 * the root view, then onViewCreated notifies listeners so onViewChanged binds four views and runs
 * the parent's init. Because init reads those fields and views, arguments must be set before
 * creation and views bound before init.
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceCoinFillVerifyCodeFragment_ extends NiceCoinFillVerifyCodeFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Each setter writes one key into the args bundle and returns the builder for chaining;
     * country(String) and setCountry write the same key, so the last call wins.
     */
    public static final class NiceCoinFillVerifyCodeFragmentBuilder extends FragmentBuilder
    {

        @Override
        public final Object build() {
            return buildFragment();
        }

        public final NiceCoinFillVerifyCodeFragment buildFragment() {
            NiceCoinFillVerifyCodeFragment_ fragment = new NiceCoinFillVerifyCodeFragment_();
            fragment.setArguments(args);
            return fragment;
        }

        public final NiceCoinFillVerifyCodeFragmentBuilder setCountry(String country) {
            args.putString("country", country);
            return this;
        }

        public final NiceCoinFillVerifyCodeFragmentBuilder setCountryInfo(String countryInfo) {
            args.putString("countryInfo", countryInfo);
            return this;
        }

        public final NiceCoinFillVerifyCodeFragmentBuilder setPhoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }

        public NiceCoinFillVerifyCodeFragment_.NiceCoinFillVerifyCodeFragmentBuilder country(String country) {
            args.putString("country", country);
            return this;
        }
    }


    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static NiceCoinFillVerifyCodeFragmentBuilder builder()
    {
        return new NiceCoinFillVerifyCodeFragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        // While super.onCreate runs, this fragment's notifier is the current one, so listener
        // registration lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle1 = getArguments();
        // Only keys that are present overwrite fields; a null bundle leaves country, countryInfo
        // and phoneNumber unchanged.
        if(bundle1 != null)
        {
            if(bundle1.containsKey("country"))
                country = bundle1.getString("country");
            if(bundle1.containsKey("countryInfo"))
                countryInfo = bundle1.getString("countryInfo");
            if(bundle1.containsKey("phoneNumber"))
                phoneNumber = bundle1.getString("phoneNumber");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        // Inflates the layout itself when the parent supplies no view, so rootView is always set
        // for lookups after this.
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.multi_account_fill_verify_code_fragment, viewgroup, false);
        return rootView;
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // All four views must be bound before init, which uses them without null checks.
        commonCroutonContainer = (CommonCroutonContainer)viewfinder.internalFindViewById(R.id.common_crouton_container);
        expandMsg = (TextView)viewfinder.internalFindViewById(R.id.verify_expand_msg);
        editTextVerificationCode = (EditText)viewfinder.internalFindViewById(R.id.verification_code);
        tvPhone = (TextView)viewfinder.internalFindViewById(R.id.tv_phone);
        init();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged once the view hierarchy exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        // Returns null until onCreateView has stored a root.
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(i);
    }
}
