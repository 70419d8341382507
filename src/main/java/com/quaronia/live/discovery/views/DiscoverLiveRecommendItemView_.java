/*
 * Subclass that inflates R.layout.discover_live_recomment_item_view into itself and assigns the
 * story view, cover, rounded background and name fields by id. Each constructor registers the view
 * on its own notifier. The first onFinishInflate inflates the layout and fires that notifier, so
 * onViewChanged runs. create builds a view in code and forces that step, so the view is ready on
 * return.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverLiveRecommendItemView_ extends DiscoverLiveRecommendItemView implements HasViews, OnViewChangedListener {
    /**
     * Set on the first inflation, so later onFinishInflate calls skip inflating and only call the
     * superclass.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public DiscoverLiveRecommendItemView_(Context context) {
        super(context);
        init();
    }

    public DiscoverLiveRecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoverLiveRecommendItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.discover_live_recomment_item_view, this);
            this.notifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // Restores the previous notifier after registering, so this listener sits on this
        // instance's notifier and the earlier one is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static DiscoverLiveRecommendItemView create(Context context, AttributeSet attrs) {
        DiscoverLiveRecommendItemView_ view = new DiscoverLiveRecommendItemView_(context, null);
        view.onFinishInflate();
        return view;
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The story view is kept as a plain View, so it needs no cast; the other three are cast to
        // their declared types.
        this.feedStoryLiveView = hasViews.internalFindViewById(R.id.feed_story_live);
        this.coverView = (SquareDraweeView) hasViews.internalFindViewById(R.id.cover);
        this.roundSquareBgView = (RoundSquareBgView) hasViews.internalFindViewById(R.id.round_square_bg);
        this.nameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
    }
}
