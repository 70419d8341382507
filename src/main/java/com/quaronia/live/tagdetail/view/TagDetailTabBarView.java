/*
 * Shows the tag detail tab strip and forwards tab taps to a listener. setupTabs picks two or three
 * tabs from a stored preference and routes IndicatorLayout selections to notifyTabClick, which
 * calls the listener only if it can still be reached. updateViews only records the bound TabInfo
 * and its type as text. selectTab drives the strip from code.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.IndicatorLayout;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PreferenceUtils;
import unnamed.TabInfo;

@EViewGroup(R.layout.tag_tab_item_view)
public class TagDetailTabBarView extends BaseItemView {

    @ViewById(R.id.layout_tabs)
    public IndicatorLayout tabLayout;

    public TabInfo tabInfo;
    public String tabType = "";

    public TagDetailTabBarView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        tabInfo = (TabInfo) data.getData();
        // A numeric type is turned into text, e.g. a type of 2 gives tabType "2".
        tabType = String.valueOf(tabInfo.type);
    }

    /**
     * The listener is held weakly, so the caller must keep its own reference; once the listener is
     * collected, taps are dropped without notice.
     */
    public WeakReference<OnTabClickListener> tabClickListener;

    public interface OnTabClickListener {
        void onTabClick(int tabPos);
    }

    public final void notifyTabClick(int tabPos) {
        try {
            if (tabClickListener != null && tabClickListener.get() != null) {
                tabClickListener.get().onTabClick(tabPos);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    public void setupTabs() {
        // Only the exact value "yes" drops the third tab. A missing key defaults to "no" and gives
        // the shows, members and arrow tabs.
        if (PreferenceUtils.getString("tag_detail_horizontal_rec_hot_user", "no").equals("yes")) {
            tabLayout.setTabs(R.string.str_tab_shows, R.string.str_tab_members);
        } else {
            tabLayout.setTabs(R.string.str_tab_shows, R.string.str_tab_members, R.string.font_daren_arrow);
        }

        tabLayout.setOnTabClickListener(new IndicatorLayout.TabSelectListener() {
            @Override
            public void onTabSelected(int tabPos) {
                notifyTabClick(tabPos);
            }
        });
    }

    public void selectTab(int tabPos) {
        // Before the views are bound, tabLayout is null and the call does nothing.
        if (tabLayout != null) {
            tabLayout.clickTab(tabPos);
        }
    }

    public void setOnTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = new WeakReference<>(tabClickListener);
    }
}
