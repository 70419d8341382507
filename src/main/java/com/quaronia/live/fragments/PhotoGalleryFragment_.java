/*
 * Hooks PhotoGalleryFragment into the view notification cycle so that setupListView runs only once
 * the fragment's view exists. onCreate registers this fragment with its own notifier, onCreateView
 * keeps the root view, and onViewCreated fires the notifier, which calls onViewChanged. The
 * builder creates the fragment with an empty argument bundle.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoGalleryFragment_
    extends PhotoGalleryFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while super.onCreate runs; the previously
        // current notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no fallback layout here, because the superclass inflates fragment_photo_gallery
        // itself. rootView is what internalFindViewById searches.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // setupListView uses the list view, so it has to wait for this call rather than run in
        // onCreate.
        setupListView();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, PhotoGalleryFragment>
    {



        @Override
        public PhotoGalleryFragment build() {
            PhotoGalleryFragment_ fragment_ = new PhotoGalleryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
