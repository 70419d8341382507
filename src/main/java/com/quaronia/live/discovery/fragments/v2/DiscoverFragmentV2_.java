/*
 * Subclass of DiscoverFragmentV2 that copies launch arguments into the inherited fields and then
 * calls setupListView once the view exists. The nested builder writes the channel and tab index
 * into an argument bundle and attaches it to a new instance. In onCreate, this instance's notifier
 * is made current just long enough to register itself as listener, then the previous notifier is
 * restored. onViewCreated fires that notifier, which runs onViewChanged; view lookups go through
 * rootView, which is kept from the superclass onCreateView.
 */
package com.quaronia.live.discovery.fragments.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.discovery.data.DiscoverChannelData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragmentV2_ extends DiscoverFragmentV2
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public DiscoverFragmentV2_()
    {
    }

    public static DiscoverFragmentV2Builder builder()
    {
        return new DiscoverFragmentV2Builder();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, so it can be put back at the end
        // of onCreate.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        Bundle bundle1 = getArguments();
        // Arguments are null when the fragment is built without setArguments; the fields then keep
        // their defaults.
        if (bundle1 != null)
        {
            // Each field is overwritten only when its key is present, so a bundle holding just
            // "tabIndex" leaves spanMode and channel unchanged.
            if (bundle1.containsKey("style"))
            {
                spanMode = (SpanMode)bundle1.getSerializable("style");
            }
            if (bundle1.containsKey("tabIndex"))
            {
                listType = bundle1.getInt("tabIndex");
            }
            if (bundle1.containsKey("mDiscoverChannel"))
            {
                channel = (com.quaronia.live.discovery.data.DiscoverChannelData.DiscoverChannel)bundle1.getSerializable("mDiscoverChannel");
            }
        }
        // Registration goes to whichever notifier is current, which is viewInjector here, so the
        // notifyViewChanged call in onViewCreated reaches this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps registrations made later elsewhere from attaching
        // to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // Kept so internalFindViewById can search this fragment's own view tree.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after the base onViewCreated, so setupListView sees a fully created view.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        setupListView();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Before onCreateView, or when the superclass returned no view, every lookup yields null.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    public static final class DiscoverFragmentV2Builder extends FragmentBuilder
    {

        @Override
        public Object build()
        {
            return buildFragment();
        }

        public DiscoverFragmentV2 buildFragment()
        {
            DiscoverFragmentV2_ discoverfragmentv2_ = new DiscoverFragmentV2_();
            discoverfragmentv2_.setArguments(args);
            return discoverfragmentv2_;
        }

        /**
         * The key matches the one onCreate reads back into channel.
         */
        public DiscoverFragmentV2Builder setChannel(DiscoverChannelData.DiscoverChannel discoverchannel)
        {
            args.putSerializable("mDiscoverChannel", discoverchannel);
            return this;
        }

        /**
         * Stored under "tabIndex", which onCreate assigns to listType.
         */
        public DiscoverFragmentV2Builder setTabIndex(int i)
        {
            args.putInt("tabIndex", i);
            return this;
        }

        public DiscoverFragmentV2Builder()
        {
        }
    }

}
