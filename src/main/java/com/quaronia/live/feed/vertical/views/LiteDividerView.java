/*
 * A divider row: a full-width, one-pixel-high view filled with a color resource. It also carries a
 * data item and a position, so it can sit among other data views in the same lists.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;

import unnamed.DataView;
import unnamed.DividerItem;
import unnamed.ImageUtils2;
import unnamed.ShowListCallback;

@EViewGroup
public class LiteDividerView extends RelativeLayout implements DataView<DividerItem> {
    public LiteDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The color is read from resources at construction; the view has no layout or children of
        // its own.
        ImageUtils2.setViewBackground(this, new ColorDrawable(getResources().getColor(2131099815)));
        // Width fills the parent and height is fixed at one pixel.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public DividerItem data;

    @Override
    public DividerItem getData() {
        return data;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setData(DividerItem data) {
        // Stored only; setting data changes nothing on screen.
        this.data = data;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setListener(ShowListCallback listener) {

    }

    public int position = 0;
}
