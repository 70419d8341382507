/*
 * Subclass of CreateLiveFmFragment that supplies the root view and the view lookup for the
 * AndroidAnnotations view-change notifier. onCreate installs this instance's notifier around
 * super.onCreate and then restores the previous one. onCreateView inflates fragment_create_livefm
 * when the parent returns no view. onViewCreated notifies listeners after the parent has set up
 * its views.
 */
package com.quaronia.live.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.R;
import com.quaronia.ui.activity.RequirePermissions;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

@RequirePermissions(value = {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"})
public final class CreateLiveFmFragment_ extends CreateLiveFmFragment implements HasViews {
    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null for any id until onCreateView has set rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_create_livefm, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifier.notifyViewChanged(this);
    }

}
