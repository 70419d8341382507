/*
 * Connects the annotated ranking fragment to the Android lifecycle. In onCreate it reads the
 * @FragmentArg values from the arguments Bundle, and it keeps the root view from onCreateView.
 * Once the view exists it runs initViews. The static Builder fills that Bundle under the same keys
 * readArguments expects, so instances come from builder()...build(). The view-changed notifier is
 * swapped in only for the length of onCreate, so listener registration lands on this instance's
 * notifier.
 */
package com.quaronia.live.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.StarLevel;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import unnamed.BillType;

public final class GiftRankingListFragment_ extends GiftRankingListFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public final void injectArguments(Bundle args) {
        // Reads from getArguments(), then registers this fragment with whichever notifier is
        // current.
        readArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void readArguments() {
        Bundle args = getArguments();
        // Each key is read only when present, so a missing one leaves the field at its default,
        // such as uid 0 or a null billTypeEnum.
        if (args != null) {
            if (args.containsKey("starLevel")) {
                starLevel = args.getParcelable("starLevel");
            }
            if (args.containsKey("uid")) {
                uid = args.getLong("uid");
            }
            if (args.containsKey("isShowIncome")) {
                isShowIncome = args.getBoolean("isShowIncome");
            }
            if (args.containsKey("isStreaming")) {
                isStreaming = args.getBoolean("isStreaming");
            }
            if (args.containsKey("billTypeEnum")) {
                billTypeEnum = (BillType) args.getSerializable("billTypeEnum");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this fragment's notifier
        // receives the registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        injectArguments(savedInstanceState);
        // Arguments are read before super.onCreate, so they are in place when the base onCreate
        // builds the adapter.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated triggers onViewChanged, so initViews runs only once
        // the recycler view is available and after onCreate has created the adapter.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static GiftRankingListFragment_.Builder builder() {
        return new GiftRankingListFragment_.Builder();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Lookups return null until onCreateView has stored the root view.
        return this.rootView == null?null:(T) this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root so internalFindViewById has something to search.
        return this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    public static class Builder extends FragmentBuilder<Builder, GiftRankingListFragment> {
        @Override
        public GiftRankingListFragment build() {
            GiftRankingListFragment_ fragment_ = new GiftRankingListFragment_();
            // The builder's Bundle becomes the fragment's arguments, which readArguments reads
            // back in onCreate.
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public Builder withBillType(BillType billTypeEnum) {
            this.args.putSerializable("billTypeEnum", billTypeEnum);
            return this;
        }

        public Builder withShowIncome(boolean isShowIncome) {
            this.args.putBoolean("isShowIncome", isShowIncome);
            return this;
        }

        public Builder withStreaming(boolean isStreaming) {
            this.args.putBoolean("isStreaming", isStreaming);
            return this;
        }

        public Builder withStarLevel(StarLevel starLevel) {
            this.args.putParcelable("starLevel", starLevel);
            return this;
        }

        public Builder withUid(long uid) {
            this.args.putLong("uid", uid);
            return this;
        }

        /**
         * Writes the same keys as withStarLevel and withUid, so either name gives the same result.
         */
        public GiftRankingListFragment_.Builder starLevel(StarLevel starLevel) {
            args.putParcelable("starLevel", starLevel);
            return this;
        }

        public GiftRankingListFragment_.Builder uid(long uid) {
            args.putLong("uid", uid);
            return this;
        }

        /**
         * Delegates to withBillType, so both names store "billTypeEnum".
         */
        public GiftRankingListFragment_.Builder billType(BillType billTypeEnum) {
            return withBillType(billTypeEnum);
        }

        // Only the viewer's own list shows the income column.
        public GiftRankingListFragment_.Builder isSelf(boolean isSelf) {
            return withShowIncome(isSelf);
        }

        public GiftRankingListFragment_.Builder isProfile(boolean isProfile) {
            args.putBoolean("isProfile", isProfile);
            return this;
        }
    }
}
