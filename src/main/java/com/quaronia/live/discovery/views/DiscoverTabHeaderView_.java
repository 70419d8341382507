/*
 * Subclass of DiscoverTabHeaderView that inflates the discover tab header layout into itself and
 * binds its views and clicks through the AndroidAnnotations view-change notifier. The constructor
 * registers this view as a listener on its own notifier. onFinishInflate then inflates the layout
 * once and fires that notifier, which calls onViewChanged. onViewChanged looks up the tab layout,
 * the live-entry image and text, and the search button. The image and the text both lead to
 * onLiveEnterClick, and the search button opens the search screen with a fade-in transition.
 */
package com.quaronia.live.discovery.views;

import android.app.Activity;
import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.search.activities.SearchActivity_;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverTabHeaderView_ extends DiscoverTabHeaderView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean viewInjected;

    public DiscoverTabHeaderView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.viewInjected = false;
        // Makes this view's notifier the current one so the registration below lands on it, then
        // restores the previous notifier so other views being built keep theirs.
        OnViewChangedNotifier that = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(that);
    }

    @Override
    public final void onFinishInflate() {
        // The flag lets only the first call inflate and bind; a second inflate would add another
        // copy of the layout inside this view.
        if (!this.viewInjected) {
            this.viewInjected = true;
            inflate(getContext(), R.layout.view_discover_tab_header, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookup that onViewChanged uses through the HasViews interface, searching this view's own
        // children.
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.tabLayout = (TabLayout) viewFinder.internalFindViewById(R.id.tab_layout);
        this.image = (ImageView) viewFinder.internalFindViewById(R.id.create_live);
        this.title = (TextView) viewFinder.internalFindViewById(R.id.create_live_txt);
        View view = viewFinder.internalFindViewById(R.id.search_button);
        // Each listener is attached only when its id exists in the inflated layout; a missing view
        // leaves its field null and gets no click.
        if (this.image != null) {
            this.image.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DiscoverTabHeaderView_.this.onLiveEnterClick();
                }
            });
        }
        if (this.title != null) {
            this.title.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DiscoverTabHeaderView_.this.onLiveEnterClick();
                }
            });
        }
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    DiscoverTabHeaderView that = DiscoverTabHeaderView_.this;
                    // The search screen opens with the hot-user block turned off, and the
                    // transition override is called after startActivity so it applies to this
                    // launch; the cast requires the context to be an Activity.
                    if (that.getContext() != null) {
                        that.getContext().startActivity(SearchActivity_.intent(that.getContext()).setBlockHotUser(false).get());
                        ((Activity) that.getContext()).overridePendingTransition(R.anim.fadein_50, R.anim.hold_50);
                    }
                }
            });
        }
    }
}
