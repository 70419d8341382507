/*
 * A container that inflates a counter text and a close button. start and stop go straight to the
 * inner LinkMicTimeCountTextView, and the close button only notifies the listener.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.R;

import unnamed.OnViewClickListener;

public class LinkMicTimeCountView extends LinearLayout {

    public interface OnStopTimeCountListener {
        void onStopTimeCount();
    }

    public LinkMicTimeCountTextView timeCountTextView;
    public OnStopTimeCountListener listener;

    public LinkMicTimeCountView(Context context) {
        this(context, null);

    }

    public LinkMicTimeCountView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkMicTimeCountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // With this as the root, the layout is attached to this view and the returned view is
        // this, so both lookups search the inflated children.
        View view = inflate(context, R.layout.view_link_mic_time_count, this);
        timeCountTextView = view.findViewById(R.id.link_mic_time_count);
        view.findViewById(R.id.link_mic_time_count_close_btn).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onClick(@NonNull View v) {
                // Clicking close does not stop the count by itself; the listener has to call
                // stopCounting. With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onStopTimeCount();
                }
            }
        });

    }

    public synchronized void startCounting() {
        // Visibility is restored first because stopCounting sets the text view to GONE. Starting
        // while the count is already running keeps the original start time.
        timeCountTextView.setVisibility(View.VISIBLE);
        timeCountTextView.startCounting(System.currentTimeMillis());
    }

    public void stopCounting() {
        timeCountTextView.stopCounting();
    }

    public void setOnStopTimeCountListener(OnStopTimeCountListener listener) {
        this.listener = listener;
    }


}
