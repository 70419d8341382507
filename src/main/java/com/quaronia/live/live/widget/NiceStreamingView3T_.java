/*
 * Completes NiceStreamingView3T at run time by inflating its layout into itself, copying the
 * stream container, exit button and header view into the parent's fields by id, and then calling
 * init. init_ registers this instance with a private notifier. The first onFinishInflate inflates
 * once and notifies, which reaches onViewChanged; build triggers this for views created in code.
 */
package com.quaronia.live.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.live.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingView3T_ extends NiceStreamingView3T implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NiceStreamingView3T_(Context context) {
        super(context);
        init_();
    }

    public NiceStreamingView3T_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public NiceStreamingView3T_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static NiceStreamingView3T build(Context context) {
        NiceStreamingView3T_ instance = new NiceStreamingView3T_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Inflation happens only on the first call; later calls go straight to the superclass.
     */
    public void onFinishInflate() {
        if (!this.alreadyInflated_) {
            this.alreadyInflated_ = true;
            inflate(getContext(), R.layout.nice_streaming_view_layout_v2, this);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * init must run after all three fields are set, since it adds baseView to streamContainer and
     * attaches the exit click handler.
     */
    public void onViewChanged(HasViews hasViews) {
        this.streamContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.stream_container);
        this.exitButton = (ImageView) hasViews.internalFindViewById(R.id.btn_streaming_exit);
        this.headerView = (ImageView) hasViews.internalFindViewById(R.id.bg_header_view);
        init();
    }
}
