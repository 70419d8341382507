/*
 * Subclass of StickerContentFragment that inflates fragment_paster_content, binds each @ViewById
 * field by its resource id and then calls onViewsReady. onCreate installs this fragment's notifier
 * and registers the fragment as its listener. onViewCreated later fires that notifier, which leads
 * into onViewChanged. Builder creates instances with their arguments attached.
 */
package com.quaronia.live.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class StickerContentFragment_ extends StickerContentFragment implements HasViews, OnViewChangedListener {
    public View rootView;

    /**
     * Holds this fragment as its listener; it is fired from onViewCreated.
     */
    public final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while injectState registers the listener, then the
        // previous one is restored.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        injectState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // The inherited layout is used when it exists; otherwise the fixed layout is inflated
        // without attaching it to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_paster_content, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are bound before onViewsReady runs, because that method reads them right away.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.sticker_content_list);
        tabStub = (ViewStub) hasViews.internalFindViewById(R.id.sticker_tab_stub);
        emptyStub = (ViewStub) hasViews.internalFindViewById(R.id.paster_empty_stub);
        adImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.sticker_ad_image);
        singlePasterLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.single_sticker_layout);
        singlePasterImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.single_sticker_image);
        overlayView = hasViews.internalFindViewById(R.id.overlay);
        onViewsReady();
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the listener registered in onCreate, so binding and onViewsReady happen once the
        // root view exists.
        viewHelper.notifyViewChanged(this);
    }

    public static StickerContentFragment_.Builder builder() {
        return new StickerContentFragment_.Builder();
    }

    public final void injectState(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has set rootView.
        View view = rootView;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    public static class Builder extends FragmentBuilder<StickerContentFragment_.Builder, StickerContentFragment> {
        @Override
        public StickerContentFragment build() {
            // Always creates the subclass, so fields are bound, with the builder's arguments
            // attached.
            StickerContentFragment_ fragment_ = new StickerContentFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
