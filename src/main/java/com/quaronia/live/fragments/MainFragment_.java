/*
 * Subclass of MainFragment that wires argument and view injection through the AndroidAnnotations
 * API. onCreate copies the fragmentIndex and tabIndex arguments into inherited fields and
 * registers this fragment with its own notifier. onCreateView keeps the inflated root for view
 * lookups. onViewCreated fires the notifier, which calls back onViewChanged to place the bottom
 * tab bar. Instances come from builder(), whose FragmentBuilder_ writes the same argument keys
 * that onCreate reads.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.ui.activity.RequirePermissions;

import unnamed.DensityUtils;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.AppVersionUtils;
import unnamed.PreferenceUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
public final class MainFragment_
    extends MainFragment
    implements HasViews, OnViewChangedListener
{

    public static final String FRAGMENT_INDEX_ARG = "fragmentIndex";
    public static final String TAB_INDEX_ARG = "tabIndex";
    private View contentView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // The registration below must land on this fragment's notifier, so that notifier is
        // swapped in around super.onCreate and the previous one is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        Bundle arguments = getArguments();
        if(arguments != null)
        {
            // A key missing from the arguments leaves the inherited field at its existing value.
            if(arguments.containsKey("fragmentIndex"))
                fragmentIndex = arguments.getInt("fragmentIndex");
            if(arguments.containsKey("tabIndex"))
                tabIndex = arguments.getInt("tabIndex");
        }
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i)
    {
        // Returns null until onCreateView has stored the root, so any lookup before then finds
        // nothing.
        View view = contentView;
        if(view == null)
            return null;
        else
            return (T)view.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        contentView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Runs after the superclass finishes its own setup, so onViewChanged sees views that can
        // be found.
        injector.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews viewfinder)
    {
        int i;
        // Example: with the offset on and a 24 px status bar, the tab view gets a top margin of 24
        // and a bottom margin of 49 dp in pixels; otherwise the top margin is 0. The cast requires
        // RelativeLayout params.
        if(AppVersionUtils.shouldOffsetStatusBar())
            i = DensityUtils.getStatusBarHeight();
        else
            i = 0;
        ((android.widget.RelativeLayout.LayoutParams)bottomTabView.getLayoutParams()).setMargins(0, i, 0, DensityUtils.dpToPx(49F));
        viewChangedPending = false;
        // When the stored preference is true, tab 1 is selected once the views are ready.
        if(PreferenceUtils.getBoolean("show_discover_page_first", false))
            setTabSelected(1);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MainFragment>
    {

        @Override
        public MainFragment build()
        {
            MainFragment_ mainfragment_ = new MainFragment_();
            // args holds whatever fragmentIndex and tabIndex put there; onCreate reads the values
            // back under the same keys.
            mainfragment_.setArguments(args);
            return mainfragment_;
        }

        public FragmentBuilder_ fragmentIndex(int i)
        {
            args.putInt("fragmentIndex", i);
            return this;
        }

        public FragmentBuilder_ tabIndex(int i)
        {
            args.putInt("tabIndex", i);
            return this;
        }
    }
}
