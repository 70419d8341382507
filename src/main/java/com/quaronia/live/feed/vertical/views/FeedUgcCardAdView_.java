/*
 * A card view for an ad, built with AndroidAnnotations, that fills its parent's view fields from
 * the view_feed_ugc_card_ad layout. The constructor attaches the view to its own change notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged.
 * onViewChanged looks up the title, name, price and image views plus four more views, and routes
 * every click on them to onAdClicked. createView is the route for building the card in code, and
 * ends by calling onFinishInflate itself.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedUgcCardAdView_ extends FeedUgcCardAdView
    implements HasViews, OnViewChangedListener
{
    /**
     * Guards inflation so that a repeated onFinishInflate call does not add a second copy of the
     * layout or bind the listeners twice.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

    public FeedUgcCardAdView_(Context context, AttributeSet s)
    {
        super(context, s);
        // replaceNotifier swaps the static current notifier, so registerOnViewChangedListener
        // attaches this view to its own helper. Restoring the previous notifier afterwards leaves
        // any enclosing construction's notifier as it was.
        final OnViewChangedNotifier previousHelper = 
            OnViewChangedNotifier.replaceNotifier(this.viewChangeHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public static FeedUgcCardAdView createView
            (Context context, AttributeSet attrs)
    {
        // No inflater calls onFinishInflate for a view built in code, so it is called here to make
        // the children and click listeners exist before the view is returned.
        FeedUgcCardAdView_ feedUgcCardAdView_ = 
            new FeedUgcCardAdView_(context, null);
        feedUgcCardAdView_.onFinishInflate();
        return feedUgcCardAdView_;
    }

    @Override
    public final void onFinishInflate()
    {
        if (!this.viewInflated)
        {
            this.viewInflated = true;
            // Inflating with this view as root adds the layout's children directly to it. The
            // notify call must come after, or the lookups in onViewChanged would find nothing.
            View.inflate(getContext(), R.layout.view_feed_ugc_card_ad, this);
            this.viewChangeHelper.notifyViewChanged(this);
        }
        // The parent's onFinishInflate runs on every call, including repeated ones; only the
        // inflation above is guarded.
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        // All lookups made through the HasViews finder resolve against this view's own hierarchy.
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        // A lookup returns null when the layout has no view with that id, which is why each
        // listener below is attached only behind a null check.
        titleView = (TextView) finder.internalFindViewById(R.id.recommend_title);
        nameView = (TextView) finder.internalFindViewById(R.id.name);
        priceView = (TextView) finder.internalFindViewById(R.id.price);
        imageView = (RemoteDraweeView) finder.internalFindViewById(R.id.img);
        View view = finder.internalFindViewById(R.id.container);
        View view2 = finder.internalFindViewById(R.id.more);
        View view3 = finder.internalFindViewById(R.id.button);
        View view4 = finder.internalFindViewById(R.id.feed_buy_icon);
        if (view != null)
        {
            // All eight looked-up views share the same handler, so a tap anywhere on the
            // container, text, image, more button, button or buy icon counts as one ad click.
            OnClickListener onClickListener = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            view.setOnClickListener(onClickListener);
        }
        if (view2 != null)
        {
            OnClickListener onClickListener2 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            view2.setOnClickListener(onClickListener2);
        }
        if (titleView != null)
        {
            OnClickListener onClickListener3 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            titleView.setOnClickListener(onClickListener3);
        }
        if (nameView != null)
        {
            OnClickListener onClickListener4 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            nameView.setOnClickListener(onClickListener4);
        }
        if (priceView != null)
        {
            OnClickListener onClickListener5 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            priceView.setOnClickListener(onClickListener5);
        }
        if (imageView != null)
        {
            OnClickListener onClickListener6 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            imageView.setOnClickListener(onClickListener6);
        }
        if (view3 != null)
        {
            OnClickListener onClickListener7 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            view3.setOnClickListener(onClickListener7);
        }
        if (view4 != null)
        {
            OnClickListener onClickListener8 = new OnClickListener() {
                public final void onClick(View view) {
                    onAdClicked();
                }
            };
            view4.setOnClickListener(onClickListener8);
        }
    }

}
