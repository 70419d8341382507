package com.quaronia.live.main.friends.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class PraisePeopleTipItemView_ extends PraisePeopleTipItemView
        implements ViewFinder {

    private boolean injected = false;
    private final ViewInjector holder = new ViewInjector();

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
     * Calls onFinishInflate itself because a view built in code is never inflated from XML, so the
     * layout would not load.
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
            holder.notifyViewChanged((ViewFinder)this);

        }
        super.onFinishInflate();
    }

    /**
     * Swaps the holder in and straight back; no listener is registered because this view binds no
     * fields.
     */
    private void init() {
        ViewInjector previousHolder = ViewInjector.replaceInjector(holder);
        ViewInjector.replaceInjector(previousHolder);
    }

    public final <T extends View> T internalFindViewById(int id) {
        return (T)findViewById(id);
    }

}
