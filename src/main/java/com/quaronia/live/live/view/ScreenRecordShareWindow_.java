/*
 * Subclass of ScreenRecordShareWindow that inflates dialog_screen_record_completed into itself and
 * binds recordedView, rootView and shareGrid by id. Every constructor registers the instance with
 * its own injector. A later onFinishInflate inflates once, fires the injector and reaches
 * onViewChanged, which binds the fields and then calls setupViews. The view fields stay null, and
 * setVideoPath plays nothing, until onFinishInflate has run.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.live.R;
import com.quaronia.live.live.screencapture.share.ShareGridView;
import com.quaronia.live.video.views.VideoTextureView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ScreenRecordShareWindow_ extends ScreenRecordShareWindow
        implements HasViews, OnViewChangedListener
{

    private boolean viewsInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();


    public ScreenRecordShareWindow_(Context context) {
        super(context);
        injectViews();
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectViews();
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        injectViews();
    }

    public ScreenRecordShareWindow_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        injectViews();
    }

    @Override
    public final void onFinishInflate() {
        // Repeated calls skip the inflation and the binding.
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.dialog_screen_record_completed, this);
            injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void injectViews() {
        // Registers on this instance's injector alone by swapping it in as the current notifier
        // and then restoring the previous one.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        // shareGrid is bound from the view with id list.
        recordedView = (VideoTextureView) viewFinder.internalFindViewById(R.id.recorded_view);
        rootView = (RelativeLayout) viewFinder.internalFindViewById(R.id.root_view);
        shareGrid = (ShareGridView) viewFinder.internalFindViewById(R.id.list);
        // Runs after all three fields are bound, because setupViews uses recordedView and
        // shareGrid directly.
        setupViews();
    }
}
