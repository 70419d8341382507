/*
 * Binds VideoEditClipsFragment to its layout. It reads the duration limits from the arguments,
 * inflates the layout, looks up every view by id, wires the back and next buttons, and then calls
 * setupViews. The OnViewChangedNotifier swapped in during onCreate registers this instance, so the
 * notification sent from onViewCreated reaches onViewChanged. No view field is usable before
 * onViewChanged has run. Builder creates instances with an argument bundle.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.DraggableLayout;
import com.quaronia.live.videoeditor.views.VideoEditClipsView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoEditClipsFragment_
        extends VideoEditClipsFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier as the current one only while onCreate runs, so the
        // registration below lands in it, then restores the previous one.
        final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each argument overrides its field default only when its key is present, and this
            // happens before the base onCreate runs.
            if (bundle.containsKey("maxDurationS")) {
                maxDurationSeconds = bundle.getFloat("maxDurationS");
            }
            if (bundle.containsKey("minDurationS")) {
                minDurationSeconds = bundle.getFloat("minDurationS");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has set rootView.
        if (this.rootView == null) {
            return null;
        }
        return (T) this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstance) {
        this.rootView = super.onCreateView(inflater, viewGroup, savedInstance);
        // Falls back to inflating fragment_video_clips when the base class supplies no view.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_video_clips, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Triggers onViewChanged, which binds the views and runs setupViews.
        this.viewInjector.notifyViewChanged((HasViews) this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.videoView = (AspectVideoTextureView) viewFinder.internalFindViewById(R.id.video_view);
        this.progressbarContainer = (FrameLayout) viewFinder.internalFindViewById(R.id.progressbar_container);
        this.clipsView = (VideoEditClipsView) viewFinder.internalFindViewById(R.id.video_edit_clips_view);
        this.durationText = (TextView) viewFinder.internalFindViewById(R.id.tv_duration);
        this.draggableLayout = (DraggableLayout) viewFinder.internalFindViewById(R.id.draggable_layout);
        this.recropTipsText = (TextView) viewFinder.internalFindViewById(R.id.recrop_tips);
        View backButton = viewFinder.internalFindViewById(R.id.tv_return);
        View nextButton = viewFinder.internalFindViewById(R.id.titlebar_next_btn);

        // Buttons missing from the layout are skipped; back delegates to the activity's back
        // handling only while the fragment is still attached.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View paramView) {
                    VideoEditClipsFragment fragment = VideoEditClipsFragment_.this;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                    }
                }
            });
        }

        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View paramView) {
                    VideoEditClipsFragment_.this.onNextClicked();
                }
            });
        }

        // Runs last, after every view field is assigned, since setupViews uses them.
        setupViews();
    }

    public static final class Builder extends FragmentBuilder {

        @Override
        public final VideoEditClipsFragment build() {
            VideoEditClipsFragment_ fragment = new VideoEditClipsFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
