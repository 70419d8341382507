/*
 * Blank filler row in a ranking list. updateViews reads an EmptyViewData payload from the item
 * data, then applies its height to the container and its title to the text view.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.EmptyViewData;

/**
 * 填充空白View
 */

@EViewGroup(R.layout.ranking_empty_view)
public class RankingEmptyView extends BaseItemView {
    @ViewById(R.id.container)
    public RelativeLayout container;
    @ViewById(R.id.title)
    public TextView titleView;
    public EmptyViewData emptyData;

    public RankingEmptyView(Context context) {
        super(context);
    }

    public RankingEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateViews() {
        // The views must already be bound. With no data or payload nothing changes, and emptyData
        // keeps its last value. A payload of any other type throws ClassCastException at the cast.
        if (data != null && data.getData() != null) {
            emptyData = (EmptyViewData) data.getData();
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = emptyData.height;
            container.setLayoutParams(params);
            titleView.setText(emptyData.title);
        }

    }
}
