/*
 * Attaches the tip row layout. create builds the view in code and calls onFinishInflate itself,
 * which inflates the layout once, guarded by the injected flag. No fields or clicks need binding,
 * so init registers no listener.
 */
package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PraisePeopleTipItemView_ extends PraisePeopleTipItemView
        implements HasViews {

    private boolean injected = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public PraisePeopleTipItemView_(final Context context) {
        super(context);
        init();
    }

    public PraisePeopleTipItemView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PraisePeopleTipItemView_(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * A view built in code gets no inflate callback from the framework, so create calls
     * onFinishInflate explicitly before returning.
     */
    public static PraisePeopleTipItemView create(final Context context) {
        PraisePeopleTipItemView_ view = new PraisePeopleTipItemView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_praise_people_tip_item, this);
            holder.notifyViewChanged((HasViews)this);

        }
        super.onFinishInflate();
    }

    private void init() {
        // The notifier is swapped in and straight back out; with nothing to register, the previous
        // notifier ends up unchanged.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

}
