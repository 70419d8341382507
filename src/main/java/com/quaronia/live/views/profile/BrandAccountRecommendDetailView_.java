/*
 * Completes BrandAccountRecommendDetailView by inflating its layout into itself and binding the
 * photo, praise stub and video icon fields. The constructor registers this view as the listener of
 * its own OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which
 * calls onViewChanged to look up the views and attach the photo click handler. Code that builds
 * the view directly uses create, because create calls onFinishInflate itself.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandAccountRecommendDetailView_
        extends BrandAccountRecommendDetailView
        implements HasViews, OnViewChangedListener {
    /**
     * Guards onFinishInflate so the layout is inflated and views are bound only once, even if it
     * is called again.
     */
    public boolean viewInitialized = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public BrandAccountRecommendDetailView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Build views in code through this method: a view not inflated from XML gets no
     * onFinishInflate call from the framework, so without this its children and fields would stay
     * empty.
     */
    public static BrandAccountRecommendDetailView create(Context context) {
        BrandAccountRecommendDetailView_ view = new BrandAccountRecommendDetailView_(context);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!viewInitialized) {
            viewInitialized = true;
            inflate(getContext(), R.layout.vw_brand_account_recommend_detail_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.bar_photo);
        praiseStub = (ViewStub) hasViews.internalFindViewById(R.id.vw_praise_stub);
        videoIcon = (ImageView) hasViews.internalFindViewById(R.id.bar_video_icon);
        // When the layout has no bar_photo, photoView stays null and no click handling is
        // attached.
        if (photoView != null) {
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPhotoClick();
                }
            });
        }
    }

    public final void init_() {
        // Makes this view's notifier the current one so registerOnViewChangedListener attaches
        // this view to it, then restores whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
