/*
 * A concrete subclass that inflates the panel's layout into itself and binds the annotated view
 * fields by id. The constructor briefly swaps its own OnViewChangedNotifier in as the current one
 * to register itself as listener, then restores the previous notifier. onFinishInflate then
 * inflates the layout once and notifies, which calls onViewChanged to assign backButton,
 * bottomContainer, filterThumbList, adjustPanel and adjustSeekBar.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoEditorFilterPanelView_ extends VideoEditorFilterPanelView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public VideoEditorFilterPanelView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag ensures the layout is inflated and the views bound at most once per instance.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_video_editor_filter_panel, this);
            viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Lookup uses findViewById on this view, so ids are found among the children inflated into
        // it.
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
