/*
 * Concrete form of ThreeShowViewsContainer that inflates view_three_show_views_container into
 * itself and assigns the nine slot views by id. Each constructor registers the view on its own
 * notifier. onFinishInflate inflates once and fires that notifier, and onViewChanged then binds
 * the fields and calls initViews to fill the slot lists. Because hideAll and bindShows read those
 * lists, setData must follow inflation.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreeShowViewsContainer_ extends ThreeShowViewsContainer
        implements HasViews, OnViewChangedListener {

    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ThreeShowViewsContainer_(Context context) {
        super(context);
        init_();
    }

    public ThreeShowViewsContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ThreeShowViewsContainer_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public final void init_() {
        // This view's notifier is made current only for the registration below, then the previous
        // one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Once the flag is set, later calls skip inflation and only reach the superclass.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_three_show_views_container, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        firstLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_item_view_1);
        secondLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_item_view_2);
        thirdLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_item_view_3);
        firstImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.image_1);
        secondImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.image_2);
        thirdImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.image_3);
        firstVideoIcon = ((ImageView) hasViews.internalFindViewById(R.id.image_video_icon_1));
        secondVideoIcon = ((ImageView) hasViews.internalFindViewById(R.id.image_video_icon_2));
        thirdVideoIcon = ((ImageView) hasViews.internalFindViewById(R.id.image_video_icon_3));
        // Must run after the nine assignments above, because it copies these fields into the slot
        // lists; calling it earlier would fill the lists with nulls.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
