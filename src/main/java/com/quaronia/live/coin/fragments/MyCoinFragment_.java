/*
 * Subclass that AndroidAnnotations instantiates in place of MyCoinFragment. onCreate reads the
 * from and callbackId arguments. onCreateView inflates the fragment layout if the base class
 * returns no view. After onViewCreated, the notifier calls onViewChanged, which binds the views
 * and the help button and then runs initViews. The Builder creates instances and writes the same
 * argument keys that loadArguments reads.
 */
package com.quaronia.live.coin.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCoinFragment_ extends MyCoinFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * Registers with whichever notifier is current, and onCreate makes that this instance's
     * notifier.
     */
    public final void registerAndLoadArgs(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * Missing arguments or keys leave the fields at their defaults, which is null.
     */
    public final void loadArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("from")) {
                this.from = arguments.getString("from");
            }
            if (arguments.containsKey("callbackId")) {
                this.callbackId = arguments.getString("callbackId");
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        // This instance's notifier is installed only while registering, then the previous notifier
        // is put back. That keeps the listener from going to another fragment's notifier.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        registerAndLoadArgs(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The base class's view is used if it has one. Otherwise the layout is inflated with
        // attach set to false, because the fragment manager adds the view to its container.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        if (onCreateView == null) {
            this.rootView = layoutInflater.inflate(R.layout.live_fragment_coin, viewGroup, false);
        }
        return this.rootView;
    }

    @Override // org.androidannotations.api.view.OnViewChangedListener
    public void onViewChanged(HasViews hasViews) {
        this.recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        this.tvCoinCount = (TextView) hasViews.internalFindViewById(R.id.tv_coin_count);
        this.tvStarCoinValue = (TextView) hasViews.internalFindViewById(R.id.tv_star_coin_value);
        View internalFindViewById = hasViews.internalFindViewById(R.id.btn_help);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    MyCoinFragment_.this.onHelpClick();
                }
            });
        }
        initViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs onViewChanged once the root view exists, so findViewById has something to search.
        this.viewNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(i);
    }

    /**
     * build returns the subclass typed as MyCoinFragment, with the collected arguments attached.
     */
    public static class Builder extends FragmentBuilder<Builder, MyCoinFragment> {
        @Override // com.quaronia.live.coin.fragments.Builder
        public MyCoinFragment build() {
            MyCoinFragment_ myCoinFragment_ = new MyCoinFragment_();
            myCoinFragment_.setArguments(this.args);
            return myCoinFragment_;
        }

        public Builder setCallbackId(String str) {
            this.args.putString("callbackId", str);
            return this;
        }

        public Builder setFrom(String str) {
            this.args.putString("from", str);
            return this;
        }
    }
}
