/*
 * Generated subclass that binds StreamingBaseViewV2 to streaming_base_view_layout_v2. The
 * constructors register the instance on its own notifier. onFinishInflate inflates the layout once
 * and triggers onViewChanged, which looks up the aspect layout, camera preview and status text and
 * sizes the preview to a 9:16 box covering the screen. build calls onFinishInflate itself for
 * instances made in code.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.view.CameraPreview;
import com.quaronia.media.widget.AspectFrameLayout;

import unnamed.Analytics;
import unnamed.DensityUtils;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StreamingBaseViewV2_ extends StreamingBaseViewV2 implements HasViews, OnViewChangedListener {

    /**
     * The flag to know if the inflating has be done.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public StreamingBaseViewV2_(Context context) {
        super(context);
        hideStatus();
    }

    public StreamingBaseViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideStatus();
    }

    public static StreamingBaseViewV2 build(Context context) {
        StreamingBaseViewV2_ instance = new StreamingBaseViewV2_(context);
        // A view created in code gets no inflation callback, so build inflates and binds it here.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second inflate if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.streaming_base_view_layout_v2, this);
            viewHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void hideStatus() {
        // Makes viewHolder the current notifier just long enough to register this listener, then
        // restores the previous one.
        OnViewChangedNotifier previousViewHolder = OnViewChangedNotifier.replaceNotifier(this.viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousViewHolder);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        aspectLayout = (AspectFrameLayout) finder.internalFindViewById(R.id.cameraPreview_afl);
        cameraPreview = (CameraPreview) finder.internalFindViewById(R.id.cameraPreview_surfaceView);
        statusText = (TextView) finder.internalFindViewById(R.id.stateTv);
        FrameLayout.LayoutParams params = null;
        int screenWidth = DensityUtils.getScreenWidth();
        int screenHeight = DensityUtils.getScreenHeight();
        // A screen taller than 9:16 keeps full height, so the preview is wider than the screen:
        // 1080x2340 gives a width of 2340 / 16 * 9 = 1316. Otherwise the width is kept and the
        // height comes from it: 1200x1920 gives 1200 / 9 * 16 = 2133. An exact 1080x1920 is not
        // greater, so it gives 1080x1920.
        if(screenHeight * 1.0 / screenWidth  > 16 * 1.0 / 9 ) {
            params = new FrameLayout.LayoutParams((int) (screenHeight / 16.0 * 9.0), screenHeight);
        } else {
            params  = new FrameLayout.LayoutParams(screenWidth, (int) (screenWidth / 9.0 * 16.0));
        }
        // cameraPreview is used without a null check, so the layout must contain
        // cameraPreview_surfaceView.
        this.cameraPreview.setLayoutParams(params);
    }
}
