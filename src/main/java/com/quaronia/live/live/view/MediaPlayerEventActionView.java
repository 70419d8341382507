/*
 * A panel with close, refresh and mute areas that forwards each tap to a MediaPlayerEventCallback,
 * and exposes its label and containers as fields. Built in code with one argument, it inflates
 * view_ranking_panel into itself and binds the children at once. Built from XML, it binds them in
 * onFinishInflate, after the XML children exist. setCallback can be called at any time, because
 * each listener reads the field on every tap.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

public class MediaPlayerEventActionView extends RelativeLayout {
    public RelativeLayout panel;
    public RelativeLayout closeLayout;
    public RelativeLayout contentLayout;

    public TextView labelView;

    public LinearLayout refreshLayout;
    public LinearLayout menuContainer;
    public LinearLayout muteLayout;

    public MediaPlayerEventCallback callback;


    /**
     * These constructors inflate nothing; the children must come from the XML that contains this
     * view and are bound in onFinishInflate.
     */
    public MediaPlayerEventActionView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    public MediaPlayerEventActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerEventActionView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.view_ranking_panel, this);
        bindViews();
    }

    /**
     * Looks every child up by id and attaches the three tap listeners. close_layout,
     * refresh_layout and mute_layout must exist among the children, since listeners are set on
     * them directly.
     */
    public final void bindViews() {
        this.panel = this.findViewById(R.id.panel);
        this.closeLayout = this.findViewById(R.id.close_layout);
        this.contentLayout = this.findViewById(R.id.content_layout);
        this.refreshLayout = this.findViewById(R.id.refresh_layout);
        this.menuContainer = this.findViewById(R.id.menu_container);
        this.muteLayout = this.findViewById(R.id.mute_layout);
        this.labelView = this.findViewById(R.id.label_view);
        this.closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made while no callback is set are ignored.
                if (callback != null) {
                    callback.onCloseClicked();
                }
            }
        });
        this.refreshLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onRefreshClicked();
                }
            }
        });
        this.muteLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onMuteClicked();
                }
            }
        });
    }

    @Override
    public void onFinishInflate() {
        // Binds after super, once the XML children are attached to this view.
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setCallback(MediaPlayerEventCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives one call per tap on the matching area, on the UI thread that delivers the click.
     */
    public interface MediaPlayerEventCallback {
        void onCloseClicked();
        void onRefreshClicked();
        void onMuteClicked();
    }
}
