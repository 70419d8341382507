/*
 * Concrete WithdrawResultFragment that wires its views. onCreate registers the fragment on its own
 * view-changed notifier. onCreateView inflates the layout when the parent returns no view, and
 * onViewCreated fires the notifier. onViewChanged then binds the three text fields and the confirm
 * click, and calls setupViews. Builder returns this subclass with its arguments attached.
 */
package com.quaronia.live.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawResultFragment_
        extends WithdrawResultFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate until onViewCreated fires it.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while registering and during super.onCreate;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the parent returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131558826, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and runs setupViews once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Rebinding on every view creation also lets setAutoWithdraw tell whether the view exists
        // by checking for null.
        titleText = (TextView) hasViews.internalFindViewById(R.id.title);
        contentText = (TextView) hasViews.internalFindViewById(com.mobile.auth.R.id.content);
        detailText = (TextView) hasViews.internalFindViewById(2131363461);
        // The confirm handler is attached only when that view is present in the layout.
        View view_confirm = hasViews.internalFindViewById(2131362232);
        if (view_confirm != null) {
            view_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onConfirmClick();
                }
            });
        }
        // Runs after binding so that setupViews can apply any values stored earlier through
        // setAutoWithdraw.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    public static class Builder
            extends FragmentBuilder<Builder, WithdrawResultFragment> {


        @Override
        public WithdrawResultFragment build() {
            // Creating the subclass makes the view wiring above apply to fragments made through
            // the builder.
            WithdrawResultFragment_ fragment_ = new WithdrawResultFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
