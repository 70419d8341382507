/*
 * A subclass that inflates view_live_create_without_permission_v2 into the base layout and
 * connects its close_view and verify_view children to onCloseClicked and openVerifyPage. Every
 * constructor registers the view with its own OnViewChangedNotifier. onFinishInflate then inflates
 * the layout once and fires the notifier. The notifier calls onViewChanged, which attaches the two
 * click listeners.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LiveCreateWithoutPermissionViewV2_ extends LiveCreateWithoutPermissionViewV2 implements HasViews, OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from adding the layout's children and listeners a second
     * time.
     */
    public boolean inflated = false;
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public LiveCreateWithoutPermissionViewV2_(Context context) {
        super(context);
        init();
    }

    public LiveCreateWithoutPermissionViewV2_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public LiveCreateWithoutPermissionViewV2_(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public final void init() {
        // Swaps in this view's notifier only while registering, then restores the previous one for
        // other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflation, and so the button wiring, happens only here; Android calls
            // onFinishInflate only for views inflated from XML, so a view built with new stays
            // without these children.
            inflate(getContext(), R.layout.view_live_create_without_permission_v2, this);
            helper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        View closeView = viewFinder.internalFindViewById(R.id.close_view);
        View verifyView = viewFinder.internalFindViewById(R.id.verify_view);
        // A child missing from the layout is skipped rather than failing, so either button can be
        // left out of the layout.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveCreateWithoutPermissionViewV2_.this.onCloseClicked();
                }
            });
        }
        if (verifyView != null) {
            verifyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LiveCreateWithoutPermissionViewV2_.this.openVerifyPage();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
