/*
 * Loading overlay for a media player, made of a mask image and a scrolling image. show() makes the
 * overlay visible with the scrolling image hidden and posts a task that starts scrolling one
 * second later if the overlay is still visible; hide() cancels every pending task, stops scrolling
 * and hides the overlay.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

public class MediaPlayerLoadingView extends RelativeLayout {
    public boolean firstLoad = true;
    public RemoteDraweeView maskView;
    public ScrollingImageView scrollingView;
    /**
     * Bound to the looper of the thread that builds the view; it carries the delayed start posted
     * by show().
     */
    public Handler handler;

    public MediaPlayerLoadingView(Context context) {
        this(context, null);
    }

    public MediaPlayerLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MediaPlayerLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.nice_media_player_loading_view, this);
        handler = new Handler();
        maskView = (RemoteDraweeView) findViewById(R.id.mask);
        scrollingView = (ScrollingImageView) findViewById(R.id.scrolling_imageview);
    }

    public final void show(boolean background) {
        // The mask shows on the very first call and on any call with background true; e.g.
        // show(false) twice gives a mask, then none.
        if (background || firstLoad) {
            maskView.setVisibility(View.VISIBLE);
            firstLoad = false;
        } else {
            maskView.setVisibility(View.GONE);
        }
        // The scrolling image is hidden only when the overlay was not yet visible, so calling
        // show() again while showing leaves scrolling running.
        if(getVisibility() != View.VISIBLE) {
            scrollingView.setVisibility(View.GONE);
            setVisibility(View.VISIBLE);
        }
        handler.postDelayed(new Runnable() {
            public final void run() {
                if (getVisibility() != View.VISIBLE) {
                    return;
                }
                try {
                    scrollingView.setVisibility(View.VISIBLE);
                    scrollingView.startScrolling();
                } catch (Exception ex) {
                    // ignored
                }
            }
        }, 1000);// Show animation after 1 second.
    }

    public final void hide() {
        handler.removeCallbacksAndMessages(null);
        scrollingView.stopScrolling();
        setVisibility(View.GONE);
    }
}
