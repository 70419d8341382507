/*
 * Wires the views of BindPhoneFragment once they exist. onCreate registers this object with its
 * own notifier, onCreateView keeps the inflated root, and onViewCreated fires the notifier. The
 * notifier then calls onViewChanged, which looks up btn_bind_phone and attaches a click handler.
 * FragmentBuilder_ builds this subclass with the builder's arguments.
 */
package com.quaronia.live.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.activities.VerifyCodeActivity;
import com.quaronia.live.settings.activities.SetPhoneNumberActivity;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BindPhoneFragment_ extends BindPhoneFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View rootView;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Looks views up in the saved root, so any call before onCreateView returns null.
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int paramInt) {
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(paramInt);
    }

    public final void onCreate(Bundle paramBundle) {
        // Makes this instance's notifier current so the registration below lands on it, and
        // restores the previous one after super.onCreate.
        OnViewChangedNotifier localViewInjector1 = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(localViewInjector1);
    }

    public final View onCreateView(LayoutInflater paramLayoutInflater,
            ViewGroup paramViewGroup, Bundle paramBundle) {
        this.rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        return this.rootView;
    }

    public final void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Runs after the view exists, so the lookups in onViewChanged can find it through
        // rootView.
        this.viewInjector.notifyViewChanged(this);
    }

    public final void onViewChanged(HasViews paramViewFinder) {
        View localView = paramViewFinder.internalFindViewById(R.id.btn_bind_phone);
        // A layout without btn_bind_phone leaves the click unhandled.
        if (localView != null) {
            localView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View paramAnonymousView) {
                    BindPhoneFragment_ localBindPhoneFragment_ = BindPhoneFragment_.this;
                    // Opens phone entry in bind-account mode with friend recommendation requested,
                    // then finishes the host so back does not return here.
                    Intent localIntent =
                            new Intent(localBindPhoneFragment_.getActivity(), SetPhoneNumberActivity.class);
                    localIntent.putExtra("pageType", VerifyCodeActivity.ActionType.BIND_ACCOUNT);
                    localIntent.putExtra("isRecommendFriends", true);
                    localBindPhoneFragment_.startActivity(localIntent);
                    localBindPhoneFragment_.getActivity().finish();
                }
            });
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BindPhoneFragment> {
        public BindPhoneFragment build() {
            BindPhoneFragment_ localBindPhoneFragment_ = new BindPhoneFragment_();
            // Returns the subclass so its view wiring runs, typed as BindPhoneFragment.
            localBindPhoneFragment_.setArguments(this.args);
            return localBindPhoneFragment_;
        }
    }
}
