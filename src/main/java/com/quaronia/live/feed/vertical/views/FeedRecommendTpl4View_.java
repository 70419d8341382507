/*
 * Inflates the card's layout, then binds the title, friends container and action button fields and
 * attaches the button's click handler. Binding happens through the notifier this instance
 * registers on at construction. build constructs and inflates in one step for code that creates
 * the view directly. XML inflation reaches the same binding through the framework's own
 * onFinishInflate call.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedRecommendTpl4View_ extends FeedRecommendTpl4View
    implements HasViews, OnViewChangedListener
{

    public boolean inflated = false;

    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FeedRecommendTpl4View_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FeedRecommendTpl4View build(Context context, AttributeSet attrs) {
        FeedRecommendTpl4View_ instance = new FeedRecommendTpl4View_(context, attrs);
        // Called by hand because the framework only calls onFinishInflate for views inflated from
        // XML.
        instance.onFinishInflate();
        return instance;
    }

    public final void init_() {
        // Makes this instance's notifier current so the registration lands on it, then puts the
        // previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guard so the layout is inflated and the fields are bound only once per instance.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), 2131559265, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field lookups run after inflation; any id missing from the layout leaves that field
        // null.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        friendsContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.friends_container));
        actionButton = ((Button) hasViews.internalFindViewById(R.id.action_button));
        {
            View view = hasViews.internalFindViewById(R.id.action_button);
            // Skips the listener when the layout has no such view. Otherwise each click forwards
            // to onActionClick.
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedRecommendTpl4View_.this.onActionClick();
                    }
                });
            }
        }
    }

}
