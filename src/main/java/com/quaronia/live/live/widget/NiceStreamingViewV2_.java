/*
 * Generated subclass that binds NiceStreamingViewV2 to its layout. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate then inflates
 * nice_streaming_view_layout_v2 once and notifies that holder. onViewChanged looks up the three
 * views, wires the exit click to streamingListener.onCloseClick and calls initViews. Instances
 * made in code go through build, which calls onFinishInflate itself.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingViewV2_ extends NiceStreamingViewV2 implements HasViews, OnViewChangedListener {

    /**
     * The flag to know if the inflating has be done.
     */
    private boolean inflated = false;
    /**
     * Holds the listeners this instance registered, so that only this instance is notified when
     * its views are bound.
     */
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public NiceStreamingViewV2_(Context context) {
        super(context);
        showExitButton();
    }

    public NiceStreamingViewV2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        showExitButton();
    }

    public NiceStreamingViewV2_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showExitButton();
    }

    public static NiceStreamingViewV2 build(Context context) {
        NiceStreamingViewV2_ instance = new NiceStreamingViewV2_(context);
        // A view created in code gets no inflation callback, so build triggers the inflation and
        // binding itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag stops a second inflate when onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.nice_streaming_view_layout_v2, this);
            viewHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void showExitButton() {
        // Makes this instance's viewHolder the current notifier just long enough to register, then
        // restores the previous one, so the registration lands on viewHolder.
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
        streamContainer = (RelativeLayout) finder.internalFindViewById(R.id.stream_container);
        exitButton = (ImageView) finder.internalFindViewById(R.id.btn_streaming_exit);
        headerView = (ImageView) finder.internalFindViewById(R.id.bg_header_view);
        if (exitButton != null) {
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceStreamingViewV2 streamingViewV2 = NiceStreamingViewV2_.this;
                    if (streamingViewV2.streamingListener != null) {
                        streamingViewV2.streamingListener.onCloseClick();
                    }
                }
            });
        }
        // Runs last so that initViews sees the bound fields.
        initViews();
    }
}
