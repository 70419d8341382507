/*
 * Fixed-height spacer row for list adapters. It holds a Country and a position, but never draws
 * them, so the row shows only empty space. It sizes itself in the constructor: full parent width
 * and 16 dp converted to pixels.
 */
package com.quaronia.live.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.quaronia.common.data.enumerable.Country;

import org.androidannotations.annotations.EViewGroup;

import unnamed.ListItemView;
import unnamed.DensityUtils;
import unnamed.ShowListCallback;

@EViewGroup
public class ChooseCountryDividerView extends RelativeLayout implements ListItemView<Country> {

    public Country data;

    public int position = 0;

    public ChooseCountryDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // List-type layout params give the row match-parent width and a height converted from 16
        // dp by DensityUtils, so the gap scales with screen density.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(16.0f)));
    }

    @Override
    public Country getData() {
        return data;
    }

    @Override
    public void setData(Country data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setListener(ShowListCallback fwCallBack) {

    }
}
