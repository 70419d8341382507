package com.quaronia.live.discovery.views;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class DiscoverSubCategoryItemView_ extends DiscoverSubCategoryItemView implements ViewFinder, ViewChangedListener {
    private boolean inflated;
    private final ViewInjector holder;

    /**
     * No XML inflation will call onFinishInflate for a view built in code, so it is called by
     * hand. That call inflates discover_subcategory_item_view and binds the fields.
     */
    public static DiscoverSubCategoryItemView create(Context context) {
        DiscoverSubCategoryItemView_ instance = new DiscoverSubCategoryItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public DiscoverSubCategoryItemView_(Context context) {
        super(context);
        this.inflated = false;
        this.holder = new ViewInjector();
        // The listener must be registered in the constructor, before onFinishInflate fires the
        // holder's notification.
        ViewInjector ___previousInjector = ViewInjector.replaceNotifier(this.holder);
        ViewInjector.registerOnViewChangedListener((ViewChangedListener) this);
        ViewInjector.replaceNotifier(___previousInjector);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_subcategory_item_view, this);
            this.holder.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override // unnamed.ViewFinder
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override // unnamed.ViewChangedListener
    public final void onViewChanged(ViewFinder hasViews) {
        this.image = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_item_img);
        this.nameText = (TextView) hasViews.internalFindViewById(R.id.tv_item_name);
        this.adTipsStub = (ViewStub) hasViews.internalFindViewById(R.id.txt_adtips_container);
    }
}
