/*
 * Extends RecommendContactsFriendsFragment with view binding, click wiring and a builder. onCreate
 * registers this fragment on a private notifier while the parent is created. onCreateView keeps
 * the root for lookups, and onViewCreated fires the notifier, which calls onViewChanged.
 * onViewChanged binds the avatar container and tip view and attaches the click handler if its view
 * exists. Only then does it call loadContactsInfo, so the load runs each time the view is created
 * and finds its views already set.
 */
package com.quaronia.live.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.AvatarsContainerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendContactsFriendsFragment_ extends RecommendContactsFriendsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier ();

    @Override 
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping notifiers around super.onCreate limits the registration below to this fragment.
        // The old notifier is put back afterward.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier (viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override 
    public final <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored a root.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override 
    public final void onViewChanged(HasViews finder) {
        avatarsContainer = (AvatarsContainerView) finder.internalFindViewById(R.id.avatar_container);
        tipsView = (TextView) finder.internalFindViewById(R.id.tips);
        {
            // The click target is optional. If the layout has no R.id.i_know view, no listener is
            // set.
            View view = finder.internalFindViewById(R.id.i_know);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onKnowClicked();
                    }
                });
            }
        }
        // Must come after the lookups above, because loadContactsInfo uses avatarsContainer and
        // tipsView directly.
        loadContactsInfo();
    }

    public static final class Builder extends FragmentBuilder {

        @Override
        public final Object build() {
            return create();
        }

        /**
         * Returns the subclass so the binding above is active. args holds whatever the
         * FragmentBuilder collected.
         */
        public final RecommendContactsFriendsFragment create() {
            RecommendContactsFriendsFragment_ fragment_ = new RecommendContactsFriendsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
