/*
 * Subclass of DiscoverFragmentV3 that fills its argument fields from the fragment bundle and binds
 * its views before channel setup. In onCreate it registers itself with its own notifier, then
 * copies singleChannel, pageId, title and pageType from the bundle before the base onCreate, which
 * registers with EventBus, runs. The base onCreateView inflates the layout, and rootView keeps it
 * for lookups. After onViewCreated, the notifier calls onViewChanged, which assigns the tab
 * header, pager and no-network tip, then calls initChannels.
 */
package com.quaronia.live.discovery.fragments.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.DiscoverTabHeaderView;
import com.quaronia.live.discovery.views.InnerScrollableViewPager;
import com.quaronia.live.live.discover.LiveDiscoverChannelItem;
import com.quaronia.live.views.NoNetworkTipView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragmentV3_ extends DiscoverFragmentV3
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public DiscoverFragmentV3_()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The previously current notifier is saved so it can be restored once this instance has
        // registered.
        OnViewChangedNotifier viewinjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle bundle1 = getArguments();
        // Missing arguments, or missing keys, leave the matching fields at their defaults.
        if (bundle1 != null)
        {
            if (bundle1.containsKey("singleChannel"))
            {
                singleChannel = (LiveDiscoverChannelItem)bundle1.getParcelable("singleChannel");
            }
            if (bundle1.containsKey("pageId"))
            {
                pageId = bundle1.getString("pageId");
            }
            if (bundle1.containsKey("title"))
            {
                title = bundle1.getString("title");
            }
            if (bundle1.containsKey("pageType"))
            {
                pageType = bundle1.getString("pageType");
            }
        }
        // The arguments are in place before the base onCreate, so the sticky event handler and
        // later setup see them.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewinjector);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The superclass inflates fragment_discover_live_v3; the result is kept for
        // internalFindViewById.
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after the base onViewCreated, triggering onViewChanged for this instance.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        tabHeader = (DiscoverTabHeaderView)viewfinder.internalFindViewById(R.id.tab_header);
        viewPager = (InnerScrollableViewPager)viewfinder.internalFindViewById(R.id.viewpager);
        noNetworkTip = (NoNetworkTipView)viewfinder.internalFindViewById(R.id.view_no_network);
        // Runs only after the three views are assigned, because buildTabs and the tip methods use
        // them.
        initChannels();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        // Null until onCreateView has stored the root view.
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }
}
