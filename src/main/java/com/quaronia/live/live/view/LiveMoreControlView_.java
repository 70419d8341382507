/*
 * Inflates the view_live_more_control layout into this view the first time onFinishInflate runs,
 * then binds recyclerView and calls initViews. Each constructor registers the view as a listener
 * on its own notifier, and onFinishInflate fires that notifier after inflating, which runs
 * onViewChanged.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveMoreControlView_ extends LiveMoreControlView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against a second onFinishInflate call inflating the layout again and adding a
     * duplicate set of children.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public LiveMoreControlView_(Context context) {
        super(context);
        injectDependencies();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

    public LiveMoreControlView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectDependencies();
    }


    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_live_more_control, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // Makes this instance's injector the current notifier only for the registration, then
        // restores the previous one, so a notifier already in use elsewhere does not receive this
        // listener.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Set before initViews so that initViews can use it; if the layout has no recyclerView id,
        // the field is null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        initViews();
    }

}
