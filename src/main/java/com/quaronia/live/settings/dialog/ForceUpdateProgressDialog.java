/*
 * Shows the download progress of a forced update in a dialog fragment. initViews3 binds the views
 * and the root tap. onViewCreated either shows the finished state for an APK already on disk, or
 * registers downloadListener with the update helper and starts the download or waits for the
 * network. The listener's callbacks move the view through progress, paused and complete.
 * downloadComplete and downloadPaused carry that state to the root tap, which installs or retries;
 * onDestroyView removes the listener.
 */
package com.quaronia.live.settings.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.toast.Toaster;
import com.quaronia.live.R;
import com.quaronia.live.base.dialog.BaseDialogFragment;

import java.io.File;

import unnamed.ApkDownloadListener;
import unnamed.AppUpdateHelper;
import unnamed.ViewHolder;
import unnamed.NetworkUtils;
import unnamed.OnViewClickListener;
import unnamed.DensityUtils;

public class ForceUpdateProgressDialog extends BaseDialogFragment {

    /**
     * Last percentage shown. onProgress compares new values against it to throttle redraws, and
     * completion sets it to 100.
     */
    public int downloadProgress = 0;
    /**
     * Once true, a root tap installs the APK; nothing in this class sets it back to false.
     */
    public boolean downloadComplete = false;
    /**
     * True when the dialog opens offline or after the helper reports a pause; a root tap retries
     * only in this state.
     */
    public boolean downloadPaused = false;

    public RelativeLayout rootLayout;
    public AppCompatTextView statusText;
    public AppCompatTextView percentText;
    public AppCompatTextView actionText;
    public ProgressBar progressBar;

    /**
     * The fragment gets an empty arguments bundle.
     */
    public static ForceUpdateProgressDialog newInstance() {
        Bundle bundle = new Bundle();
        ForceUpdateProgressDialog dialog = new ForceUpdateProgressDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies 40dp margins on both sides and a 0.6 dim, matching the update prompt's window
        // setup.
        setMarginLeft(DensityUtils.dp2px(40.0F)).setMarginRight(DensityUtils.dp2px(40.0F)).setDimAmount(0.6f).setOutCancel(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the display to 0 before deciding which state applies.
        percentText.setText("0%");
        progressBar.setProgress(0);
        {
            // A complete APK file on disk skips the download and jumps straight to the finished
            // state; no listener is registered in that case.
            File file = AppUpdateHelper.getInstance().getApkFile();
            if (file != null && file.exists()) {
                this.downloadProgress = 100;
                statusText.setText(R.string.update_status_complete);
                percentText.setText(R.string.update_status_fini);
                actionText.setText("点击安装");
                progressBar.setProgress(100);
                this.downloadComplete = true;
            } else {
                // Registered before the download starts, so its first callbacks reach this dialog.
                AppUpdateHelper.getInstance().setListener(downloadListener);
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    statusText.setText("正在下载最新安装包");
                    // Starts a download only if none is running, so opening this dialog during an
                    // ongoing download does not start a second one.
                    if (!AppUpdateHelper.getInstance().isDownloadRunning()) {
                        AppUpdateHelper.getInstance().startDownload();
                    }
                } else {
                    // Offline marks the download as paused, so a tap on the root retries it.
                    statusText.setText("下载已暂停");
                    actionText.setText("点击重试");
                    this.downloadPaused = true;
                }
            }
        }
    }

    @Override
    public void initViews3(@NonNull ViewHolder dialogBuilder, @NonNull BaseDialogFragment baseDialogFragment) {
        // Every view field used by onViewCreated and by downloadListener is assigned here.
        this.rootLayout = (RelativeLayout) dialogBuilder.findView(R.id.root_layout);
        this.statusText = (AppCompatTextView) dialogBuilder.findView(R.id.update_status_text);
        this.percentText = (AppCompatTextView) dialogBuilder.findView(R.id.update_percent_text);
        this.actionText = (AppCompatTextView) dialogBuilder.findView(R.id.update_action_text);
        this.progressBar = (ProgressBar) dialogBuilder.findView(R.id.update_progress_bar);

        rootLayout.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                // 下载完成，点击安装
                if (downloadComplete) {
                    // Complete takes precedence over paused. When neither flag is set, a tap
                    // during an active download does nothing.
                    AppUpdateHelper.getInstance().installApk();
                } else if (downloadPaused) {
                    // 点击暂停，则尝试恢复下载任务
                    if (NetworkUtils.isNetworkAvailable(ForceUpdateProgressDialog.this.getContext())) {
                        // Cleared before restarting, so a second tap does not start the download
                        // again; a later pause sets it back through onDownloadPaused.
                        downloadPaused = false;
                        AppUpdateHelper.getInstance().startDownload();
                    } else {
                        Toaster.show(R.string.network_error);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_progress;
    }

    @Override
    public void onDestroyView() {
        // Detaches the listener so helper callbacks that arrive after the view is gone do not
        // update destroyed views.
        AppUpdateHelper.getInstance().setListener(null);
        super.onDestroyView();
    }

    /**
     * 下载状态监听
     */
    public final ApkDownloadListener downloadListener = new ApkDownloadListener() {
        @Override
        public void onDownloadPaused() {
            // 下载已暂停
            statusText.setText("下载已暂停");
            actionText.setText("点击重试");
            // Setting the flag turns the root into a retry button, and the toast tells the user
            // about the pause.
            downloadPaused = true;
            Toaster.show(R.string.download_paused);
        }

        @Override
        public void onDownloadComplete(File file) {
            // 下载完成
            downloadProgress = 100;
            statusText.setText(R.string.update_status_complete);
            percentText.setText(R.string.update_status_fini);
            actionText.setText("点击安装");
            progressBar.setProgress(100);
            // From here a root tap installs, whether this came from the callback or from the file
            // check in onViewCreated.
            downloadComplete = true;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onProgress(long progress, long total) {
            // Float math gives the percentage, e.g. 5,000,000 of 20,000,000 bytes gives 25.
            int percent = (int) (progress * 1.0f / total * 100.0f);
            // Redraws only when the percentage has grown by 2 or more: starting from 10, a value
            // of 11 is ignored and 12 is shown. A last step of 1 may never be drawn, but
            // onDownloadComplete sets 100.
            if (percent - downloadProgress > 1) {
                downloadProgress = percent;
                progressBar.setProgress(downloadProgress);
                percentText.setText(downloadProgress + "%");
                // Sizes use integer division by 1000 twice, so 52,428,800 of 104,857,600 bytes
                // shows as "52M/104M".
                actionText.setText(progress / 1000 / 1000 + "M/" + total / 1000 / 1000 + "M");
                statusText.setText("正在下载最新安装包");
            }
        }
    };


}
