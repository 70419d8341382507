/*
 * Fragment subclass that supplies the home container layout and binds its views once they exist.
 * During onCreate it makes its own notifier current and registers itself, so the super call runs
 * against it. onCreateView keeps the root view that internalFindViewById searches. onViewCreated
 * then fires the notifier, which calls onViewChanged to fill the inherited view fields, attach the
 * search click and run setupViews. Instances come from Builder, which puts the builder's arguments
 * on a new fragment.
 */
package com.quaronia.live.main.home.fragment;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageFragment_ extends HomePageFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle bundle) {
        // The previous notifier is saved and put back right after super.onCreate, so the swap
        // covers only that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        // Before onCreateView stores a root, every lookup returns null instead of searching.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // When the parent class supplies no view, this falls back to inflating
        // fragment_home_container without attaching it to the container.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_home_container, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, and the root view is already stored by then, so
        // onViewChanged can find every id.
        this.onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.topLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.main_page_container);
        this.tabLayout = (TabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        this.viewPager = (ViewPager) hasViews.internalFindViewById(R.id.feed_view_pager);
        this.indicatorView = hasViews.internalFindViewById(R.id.line_main_page);
        View findViewById = hasViews.internalFindViewById(R.id.iv_search);
        // The click is hooked only when the layout contains iv_search.
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    HomePageFragment_.this.onSearchClick(view);
                }
            });
        }
        // Called last, after every view field above has been assigned.
        setupViews();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return create();
        }

        public final HomePageFragment create() {
            HomePageFragment_ homePageFragment_ = new HomePageFragment_();
            homePageFragment_.setArguments(this.args);
            return homePageFragment_;
        }
    }
}
