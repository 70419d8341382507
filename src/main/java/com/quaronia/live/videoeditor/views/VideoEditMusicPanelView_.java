/*
 * Subclass of VideoEditMusicPanelView that inflates the music list layout once in onFinishInflate
 * and then fires its notifier. The notifier calls onViewChanged, which binds musicsPanelRv, wires
 * the back button to close the panel, then runs initViews.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoEditMusicPanelView_ extends VideoEditMusicPanelView implements HasViews, OnViewChangedListener {
    /**
     * Ensures the layout is added and bound only once.
     */
    private boolean inflated;
    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public VideoEditMusicPanelView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Make this view's injector current while registering, then restore the previous one
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.viewBinder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.video_edit_music_list_view_layout, this);
            this.viewBinder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        super.musicsPanelRv = (RecyclerView) viewFinder.internalFindViewById(R.id.musics_panel_rv);
        // Looked up but not stored; only its click handler matters.
        View internalFindViewById = viewFinder.internalFindViewById(R.id.btn_back);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The listener is read at click time; with none set, the back button does
                    // nothing.
                    if (VideoEditMusicPanelView_.this.musicsPanelListener != null) {
                        VideoEditMusicPanelView_.this.musicsPanelListener.onCloseMusicsPanel();
                    }
                }
            });
        }
        // Called after musicsPanelRv is assigned, because initViews uses it immediately.
        initViews();
    }
}
