/*
 * Screen-recording overlay for the live screen. show2 slides the capture and cancel buttons up
 * from below the screen and shows a watermark with the current user's id, plus an optional
 * one-time guide. Tapping capture either asks the hosting NiceLiveActivityV3 to start capturing
 * or, while recording, posts StopScreenRecordEvent. Events from the default EventBus move the
 * state: StartScreenRecordEvent switches to recording, and ScreenRecordFinishEvent stops capture
 * and, after a long enough recording, opens the share window. setRecording is the one place that
 * maps the recording flag to button images and visibilities.
 */
package com.quaronia.live.live.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.live.activities.NiceLiveActivityV3;
import com.quaronia.live.live.event.CancelCaptureEvent;
import com.quaronia.live.live.event.ScreenRecordFinishEvent;
import com.quaronia.live.live.event.StartScreenRecordEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceHelper;
import unnamed.CommonDialog;
import unnamed.StopScreenRecordEvent;
import unnamed.DensityUtils;
import unnamed.ToastUtils2;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

@EViewGroup
public class NiceLiveScreenRecordView extends RelativeLayout {
    @ViewById
    protected ImageView guideView;

    @ViewById
    protected ProgressBar progressBar;

    @ViewById
    protected ImageView captureButton;

    @ViewById
    protected Button cancelButton;

    @ViewById
    protected LinearLayout watermarkLayout;

    @ViewById
    protected TextView recordingText;

    @ViewById
    protected TextView idText;

    /**
     * Decides what a tap on the capture button does. It changes only through setRecording, so a
     * tap itself never flips it; it flips when StartScreenRecordEvent or ScreenRecordFinishEvent
     * arrives.
     */
    private boolean recording = false;

    /**
     * Static, so it is shared by all instances and each construction overwrites it; reportAction
     * logs with the context of the most recently built view. The weak reference keeps this static
     * field from holding that context alive.
     */
    private static WeakReference<Context> contextRef;

    /**
     * action is the tapped function. It and the terminal are sent under the "videotape_action"
     * event.
     */
    private static void reportAction(String action, String terminal) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("terminal", terminal);
            map.put("function_tapped", action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "videotape_action", map);
    }

    public NiceLiveScreenRecordView(Context context) {
        super(context);
        init(context);
    }

    public NiceLiveScreenRecordView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public NiceLiveScreenRecordView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context);
    }

    @RequiresApi(api = 21)
    public NiceLiveScreenRecordView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Overwrites the shared reference, so the newest instance's context wins.
        contextRef = new WeakReference<>(context);
        // EventBus rejects registering the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach drops the bus's reference to this view, so events stop reaching
        // a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * resetViews hides everything, and setRecording(false) then brings back both buttons in the
     * start state before they animate. With needShowGuide, recordingText is hidden straight away
     * while the guide check finishes later in its callback. Without it, recordingText ends up
     * visible.
     */
    public final void show2(boolean needShowGuide) {
        setVisibility(View.VISIBLE);
        resetViews();
        setRecording(false);
        // Starting translationY at the full screen height puts the button below the visible area,
        // so it slides up to its laid-out position over 350 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(captureButton, "translationY", DensityUtils.getScreenHeight(), 0.0f);
        ofFloat.setDuration(350);
        ofFloat.start();
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(cancelButton, "translationY", DensityUtils.getScreenHeight(), 0.0f);
        ofFloat2.setDuration(350);
        ofFloat2.start();
        watermarkLayout.setVisibility(View.VISIBLE);
        idText.setText("ID: " + Me.getCurrentUser().uid);
        setOnClickListener(new CommonDialog.DialogCallback());
        if (needShowGuide) {
            PreferenceHelper.getInstance();
            // The guide is shown only once, then remembered in preferences
            PreferenceHelper.get("key_capture_screen_guide", new PreferenceHelper.Callback() {

                @Override
                public final void onResult(String value) {
                    // A stored "yes", in any letter case, means the guide was already shown. A
                    // missing, empty or other value shows it and stores "yes" first, so the guide
                    // shows only once.
                    if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("yes")) {
                        return;
                    }
                    PreferenceHelper.put("key_capture_screen_guide", "yes");
                    guideView.setVisibility(View.VISIBLE);
                    // The guide hides itself after 3000 ms.
                    WorkerPool.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            hideGuide();
                        }
                    }, 3000);
                }
            });
            recordingText.setVisibility(View.GONE);
            return;
        }
        recordingText.setVisibility(View.VISIBLE);
    }

    private void hideGuide() {
        guideView.setVisibility(View.GONE);
    }

    /**
     * Clears progress and hides the progress bar, capture button, watermark and recording text.
     * The cancel button and guide keep their state.
     */
    private void resetViews() {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        captureButton.setVisibility(View.GONE);
        watermarkLayout.setVisibility(View.GONE);
        recordingText.setVisibility(View.GONE);
    }

    /**
     * The value set here is what the finish handler reads to judge whether the recording was long
     * enough.
     */
    public final void updateProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }

    @Click
    public final void onCaptureClick(View view) {
        // Dispatches on the clicked view's id. Cancel hides the overlay and posts a sticky
        // CancelCaptureEvent, so subscribers that register later still receive it. Start either
        // posts a stop request when recording, or asks the activity to start capture when the
        // context is NiceLiveActivityV3. In both cases it logs the tap with the "audience"
        // terminal.
        switch (view.getId()) {
            case R.id.cancel_capture:
                setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new CancelCaptureEvent());
                return;
            case R.id.start_capture:
                if (recording) {
                    EventBus.getDefault().post(new StopScreenRecordEvent());
                    reportAction("button_end", "audience");
                    return;
                }
                if (getContext() instanceof NiceLiveActivityV3) {
                    ((NiceLiveActivityV3) getContext()).startCapture();
                }
                // Logged even when the context is not the activity and no capture started.
                reportAction("button_start", "audience");
                return;
            default:
                return;
        }
    }

    /**
     * Runs on the main thread and removes the sticky copy so it is not delivered again. Nothing
     * happens unless the context is NiceLiveActivityV3, and any exception is printed and
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScreenRecordFinishEvent screenRecordFinishEvent) {
        EventBus.getDefault().removeStickyEvent(screenRecordFinishEvent);
        boolean isFinished = screenRecordFinishEvent.finished;
        try {
            if (getContext() instanceof NiceLiveActivityV3) {
                NiceLiveActivityV3 niceLiveActivityV3 = (NiceLiveActivityV3) getContext();
                // Progress must be read before setRecording(false), which resets it to 0.
                float progress = getProgress();
                setRecording(false);
                niceLiveActivityV3.stopCapture();
                // If not finished, capture stops and the overlay stays in the start state. If
                // finished with progress 7, a "too short" toast shows and the overlay stays. With
                // progress 10 or more, the share window opens and the overlay is reset and hidden.
                if (isFinished) {
                    if (progress < 10.0f) {
                        ToastUtils2.makeText(getContext(), R.string.capture_time_too_short, Toast.LENGTH_LONG).show();
                        setRecording(false);
                        return;
                    }
                    niceLiveActivityV3.showShareWindow();
                    resetViews();
                    setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new recording switches the button to its stop image and restarts progress at 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StartScreenRecordEvent startScreenRecordEvent) {
        setRecording(true);
    }

    /**
     * The recording state hides cancel and shows the recording text and progress bar. The idle
     * state shows cancel and hides the recording text, keeping the progress bar INVISIBLE so it
     * still takes layout space. Both states zero the progress.
     */
    public void setRecording(boolean isRecording) {
        recording = isRecording;
        if (recording) {
            captureButton.setImageResource(R.drawable.live_screen_recording_stop);
            captureButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            recordingText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
            return;
        }
        captureButton.setImageResource(R.drawable.live_screen_recording_start);
        captureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        recordingText.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
    }
}
