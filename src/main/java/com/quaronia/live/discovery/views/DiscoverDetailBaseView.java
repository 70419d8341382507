/*
 * Abstract RelativeLayout base for views that also act as ViewWrapper binders of Object data;
 * every constructor path stores a weak reference to the creating context in contextRef, the
 * one-argument form by delegating to the two-argument one.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

import com.quaronia.live.views.ViewWrapper;

public abstract class DiscoverDetailBaseView extends RelativeLayout implements ViewWrapper.ViewBinder<Object> {
    public WeakReference<Context> contextRef;

    public DiscoverDetailBaseView(final Context context) {
        this(context, null);
    }

    public DiscoverDetailBaseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<Context>(context);
    }

    public DiscoverDetailBaseView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<Context>(context);
    }
}
