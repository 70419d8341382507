/*
 * Base class for list item views. bind stores an adapter item and then asks the subclass to redraw
 * from it through updateViews. The creating context is held only weakly.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;

public abstract class BaseItemView extends RelativeLayout implements ViewWrapper.ViewBinder<AdapterItem> {
    public AdapterItem data;
    /**
     * Weak so this view does not keep its context alive; every contextRef.get() can return null
     * and callers must check for that.
     */
    public WeakReference<Context> contextRef;

    public BaseItemView(Context context) {
        super(context, null);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void bind(AdapterItem adapterItem) {
        // A null item or null data is ignored and the previous binding stays in place, so
        // updateViews can rely on data.getData() being non-null.
        if (null == adapterItem || null == adapterItem.getData()) {
            return;
        }
        data = adapterItem;
        updateViews();
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        contextRef = new WeakReference<>(context);
    }

    public BaseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    public abstract void updateViews();
}
