/*
 * Subclass that inflates R.layout.discover_live_recommend_item_view_v2 into itself and binds the
 * cover and live info views by id. Each constructor registers the view on its own notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * assigns the fields, so bindLive works only after that point.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemViewV2_ extends DiscoverLiveRecommendItemViewV2 implements HasViews, OnViewChangedListener {
    /**
     * Prevents a second inflation if onFinishInflate is called again after create has already
     * called it.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemViewV2_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_item_view_v2, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // Makes this instance's notifier current just long enough for registration to land on it,
        // then puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static DiscoverLiveRecommendItemViewV2 create(Context context, AttributeSet attrs) {
        // Builds the view with no attributes and inflates it immediately, so a view created in
        // code is ready for bindLive on return.
        DiscoverLiveRecommendItemViewV2_ view = new DiscoverLiveRecommendItemViewV2_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.coverView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.cover);
        this.liveInfoView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.live_info_tv);
    }
}
