/*
 * A one-pixel, full-width list row filled with the split-line color, serving as a thin separator
 * in a feed list. It stores the data and position it is given but draws nothing from them, and it
 * ignores the listener and type.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.quaronia.live.R;

import unnamed.FeedDivider;
import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.FeedItemView2;

public class FeedDivider3View extends View implements FeedItemView2<FeedDivider> {
    private FeedDivider data;
    private int position = 0;

    public FeedDivider3View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // AbsListView.LayoutParams fits the view as a list row; the height is a fixed 1 pixel, not
        // dp.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
        setBackgroundResource(R.color.split_line_color);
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
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setListener(ItemListener itemListener) {
    }

    @Override
    public void setType(ItemType type) {
    }

    @Override
    public void setPosition(int i) {
        this.position = i;
    }
}
