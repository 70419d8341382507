/*
 * Binds the container's child views after inflation and then starts the base class's listener
 * wiring. The constructor registers the container with its own notifier. onFinishInflate inflates
 * the layout once and notifies, which leads to onViewChanged, where each view is looked up by id
 * before initListeners runs.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.gift.view.graffiti.GraffitiDisplayView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveGiftDisplayContainer_ extends LiveGiftDisplayContainer implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice if onFinishInflate runs again.
     */
    public boolean isViewInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public LiveGiftDisplayContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChangedListener();
    }

    @Override
    public void onFinishInflate() {
        // The fields must be assigned before initListeners, which onViewChanged runs after the
        // lookups.
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), R.layout.live_gift_display_container, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        smallGiftContainer = (LinearLayout) hasViews.internalFindViewById(R.id.small_gift_container);
        firstGiftView = (LiveGiftDisplayView) hasViews.internalFindViewById(R.id.first_gift_view);
        secondGiftView = (LiveGiftDisplayView) hasViews.internalFindViewById(R.id.second_gift_view);
        wholeScreenGiftView = (LiveGiftWholeScreenView) hasViews.internalFindViewById(R.id.whole_screen_gift_view);
        giftGameView = (LiveGiftGameView) hasViews.internalFindViewById(R.id.gift_test_view);
        superGiftView = (LiveSuperGiftView) hasViews.internalFindViewById(R.id.super_gift_view);
        letterGiftView = (LiveLetterDisplayView) hasViews.internalFindViewById(R.id.letter_gift_view);
        graffitiView = (GraffitiDisplayView) hasViews.internalFindViewById(R.id.graffiti_view);
        alphaVideoView = (AlphaVideoView) hasViews.internalFindViewById(R.id.alpha_video_view);
        propEntryEffectView = (LivePropEntryEffectView) hasViews.internalFindViewById(R.id.prop_entry_effect_view);
        initListeners();
    }

    public final void registerViewChangedListener() {
        // Swaps this instance's notifier in only while registering, so the listener lands on
        // viewChangedNotifier, then restores whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view at that id, or a
        // ClassCastException surfaces at the assignment.
        return (T) findViewById(id);
    }
}
