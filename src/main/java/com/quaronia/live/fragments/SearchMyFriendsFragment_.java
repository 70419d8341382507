/*
 * Wires SearchMyFriendsFragment to its arguments and its view. builder() stores fromModuleId and
 * preModuleId in a Bundle, and build() attaches that Bundle to a new SearchMyFriendsFragment_.
 * onCreate copies the arguments into fields before the parent onCreate runs. onViewCreated then
 * notifies this instance, which calls initViews once the view exists.
 */
package com.quaronia.live.fragments;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMyFriendsFragment_ extends SearchMyFriendsFragment implements HasViews, OnViewChangedListener {
    public static final String FROM_MODULE_ID_ARG = "fromModuleId";
    public static final String PRE_MODULE_ID_ARG = "preModuleId";
    public View rootView;
    public final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchMyFriendsFragment> {

        @Override
        public SearchMyFriendsFragment build() {
            SearchMyFriendsFragment_ searchMyFriendsFragment_ = new SearchMyFriendsFragment_();
            searchMyFriendsFragment_.setArguments(this.args);
            return searchMyFriendsFragment_;
        }

        public FragmentBuilder_ fromModuleId(String fromModuleId) {
            this.args.putString("fromModuleId", fromModuleId);
            return this;
        }

        public FragmentBuilder_ preModuleId(String preModuleId) {
            this.args.putString("preModuleId", preModuleId);
            return this;
        }
    }

    /**
     * Registers with whichever notifier is current, which onCreate has just swapped for this
     * instance's own.
     */
    public final void init_(Bundle bundle) {
        loadArguments();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public final void loadArguments() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            // A missing key leaves the field's empty-string default.
            if (arguments.containsKey("preModuleId")) {
                this.preModuleId = arguments.getString("preModuleId");
            }
            if (arguments.containsKey("fromModuleId")) {
                this.fromModuleId = arguments.getString("fromModuleId");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier replaceNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        // Runs before super.onCreate, so the parent's invite-document request already carries
        // preModuleId.
        init_(bundle);
        super.onCreate(bundle);
        // Restores the previous notifier so that registrations made elsewhere are not redirected
        // here.
        OnViewChangedNotifier.replaceNotifier(replaceNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // If the parent supplies no view, the layout named in @EFragment is inflated without
        // attaching it to the container.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(2131558802, viewGroup, false);
        }
        return this.rootView;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged, and so initViews, only after the view hierarchy exists.
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }


    @Override
    public <T extends View> T internalFindViewById(int i) {
        View view = this.rootView;
        if (view == null) {
            // Before onCreateView has produced a view, lookups return null.
            return null;
        }
        return (T) view.findViewById(i);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }
}
