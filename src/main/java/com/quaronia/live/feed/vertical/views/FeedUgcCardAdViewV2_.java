/*
 * A concrete card class that inflates view_feed_ugc_card_ad_v2 into itself once, then looks up its
 * child views and wires five of them to onAdClicked. build creates and inflates an instance in
 * code. The constructor ties this view to its own notifier, so onViewChanged runs for this
 * instance when inflation finishes.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedUgcCardAdViewV2_ extends FeedUgcCardAdViewV2
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
    private boolean injected = false;

    /**
     * The attrs argument is not forwarded; the view is built with null attributes.
     */
    public static FeedUgcCardAdViewV2 build(Context context, AttributeSet attrs) {
        FeedUgcCardAdViewV2_ view = new FeedUgcCardAdViewV2_(context, null);
        // onFinishInflate is called by hand because no XML inflation happens here to trigger it.
        view.onFinishInflate();
        return view;
    }

    public FeedUgcCardAdViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swaps in this view's notifier only long enough to register itself, then restores the
        // previous one so other views under construction are unaffected.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final void onFinishInflate() {
        // The injected flag keeps the layout from being inflated twice when both build and the
        // framework call onFinishInflate.
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_feed_ugc_card_ad_v2, this);
            // Runs onViewChanged, which fills the fields only after the inflated children exist.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a caller that asks for the wrong view type gets a
        // ClassCastException at the call site.
        return (T) findViewById(id);
    }

    @Override public final void onViewChanged(HasViews hasViews) {
        // The layout ids differ from the field names, for example recommend_title for titleView
        // and img for imageView.
        titleView = (TextView) hasViews.internalFindViewById(R.id.recommend_title);
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        priceView = (TextView) hasViews.internalFindViewById(R.id.price);
        imageView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img);
        doubtIcon = (ImageView) hasViews.internalFindViewById(R.id.doubt_icon);
        View view_recommend_roomitem = hasViews
                .internalFindViewById(R.id.price_and_buy);
        View feed_buy_icon = hasViews
                .internalFindViewById(R.id.feed_buy_icon);
        // Each target is null-checked so a layout missing that id is skipped. titleView and
        // doubtIcon are not wired to onAdClicked here.
        if (view_recommend_roomitem != null) {
            view_recommend_roomitem
                    .setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            FeedUgcCardAdViewV2_.this.onAdClicked();
                        }
                    });
        }
        if (nameView != null) {
            nameView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUgcCardAdViewV2_.this.onAdClicked();
                }
            });
        }
        if (priceView != null) {
            priceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUgcCardAdViewV2_.this.onAdClicked();
                }
            });
        }
        if (imageView != null) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUgcCardAdViewV2_.this.onAdClicked();
                }
            });
        }
        if (feed_buy_icon != null) {
            feed_buy_icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedUgcCardAdViewV2_.this.onAdClicked();
                }
            });
        }
    }
}
