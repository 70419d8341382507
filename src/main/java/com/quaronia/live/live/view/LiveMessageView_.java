/*
 * Binds the banner's views for LiveMessageView. The constructor registers this view on its own
 * change notifier. onFinishInflate inflates the layout once and notifies, which runs
 * onViewChanged. onViewChanged looks up each view by id, attaches the scroll touch handler and
 * then calls initViews.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveMessageView_ extends LiveMessageView
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated a second time if onFinishInflate runs again.
     */
    public boolean alreadyInflated_ = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public LiveMessageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Swaps in this view's notifier only long enough to register on it, then puts back the
     * previous notifier, so other views keep their registrations.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_live_message, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views must be assigned before initViews runs, because initViews uses them.
        iconView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.icon);
        textView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.msg_text);
        scrollView = (HorizontalScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        badgeLayout = (LinearLayout) hasViews.internalFindViewById(R.id.badgeLayout);
        containerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.container_layout);
        guideView = (ImageView) hasViews.internalFindViewById(R.id.guide);
        {
            View view = scrollView;
            // The touch handler is attached only if the layout has the scroll view; it passes each
            // touch to onScrollTouch.
            if (view != null) {
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return LiveMessageView_.this.onScrollTouch();
                    }
                });
            }
        }
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this view's own hierarchy, which holds the inflated layout.
        return findViewById(id);
    }
}
