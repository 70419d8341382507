/*
 * Row holding a LiveMultisTimeCountTextView and a close icon, inflated from
 * view_live_multis_time_count in the constructor. start shows the timer and starts it from the
 * current time. Tapping the close icon only notifies the OnStopTimeCountListener, so stopping the
 * timer is left to that listener or to callers using the public timeText.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import unnamed.OnViewClickListener;

public class LiveMultisTimeCountView extends LinearLayout {
    public LiveMultisTimeCountTextView timeText;

    private OnStopTimeCountListener listener;

    public LiveMultisTimeCountView(Context context) {
        this(context, null);
    }

    public LiveMultisTimeCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMultisTimeCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View countView = inflate(context, R.layout.view_live_multis_time_count, this);
        timeText = (LiveMultisTimeCountTextView) countView.findViewById(R.id.live_multis_time);
        countView.findViewById(R.id.iv_close_multi_live).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // The listener is read at click time; with none set, a tap does nothing.
                if (listener != null) {
                    listener.onStopTimeCountClick();
                }
            }
        });
    }

    public final synchronized void start() {
        timeText.setVisibility(VISIBLE);
        // Passing the current time makes the count begin at 00:00:00; if the timer is already
        // running, the call keeps its original start time.
        timeText.start(System.currentTimeMillis());
    }

    public void setOnStopTimeCountListener(OnStopTimeCountListener stopListener) {
        listener = stopListener;
    }

    public interface OnStopTimeCountListener {
        void onStopTimeCountClick();
    }
}
