/*
 * Subclass that inflates view_sticker into itself, binds the pager by id and then runs
 * setupAdapter. Each constructor registers the instance with its own notifier, and onFinishInflate
 * fires it once. The adapter is therefore attached as soon as inflation finishes.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class NiceStreamingStickerView_ extends NiceStreamingStickerView implements HasViews, OnViewChangedListener {
    /**
     * Set before inflating so repeated onFinishInflate calls do not add a second copy of the
     * layout.
     */
    public boolean injected = false;
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public final void initInjector() {
        // Registers this view only with its own notifier and restores whichever notifier was
        // active before.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onFinishInflate() {
        // inflate the layout and bind the views only once
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_sticker, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = (ViewPager) hasViews.internalFindViewById(R.id.pager);
        // Must come after the pager lookup, because setupAdapter calls setAdapter on pager.
        setupAdapter();
    }


    public NiceStreamingStickerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public NiceStreamingStickerView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    public NiceStreamingStickerView_(Context context) {
        super(context);
        initInjector();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
