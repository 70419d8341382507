package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.nicevideo.player.NiceVideoView;

import unnamed.ViewChangedListener;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

public final class PreviewVideoView_ extends PreviewVideoView implements ViewFinder, ViewChangedListener {
    private boolean viewInflated = false;
    private final ViewInjector holder = new ViewInjector();

    public PreviewVideoView_(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Registers this view while its own injector is current, then restores the previous
        // injector so other views being built are unaffected.
        final ViewInjector previous = ViewInjector.setCurrent(holder);
        ViewInjector.register(this);
        ViewInjector.setCurrent(previous);
    }

    @Override public final void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate runs again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_preview_vieo, this);
            holder.bindFinder(this);
        }
        super.onFinishInflate();
    }

    @Override public final <T extends View> T internalFindViewById(final int id) {
        return findViewById(id);
    }

    @Override public final void onViewChanged(final ViewFinder hasViews) {
        tagContainerLayout = (TagContainerLayout) hasViews.internalFindViewById(R.id.tag_container);
        videoView = (NiceVideoView) hasViews.internalFindViewById(R.id.video_play_view);
        loadingProgressBar = (ContentLoadingProgressBar) hasViews.internalFindViewById(R.id.loading_progressbar);
        coverImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.video_pic);
        iconLayout = (FrameLayout) hasViews.internalFindViewById(R.id.layout_icon);
        // Must run after every field above is assigned, because init dereferences videoView.
        init();
    }
}
