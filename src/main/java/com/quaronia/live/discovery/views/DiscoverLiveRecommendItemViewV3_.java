/*
 * Subclass that inflates R.layout.discover_live_recommend_item_view_v3 into itself and binds the
 * avatar, name and verified icon by id. Each constructor registers the view through init. The
 * first onFinishInflate inflates the layout and notifies, which runs onViewChanged, so the fields
 * are null before that.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.feed.views.RoundAnimImageView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemViewV3_ extends DiscoverLiveRecommendItemViewV3 implements HasViews, OnViewChangedListener {
    /**
     * Ensures onFinishInflate inflates only once, even if it is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemViewV3_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemViewV3_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemViewV3_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_live_recommend_item_view_v3, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // Swaps in this instance's notifier only while registering, then restores the previous
        // notifier so any outer registration goes to its own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Delegates lookups to findViewById, and the result is cast to whatever type the caller
        // expects.
        return this.findViewById(id);
    }

    public static DiscoverLiveRecommendItemViewV3 create(Context context, AttributeSet attrs) {
        // Builds the view with no attributes and calls onFinishInflate directly, so the returned
        // view can be bound right away.
        DiscoverLiveRecommendItemViewV3_ view = new DiscoverLiveRecommendItemViewV3_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.headerView = (RoundAnimImageView) hasViews.internalFindViewById(R.id.header_drawee);
        this.nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        this.verifiedIconView = (ImageView) hasViews.internalFindViewById(R.id.iv_v);
    }
}
