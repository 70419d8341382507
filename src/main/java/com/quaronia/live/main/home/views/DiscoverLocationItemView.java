/*
 * Item view that inflates a fixed layout into itself. When its open-location row is tapped, it
 * shows the location guide and records a location_guide_tapped analytics event, with
 * function_tapped set to location_guide.
 */
package com.quaronia.live.main.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import java.util.HashMap;
import java.util.Map;

import unnamed.LocationGuideHelper;

public class DiscoverLocationItemView extends BaseItemView {
    public DiscoverLocationItemView(Context context) {
        super(context);
        init(context);
    }

    public DiscoverLocationItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public DiscoverLocationItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    /**
     * The body is empty, so calls to refresh this item change nothing.
     */
    @Override
    public final void updateViews() {
    }

    private void init(Context context) {
        setBackgroundResource(R.color.transparent);
        // Inflates with this view as the parent, so the layout's views become its children and
        // findViewById on the next line can reach them.
        LayoutInflater.from(context).inflate(R.layout.discover_location_item_view, this);
        findViewById(R.id.rl_open_location_notify).setOnClickListener(view -> onOpenLocationClick(view));
    }

    private void onOpenLocationClick(View view) {
        LocationGuideHelper.show(getContext());
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("function_tapped", "location_guide");
        NiceLogAgent.onActionEvent(getContext(), "location_guide_tapped", hashMap);
    }
}
