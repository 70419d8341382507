package com.quaronia.live.live.view.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.quaronia.live.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class NiceLivePlayerView_ extends NiceLivePlayerView
  implements ViewFinder, ViewChangedListener {

    private boolean inflated = false;
    private final ViewInjector componentHelper = new ViewInjector();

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
        // This guard makes inflation happen once, whether onFinishInflate comes from create or
        // from the framework after XML inflation.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_player_view_layoutv2, this);
            this.componentHelper.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    private void initComponents() {
        // componentHelper becomes the current injector just long enough to register this view as a
        // listener, and then the previous injector is restored.
        ViewInjector previousMonitor = ViewInjector.replace(this.componentHelper);
        ViewInjector.register((ViewChangedListener) this);
        ViewInjector.replace(previousMonitor);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(ViewFinder viewFinder) {
        // This runs through notifyViewChanged after the layout is inflated, so the stub lookup
        // finds a view, and it runs before initViews.
        loadingViewStub = (ViewStub) viewFinder.internalFindViewById(R.id.viewstub_loading_view);
        initViews();
    }
}
