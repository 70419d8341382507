/*
 * Concrete RankingEmptyView. Both constructors register the instance with its own view-changed
 * notifier. onFinishInflate inflates ranking_empty_view once and then binds titleView and
 * container, which updateViews relies on.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingEmptyView_ extends RankingEmptyView
    implements HasViews, OnViewChangedListener
{

    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RankingEmptyView_(Context context) {
        super(context);
        init_();
    }

    /**
     * A view built in code is not inflated from XML, so onFinishInflate is called here by hand;
     * without it, container and titleView stay null.
     */
    public static RankingEmptyView create(Context context) {
        RankingEmptyView_ instance = new RankingEmptyView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Used when the view is declared in XML; the framework then calls onFinishInflate after
     * inflation.
     */
    public RankingEmptyView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Swaps in this view's notifier just long enough to register itself, then restores whichever
     * notifier was current.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.ranking_empty_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title));
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.container));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
