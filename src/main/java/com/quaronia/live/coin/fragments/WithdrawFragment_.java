/*
 * Concrete WithdrawFragment that does the view wiring its annotations describe. onCreate registers
 * the fragment as a view-changed listener on its own notifier. onCreateView inflates the layout
 * when the parent supplies no view, and onViewCreated fires the notifier. That calls
 * onViewChanged, which binds the fields and click handlers and then runs setupViews. Builder
 * creates instances and attaches the collected arguments.
 */
package com.quaronia.live.coin.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WithdrawFragment_
        extends WithdrawFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered during onCreate and fires it from onViewCreated.
     */
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this fragment's notifier is
        // swapped in for registration and super.onCreate, then the previous one is restored for
        // other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view takes priority; the annotated layout is inflated only when the parent
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(2131558825, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call triggers onViewChanged, so the fields are bound only after the view exists.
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
        // Every field is reassigned each time the view is created, so the references always point
        // at the current view hierarchy.
        infoText = (TextView) hasViews.internalFindViewById(2131363786);
        linkText = (TextView) hasViews.internalFindViewById(2131364516);
        noteText = (TextView) hasViews.internalFindViewById(2131365069);
        amountInput = (EditText) hasViews.internalFindViewById(2131365083);
        submitButton = (TextView) hasViews.internalFindViewById(2131365091);
        // The submit and help views are looked up only to attach click listeners; a missing view
        // simply gets no handler.
        View view_submit_input = hasViews.internalFindViewById(2131365082);
        View view_help = hasViews.internalFindViewById(2131365088);
        if (view_submit_input != null) {
            view_submit_input.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitWithdraw();
                }
            });
        }
        if (view_help != null) {
            view_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHelpClick();
                }
            });
        }
        // setupViews runs last so that the fields and click handlers it relies on are already set.
        setupViews();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a view; lookups are limited to this
        // fragment's own view tree.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    public static class Builder
            extends FragmentBuilder<Builder, WithdrawFragment> {


        @Override
        public WithdrawFragment build() {
            // Returns the subclass so that the view wiring above takes effect, with the arguments
            // collected by the builder.
            WithdrawFragment_ fragment_ = new WithdrawFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
