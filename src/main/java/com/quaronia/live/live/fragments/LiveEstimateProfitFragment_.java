/*
 * Binds the layout's views to LiveEstimateProfitFragment and starts it, and builds new instances.
 * onCreate registers this fragment on its own notifier, onCreateView keeps or inflates the content
 * view, and onViewCreated fires the notifier. That calls onViewChanged, which looks up every field
 * by id and then calls initViews, so initViews always sees bound views.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LiveEstimateProfitFragment_ extends LiveEstimateProfitFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The notifier is swapped in only around super.onCreate so the listener is registered on this
     * fragment's own notifier; the previous notifier is restored afterwards.
     */
    public final void onCreate(Bundle bundle) {
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    /**
     * Returns null until onCreateView has stored contentView, so lookups made earlier find
     * nothing.
     */
    public final <T extends View> T internalFindViewById(int i) {
        if(contentView == null)
            return null;
        else
            return (T)contentView.findViewById(i);
    }

    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // If the superclass supplies no view, fragment_live_estimate_profit is inflated without
        // attaching it to the container.
        contentView = super.onCreateView(layoutinflater, viewgroup, bundle);
        if(contentView == null)
            contentView = layoutinflater.inflate(R.layout.fragment_live_estimate_profit, viewgroup, false);
        return contentView;
    }

    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Notifying after super.onViewCreated means the view hierarchy is complete when fields are
        // looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void onViewChanged(HasViews hasviews) {
        // Each field is cast to the type declared in the parent; a view added to the layout needs
        // its own line here before initViews can use it.
        tvWeekProfitTitle = (TextView)hasviews.internalFindViewById(R.id.tv_week_profit_title);
        tvWeekBaseIncomeTitle = (TextView)hasviews.internalFindViewById(R.id.tv_week_base_income_title);
        tvWeekStartRewardTitle = (TextView)hasviews.internalFindViewById(R.id.tv_week_start_reward_title);
        tvWeekProfitEstimate = (TextView)hasviews.internalFindViewById(R.id.tv_week_profit_estimate);
        tvProfitBase = (TextView)hasviews.internalFindViewById(R.id.tv_profit_base);
        tvStarTopReward = (TextView)hasviews.internalFindViewById(R.id.tv_star_top_reward);
        ivWeekStarObtain = (ImageView)hasviews.internalFindViewById(R.id.iv_week_star_obtain);
        tvProfitBaseWeek = (TextView)hasviews.internalFindViewById(R.id.tv_profit_base_week);
        tvProfitBaseWeekFormula = (TextView)hasviews.internalFindViewById(R.id.tv_profit_base_week_formula);
        tvWeekEstimate = (TextView)hasviews.internalFindViewById(R.id.tv_week_estimate);
        tvStarReward = (TextView)hasviews.internalFindViewById(R.id.tv_star_reward);
        tvStarRewardFormula = (TextView)hasviews.internalFindViewById(R.id.tv_star_reward_formula);
        tvStarTaskCount = (TextView)hasviews.internalFindViewById(R.id.tv_star_task_count);
        ivStarTask = (ImageView)hasviews.internalFindViewById(R.id.iv_star_task);
        ivStarWeek = (ImageView)hasviews.internalFindViewById(R.id.iv_star_week);
        tvStarWeekCount = (TextView)hasviews.internalFindViewById(R.id.tv_star_week_count);
        tvTotalCount = (TextView)hasviews.internalFindViewById(R.id.tv_total_count);
        tvDivideRatio = (TextView)hasviews.internalFindViewById(R.id.tv_divide_ratio);
        tvPopularityToRmb = (TextView)hasviews.internalFindViewById(R.id.tv_popularity_chage_to_rmb);
        tvDivide = (TextView)hasviews.internalFindViewById(R.id.tv_divide);
        // initViews runs last, so setup and the first load happen only after every field has been
        // assigned.
        initViews();
    }

    /**
     * Creates the fragment with the arguments collected by FragmentBuilder.
     */
    public static final class Builder extends FragmentBuilder
    {

        /**
         * Returns the same instance as createFragment, typed as Object.
         */
        public final Object build()
        {
            return createFragment();
        }

        public final LiveEstimateProfitFragment createFragment()
        {
            LiveEstimateProfitFragment_ liveestimateprofitfragment_ = new LiveEstimateProfitFragment_();
            liveestimateprofitfragment_.setArguments(args);
            return liveestimateprofitfragment_;
        }
    }

}
