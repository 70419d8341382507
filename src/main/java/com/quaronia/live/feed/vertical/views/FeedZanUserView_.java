/*
 * Builds the zan row view with AndroidAnnotations from the view_feed_zan_user_view layout. It
 * follows the same constructor, notifier and single-inflation pattern as the parent's other bound
 * views. onViewChanged fills the parent's four view fields and wires the count text to open the
 * item's detail page. It also sends zan button taps to onLikeClick, and finally runs
 * setupShareListener, which needs moreButton already bound.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.ui.DrawableCenterButton;

import unnamed.Router;
import unnamed.ContextCallback;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedZanUserView_ extends FeedZanUserView
    implements HasViews, OnViewChangedListener
{
    /**
     * Keeps a second onFinishInflate call from inflating the layout again and rebinding the fields
     * and listeners.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public FeedZanUserView_(Context context, AttributeSet s)
    {
        super(context, s);
        // The view registers on its own notifier while it is temporarily current, then the
        // previous notifier is put back.
        final OnViewChangedNotifier previousHelper = 
            OnViewChangedNotifier.replaceNotifier(this.viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    /**
     * attrs is passed to the constructor. onFinishInflate is called explicitly so children exist
     * before the view is returned.
     */
    public static FeedZanUserView createView
            (Context context, AttributeSet attrs)
    {
        FeedZanUserView_ feedZanUserView_ = 
            new FeedZanUserView_(context, attrs);
        feedZanUserView_.onFinishInflate();
        return feedZanUserView_;
    }

    @Override
    public final void onFinishInflate()
    {
        if (!this.viewInflated)
        {
            this.viewInflated = true;
            // The layout is inflated into this view before the notify call, so that onViewChanged
            // can find the four ids.
            View.inflate(getContext(), R.layout.view_feed_zan_user_view, this);
            this.viewChangeHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        // The fields are bound before any listener. setupShareListener is called last and uses
        // moreButton without a null check, so the layout must contain btn_more.
        zanButton = (DrawableCenterButton) finder.internalFindViewById(R.id.btn_zan);
        moreButton = (ImageButton) finder.internalFindViewById(R.id.btn_more);
        avatarContainer = (FrameLayout) finder.internalFindViewById(R.id.avatar_container);
        zanCountText = (TextView) finder.internalFindViewById(R.id.txt_zans_num);
        if (zanCountText != null)
        {
            OnClickListener onClickListener = new OnClickListener() {
                public final void onClick(View view) {
                    // A tap before setData does nothing. Otherwise the show or replay detail URI
                    // is routed with the host context, and failures are only printed.
                    if (data != null)
                    {
                        try {
                            if (!isLiveReplay()) {
                                Router.routeUri(Router.buildShowUri(data.show),
                                        new ContextCallback(contextRef.get()));
                            } else {
                                Router.routeUri(Router.buildReplayUri(data.replay),
                                        new ContextCallback(contextRef.get()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            zanCountText.setOnClickListener(onClickListener);
        }
        if (zanButton != null)
        {
            OnClickListener onClickListener2 = new OnClickListener() {
                public final void onClick(View view) {
                    // The zan button shares onLikeClick, which logs the tap and toggles the show
                    // or replay.
                    onLikeClick();
                }
            };
            zanButton.setOnClickListener(onClickListener2);
        }
        setupShareListener();
    }

}
