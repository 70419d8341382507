/*
 * Subclass that builds the speed screen's view and binds it. onCreateView inflates
 * fragment_video_change_speed_layout unless the parent class returns a view, and onViewCreated
 * notifies the holder, which calls onViewChanged. onViewChanged looks up each view field by id,
 * wires the help, return and next buttons, and calls setupViews last, so setup sees bound fields.
 * The static builder creates instances with the builder's arguments attached.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.videoeditor.views.AspectVideoTextureView;
import com.quaronia.live.videoeditor.views.ChangeVideoSpeedBezierView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangeVideoSpeedFragment_
        extends ChangeVideoSpeedFragment
        implements HasViews, OnViewChangedListener {
    /**
     * Lookups search this view, and each one returns null before inflation.
     */
    private View rootView;
    private final OnViewChangedNotifier componentHolder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's holder is made current so that the registration below, and anything
        // registered during the parent onCreate, goes to it. The previous holder is put back
        // afterwards.
        final OnViewChangedNotifier previousSaved = OnViewChangedNotifier.replaceNotifier(componentHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousSaved);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int paramInt) {
        return rootView == null ? null : (T) rootView.findViewById(paramInt);
    }

    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflation is a fallback for when the parent returns no view, and the layout is not
        // attached to the container here.
        rootView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
        if (rootView == null) {
            rootView = paramLayoutInflater.inflate(R.layout.fragment_video_change_speed_layout, paramViewGroup, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // Runs after the parent's onViewCreated, triggering onViewChanged once the view exists.
        componentHolder.notifyViewChanged(this);
    }

    public static FragmentBuilder builder() {
        return new FragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews paramViewFinder) {
        videoView = (AspectVideoTextureView) paramViewFinder.internalFindViewById(R.id.video_view);
        videoWrapperLayout = (RelativeLayout) paramViewFinder.internalFindViewById(R.id.video_wrapper_layout);
        progressContainer = (FrameLayout) paramViewFinder.internalFindViewById(R.id.progressbar_container);
        speedRatioTips = (TextView) paramViewFinder.internalFindViewById(R.id.speed_ratio_tips);
        totalTimeTips = (TextView) paramViewFinder.internalFindViewById(R.id.total_time_tips);
        changeSpeedView = (ChangeVideoSpeedBezierView) paramViewFinder.internalFindViewById(R.id.change_speed_view);

        // Each button lookup is null-checked, so a layout without one of these ids simply gets no
        // handler.
        View view = paramViewFinder.internalFindViewById(R.id.btn_help);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelpDialog();
                }
            });
        }

        View view2 = paramViewFinder.internalFindViewById(R.id.tv_return);
        if (view2 != null) {
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Forwards to the activity's back handling, and does nothing when detached.
                    ChangeVideoSpeedFragment fragment = ChangeVideoSpeedFragment_.this;
                    if (fragment.getActivity() != null) {
                        fragment.getActivity().onBackPressed();
                    }
                }
            });
        }

        View view3 = paramViewFinder.internalFindViewById(R.id.titlebar_next_btn);
        if (view3 != null) {
            view3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClick();
                }
            });
        }

        // Called last, so every view field and click handler is in place before setup runs.
        setupViews();
    }

    public static final class FragmentBuilder
            extends org.androidannotations.api.builder.FragmentBuilder {
        @Override
        public Object build() {
            return create();
        }

        public ChangeVideoSpeedFragment create() {
            // The new instance gets the builder's argument bundle.
            ChangeVideoSpeedFragment_ localChangeVideoSpeedFragment_ = new ChangeVideoSpeedFragment_();
            localChangeVideoSpeedFragment_.setArguments(args);
            return localChangeVideoSpeedFragment_;
        }
    }
}
