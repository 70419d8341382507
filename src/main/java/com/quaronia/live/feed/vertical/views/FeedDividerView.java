/*
 * A full-width feed list row 10dp tall whose only content is the divider_expand_list drawable as
 * its background. It stores data and position for the item contract and ignores the listener and
 * type. The @EViewGroup annotation pairs it with the FeedDividerView_ subclass.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.annotations.EViewGroup;

import unnamed.FeedDivider;
import unnamed.ImageUtils2;
import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.FeedItemView2;
import unnamed.DensityUtils;

@EViewGroup
public class FeedDividerView extends RelativeLayout implements FeedItemView2<FeedDivider> {
    private FeedDivider data;
    private int position = 0;

    public FeedDividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The background drawable is loaded from resources and set through ImageUtils2.
        ImageUtils2.setViewBackground(this, getResources().getDrawable(R.drawable.divider_expand_list));
        // The height is converted from 10dp to pixels so the band keeps the same size across
        // screen densities.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(10.0f)));
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }

    @Override
    public void setListener(ItemListener itemListener) {
    }

    @Override
    public FeedDivider getData() {
        return this.data;
    }

    @Override
    public void setData(FeedDivider feedDivider) {
        this.data = feedDivider;
    }

    @Override
    public void setType(ItemType type) {
    }
}
