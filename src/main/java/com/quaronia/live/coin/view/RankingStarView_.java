/*
 * Concrete RankingStarView. Its constructors register it with its own view-changed notifier.
 * onFinishInflate inflates ranking_star_view once, and onViewChanged then binds the score, ranking
 * and star views and wires the two link clicks to onRuleClick and onRankingClick.
 */
package com.quaronia.live.coin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.LiveStarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RankingStarView_ extends RankingStarView
    implements HasViews, OnViewChangedListener
{

    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RankingStarView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate by hand because a view built in code is not inflated from XML. Until
     * then, the bound fields are null and the links have no listeners.
     */
    public static RankingStarView create(Context context) {
        RankingStarView_ instance = new RankingStarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public RankingStarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Registers this view with its own notifier by installing that notifier briefly and then
     * restoring the previous one.
     */
    public final void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating the layout twice if onFinishInflate runs again.
        if (!initialized_) {
            initialized_ = true;
            inflate(getContext(), R.layout.ranking_star_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        scoreText = ((TextView) hasViews.internalFindViewById(R.id.score_text));
        rankingText = ((TextView) hasViews.internalFindViewById(R.id.ranking_text));
        starLayout = ((LiveStarLayout) hasViews.internalFindViewById(R.id.star_layout));
        View view_rule_link = hasViews.internalFindViewById(R.id.rule_link);
        View view_ranking_link = hasViews.internalFindViewById(R.id.ranking_link);
        // A layout without a link id simply leaves that action without a click handler.
        if (view_rule_link!= null) {
            view_rule_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRuleClick();
                }
            });
        }
        if (view_ranking_link!= null) {
            view_ranking_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRankingClick();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
