/*
 * Concrete view that inflates the preview layout into itself, assigns the @ViewById fields from
 * their ids and then runs init. The constructor registers this view with its own notifier, and
 * onFinishInflate inflates once and fires that notifier, which calls onViewChanged. The fields are
 * therefore bound before init wires the player listeners.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.core.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreviewVideoView_ extends PreviewVideoView implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public PreviewVideoView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // This view's notifier is swapped in only long enough to register the listener, then the
        // previous one is restored so other views keep theirs.
        final OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override public final void onFinishInflate() {
        // The guard stops the layout from being inflated and bound twice if onFinishInflate runs
        // again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_preview_vieo, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override public final void onViewChanged(final HasViews hasViews) {
        tagContainerLayout = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container);
        videoView = (NiceVideoView) hasViews.internalFindViewById(R.id.video_play_view);
        loadingProgressBar = (ContentLoadingProgressBar) hasViews.internalFindViewById(R.id.loading_progressbar);
        coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.video_pic);
        iconLayout = (FrameLayout) hasViews.internalFindViewById(R.id.layout_icon);
        // init runs last because it dereferences videoView.
        init();
    }
}
