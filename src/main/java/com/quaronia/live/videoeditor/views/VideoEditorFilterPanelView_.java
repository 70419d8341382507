package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.R;

import unnamed.HasViews;
import unnamed.OnViewChangedListener;
import unnamed.OnViewChangedNotifier;

/**
 * Generated subclass that binds the layout to the fields. This is the class that must be created
 * for the views to be non-null.
 */
public final class VideoEditorFilterPanelView_ extends VideoEditorFilterPanelView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public VideoEditorFilterPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes this notifier current while registering as its listener, then restores the
        // previous one so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.a(viewChangedNotifier);
        OnViewChangedNotifier.a((OnViewChangedListener) this);
        OnViewChangedNotifier.a(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard ensures the layout is inflated only once, even if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_video_editor_filter_panel, this);
            // Runs onViewChanged, and only after that are the @ViewById fields set.
            viewChangedNotifier.a((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backButton = (RelativeLayout) hasViews.internalFindViewById(R.id.btn_back);
        bottomContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.bottom_container);
        filterThumbList = (RecyclerView) hasViews.internalFindViewById(R.id.filter_panel_thumb_rv);
        adjustPanel = (RelativeLayout) hasViews.internalFindViewById(R.id.adjust_panel);
        adjustSeekBar = (SeekBar) hasViews.internalFindViewById(R.id.adjust_seekbar);
    }

}
