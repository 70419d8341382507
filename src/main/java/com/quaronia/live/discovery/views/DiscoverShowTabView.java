/*
 * A two-tab header for the discovery feed with a location prompt. selectTab is the single path for
 * changing tabs: it marks one tab as selected, shows the location prompt and arrow only when the
 * second tab is selected and the fine-location permission is missing, and notifies the weak
 * listener unless called silently. Clicks arrive through onTabClick, which also logs each tap.
 * onViewsReady selects the first tab silently once the views are bound; selectTab must not run
 * before that, because it uses the bound fields.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.discovery.data.DiscoverChannelData;
import com.quaronia.live.discovery.fragments.v2.DiscoverFragmentV2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.LocationGuideHelper;

@EViewGroup
public class DiscoverShowTabView extends RelativeLayout {

    @ViewById
    protected TextView tvFirstTab;
    @ViewById
    protected TextView tvSecondTab;

    @ViewById
    protected RelativeLayout locationLayout;
    @ViewById
    protected TextView locationHint;

    /**
     * Held weakly, so the view never keeps the listener alive; a collected listener simply stops
     * receiving tab changes.
     */
    private WeakReference<TabSelectListener> listenerRef;

    public DiscoverShowTabView(Context context) {
        super(context);
    }

    public DiscoverShowTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverShowTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @AfterViews
    protected final void onViewsReady() {
        // Silent, so the listener is not told about the initial state.
        selectTab(true, 0);
    }

    @Click
    protected final void onTabClick(View view) {
        // Clicks from views other than the three ids below are ignored.
        int i = view.getId();
        if (i == R.id.rl_open_location_notify) {
            // Opening settings does not change the selected tab; the prompt is only re-evaluated
            // on the next selectTab call.
            LocationGuideHelper.openLocationSetting(getContext());
            Map<String, String> logInfo = new HashMap<>();
            logInfo.put("function_tapped", "location_guide");
            NiceLogAgent.onActionEvent(getContext(),"location_guide_tapped", logInfo);
        } else if (i == R.id.tv_hot) {
            // A user tap is not silent, so the listener receives the new index.
            selectTab(false, 0);
            trackTap("hot");
        } else if (i == R.id.tv_near) {
            selectTab(false, 1);
            trackTap("nearby");
        }
    }

    public void setShowTabListener(final TabSelectListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    private boolean hasLocationPermission() {
        return LocationGuideHelper.hasPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION");
    }

    private void trackTap(String function) {
        Map<String, String> logInfo = new HashMap<>();
        logInfo.put("function_tapped", function);
        // The location flag comes from DiscoverFragmentV2, not from this class's
        // hasLocationPermission.
        logInfo.put("location", DiscoverFragmentV2.hasLocPermisson() ? "yes" : "no");
        NiceLogAgent.onActionEvent(getContext(),"nearby_hot_tapped", logInfo);
    }

    private void setBottomDrawable(boolean z) {
        if (z) {
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.ic_arrow_up_grey);
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the bounds are first set
                // to the drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvSecondTab.setCompoundDrawables(null, null, null, drawable);
            }
            return;
        }
        tvSecondTab.setCompoundDrawables(null, null, null, null);
    }

    public void setShowTabTitle(List<DiscoverChannelData.DiscoverChannel> list) {
        // A null or empty list leaves both tabs unchanged; with three channels, only the first two
        // texts are used.
        if (list != null && list.size() > 0) {
            if (list.size() > 1) {
                tvFirstTab.setText(list.get(0).text);
                tvSecondTab.setText(list.get(1).text);
                tvSecondTab.setVisibility(View.VISIBLE);
                return;
            }
            // With one channel, the second tab is hidden but keeps its old text and selection
            // state.
            tvFirstTab.setText(list.get(0).text);
            tvSecondTab.setVisibility(View.GONE);
        }
    }

    public final void selectTab(boolean silent, int index) {
        tvFirstTab.setSelected(index == 0);
        // Any index other than 0 selects the second tab, so index 5 behaves like 1.
        tvSecondTab.setSelected(index != 0);
        if (!hasLocationPermission()) {
            // Without the permission, the prompt and arrow follow the second tab's selection; with
            // it, they are always hidden.
            locationLayout.setVisibility( tvSecondTab.isSelected()?VISIBLE :GONE);
            locationHint.setVisibility( tvSecondTab.isSelected()?VISIBLE :GONE);
            setBottomDrawable(tvSecondTab.isSelected());
        } else {
            locationLayout.setVisibility(GONE);
            locationHint.setVisibility(GONE);
            setBottomDrawable(false);
        }
        // The listener gets the index as passed, not clamped, so index 5 reaches it as 5.
        if (!silent && this.listenerRef != null) {
            TabSelectListener ref = this.listenerRef.get();
            if (ref != null) {
                ref.onSelectTab(index);
            }
        }
    }

    public final void selectTabSilently(boolean isFirstTab) {
        // Maps false to index 1 and never notifies the listener.
        selectTab(true, isFirstTab ? 0 : 1);
    }

    public interface TabSelectListener {
        void onSelectTab(int i);
    }

}
