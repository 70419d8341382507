/*
 * Runs a network diagnostic and uploads its log. onCreate binds the views and asks for an optional
 * list of target URLs. The start button switches between launching a NetTestTask on a worker and
 * detaching it, and its own label serves as the running or stopped state. The task reports through
 * testListener: each progress step appends log text and widens the bar on the UI thread. On
 * completion, the user id is added at the front of the log, the log is uploaded, and a toast
 * reports the outcome.
 */
package com.quaronia.live.settings.activities;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.MobclickAgent;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.NetTestInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetTestTask;
import unnamed.NetworkUtils;
import unnamed.UserInfoProvider;
import unnamed.UserManager;
import unnamed.WorkerPool;

/**
 * Both the back button and the start button are routed to onClick, and both are registered in
 * onCreate.
 */
public class NetTestActivity extends TitledActivity {

    public Button startButton;
    public TextView logView;
    public TextView progressView;
    public TextView percentText;
    public FrameLayout resultLayout;
    /**
     * This is the bar width in pixels at 100 percent. updateProgress scales it by the percentage.
     */
    public int maxBarWidth;
    public NetTestTask testTask;
    /**
     * Stays null until the remote list arrives. After that, its URLs are tested instead of the
     * single default host.
     */
    public NetTestInfo netTestInfo = null;
    /**
     * Callbacks can arrive off the UI thread, so every view update goes through runOnUiThread.
     */
    public NetTestTask.NetTestListener testListener = new NetTestTask.NetTestListener() {
        private void finishTest() {
            updateProgress(100);
            startButton.setText("开始检测");
        }

        private void appendLog(String saveInfo, int percent) {
            logView.append(saveInfo);
            updateProgress(percent);
        }

        @Override
        public void onComplete(final String saveInfo) {
            final String saveInfo2 = "UID: " + UserManager.getInstance().getCurrentUser().getId() + "\n" + saveInfo;
            runOnUiThread(() -> finishTest());
            // A successful upload, or a failed one while the device is still connected, shows the
            // uploading message. Only a failure with no network shows the failure message.
            boolean success = MobclickAgent.uploadLog(NiceApplication.getApplication(), saveInfo2);
            if (success) {
                Toaster.show(NetTestActivity.this.getString(R.string.test_log_uploading));
            } else if (NetworkUtils.isNetworkConnected(getApplicationContext())) {
                Toaster.show(NetTestActivity.this.getString(R.string.test_log_uploading));
            } else {
                Toaster.show(NetTestActivity.this.getString(R.string.test_upload_failed));
            }
        }

        @Override
        public void onProgress(int percent, String progressLabel) {
            int finalPercent = percent;
            String finalLabel = progressLabel;
            runOnUiThread(() -> appendLog(finalLabel, finalPercent));
        }
    };

    @Override
    public void onClick(View view) {
        // 返回按钮只关闭页面，不触发检测
        if (view.getId() == R.id.btn_back) {
            NetTestActivity.this.finish();
            return;
        }
        // The button label is the only state: the start label means no test is running.
        if ("开始检测".equals(startButton.getText())) {
            startButton.setText("停止检测");
            logView.setText("UID: " + UserManager.getInstance().getCurrentUser().getId() + "\n");
            resultLayout.setVisibility(View.VISIBLE);
            // When the list has not been fetched, or was fetched with no data, the test falls back
            // to one default host.
            if (netTestInfo == null || netTestInfo.data == null) {
                testTask = new NetTestTask(NiceApplication.getApplication(), "www.app.example", "");
            } else {
                List<String> urls = new ArrayList<>();
                for (NetTestInfo.NetTestItemInfo info : netTestInfo.data) {
                    urls.add(info.url);
                }
                testTask = new NetTestTask(NiceApplication.getApplication(), urls);
            }
            testTask.setListener(testListener);
            WorkerPool.execute(testTask);
        } else {
            // Stopping detaches the running task, so it adds no more log or progress and uploads
            // nothing, then resets the progress bar, log and label.
            testTask.setListener(null);
            updateProgress(0);
            logView.setText("");
            startButton.setText("开始检测");
        }
    }

    public final void updateProgress(int progress) {
        // With progress 45 and maxBarWidth 1080, the bar becomes 45*0.01*1080 = 486 pixels wide.
        // An update of 0 collapses it.
        progressView.setWidth(progress == 0 ? 0 : (int) (progress * 0.01 * maxBarWidth));
        Animation animation = AnimationUtils.loadAnimation(NetTestActivity.this, R.anim.netprogress);
        progressView.startAnimation(animation);
        // %% prints a literal percent sign after the number.
        percentText.setText(String.format("已经检测%d%%", progress));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_nettest);
        setTitle("网络检测");
        startButton = ((Button) findViewById(R.id.startButton));
        logView = ((TextView) findViewById(R.id.logView));
        progressView = ((TextView) findViewById(R.id.progressView));
        percentText = ((TextView) findViewById(R.id.text_percent));
        ((ImageView) findViewById(R.id.btn_back)).setImageResource(R.drawable.icon_back_blue);
        startButton.setOnClickListener(this);
        logView.setMovementMethod(ScrollingMovementMethod.getInstance());
        logView.setText("");
        findViewById(R.id.btn_back).setOnClickListener(this);
        resultLayout = (FrameLayout) findViewById(R.id.result_layout);
        // This works out to the full screen width in pixels.
        maxBarWidth = (getResources().getDisplayMetrics().widthPixels - 0 * 2) * 1;
        // The subscription is passed to addDisposable. A test started before the list arrives uses
        // the default host.
        addDisposable(UserInfoProvider.testAppNetwork().subscribe(this::setNetTestInfo));
    }

    private void setNetTestInfo(NetTestInfo info) throws Exception {
        netTestInfo = info;
    }
}
