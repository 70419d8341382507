/*
 * Subclass that inflates the guide layout and binds its click handlers. build constructs the view
 * and calls onFinishInflate, which inflates once and notifies viewInjector, which then calls
 * onViewChanged to look up the close button and the guide image. Close logs "cancel", posts
 * CloseNewUserPostGuideEvent and tracks "close". Tapping the image logs "enter", tracks "consume"
 * and, if text is non-empty, routes to it and posts the close event after a delay.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.helpers.events.CloseNewUserPostGuideEvent;

import unnamed.ContextCallback;
import unnamed.EventTracker;
import unnamed.WorkerPool;
import unnamed.Router;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.greenrobot.eventbus.EventBus;

public final class FeedNewUserPostGuideView_ extends FeedNewUserPostGuideView implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private boolean alreadyInflated = false;

    /**
     * Temporarily installs this instance's notifier as the current one, so the registration
     * attaches to viewInjector; it then restores whichever notifier was current before.
     */
    public FeedNewUserPostGuideView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier viewInjector = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
    }

    /**
     * Calls onFinishInflate directly because a view built in code gets no inflation callback of
     * its own.
     */
    public static FeedNewUserPostGuideView build(Context context, AttributeSet attrs) {
        FeedNewUserPostGuideView_ view_ = new FeedNewUserPostGuideView_(context, attrs);
        view_.onFinishInflate();
        return view_;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes a repeated onFinishInflate call skip a second inflation and a second
        // round of binding.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_feed_new_user_post_guide_item, this);
            this.viewInjector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int _viewId) {
        return findViewById(_viewId);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        View closeButton = hasViews.internalFindViewById(R.id.imgbtn_guide_close);
        View postGuideImage = hasViews.internalFindViewById(R.id.post_guide_image);
        // A missing view simply gets no handler, so layouts without either id still work.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FeedNewUserPostGuideView_.this.logFunctionTapped("cancel");
                    EventBus.getDefault().post(new CloseNewUserPostGuideEvent());
                    EventTracker.track("close");
                }
            });
        }
        if (postGuideImage != null) {
            postGuideImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FeedNewUserPostGuideView_ feedNewUserPostGuideView_ = FeedNewUserPostGuideView_.this;
                    feedNewUserPostGuideView_.logFunctionTapped("enter");
                    EventTracker.track("consume");
                    // With empty text the tap is only logged and tracked; there is no navigation,
                    // and the guide is not closed.
                    if (!TextUtils.isEmpty(feedNewUserPostGuideView_.text)) {
                        // The context may be null here if it has been collected, since only a weak
                        // reference is held.
                        Router.routeUri(Uri.parse(feedNewUserPostGuideView_.text), new ContextCallback(feedNewUserPostGuideView_.contextRef.get()));

                        // Closes the guide after a short delay of 300, once routing has started.
                        WorkerPool.executeDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                EventBus.getDefault().post(new CloseNewUserPostGuideEvent());
                            }
                        }, 300);
                    }
                }
            });
        }
    }
}
