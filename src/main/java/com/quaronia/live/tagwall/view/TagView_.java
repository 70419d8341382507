/*
 * Subclass that inflates the tag chip layout and binds label. Each constructor registers the
 * instance with its own notifier. The first onFinishInflate inflates the layout into this view and
 * fires that notifier, so onViewChanged can look up the label. There is no build factory, so
 * instances depend on onFinishInflate being called, as it is when the view is inflated from layout
 * XML.
 */
package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagView_ extends TagView implements HasViews, OnViewChangedListener {

    public boolean inflated = false;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TagView_(Context context) {
        super(context);
        init_();
    }

    public TagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from adding the layout's children a second
        // time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), 2131559103, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // After this, setData can write to the label; before it, label is null.
        label = ((TextView) hasViews.internalFindViewById(R.id.text));
    }
}
