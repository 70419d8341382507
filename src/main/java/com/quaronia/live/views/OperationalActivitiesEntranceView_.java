/*
 * Concrete subclass that inflates the entrance layout once, binds its picture view and makes
 * tapping it open the stored activity URL. Constructors register this view with its own notifier;
 * the first onFinishInflate inflates the layout and fires the notifier, which calls onViewChanged
 * to bind picView and attach the click handler. The create factory triggers that inflation itself
 * for views built in code rather than from XML.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import unnamed.Router;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OperationalActivitiesEntranceView_ extends OperationalActivitiesEntranceView implements HasViews, OnViewChangedListener
{
    private boolean initialized;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public OperationalActivitiesEntranceView_(final Context context) {
        super(context);
        this.initialized = false;
        this.setupBinding();
    }
    
    public OperationalActivitiesEntranceView_(final Context context, final AttributeSet set) {
        super(context, set);
        this.initialized = false;
        this.setupBinding();
    }
    
    public OperationalActivitiesEntranceView_(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initialized = false;
        this.setupBinding();
    }
    
    /**
     * A view built with new is never inflated by a layout inflater, so onFinishInflate is called
     * by hand to load the layout and bind picView before the view is returned.
     */
    public static OperationalActivitiesEntranceView create(final Context context) {
        final OperationalActivitiesEntranceView_ operationalActivitiesEntranceView_ = new OperationalActivitiesEntranceView_(context);
        operationalActivitiesEntranceView_.onFinishInflate();
        return operationalActivitiesEntranceView_;
    }
    
    @Override
    public final void onFinishInflate() {
        // Guards against a second inflation when onFinishInflate is called more than once.
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.view_world_cup_entrance, this);
            this.binder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }
    
    private void setupBinding() {
        // Swaps this view's binder in as the static current notifier, registers this view into it
        // and restores the previous one, so only this binder receives the registration.
        final OnViewChangedNotifier swapBinder = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(swapBinder);
    }
    
    @Override
    public final <T extends View> T internalFindViewById(final int n) {
        return (T)this.findViewById(n);
    }
    
    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        // The superclass field is bound to R.id.iv_pic; if that id is absent, picView stays null
        // and no click handler is attached.
        this.picView = (RemoteDraweeView)viewFinder.internalFindViewById(R.id.iv_pic);
        if (this.picView != null) {
            this.picView.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    final OperationalActivitiesEntranceView entranceView = OperationalActivitiesEntranceView_.this;
                    // Taps before setData, or with an empty activity URL, do nothing; otherwise
                    // the URL is parsed and handed to Router with this view's context.
                    if (entranceView.data != null && !TextUtils.isEmpty(entranceView.data.getActivityUrl())) {
                        Router.routeUri(Uri.parse(entranceView.data.getActivityUrl()), entranceView.getContext());
                    }
                }
            });
        }
    }
}
