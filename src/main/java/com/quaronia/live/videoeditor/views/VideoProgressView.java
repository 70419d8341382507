package com.quaronia.live.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The overlay shown while an edited video is exported: a percentage over a mask that shrinks as
 * the export goes on. start() shows it at 0%, setProgress() moves it on, reset() hides it.
 */
public class VideoProgressView extends RelativeLayout {

    public View maskView;
    public TextView progressText;
    public ImageView iconView;
    /** 0 while working, 1 after a failure (a click then retries), 2 once done. */
    public int state;

    public VideoProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(VISIBLE);
        setProgress(0);
    }

    /** progress in percent, 0..100. */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(100, progress));
        if (progressText != null) {
            progressText.setText(clamped + "%");
        }
        if (maskView != null) {
            maskView.setPivotY(0f);
            maskView.setScaleY((100 - clamped) / 100f);
        }
    }

    public void showProgress() {
        state = 0;
        start();
    }

    /** Shows the failure; the view stays up so a click can start again. */
    public void showFailed() {
        state = 1;
        setVisibility(VISIBLE);
        if (progressText != null) {
            progressText.setText(com.quaronia.live.R.string.composing_failed);
        }
    }

    public void reset() {
        setProgress(0);
        setVisibility(GONE);
    }
}
