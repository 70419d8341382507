/*
 * Header of the discover screen, holding a tab bar, an image and a title. bindTabs builds at most
 * two tabs and reports selections by tab tag. showTabs and hideTabs toggle the bar, and selectTab
 * selects a tab by position. A click handler bound through the annotation opens the live
 * publishing screen and logs the tap. The @ViewById fields are injected by a generated subclass,
 * so none of these methods can run before that subclass has finished inflating.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.router.routers.RouteStartPublish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.Analytics;
import unnamed.RoundedBackgroundDrawable;

@EViewGroup
public class DiscoverTabHeaderView extends RelativeLayout {
    @ViewById
    protected TabLayout tabLayout;
    @ViewById
    protected ImageView image;
    @ViewById
    protected TextView title;

    public DiscoverTabHeaderView(Context context, AttributeSet set) {
        super(context, set);
    }

    /**
     * Opens the publish flow before logging; the source string passed to the route is
     * discover_top.
     */
    @Click
    protected final void onLiveEnterClick() {
        this.getContext().startActivity(RouteStartPublish.onStartPublishOnlyLive(this.getContext(), "discover_top"));
        Map<String, String> map2 = new HashMap<>();
        map2.put("function_tapped", "discover_enter");
        Analytics.onEvent(this.getContext(), "discover_enter");
        NiceLogAgent.onActionDelayEventByWorker(this.getContext(), "live_enter_tapped", map2);
    }

    public final void bindTabs(List<String> titles, final TabSelectListener listener) {
        // Old tabs and listeners are removed first, so calling bindTabs again does not duplicate
        // tabs or selection callbacks.
        this.tabLayout.removeAllTabs();
        this.tabLayout.clearOnTabSelectedListeners();
        int count = titles.size();
        if (count > 0) {
            // The first tab's text comes from titles; an empty list adds no tabs at all.
            this.tabLayout.addTab(this.tabLayout.newTab().setText(titles.get(0)).setTag(0));
        }
        if (count >= 2) {
            // The second tab always shows the live_nearby string resource rather than
            // titles.get(1), and any entries past the second are ignored.
            this.tabLayout.addTab(this.tabLayout.newTab().setText(this.getResources().getString(R.string.live_nearby)).setTag(1));
        }
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                // The tag set above (0 or 1) is passed on as the index, so the listener sees the
                // same numbers as selectTab.
                int position = (Integer) tab.getTag();
                if (listener != null) {
                    listener.onSelect(position);
                }
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // Child 0 of the TabLayout is the strip holding the tab views; it is the view that gets
        // the rounded background.
        final View ll = this.tabLayout.getChildAt(0);
        ll.setBackground(new RoundedBackgroundDrawable(ll));
        this.tabLayout.setVisibility(View.VISIBLE);
    }

    public final void selectTab(int pos) {
        // pos must match an existing tab, that is 0, or 1 when two tabs were bound; getTabAt
        // returns null for any other position.
        this.tabLayout.getTabAt(pos).select();
    }

    public final void showTabs() {
        this.tabLayout.setVisibility(View.VISIBLE);
    }

    public final void hideTabs() {
        this.tabLayout.setVisibility(View.GONE);
    }

    public interface TabSelectListener {
        void onSelect(int index);
    }
}
