/*
 * Abstract RelativeLayout base for list rows; each subclass draws its model of type V in bind,
 * which the view holder calls.
 */
package com.quaronia.live.feed.rvvertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.views.ViewWrapper;

public abstract class RVItemView<V> extends RelativeLayout implements ViewWrapper.ViewBinder<V> {
    @Override
    public abstract void bind(V v);

    public RVItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
