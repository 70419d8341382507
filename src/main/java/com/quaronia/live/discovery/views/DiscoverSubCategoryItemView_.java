/*
 * Generated subclass of the subcategory tile. It inflates discover_subcategory_item_view once and
 * copies the image, name and ad-tips stub views into the parent's fields. The parent's setData
 * dereferences image and nameText, so it may only run after onFinishInflate has fired the
 * notifier, which create arranges.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverSubCategoryItemView_ extends DiscoverSubCategoryItemView implements HasViews, OnViewChangedListener {
    private boolean inflated;
    private final OnViewChangedNotifier holder;

    /**
     * Used by DiscoverSubCategoryView to build tiles in code. The explicit onFinishInflate call
     * inflates the layout and injects the fields before the caller calls setData.
     */
    public static DiscoverSubCategoryItemView create(Context context) {
        DiscoverSubCategoryItemView_ instance = new DiscoverSubCategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverSubCategoryItemView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new OnViewChangedNotifier();
        // The static notifier is replaced only for the registration and then restored, so this
        // listener lands on this instance's holder alone.
        OnViewChangedNotifier ___previousInjector = OnViewChangedNotifier.replaceNotifier(this.holder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(___previousInjector);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        // Guard against a second inflation, which would add the layout's children again.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_subcategory_item_view, this);
            this.holder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(HasViews hasViews) {
        this.image = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_item_img);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tv_item_name);
        // Only the stub is stored; the tips view itself is created later by setData.
        this.adTipsStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_adtips_container);
    }
}
