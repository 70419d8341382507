/*
 * Shows a banner carousel of live cards in the discover list, using an auto-scrolling
 * AutoScrollViewPager with a page indicator. bind takes the LiveCards out of a SlideItem, builds a
 * BannerAdapter over its items and configures scrolling. initPageListener runs once the views are
 * found and attaches the page listener. That listener reads the data field, so page selections
 * report ad displays for the cards bound last, and scroll-state changes go to the weakly held
 * DiscoverLiveViewListener while it is still alive.
 */
package com.quaronia.live.live.discover.view;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.live.discover.item.SideSlipLiveDiscoverItem;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.BannerAdapter;
import unnamed.DiscoverLiveViewListener;
import unnamed.LiveCards;
import unnamed.PreferenceUtils;
import unnamed.SlideItem;

@EViewGroup public class LiveDiscoverCardView extends SideSlipLiveDiscoverItem {

    @ViewById protected AutoScrollViewPager viewPager;
    @ViewById protected RecycleBlockIndicator indicator;
    BannerAdapter adapter;
    /**
     * Last bound cards; the page listener uses them to map a pager position back to an item.
     */
    private LiveCards data;

    @Override
    public final void bind(Object data) {
        this.data = ((SlideItem<LiveCards>) data).data;

        adapter = new BannerAdapter(this.data.items);
        viewPager.setAdapter(adapter);
        // The interval is stored in seconds as a string with default "2" and converted to
        // milliseconds, so "2" gives 2 * 1000 = 2000 ms between pages.
        String intervalStr = PreferenceUtils.getString("live_banner_interval", "2");
        int interval = Integer.valueOf(intervalStr) * 1000;
        viewPager.setInterval(interval);
        viewPager.setDirection(1);
        viewPager.setCycle(true);
        viewPager.setSlideBorderMode(2);
        viewPager.setBorderAnimation(false);
        viewPager.setAutoScrollDurationFactor(3.0);
        viewPager.setBorderAnimation(true);
        viewPager.setCurrentItem(0);
        viewPager.startAutoScroll();

        // Cycling and the indicator only apply with more than one card; a single card turns
        // cycling off again and hides the indicator.
        if (this.data.items.size() > 1) {
            viewPager.setCycle(true);
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            viewPager.setCycle(false);
            indicator.setVisibility(GONE);
        }
    }

    public LiveDiscoverCardView(Context context, DiscoverLiveViewListener listener) {
        super(context);
        this.context = new WeakReference<>(context);
        this.setListener(listener);
    }

    /**
     * Runs after the view fields are assigned, because it dereferences viewPager.
     */
    @AfterViews protected final void initPageListener() {
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public final void onPageScrollStateChanged(int state) {
                // The listener is held weakly, so both the reference and its target are checked
                // before forwarding.
                if (listener != null && listener.get() != null) {
                    listener.get().onScrollStateChanged(state);
                }
            }

            @Override public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public final void onPageSelected(int position) {
                // The position is reduced modulo the card count so a cycling pager still maps to a
                // card; for example, position 7 with 3 items reports item 1.
                int index = position % data.items.size();
                AdLogAgent.getInstance().reportDisplay(data.items.get(index));
            }
        });
    }
}
