/*
 * Subclass that carries out the wiring requested by the annotations on ProfitDetailFragment.
 * onCreate registers the fragment with its own OnViewChangedNotifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires that notifier, which calls onViewChanged. onViewChanged
 * looks up each view under rootView, attaches the click handlers and finally runs initViews.
 * builder() returns a FragmentBuilder that creates instances of this subclass carrying the
 * collected arguments.
 */
package com.quaronia.live.coin.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("AutoDispose")
public final class ProfitDetailFragment_ extends ProfitDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this fragment as a listener during onCreate and is fired from onViewCreated.
     */
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Root of the inflated layout. internalFindViewById searches under it and returns null while
     * it is null.
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration inside registerViewListener goes to whichever notifier is
        // current. This one is therefore swapped in around super.onCreate, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view when it returns one; otherwise it inflates the profit layout
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profit_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after the parent's onViewCreated, so the views exist before onViewChanged binds
        // them.
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ProfitDetailFragmentBuilder builder() {
        return new ProfitDetailFragmentBuilder();
    }

    /**
     * Assigns the view fields first, then attaches click listeners, skipping any view absent from
     * the layout. initViews is called last because it and refreshView read these fields. The coin
     * icon and the coin label both map to onClickNiceCoin.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        amountSwitcher = hasViews.internalFindViewById(R.id.amount_switcher);
        balanceText = hasViews.internalFindViewById(R.id.balance_text);
        topRankingView = hasViews.internalFindViewById(R.id.top_ranking_view);
        rankText = hasViews.internalFindViewById(R.id.rank_text);
        starLayout = hasViews.internalFindViewById(R.id.star_layout);
        starLevelText = hasViews.internalFindViewById(R.id.star_level_text);
        itemLayout = hasViews.internalFindViewById(R.id.item_layout);
        emptyHintText = hasViews.internalFindViewById(R.id.empty_hint_text);
        hintText = hasViews.internalFindViewById(R.id.hint_text);
        withdrawButton = hasViews.internalFindViewById(R.id.withdraw_button);
        exchangeButton = hasViews.internalFindViewById(R.id.exchange_button);
        bottomLayout = hasViews.internalFindViewById(R.id.bottom_layout);
        noBindingText = hasViews.internalFindViewById(R.id.no_binding_text);
        bindingText = hasViews.internalFindViewById(R.id.binding_text);
        tipText = hasViews.internalFindViewById(R.id.tip_text);
        View view = hasViews.internalFindViewById(R.id.help_btn);
        View view2 = hasViews.internalFindViewById(R.id.income_list_view);
        View view3 = hasViews.internalFindViewById(R.id.star_level_rule_btn);
        View view4 = hasViews.internalFindViewById(R.id.nice_coin_text);
        View view5 = hasViews.internalFindViewById(R.id.nice_coin_view);
        View view6 = hasViews.internalFindViewById(R.id.total_ranking_layout);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickHelp();
                }
            });
        }

        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickIncomeList();
                }
            });
        }

        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickStarLevel();
                }
            });
        }

        if (view4 != null) {
            view4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickNiceCoin();
                }
            });
        }

        if (view5 != null) {
            view5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickNiceCoin();
                }
            });
        }

        if (view6 != null) {
            view6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickTotalRanking();
                }
            });
        }

        // The hint, withdraw and exchange listeners reuse the fields just assigned instead of
        // looking the views up again.
        View view7 = hintText;
        if (view7 != null) {
            view7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickOnetimeWithdraw();
                }
            });
        }

        View view8 = withdrawButton;
        if (view8 != null) {
            view8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickWithdraw();
                }
            });
        }

        View view9 = exchangeButton;
        if (view9 != null) {
            view9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfitDetailFragment_.this.onClickExchange();
                }
            });
        }

        initViews();
    }

    public final void registerViewListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Lookup used by onViewChanged; until onCreateView sets rootView, every id resolves to null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    /**
     * Returns a ProfitDetailFragment_ holding the builder's arguments, so the view and click
     * binding above comes with every instance built here.
     */
    public static class ProfitDetailFragmentBuilder extends FragmentBuilder<ProfitDetailFragmentBuilder, ProfitDetailFragment> {
        @Override
        public ProfitDetailFragment build() {
            ProfitDetailFragment_ fragment = new ProfitDetailFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
