/*
 * Subclass that inflates view_permission_allow into the view on its first onFinishInflate and
 * binds the parent's title, description and action button fields to that layout. The constructor
 * installs its own notifier as the current one only long enough to register this view as a
 * listener, then restores the previous notifier. notifyViewChanged in onFinishInflate then calls
 * onViewChanged with this view, which does the lookups.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionAllowView_ extends PermissionAllowView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public PermissionAllowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_permission_allow, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }


    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.use_nice_title);
        descriptionView = (TextView) hasViews.internalFindViewById(R.id.permission_desc);
        actionButton = (Button) hasViews.internalFindViewById(R.id.btn_action);
        // If the layout has no action button, the click wiring is skipped. A click calls onAction
        // only when the parent's listener is set, and it reads the listener at click time.
        if (actionButton != null) {
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    PermissionAllowView permissionView = PermissionAllowView_.this;
                    if (permissionView.listener != null) {
                        permissionView.listener.onAction();
                    }
                }

            });
        }
    }
}
