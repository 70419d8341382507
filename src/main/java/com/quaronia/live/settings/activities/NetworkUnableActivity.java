/*
 * Shows a network-error screen whose main button either starts a connectivity probe or resets the
 * progress display, depending on the button's current label. A click starts a new NetworkProbeTask
 * on WorkerPool, and checkListener receives its callbacks. Each callback moves its work to the UI
 * thread to update the progress bar, percentage and message. The start callback fills the bar and,
 * 500 ms later, hides the progress area and re-enables the button. It then uploads the callback's
 * message through MobclickAgent.uploadLog on a worker and toasts according to the result and
 * current connectivity. initView sets whether the status icons are visible and records the screen
 * width that scales the bar.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;

import unnamed.AppVersionUtils;
import unnamed.NetworkProbeTask;
import unnamed.NetworkUtils;
import unnamed.WorkerPool;

/**
 * The title comes from the network_error string, and the layout is inflated by the annotation
 * framework, which also binds the ViewById fields and Click methods below.
 */
@ActivityTitleRes(R.string.network_error)
@org.androidannotations.annotations.EActivity(R.layout.activity_network_unable_layout)
public class NetworkUnableActivity extends com.quaronia.live.activities.TitledActivity {
    @org.androidannotations.annotations.ViewById(R.id.icon_wifi)
    public android.widget.ImageView iconWifi;
    @org.androidannotations.annotations.ViewById(R.id.icon_signal)
    public android.widget.ImageView iconSignal;
    @org.androidannotations.annotations.ViewById(R.id.icon_cell)
    public android.widget.ImageView iconCell;
    @org.androidannotations.annotations.ViewById(R.id.status_text)
    public android.widget.TextView statusText;
    @org.androidannotations.annotations.ViewById(R.id.progress_view)
    public android.widget.TextView progressView;
    @org.androidannotations.annotations.ViewById(R.id.percent_text)
    public android.widget.TextView percentText;
    @org.androidannotations.annotations.ViewById(R.id.progress_container)
    public android.widget.FrameLayout progressContainer;
    @org.androidannotations.annotations.ViewById(R.id.retry_btn)
    public android.widget.Button actionButton;
    @org.androidannotations.annotations.ViewById(R.id.progress_message)
    public android.widget.TextView messageText;
    /**
     * Screen width in pixels, set in initView; until then it is 0, so showProgress would give the
     * bar zero width whatever the value.
     */
    public int progressMaxWidth;

    /**
     * Each callback hands its work to runOnUiThread, so the probe can report from its worker
     * thread while views are only touched on the UI thread.
     */
    public NetworkProbeTask.ProbeListener checkListener = new NetworkProbeTask.ProbeListener() {
        @Override
        public void onStart(String message) {
            runOnUiThread(() -> onRequestStarted(message));
        }

        @Override
        public void onProgress(int progress, String message) {
            runOnUiThread(() -> onProgressUpdate(message, progress));
        }

        // Reverses what onRetryClick did when starting: the progress area is hidden and the button
        // becomes clickable again. The upload then runs on WorkerPool so the caller is not held up
        // by it.
        private void onRequestFinished(final String msg) {
            progressContainer.setVisibility(View.GONE);
            actionButton.setClickable(true);
            WorkerPool.execute(() -> checkNetworkAndNotify(msg));
        }

        private void showSuccessToast() {
            com.hjq.toast.Toaster.show(getString(R.string.setting_toast_donation_noti));
        }

        // Reached when the upload returned false: with a connection it shows the same string as
        // the success toast, and without one it asks the user to check the internet connection.
        private void showNetworkToast() {
            if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                com.hjq.toast.Toaster.show(getString(R.string.setting_toast_donation_noti));
            } else {
                com.hjq.toast.Toaster.show(getString(R.string.circle_check_internet_status));
            }
        }

        // msg is the message passed to onStart, so the upload carries whatever the probe reported
        // at its start; the toast is posted back to the UI thread.
        private void checkNetworkAndNotify(String msg) {
            if (com.quaronia.common.analytics.MobclickAgent.uploadLog(com.quaronia.live.NiceApplication.getApplication(), msg)) {
                runOnUiThread(() -> showSuccessToast());
            } else {
                runOnUiThread(() -> showNetworkToast());
            }
        }

        // Jumps the bar to 100% and restores the finish label, so the next click counts as a fresh
        // start, then ends the run after a 500 ms delay.
        private void onRequestStarted(final String msg) {
            showProgress(100);
            actionButton.setText(getString(R.string.network_error_finish));
            WorkerPool.postDelayed(() -> onRequestFinished(msg), 500);
        }

        // Shows the probe's latest message and resizes the bar to the reported percentage.
        private void onProgressUpdate(String message, int progress) {
            messageText.setText(message);
            showProgress(progress);
        }
    };

    /**
     * The button's label doubles as its state: the finish label means idle, the skip label means a
     * probe was started.
     */
    @Click(R.id.retry_btn)
    public void onRetryClick() {
        // Idle case: the label switches to skip, and the progress area is shown from zero with an
        // empty message before the task is queued.
        if (actionButton.getText().equals(getString(R.string.network_error_finish))) {
            actionButton.setText(getString(R.string.network_error_skip));
            progressContainer.setVisibility(View.VISIBLE);
            showProgress(0);
            messageText.setText("");
            NetworkProbeTask task = new NetworkProbeTask(NiceApplication.getApplication(), "www.network-check.example", "");
            task.setListener(checkListener);
            WorkerPool.execute(task);
            // The button stays unclickable until onRequestFinished re-enables it, so no second
            // probe can start from a click in the meantime.
            actionButton.setClickable(false);
        } else {
            showProgress(0);
            progressContainer.setVisibility(View.GONE);
            messageText.setText("");
            actionButton.setText(getString(R.string.network_error_finish));
        }

    }

    /**
     * Opens a mail composer with ACTION_SENDTO and a mailto URI built from a string resource,
     * using the screen title as subject and an empty body.
     */
    @Click(R.id.help_link)
    public void onFeedbackClick() {
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(android.net.Uri.parse("mailto:" + getString(R.string.network_error_mailbox)));
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    getString(R.string.network_error));
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Sets the progress bar width to the given percentage of the screen width
    public final void showProgress(int value) {
        // For example, value 40 on a 1080-pixel screen gives 0.4 × 1080 = 432 pixels, and a value
        // of 0 gives 0. The animation restarts on every call, and the percentage label is
        // formatted from the string form of value.
        progressView.setWidth((int) ((value == 0 ? 0 : value * 0.01) * progressMaxWidth));
        Animation imgAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_animation);
        progressView.startAnimation(imgAnimation);
        percentText.setText(String.format(getString(R.string.network_error_percent), String.valueOf(value)));
    }

    /**
     * Runs once the annotated views are bound, so every field used here is already set.
     */
    @AfterViews
    public void initView() {
        // All four status views share one visibility, chosen by
        // AppVersionUtils.shouldShowNetworkStatus.
        if (AppVersionUtils.shouldShowNetworkStatus(NiceApplication.getApplication())) {
            statusText.setVisibility(View.VISIBLE);
            iconWifi.setVisibility(View.VISIBLE);
            iconSignal.setVisibility(View.VISIBLE);
            iconCell.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
            iconWifi.setVisibility(View.GONE);
            iconSignal.setVisibility(View.GONE);
            iconCell.setVisibility(View.GONE);
        }
        // Multiplying by 1.0 and casting back leaves the full pixel width, so 100% fills the
        // screen width.
        progressMaxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 1.0);
    }
}
