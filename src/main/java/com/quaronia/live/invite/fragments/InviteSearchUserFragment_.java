/*
 * Finds the views of InviteSearchUserFragment, attaches its click handlers and then runs initViews
 * once the view exists. onCreate registers this object with its own view-change notifier,
 * onCreateView keeps the root view for lookups, and onViewCreated fires the notifier, which calls
 * onViewChanged. Because super.onViewCreated runs first, the child search fragment already exists
 * when initViews uses it. The nested builder creates this subclass rather than the base class and
 * passes its arguments along.
 */
package com.quaronia.live.invite.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteSearchUserFragment_ extends InviteSearchUserFragment implements HasViews,
        OnViewChangedListener {
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public View rootView;

    public static InviteSearchUserFragmentBuilder builder() {
        return new InviteSearchUserFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        // Until onCreateView has stored the root, every lookup returns null.
        if (view == null) {
            return null;
        }
        return view.findViewById(i);
    }

    public final void registerViewChangedListener(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Makes this fragment's notifier the current one so the registration lands in it, then
        // restores the previous notifier after super.onCreate.
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.rootView = onCreateView;
        return onCreateView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Must come after super.onViewCreated, which creates the search fragment that initViews
        // needs.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.clearButton = (ImageButton) hasViews.internalFindViewById(R.id.clearButton);
        this.editText = (EditText) hasViews.internalFindViewById(R.id.search);
        View internalFindViewById = hasViews.internalFindViewById(R.id.cancelButton);
        // Listeners are attached only to views that were found. Both buttons go to onBtnClick,
        // which tells them apart by id.
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteSearchUserFragment_.this.onBtnClick(view);
                }
            });
        }
        ImageButton imageButton = this.clearButton;
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InviteSearchUserFragment_.this.onBtnClick(view);
                }
            });
        }
        initViews();
    }

    public static class InviteSearchUserFragmentBuilder extends
            FragmentBuilder<InviteSearchUserFragmentBuilder, InviteSearchUserFragment> {
        @Override
        public InviteSearchUserFragment build() {
            InviteSearchUserFragment_ inviteSearchUserFragment_ = new InviteSearchUserFragment_();
            inviteSearchUserFragment_.setArguments(this.args);
            return inviteSearchUserFragment_;
        }
    }
}
