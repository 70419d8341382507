/*
 * Extends ClockView so that the clock layout is inflated into the view itself and the eight digit
 * TextViews are looked up by id. Each constructor registers the view as a listener on its own
 * notifier. The first onFinishInflate then inflates R.layout.view_clock and fires that notifier,
 * which calls onViewChanged to assign the fields. Because the fields are set only after inflation,
 * code that reads them earlier sees null.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ClockView_
        extends ClockView
        implements HasViews, OnViewChangedListener {

    /**
     * Stops the layout from being inflated twice if onFinishInflate runs more than once, which
     * would add a second copy of the children.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public ClockView_(Context context) {
        super(context);
        init();
    }

    public ClockView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClockView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_clock, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes this instance's notifier the current one just long enough to register, then
        // restores the previous notifier so an enclosing view's registration is left alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        hourTenFirstView = ((TextView) hasViews.internalFindViewById(R.id.tv_hour_ten_first));
        hourTenSecondView = ((TextView) hasViews.internalFindViewById(R.id.tv_hour_ten_second));
        hourSingleFirstView = ((TextView) hasViews.internalFindViewById(R.id.tv_hour_single_first));
        hourSingleSecondView = ((TextView) hasViews.internalFindViewById(R.id.tv_hour_single_second));
        minuteTenFirstView = ((TextView) hasViews.internalFindViewById(R.id.tv_minute_ten_first));
        minuteTenSecondView = ((TextView) hasViews.internalFindViewById(R.id.tv_minute_ten_second));
        minuteSingleFirstView = ((TextView) hasViews.internalFindViewById(R.id.tv_minute_single_first));
        minuteSingleSecondView = ((TextView) hasViews.internalFindViewById(R.id.tv_minute_single_second));
    }
}
