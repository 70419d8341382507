/*
 * Builds MultiAccountVerifyFragment instances with their arguments and wires their views once they
 * exist. The nested builder writes string and int arguments into a bundle. onCreate copies each
 * present key into an inherited field before the parent's onCreate runs. onViewCreated then fires
 * the view-change notifier, which calls onViewChanged to bind two text views and the verify button
 * and then run initViews. View lookups go through rootView, so binding only finds views after
 * onCreateView has stored the root.
 */
package com.quaronia.live.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiAccountVerifyFragment_ extends MultiAccountVerifyFragment
    implements HasViews, OnViewChangedListener
{
    /**
     * Fluent builder: each setter stores one value in the inherited args bundle and returns the
     * same builder, so calls can be chained before build or buildFragment.
     */
    public static final class MultiAccountVerifyFragmentBuilder extends FragmentBuilder
    {
        @Override
        public final Object build() {
            return buildFragment();
        }

        public final MultiAccountVerifyFragment buildFragment() {
            MultiAccountVerifyFragment_ multiaccountverifyfragment_ = new MultiAccountVerifyFragment_();
            multiaccountverifyfragment_.setArguments(args);
            return multiaccountverifyfragment_;
        }

        /**
         * Writes the same "country" key as country(String), so the last call of either wins.
         */
        public final MultiAccountVerifyFragmentBuilder setCountry(String s) {
            args.putString("country", s);
            return this;
        }

        public final MultiAccountVerifyFragmentBuilder setPhoneNumber(String s) {
            args.putString("phoneNumber", s);
            return this;
        }

        /**
         * Stored as an int, which onCreate reads back with getInt.
         */
        public final MultiAccountVerifyFragmentBuilder setType(int i) {
            args.putInt("type", i);
            return this;
        }

        public MultiAccountVerifyFragment_.MultiAccountVerifyFragmentBuilder country(String country) {
            args.putString("country", country);
            return this;
        }

        public MultiAccountVerifyFragment_.MultiAccountVerifyFragmentBuilder phoneNumber(String phoneNumber) {
            args.putString("phoneNumber", phoneNumber);
            return this;
        }
    }


    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static MultiAccountVerifyFragmentBuilder builder()
    {
        return new MultiAccountVerifyFragmentBuilder();
    }

    /**
     * While super.onCreate runs, this fragment's notifier is the current one, so listeners
     * registered there attach to this instance; the previous notifier is restored afterwards.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle1 = getArguments();
        // Each field is assigned only when its key exists, so a missing key keeps the field's
        // existing value. A null bundle leaves all of them untouched.
        if(bundle1 != null)
        {
            if(bundle1.containsKey("country"))
                country = bundle1.getString("country");
            if(bundle1.containsKey("phoneNumber"))
                phoneNumber = bundle1.getString("phoneNumber");
            if(bundle1.containsKey("textContentOne"))
                countryInfo = bundle1.getString("textContentOne");
            if(bundle1.containsKey("textContentTwo"))
                extraInfo = bundle1.getString("textContentTwo");
            if(bundle1.containsKey("type"))
                type = bundle1.getInt("type");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Stores the root so internalFindViewById can search it; until this runs, every lookup
        // returns null.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        // The casts assume these ids are TextViews; an id absent from the layout yields null.
        stepOneText = (TextView)viewfinder.internalFindViewById(R.id.tv_content_one);
        stepTwoText = (TextView)viewfinder.internalFindViewById(R.id.tv_content_two);
        View view = viewfinder.internalFindViewById(R.id.btn_phone_verify);
        // The click listener is attached only if the button exists, so a layout without it has no
        // send action.
        if(view != null)
            view.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view1)
                {
                    sendVerifyCode();
                }

            });
        // Runs after every field above is bound, so initViews can use them.
        initViews();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Triggers onViewChanged through the notifier once the view hierarchy exists.
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        if(rootView == null)
            return null;
        else
            return rootView.findViewById(i);
    }


}
