/*
 * Wires the views of the home live-list screen on top of HomeLiveListFragment. onCreate routes any
 * view-change listeners registered during the parent's creation into this instance's own notifier,
 * then restores the previous one. onCreateView keeps the parent's view, or inflates the
 * fragment_home_live layout if the parent returned none. onViewCreated then fires the notifier,
 * which makes onViewChanged look up each view by id into the parent's fields, attach the floating
 * button's click handler and call initViews. The nested Builder creates instances carrying the
 * builder's arguments.
 */
package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.R;
import com.quaronia.live.views.SegmentController;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeLiveListFragment_ extends HomeLiveListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap must surround super.onCreate: anything the parent registers during creation
        // lands in injectionHelper, and restoring the previous notifier afterwards keeps other
        // components' registrations separate.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View root = this.rootView;
        // Lookups made before onCreateView has stored a root, or after it produced none, yield
        // null instead of throwing.
        if (root == null) {
            return null;
        }
        return root.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent takes precedence; the layout is inflated only as a
        // fallback and is not attached to the container here.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_home_live, container, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The parent's onViewCreated runs first, so the field binding and initViews happen after
        // it and before the view is shown.
        injectionHelper.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so a missing id leaves the matching field
        // null rather than failing.
        this.coordinatorLayout = (CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout);
        this.appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.appbarLayout);
        this.bannerLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_banner);
        this.bannerPager = (AutoScrollViewPager) hasViews.internalFindViewById(R.id.card_viewpager);
        this.bannerIndicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.indicator);
        this.segmentController = (SegmentController) hasViews.internalFindViewById(R.id.segment_controller);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.viewpager);
        this.fabButton = (FloatingActionButton) hasViews.internalFindViewById(R.id.fab);
        // The click handler is attached only when the layout contains the fab id.
        if (this.fabButton != null) {
            this.fabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomeLiveListFragment_.this.onFABClick();
                }
            });
        }
        // initViews runs last so it can rely on every field above being assigned.
        initViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return createFragment();
        }

        public final HomeLiveListFragment createFragment() {
            HomeLiveListFragment_ fragment_ = new HomeLiveListFragment_();
            // The arguments collected by the builder become the new fragment's arguments.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
