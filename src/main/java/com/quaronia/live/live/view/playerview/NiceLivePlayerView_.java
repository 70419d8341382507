/*
 * Inflates the player layout into this view once and then binds its views through an
 * OnViewChangedNotifier. The constructors register this view as a listener on its own notifier.
 * onFinishInflate inflates the layout and fires onViewChanged, which looks up the loading ViewStub
 * and calls initViews. create() serves views built in code, which get no onFinishInflate call from
 * a layout inflater.
 */
package com.quaronia.live.live.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceLivePlayerView_ extends NiceLivePlayerView
  implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier componentHelper = new OnViewChangedNotifier();

    public NiceLivePlayerView_(Context context) {
        super(context);
        initComponents();
    }

    public NiceLivePlayerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    public static NiceLivePlayerView create(Context context) {
        NiceLivePlayerView_ view = new NiceLivePlayerView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_player_view_layoutv2, this);
            this.componentHelper.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initComponents() {
        // Swaps in this view's notifier so the registration below lands on it, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousMonitor = OnViewChangedNotifier.replaceNotifier(this.componentHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousMonitor);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        loadingViewStub = (ViewStub) viewFinder.internalFindViewById(R.id.viewstub_loading_view);
        initViews();
    }
}
