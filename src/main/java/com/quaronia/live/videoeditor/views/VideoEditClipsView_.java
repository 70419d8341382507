/*
 * Runtime subclass of VideoEditClipsView that inflates view_video_edit_clips into itself and binds
 * the four child views. Each constructor registers the instance with a private
 * OnViewChangedNotifier. onFinishInflate inflates once and notifies it, which calls onViewChanged.
 * onViewChanged assigns keyFrameList, subtitleClip, clipMaskView and timeLineList, then calls
 * setupListeners. So setVideoOperation must not run before inflation finishes.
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

public final class VideoEditClipsView_ extends VideoEditClipsView implements HasViews,
        OnViewChangedListener
{

    final private OnViewChangedNotifier injector = new OnViewChangedNotifier();

    private boolean hasInflated = false;

    public VideoEditClipsView_(Context context) {
        super(context);
        initInjection();
    }

    public VideoEditClipsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    public VideoEditClipsView_(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        initInjection();
    }

    @Override
    public final void onFinishInflate() {
        // The flag keeps the layout from being added and bound twice.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_video_edit_clips, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initInjection() {
        // Swaps in this instance's notifier only for the registration, then restores the previous
        // one.
        OnViewChangedNotifier hooker = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(hooker);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.keyFrameList = (RecyclerView) finder.internalFindViewById(R.id.key_frame_view);
        this.subtitleClip = (SubtitleClipView) finder.internalFindViewById(R.id.clip_view);
        this.clipMaskView = (VideoClipMaskView) finder.internalFindViewById(R.id.video_mask_view);
        this.timeLineList = (RecyclerView) finder.internalFindViewById(R.id.time_line_recyclerview);
        // Listeners are attached here because both target views are non-null only after the
        // lookups above.
        setupListeners();
    }
}
