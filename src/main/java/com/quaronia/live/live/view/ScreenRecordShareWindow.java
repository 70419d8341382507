/*
 * Shows a recorded screen capture as a muted, looping preview above a share grid, with an exit
 * button that closes the panel. setupViews sizes the preview and wires listeners once the subclass
 * has bound the views. setVideoPath then loads a local file into the player and stores the same
 * path with ScreenCaptureHelper. Exiting releases the player, hides the panel and posts
 * CloseCaptureShareWindowEvent on EventBus so other code can react.
 */
package com.quaronia.live.live.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.live.R;
import com.quaronia.live.live.event.CloseCaptureShareWindowEvent;
import com.quaronia.live.live.screencapture.share.ShareGridView;
import com.quaronia.live.video.views.ScalableTextureView;
import com.quaronia.live.video.views.VideoTextureView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import unnamed.CommonDialog;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ScreenCaptureHelper;
import unnamed.ToastUtils2;

@EViewGroup
public class ScreenRecordShareWindow extends RelativeLayout implements View.OnClickListener {

    @ViewById protected VideoTextureView recordedView;
    @ViewById protected ShareGridView shareGrid;
    @ViewById protected RelativeLayout rootView;

    public ScreenRecordShareWindow(Context context) {
        super(context);
    }

    public ScreenRecordShareWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenRecordShareWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScreenRecordShareWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @AfterViews
    public final void setupViews() {
        // Giving the root a click listener makes it clickable, so taps on empty areas stay on the
        // panel instead of reaching views behind it.
        this.setOnClickListener(new CommonDialog.DialogCallback());

        // The content size is taken as the full screen and anchored to the top, so the smaller
        // preview shows the upper part of the frame.
        recordedView.setContentHeight(DensityUtils.screenHeight());
        recordedView.setContentWidth(DensityUtils.screenWidth());
        recordedView.setScaleType(ScalableTextureView.ScaleType.TOP);

        // Playback errors are logged and a toast is shown. Returning true marks the error as
        // handled.
        recordedView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                CrashReporter.log("ScreenRecordShareWindow  Error");
                ToastUtils2.makeText(
                        ScreenRecordShareWindow.this.getContext(),
                        ScreenRecordShareWindow.this.getContext().getString(R.string.video_produce_error),
                        Toast.LENGTH_SHORT)
                        .show();
                return true;
            }
        });

        // The preview is 96 dp narrower than the screen, and its height comes from the width. For
        // example, if w is 600 px, h is 800 px.
        int w = DensityUtils.screenWidth() - DensityUtils.dp2px(96);
        // 3:4 preview
        int h = (int) (w * 1.3333333333333333);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
        lp.topMargin = DensityUtils.dp2px(8f);
        lp.leftMargin = DensityUtils.dp2px(8f);
        lp.rightMargin = DensityUtils.dp2px(8f);
        recordedView.setLayoutParams(lp);

        // Only this button goes to onClick, which checks the id before acting.
        findViewById(R.id.screen_capture_exit).setOnClickListener(this);

        // Sharing actions are delegated to ScreenCaptureHelper's shared default listener.
        recordedView.setIsMute(true);
        shareGrid.setListener(ScreenCaptureHelper.defaultListener);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.screen_capture_exit) {
            // The player is released before the panel hides, then the close event is posted.
            recordedView.release();
            this.setVisibility(GONE);

            EventBus.getDefault().post(new CloseCaptureShareWindowEvent());
        }
    }

    public void setVideoPath(String path) {
        // While recordedView is unbound, nothing is played, but the path below is still stored.
        if (recordedView != null) {
            // The prepared listener is set before the path, so it is in place when preparation
            // finishes. It then zeroes the volume, loops and starts playback.
            recordedView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    recordedView.setVolume(0, 0);
                    recordedView.setLooping(true);
                    recordedView.start();
                }
            });
            recordedView.setVideoPath("file://" + path);
        }
        ScreenCaptureHelper.setRecordPath(path);
    }
}
