/*
 * Extends the replay list fragment: it copies the "user" and "preStatId" arguments into the
 * inherited fields before the parent onCreate runs, keeps the inflated content view for id
 * lookups, and provides a builder that stores the user argument.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.enumerable.User;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReplayListFragment_ extends ReplayListFragment implements
        HasViews {
    /**
     * It is swapped in as the current notifier during onCreate, restored afterwards, and notified
     * once the view exists.
     */
    private final OnViewChangedNotifier saveStateHelper = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previousSaveStateHelper = OnViewChangedNotifier.replaceNotifier(saveStateHelper);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each field is read only when its key is present; the builder below writes only
            // "user".
            if (bundle.containsKey("user")) {
                user = (User) bundle.getParcelable(
                        "user");
            }
            if (bundle.containsKey("preStatId")) {
                preStatId = bundle
                        .getString("preStatId");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousSaveStateHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        View view = contentView;
        // Returns null before onCreateView has stored a view.
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are notified only after the parent has finished setting up the view.
        saveStateHelper.notifyViewChanged(this);
    }

    public static ReplayListFragment_.Builder builder() {
        return new ReplayListFragment_.Builder();
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final Object build() {
            return create();
        }

        /**
         * Does the same as user(User); both write the same "user" key.
         */
        public Builder setUser(final User user) {
            args.putParcelable("user", user);
            return this;
        }

        public ReplayListFragment create() {
            ReplayListFragment_ fragment = new ReplayListFragment_();
            // Each call returns a new fragment that gets the builder's current arguments bundle.
            fragment.setArguments(args);
            return fragment;
        }

        public Builder user(User user) {
            args.putParcelable("user", user);
            return this;
        }
    }
}
