/*
 * Subclass of LiveTabFragment that wires its views: once the view is created it looks up the bound
 * fields and the start-live button in the inflated layout, attaches the click handler, and then
 * calls initViews, so initViews runs with the fields set. The notifier filled during onCreate is
 * the one onViewCreated later fires. Builder creates instances of this subclass carrying the given
 * arguments.
 */
package com.quaronia.live.main.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.quaronia.live.R;
import com.quaronia.live.views.ScrollableViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveTabFragment_
        extends LiveTabFragment
        implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration below lands in it, then puts the
        // previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the layout itself when the base class returns no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_live_main_new, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only now that contentView is stored, since every lookup goes through
        // it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LiveTabFragment_.Builder builder() {
        return new LiveTabFragment_.Builder();
    }

    public final void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored a view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerView = hasViews.internalFindViewById(R.id.header_live);
        tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = (ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager);
        leftIcon = (ImageView) hasViews.internalFindViewById(R.id.action_left);
        languageIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_live_language);
        View view_start_live = hasViews.internalFindViewById(R.id.tv_start_live);
        // The click is bound only if the layout has the button.
        if (view_start_live != null) {
            view_start_live.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onStartLiveClick();
                }
            });
        }

        initViews();
    }

    public static class Builder extends FragmentBuilder<LiveTabFragment_.Builder, LiveTabFragment> {

        @Override
        public LiveTabFragment build() {
            // Builds this subclass, so the view wiring above is present.
            LiveTabFragment_ fragment_ = new LiveTabFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
