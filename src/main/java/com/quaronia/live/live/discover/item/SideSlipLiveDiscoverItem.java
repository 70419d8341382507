/*
 * Abstract base for discover list cells: a LiveDiscoverItemView that also acts as a
 * ViewWrapper.ViewBinder, so each subclass supplies bind(V) to fill itself from one data item.
 */
package com.quaronia.live.live.discover.item;

import android.content.Context;

import com.quaronia.live.live.discover.view.LiveDiscoverItemView;

import com.quaronia.live.views.ViewWrapper;

public abstract class SideSlipLiveDiscoverItem<V> extends LiveDiscoverItemView implements ViewWrapper.ViewBinder<V> {

    public SideSlipLiveDiscoverItem(Context context) {
        super(context);
    }

    @Override
    public abstract void bind(V data);
}
