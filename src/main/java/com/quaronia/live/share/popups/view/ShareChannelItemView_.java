/*
 * Builds the content of ShareChannelItemView by inflating the item layout into itself once and
 * then filling the container, title, icon and photo fields by id. The constructor registers this
 * view with its own notifier. After inflation, onFinishInflate fires that notifier, which calls
 * onViewChanged to assign the fields.
 */
package com.quaronia.live.share.popups.view;

import android.content.Context;
import android.view.View;

import com.alipay.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShareChannelItemView_ extends ShareChannelItemView implements HasViews, OnViewChangedListener {
    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ShareChannelItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code is not inflated from XML, so onFinishInflate is called here to add the
     * children and assign the fields before the view is returned.
     */
    public static ShareChannelItemView create(Context context) {
        ShareChannelItemView_ view = new ShareChannelItemView_(context);
        view.onFinishInflate();
        return view;
    }

    public final void init_() {
        // The global notifier is swapped for this view's own only while registering. The listener
        // therefore lands on onViewChangedNotifier_, and the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier originalNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(originalNotifier);
    }

    @Override  // android.view.View
    public void onFinishInflate() {
        // initialized_ makes later calls skip inflation, so the children are added only once.
        if(!this.initialized_) {
            this.initialized_ = true;
            inflate(getContext(), 2131559280, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override  // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.container = hasViews.internalFindViewById(R.id.container);
        this.title = hasViews.internalFindViewById(R.id.text);
        this.icon = hasViews.internalFindViewById(com.mobile.auth.R.id.image);
        this.photo = hasViews.internalFindViewById(R.id.photo);
    }

    @Override  // org.androidannotations.api.view.HasViews
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
