/*
 * Connects NewSessionPostShareGuideFragment to its arguments and its layout. onCreate loads the
 * show parcelable and the outside-touch flag, and onCreateView keeps the root view for lookups.
 * onViewCreated then runs onViewChanged, which attaches click handlers to the contacts and moment
 * views and calls initViews.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewSessionPostShareGuideFragment_ extends NewSessionPostShareGuideFragment implements HasViews, OnViewChangedListener {
    public View rootView;
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this notifier makes registerOnViewChangedListener in injectFragment attach
        // this fragment to its own viewHelper. The previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        injectFragment(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews bus1) {
        final View view_contacts = bus1.internalFindViewById(R.id.contacts);
        final View view_moment = bus1.internalFindViewById(R.id.moment);
        // If the layout lacks either view, that view simply gets no handler, and initViews still
        // runs.
        if (view_contacts != null) {
            view_contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSessionPostShareGuideFragment_.this.onContactsClick();
                }
            });
        }
        if (view_moment != null) {
            view_moment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NewSessionPostShareGuideFragment_.this.onMomentClick();
                }
            });
        }
        // Called last, so the dismissal for a show without images happens after the handlers are
        // attached.
        initViews();
    }

    public final void injectFragment(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    public final void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("show")) {
                // The show must be stored as a Parcelable under the key show. Without it, show
                // stays null and initViews dismisses the dialog.
                this.show = (Show) args_.getParcelable("show");
            }
            if (args_.containsKey("isCanceledOnTouchOutside")) {
                this.canceledOnTouchOutside = args_.getBoolean("isCanceledOnTouchOutside");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView assigns rootView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }
}
